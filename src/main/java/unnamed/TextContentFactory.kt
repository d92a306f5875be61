/*
 * Gives CommonDialog a plain-text body: every createView call inflates a new
 * CommonTextDialogBinding from the given context's inflater.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import com.ralrelio.component.base.view.CommonDialog

/** CommonDialog content of one text. */
class TextContentFactory : CommonDialog.ContentFactory<CommonTextDialogBinding> {
    override fun createView(context: Context) = CommonTextDialogBinding.inflate(LayoutInflater.from(context))
}
