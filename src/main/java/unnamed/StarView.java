/*
 * Loading widget that shows a star image and drives its frame animation. The constructor takes the
 * AnimationDrawable from star_img, start and stop control it, and hide and show switch the image
 * between visible and invisible.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

public class StarView extends LoadingWidget {
    public ImageView starImage;
    public AnimationDrawable starAnimation;

    public StarView(Context context, TypedArray array) {
        super(context, array);
        starImage = findViewById(ViewIds.star_img);
        // The image's drawable must be an AnimationDrawable, or this cast throws
        // ClassCastException.
        starAnimation = (AnimationDrawable) starImage.getDrawable();
    }

    @Override
    public void onAttach() {

    }

    /**
     * Only changes visibility when the image is currently VISIBLE, and leaves the animation
     * running.
     */
    @Override
    public void hide() {
        if (starImage != null) {
            if (starImage.getVisibility() == View.VISIBLE) {
                starImage.setVisibility(View.INVISIBLE);
            }
        }

    }

    @Override
    public void setProgress(float progress) {

    }

    @Override
    public void setDrawable(Drawable drawable) {

    }

    @Override
    public void start() {
        if (!starAnimation.isRunning()) {
            starAnimation.start();
        }
    }

    @Override
    public void stop() {
        starAnimation.stop();
    }

    @Override
    public int getDefaultDrawableResId() {
        return 0;
    }

    /**
     * Acts only when the image is INVISIBLE, not GONE, and it stops the animation, so start must
     * follow for the stars to play.
     */
    @Override
    public void show() {
        if (starImage != null) {
            if (View.INVISIBLE == starImage.getVisibility()) {
                starImage.setVisibility(View.VISIBLE);
                starAnimation.stop();
            }
        }
    }

    @Override
    public void onDetach() {

    }
}
