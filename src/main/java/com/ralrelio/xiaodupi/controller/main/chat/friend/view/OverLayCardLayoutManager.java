/*
 * Lays out at most the first two adapter items on top of each other, each centered horizontally at
 * the top edge. Position 0 is added last so it draws above the others. On the first layout pass
 * that adds a card, each CardRecommendFriendItemView gets bindShowInfo and the top card plays a
 * one-second shake with its corner badges flashing. The animated flag then stops later passes from
 * repeating either step.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Card 重叠布局
 */
public class OverLayCardLayoutManager extends RecyclerView.LayoutManager {
    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        // Children default to wrap-content in both directions, so each card is measured at its own
        // size.
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 是否已播放过抖动动画
     */
    public boolean animated = false;

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // 先把所有的View移除（把当前所有的View移除到Scrap缓存里，后续再进来如果有一样的View，则会重用）
        detachAndScrapAttachedViews(recycler);
        int itemCount = getItemCount();
        // 至少有一个Item
        if (itemCount < 1) return;

        // 最多显示 maxShowCount 个
        int maxShowCount = 2;
        int lastPosition = maxShowCount - 1;
        //当item个数比显示个数小时，只布局已有的item
        if (itemCount < maxShowCount) {
            // Example: 1 item gives lastPosition 0, while 5 items still stop at lastPosition 1.
            lastPosition = itemCount - 1;
        }
        // 从可见的最底层View开始layout，依次层叠上去
        for (int position = lastPosition; position >= 0; position--) {
            // 通过回收器获得一个可用的View
            View view = recycler.getViewForPosition(position);
            // 添加View到RecyclerView中
            addView(view);
            // 测量子view, 参数为View已占用的高度或宽度，这里意思是不需要考虑它
            measureChildWithMargins(view, 0, 0);
            if (!animated && view instanceof CardRecommendFriendItemView) {
                ((CardRecommendFriendItemView) view).bindShowInfo();
            }
            // 获得子View的宽高
            int width = getDecoratedMeasuredWidth(view);
            int height = getDecoratedMeasuredHeight(view);
            // 计算出View左上角在 RecyclerView 中的位置，实现水平居中显示
            int left = (getWidth() - getDecoratedMeasuredWidth(view)) / 2;
            int top = 0;
            int right = left + width;
            int bottom = top + height;

            // 将子View进行摆放
            layoutDecoratedWithMargins(view, left, top, right, bottom);

        }
        if (!animated) {
            // The last child added is position 0, which is the card drawn on top, so it is the one
            // that shakes.
            View view = getChildAt(getChildCount() - 1);
            if (view == null) return;
            // 整体抖动动画
            ObjectAnimator rotation = ObjectAnimator.ofFloat(view, "rotation",
                    0F, -15F, 0F, 15F, 0F);

            CardRecommendFriendItemView itemView = (CardRecommendFriendItemView) view;
            // 左上标志动画
            ObjectAnimator left = ObjectAnimator.ofFloat(itemView.binding.leftImageView, "alpha",
                    0F, 1F, 0F, 0F, 0F);
            // 右上标志动画
            ObjectAnimator right = ObjectAnimator.ofFloat(itemView.binding.rightImageView, "alpha",
                    0F, 0F, 0F, 1F, 0f);

            AnimatorSet set = new AnimatorSet();
            set.playTogether(rotation, left, right);
            // The five keyframes are spread evenly over 1000 ms. The card tilts to -15 degrees at
            // 250 ms as the left badge reaches full alpha, returns to 0 at 500 ms, then tilts to
            // 15 degrees at 750 ms as the right badge peaks.
            set.setDuration(1000);
            set.start();

            animated = true;
        }
    }
}
