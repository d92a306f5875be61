/*
 * Dialog content binder that casts the given ViewBinding to CommonTextDialogBinding and shows the
 * item's disable message centred horizontally, or empty text when there is none.
 */
package unnamed

import android.view.Gravity
import androidx.viewbinding.ViewBinding
import com.ralrelio.component.base.model.user.HomeDecorationItem

class DisableDialogTextBinder(private val item: HomeDecorationItem) : (ViewBinding) -> Unit {
    override fun invoke(p1: ViewBinding) {
        val binding = p1 as CommonTextDialogBinding
        binding.tvText.text = item.disableInfo?.message ?: ""
        binding.tvText.gravity = Gravity.CENTER_HORIZONTAL
    }
}
