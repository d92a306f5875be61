/*
 * Custom layout that shows a gift as a static image and, when an effect id is given, switches to a
 * Lottie animation once that effect has loaded. loadGift starts the image load and an asynchronous
 * effect load. A new token object stored in effectToken marks the latest request, so an effect
 * result from an earlier loadGift call, or one arriving after setBitmap cleared the token, is
 * ignored. The play, pause, resume and cancel methods forward to the Lottie view.
 */
package com.ralrelio.xiaodupi.view.DPGiftView;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;

import unnamed.EffectAnimationManager;
import unnamed.ImageLoadRequest;
import unnamed.ImageLoader;
import unnamed.LayoutIds;

public class DPGiftView extends RelativeLayout {

    public Context context;
    /**
     * Set by ButterKnife in initView; null until then.
     */
    @BindView(5804) public LottieAnimationView giftLottie;
    @BindView(5670) public ImageView giftImage;
    /**
     * Identity of the newest loadGift request; compared by reference in the effect callback.
     */
    private Object effectToken;

    public DPGiftView(Context context)
    {
        this(context, null);
    }

    public DPGiftView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public DPGiftView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Inflates and binds the children in the constructor, so the gift views exist before any
        // other method runs.
        initView();
    }

    public final void initView()
    {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(LayoutIds.view_dp_gift, this, true);
        ButterKnife.bind(this);
    }

    public void loadGift(String giftUrl, final String effectId, int placeholderResId)
    {
        final Object token = new Object();
        effectToken = token;
        ImageLoadRequest request = ImageLoader.with(getContext()).load(giftUrl);
        request.setPlaceholderResId(placeholderResId);
        request.into(giftImage);
        // The image shows first; a loaded effect may hide it later.
        giftImage.setVisibility(VISIBLE);
        if (!TextUtils.isEmpty(effectId)) {
            EffectAnimationManager.getInstance().loadEffect(effectId, new EffectAnimationManager.EffectLoadListener() {
                @Override
                public void onEffectLoaded(final String dstEffectId, final String url) {
                    // Only show the animation if it still belongs to the requested effect
                    if (!TextUtils.isEmpty(url) && TextUtils.equals(dstEffectId, effectId) && token == effectToken) {
                        EffectAnimationManager.getInstance().playEffect(giftLottie, url, true);
                        giftLottie.setVisibility(View.VISIBLE);
                        giftImage.setVisibility(View.INVISIBLE);
                    }
                }
            });
        } else {
            // With no effect id, the Lottie view is hidden so an earlier animation does not stay
            // on screen.
            giftLottie.setVisibility(INVISIBLE);
        }
    }

    public void playGift()
    {
        giftLottie.playAnimation();
    }

    public void resumeGiftIfVisible()
    {
        // Resumes only when the animation is shown, so a hidden one is not restarted.
        if (giftLottie.getVisibility() == View.VISIBLE) {
            giftLottie.resumeAnimation();
        }
    }

    public void cancelGift()
    {
        giftLottie.cancelAnimation();
    }

    public void pauseGift()
    {
        giftLottie.pauseAnimation();
    }

    public ImageView getContentImage() {
        return giftImage;
    }

    public void setBitmap(Bitmap bitmap) {
        // Clearing the token makes any pending effect callback fail its check, so the bitmap is
        // not replaced.
        effectToken = null;
        giftImage.setImageBitmap(bitmap);
        giftImage.setVisibility(VISIBLE);
        giftLottie.setVisibility(INVISIBLE);
    }
}
