/*
 * Activity base that fades its chat content out while finishing, driven by a progress value from 0
 * to 1. setProgress clamps the value and sets the content's alpha. animateProgress animates toward
 * a target and finishes the activity once progress reaches 1, while fadeOutAndFinish runs a fixed
 * alpha fade and then goes back. Both animation paths first make the window background transparent
 * so the screen behind shows through. binding must be assigned before any of these methods run,
 * because each one dereferences it.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.view.animation.DecelerateInterpolator;

public class SwipeBackActivity extends BaseActivity2 {

    /**
     * Multiplies progress when computing alpha, so the content is fully transparent from progress
     * 0.625 onward.
     */
    public float speedFactor = 1.6f;
    public float edgeDistance = 20;
    /** The screen width in pixels: a swipe across half of it counts as a full swipe back. */
    public int backgroundColor = ScreenUtils.getScreenWidth();
    public int maskColor = Color.WHITE;
    public float downX, downY;
    public float progress;
    public boolean finishing = false;
    public boolean swipeEnabled = true;
    public float finishThreshold = 0.45f;
    public FriendChatBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.fade_in_activity, R.anim.fade_out_activity);
    }

    @Override
    public void overridePendingTransition(int enterAnim, int exitAnim) {
        // Whatever exit animation a caller passes, fade_out_activity is used in its place, while
        // the enter animation is kept.
        super.overridePendingTransition(enterAnim, R.anim.fade_out_activity);
    }

    public void fadeOutAndFinish() {
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        // Fades the content from opaque to transparent over 400 ms, slowing toward the end.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(binding.keyboardIdContent, "alpha", 1f, 0f);
        objectAnimator.setDuration(400);
        objectAnimator.setInterpolator(new DecelerateInterpolator());

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(objectAnimator);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Goes to the parent's onBackPressed once the fade has ended.
                SwipeBackActivity.super.onBackPressed();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.start();
    }

    /**
     * Empty hook, called when an animation toward a non-zero target ends.
     */
    public void onSwipeFinished() {
    }

    public void finishWithoutAnimation() {
        setProgress(1);
        // Progress is set to 1 first, so the content is fully transparent as the activity leaves.
        super.onBackPressed();
    }

    public void animateProgress(float fromProgress, final float targetProgress) {
        // Animating from rest to rest does nothing.
        if (fromProgress == 0 && targetProgress == 0) {
            return;
        }
        if (targetProgress == 1) {
            // Marks that an animation toward finishing has begun.
            finishing = true;
        }
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(fromProgress, targetProgress);
        float distance = Math.abs(fromProgress - targetProgress);
        // Duration scales at 300 ms per full unit of distance, so animating from 0.3 to 1 takes
        // 210 ms.
        valueAnimator.setDuration((long) ((distance / 1) * 300));
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animatedProgress = (Float) animation.getAnimatedValue();
                setProgress(animatedProgress);
                // Reaching 1 finishes the activity from inside the update, before the end listener
                // fires.
                if (animatedProgress >= 1) {
                    finishWithoutAnimation();
                }
            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // A return to 0 restores the chat background colour that was swapped for
                // transparency at the start.
                if (targetProgress == 0.0) {
                    getWindow().setBackgroundDrawableResource(R.color.chat_detail_bg_color);
                } else {
                    onSwipeFinished();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        valueAnimator.start();
    }

    public void setProgress(float progress) {
        // Out-of-range values are clamped, so -0.2 becomes 0 and 1.3 becomes 1.
        if (progress > 1) {
            progress = 1;
        } else if (progress < 0) {
            progress = 0;
        }
        this.progress = progress;

        //简单实现页面渐隐效果
        float alpha = Math.max(0, 1 - progress * speedFactor);
        // alpha is max(0, 1 - progress * speedFactor), so at progress 0.5 it is 1 - 0.8 = 0.2.
        binding.keyboardIdContent.setAlpha(alpha);
    }
}
