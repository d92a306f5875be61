package com.ralrelio.xiaodupi.view.jyKeyboard

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A tab of the keyboard's tab bar: a word that shows its selected state. select() acts as a tap,
 * so the keyboard opens the tab's panel as it would for the user.
 */
open class CommonTabView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    fun select() {
        performClick()
    }
}
