package unnamed

import androidx.viewbinding.ViewBinding

/**
 * What CommonDialog.Builder collected: style (0 confirm + close, 1 confirm + cancel, 2 none),
 * content kind (0-4) and texts, list items, handlers, width ratio, cancelability, hint and buttons.
 */
class DialogConfig(
    val style: Int,
    val content: Int,
    val contentText: CharSequence?,
    val contentSubText: CharSequence?,
    val items: MutableList<String>,
    val itemClickHandler: ((String) -> Unit)?,
    val contentHandler: ((ViewBinding) -> Unit)?,
    val dimRatio: Float,
    val isCancelable: Boolean,
    val hint: HintConfig,
    val confirmButton: ButtonConfig,
    val cancelButton: ButtonConfig,
) {
    companion object {
        @JvmField
        val INSTANCE: Companion = this

        /** The app-wide defaults: confirm + close, plain text, cancelable, the usual dim. */
        fun create(): DialogConfig = DialogConfig(
            0, 0, null, null, mutableListOf(), null, null, 0.67f, true,
            HintConfig(), ButtonConfig(), ButtonConfig()
        )
    }
}
