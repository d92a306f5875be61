/*
 * Shows one collected shop with its image, the owner's avatar and the shop name, and opens that
 * shop's page when the image is tapped. initView inflates and binds the layout, then sizes the
 * image and cover areas by ratio. bindShop stores the ShopInfo and fills the views. The click
 * handler reads the stored ShopInfo, so bindShop must run before a tap.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.component.base.widget.roundImageView.RoundedImageView;
import com.ralrelio.xiaodupi.R;
import com.ralrelio.xiaodupi.model.shop.ShopInfo;

import unnamed.CommodityNavigator;
import unnamed.DensityUtils;
import unnamed.DeviceUtils;
import unnamed.DrawableRes;
import unnamed.ImageLoadRequest;
import unnamed.ImageLoader;
import unnamed.LayoutIds;
import unnamed.ViewDecorator;
import unnamed.ViewIds2;

public class CollectionShopItem extends RelativeLayout {
    @BindView(R.id.shop_img)
    public RoundedImageView shopImg;
    @BindView(R.id.avatar)
    public RoundedAvatarView avatar;
    @BindView(R.id.shop_name)
    public TextView shopName;
    @BindView(R.id.avatar_layout)
    public RelativeLayout avatarLayout;
    @BindView(R.id.iv_store_cover_custom)
    public ImageView coverCustomIV;
    @BindView(R.id.rl_store_cover)
    public RelativeLayout storeCoverRL;
    @BindView(R.id.rl_store)
    public RelativeLayout rlStore;
    /**
     * The constructor's context, used as the context for route navigation.
     */
    public Context context;

    /**
     * Set by bindShop and null until then. The click handler reads it.
     */
    public ShopInfo shopInfo;

    public CollectionShopItem(Context context) {
        this(context, null);
    }

    public CollectionShopItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CollectionShopItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public final void initView() {
        inflate(getContext(), LayoutIds.view_collection_shop_item, this);
        ButterKnife.bind(this);

        // The image gets 0.26 for both ratios and the cover gets 0.22, so the cover is sized
        // smaller than the image. rlStore gets only 0.01 as its third argument, with -1 for the
        // other three.
        ViewDecorator.setSizeRatio(shopImg, 0.26f, 0.26f);
        ViewDecorator.setSizeRatio(storeCoverRL, 0.22f, 0.22f);
        ViewDecorator.setMarginRatio(rlStore, 0, -1, 0.01f, -1);

    }

    public void bindShop(ShopInfo shopInfo, boolean isLast) {
        this.shopInfo = shopInfo;
        shopName.setText(shopInfo.name);
        avatar.bindUserInfo(shopInfo.userInfo);
        ImageLoadRequest request = ImageLoader.with(getContext()).load(shopInfo.icon);
        request.setDefaultDrawableId(DrawableRes.shop_normal);
        request.into(shopImg);
        // The overlay and the rounded corners go together. The radius is a float, so a
        // 720-pixel-wide screen gives 28.8. Otherwise the overlay is GONE and the corners are
        // square.
        if (CommodityNavigator.isNotStoreImage(shopInfo.icon)) {
            coverCustomIV.setVisibility(VISIBLE);
            shopImg.setCornerRadius((float) (DeviceUtils.getScreenWidth(getContext()) * 0.04));
        } else {
            coverCustomIV.setVisibility(GONE);
            shopImg.setCornerRadius(0f);
        }
    }

    @OnClick({R.id.shop_img, R.id.avatar})
    public void onViewClicked(View view) {
        // For the image id, this builds the /chs/OtherShop route with the extra "id" set to the
        // shop's id and navigates from the stored context.
        if (view.getId() == ViewIds2.shop_img) {
            ARouter.getInstance().build("/chs/OtherShop").withString("id", shopInfo.id).navigation(context);
        }
    }
}
