/*
 * Starts an animated RecyclerView scroll to an adapter position through one shared instance. Its
 * two entry points differ only in where the target item ends up: one snaps it to the bottom edge,
 * the other to the top.
 */
package unnamed;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public final class SmoothScrollHelper {

    public static final SmoothScrollHelper INSTANCE = new SmoothScrollHelper();

    public final void scrollToPosition(RecyclerView recyclerView, int i) {
        // A null view gets no scroller.
        if (recyclerView == null) {
            return;
        }
        RecyclerView.SmoothScroller smoothScroller = new DirectionalSmoothScroller(recyclerView.getContext(), false);
        smoothScroller.setTargetPosition(i);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Without a layout manager the scroll is silently skipped.
        if (layoutManager != null) {
            layoutManager.startSmoothScroll(smoothScroller);
        }
    }

    public final void scrollToPositionReversed(RecyclerView recyclerView, int i) {
        if (recyclerView == null) {
            return;
        }
        RecyclerView.SmoothScroller smoothScroller = new DirectionalSmoothScroller(recyclerView.getContext(), true);
        smoothScroller.setTargetPosition(i);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager != null) {
            layoutManager.startSmoothScroll(smoothScroller);
        }
    }

    public static final class DirectionalSmoothScroller extends LinearSmoothScroller {
        public final boolean reverse;

        public DirectionalSmoothScroller(Context context, boolean reverse) {
            super(context);
            this.reverse = reverse;
        }

        @Override
        protected int getVerticalSnapPreference() {
            // In LinearSmoothScroller, -1 is SNAP_TO_START and 1 is SNAP_TO_END, so a reverse
            // scroller puts the target at the top and any other scroller puts it at the bottom.
            return this.reverse ? -1 : 1;
        }
    }
}
