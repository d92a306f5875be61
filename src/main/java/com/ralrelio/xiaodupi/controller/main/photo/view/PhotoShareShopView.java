/*
 * Shows a shop card. The constructor inflates the layout into this view and binds its icon, name
 * and introduction views, and setShopData fills them from a ShopInfo. The three String fields keep
 * the values from the last call.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.xiaodupi.R2;
import com.ralrelio.xiaodupi.model.shop.ShopInfo;

import unnamed.ImageLoadRequest;
import unnamed.ImageLoader;
import unnamed.DrawableRes;
import unnamed.LayoutIds;

public class PhotoShareShopView extends RelativeLayout {

    @BindView(R2.id.iv_shop)
    public ImageView ivShop;
    @BindView(R2.id.tv_name)
    public TextView tvName;
    @BindView(R2.id.tv_introduce)
    public TextView tvIntroduce;

    public String iconUrl;
    public String shopName;
    public String description;

    public PhotoShareShopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(LayoutIds.view_photo_shop, this, true);
        ButterKnife.bind(this);
    }

    public void setShopData(ShopInfo info) {
        this.iconUrl = info.getIcon();
        this.shopName = info.getName();
        this.description = info.getDescription();
        // The icon loads asynchronously into ivShop, with the default image as placeholder until
        // it arrives.
        ImageLoadRequest request = ImageLoader.with(ivShop.getContext()).load(iconUrl);
        request.placeholder(DrawableRes.default_image);
        request.into(ivShop);
        tvName.setText(shopName);

        // The introduction is capped at two lines, so a long description is cut off after the
        // second line.
        tvIntroduce.setMaxLines(2);

        // TextUtils.isEmpty is true for both null and "", so either case shows the fixed fallback
        // text instead of the prefix followed by "null".
        if (TextUtils.isEmpty(description)) {
            tvIntroduce.setText("简介：这家伙很懒...");
        } else {
            tvIntroduce.setText("简介：" + description);
        }
    }
}
