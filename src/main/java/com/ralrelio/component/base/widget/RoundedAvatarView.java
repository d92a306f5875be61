/*
 * Draws a square avatar over a larger square background image, with a red packet badge that can be
 * shown. Sizing flows one way: headBgWidth and widthRatio feed updateSizes, which derives headSize
 * and writes both edges into the two image views' layout params. The loaders then request images
 * at those sizes. Setters for either input call updateSizes again, so loads made after them use
 * the new sizes.
 */
package com.ralrelio.component.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.component.base.model.base.UserInfo;
import com.ralrelio.component.base.view.RoundedRelativeLayout;
import com.ralrelio.component.base.widget.roundImageView.RoundedImageView;

import unnamed.DrawableIds;
import unnamed.ImageLoadRequest;
import unnamed.ImageLoader;
import unnamed.LayoutIds;
import unnamed.StyleableIds;

/**
 * 带红包标识的头像
 */

public class RoundedAvatarView extends ConstraintLayout {

    @BindView(2437)
    public ImageView ivUserHeadBg;
    @BindView(2436)
    public RoundedImageView ivUserHead;

    @BindView(2435)
    public ImageView ivRedPacket;
    @BindView(2514)
    public RoundedRelativeLayout rlRedPacket;
    @BindView(2598)
    public TextView tvGold;

    public int headSize;

    /**
     * Head edge as a fraction of the background edge; for example, a 440 px background times
     * 320/440 gives a 320 px head.
     */
    public float widthRatio = 320.0f / 440.0f;

    public int headBgWidth;

    /** Set by the own user page's top block (MineItemSelfView.refreshTopInfo). */
    public boolean autoClick;

    public RoundedAvatarView(Context context) {
        this(context, null);
    }

    public RoundedAvatarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * With no XML attributes the background width reads as 0, so both image views get width 0,
     * which ConstraintLayout treats as match-constraint, until setHeadBgWidth is called.
     */
    public RoundedAvatarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(LayoutIds.view_rounded_avatar, this, true));
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.RoundedAvatarView);
        headBgWidth = (int) typedArray.getDimension(StyleableIds.RoundedAvatarView_avatarBgWidth, 0);
        typedArray.getBoolean(StyleableIds.RoundedAvatarView_hiddenVipBorder, false);
        typedArray.recycle();
        updateSizes();
    }

    public void setHeadBgWidth(int headBgWidth) {
        this.headBgWidth = headBgWidth;
        updateSizes();
    }

    /**
     * A null userInfo leaves the current images as they are.
     */
    public void bindUserInfo(UserInfo userInfo) {
        if (null != userInfo) {
            loadAvatars(userInfo.getAvatarBorder(), userInfo.getAvatarUrl(), userInfo.isVip(), "");
        }
    }

    /**
     * Reads headSize, so updateSizes must have run for the current widths; the avatar shows
     * DrawableIds.default_image until its load finishes.
     */
    public void loadAvatars(String basic, String avatar, boolean isVip, String vipType) {
        ImageLoadRequest bgRequest = ImageLoader.with(getContext()).load(basic);
        // Uses headBgWidth, the edge of the background view.
        bgRequest.setOverrideSize(headBgWidth, headBgWidth);
        bgRequest.into(ivUserHeadBg);
        ImageLoadRequest headRequest = ImageLoader.with(getContext()).load(avatar);
        headRequest.placeholder(DrawableIds.default_image);
        headRequest.setOverrideSize(headSize, headSize);
        headRequest.into(ivUserHead);
    }

    /**
     * A false showOpen leaves in place any color set by an earlier call.
     */
    public void showRedPacket(String goldCount, boolean showOpen) {
        rlRedPacket.setVisibility(VISIBLE);
        if (showOpen) {
            ivRedPacket.setBackgroundColor(Color.parseColor("#FFE473"));
        }
        tvGold.setText(goldCount);
    }

    public void setWidthRatio(float widthRatio) {
        this.widthRatio = widthRatio;
        updateSizes();
    }

    public void loadUserHead(String url) {
        ImageLoadRequest request = ImageLoader.with(getContext()).load(url);
        request.placeholder(DrawableIds.default_image);
        request.setOverrideSize(headBgWidth, headBgWidth);
        request.into(ivUserHead);
    }

    public void clearImages() {
        ivUserHeadBg.setImageDrawable(null);
        ivUserHead.setImageResource(DrawableIds.default_image);
    }

    public final void updateSizes() {

        // The cast truncates; for example, 100 times 320/440 is about 72.7, which gives a headSize
        // of 72.
        headSize = (int) ((float) headBgWidth * widthRatio);
        // Both casts require the image views to be children of a ConstraintLayout.
        ViewGroup.MarginLayoutParams headMarginParams = (ConstraintLayout.LayoutParams) ivUserHead.getLayoutParams();
        headMarginParams.width = headSize;
        headMarginParams.height = headSize;

        ivUserHead.setLayoutParams(headMarginParams);

        ViewGroup.MarginLayoutParams marginLayoutParams = (ConstraintLayout.LayoutParams) ivUserHeadBg.getLayoutParams();
        marginLayoutParams.width = headBgWidth;
        marginLayoutParams.height = headBgWidth;
        ivUserHeadBg.setLayoutParams(marginLayoutParams);
    }
}
