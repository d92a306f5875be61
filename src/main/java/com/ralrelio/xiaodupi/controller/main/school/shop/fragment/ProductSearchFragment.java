/*
 * Search tab for products built on SearchBaseFragment. It supplies the list of ProductInfo items,
 * a vertical grid of four columns on tablets and two on phones, a page size of twenty or ten, and
 * a top gap before the first card. Search responses read by the base class are turned into
 * ProductInfo objects here and appended to products, which the adapter renders.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop.fragment;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrelio.xiaodupi.controller.main.school.shop.view.ShopCommonItem;
import com.ralrelio.xiaodupi.model.shop.ProductInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import unnamed.CommodityNavigator;
import unnamed.DensityUtils;
import unnamed.DeviceUtils;
import unnamed.DimenRes;
import unnamed.ProductAdapter;
import unnamed.PurchaseCallback;

public class ProductSearchFragment extends SearchBaseFragment {
    public List<ProductInfo> products = new ArrayList<>();
    public GridLayoutManager gridLayoutManager;

    @Override
    public Object parseItem(JSONObject object) {
        return new ProductInfo(object);
    }

    @Override
    public boolean isScrolledDown() {
        // Reports scrolled down once the first visible position is past index 1; the base class
        // uses this to decide what it tells its tab callback while the list moves down.
        return gridLayoutManager.findFirstVisibleItemPosition() > 1;
    }

    @Override
    public RecyclerView.Adapter<RecyclerView.ViewHolder> createAdapter() {
        ProductAdapter adapter = new ProductAdapter(getContext(), products,
                new ProductAdapter.BuyGoodsListener() {
                    @Override
                    public void onBuyClick(final View view, final ProductInfo product) {
                        // Opens the buy screen for the tapped product's id; after a purchase the
                        // callback sets the same product on the tapped view again, which must be a
                        // ShopCommonItem for the cast to succeed.
                        CommodityNavigator.showBuyGoodsFragment(getFragmentManager(),
                                product.getId(), new PurchaseCallback() {
                                    @Override
                                    public void call() {
                                        ((ShopCommonItem) view).setData(product);
                                    }
                                });
                    }
                });
        // Adapter settings are header on, full width, an image ratio of 0.32, and 8dp padding on
        // the left, top and right with none at the bottom.
        adapter.setHeaderEnabled(true);
        adapter.setFullWidth(true);
        adapter.setImageRatio(0.32f);
        adapter.setPadding(DensityUtils.dpToPx(getContext(), 8f),
                DensityUtils.dpToPx(getContext(), 8f),
                DensityUtils.dpToPx(getContext(), 8f), 0);
        return adapter;
    }

    @Override
    public List getItems() {
        return products;
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                       RecyclerView.State state) {

                int pos = parent.getChildAdapterPosition(view);
                Resources res = view.getContext().getResources();


                // On either device type, only adapter position 0 gets the top offset, which equals
                // the item bottom padding plus the height of the search top background.
                if ((DeviceUtils.isPad(getContext()) && pos < 1)
                        || (!DeviceUtils.isPad(getContext()) && pos < 1)) {
                    outRect.top = res.getDimensionPixelSize(DimenRes.shop_item_padding_bottom) +
                            res.getDimensionPixelSize(DimenRes.shop_search_top_bg_height);
                }
            }
        };
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // The manager is kept in a field because isScrolledDown reads it, so this must run before
        // any scroll callback.
        this.gridLayoutManager = new GridLayoutManager(getContext(),
                DeviceUtils.isPad(getContext()) ? 4 : 2);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        return gridLayoutManager;
    }

    @Override
    public int getPageLimit() {
        return DeviceUtils.isPad(getContext()) ? 20 : 10;
    }
}
