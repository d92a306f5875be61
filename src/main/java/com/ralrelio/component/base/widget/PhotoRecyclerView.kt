/*
 * Lets a caller-supplied lambda force touch interception, and scrolls an enclosing
 * ZZNestedScrollView to this list's top before jumping to a position.
 */
package com.ralrelio.component.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class PhotoRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * Returning true makes this view intercept; null leaves only the default rule.
     */
    var touchInterceptor: ((MotionEvent) -> Boolean)? = null

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        // The default handling always runs, even when the interceptor claims the event
        val intercepted = touchInterceptor?.invoke(e) ?: false
        val superIntercepted = super.onInterceptTouchEvent(e)
        return if (intercepted) {
            true
        } else {
            superIntercepted
        }
    }

    override fun scrollToPosition(position: Int) {
        // Only a grandparent of this type is scrolled, to this list's top offset.
        if (parent.parent is ZZNestedScrollView) {
            (parent.parent as ZZNestedScrollView).scrollTo(0, top)
        }
        super.scrollToPosition(position)
    }

}
