/*
 * Checkable row for choosing a font. It inflates its layout into itself, binds the check box, tip
 * image and content layout, and keeps its own checked flag. setChecked keeps the flag, the check
 * box and the content background in step, and toggle goes through setChecked so all three change
 * together.
 */
package com.ralrelio.xiaodupi.controller.main.mine.settings.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.percentlayout.widget.PercentRelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import unnamed.DrawableRes;
import unnamed.FontItemData;
import unnamed.LayoutIds;

public class SwitchFontItemView extends RelativeLayout implements Checkable {
    /**
     * Starts false and only setChecked changes it, so until setChecked is first called the flag is
     * false whatever the check box shows.
     */
    public boolean checked;

    @BindView(5088)
    public CheckBox checkBox;

    @BindView(5762)
    public ImageView ivTip;

    @BindView(6261)
    public PercentRelativeLayout rlContent;

    public SwitchFontItemView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(LayoutIds.xdp_switch_font_item_view, this, true);
        ButterKnife.bind(this);
    }

    @Override
    public boolean isChecked() {
        return this.checked;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        this.checkBox.setChecked(checked);
        this.rlContent.setBackgroundResource(checked ? DrawableRes.sz_bg_zitiqiehuan_xuanzhong : DrawableRes.sz_bg_zitiqiehuan_weixuan);
    }

    public void setData(FontItemData fontItemData) {
        fontItemData.getFont();
        throw null;
    }

    @Override
    public void toggle() {
        setChecked(!this.checked);
    }
}
