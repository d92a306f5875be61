/*
 * Acts only when the outgoing half of GirlSlideRunnable's slide ends, just before the return half
 * plays. It resets the GirlView's gender to the current player's and asks the activity for the
 * entry after the current one. The other callbacks do nothing.
 */
package com.ralrelio.xiaodupi.controller.main.school.cosPlayPk;

import android.animation.Animator;

public class SlideEndListener implements Animator.AnimatorListener {
    public final GirlSlideRunnable runnable;

    public SlideEndListener(GirlSlideRunnable runnable) {
        this.runnable = runnable;
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animation) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animation) {
        this.runnable.view.switchGender(Integer.valueOf(this.runnable.activity.player.xdpGender).intValue());
        this.runnable.activity.loadNearContest("after");
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationCancel(Animator animation) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationRepeat(Animator animation) {
    }
}
