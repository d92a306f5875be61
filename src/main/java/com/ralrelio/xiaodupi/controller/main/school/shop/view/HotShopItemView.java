/*
 * Wraps a ShopItemView and fills it with the hot shop from a ShopParent, passing along a purchase
 * listener. The listener must be set before setData, because setData hands over whatever reference
 * is stored at that moment.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.xiaodupi.R;
import com.ralrelio.xiaodupi.model.shop.ShopInfo;
import com.ralrelio.xiaodupi.model.shop.ShopParent;

import unnamed.LayoutIds;
import unnamed.ProductAdapter;

public class HotShopItemView extends LinearLayout {

    @BindView(R.id.root_rl)
    public RelativeLayout rootRl;
    @BindView(R.id.view_shop_item)
    public ShopItemView viewShopItem;
    /**
     * Null until setBuyGoodsListener runs, and passed as-is to the inner ShopItemView.
     */
    public ProductAdapter.BuyGoodsListener buyGoodsListener;

    public HotShopItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        LayoutInflater.from(getContext()).inflate(LayoutIds.view_hot_shop_item, this);
        ButterKnife.bind(this);
    }

    public void setBuyGoodsListener(ProductAdapter.BuyGoodsListener buyGoodsListener) {
        this.buyGoodsListener = buyGoodsListener;
    }

    public void setData(ShopParent shopParent) {
        ShopInfo hotShop = shopParent.getHotShop();
        viewShopItem.bindData(hotShop, buyGoodsListener);
    }
}
