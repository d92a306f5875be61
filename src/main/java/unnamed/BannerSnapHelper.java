/*
 * Snaps a banner RecyclerView that uses a BannerLayoutManager so that one page sits centered after
 * each scroll or fling. attachToRecyclerView installs this object as the fling listener together
 * with the scroll listener, then snaps once. The scroll listener forwards scroll states and deltas
 * to the manager's page-change listeners; when scrolling goes idle after movement it calls
 * snapToTarget, which smooth-scrolls by the manager's offset to center and reports the current
 * page. The settling flag stops the idle that follows a snap's own scroll from starting a second
 * snap.
 */
package unnamed;

import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrelio.xiaodupi.view.widget.recyclerbanner.BannerLayoutManager;

import java.util.List;

/**
 * banner对齐辅助类
 *
 */
public class BannerSnapHelper extends RecyclerView.OnFlingListener {
    /**
     * True while a snap scroll is in progress. The scroll listener and snapToTarget toggle it.
     */
    public boolean settling = false;

    public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        // Set by onScrolled when the list actually moves; an idle state without movement since the
        // last idle is ignored.
        public boolean scrolled = false;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            BannerLayoutManager layoutManager = (BannerLayoutManager) recyclerView.getLayoutManager();
            List<BannerLayoutManager.OnPageChangeListener> onPageChangeListeners = layoutManager.onPageChangeListeners;
            if (onPageChangeListeners != null) {
                int size = onPageChangeListeners.size();
                for (int i = 0; i < size; i++) {
                    onPageChangeListeners.get(i).onPageScrollStateChanged(newState);
                }
            }
            // Trace: a drag ends in idle with settling false, so the helper snaps and sets
            // settling. The snap's own scroll then ends in idle with settling true, which only
            // clears the flag.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && scrolled) {
                scrolled = false;
                if (!settling) {
                    settling = true;
                    snapToTarget(layoutManager, onPageChangeListeners);
                } else {
                    settling = false;
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (dx != 0 || dy != 0) {
                scrolled = true;
                BannerLayoutManager layoutManager = (BannerLayoutManager) recyclerView.getLayoutManager();
                List<BannerLayoutManager.OnPageChangeListener> onPageChangeListeners = layoutManager.onPageChangeListeners;
                int size = onPageChangeListeners.size();
                for (int i = 0; i < size; i++) {
                    onPageChangeListeners.get(i).onPageScrolled(dx, dy);
                }
            }
        }
    };
    public RecyclerView recyclerView;
    public Scroller scroller;


    /**
     * Removes both listeners installed by setupListeners; recyclerView must not be null here.
     */
    public void detachFromRecyclerView() {
        recyclerView.removeOnScrollListener(scrollListener);
        recyclerView.setOnFlingListener(null);
    }

    /**
     * Attaches the {@link BannerSnapHelper} to the provided RecyclerView, by calling
     * {@link RecyclerView#setOnFlingListener(RecyclerView.OnFlingListener)}.
     * You can call this method with {@code null} to detach it from the current RecyclerView.
     *
     * @param recyclerView The RecyclerView instance to which you want to add this helper or
     *                     {@code null} if you want to remove SnapHelper from the current
     *                     RecyclerView.
     * @throws IllegalStateException if an active {@link RecyclerView.OnFlingListener} exists on the
     *                               {@link RecyclerView}.
     */
    public void attachToRecyclerView(final RecyclerView recyclerView)
            throws IllegalStateException {
        if (this.recyclerView == recyclerView) {
            return; // nothing to do
        }
        if (this.recyclerView != null) {
            detachFromRecyclerView();
        }
        this.recyclerView = recyclerView;
        if (this.recyclerView != null) {
            final RecyclerView.LayoutManager layoutManager = this.recyclerView.getLayoutManager();
            // With any other layout manager the view is remembered but nothing is installed, and
            // no scroller is created.
            if (!(layoutManager instanceof BannerLayoutManager)) {
                return;
            }
            setupListeners();
            scroller = new Scroller(this.recyclerView.getContext(),
                    new DecelerateInterpolator());
            BannerLayoutManager bannerLayoutManager = (BannerLayoutManager) layoutManager;
            // Aligns the initial layout and reports the starting page.
            snapToTarget(bannerLayoutManager, bannerLayoutManager.onPageChangeListeners);
        }
    }

    /**
     * When the offset is already zero no scroll will follow, so settling is cleared here.
     * onPageSelected is reported in both cases.
     */
    public void snapToTarget(BannerLayoutManager manager, List<BannerLayoutManager.OnPageChangeListener> list) {
        int delta = manager.getOffsetToCenter();
        if (delta != 0) {
            if (manager.getOrientation() == RecyclerView.VERTICAL) {
                recyclerView.smoothScrollBy(0, delta);
            } else {
                recyclerView.smoothScrollBy(delta, 0);
            }
        } else {
            settling = false;
        }
        if (list != null) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                list.get(i).onPageSelected(manager.getCurrentPosition());
            }
        }
    }

    @Override
    public boolean onFling(int velocityX, int velocityY) {
        BannerLayoutManager layoutManager = (BannerLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return false;
        }
        final RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (adapter == null) {
            return false;
        }
        // A finite banner resting at either end returns false, leaving the fling to RecyclerView's
        // own handling.
        if (!layoutManager.isInfinite()) {
            if (layoutManager.offset == layoutManager.getMaxOffset() ||
                    layoutManager.offset == layoutManager.getMinOffset()) {
                return false;
            }
        }
        final int minFlingVelocity = recyclerView.getMinFlingVelocity();

        scroller.fling(0, 0, velocityX, velocityY, Integer.MIN_VALUE, Integer.MAX_VALUE,
                Integer.MIN_VALUE, Integer.MAX_VALUE);

        // A fling above the minimum velocity moves exactly one page. For example, a horizontal
        // fling with positive velocityX at position 4 targets position 5. A slower fling is still
        // consumed without a scroll.
        if (layoutManager.orientation == RecyclerView.VERTICAL && Math.abs(velocityY) > minFlingVelocity) {
            int currentPosition = layoutManager.getCurrentPosition();
            int targetPosition = velocityY > 0 ? currentPosition + 1 : currentPosition - 1;
            recyclerView.smoothScrollToPosition(targetPosition);
            return true;
        } else if (layoutManager.orientation == RecyclerView.HORIZONTAL && Math.abs(velocityX) > minFlingVelocity) {
            int currentPosition = layoutManager.getCurrentPosition();
            int targetPosition = velocityX > 0 ? currentPosition + 1 : currentPosition - 1;
            recyclerView.smoothScrollToPosition(targetPosition);
        }

        return true;
    }

    /**
     * Checks for an existing fling listener before adding anything, so a failed attach installs
     * neither listener.
     */
    public void setupListeners()
            throws IllegalStateException {
        if (recyclerView.getOnFlingListener() != null) {
            throw new IllegalStateException("An instance of OnFlingListener already set.");
        }
        recyclerView.addOnScrollListener(scrollListener);
        recyclerView.setOnFlingListener(this);
    }
}
