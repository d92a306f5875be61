/*
 * Shows the current user's shop orders in a three-column grid split into three status tabs, with a
 * red tip icon on each tab that has orders. The inner OrderListController loads pages from a
 * server path, sending the selected tab as the "table" parameter, and parses each JSON item into
 * an Order. OrderListAdapter draws those shared items, and tapping one opens a StateDialog for
 * that order. Switching tabs and receiving an OrderUpdateEvent both reload the list through
 * controller.refresh(true).
 */
package com.ralrelio.xiaodupi.controller.main.school.shop;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ralrelio.component.base.model.IModel;
import com.ralrelio.xiaodupi.controller.main.school.shop.view.ShopCommonItem;
import com.ralrelio.xiaodupi.controller.main.school.shop.view.StateDialog;
import com.ralrelio.xiaodupi.model.event.OrderUpdateEvent;
import com.ralrelio.xiaodupi.model.shop.Order;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import unnamed.AbstractListPage;
import unnamed.BaseListActivity;
import unnamed.ClickGuard;
import unnamed.DrawableRes;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import unnamed.LayoutIds;
import unnamed.RequestManager;
import unnamed.ViewIds2;

/**
 * The activity is its own tab listener, and it creates the list page that the base class drives.
 */
public class OrderListActivity extends BaseListActivity<Order> implements RadioGroup.OnCheckedChangeListener {

    /**
     * The three tip icons are shown or hidden in onAfterLoad from the per-status counts in each
     * response.
     */
    @BindView(ViewIds2.iv_rb_finished_tip)
    public ImageView ivRbFinishedTip;

    @BindView(ViewIds2.iv_rb_paid_tip)
    public ImageView ivRbPaidTip;

    @BindView(ViewIds2.iv_rb_sent_tip)
    public ImageView ivRbSentTip;


    @BindView(ViewIds2.rb_finished)
    public RadioButton rbFinished;

    @BindView(ViewIds2.rb_paid)
    public RadioButton rbPaid;

    @BindView(ViewIds2.rb_sent)
    public RadioButton rbSent;

    @BindView(ViewIds2.rg_tab)
    public RadioGroup rgTab;


    /**
     * Set in createListPage and used by the tab listener, the event handler and the adapter, all
     * of which need it to be non-null.
     */
    public AbstractListPage<Order> controller;

    /**
     * These values are sent to the server as the "table" parameter; the finished tab sends
     * "finish".
     */
    public static String paidTab = "paid";
    public static String sentTab = "sent";
    public static String finishedTab = "finish";

    /**
     * Starts as the paid tab, which matches the radio button checked in initViews.
     */
    public String currentTab = paidTab;

    @Override
    public int getLayoutId() {
        return LayoutIds.activity_order_list;
    }

    /**
     * Registers the tab listener before checking the paid button. Because currentTab is already
     * paidTab, that first check returns early and loads nothing.
     */
    public final void initViews() {
        rgTab.setOnCheckedChangeListener(this);
        rbPaid.setChecked(true);

        backButton.setBackgroundResource(DrawableRes.img_xiaozhishi_fanhui);

        // The cast assumes the back button sits in a RelativeLayout; clearing leftMargin moves it
        // flush to the left edge.
        RelativeLayout.LayoutParams leftLayoutParams = (RelativeLayout.LayoutParams) backButton.getLayoutParams();
        leftLayoutParams.leftMargin = 0;
        backButton.setLayoutParams(leftLayoutParams);
    }

    @Override
    public AbstractListPage<Order> createListPage() {
        // Kept in a field as well as returned, so the other handlers in this class can reach its
        // items and adapter.
        controller = new OrderListController(this, this);
        return controller;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each branch returns without reloading when the tab is already selected. For example,
        // tapping "sent" while on "paid" sets currentTab to "sent" and then refreshes, and an
        // unknown id is ignored.
        if (checkedId == ViewIds2.rb_paid) {
            if (currentTab.equals(paidTab))
                return;

            currentTab = paidTab;
        } else if (checkedId == ViewIds2.rb_sent) {
            if (currentTab.equals(sentTab))
                return;

            currentTab = sentTab;
        } else if (checkedId == ViewIds2.rb_finished) {
            if (currentTab.equals(finishedTab))
                return;

            currentTab = finishedTab;
        } else {
            return;
        }

        // The reload reads currentTab through buildParams, so the field must be updated before
        // this call.
        controller.refresh(true);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Paired with the unregister in onDestroy, so the bus stops delivering OrderUpdateEvent to
        // this activity once it is destroyed.
        EventBus.getDefault().register(this);

        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(final OrderUpdateEvent event) {
        // Updates only the first loaded order whose id matches, in place, so the grid shows the
        // new status at once. An order that is not loaded leaves changed false.
        List<Order> orders = controller.getItems();
        boolean changed = false;

        for (Order order : orders) {
            if (order.id.equals(event.orderId)) {
                order.status = event.newState;
                changed = true;
                break;
            }
        }

        if (changed) {
            controller.adapter.notifyDataSetChanged();
        }

        // A received order opens its state dialog
        switch (event.newState) {
            // Only the "received" state opens the dialog; every other state just updates and
            // reloads.
            case "received":
                StateDialog dialog = new StateDialog();
                dialog.setChannelId(event.orderId);
                dialog.show(getSupportFragmentManager(), "StateDialog");
                break;

            default:
                break;
        }

        // Reloads the current tab even when no loaded order matched the event.
        controller.refresh(true);
    }

    public String getOrderListUrl() {
        return "xdpStore/getNewStoreOrderList";
    }

    /**
     * Inner class, so it reads the activity's currentTab, tip icons and path when building
     * requests and handling responses.
     */
    public class OrderListController extends AbstractListPage<Order> {


        public OrderListController(Activity context, RequestManager.RequestStarter requestStarter) {
            super(context, requestStarter);
            setMode(2);
        }

        @Override
        public Map<String, Object> buildParams(long reqTimestamp) {
            Map<String, Object> params = new HashMap<>();
            // The parameter map holds only the tab token; reqTimestamp is not used.
            params.put("table", currentTab);

            return params;
        }

        /**
         * Uses INVISIBLE rather than GONE, so a hidden tip still keeps its space and the tab
         * layout does not shift.
         */
        public final void setViewVisible(View view, boolean visible) {
            view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }

        @Override
        public void bindViews(ViewGroup items) {
            super.bindViews(items);

            setPageSize(12);
        }

        @Override
        public void parseItem(JSONObject itemJSONModel, String className) {
            // Appends to the shared item list that the adapter reads. className is ignored.
            getItems().add(new Order(itemJSONModel));
        }

        @Override
        public String getRequestPath() {
            return getOrderListUrl();
        }

        @Override
        public void onAfterLoad(Object response) {
            super.onAfterLoad(response);
            JSONObject rootModel = (JSONObject) response;
            // The counts come from the root of the response, so every page load refreshes all
            // three tips. A count of 0 hides its tip, and any other value shows it.
            int notSentNum = IModel.optInt(rootModel, "not_sent_num");
            int sentNum = IModel.optInt(rootModel, "sent_num");
            int finishNum = IModel.optInt(rootModel, "finish_num");


            setViewVisible(ivRbPaidTip, notSentNum != 0);
            setViewVisible(ivRbSentTip, sentNum != 0);
            setViewVisible(ivRbFinishedTip, finishNum != 0);
        }

        @Override
        public RecyclerView.LayoutManager createLayoutManager() {
            // Three columns; this matches the 0.22 size given to each cell in onCreateViewHolder.
            return new GridLayoutManager(getApplicationContext(), 3);
        }

        @Override
        public RecyclerView.Adapter createAdapter() {
            return new OrderListAdapter();
        }
    }

    public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.OrderViewHolder> {

        @Override
        public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ShopCommonItem view = new ShopCommonItem(getApplicationContext());
            view.setSize(0.22f);

            return new OrderViewHolder(view);
        }

        @Override
        public void onBindViewHolder(OrderViewHolder holder, final int position) {
            ShopCommonItem item = (ShopCommonItem) holder.itemView;
            item.setData(controller.getItems().get(position));
            // position is fixed when the holder is bound, and the item is looked up from the
            // controller's list again when the click happens.
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // When ClickGuard.onClick reports true, the click is dropped and no dialog
                    // opens.
                    if (ClickGuard.onClick(view)) {
                        return;
                    }

                    StateDialog dialog = new StateDialog();
                    dialog.setChannelId(controller.getItems().get(position).id);
                    dialog.show(getSupportFragmentManager(), "StateDialog");
                }
            });
        }

        @Override
        public int getItemCount() {
            // The count comes straight from the controller's list, so it follows whatever
            // parseItem and refresh have put there.
            return controller.getItems().size();
        }

        public class OrderViewHolder extends RecyclerView.ViewHolder {
            public OrderViewHolder(View itemView) {
                super(itemView);
            }
        }
    }
}
