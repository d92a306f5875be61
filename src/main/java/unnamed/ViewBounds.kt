package unnamed

import android.graphics.Rect
import android.graphics.RectF
import android.view.View

/** The view's visible area in screen coordinates, as touch events give rawX and rawY. */
fun View.bounds(): RectF {
    val rect = Rect()
    getGlobalVisibleRect(rect)
    return RectF(rect)
}
