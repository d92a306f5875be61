/*
 * Puts the same fixed, horizontally centred VIP membership prompt into a CommonTextDialogBinding;
 * used on the zero-price VIP click path.
 */
package unnamed

import android.view.Gravity
import androidx.viewbinding.ViewBinding

object VipDialogTextBinderAlt : (ViewBinding) -> Unit {
    override fun invoke(p1: ViewBinding) {
        val binding = p1 as CommonTextDialogBinding
        binding.tvText.text = "成为会员可以获得专属个性装扮哦，快去开通会员吧～"
        binding.tvText.gravity = Gravity.CENTER_HORIZONTAL

    }
}
