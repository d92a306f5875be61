/*
 * Search tab for shops built on SearchBaseFragment. Results are parsed into ShopInfo objects kept
 * in shops, shown in a single vertical column by ShopAdapter and requested ten per page, with a
 * top gap before the first row. Buy taps on products inside a shop open the buy screen and reload
 * the tapped view once the purchase callback fires.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop.fragment;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrelio.xiaodupi.controller.main.school.shop.view.ShopCommonItem;
import com.ralrelio.xiaodupi.model.shop.ProductInfo;
import com.ralrelio.xiaodupi.model.shop.ShopInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import unnamed.CommodityNavigator;
import unnamed.DimenRes;
import unnamed.ProductAdapter;
import unnamed.ShopAdapter;
import unnamed.PurchaseCallback;

public class ShopSearchFragment extends SearchBaseFragment {

    public List<ShopInfo> shops = new ArrayList<>();
    public LinearLayoutManager linearLayoutManager;

    @Override
    public Object parseItem(JSONObject item) {
        return new ShopInfo(item);
    }

    @Override
    public boolean isScrolledDown() {
        // Scrolled down means the first visible position is past 0; while the list is moving down,
        // the base class then tells its callback to disable outer scrolling.
        return linearLayoutManager.findFirstVisibleItemPosition() > 0;
    }

    @Override
    public RecyclerView.Adapter<RecyclerView.ViewHolder> createAdapter() {
        return new ShopAdapter(shops, getContext(), new ProductAdapter.BuyGoodsListener() {
            @Override
            public void onBuyClick(final View view, final ProductInfo product) {
                // After the purchase callback fires, the same product is set again on the tapped
                // view, which must be a ShopCommonItem.
                CommodityNavigator.showBuyGoodsFragment(getFragmentManager(),
                        product.getId(), new PurchaseCallback() {
                            @Override
                            public void call() {
                                ((ShopCommonItem) view).setData(product);
                            }
                        });
            }
        });
    }

    @Override
    public List getItems() {
        return shops;
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                       RecyclerView.State state) {

                int pos = parent.getChildAdapterPosition(view);
                Resources res = view.getContext().getResources();

                // Only the first item gets a top offset, equal to the item bottom padding plus the
                // search top background height.
                if (pos == 0) {
                    outRect.top = res.getDimensionPixelSize(DimenRes.shop_item_padding_bottom) +
                            res.getDimensionPixelSize(DimenRes.shop_search_top_bg_height);
                }
            }
        };
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        //创建单列布局管理器
        this.linearLayoutManager = new LinearLayoutManager(getContext());
        // The manager is also kept in a field, because isScrolledDown reads it once the list is
        // built.
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        return linearLayoutManager;
    }

    @Override
    public int getPageLimit() {
        // Fixed at ten items per request on every device, unlike the product tab, which uses 20 on
        // tablets.
        return 10;
    }
}
