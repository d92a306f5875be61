/*
 * A deprecated wrapper that forwards scrolling and fling calls to an OverScroller it creates.
 */
package unnamed;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.OverScroller;

@Deprecated
public final class ScrollerCompat2 {
    public OverScroller scroller;
    
    public ScrollerCompat2(final Context context, final Interpolator interpolator) {
        // A null interpolator selects the OverScroller constructor that uses its default
        // interpolator.
        this.scroller = ((interpolator != null) ? new OverScroller(context, interpolator) : new OverScroller(context));
    }
    
    @Deprecated
    public static ScrollerCompat2 create(final Context context, final Interpolator interpolator) {
        return new ScrollerCompat2(context, interpolator);
    }
    
    @Deprecated
    public boolean computeScrollOffset() {
        return this.scroller.computeScrollOffset();
    }
    
    @Deprecated
    public int getCurrX() {
        return this.scroller.getCurrX();
    }
    
    @Deprecated
    public int getCurrY() {
        return this.scroller.getCurrY();
    }
    
    @Deprecated
    public boolean isFinished() {
        return this.scroller.isFinished();
    }
    
    @Deprecated
    public void fling(final int startX, final int startY, final int velocityX, final int velocityY, final int minX, final int maxX, final int minY, final int maxY, final int overX, final int overY) {
        // overX and overY are the allowed overscroll distances past the min and max bounds.
        this.scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY, overX, overY);
    }
    
    @Deprecated
    public void abortAnimation() {
        this.scroller.abortAnimation();
    }
}
