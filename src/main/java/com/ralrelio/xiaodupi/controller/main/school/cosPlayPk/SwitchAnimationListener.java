/*
 * Listens to the slide-out animator. Only its end callback does anything: it asks the activity to
 * load the next player into the same view.
 */
package com.ralrelio.xiaodupi.controller.main.school.cosPlayPk;

import android.animation.Animator;

public class SwitchAnimationListener implements Animator.AnimatorListener{

    public final SwitchAnimation switchAnimation;

    public SwitchAnimationListener(SwitchAnimation switchAnimation){
        this.switchAnimation=switchAnimation;
    }

    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {
        SwitchAnimation switchAnimation = this.switchAnimation;
        switchAnimation.activity.showNearPlayer(switchAnimation.view);
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}
