/*
 * Shows one shop as a rounded image, a name and a grade bar. Construction inflates and binds the
 * layout, and setData fills all three from a ShopInfo. Whether the image gets rounded corners and
 * an overlay depends on CommodityNavigator.isNotStoreImage for the icon. The shop score goes to
 * GradeView, which lays out its bar later on the UI thread.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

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

public class CollectShopSingleItem extends RelativeLayout {
    @BindView(R.id.shop_img)
    public RoundedImageView shopImg;
    @BindView(R.id.grade_view)
    public GradeView gradeView;
    @BindView(R.id.product_name)
    public TextView productName;
    @BindView(R.id.iv_store_cover_custom)
    public ImageView coverCustomIV;

    public CollectShopSingleItem(Context context) {
        this(context, null);
    }

    public CollectShopSingleItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CollectShopSingleItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        LayoutInflater.from(getContext()).inflate(LayoutIds.view_single_shop_item, this);
        ButterKnife.bind(this);
    }

    /**
     * Each call sets the overlay visibility and the corner radius in both branches, so a reused
     * item never keeps the previous shop's styling.
     */
    public void setData(ShopInfo shopInfo) {
        productName.setText(shopInfo.name);
        ImageLoadRequest request = ImageLoader.with(getContext()).load(shopInfo.icon);
        // The default drawable is set on the request before into() starts the load.
        request.setDefaultDrawableId(DrawableRes.shop_normal);
        request.into(shopImg);
        if (CommodityNavigator.isNotStoreImage(shopInfo.icon)) {
            coverCustomIV.setVisibility(View.VISIBLE);
            // The radius is 4% of screen width in pixels. For example, a width of 1080 gives 43.2.
            shopImg.setCornerRadius((float) (DeviceUtils.getScreenWidth(getContext()) * 0.04));
        } else {
            // GONE takes the overlay out of layout, and a radius of 0 gives square corners.
            coverCustomIV.setVisibility(View.GONE);
            shopImg.setCornerRadius(0f);
        }
        // GradeView divides the score by 100, so a score of 75 fills three quarters of its bar.
        gradeView.setGoodAndBadComment(shopInfo.score);

    }
}
