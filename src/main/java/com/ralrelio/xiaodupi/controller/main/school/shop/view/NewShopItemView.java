/*
 * Row view that shows the hot products of a ShopParent in two ShopCommonItem cells, or four when
 * the pad layout provides them. initViews inflates the layout chosen by isPad, binds the cells,
 * collects them into shopItems and styles each one. setData then fills the cells by position and
 * wires each tap to the buy listener. The listener field is read only when a cell is tapped, so
 * setBuyGoodsListener works before or after setData.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.xiaodupi.model.shop.ProductInfo;
import com.ralrelio.xiaodupi.model.shop.ShopParent;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClickGuard;
import unnamed.DensityUtils;
import unnamed.DeviceUtils;
import unnamed.LayoutIds;
import unnamed.ProductAdapter;
import unnamed.ViewIds2;

public class NewShopItemView extends RelativeLayout {

    @BindView(ViewIds2.shopCommonItem1)
    public ShopCommonItem shopCommonItem1;
    @BindView(ViewIds2.shopCommonItem2)
    public ShopCommonItem shopCommonItem2;
    @Nullable
    @BindView(ViewIds2.shopCommonItem3)
    public ShopCommonItem shopCommonItem3;
    @Nullable
    @BindView(ViewIds2.shopCommonItem4)
    public ShopCommonItem shopCommonItem4;
    /**
     * Ordered list of the cells in use; in setData, index i shows hot product i.
     */
    public List<ShopCommonItem> shopItems;
    /**
     * Field initializers run after the super constructor and before the constructor body, so this
     * is already set when initViews reads it.
     */
    public boolean isPad = DeviceUtils.isPad(getContext());
    public ProductAdapter.BuyGoodsListener buyGoodsListener;

    public NewShopItemView(Context context) {
        this(context, null);
    }

    public NewShopItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewShopItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews();
    }

    public final void initViews() {
        // Inflation attaches the layout to this view, so ButterKnife.bind can find the cells among
        // its children.
        LayoutInflater.from(getContext()).inflate(isPad ? LayoutIds.view_new_shop_item_pad : LayoutIds.view_new_shop_item, this);
        ButterKnife.bind(this);

        shopItems = new ArrayList<>();

        shopItems.add(shopCommonItem1);
        shopItems.add(shopCommonItem2);
        // the pad layout may provide two extra items
        if (isPad && shopCommonItem3 != null && shopCommonItem4 != null) {
            shopItems.add(shopCommonItem3);
            shopItems.add(shopCommonItem4);
        }
        // Every cell gets the same applyStyle arguments and the same margins: 8 dp for the first
        // three arguments and 0 for the last.
        for (int i = 0; i < shopItems.size(); i++) {
            ShopCommonItem shopItem = shopItems.get(i);
            shopItem.applyStyle(true, 0.32f, true, true);
            shopItem.setMargins(DensityUtils.dpToPx(getContext(), 8.0f), DensityUtils.dpToPx(getContext(), 8.0f), DensityUtils.dpToPx(getContext(), 8.0f), 0);
        }
    }


    public void setBuyGoodsListener(ProductAdapter.BuyGoodsListener buyGoodsListener) {
        this.buyGoodsListener = buyGoodsListener;
    }

    public void setData(final ShopParent parent) {
        for (int i = 0; i < shopItems.size(); i++) {
            final ShopCommonItem shopItem = shopItems.get(i);
            // Cells beyond the product count are made INVISIBLE, which keeps their space so the
            // row layout stays fixed. Example: four pad cells and three products leave cell 3
            // invisible, and a null product list hides every cell.
            if (parent.getHotProducts() == null || i >= parent.getHotProducts().size()) {
                shopItem.setVisibility(View.INVISIBLE);
            } else {
                shopItem.setVisibility(VISIBLE);
                // The element is cast to ProductInfo, so every hot product shown here must be one.
                final ProductInfo product = (ProductInfo) parent.getHotProducts().get(i);
                shopItem.setData(product);
                // The listener captures this cell and its product, so a tap reports the pair that
                // was bound in the latest setData call.
                shopItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ClickGuard.onClick(v)) {
                            return;
                        }
                        // When no listener has been set, the tap is ignored.
                        if (buyGoodsListener != null) {
                            buyGoodsListener.onBuyGoods(shopItem, product);
                        }
                    }
                });
            }
        }
    }
}
