/*
 * Dialog content binder that puts a fixed, horizontally centred prompt to open VIP membership into
 * a CommonTextDialogBinding, for buy clicks.
 */
package unnamed

import android.view.Gravity
import androidx.viewbinding.ViewBinding

object VipDialogTextBinder : (ViewBinding) -> Unit {
    override fun invoke(p1: ViewBinding) {
        val binding = p1 as CommonTextDialogBinding
        binding.tvText.text = "成为会员可以获得专属个性装扮哦，快去开通会员吧～"
        binding.tvText.gravity = Gravity.CENTER_HORIZONTAL
    }
}
