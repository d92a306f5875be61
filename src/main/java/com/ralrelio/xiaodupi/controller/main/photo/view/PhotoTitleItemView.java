/*
 * A title tab that inflates its own layout into itself and binds cursor and titleImg through
 * Butter Knife. It shows the selected state by toggling titleImg's selected flag and the cursor's
 * visibility, and setIndex chooses which selector drawable titleImg uses as its background.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import unnamed.DrawableRes;
import unnamed.LayoutIds;

public class PhotoTitleItemView extends RelativeLayout {
    @BindView(5242)
    public ImageView cursor;
    @BindView(6717)
    public ImageView titleImg;

    public PhotoTitleItemView(Context context) {
        this(context, null);
    }

    public PhotoTitleItemView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    /**
     * Both shorter constructors funnel here, so initView runs once per instance, after the
     * RelativeLayout itself is set up.
     */
    public PhotoTitleItemView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initView();
    }

    public final void initView() {
        ((LayoutInflater) getContext().getSystemService("layout_inflater")).inflate(LayoutIds.view_photo_title_item, this, true);
        ButterKnife.bind(this);
    }

    public void setChecked(boolean checked) {
        this.titleImg.setSelected(checked);
        // INVISIBLE, so the unchecked cursor keeps its space and the title does not shift.
        this.cursor.setVisibility(checked ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Index 0 and index 1 each map to a selector; any other index leaves the current background as
     * it is.
     */
    public void setIndex(int index) {
        if (index == 0) {
            this.titleImg.setBackgroundResource(DrawableRes.square_friend_selector);
        } else if (index == 1) {
            this.titleImg.setBackgroundResource(DrawableRes.square_look_selector);
        }
    }
}
