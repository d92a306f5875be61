// Stand-in for SwipeBackLayout (me.imid.swipebacklayout, not served here; the app uses a fork whose listener has
// six callbacks): written from the app's callers (BaseActivity, MineChestActivity). Attached to an activity it
// holds the window's content; a drag from the left edge slides the content right, and released past the
// threshold the content leaves and the activity finishes. Listeners hear the drag's state, the edge touch, the
// content's moves, the threshold being passed and the content being swiped away.
package me.imid.swipebacklayout.lib;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.customview.widget.ViewDragHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The scroll threshold is fixed at the library's default of 0.3; this stub has no setter to change
 * it.
 */
public class SwipeBackLayout extends FrameLayout {
    private static final float DEFAULT_SCROLL_THRESHOLD = 0.3f;

    private final ViewDragHelper mDragHelper;
    private final List<SwipeListener> mListeners = new ArrayList<>();
    private Activity mActivity;
    private View mContentView;
    private boolean mEnable = true;
    private float mScrollPercent;
    private boolean mOverThreshold;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDragHelper = ViewDragHelper.create(this, new DragCallback());
        mDragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
    }

    public ViewDragHelper getDragHelper() {
        return mDragHelper;
    }

    public void setEnableGesture(boolean enable) {
        mEnable = enable;
    }

    public void addSwipeListener(SwipeListener listener) {
        mListeners.add(listener);
    }

    /**
     * Moves the window's content into this layout, and this layout into the window.
     */
    public void attachToActivity(Activity activity) {
        mActivity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The content child is moved as it is, with its own background; the library first sets the
        // theme's window background on it.
        View decorChild = decor.getChildAt(0);
        decor.removeView(decorChild);
        addView(decorChild);
        mContentView = decorChild;
        decor.addView(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!mEnable || mContentView == null) {
            return false;
        }
        try {
            return mDragHelper.shouldInterceptTouchEvent(event);
        } catch (ArrayIndexOutOfBoundsException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mEnable || mContentView == null) {
            return false;
        }
        mDragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (mDragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }

    private boolean mayFinish() {
        for (SwipeListener listener : mListeners) {
            if (listener instanceof SwipeListenerEx && !((SwipeListenerEx) listener).canFinishActivity()) {
                return false;
            }
        }
        return true;
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return child == mContentView && mDragHelper.isEdgeTouched(ViewDragHelper.EDGE_LEFT, pointerId);
        }

        @Override
        public void onEdgeTouched(int edgeFlags, int pointerId) {
            mOverThreshold = false;
            for (SwipeListener listener : mListeners) {
                listener.onEdgeTouch(edgeFlags);
            }
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return getWidth();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            return Math.min(child.getWidth(), Math.max(left, 0));
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            // The percent is divided by the content's width alone. The library adds its edge
            // shadow's width to the divisor and draws that shadow and a scrim, and this stub draws
            // neither.
            mScrollPercent = Math.abs((float) left / mContentView.getWidth());
            for (SwipeListener listener : mListeners) {
                if (listener instanceof SwipeListenerEx) {
                    ((SwipeListenerEx) listener).onViewPositionChanged(changedView, left, top, dx, dy);
                }
            }
            if (mScrollPercent >= DEFAULT_SCROLL_THRESHOLD && !mOverThreshold
                    && mDragHelper.getViewDragState() == ViewDragHelper.STATE_DRAGGING) {
                mOverThreshold = true;
                for (SwipeListener listener : mListeners) {
                    listener.onScrollOverThreshold();
                }
            }
            if (mScrollPercent >= 1f && mActivity != null && !mActivity.isFinishing()) {
                for (SwipeListener listener : mListeners) {
                    if (listener instanceof SwipeListenerEx) {
                        ((SwipeListenerEx) listener).onContentViewSwipedBack();
                    }
                }
                mActivity.finish();
                mActivity.overridePendingTransition(0, 0);
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            boolean leave = (xvel > 0 || (xvel == 0 && mScrollPercent > DEFAULT_SCROLL_THRESHOLD)) && mayFinish();
            // A leaving view settles at exactly its own width, so the percent reaches 1 and the
            // activity finishes. The library settles further, past the width by its shadow plus a
            // small overscroll.
            mDragHelper.settleCapturedViewAt(leave ? releasedChild.getWidth() : 0, 0);
            invalidate();
        }

        @Override
        public void onViewDragStateChanged(int state) {
            for (SwipeListener listener : mListeners) {
                listener.onScrollStateChange(state, mScrollPercent);
            }
        }
    }

    public interface SwipeListener {
        void onScrollStateChange(int state, float scrollPercent);

        void onEdgeTouch(int edgeFlag);

        void onScrollOverThreshold();
    }

    /**
     * The fork's listener: also hears the content's moves and its being swiped away, and may keep the activity
     * from finishing.
     */
    public interface SwipeListenerEx extends SwipeListener {
        void onViewPositionChanged(View changedView, int left, int top, int dx, int dy);

        void onContentViewSwipedBack();

        boolean canFinishActivity();
    }
}
