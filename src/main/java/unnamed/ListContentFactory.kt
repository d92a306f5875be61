/*
 * CommonDialog calls createView with its context, which inflates the list content binding without
 * a parent.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import com.ralrelio.component.base.view.CommonDialog

/** CommonDialog content of a list of choices. */
class ListContentFactory : CommonDialog.ContentFactory<DialogCommonContentTextListBinding> {
    override fun createView(context: Context) = DialogCommonContentTextListBinding.inflate(LayoutInflater.from(context))
}
