package com.ralrelio.xiaodupi.controller.main.photo.publish

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import com.ralrelio.xiaodupi.model.photo.photoText.PhotoText

/**
 * The publish page's delete area for phrase cards: it shows at the top of the page while a card is
 * dragged, turns red while the card is over it, and reports a card dropped on it.
 */
class PhotoTextDragDeleteView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val deleteArea = TextView(context).apply {
        text = "拖到这里删除"
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
        setBackgroundColor(Color.GRAY)
    }
    private var onDelete: (() -> Unit)? = null
    private var dragText: PhotoText? = null

    init {
        addView(deleteArea, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        deleteArea.minHeight = (60 * resources.displayMetrics.density).toInt()
        hideDeleteArea()
    }

    /** The delete area sits below the status bar. */
    fun setStatusBarHeight(height: Int) {
        deleteArea.setPadding(0, height, 0, 0)
    }

    fun setOnDeleteListener(listener: () -> Unit) {
        onDelete = listener
    }

    fun startDrag(text: PhotoText, rect: Rect) {
        dragText = text
    }

    fun showDeleteArea() {
        visibility = VISIBLE
    }

    fun hideDeleteArea() {
        visibility = GONE
    }

    fun setDeleteReady(ready: Boolean) {
        deleteArea.setBackgroundColor(if (ready) Color.RED else Color.GRAY)
    }

    fun isOverDeleteArea(rect: Rect): Boolean {
        if (visibility != VISIBLE) return false
        val area = Rect()
        deleteArea.getGlobalVisibleRect(area)
        return Rect.intersects(area, rect)
    }

    fun notifyDeleted() {
        dragText = null
        onDelete?.invoke()
    }
}
