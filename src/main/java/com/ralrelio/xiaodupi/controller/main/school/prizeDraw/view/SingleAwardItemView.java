/*
 * A ConstraintLayout that shows one award. It inflates its item layout into itself when built.
 * showAward loads the award image, then starts the background's in-animation after a delay the
 * caller picks. The background stays at alpha 0 until then, so different delays let several items
 * appear one after another.
 */
package com.ralrelio.xiaodupi.controller.main.school.prizeDraw.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralrelio.xiaodupi.model.AwardModel;

import unnamed.AnimRes;
import unnamed.ImageLoader;
import unnamed.ItemDrawAwardBinding;

public final class SingleAwardItemView extends ConstraintLayout {
    public final ItemDrawAwardBinding mBinding;

    public SingleAwardItemView(Context context) {
        this(context, null);
    }

    public SingleAwardItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SingleAwardItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing this with true attaches the inflated layout as this view's child, so mBinding's
        // views are in the hierarchy at once.
        mBinding = ItemDrawAwardBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public final void showAward(AwardModel awardModel, long delay) {
        ImageLoader.with(getContext()).load(awardModel.getAwardImage()).into(mBinding.ivAward);
        final Animation animation = AnimationUtils.loadAnimation(getContext(), AnimRes.award_anim_in);
        mBinding.clBackground.setAlpha(0f);
        // new Handler() uses the calling thread's Looper, so showAward must be called on a thread
        // that has one; delay is in milliseconds.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mBinding.clBackground.setAlpha(1f);
                mBinding.clBackground.startAnimation(animation);
            }
        }, delay);
    }
}
