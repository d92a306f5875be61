/*
 * A ViewPager that shows its adapter's pages in an endless loop by wrapping the adapter in
 * LoopPagerAdapter, which translates between real and offset positions. Callers work only in real
 * positions: setCurrentItem maps to offset positions, while getCurrentItem and getAdapter map
 * back. The internal listener, installed by both constructors, jumps without animation from a
 * boundary page to its real page once scrolling settles. It also forwards events to the external
 * listener in real positions. Touch input is ignored when there is at most one real page.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.PagerAdapter;

/**
 * A ViewPager that supports for looping over the contained view.
 */
public class LoopViewPager extends ViewPager {
    /** Whether the boundary pages should be cached. */
    public boolean boundaryCaching = false;

    /** External page change listener that is wrapped by the internal listener. */
    public OnPageChangeListener onPageChangeListener;

    /** Internal page change listener that wraps the external listener. */
    public OnPageChangeListener internalPageListener = new OnPageChangeListener() {

        /** Previous page offset. */
        private float lastOffset = -1;

        /** Extra state for selected page. */
        private float lastSelectedPage = -1;

        // Scroll state changed
        @Override
        public void onPageScrollStateChanged(int state) {
            // When scrolling settles at position 0 or adapter.getCount() - 1, jump without animation to
            // the same real page.
            if (adapter != null) {
                // Uses the raw ViewPager position, because the overridden getCurrentItem already
                // returns a real position.
                int position = LoopViewPager.super.getCurrentItem();
                int realPosition = adapter.getRealPosition(position);
                if (state == SCROLL_STATE_IDLE && (position == 0 || position == adapter.getCount() - 1)) {
                    LoopViewPager.this.setCurrentItem(realPosition, false);
                }
            }

            if (onPageChangeListener != null) {
                onPageChangeListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageScrolled(int position, float offset, int offsetPixels) {
            if (adapter != null) {
                int realPosition = adapter.getRealPosition(position);

                // Jumps only when two callbacks in a row report zero offset at a boundary, meaning
                // the page has fully come to rest there.
                if (offset == 0 && lastOffset == 0 && (position == 0 || position == adapter.getCount() - 1)) {
                    LoopViewPager.this.setCurrentItem(realPosition, false);
                    position = realPosition;
                } else {
                    position = realPosition;
                }
            }

            // Kept for the zero-offset check on the next call.
            lastOffset = offset;
            if (onPageChangeListener != null) {
                // On the last real page the forwarded offset is replaced. Past halfway the
                // listener is told it sits on page 0, otherwise on the last page, both with zero
                // offset, so listeners do not see a scroll running past the end.
                if (position != adapter.getRealCount() - 1) {
                    onPageChangeListener.onPageScrolled(position, offset, offsetPixels);
                } else {
                    if (offset > .5) {
                        onPageChangeListener.onPageScrolled(0, 0f, 0);
                    } else {
                        onPageChangeListener.onPageScrolled(position, 0f, 0);
                    }
                }
            }
        }

        // Page selected
        @Override
        public void onPageSelected(int position) {
            int realPosition = adapter.getRealPosition(position);

            // Drops repeats: selecting a boundary copy and then its real page produces one
            // onPageSelected call, not two.
            if (lastSelectedPage != realPosition) {
                lastSelectedPage = realPosition;
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageSelected(realPosition);
                }
            }
        }
    };

    public LoopPagerAdapter adapter;

    public LoopViewPager(Context context) {
        super(context);
        initListener();
    }

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initListener();
    }


    @Override
    public void setCurrentItem(int item) {
        // The one-argument form animates, but does nothing when that real position is already
        // current.
        if (getCurrentItem() != item) {
            setCurrentItem(item, true);
        }
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        // setAdapter must run first, because adapter is used here without a null check.
        super.setCurrentItem(adapter.getOffsetPosition(item), smoothScroll);
    }

    @Override
    public PagerAdapter getAdapter() {
        return adapter != null ? adapter.getInnerAdapter() : null;
    }

    @Override
    public int getCurrentItem() {
        return adapter != null ? adapter.getRealPosition(super.getCurrentItem()) : 0;
    }

    public final boolean hasMultiplePages() {
        return adapter != null && adapter.getRealCount() > 1;
    }

    public final void initListener() {
        // Registered through super, because this class's setOnPageChangeListener only stores the
        // external listener.
        super.setOnPageChangeListener(internalPageListener);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (hasMultiplePages()) {
            return super.onInterceptTouchEvent(event);
        }

        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (hasMultiplePages()) {
            return super.onTouchEvent(event);
        }

        return false;
    }

    /**
     * Set the adapter. The adapter is wrapped in a {@link LoopPagerAdapter}.
     *
     * @param adapter the paged adapter to set
     */
    @Override
    public void setAdapter(PagerAdapter adapter) {
        // A boundaryCaching value set before setAdapter carries over to the new wrapper; a later
        // setBoundaryCaching call updates the wrapper in place.
        this.adapter = new LoopPagerAdapter(adapter);
        this.adapter.setCacheEnabled(boundaryCaching);
        super.setAdapter(this.adapter);
        // Start with first item, looping supported by offset in adapter.
        setCurrentItem(0, false);
    }

    public void setBoundaryCaching(boolean flag) {
        boundaryCaching = flag;
        if (adapter != null) {
            adapter.setCacheEnabled(flag);
        }
    }

    @Override
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        onPageChangeListener = listener;
    }
}
