/*
 * Inflates a layout holding three MineHeadItemView slots and binds them to fields. Only the
 * three-argument constructor is declared.
 */
package com.ralrelio.xiaodupi.controller.main.mine.view.mineGift;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import unnamed.LayoutIds;

public class MineGiftBoxItemView extends RelativeLayout {
    @BindView(6033) public MineHeadItemView oneGift;
    @BindView(7082) public MineHeadItemView twoGift;
    @BindView(6695) public MineHeadItemView threeGift;

    public MineGiftBoxItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaching to this makes the inflated content a child of this layout. contentView is this
        // view itself.
        View contentView = inflater.inflate(LayoutIds.view_mine_backpack_item, this, true);
        // Binds oneGift, twoGift and threeGift from the inflated children.
        ButterKnife.bind(this, contentView);
    }
}
