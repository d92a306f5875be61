package unnamed

import android.app.Dialog

/**
 * One button of a CommonDialog: its label, colours and visibility, and what a click does (with no
 * handler the dialog just closes).
 */
class ButtonConfig {
    var text: CharSequence? = null
    var textColor: Int = 0
    var backgroundRes: Int = 0
    var isVisible: Boolean = true
    var clickHandler: ((Dialog) -> Unit)? = null

    fun setOnClick(onClick: (Dialog) -> Unit) {
        clickHandler = onClick
    }
}
