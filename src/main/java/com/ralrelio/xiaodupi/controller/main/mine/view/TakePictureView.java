/*
 * A picture tile with a selectable state. It inflates its own layout and binds three child views,
 * and setCheck shows or hides a selection frame and a rotate icon.
 */
package com.ralrelio.xiaodupi.controller.main.mine.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import unnamed.DensityUtils;
import unnamed.DrawableRes;
import unnamed.LayoutIds;
import unnamed.Logger2;

public class TakePictureView extends RelativeLayout {

    @BindView(5516)
    public ImageView ivPicture;
    @BindView(5738)
    public ImageView ivRotate;
    @BindView(6249)
    public RelativeLayout rlBg;

    public TakePictureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(LayoutIds.view_take_picture, this, true);
        ButterKnife.bind(this);

        // Posted so the width is read after layout; the runnable only logs the rotate icon's width
        // in dp.
        ivRotate.post(new Runnable() {
            @Override
            public void run() {
                Logger2.log("TakePictureView", "" + DensityUtils.px2dp(getContext(), ivRotate.getWidth()));
            }
        });
    }

    /**
     * INVISIBLE keeps the rotate icon's space, so deselecting does not shift the layout. Resource
     * id 0 removes the frame background.
     */
    public void setCheck(boolean check) {
        if (check) {
            rlBg.setBackgroundResource(DrawableRes.hy_icon_xuankuang);
            ivRotate.setVisibility(VISIBLE);
        } else {
            rlBg.setBackgroundResource(0);
            ivRotate.setVisibility(INVISIBLE);
        }
    }
}
