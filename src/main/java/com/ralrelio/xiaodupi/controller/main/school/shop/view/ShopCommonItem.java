/*
 * Shows one shop item as a card with an image, a name, a price, and either an order state button
 * or a sold-out badge. The constructor inflates the layout and binds the views. A caller then
 * styles the card with applyStyle or setSize, both of which also set itemSize, and fills it with
 * setData for an Order or a ProductInfo. The ProductInfo variant asks the loader for a square
 * image of itemSize, so sizing must come first.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.component.base.widget.roundImageView.RoundedImageView;
import com.ralrelio.xiaodupi.model.shop.Order;
import com.ralrelio.xiaodupi.model.shop.ProductInfo;

import unnamed.DensityUtils;
import unnamed.DeviceUtils;
import unnamed.DimenRes;
import unnamed.DrawableRes;
import unnamed.ImageLoadRequest;
import unnamed.ImageLoader;
import unnamed.LayoutIds;
import androidx.core.content.ContextCompat;
import unnamed.ViewDecorator;

public class ShopCommonItem extends RelativeLayout {
    @BindView(5216)
    public RoundedImageView contentImg;
    @BindView(5969)
    public TextView nameText;
    @BindView(5422)
    public TextView goldText;
    @BindView(6626)
    public StateButton stateButton;
    @BindView(5926)
    public RelativeLayout mainLayout;
    @BindView(6362)
    public RelativeLayout rootLayout;
    @BindView(5753)
    public ImageView soldOutIV;
    @BindView(5831)
    public TextView line;

    /**
     * Pixel side length the product image is loaded at; it stays 0 until applyStyle or setSize
     * runs.
     */
    public int itemSize;

    public ShopCommonItem(Context context) {
        this(context, null);
    }

    public ShopCommonItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShopCommonItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void initView() {
        inflate(getContext(), LayoutIds.shop_common_item, this);
        ButterKnife.bind(this);
    }

    public void setMargins(int left, int top, int right, int bottom) {
        // All-zero margins mean the layout's own margins are kept, so nothing is changed.
        if (left != 0 || top != 0 || right != 0 || bottom != 0) {
            // The cast to RelativeLayout.LayoutParams requires rootLayout to sit inside a
            // RelativeLayout.
            LayoutParams lp = (LayoutParams) rootLayout.getLayoutParams();
            lp.leftMargin = left;
            lp.rightMargin = right;
            lp.topMargin = top;
            lp.bottomMargin = bottom;
            rootLayout.setLayoutParams(lp);
        }
    }

    public void applyStyle(boolean hasLine, float scale, boolean isSearch, boolean showCommodityName) {
        line.setVisibility(hasLine ? VISIBLE : INVISIBLE);
        int id = showCommodityName ? DrawableRes.view_my_shop_item_bg_new : DrawableRes.view_my_shop_item_bg;
        mainLayout.setBackground(ContextCompat.getDrawable(getContext(), id));

        int size = DensityUtils.dpToPx(getContext(), 8f);
        mainLayout.setPadding(size, size, size, size);

        contentImg.setCornerRadiusDimen(!isSearch ? DimenRes.shop_common_item_radius_small : DimenRes.shop_common_item_radius_search);
        if (isSearch) {
            // Search mode pads the image inside a framed background; the 8 or 12 here is raw
            // pixels, not dp.
            int px = DeviceUtils.isPad(getContext()) ? 8 : 12;
            contentImg.setPadding(px, px, px, px);
            contentImg.setBackgroundResource(DrawableRes.shop_common_item_img_bg);
        } else {
            contentImg.setPadding(0, 0, 0, 0);
            contentImg.setBackgroundResource(0);
        }
        // On a pad, items with a line get half the scale, so 0.4 becomes 0.2.
        if (DeviceUtils.isPad(getContext()) && hasLine) {
            scale = scale / 2;
        }
        ViewDecorator.setSize(contentImg, scale, scale);
        // The int cast applies before the division. With scale 0.2 on a 2048 px pad screen, 409.6
        // becomes 409 and then 409 / 2 = 204; on a 1080 px phone at 0.3 the result is 324.
        itemSize = (int) (scale * DeviceUtils.getScreenWidth(getContext())) / (DeviceUtils.isPad(getContext()) ? 2 : 1);
    }

    public void setData(Order order) {
        // The Order path needs a non-null productInfo and, unlike the ProductInfo path, sets no
        // override size.
        ImageLoadRequest request = ImageLoader.with(getContext()).load(order.productInfo.firstImageUrl);
        request.setPlaceholder(DrawableRes.default_image);
        request.into(contentImg);

        goldText.setText(String.valueOf(order.productInfo.price));
        // String.valueOf shows "null" for a missing name, while the ProductInfo path passes the
        // name directly.
        nameText.setText(String.valueOf(order.productInfo.name));
        stateButton.setData(order);
        stateButton.setVisibility(VISIBLE);
    }

    public void setData(ProductInfo productInfo) {
        ImageLoadRequest request = ImageLoader.with(getContext()).load(productInfo.firstImageUrl);
        request.setPlaceholder(DrawableRes.default_image);
        request.setOverrideSize(itemSize, itemSize);
        request.into(contentImg);

        goldText.setText(String.valueOf(productInfo.price));
        nameText.setText(productInfo.name);
        stateButton.setVisibility(GONE);
        // status must be non-null, and only the exact value "sold_out" shows the badge.
        soldOutIV.setVisibility(productInfo.status.equals("sold_out") ? VISIBLE : GONE);
    }

    /**
     * Unlike applyStyle, this never halves the scale on a pad, so the same scale can give a larger
     * image here.
     */
    public void setSize(float scale) {
        ViewDecorator.setSize(contentImg, scale, scale);
        itemSize = (int) (scale * DeviceUtils.getScreenWidth(getContext())) / (DeviceUtils.isPad(getContext()) ? 2 : 1);
    }
}
