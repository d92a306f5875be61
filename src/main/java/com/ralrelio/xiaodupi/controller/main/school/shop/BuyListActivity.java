/*
 * Shows the user's purchase history as a paged, three-column grid of orders and keeps it in step
 * with order status changes posted on the EventBus. The inner BuyListHelper fetches pages from the
 * path returned by getRequestUrl and parses each JSON object into an Order. BuyListAdapter renders
 * that same item list. onEvent patches a matching order's status in place and refreshes the grid.
 * Tapping an order, or an order being marked received, opens a StateDialog keyed by the order id.
 * The listHelper field is set in createListPage, and both the adapter and onEvent read items
 * through it.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrelio.xiaodupi.controller.main.school.shop.view.ShopCommonItem;
import com.ralrelio.xiaodupi.controller.main.school.shop.view.StateDialog;
import com.ralrelio.xiaodupi.model.event.OrderUpdateEvent;
import com.ralrelio.xiaodupi.model.shop.Order;

import org.json.JSONObject;

import unnamed.AbstractListPage;
import unnamed.BaseListActivity;
import unnamed.ClickGuard;
import unnamed.DrawableRes;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import unnamed.IntegerRes;
import unnamed.LayoutIds;
import unnamed.RequestManager;

public class BuyListActivity extends BaseListActivity<Order> {

    /**
     * Set by createListPage and read by the adapter and onEvent, so the grid, the item count and
     * event updates all share one item list.
     */
    public AbstractListPage<Order> listHelper;

    @Override
    public AbstractListPage createListPage() {
        // The activity is passed twice: once as the context and once as the RequestStarter that
        // issues the page requests.
        listHelper = new BuyListHelper(this, this);
        return listHelper;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.activiy_order;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration must last as long as the activity; onDestroy below removes it so events
        // stop reaching a destroyed screen.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(final OrderUpdateEvent event) {

        boolean contains = false;

        // Linear scan by id that stops at the first match. If no loaded order has the event's id,
        // nothing changes and the grid is not refreshed.
        for (Order order : listHelper.getItems()) {
            if (order.id.equals(event.orderId)) {
                order.status = event.newState;
                contains = true;
                break;
            }
        }

        if (contains) {
            // A status change does not reorder or resize the list, so one full refresh is enough
            // to redraw the changed cell.
            listHelper.adapter.notifyDataSetChanged();
        }

        // 只有收货时才展示对话框
        if (!event.newState.equals("received")) {
            return;
        }

        StateDialog dialog = new StateDialog();
        // The dialog is keyed by the event's order id, so it still opens when that order is not
        // among the loaded pages.
        dialog.setChannelId(event.orderId);
        dialog.show(getSupportFragmentManager(), "StateDialog");
    }

    public int getTitleRes() {
        return DrawableRes.buy_history_title;
    }

    public String getRequestUrl() {
        return "xdpStore/getStoreBuyList";
    }

    public class BuyListHelper extends AbstractListPage<Order> {

        public BuyListHelper(Activity context, RequestManager.RequestStarter requestStarter) {
            super(context, requestStarter);
            // Page size and the empty top header are set in bindViews, so they take effect once
            // the list views are bound.
            setMode(2);
        }

        @Override
        public void bindViews(ViewGroup container) {
            super.bindViews(container);
            addEmptyHeader(getResources().getInteger(IntegerRes.paddingTop_2));
            // Uses the outer activity's getTitleRes, so the title image follows whatever that
            // method returns.
            titleImage.setBackgroundResource(getTitleRes());
            setPageSize(12);
        }

        @Override
        public void parseItem(JSONObject jsonObject, String itemKey) {
            // itemKey is ignored; every JSON object handed to this method is appended to the
            // shared item list as one Order.
            getItems().add(new Order(jsonObject));
        }

        @Override
        public String getRequestPath() {
            return getRequestUrl();
        }

        @Override
        public RecyclerView.LayoutManager createLayoutManager() {
            // Three columns; the items built in onCreateViewHolder are sized with 0.22f.
            return new GridLayoutManager(getApplicationContext(), 3);
        }

        @Override
        public RecyclerView.Adapter createAdapter() {
            return new BuyListAdapter();
        }
    }

    public class BuyListAdapter extends RecyclerView.Adapter<BuyListAdapter.BuyListViewHolder> {

        public class BuyListViewHolder extends RecyclerView.ViewHolder {

            public BuyListViewHolder(View itemView) {
                super(itemView);
            }
        }

        @Override
        public BuyListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ShopCommonItem shopCommonItem = new ShopCommonItem(getApplicationContext());
            shopCommonItem.setSize(0.22f);
            return new BuyListViewHolder(shopCommonItem);
        }

        @Override
        public void onBindViewHolder(BuyListViewHolder holder, final int position) {

            ShopCommonItem shopCommonItem = (ShopCommonItem) holder.itemView;
            // Each cell shows the order at its adapter position in the list that getItemCount
            // measures.
            shopCommonItem.setData(listHelper.getItems().get(position));
            shopCommonItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ClickGuard.onClick returning true means the tap is ignored, so repeated taps
                    // do not stack dialogs.
                    if (ClickGuard.onClick(v)) {
                        return;
                    }
                    StateDialog dialog = new StateDialog();
                    // The order is read again by position when the tap happens, not when the cell
                    // is bound.
                    dialog.setChannelId(listHelper.getItems().get(position).id);
                    dialog.show(getSupportFragmentManager(), "StateDialog");
                }
            });
        }

        @Override
        public int getItemCount() {
            return listHelper.getItems().size();
        }
    }
}
