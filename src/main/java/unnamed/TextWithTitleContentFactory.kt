package unnamed

import android.content.Context
import android.view.LayoutInflater
import com.ralrelio.component.base.view.CommonDialog

/** CommonDialog content of a title and a text. */
class TextWithTitleContentFactory : CommonDialog.ContentFactory<DialogCommonContentBinding> {
    override fun createView(context: Context) = DialogCommonContentBinding.inflate(LayoutInflater.from(context))
}
