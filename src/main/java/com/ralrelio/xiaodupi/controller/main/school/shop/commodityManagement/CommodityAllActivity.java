/*
 * Shows a shop's full product catalogue as a three-column grid, fetched twelve items per page.
 * createListHelper builds the inner list controller, which requests the store item list for the
 * shop id from the launching intent. It turns each returned JSON item into a ProductInfo and puts
 * the reported total into productNum. The adapter reads products from productList through the
 * static accessor, and each cell's click is handled by an ItemClickListener that holds the cell's
 * position.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop.commodityManagement;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ralrelio.component.base.model.IModel;
import com.ralrelio.xiaodupi.controller.main.school.shop.view.ShopCommonItem;
import com.ralrelio.xiaodupi.model.shop.ProductInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.AbstractListPage;
import unnamed.BaseListActivity;
import unnamed.DrawableRes;
import unnamed.IntegerIds;
import unnamed.LayoutIds;
import unnamed.RequestManager;

public class CommodityAllActivity extends BaseListActivity {

    @BindView(7007)
    public TextView productNum;
    /**
     * Holds the controller created in createListHelper; the adapter and ItemClickListener read
     * items through it, so it is null until that method has run.
     */
    public AbstractListPage<ProductInfo> productList;

    public class ProductListController extends AbstractListPage<ProductInfo> {

        public ProductListController(Activity activity, RequestManager.RequestStarter requestStarter) {
            super(activity, requestStarter);
            this.setMode(2);
        }

        @Override
        public Map<String, Object> buildParams(long offset) {
            // offset is not used, so every page request carries only channel_id, taken from the
            // intent's shopId extra; getStringExtra gives null if that extra is absent.
            String channel_id = CommodityAllActivity.this.getIntent().getStringExtra("shopId");
            Map<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("channel_id", channel_id);
            return paramsMap;
        }

        @Override
        public void parseItem(JSONObject itemObj, String key) {
            ProductInfo product = new ProductInfo(itemObj);
            // Items are appended in response order, so an index in getItems() matches the grid
            // cell position.
            this.getItems().add(product);
        }

        @Override
        public void bindViews(ViewGroup container) {
            super.bindViews(container);
            this.addEmptyHeader(CommodityAllActivity.this.getResources().getInteger(IntegerIds.paddingTop_2));
            this.titleImage.setBackgroundResource(DrawableRes.title_all_commodity);
            // Twelve items per request, which is four full rows of the three-column grid.
            this.setPageSize(12);
        }

        @Override
        public RecyclerView.Adapter createAdapter() {
            return new CommodityAllAdapter();
        }

        @Override
        public RecyclerView.LayoutManager createLayoutManager() {
            return new GridLayoutManager(CommodityAllActivity.this.getApplicationContext(), 3);
        }

        @Override
        public String getRequestPath() {
            return CommodityAllActivity.this.getListUrl();
        }

        @Override
        public void parseResponse(Object response) {
            JSONObject resultObj = (JSONObject) response;
            // The count sits in a nested num object whose num string goes straight into
            // productNum. Only the item_list object is handed to the base parseResponse.
            JSONObject numObj = IModel.optJSONObject(resultObj, "num");
            CommodityAllActivity.this.productNum.setText(IModel.optString(numObj, "num"));
            super.parseResponse(IModel.optJSONObject(resultObj, "item_list"));
        }
    }

    public class CommodityAllAdapter extends RecyclerView.Adapter<CommodityAllActivity.CommodityAllAdapter.ProductViewHolder> {

        public class ProductViewHolder extends RecyclerView.ViewHolder {

            public ProductViewHolder(View view) {
                super(view);
            }
        }

        @Override
        public CommodityAllActivity.CommodityAllAdapter.ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ShopCommonItem item = new ShopCommonItem(CommodityAllActivity.this.getApplicationContext());
            return new CommodityAllActivity.CommodityAllAdapter.ProductViewHolder(item);
        }

        @Override
        public void onBindViewHolder(CommodityAllActivity.CommodityAllAdapter.ProductViewHolder holder, int position) {
            ShopCommonItem view = (ShopCommonItem) holder.itemView;
            // Size, data and click listener are all set on every bind, because a holder can be
            // bound again for a different position.
            view.setSize(0.22f);
            ProductInfo product = (ProductInfo) CommodityAllActivity.getProductList(CommodityAllActivity.this).getItems().get(position);
            view.setData(product);
            // A new listener is made per bind and captures this position; ItemClickListener looks
            // the product up again at click time.
            view.setOnClickListener(new ItemClickListener(this, CommodityAllActivity.this, position, view));
        }

        @Override
        public int getItemCount() {
            // The count follows the controller's item list, which grows as pages are parsed.
            return CommodityAllActivity.getProductList(CommodityAllActivity.this).getItems().size();
        }
    }

    @Override
    public AbstractListPage<ProductInfo> createListHelper() {
        this.productList = new ProductListController(this, this);
        return this.productList;
    }

    public String getListUrl() {
        // Request path that getRequestPath returns for every page.
        return "xdpStore/getStoreItemList";
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.activity_commodity_all;
    }

    public static AbstractListPage getProductList(CommodityAllActivity commodityAllActivity) {
        return commodityAllActivity.productList;
    }
}
