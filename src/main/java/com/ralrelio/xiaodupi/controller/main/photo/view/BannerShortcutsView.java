/*
 * Custom layout that slides a strip of banner shortcuts sideways by animating rlRoot's
 * translationX between shownTranslationX (0) and hiddenTranslationX (minus a dimension resource),
 * then swaps the strip's background when the slide ends. Slides come from taps on view_click_btn,
 * from BannerShortcutsUnfoldEvent posts, and from window visibility or attach changes while folded
 * is set. ChangeGenderEvent recomputes the layout. The view registers with EventBus in its
 * constructor and again on attach if needed, and it unregisters on detach.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.xiaodupi.R2;
import com.ralrelio.xiaodupi.model.event.BannerShortcutsUnfoldEvent;
import com.ralrelio.xiaodupi.model.event.ChangeGenderEvent;

import unnamed.DimenRes;
import unnamed.DrawableRes;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import unnamed.ImageSizeUtils;
import unnamed.LayoutIds;
import androidx.core.content.ContextCompat;

public class BannerShortcutsView extends RelativeLayout {

    @BindView(R2.id.rl_root)
    public RelativeLayout rlRoot;
    @BindView(R2.id.ll_banner_shortcuts)
    public LinearLayout bannerShortcutsLl;
    @BindView(R2.id.iv_bling)
    public ImageView ivBling;

    /**
     * A repeating alpha blink for ivBling that each updateLayout builds again; this class never
     * starts it.
     */
    public ObjectAnimator blingAnimator;
    public int hiddenTranslationX;
    public int shownTranslationX;
    /**
     * Set to !unfold by every slide, so it is true after a slide that ends at translationX 0.
     */
    public boolean folded;
    /**
     * When true, resetTranslation uses an offset of 0, so the hidden and shown positions are the
     * same.
     */
    public boolean unfolded;

    public BannerShortcutsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflating and binding must come before updateLayout, which reads rlRoot and ivBling.
        LayoutInflater.from(getContext()).inflate(LayoutIds.banner_shortcuts_view, this, true);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        updateLayout();
    }


    public final void updateLayout() {
        resetTranslation();
        // Clipping is turned off so that ivBling, pushed past the right edge by the negative
        // margin below, is still drawn.
        setClipChildren(false);
        setClipToPadding(false);
        int[] size = ImageSizeUtils.measureSize(rlRoot);
        int width = size[0];
        int[] bx = ImageSizeUtils.measureSize(ivBling);
        int w = bx[0];

        float widthFactor = 0.625F;
        float alphaFactor = 0.01F;
        LayoutParams layoutParams = (LayoutParams) ivBling.getLayoutParams();
        // Shifts ivBling right by 62.5% of its own width minus 1% of rlRoot's width; e.g. ivBling
        // 80px and rlRoot 400px give -(50 - 4) = -46px. Each width is index 0 of measureSize.
        layoutParams.rightMargin = -(int) (w * widthFactor - width * alphaFactor);
        ivBling.setLayoutParams(layoutParams);
        // Fades ivBling from opaque to transparent over 500 ms and, once started, restarts from
        // opaque forever.
        blingAnimator = ObjectAnimator.ofFloat(ivBling, "alpha", 1f, 0f);
        blingAnimator.setRepeatMode(ValueAnimator.RESTART);
        blingAnimator.setRepeatCount(ValueAnimator.INFINITE);
        blingAnimator.setDuration(500);
    }

    @OnClick(R2.id.view_click_btn)
    public void clickBtn() {
        // Passing folded toggles the strip: a folded strip at 0 slides to the hidden offset, and
        // an unfolded one slides back to 0.
        animateUnfold(folded);
    }

    @OnClick(R2.id.rl_award_banner_shortcuts)
    public void clickAward() {
    }


    @OnClick(R2.id.btn_magic_tower_banner_shortcuts)
    public void clickMagicTower() {
    }

    public void animateUnfold(final boolean unfold) {
        animateUnfoldWithDuration(unfold, 220);
    }

    /**
     * unfold true slides rlRoot from shownTranslationX to hiddenTranslationX and clears folded;
     * false slides the other way and sets folded. The end listener then picks the matching
     * background. folded changes as soon as the slide begins, not when it ends.
     */
    public void animateUnfoldWithDuration(final boolean unfold, long duration) {
        folded = !unfold;
        ObjectAnimator animator;
        if (unfold) {
            animator = ObjectAnimator.ofFloat(rlRoot, "translationX", shownTranslationX, hiddenTranslationX);
        } else {
            animator = ObjectAnimator.ofFloat(rlRoot, "translationX", hiddenTranslationX, shownTranslationX);
        }

        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (unfold) {
                    bannerShortcutsLl.setBackground(ContextCompat.getDrawable(getContext(), DrawableRes.qe_item_sousuokuang));
                } else {
                    bannerShortcutsLl.setBackground(ContextCompat.getDrawable(getContext(), DrawableRes.qe_item_sousuokuang_shouhui));
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // A negative duration falls back to 220 ms; 0 makes the slide jump at once.
        animator.setDuration(duration < 0 ? 220 : duration).start();
    }

    /**
     * Resets both targets and jumps rlRoot to the hidden offset; e.g. with extraSpace of 138px,
     * hiddenTranslationX becomes -138. folded is left unchanged.
     */
    public final void resetTranslation() {
        int extraSpace = unfolded ? 0 : getResources().getDimensionPixelSize(DimenRes.accurate_46dp);
        hiddenTranslationX = -extraSpace;
        shownTranslationX = 0;
        // The zero-length animation starts from 0, not from the current translation, and lands on
        // the hidden offset at once.
        ObjectAnimator animator = ObjectAnimator.ofFloat(rlRoot, "translationX", 0, -extraSpace);
        animator.setDuration(0).start();
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Any visibility change while folded runs the 220 ms unfold, which leaves folded false and
        // rlRoot at the hidden offset.
        if (folded) {
            animateUnfold(folded);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Guarded because the constructor already registered, and EventBus throws if the same
        // subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Same as the visibility case but with duration 0, so a re-attached view shows up already
        // at the hidden offset.
        if (folded) {
            animateUnfoldWithDuration(true, 0);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BannerShortcutsUnfoldEvent event) {
        // Acts only when isShow differs from folded; passing folded flips the state, so afterwards
        // folded equals isShow, and isShow true leaves rlRoot at translationX 0.
        if ((event.isShow() && !folded) || (!event.isShow() && folded)) {
            animateUnfoldWithDuration(folded, event.getDuration());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChangeGenderEvent event) {
        // Recomputes the bling margin and animator and jumps back to the hidden offset, keeping
        // folded as it was.
        updateLayout();
    }
}
