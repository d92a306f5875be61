/*
 * Shows one mall item tile whose look depends on its type: entities of type "mall_new" get a new
 * sign, a featured frame and a price backdrop, while others get a plain frame. setData draws the
 * image, name, owned mark, a struck-through original price and the current price, and formatPrice
 * turns large amounts into 万 or 亿 units. While attached, the tile listens on the default EventBus
 * for UpDateMallItem. For the entity with a matching type and wardrobeId, it redraws only the
 * price and the owned mark. The image callback and the event handler both read the bound entity.
 */
package com.ralrelio.xiaodupi.controller.main.school.mall.view;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.model.event.UpDateMallItem;
import com.ralrelio.xiaodupi.model.mall.MallItemModel;

import unnamed.ActivityStack;
import unnamed.DrawableLoadListener;
import unnamed.DrawableRequestBuilder;
import unnamed.DrawableRes;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ImageLoader;
import unnamed.LayoutIds;

/**
 * 商城的精选、普通的item
 */
public class MallCommonItemView extends RelativeLayout {

    /**
     * Entity currently shown; it is null before the first setData, and onEvent ignores every event
     * until then.
     */
    public MallItemModel.WardrobesEntity wardrobesEntity;

    @BindView(5493)
    public ImageView imgIsHave;
    @BindView(5492)
    public ImageView imgClothes;
    @BindView(6896)
    public XDPTextView tvClothesPrice;
    @BindView(6895)
    public XDPTextView tvClothesName;
    @BindView(5710)
    public ImageView ivNewSign;
    @BindView(6362)
    public RelativeLayout rootLayout;
    @BindView(5880)
    public LinearLayout llPrice;
    @BindView(6997)
    public XDPTextView tvOriginPrice;


    public Context context;

    public MallCommonItemView(Context context) {
        this(context, null);
    }

    public MallCommonItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MallCommonItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        initView();
    }

    /**
     * Inflates the layout into this view and binds all eight fields before the constructor
     * returns.
     */
    public final void initView() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(LayoutIds.mall_common_item_view, this, true);
        ButterKnife.bind(this);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with unregister on detach, so only attached tiles are updated and the bus does
        // not keep a detached tile.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(UpDateMallItem event) {
        // The type and wardrobeId of both entities must be non-null, or equals throws.
        if (wardrobesEntity == null
                || !wardrobesEntity.type.equals(event.wardrobesEntity.type)
                || !wardrobesEntity.wardrobeId.equals(event.wardrobesEntity.wardrobeId)) {
            return;
        }
        // The original price is not redrawn here, and the owned mark uses INVISIBLE, which keeps
        // its space, while setData uses GONE.
        wardrobesEntity = event.wardrobesEntity;
        setPrice(wardrobesEntity.price);
        imgIsHave.setVisibility(wardrobesEntity.isBought == 1 ? VISIBLE : INVISIBLE);
    }

    public void setData(MallItemModel.WardrobesEntity wardrobesEntity) {
        this.wardrobesEntity = wardrobesEntity;
        // When wardrobeInfo is null, the image, name, new sign and both backgrounds are left
        // untouched, so a recycled tile keeps what its previous item showed there.
        if (wardrobesEntity.wardrobeInfo != null) {
            DrawableRequestBuilder requestBuilder = ImageLoader.with(getContext()).load(wardrobesEntity.wardrobeInfo.image);
            requestBuilder.listener(new DrawableLoadListener() {
                @Override
                public void onLoadFailed() {

                }

                @Override
                public void onLoaded(Drawable drawable, String url) {
                    // Compares the loaded URL with the image of the entity bound now, so a late
                    // image for an earlier item is dropped.
                    if (MallCommonItemView.this.wardrobesEntity.wardrobeInfo != null
                            && !TextUtils.equals(url, MallCommonItemView.this.wardrobesEntity.wardrobeInfo.image)) {
                        return;
                    }
                    imgClothes.setImageDrawable(drawable);
                }
            });
            // Set before start, so the placeholder shows while the image loads.
            requestBuilder.placeholder(DrawableRes.mall_item_default_bg);
            requestBuilder.start();

            tvClothesName.setText(wardrobesEntity.wardrobeInfo.showName);

            // type must be non-null; the sign, the frame and the price backdrop all switch
            // together on "mall_new".
            ivNewSign.setVisibility(wardrobesEntity.type.equals("mall_new") ? VISIBLE : INVISIBLE);
            rootLayout.setBackgroundResource(wardrobesEntity.type.equals("mall_new") ? DrawableRes.sc_item_jingxuankuang : DrawableRes.sc_image_putongkuang);
            llPrice.setBackgroundResource(wardrobesEntity.type.equals("mall_new") ? DrawableRes.sc_item_jingxuanmizikuang : DrawableRes.transparent);
        }


        // GONE removes the mark's space when the item is not owned.
        imgIsHave.setVisibility(wardrobesEntity.isBought == 1 ? VISIBLE : View.GONE);
        // Both calls go through formatPrice, so price and originalPrice, when present, must be
        // integer strings or empty.
        setOriginPrice(wardrobesEntity);
        setPrice(wardrobesEntity.price);
    }

    private void setOriginPrice(MallItemModel.WardrobesEntity wardrobesEntity) {
        // Hidden when there is no original price or it equals price as a string. "100" against
        // "100" hides it, while "120" against "100" shows 原价120 struck through.
        tvOriginPrice.setVisibility((wardrobesEntity.originalPrice == null || wardrobesEntity.originalPrice.equals(wardrobesEntity.price)) ? View.GONE : VISIBLE);
        if (wardrobesEntity.originalPrice != null && !wardrobesEntity.originalPrice.equals(wardrobesEntity.price)) {
            tvOriginPrice.setText("原价" + formatPrice(wardrobesEntity.originalPrice));
            // OR-ing keeps the paint's other flags; the strike flag is only ever added and stays
            // on a reused tile, which is hidden whenever no original price applies.
            tvOriginPrice.getPaint().setFlags(tvOriginPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    private void setPrice(String price) {
        tvClothesPrice.setText(formatPrice(price));
    }

    // 大额价格以“亿”或“万”为单位显示，空价格显示为0
    public final String formatPrice(String price) {
        // Only the empty string maps to "0"; null throws from isEmpty, and any non-integer text
        // throws NumberFormatException below.
        if (price.isEmpty()) {
            price = "0";
            return price;
        }
        // Example: "99999500" gives about 0.999995, passed to formatFloat with 1 and followed by
        // 亿. "999999" is returned as is. "1000000" gives 100.0, passed to formatFloat and followed
        // by 万.
        if (Integer.valueOf(price) >= 99999500) {
            float tempPrice = Float.valueOf(price) / 100000000;
            price = ActivityStack.formatFloat(tempPrice, 1) + "亿";
            return price;
        } else if (Integer.valueOf(price) <= 999999) {
            return price;
        } else {
            float tempPrice = Float.valueOf(price) / 10000;
            price = ActivityStack.formatFloat(tempPrice, 1) + "万";
            return price;
        }
    }
}
