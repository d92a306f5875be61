/*
 * Adapts a content view for a pull-to-refresh kernel. It finds the inner scrollable view,
 * descending through nested scrolling parents, and answers canRefresh and canLoadMore through a
 * boundary decider. While dragging it translates the content and any fixed header or footer, and
 * after release it scrolls the content by the change in the animated value on each frame.
 * setUpComponent comes first: it resolves scrollableView and may wrap rootView in a FrameLayout,
 * which getView then returns. onActionDown resolves the scrollable view again under each touch,
 * and lastOffset links scrollContentWhenFinished to onAnimationUpdate.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingParent;
import androidx.legacy.widget.Space;
import androidx.viewpager.widget.ViewPager;

import com.scwang.smartrefresh.layout.api.RefreshContent;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.ScrollBoundaryDecider;
import com.scwang.smartrefresh.layout.impl.ScrollBoundaryDeciderAdapter;
import com.scwang.smartrefresh.layout.listener.CoordinatorLayoutListener;
import com.scwang.smartrefresh.layout.util.DesignUtil;
import com.scwang.smartrefresh.layout.util.SmartUtil;

import java.util.LinkedList;

public class ScrollBehaviorHelper implements RefreshContent, CoordinatorLayoutListener, ValueAnimator.AnimatorUpdateListener {
  public View scrollableView;  // 可滚动的View
  public View rootView;    // 内容视图根容器
  public boolean upEnabled = true;
  public boolean downEnabled = true;
  /**
   * setScrollBoundaryDecider may replace this adapter; onActionDown sets its mActionEvent on every
   * touch.
   */
  public ScrollBoundaryDeciderAdapter scrollHelper = new ScrollBoundaryDeciderAdapter();
  public View fixedTopView;
  public View fixedBottomView;
  /**
   * scrollContentWhenFinished seeds it with velocityY, then onAnimationUpdate stores each frame's
   * value so that the next frame scrolls only by the difference.
   */
  public int lastOffset = 0;  // 上次的动画值
  /**
   * Unlike rootView, this stays the view passed in, so moveSpinner looks up and moves that view
   * even after setUpComponent has wrapped it.
   */
  public View container;

  /**
   * All three start as the same view; scrollableView == rootView later means that no inner
   * scrollable view was found.
   */
  public ScrollBehaviorHelper(View container) {
    this.scrollableView = container;
    this.container = container;
    this.rootView = container;
  }

  /**
   * 解析子View以支持嵌套滚动 (内容视图)
   */
  public void dispatchScrollable(View container, RefreshKernel behaviorHolder) {
    // In edit mode the coordinator check below is skipped.
    View scrollable = null;
    boolean isEdit = rootView.isInEditMode();
    // Descends while the found view is a NestedScrollingParent but not a NestedScrollingChild. It stops when a search returns its own
    // start view, so the loop always ends.
    while (scrollable == null || scrollable instanceof NestedScrollingParent && !(scrollable instanceof NestedScrollingChild)) {
      // 从上一次找到的View继续向下查找
      View found = findScrollableView(scrollable == null ? container : scrollable, scrollable == null);
      // findScrollableView returns its start view when nothing under it matched, so equality means
      // there is no deeper candidate.
      if (found == scrollable) {
        break;
      }
      scrollable = found;
      if (!isEdit) {
        // Passes this helper as the CoordinatorLayoutListener, the interface whose
        // onCoordinatorUpdate sets upEnabled and downEnabled.
        DesignUtil.checkCoordinatorLayout(scrollable, behaviorHolder, this);
      }
    }
    if (scrollable != null) {
      this.scrollableView = scrollable;
    }
  }

  /**
   * Load-more needs both the coordinator flag and the decider's answer; the decider tests
   * rootView, which is the wrapper once setUpComponent has wrapped it.
   */
  @Override public boolean canLoadMore() {
    return downEnabled && scrollHelper.canLoadMore(rootView);
  }

  @Override public boolean canRefresh() {
    return upEnabled && scrollHelper.canRefresh(rootView);
  }

  // 使触摸事件触发滚动的方法
  @Override public void onActionDown(MotionEvent event) {
    // 查找触摸位置的子View并控制滑动冲突
    PointF touch = new PointF(event.getX(), event.getY());
    // Shifts the point by rootView's left and top edges so that it is measured from rootView, as
    // findScrollableChild expects.
    touch.offset(-rootView.getLeft(), -rootView.getTop());
    // 重新查找触摸点下的可滚动View
    if (scrollableView != rootView) {
      // Skipped when setup found nothing scrollable; scrollableView then stays rootView for every
      // touch.
      scrollableView = findScrollableChild(rootView, touch, scrollableView);
    }
    // 非支持滚动，关闭冲突控制
    if (scrollableView == rootView) {
      scrollHelper.mActionEvent = null;
    } else {
      scrollHelper.mActionEvent = touch;
    }
  }

  // 通知控制器滚动范围变化
  @Override public void onCoordinatorUpdate(boolean topAble, boolean bottomAble) {
    // These flags gate canRefresh and canLoadMore until the next update.
    upEnabled = topAble;
    downEnabled = bottomAble;
  }

  // 设置滚动边界判断
  @Override public void setScrollBoundaryDecider(ScrollBoundaryDecider proxy) {
    // An adapter replaces the helper outright, so the touch point and the not-full flag set on the
    // old adapter no longer apply; any other decider becomes the boundary of the current adapter.
    if (proxy instanceof ScrollBoundaryDeciderAdapter) {
      this.scrollHelper = (ScrollBoundaryDeciderAdapter) proxy;
    } else {
      scrollHelper.boundary = proxy;
    }
  }

  // 设置滚动边界判断的标志
  @Override public void setEnableLoadMoreWhenContentNotFull(boolean force) {
    scrollHelper.mEnableLoadMoreWhenContentNotFull = force;
  }

  // 处理悬浮头部底部的偏移量
  @Override public void moveSpinner(int dragRange, int topInset, int flags) {
    // dragRange is positive when pulled down and negative when pulled up; topInset and flags are
    // used as view ids, with View.NO_ID meaning none. Example: dragRange 120 with a header found
    // moves the header by 120 and the container back to 0; without a header the container moves by
    // 120. fixedTopView gets max(0, 120) = 120 and fixedBottomView gets min(0, 120) = 0.
    boolean handled = false;
    // Header View
    if (topInset != View.NO_ID) {
      View topView = container.findViewById(topInset);
      if (topView != null) {
        if (dragRange > 0) {
          handled = true;
          topView.setTranslationY(dragRange);
        } else if (topView.getTranslationY() > 0) {
          // Resets a header left displaced once the drag no longer pulls down.
          topView.setTranslationY(0);
        }
      }
    }

    // Footer View
    if (flags != View.NO_ID) {
      View bottomView = container.findViewById(flags);
      if (bottomView != null) {
        if (dragRange < 0) {
          handled = true;
          bottomView.setTranslationY(dragRange);
        } else if (bottomView.getTranslationY() < 0) {
          bottomView.setTranslationY(0);
        }
      }
    }
    // Container View
    if (!handled) {
      // The container moves only when neither the header nor the footer took the drag; otherwise
      // it is held at 0.
      container.setTranslationY(dragRange);
    } else {
      container.setTranslationY(0);
    }

    if (fixedTopView != null) { // 限制下拉至固定位置
      fixedTopView.setTranslationY(Math.max(0, dragRange));
    }
    if (fixedBottomView != null) { // 限制上拉至固定位置
      fixedBottomView.setTranslationY(Math.min(0, dragRange));
    }
  }

  // 初始化内容视图，包装固定的头部和底部
  @Override
  public void setUpComponent(RefreshKernel behaviorHolder, View fixedTop, View fixedBottom) {
    // Resolves the scrollable view before any wrapping, searching from the unwrapped root.
    dispatchScrollable(rootView, behaviorHolder);
    if (fixedTop != null || fixedBottom != null) {
      this.fixedTopView = fixedTop;
      this.fixedBottomView = fixedBottom;

      // A FrameLayout takes rootView's place at the same child index in the refresh layout, and
      // rootView fills the FrameLayout as its first child.
      ViewGroup parentView = new FrameLayout(rootView.getContext());
      int position = behaviorHolder.getRefreshLayout().getLayout().indexOfChild(rootView);
      behaviorHolder.getRefreshLayout().getLayout().removeView(rootView);
      parentView.addView(rootView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
      ViewGroup.LayoutParams params = rootView.getLayoutParams();
      behaviorHolder.getRefreshLayout().getLayout().addView(parentView, position, params);
      // From here, getView returns the wrapper, and canRefresh and canLoadMore test it.
      this.rootView = parentView;

      // The fixed view leaves its own parent and sits in the wrapper above rootView at index 1; a
      // Space with the measured height keeps its old spot, so the views around it do not shift.
      if (fixedTop != null) {
        fixedTop.setTag("fixed-top");
        ViewGroup.LayoutParams params1 = fixedTop.getLayoutParams();
        ViewGroup p = ((ViewGroup) fixedTop.getParent());
        int index = p.indexOfChild(fixedTop);
        p.removeView(fixedTop);
        params1.height = SmartUtil.measureViewHeight(fixedTop); // 锁定View高度
        p.addView(new Space(rootView.getContext()), index, params1);
        parentView.addView(fixedTop, 1, params1);
      }
      if (fixedBottom != null) {
        fixedBottom.setTag("fixed-bottom");
        ViewGroup.LayoutParams params1 = fixedBottom.getLayoutParams();
        ViewGroup p = ((ViewGroup) fixedBottom.getParent());
        int index = p.indexOfChild(fixedBottom);
        p.removeView(fixedBottom);
        // The copy is made before the height is locked, so only the Space gets the measured height
        // while the footer keeps its own height, aligned to the bottom.
        FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(params1);
        params1.height = SmartUtil.measureViewHeight(fixedBottom); // 锁定View高度
        p.addView(new Space(rootView.getContext()), index, params1);
        params2.gravity = Gravity.BOTTOM;
        parentView.addView(fixedBottom, 1, params2);
      }
    }
  }

  /**
   * Returns this as the animator listener only when the content can still scroll that way:
   * negative velocity needs room downward (direction 1) and positive velocity needs room upward
   * (-1). Otherwise it returns null.
   */
  @Override public ValueAnimator.AnimatorUpdateListener scrollContentWhenFinished(int velocityY) {
    if (scrollableView != null && velocityY != 0) {
      if ((velocityY < 0 && SmartUtil.canScrollVertically(scrollableView, 1)) || (velocityY > 0 && SmartUtil.canScrollVertically(scrollableView, -1))) {
        lastOffset = velocityY;
        return this;
      }
    }
    return null;
  }

  @Override public View getView() {
    return this.rootView;
  }

  @Override public View getScrollableView() {
    return this.scrollableView;
  }

  // 查找子View内实现滑动监听的控件
  public View findScrollableView(View container, boolean rootAble) {
    // Breadth-first search, so the shallowest scrollable view wins; with rootAble false the start
    // view itself is skipped but its children are still searched.
    View scrollableView = null;
    LinkedList<View> views = new LinkedList<>();
    views.add(container);
    while (views.size() > 0 && scrollableView == null) {
      View view = views.poll();
      if (view != null) {
        if ((rootAble || view != container) && SmartUtil.isScrollableView(view)) {
          scrollableView = view;
        } else if (view instanceof ViewGroup) {
          ViewGroup group = (ViewGroup) view;
          for (int i = 0, size = group.getChildCount(); i < size; i++) {
            views.add(group.getChildAt(i));
          }
        }
      }
    }
    return scrollableView != null ? scrollableView : container;
  }

  /**
   * 查找子View触摸点所在的支持触摸的View
   */
  public View findScrollableChild(View parent, PointF pointF, View scrollableView) {
    // Children are tested from last to first, so the topmost one drawn is tried first. Only the
    // first child that contains the point is followed. A ViewPager is searched into rather than
    // returned. When nothing matches, the scrollableView passed in is returned unchanged.
    if (parent instanceof ViewGroup && pointF != null) {
      ViewGroup group = (ViewGroup) parent;
      PointF p = new PointF();
      for (int i = group.getChildCount(); i > 0; i--) {
        View child = group.getChildAt(i - 1);
        if (SmartUtil.isTransformedTouchPointInView(group, child, pointF.x, pointF.y, p)) {
          if (!(child instanceof ViewPager) && SmartUtil.isScrollableView(child)) { // 特殊处理ViewPage
            return child;
          }
          pointF.offset(p.x, p.y); // 同事偏移触摸点，方便递归
          scrollableView = findScrollableChild(child, pointF, scrollableView);
          // Moves the point back so that the caller's point stays in its own coordinates;
          // onActionDown stores that point in mActionEvent.
          pointF.offset(-p.x, -p.y);
          break;
        }
      }
    }
    return scrollableView;
  }

  // 按动画值的差值滚动内容
  @Override public void onAnimationUpdate(ValueAnimator animation) {
    // Example: with lastOffset 0 and frames 30 then 50, at scaleY 1 the content scrolls by 30 and
    // then by 20.
    int current = (int) animation.getAnimatedValue();
    try {
      float ys;
      ys = (current - lastOffset) * scrollableView.getScaleY();
      if (scrollableView instanceof AbsListView) {
        SmartUtil.scrollListBy(((AbsListView) scrollableView), (int) ys);
      } else {
        scrollableView.scrollBy(0, (int) ys);
      }
    } catch (Throwable e) {
      // Errors are printed and swallowed, and lastOffset still advances, so the next frame does
      // not repeat this delta.
      e.printStackTrace();
    }
    lastOffset = current;
  }
}
