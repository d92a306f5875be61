/*
 * Extends the nested scrolling parent callbacks with overloads that also take an int type
 * argument, so an implementer receives that extra value with each start, accept, pre-scroll,
 * scroll and stop event.
 */
package unnamed;

import androidx.core.view.NestedScrollingParent;

import android.view.View;

public interface NestedScrollParent extends NestedScrollingParent {
    void onNestedPreScroll(View target, int dx, int dy, int[] consumed, int type);

    void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type);

    void onNestedScrollAccepted(View child, View target, int axes, int type);

    boolean onStartNestedScroll(View child, View target, int axes, int type);

    void onStopNestedScroll(View target, int type);
}
