/*
 * Slides a GirlView off to the left by 1.3 times its measured width, then slides it back. When the
 * slide-out ends, the attached listener asks the activity for the next player.
 */
package com.ralrelio.xiaodupi.controller.main.school.cosPlayPk;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;

import com.ralrelio.xiaodupi.controller.main.mine.view.GirlView.Design.GirlView;

public class SwitchAnimation implements Runnable {

    public final CosplayNewActivity activity;

    public final GirlView view;

    public SwitchAnimation(CosplayNewActivity activity,GirlView view){
      this.activity=activity;
      this.view=view;
    }

  @Override
  public void run() {
    // The offset scales with width: a 200-pixel view moves to -260.
    ObjectAnimator animator =
            ObjectAnimator.ofFloat(
                    view,
                    "translationX",
                    new float[]{0.0F, -view.getMeasuredWidth() * 1.3F});
    animator.setDuration((long)400);
    animator.setInterpolator(new AccelerateInterpolator());
    animator.addListener(new SwitchAnimationListener(this));

    ObjectAnimator secondAnimator =
            ObjectAnimator.ofFloat(
                    view,
                    "translationX",
                    new float[]{-view.getMeasuredWidth()  * 1.3F, 0.0F});
    secondAnimator.setDuration((long)750);
    secondAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

    AnimatorSet set = new AnimatorSet();

    // The slide-back starts when the slide-out ends, the same moment the listener starts the
    // next-player request.
    set.play(animator).before(secondAnimator);
    set.start();
  }
}
