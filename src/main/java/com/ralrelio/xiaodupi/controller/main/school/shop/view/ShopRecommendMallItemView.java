/*
 * A mall item tile that shows a wardrobe entry's image, name, new badge, owned mark, price and
 * struck-through original price. setData fills each part from a WardrobesEntity. While attached,
 * the view is registered on the default EventBus, so an UpDateMallItem with the same type and
 * wardrobeId replaces the stored entry and refreshes the price and owned mark only.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop.view;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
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
import unnamed.DrawableRes;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ImageLoader;
import unnamed.ImageRequest;
import unnamed.LayoutIds;

public class ShopRecommendMallItemView extends RelativeLayout {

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

    public MallItemModel.WardrobesEntity wardrobe;
    /**
     * Kept so initView can get the inflater service. The constructor assigns it before calling
     * initView, which would otherwise read null.
     */
    public Context context;

    public ShopRecommendMallItemView(Context context) {
        this(context, null);
    }

    public ShopRecommendMallItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShopRecommendMallItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void setOriginPrice(MallItemModel.WardrobesEntity wardrobesEntity) {
        // The original price is hidden when it is absent or is textually equal to the price.
        // Otherwise it is shown with the strike-through flag added to the paint's existing flags.
        if (wardrobesEntity.originalPrice == null || wardrobesEntity.originalPrice.equals(wardrobesEntity.price)) {
            tvOriginPrice.setText("");
            tvOriginPrice.setVisibility(GONE);
        } else {
            tvOriginPrice.setVisibility(VISIBLE);
            tvOriginPrice.setText("原价"+formatPrice(wardrobesEntity.originalPrice));
            tvOriginPrice.getPaint().setFlags(tvOriginPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    private void setPrice(String price) {
        tvClothesPrice.setText(formatPrice(price));
    }

    /**
     * Empty input gives "0". Otherwise the text must parse as an int, so decimals or values above
     * Integer.MAX_VALUE throw NumberFormatException. Values over 999999 are divided by 10000 and
     * values from 99999500 up are divided by 100000000, then passed to ActivityStack.formatDecimal
     * with 1 and given a suffix. For example, "12345678" becomes 1234.5678 before formatting and
     * gets 万. At 99999500 the 万 quotient would be 9999.95.
     */
    public final String formatPrice(String s) {
        if (s.isEmpty()) {
            return "0";
        } else {
            int price = Integer.valueOf(s);
            if (price >= 99999500) {
                return  ActivityStack.formatDecimal(Float.valueOf(s) / 100000000f, 1) + "亿";
            } else if (price > 999999) {
                return ActivityStack.formatDecimal(Float.valueOf(s) / 10000f, 1) + "万";
            }
            else {
                return s;
            }
        }
    }

    public final void initView() {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(LayoutIds.shop_recommend_mall_item_view, this, true);
        ButterKnife.bind(this);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(UpDateMallItem item) {
        // Acts only when a wardrobe is set and both type and wardrobeId match, so tiles ignore
        // events for other items. Name, image and original price are not refreshed.
        if (this.wardrobe != null
                && this.wardrobe.type.equals(item.wardrobesEntity.type)
                && this.wardrobe.wardrobeId.equals(item.wardrobesEntity.wardrobeId)) {
            this.wardrobe = item.wardrobesEntity;
            setPrice(this.wardrobe.price);
            imgIsHave.setVisibility(this.wardrobe.isBought == 1 ? VISIBLE : INVISIBLE);
        }
    }

    public void setData(MallItemModel.WardrobesEntity wardrobe) {
        this.wardrobe = wardrobe;

        // Image and name change only when wardrobeInfo exists; otherwise the tile keeps whatever
        // it showed before. onFailed does nothing here.
        if (wardrobe.wardrobeInfo != null) {
            ImageRequest builder = ImageLoader.with(getContext()).load(wardrobe.wardrobeInfo.image);
            builder.setListener(new DrawableLoadListener() {
                @Override
                public void onLoaded(Drawable result, String loadedUrl) {
                    imgClothes.setImageDrawable(result);
                }

                @Override
                public void onFailed() {
                }
            });
            builder.placeholder(DrawableRes.mall_item_default_bg);
            builder.start();
            tvClothesName.setText(wardrobe.wardrobeInfo.showName);
        }
        // TextUtils.equals treats a null isNew as not "1", so the badge stays hidden.
        ivNewSign.setVisibility(TextUtils.equals(wardrobe.isNew, "1") ? VISIBLE : INVISIBLE);
        imgIsHave.setVisibility(wardrobe.isBought == 1 ? VISIBLE : GONE);
        setOriginPrice(wardrobe);
        setPrice(wardrobe.price);
    }

}
