/*
 * Adapts ScrollHelper to vertical movement by reading touch Y and driving the shared scroller on
 * the Y axis only, with X fixed at zero.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;

public class VerticalScroller extends ScrollHelper {
    public VerticalScroller(Context context, ScrollHelper.ScrollListener scrollListener) {
        super(context, scrollListener);
    }

    @Override
    public float getEventPosition(MotionEvent e) {
        return e.getY();
    }

    @Override
    public void fling(int start, int velocityX, int velocityY) {
        // velocityX is ignored, and velocityY is negated before flinging. The Y range is
        // effectively unbounded in both directions.
        scroller.fling(0, start, 0, -velocityY, 0, 0, -Integer.MAX_VALUE, Integer.MAX_VALUE);
    }

    @Override
    public void startScroll(int distance, int duration) {
        scroller.startScroll(0, 0, 0, distance, duration);
    }

    @Override
    public int getCurrentPosition() {
        return scroller.getCurrY();
    }

    @Override
    public int getFinalPosition() {
        return scroller.getFinalY();
    }

}
