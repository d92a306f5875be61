/*
 * Settings row layout whose child views are injected by id and filled through small setters. These
 * set an avatar loaded from a URL with a default placeholder, a leading icon, a title and a tips
 * line.
 */
package com.ralrelio.xiaodupi.controller.main.mine.settings.view;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrelio.xiaodupi.view.widget.switchbutton.SwitchButton;

import unnamed.ColorIds;
import unnamed.DrawableIds;
import unnamed.ImageLoadRequest;
import unnamed.ImageLoader;

/**
 * 设置列表item
 */

public class SettingItemView extends RelativeLayout {

    @BindView(6654)
    public SwitchButton switchButton;
    @BindView(6222)
    public LinearLayout rightAndBadgeLayout;
    @BindView(6262)
    public RelativeLayout contentRl;
    @BindView(5467)
    public ImageView iconImage;
    @BindView(6719)
    public TextView titleText;
    @BindView(6709)
    public TextView tipsText;
    @BindView(6076)
    public ImageView phoneBadgeIV;
    @BindView(4885)
    public ImageView badgeImg;
    @BindView(4852)
    public ImageView avatarBadgeIV;
    @BindView(4854)
    public ImageView avatarImg;

    @OnClick(4854)
    public void clickAvatarImg() {
    }

    /**
     * 设置用户头像
     *
     * @param url 头像Url
     */
    public void setAvatarImg(String url) {
        // The placeholder shows until the URL loads. The request targets avatarImg, which must
        // already be bound.
        ImageLoadRequest request = ImageLoader.with(getContext()).load(url);
        request.placeholder(DrawableIds.default_image);
        request.into(avatarImg);
    }

    /**
     * 设置列表item的前置图标
     *
     * @param icon 图标
     */
    public void setIconImage(Drawable icon) {
        // The icon is applied as the view background, so it stretches to the view's bounds rather
        // than following its scale type.
        iconImage.setBackground(icon);
    }

    /**
     * 列表item提示信息
     *
     * @param text 提示文字
     */
    public void setTipsText(String text) {
        tipsText.setText(text);
    }

    /**
     * 列表item标题
     *
     * @param text 标题文字
     */
    public void setTitleText(String text) {
        // Setting the title resets both the title and tips text to the shared settings item color,
        // overwriting any color set on either view beforehand.
        titleText.setText(text);
        titleText.setTextColor(getResources().getColor(ColorIds.settings_list_item_text_color));
        tipsText.setTextColor(getResources().getColor(ColorIds.settings_list_item_text_color));
    }

    protected SettingItemView() {
        super(null);
    }
}
