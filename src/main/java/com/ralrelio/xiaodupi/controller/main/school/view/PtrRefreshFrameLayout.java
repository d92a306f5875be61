/*
 * Pull-to-refresh frame that reports every position change to an OnMoveListener. It tracks whether
 * the header is pulled more than 20px and reports only changes of that state to
 * OnHeaderVisibleListener. On release it either scrolls back to the top or animates to the full
 * header height, depending on how far the content sits. headerVisible is updated only while a
 * header listener is set, so the release snapping depends on that listener.
 */
package com.ralrelio.xiaodupi.controller.main.school.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;

import com.ralrelio.xiaodupi.view.widget.commonpulltorefresh.PtrFrameLayout;

import unnamed.Logger2;

public class PtrRefreshFrameLayout extends PtrFrameLayout
{
	public OnHeaderVisibleListener headerVisibleListener;
	public OnMoveListener moveListener;
	/**
	 * The last animated fraction already applied, so each frame moves only by the step since the
	 * previous frame.
	 */
	public float animOffset;
	public ValueAnimator backAnimator;
	/**
	 * Pixels from the position at animation start up to the header height.
	 */
	public int returnDistance;
	/**
	 * Last visibility sent to the listener, so the callback fires only when the state flips.
	 */
	public boolean lastHeaderVisible;
	public boolean headerVisible;

	public PtrRefreshFrameLayout(final Context context, final AttributeSet set, final int defStyleAttr) {
		super(context, set, defStyleAttr);
		this.lastHeaderVisible = false;
		this.headerVisible = false;
	}

	@Override
	public void onRelease() {
		if (!this.isPulledDown()) {
			return;
		}
		if (!this.headerVisible) {
			return;
		}
		Logger2.log("adjustChatHeaderPosition_mPtrIndicator.getCurrentPosY() : " + this.ptrIndicator.getCurrentPosY());
		// A position above the header height falls through both branches and is left where it is.
		if (this.ptrIndicator.getCurrentPosY() <= this.getHeaderHeight()) {
			// The threshold uses integer math. With header height 100, 100*9/10 gives 90. Position
			// 85 scrolls back to the top, and position 95 animates to the header.
			if (this.ptrIndicator.getCurrentPosY() < this.getHeaderHeight() * 9 / 10) {
				this.scrollBackToTop();
			}
			else {
				this.animateBackToHeader(false);
			}
		}
	}

	@Override
	public void movePos(final float delta) {
		super.movePos(delta);
		if (this.moveListener != null) {
			this.moveListener.onMove(this.ptrIndicator.getCurrentPosY());
		}
		if (this.headerVisibleListener != null) {
			// The header counts as visible once it is pulled more than 20px
			boolean headerVisible;
			// The check uses the position plus delta truncated to int. Position 15 with delta 8.6
			// gives 15+8=23, which is more than 20, so the header counts as visible.
			if (this.ptrIndicator.getCurrentPosY() + (int)delta > 20) {
				headerVisible = true;
			}
			else {
				headerVisible = false;
			}
			this.headerVisible = headerVisible;
			if (this.lastHeaderVisible != this.headerVisible) {
				this.headerVisibleListener.onHeaderVisibilityChanged(this.headerVisible);
				this.lastHeaderVisible = this.headerVisible;
			}
		}
	}

	// Animates the content back to the full header height
	public void animateBackToHeader(final boolean notifyListener) {
		// The offset is reset so the first frame moves from the current position, not from where a
		// previous run stopped.
		this.animOffset = 0.0f;
		// Worked example: header height 100 and the position at 60 give returnDistance 40.
		this.returnDistance = this.getHeaderHeight() - this.ptrIndicator.getCurrentPosY();
		// One animator is created lazily and reused. On reuse its old listeners are removed and it
		// is cancelled, so an earlier run stops moving the content.
		if (this.backAnimator == null) {
			(this.backAnimator = ValueAnimator.ofFloat(new float[] { 0.0f, 1.0f })).setDuration(200L);
			this.backAnimator.setInterpolator(new DecelerateInterpolator());
		}
		else {
			this.backAnimator.removeAllUpdateListeners();
			this.backAnimator.removeAllListeners();
			this.backAnimator.cancel();
		}
		this.backAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			public void onAnimationUpdate(final ValueAnimator valueAnimator) {
				// Example: with returnDistance 40, a fraction of 0.5 after 0.2 moves by 0.3*40=12.
				// This goes through the overridden movePos, so the listeners fire on each frame.
				PtrRefreshFrameLayout.this.movePos((((float)valueAnimator.getAnimatedValue() - PtrRefreshFrameLayout.this.animOffset) * PtrRefreshFrameLayout.this.returnDistance));
				PtrRefreshFrameLayout.this.animOffset = (float)valueAnimator.getAnimatedValue();
			}
		});
		this.backAnimator.addListener(new Animator.AnimatorListener() {
			public void onAnimationStart(final Animator animator) {
			}

			public void onAnimationEnd(final Animator animator) {
				if (notifyListener && PtrRefreshFrameLayout.this.headerVisibleListener != null) {
					PtrRefreshFrameLayout.this.headerVisibleListener.onBackToHeader();
				}
				// Moves by whatever gap remains to the header height, then sets the indicator's position to the
				// header height.
				PtrRefreshFrameLayout.this.movePos((float)(PtrRefreshFrameLayout.this.getHeaderHeight() - PtrRefreshFrameLayout.this.ptrIndicator.getCurrentPosY()));
				PtrRefreshFrameLayout.this.ptrIndicator.setCurrentPos(PtrRefreshFrameLayout.this.getHeaderHeight());
				// The listeners are cleared after the snap, so they cannot fire again on a later
				// reuse of the animator.
				PtrRefreshFrameLayout.this.backAnimator.removeAllUpdateListeners();
				PtrRefreshFrameLayout.this.backAnimator.removeAllListeners();
				PtrRefreshFrameLayout.this.backAnimator.cancel();
			}

			public void onAnimationCancel(final Animator animator) {
			}

			public void onAnimationRepeat(final Animator animator) {
			}
		});
		this.backAnimator.start();
	}

	public void setOnHeaderVisibleListener(final OnHeaderVisibleListener headerVisibleListener) {
		this.headerVisibleListener = headerVisibleListener;
	}

	public void setOnMoveListener(final OnMoveListener moveListener) {
		this.moveListener = moveListener;
	}

	public interface OnHeaderVisibleListener
	{
		void onHeaderVisibilityChanged(boolean visible);

		void onBackToHeader();
	}

	public interface OnMoveListener
	{
		void onMove(int currentPosY);
	}
}
