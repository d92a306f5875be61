/*
 * Shows a captured bitmap as a photo that slides out of a camera graphic, with a grid of share
 * icons below it. Callers set the bitmap and click listener in static fields before the activity
 * starts. onDestroy clears both and recycles the bitmap. onCreate binds the views, reads the icon
 * keys from the intent and calls layoutViews. After pictureBaseView is measured, a posted runnable
 * sizes the picture and its content. animateImagesOut then slides the camera images and shadow
 * down, and when it ends animatePictureIn slides the picture down into view.
 */
package com.ralrelio.share.shareKit.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.percentlayout.widget.PercentLayoutHelper;
import androidx.percentlayout.widget.PercentRelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import unnamed.BaseActivity;
import unnamed.ShareLayouts;
import unnamed.ShareClickListener;
import unnamed.ShareListener;
import unnamed.ShareManager;
import unnamed.DeviceUtils;

public class ShareActivity extends BaseActivity {

    @BindView(2614)
    public PercentRelativeLayout pictureView;
    @BindView(2532)
    public ImageView imgCamera;
    @BindView(2533)
    public ImageView imgCamera2;
    @BindView(2534)
    public ImageView imgShadow;
    @BindView(2613)
    public PercentRelativeLayout pictureBaseView;
    @BindView(2665)
    public ShareView shareView;
    @BindView(2468)
    public PercentRelativeLayout cameraView;
    @BindView(2546)
    public ImageView ivContent;

    /**
     * String keys from the "shareIconList" extra; ShareView turns each one into a
     * ShareContentType.
     */
    public ArrayList<String> shareIconList;

    /**
     * Shared by every instance and recycled by setBitmap and onDestroy, so callers should not draw
     * a bitmap they passed in once it has been replaced or the activity is gone.
     */
    public static Bitmap bitmap;
    /**
     * Handed to ShareView in layoutViews, so it must be set before onCreate; while it is null,
     * icon taps are ignored.
     */
    public static ShareClickListener listener;

    /**
     * The null check makes repeated calls harmless, for example from setBitmap followed by
     * onDestroy.
     */
    public static void recycleBitmap() {
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    public static float getScale(ShareActivity activity) {
        return activity.scale;
    }

    /**
     * Width-to-height ratio of the picture frame: a frame 1000 px tall is 650 px wide.
     */
    public float scale = 0.65f;

    /**
     * Recycles the held bitmap first, so passing the bitmap that is already stored would recycle
     * it before storing it again.
     */
    public static void setBitmap(Bitmap shotBitmap) {
        recycleBitmap();
        bitmap = shotBitmap;
    }

    public static void runImagesOut(ShareActivity activity) {
        activity.animateImagesOut();
    }

    public static void runPictureIn(ShareActivity activity) {
        activity.animatePictureIn();
    }

    public static Bitmap getBitmap() {
        return bitmap;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(ShareLayouts.activity_share);
        super.onCreate(savedInstanceState);

        // Binding runs after setContentView so the annotated views exist in the inflated layout.
        ButterKnife.bind(this);

        shareIconList = getIntent().getStringArrayListExtra("shareIconList");
        layoutViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        listener = null;
        recycleBitmap();
        ShareManager.getInstance().setListener((ShareListener) null);
    }

    public void layoutViews() {
        // The camera area takes the full width, and 80% of the height on tablets or 69% on phones.
        setLayoutPercent(cameraView, 1f, DeviceUtils.isTablet(this) ? 0.80f : 0.69f);
        if (bitmap != null) {
            ivContent.setImageBitmap(bitmap);
        }
        // A missing or empty list leaves ShareView with its initial empty list and no icons.
        if (shareIconList != null && shareIconList.size() > 0) {
            shareView.setIcons(shareIconList, listener);
        }

        // Posted so that heights are read after the first layout pass; before that, getHeight
        // returns 0.
        pictureBaseView.post(new Runnable() {
            @Override
            public void run() {
                final int basePictureHeight = pictureBaseView.getHeight();
                PercentRelativeLayout.LayoutParams pictureParams = new PercentRelativeLayout.LayoutParams(pictureView.getLayoutParams());
                pictureParams.height = basePictureHeight;
                pictureParams.width = (int) (basePictureHeight * getScale(ShareActivity.this));
                // A negative top margin equal to the frame height lifts the picture out of view
                // above its slot; the later translationY moves it back down.
                pictureParams.setMargins(0, 0 - basePictureHeight, 0, 0);
                pictureParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                pictureView.setLayoutParams(pictureParams);

                PercentRelativeLayout.LayoutParams cameraParams = new PercentRelativeLayout.LayoutParams(imgCamera.getLayoutParams());
                // Each camera image is lifted by its own height, and animateImagesOut later moves
                // it down by that same height.
                cameraParams.setMargins(0, 0 - imgCamera.getHeight(), 0, 0);
                imgCamera.setLayoutParams(cameraParams);

                PercentRelativeLayout.LayoutParams camera2Params = new PercentRelativeLayout.LayoutParams(imgCamera2.getLayoutParams());
                camera2Params.setMargins(0, 0 - imgCamera2.getHeight(), 0, 0);
                imgCamera2.setLayoutParams(camera2Params);

                if (getBitmap() != null) {
                    RelativeLayout.LayoutParams shadowParams = (RelativeLayout.LayoutParams) imgShadow.getLayoutParams();
                    RelativeLayout.LayoutParams contentParams = (RelativeLayout.LayoutParams) ivContent.getLayoutParams();

                    // A 1080x1920 bitmap gives a ratio of 0.5625, which is below 0.65, so in a
                    // 1000 px frame the content is 562x1000; a wider bitmap fills the frame width
                    // instead and its height shrinks.
                    float ratio = (float) getBitmap().getWidth() / (float) getBitmap().getHeight();
                    if (ratio < getScale(ShareActivity.this)) {
                        contentParams.width = (int) (pictureParams.height * ratio);
                        contentParams.height = pictureParams.height;
                    } else {
                        contentParams.width = pictureParams.width;
                        contentParams.height = (int) (pictureParams.width / ratio);
                    }

                    // The shadow matches the content width, and its height comes from its own
                    // drawable.
                    shadowParams.width = contentParams.width;
                    shadowParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;

                    imgShadow.setLayoutParams(shadowParams);
                    ivContent.setLayoutParams(contentParams);
                }

                // Starts the animation only after the new layout params are applied, so the
                // offsets it reads from getHeight are already measured.
                runImagesOut(ShareActivity.this);
            }
        });
    }

    public final void animateImagesOut() {
        ObjectAnimator cameraAnimator = ObjectAnimator.ofFloat(imgCamera, "translationY", 0, imgCamera.getHeight());
        cameraAnimator.setInterpolator(new AccelerateInterpolator());
        ObjectAnimator camera2Animator = ObjectAnimator.ofFloat(imgCamera2, "translationY", 0, imgCamera2.getHeight());
        camera2Animator.setInterpolator(new AccelerateInterpolator());
        // The shadow travels by imgCamera's height, so it moves together with the first camera
        // image.
        ObjectAnimator shadowAnimator = ObjectAnimator.ofFloat(imgShadow, "translationY", 0, imgCamera.getHeight());
        shadowAnimator.setInterpolator(new AccelerateInterpolator());
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(cameraAnimator, camera2Animator, shadowAnimator);
        animatorSet.setDuration(400);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Chains the picture slide so that it starts after the 400 ms camera animation.
                runPictureIn(ShareActivity.this);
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

    public final void animatePictureIn() {
        int moveY = pictureBaseView.getHeight();

        // When getNavigationBarHeight is below 500, the travel is cut to 95%: a 1200 px base moves
        // 1140 px.
        if(DeviceUtils.getNavigationBarHeight() < 500) {
            moveY = (int)(moveY * 0.95d);
        }

        ObjectAnimator pictureAnimator = ObjectAnimator.ofFloat(pictureView, "translationY", 0, moveY);
        pictureAnimator.setDuration(1000);
        pictureAnimator.setInterpolator(new DecelerateInterpolator());
        pictureAnimator.start();
    }

    /**
     * Writes into the view's existing PercentLayoutInfo and then requests a layout; the view's
     * params must be PercentRelativeLayout.LayoutParams or the cast fails.
     */
    public final void setLayoutPercent(View view, float widthPercent, float heightPercent) {
        PercentRelativeLayout.LayoutParams params = (PercentRelativeLayout.LayoutParams) view.getLayoutParams();
        PercentLayoutHelper.PercentLayoutInfo info = params.getPercentLayoutInfo();
        info.heightPercent = heightPercent;
        info.widthPercent = widthPercent;
        view.requestLayout();
    }
}
