/*
 * Image tile with a selection mark. The constructor inflates its layout into itself and binds
 * three images. setbackgroundImg sets the content image's background, and setSelect shows or hides
 * the select box and the selected mark together.
 */
package com.ralrelio.xiaodupi.controller.main.mine.settings.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import unnamed.LayoutIds;

public class XDPLabItemView extends RelativeLayout {

    @BindView(5633)
    public ImageView content;

    @BindView(5742)
    public ImageView selectBoxIv;

    @BindView(5745)
    public ImageView selectedIv;

    public XDPLabItemView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(LayoutIds.xdp_lab_item_view, this, true);
        ButterKnife.bind(this);
    }

    public void setSelect(boolean selected) {
        // A gone view takes no layout space. Both marks
        // always share the same visibility.
        this.selectBoxIv.setVisibility(selected ? View.VISIBLE : View.GONE);
        this.selectedIv.setVisibility(selected ? View.VISIBLE : View.GONE);
    }

    /**
     * The int is a drawable resource id passed straight to setBackgroundResource.
     */
    public void setbackgroundImg(int i) {
        this.content.setBackgroundResource(i);
    }
}
