/*
 * Lists the current user's own store products in a three-column grid, twelve per page. A button
 * opens CommodityAddActivity, and tapping an item opens the edit screen for that product. While
 * the activity exists it is registered on the default EventBus and keeps the loaded list in step
 * with other screens. An added product is inserted at the top, a deleted one (ProductItemModel) is
 * removed by id, an updated one is moved to the top, and a ReloadEvent refreshes the list. Every
 * change goes through productList's items followed by notifyDataChanged.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop.commodityManagement;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import com.ralrelio.component.base.model.IModel;
import com.ralrelio.xiaodupi.controller.main.school.shop.view.ShopCommonItem;
import com.ralrelio.xiaodupi.model.shop.ProductInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AbstractListPage;
import unnamed.BaseListActivity;
import unnamed.ClickGuard;
import unnamed.CommodityNavigator;
import unnamed.DrawableRes;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import unnamed.IntegerIds;
import unnamed.LayoutIds;
import unnamed.ProductAddedEvent;
import unnamed.ProductItemModel;
import unnamed.ProductUpdatedEvent;
import unnamed.ReloadEvent;
import unnamed.RequestManager;

public class CommodityManagementActivity extends BaseListActivity {

    /**
     * Created in createListHelper; the adapter and every event handler dereference it, so it is
     * null until that method has run.
     */
    public AbstractListPage<ProductInfo> productList;

    public class ManageListController extends AbstractListPage<ProductInfo> {

        public ManageListController(Activity activity, RequestManager.RequestStarter requestStarter) {
            super(activity, requestStarter);
            this.setMode(2);
        }

        @Override
        public void parseItem(JSONObject itemObj, String key) {
            // Appended in response order, so a list index equals the grid position.
            ProductInfo product = new ProductInfo(itemObj);
            this.getItems().add(product);
        }

        @Override
        public void bindViews(ViewGroup container) {
            super.bindViews(container);
            this.addEmptyHeader(CommodityManagementActivity.this.getResources().getInteger(IntegerIds.paddingTop_2));
            this.titleImage.setBackgroundResource(DrawableRes.commoditymanagement);
            this.setPageSize(12);
        }

        @Override
        public RecyclerView.Adapter createAdapter() {
            return new ManageAdapter();
        }

        @Override
        public RecyclerView.LayoutManager createLayoutManager() {
            return new GridLayoutManager(CommodityManagementActivity.this.getApplicationContext(), 3);
        }

        @Override
        public String getRequestPath() {
            return CommodityManagementActivity.this.getListUrl();
        }

        @Override
        public void parseResponse(Object response) {
            JSONObject resultObj = (JSONObject) response;
            String itemListKey = "item_list";
            // Unlike the full catalogue screen, this one reads item_list as a JSON array and hands
            // it to the base parser.
            JSONArray itemListArr = IModel.optJSONArray(resultObj, itemListKey);
            super.parseResponse(itemListArr);
        }
    }

    public class ManageAdapter extends RecyclerView.Adapter<ManageAdapter.ManageViewHolder> {

        public class ManageViewHolder extends RecyclerView.ViewHolder {

            public ManageViewHolder(View view) {
                super(view);
            }
        }

        @Override
        public ManageAdapter.ManageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ShopCommonItem item = new ShopCommonItem(CommodityManagementActivity.this.getApplicationContext());
            return new ManageAdapter.ManageViewHolder(item);
        }

        @Override
        public void onBindViewHolder(ManageAdapter.ManageViewHolder holder, final int position) {
            ShopCommonItem view = (ShopCommonItem) holder.itemView;
            view.setSize(0.22f);
            ProductInfo product = (ProductInfo) CommodityManagementActivity.getProductList(CommodityManagementActivity.this).getItems().get(position);
            view.setData(product);
            // position is captured as final at bind time. On click the product is looked up again
            // and its id is passed to the edit screen.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clickedView) {
                    if (ClickGuard.onClick(clickedView)) {
                        return;
                    }
                    ProductInfo product = (ProductInfo) CommodityManagementActivity.getProductList(CommodityManagementActivity.this).getItems().get(position);
                    String id = product.id;
                    CommodityNavigator.startCommodityEditActivity(CommodityManagementActivity.this, id);
                }
            });
        }

        @Override
        public int getItemCount() {
            return CommodityManagementActivity.getProductList(CommodityManagementActivity.this).getItems().size();
        }
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.activity_commodity_management;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered after super.onCreate and unregistered in onDestroy, so the subscribers only
        // run between those calls.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public AbstractListPage<ProductInfo> createListHelper() {
        this.productList = new ManageListController(this, this);
        return this.productList;
    }

    public String getListUrl() {
        return "xdpStore/getMyStoreItemList";
    }

    /**
     * Called by the binding for the add button; opens CommodityAddActivity with no extras.
     */
    @OnClick(value = 6871)
    public void editCommodity() {
        Intent intent = new Intent(this, CommodityAddActivity.class);
        this.startActivity(intent);
    }

    /**
     * EventBus tells these subscribers apart by parameter type. No threadMode is given, so each
     * handler runs on the thread that posted the event.
     */
    @Subscribe
    public void onEvent(ProductAddedEvent event) {
        ProductInfo product = event.getProduct();
        addProductToTop(product);
    }

    @Subscribe
    public void onEvent(ProductItemModel event) {
        ProductInfo product = event.getProduct();
        removeProduct(product);
    }

    @Subscribe
    public void onEvent(ProductUpdatedEvent event) {
        ProductInfo product = event.getProduct();
        moveProductToTop(product);
    }

    @Subscribe
    public void onEvent(ReloadEvent event) {
        reloadList();
    }

    public final void reloadList() {
        boolean reload = true;
        this.productList.refresh(reload);
    }

    public final void addProductToTop(ProductInfo product) {
        // Inserted at index 0 with no duplicate check, so a product already in the list would
        // appear twice.
        this.productList.getItems().add(0, product);
        this.productList.notifyDataChanged();
    }

    /**
     * Linear scan by id. The first item whose id equals the target's is removed and the grid is
     * notified; later duplicates are left, and with no match nothing changes. Example: ids [a, b,
     * c] with target b leave [a, c].
     */
    public final void removeProduct(ProductInfo target) {
        ArrayList<ProductInfo> items = this.productList.getItems();
        int i = 0;
        while (true) {
            int size = items.size();
            if (i >= size) {
                break;
            }
            ProductInfo product = this.productList.getItems().get(i);
            String id = product.getId();
            String targetId = target.getId();
            // getId() on each list item is dereferenced, so every loaded product needs a non-null
            // id.
            if (id.equals(targetId)) {
                this.productList.getItems().remove(i);
                this.productList.notifyDataChanged();
                return;
            }
            i = i + 1;
        }
    }

    /**
     * Uses the same scan as removeProduct, but the matching item is replaced by the event's object
     * at index 0. Example: ids [a, b, c] with target b give [b, a, c], where the first b now holds
     * the updated num and price. A product that is not in the loaded list is not added.
     */
    public final void moveProductToTop(ProductInfo target) {
        ArrayList<ProductInfo> items = this.productList.getItems();
        int i = 0;
        while (true) {
            // size is read on each pass, but the loop returns right after its only change to the
            // list.
            int size = items.size();
            if (i >= size) {
                break;
            }
            ProductInfo product = this.productList.getItems().get(i);
            String id = product.getId();
            String targetId = target.getId();
            if (id.equals(targetId)) {
                this.productList.getItems().remove(i);
                this.productList.getItems().add(0, target);
                this.productList.notifyDataChanged();
                return;
            }
            i = i + 1;
        }
    }

    /**
     * Static accessor used by the inner adapter and its click listener.
     */
    public static AbstractListPage getProductList(CommodityManagementActivity commodityManagementActivity) {
        return commodityManagementActivity.productList;
    }
}
