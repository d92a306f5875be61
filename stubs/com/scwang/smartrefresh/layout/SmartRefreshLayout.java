// Stand-in for SmartRefreshLayout 1.x (not served here): written from the app's callers. It holds its content
// (with an optional RefreshHeader above and RefreshFooter below, taken from its children); pulled down at the
// content's top (the top of the list or scroll view in it, where it holds one) past the header's height it
// refreshes and calls the refresh listener, pulled up at the content's end it loads more and calls the load-more
// listener; finishRefresh / finishLoadMore finish them and move the content back.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.core.view.ScrollingView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.SmartUtil;

import java.util.ArrayDeque;

/**
 * Pulls are tracked by hand here: a vertical drag past the touch slop at the content's top or end
 * is taken from the children, the offset is half the finger's travel and is applied as a
 * translation to every child, and release either holds the offset at the header's or footer's
 * height while its listener runs, or animates back to zero. Unlike the library, this class
 * implements no nested-scrolling parent interface, so nested-scrolling children cannot drive the
 * pull.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private final int mTouchSlop;
    private final int mDefaultTrigger = SmartUtil.dp2px(60);
    private View mContent;
    private RefreshInternal mHeader;
    private RefreshInternal mFooter;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mRefreshing;
    private boolean mLoading;
    private boolean mDragging;
    private float mDownY;
    private int mSpinner;
    private ValueAnimator mAnimator;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && mHeader == null) {
                mHeader = (RefreshInternal) child;
            } else if (child instanceof RefreshFooter && mFooter == null) {
                mFooter = (RefreshInternal) child;
            } else if (mContent == null) {
                mContent = child;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        int innerWidth = MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == mContent) {
                // the content fills the layout, or takes the height that its params give
                child.measure(innerWidth, getChildMeasureSpec(MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY),
                        getPaddingTop() + getPaddingBottom(), child.getLayoutParams() == null ? LayoutParams.MATCH_PARENT : child.getLayoutParams().height));
            } else {
                LayoutParams params = child.getLayoutParams();
                child.measure(innerWidth, params != null && params.height > 0
                        ? MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY)
                        : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = getHeight() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (mHeader != null && child == mHeader.getView()) {
                child.layout(left, top - h, left + w, top);
            } else if (mFooter != null && child == mFooter.getView()) {
                child.layout(left, bottom, left + w, bottom + h);
            } else {
                child.layout(left, top, left + w, top + h);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || mContent == null || mRefreshing || mLoading) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if ((dy > mTouchSlop && mEnableRefresh && !canScroll(-1))
                        || (dy < -mTouchSlop && mEnableLoadMore && !canScroll(1))) {
                    mDragging = true;
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    /** Whether the content can scroll this way: the content itself, or the first list or scroll view inside it. */
    private boolean canScroll(int direction) {
        ArrayDeque<View> views = new ArrayDeque<>();
        views.add(mContent);
        while (!views.isEmpty()) {
            View view = views.poll();
            if (view instanceof AbsListView || view instanceof ScrollView || view instanceof ScrollingView) {
                return view.canScrollVertically(direction);
            }
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                views.add(((ViewGroup) view).getChildAt(i));
            }
        }
        return mContent.canScrollVertically(direction);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || mRefreshing || mLoading) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (dy > 0 && mEnableRefresh && !canScroll(-1)) {
                    moveSpinner((int) (dy / 2));
                } else if (dy < 0 && mEnableLoadMore && !canScroll(1)) {
                    moveSpinner((int) (dy / 2));
                } else {
                    moveSpinner(0);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                release();
                return true;
            default:
                return true;
        }
    }

    /**
     * The trigger distance is the header's or footer's measured height, or 60dp when it is missing
     * or unmeasured; for example, a 150px header needs a 300px finger pull, since the offset is
     * half the travel.
     */
    private int trigger(RefreshInternal internal) {
        int height = internal == null ? 0 : internal.getView().getMeasuredHeight();
        return height > 0 ? height : mDefaultTrigger;
    }

    private void moveSpinner(int spinner) {
        mSpinner = spinner;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(spinner);
        }
    }

    private void animateSpinner(int target) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofInt(mSpinner, target);
        mAnimator.setDuration(250);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveSpinner((Integer) animation.getAnimatedValue());
            }
        });
        mAnimator.start();
    }

    private void release() {
        int headerTrigger = trigger(mHeader);
        int footerTrigger = trigger(mFooter);
        if (mSpinner >= headerTrigger && mEnableRefresh) {
            mRefreshing = true;
            animateSpinner(headerTrigger);
            if (mHeader != null) {
                mHeader.onStartAnimator(this, headerTrigger, headerTrigger);
            }
            if (mRefreshListener != null) {
                mRefreshListener.onRefresh(this);
            }
        } else if (mSpinner <= -footerTrigger && mEnableLoadMore) {
            mLoading = true;
            animateSpinner(-footerTrigger);
            if (mFooter != null) {
                mFooter.onStartAnimator(this, footerTrigger, footerTrigger);
            }
            if (mLoadMoreListener != null) {
                mLoadMoreListener.onLoadMore(this);
            }
        } else {
            animateSpinner(0);
        }
    }

    /**
     * The view's onFinish delay keeps its finished state shown before the content slides back;
     * InternalAbstract returns 0, so such views slide back at once.
     */
    private void finish(RefreshInternal internal) {
        int delay = internal != null ? internal.onFinish(this, true) : 0;
        postDelayed(new Runnable() {
            @Override
            public void run() {
                animateSpinner(0);
            }
        }, Math.max(0, delay));
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        // Setting a listener switches load-more on, and passing null later leaves it on.
        mEnableLoadMore = mEnableLoadMore || listener != null;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (mRefreshing) {
            mRefreshing = false;
            finish(mHeader);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (mLoading) {
            mLoading = false;
            finish(mFooter);
        }
        return this;
    }
}
