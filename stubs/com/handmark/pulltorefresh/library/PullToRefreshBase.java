// Stand-in for Android-PullToRefresh's PullToRefreshBase (not served here): written from the app's callers
// (MallActivity, RefreshableListPage, BasePullListPresenter, ShopActivity). It holds the refreshable view under a
// header line; pulled down at the view's top (in PULL_FROM_START mode) the header grows, and released past its
// trigger height it refreshes and calls the refresh listener, until onRefreshComplete. The pull listener hears
// each state change.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
    private final T mRefreshableView;
    private final TextView mHeader;
    private final int mTouchSlop;
    private final int mTriggerHeight;
    private Mode mMode = Mode.PULL_FROM_START;
    private State mState = State.RESET;
    private boolean mOverScrollEnabled = true;
    private boolean mDragging;
    private float mDownY;
    private OnRefreshListener<T> mOnRefreshListener;
    private OnRefreshListener2<T> mOnRefreshListener2;
    private OnPullEventListener<T> mOnPullEventListener;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerHeight = (int) (64 * context.getResources().getDisplayMetrics().density);
        mHeader = new TextView(context);
        mHeader.setGravity(Gravity.CENTER);
        addView(mHeader, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        mRefreshableView = createRefreshableView(context, attrs);
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /**
     * Whether the refreshable view is at its top, so a pull may start.
     */
    protected abstract boolean isReadyForPullStart();

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public final Mode getMode() {
        return mMode;
    }

    public final void setMode(Mode mode) {
        mMode = mode;
    }

    public final boolean isRefreshing() {
        return mState == State.REFRESHING;
    }

    public final void onRefreshComplete() {
        if (mState != State.RESET) {
            setState(State.RESET);
        }
    }

    /**
     * This stand-in has no over-scroll bounce, so the flag is only kept.
     */
    public final void setPullToRefreshOverScrollEnabled(boolean enabled) {
        mOverScrollEnabled = enabled;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        mOnRefreshListener = listener;
        mOnRefreshListener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener2 = listener;
        mOnRefreshListener = null;
    }

    public void setOnPullEventListener(OnPullEventListener<T> listener) {
        mOnPullEventListener = listener;
    }

    private void setHeaderHeight(int height) {
        LayoutParams params = (LayoutParams) mHeader.getLayoutParams();
        params.height = Math.max(0, height);
        mHeader.setLayoutParams(params);
    }

    private void setState(State state) {
        mState = state;
        switch (state) {
            case RESET:
                setHeaderHeight(0);
                break;
            case PULL_TO_REFRESH:
                mHeader.setText("下拉刷新");
                break;
            case RELEASE_TO_REFRESH:
                mHeader.setText("释放刷新");
                break;
            // Here the header jumps straight to the trigger height and the refresh listener is
            // called at once, whereas the library scrolls the header into place and calls the
            // listener when that scroll ends.
            case REFRESHING:
                mHeader.setText("正在刷新…");
                setHeaderHeight(mTriggerHeight);
                if (mOnRefreshListener != null) {
                    mOnRefreshListener.onRefresh(this);
                } else if (mOnRefreshListener2 != null) {
                    mOnRefreshListener2.onPullDownToRefresh(this);
                }
                break;
            default:
                break;
        }
        if (mOnPullEventListener != null) {
            mOnPullEventListener.onPullEvent(this, state, mMode);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A pull is handled only from the start; PULL_FROM_END takes no touches in this stub,
        // while the library also refreshes on a pull at the end of the view.
        if (mMode != Mode.PULL_FROM_START || isRefreshing()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (ev.getY() - mDownY > mTouchSlop && isReadyForPullStart()) {
                    mDragging = true;
                    setState(State.PULL_TO_REFRESH);
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mMode != Mode.PULL_FROM_START || isRefreshing()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                int pulled = (int) ((ev.getY() - mDownY) / 2);
                setHeaderHeight(pulled);
                State next = pulled >= mTriggerHeight ? State.RELEASE_TO_REFRESH : State.PULL_TO_REFRESH;
                if (next != mState) {
                    setState(next);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                setState(mState == State.RELEASE_TO_REFRESH ? State.REFRESHING : State.RESET);
                return true;
            default:
                return true;
        }
    }

    public enum Mode {
        /**
         * The library's Mode also has BOTH and MANUAL_REFRESH_ONLY, which this stub lacks.
         */
        DISABLED, PULL_FROM_START, PULL_FROM_END
    }

    public enum State {
        /**
         * The library's State also has MANUAL_REFRESHING and OVERSCROLLING, which this stub never
         * reaches.
         */
        RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        /**
         * The library's OnRefreshListener2 also declares onPullUpToRefresh, which is absent here.
         */
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnLastItemVisibleListener {
        void onLastItemVisible();
    }

    public interface OnPullEventListener<V extends View> {
        void onPullEvent(PullToRefreshBase<V> refreshView, State state, Mode direction);
    }
}
