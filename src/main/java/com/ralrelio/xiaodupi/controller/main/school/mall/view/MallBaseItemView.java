/*
 * Shows one mall item as a tile with image, name, price and an owned mark, filled by setData from
 * a WardrobesEntity. While attached to a window it listens on the default EventBus for
 * UpDateMallItem. When an event's type and wardrobeId match the bound entity, it swaps in the new
 * entity and redraws only the price and the owned mark. The bound entity is shared by the image
 * callback and the event handler, so rebinding the tile before an image arrives keeps that stale
 * image from being shown.
 */
package com.ralrelio.xiaodupi.controller.main.school.mall.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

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
 * 单个商品的Item
 */
public class MallBaseItemView extends RelativeLayout {

    /**
     * Entity currently shown; it is null until the first setData, and onEvent ignores every event
     * until then.
     */
    public MallItemModel.WardrobesEntity wardrobesEntity;

    @BindView(5492)
    public ImageView imgClothes;
    @BindView(6896)
    public TextView tvClothesPrice;
    @BindView(6895)
    public TextView tvClothesName;
    @BindView(5493)
    public ImageView imgIsHave;


    public Context context;

    public MallBaseItemView(Context context) {
        this(context, null);
    }

    public MallBaseItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MallBaseItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        initView();
    }

    /**
     * Inflates the layout into this view itself and binds the views, so every bound field is set
     * before the constructor returns and setData can be called at once.
     */
    public final void initView() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(LayoutIds.mall_base_item_view, this, true);
        ButterKnife.bind(this);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with unregister on detach, so only attached tiles receive updates and the bus
        // does not keep a detached tile.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(UpDateMallItem event) {
        // Matches on both type and wardrobeId; the event's entity and this entity's type and
        // wardrobeId must be non-null, or equals throws.
        if (wardrobesEntity == null
                || !wardrobesEntity.type.equals(event.wardrobesEntity.type)
                || !wardrobesEntity.wardrobeId.equals(event.wardrobesEntity.wardrobeId)) {
            return;
        }
        // Image and name are not redrawn and keep what the last setData drew.
        wardrobesEntity = event.wardrobesEntity;
        setPrice(wardrobesEntity.price);
        imgIsHave.setVisibility(wardrobesEntity.isBought == 1 ? VISIBLE : INVISIBLE);
    }

    public void setData(MallItemModel.WardrobesEntity wardrobesEntity) {
        this.wardrobesEntity = wardrobesEntity;
        // wardrobeInfo must be non-null here, unlike MallCommonItemView, which checks it.
        setImage(wardrobesEntity.wardrobeInfo.image);
        setName(wardrobesEntity.wardrobeInfo.showName);
        setPrice(wardrobesEntity.price);
        imgIsHave.setVisibility(wardrobesEntity.isBought == 1 ? VISIBLE : INVISIBLE);
    }

    private void setImage(String url) {
        final String requestUrl = url;
        DrawableRequestBuilder requestBuilder = ImageLoader.with(getContext()).load(url);
        requestBuilder.listener(new DrawableLoadListener() {
            @Override
            public void onLoadFailed() {

            }

            @Override
            public void onLoaded(Drawable drawable, String url) {
                // Compares the URL captured when the request was made with the image of the entity
                // bound now, so a late image for an earlier item is dropped after a rebind.
                if (wardrobesEntity == null
                        || !TextUtils.equals(requestUrl, wardrobesEntity.wardrobeInfo.image)) {
                    return;
                }
                imgClothes.setImageDrawable(drawable);
            }
        });
        // The listener and placeholder are set before start, so the placeholder shows while the
        // image loads.
        requestBuilder.placeholder(DrawableRes.mall_item_default_bg);
        requestBuilder.start();
    }

    private void setName(String name) {
        tvClothesName.setText(name);
    }

    // 大额价格以“亿”或“万”为单位显示
    private void setPrice(String price) {
        // price must be a decimal integer string, because empty or other text throws
        // NumberFormatException. Example: "150000000" is at least 99999500, so 1.5 is passed to
        // formatFloat with 1 and 亿 is appended.
        if (Integer.valueOf(price) >= 99999500) {
            float tempPrice = Float.valueOf(price) / 100000000;
            price = ActivityStack.formatFloat(tempPrice, 1) + "亿";
            tvClothesPrice.setText(price);
        } else if (Integer.valueOf(price) <= 999999) {
            tvClothesPrice.setText(price);
        } else {
            float tempPrice = Float.valueOf(price) / 10000;
            price = ActivityStack.formatFloat(tempPrice, 1) + "万";
            tvClothesPrice.setText(price);
        }

    }


}
