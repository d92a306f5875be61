/*
 * An arrow indicator for pull-to-refresh, built in code for the edge chosen by the refresh mode.
 * The whole layout slides in and out with loaded animations, while the inner arrow image turns
 * half a circle with flipDown and flipUp. The layout listens to its own slide animations to switch
 * visibility: it becomes visible when either starts and gone after sliding out.
 */
package unnamed;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

@SuppressLint("ViewConstructor")
public class IndicatorArrowLayout extends FrameLayout implements Animation.AnimationListener {
    public final Animation flipDownAnimation;
    public final Animation flipUpAnimation;
    public ImageView arrowImage;
    public Animation slideInAnimation;
    public Animation slideOutAnimation;

    /**
     * PULL_FROM_END uses the bottom animations and background and draws the arrow rotated 180
     * degrees; every other mode uses the top ones.
     */
    public IndicatorArrowLayout(Context context, PullToRefreshBase.Mode refreshMode) {
        super(context);
        this.arrowImage = new ImageView(context);
        Drawable drawable = getResources().getDrawable(DrawableIds.indicator_arrow);
        arrowImage.setImageDrawable(drawable);
        int int_ = getResources().getDimensionPixelSize(DimenIds.indicator_internal_padding);
        arrowImage.setPadding(int_, int_, int_, int_);
        addView(arrowImage);
        int showArrowId;
        int hideArrowId;
        switch (refreshMode) {
            case PULL_FROM_END:
                showArrowId = AnimIds.slide_in_from_bottom;
                hideArrowId = AnimIds.slide_out_to_bottom;
                setBackgroundResource(DrawableIds.indicator_bg_bottom);
                arrowImage.setScaleType(ImageView.ScaleType.MATRIX);
                Matrix matrix = new Matrix();
                // Pivots on the drawable's centre so the arrow flips in place. For example, a 48
                // by 32 drawable turns about (24, 16).
                matrix.setRotate(180f, drawable.getIntrinsicWidth() / 2.0f, drawable.getIntrinsicHeight() / 2.0f);
                arrowImage.setImageMatrix(matrix);
                break;
            default:
                showArrowId = AnimIds.slide_in_from_top;
                hideArrowId = AnimIds.slide_out_to_top;
                setBackgroundResource(DrawableIds.indicator_bg_top);
                break;
        }
        slideInAnimation = AnimationUtils.loadAnimation(context, showArrowId);
        slideInAnimation.setAnimationListener(this);
        slideOutAnimation = AnimationUtils.loadAnimation(context, hideArrowId);
        slideOutAnimation.setAnimationListener(this);
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        // Pivot type 1 is Animation.RELATIVE_TO_SELF, so 0.5f, 0.5f rotates about the image
        // centre. Fill-after holds the end angle once the 150 ms run finishes.
        flipDownAnimation = new RotateAnimation(0, -180, 1, 0.5f, 1, 0.5f);
        flipDownAnimation.setInterpolator(linearInterpolator);
        flipDownAnimation.setDuration(150);
        flipDownAnimation.setFillAfter(true);
        flipUpAnimation = new RotateAnimation(-180, 0, 1, 0.5f, 1, 0.5f);
        flipUpAnimation.setInterpolator(linearInterpolator);
        flipUpAnimation.setDuration(150);
        flipUpAnimation.setFillAfter(true);
    }

    public void hide() {
        startAnimation(slideOutAnimation);
    }

    /**
     * While an animation runs, the layout counts as showing only if that animation is the
     * slide-in. With no animation, visibility decides, so a layout mid slide-out is not showing.
     */
    public final boolean isShowing() {
        Animation currentAnimation = getAnimation();
        if (currentAnimation != null) {
            return slideInAnimation == currentAnimation;
        } else {
            return getVisibility() == VISIBLE;
        }
    }

    public void flipUp() {
        arrowImage.startAnimation(flipUpAnimation);
    }

    public void flipDown() {
        arrowImage.startAnimation(flipDownAnimation);
    }

    public void show() {
        // Clearing first drops any held rotation, so the arrow reappears at its default angle.
        arrowImage.clearAnimation();
        startAnimation(slideInAnimation);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Only the slide-out hides the layout, and it also resets the arrow's rotation.
        if (animation == slideOutAnimation) {
            arrowImage.clearAnimation();
            setVisibility(GONE);
        } else if (animation == slideInAnimation) {
            setVisibility(VISIBLE);
        }
        // Clearing the finished animation makes isShowing fall back to visibility.
        clearAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Making the layout visible as a slide starts lets a slide-in from GONE be seen.
        setVisibility(VISIBLE);
    }
}
