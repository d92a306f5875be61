/*
 * Plays the swipe on the rating page's GirlView as a single AnimatorSet. The view first moves left
 * by 1.3 times (girlWidth - minRight) over 300 ms, then returns to 0 over 600 ms. The listener on
 * the outgoing half loads the next entry.
 */
package com.ralrelio.xiaodupi.controller.main.school.cosPlayPk;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;

import com.ralrelio.xiaodupi.controller.main.mine.view.GirlView.Design.GirlView;

public class GirlSlideRunnable implements Runnable {
    public final CosplayRateActivity activity;
    public final GirlView view;

    public GirlSlideRunnable(CosplayRateActivity activity, GirlView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override // java.lang.Runnable
    public void run() {
        // With girlWidth 400 and minRight 100 the offset is 300, so the view travels to -390 px
        // before coming back.
        int viewRight = this.view.girlWidth - this.view.minRight;
        ObjectAnimator inAnim = ObjectAnimator.ofFloat(this.view, "translationX", 0.0f, -(viewRight * 1.3f));
        inAnim.setDuration(300L);
        inAnim.setInterpolator(new AccelerateInterpolator());
        inAnim.addListener(new SlideEndListener(this));
        ObjectAnimator returnAnim = ObjectAnimator.ofFloat(this.view, "translationX", -(viewRight * 1.3f), 0.0f);
        returnAnim.setDuration(600L);
        returnAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        AnimatorSet set = new AnimatorSet();
        set.play(inAnim).before(returnAnim);
        set.start();
    }
}
