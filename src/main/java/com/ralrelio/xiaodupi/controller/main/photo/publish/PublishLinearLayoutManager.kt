package com.ralrelio.xiaodupi.controller.main.photo.publish

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * The phrase card list's layout manager; its scrolling stops while a card is dragged.
 */
class PublishLinearLayoutManager(context: Context) : LinearLayoutManager(context) {
    private var scrollEnabled = true

    fun setScrollEnabled(enabled: Boolean) {
        scrollEnabled = enabled
    }

    override fun canScrollVertically(): Boolean = scrollEnabled && super.canScrollVertically()
}
