/*
 * Builds the user's shop page from one "xdpStore/getStoreInfo" response. `parseData` fills four
 * lists, the buyer and store `ShopInfo`, the badge flags and the shop-creation conditions.
 * `updateViews` then binds these to the header and calls `setupLists`, which builds the adapters.
 * A fetch runs on create, and again on start or after a `StateDialog` closes whenever the static
 * `shopDirty` flag is set. The success callback clears that flag, so `parseData` must always run
 * before `updateViews`, because the header code dereferences `myShopInfo` and `storeInfo`.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.model.base.UserInfo;
import com.ralrelio.xiaodupi.R2;
import com.ralrelio.xiaodupi.controller.main.school.shop.commodityManagement.CommodityEditActivity;
import com.ralrelio.xiaodupi.controller.main.school.shop.commodityManagement.CommodityManagementActivity;
import com.ralrelio.xiaodupi.controller.main.school.shop.view.BuyStateItemView;
import com.ralrelio.xiaodupi.controller.main.school.shop.view.MyShopBaseHeader;
import com.ralrelio.xiaodupi.controller.main.school.shop.view.MyShopPhoneHeader;
import com.ralrelio.xiaodupi.controller.main.school.shop.view.MyShopTableHeader;
import com.ralrelio.xiaodupi.controller.main.school.shop.view.StateButton;
import com.ralrelio.xiaodupi.controller.main.school.shop.view.StateDialog;
import com.ralrelio.xiaodupi.model.shop.Order;
import com.ralrelio.xiaodupi.model.shop.ProductInfo;
import com.ralrelio.xiaodupi.model.shop.ShopInfo;
import com.ralrelio.xiaodupi.view.dialog.CommonTipsDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.BaseActivity3;
import com.chad.library.adapter.base.BaseQuickAdapter;
import unnamed.ClickGuard;
import unnamed.CollectShopAdapter;
import unnamed.CommodityNavigator;
import unnamed.DensityUtils;
import unnamed.DeviceUtils;
import unnamed.DimenRes;
import unnamed.DrawableRes;
import unnamed.ImageLoader;
import unnamed.LayoutIds;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import unnamed.ProductAdapter;
import unnamed.RequestManager;
import unnamed.ViewIds2;

@Route(path = "/chs/MyShop")
public class MyShopActivity extends BaseActivity3 implements StateDialog.DismissListener {

    /**
     * Set from "is_store"; when false, `updateViews` hides the product section, the sell history
     * row and the right button.
     */
    public boolean isStore = false;
    @BindView(R2.id.title_img) public ImageView titleImg;
    @BindView(R2.id.order_list) public RecyclerView orderListView;
    @BindView(R2.id.buy_list) public RecyclerView buyListView;
    @BindView(R2.id.product_list) public RecyclerView productListView;
    @BindView(R2.id.collect_list) public RecyclerView collectListView;
    @BindView(R2.id.order_badge) public ImageView orderBadge;
    @BindView(R2.id.buy_badge) public ImageView buyBadge;
    @BindView(R2.id.no_product_text) public TextView noProductText;
    @BindView(R2.id.no_collect_text) public TextView noCollectText;
    @BindView(R2.id.product_layout) public RelativeLayout productLayout;
    @BindView(R2.id.view_my_shop_header) public RelativeLayout myShopPhoneHeader;
    @BindView(R2.id.rl_history_sell) public RelativeLayout rlHistorySell;
    @BindView(R2.id.rl_history_buy) public RelativeLayout rlHistoryBuy;
    @BindView(R2.id.scroll_view) public ScrollView scrollView;
    @BindView(R2.id.rl_content) public RelativeLayout contentRL;

    /**
     * Each of these list objects lives as long as the activity and is emptied and refilled on
     * every parse. `StateAdapter` keeps a reference to the very list it is given.
     */
    public List<Order> orderList = new ArrayList<Order>();
    public List<Order> buyList = new ArrayList<Order>();
    public List<ShopInfo> favoriteList = new ArrayList<ShopInfo>();
    public List<ProductInfo> productList = new ArrayList<ProductInfo>();

    /**
     * `myShopInfo` comes from "user_rate_info" and `storeInfo` from "store_info". Both stay null
     * until the first successful response, and `setupLists` reads their scores.
     */
    public ShopInfo myShopInfo;
    public ShopInfo storeInfo;
    /**
     * These flags start false, so `updateBadges` in the first `onStart` hides both badges until
     * data arrives; later starts show the last parsed values.
     */
    public boolean orderRedDot = false;
    public boolean buyRedDot = false;

    /**
     * These four fields are parsed from the "condition" object. `createShopClick` reads
     * `qualified` and `createGold`, and `updateViews` shows the gold and both conditions.
     */
    public boolean qualified;
    public String createGold;
    public String condition1;
    public String condition2;

    /**
     * This is a tablet or phone header chosen once in `onCreate`; every header widget this
     * activity touches is reached through it.
     */
    public MyShopBaseHeader headerView;
    public boolean isTablet;

    /**
     * The flag is static, so a `markShopDirty` call reaches any instance. Only a successful fetch
     * clears it, so after a failed request the next `onStart` or dialog dismissal tries again.
     */
    public static boolean shopDirty = false;

    /**
     * Requests a refetch on the next `onStart` or `StateDialog` dismissal, without fetching right
     * away.
     */
    public static void markShopDirty() {
        shopDirty = true;
    }

    /**
     * Badges are refreshed on every start; the network fetch happens only when the shop has been
     * marked dirty.
     */
    @Override
    public void onStart() {
        super.onStart();
        updateBadges();
        if (shopDirty) {
            requestDataWhenResume();
        }
    }

    /**
     * Posts with no parameters and expects a `JSONObject`. On success the flag is cleared before
     * parsing, and the whole page is rebuilt from the new data.
     */
    public final void requestDataWhenResume() {
        requestData("xdpStore/getStoreInfo", null,
                JSONObject.class, true, true, new RequestManager.SuccessListener() {
                    @Override
                    public void onSuccess(Object response) {
                        shopDirty = false;
                        parseData(response);
                        updateViews();
                    }
                });
    }

    /**
     * Emptying all four lists first makes a second parse replace the entries instead of appending
     * duplicates.
     */
    public final void clearData() {
        orderList.clear();
        buyList.clear();
        favoriteList.clear();
        productList.clear();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The content view is set before the base `onCreate` runs, so the base class already sees
        // the layout.
        setContentView(LayoutIds.activity_my_shop);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        isTablet = DeviceUtils.isTablet(this);
        // Both header kinds go into the same container and share the `MyShopBaseHeader` fields
        // used below.
        headerView = isTablet ? new MyShopTableHeader(this) : new MyShopPhoneHeader(this);
        myShopPhoneHeader.addView(headerView);
        headerView.createShopBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When `ClickGuard` reports the click as handled, it is dropped and
                // `createShopClick` is not called.
                if (ClickGuard.onClick(v)) {
                    return;
                }
                createShopClick();
            }
        });
        // This is the first fetch; the views are filled only when its response arrives.
        requestDataWhenResume();
    }

    /**
     * Nested arrays are flattened in order. For example, an "item_list" with two containers whose
     * "result" arrays hold 2 and 3 products yields a `productList` of 5.
     */
    public final void parseData(Object response) {
        clearData();
        JSONObject data = (JSONObject) response;
        // These locals shadow the fields of the same name, which is why the adds go through
        // `this.`.
        JSONArray orderList = IModel.optJSONArray(data, "order_list");
        for (int i = 0;i < orderList.length();i++) {
            JSONObject orderData = IModel.optJSONObject(orderList, i);
            Order order = new Order(orderData);
            this.orderList.add(order);
        }

        JSONArray favoriteList = IModel.optJSONArray(data, "favorite_list");
        for (int i = 0;i < favoriteList.length();i++) {
            JSONObject favoriteData = IModel.optJSONObject(favoriteList, i);
            // Each favourite carries its shop and its owner separately; the two are merged into
            // one `ShopInfo` with `userInfo` attached.
            JSONObject favoriteStoreData = IModel.optJSONObject(favoriteData, "store_info");
            ShopInfo shopInfo = new ShopInfo(favoriteStoreData);
            JSONObject userInfoData = IModel.optJSONObject(favoriteData, "user_info");
            UserInfo userInfo = new UserInfo(userInfoData);
            shopInfo.userInfo = userInfo;
            this.favoriteList.add(shopInfo);
        }

        JSONArray buyList = IModel.optJSONArray(data, "buy_list");
        for (int i = 0;i < buyList.length();i++) {
            JSONObject buyData = IModel.optJSONObject(buyList, i);
            Order order = new Order(buyData);
            this.buyList.add(order);
        }

        JSONArray itemList = IModel.optJSONArray(data, "item_list");
        for (int i = 0;i < itemList.length();i++) {
            JSONObject itemContainer = IModel.optJSONObject(itemList, i);
            JSONArray itemData = IModel.optJSONArray(itemContainer, "result");
            for (int j = 0;j < itemData.length();j++) {
                JSONObject productData = IModel.optJSONObject(itemData, j);
                ProductInfo productInfo = new ProductInfo(productData);
                this.productList.add(productInfo);
            }
        }

        JSONObject myShop = IModel.optJSONObject(data, "user_rate_info");
        myShopInfo = new ShopInfo(myShop);

        JSONObject storeInfoData = IModel.optJSONObject(data, "store_info");
        storeInfo = new ShopInfo(storeInfoData);

        orderRedDot = IModel.optBoolean(data, "is_order_red_dot");
        buyRedDot = IModel.optBoolean(data, "is_buy_red_dot");
        isStore = IModel.optBoolean(data, "is_store");

        // The creation rules come from their own "condition" object; `createGold` is kept as a
        // string and inserted into text and an intent extra.
        JSONObject conditionData = IModel.optJSONObject(data, "condition");
        qualified = IModel.optBoolean(conditionData, "is_qualified");
        createGold = IModel.optString(conditionData, "gold");
        condition1 = IModel.optString(conditionData, "con1");
        condition2 = IModel.optString(conditionData, "con2");
    }

    /**
     * Reads only the parsed fields, so it must follow `parseData`. It ends in `setupLists`, which
     * rebuilds every adapter.
     */
    public void updateViews() {
        headerView.bindShopInfo(storeInfo, isStore);
        headerView.tvCreateShopGold.setText("需要" + createGold + "芝士条");
        // Phones break the two conditions onto two lines while tablets keep them on one, spaced
        // apart. For example, con1 "A" and con2 "B" on a phone give "①A\n②B".
        headerView.tvNewShopProvision.setText("①" + condition1 +
                (!isTablet ? "\n" : "             ") + "②" + condition2);

        productLayout.setVisibility(isStore ? View.VISIBLE : View.GONE);
        rlHistorySell.setVisibility(isStore ? View.VISIBLE : View.GONE);

        setupLists();

        // `rightButton` belongs to the base class; only store owners see it, with the promotion
        // background and a fixed 58×50dp size.
        rightButton.setVisibility(isStore ? View.VISIBLE : View.GONE);
        if (isStore) {
            rightButton.setBackgroundResource(DrawableRes.syj_btn_xuanchuanxiaodian_normal);
            rightButton.getLayoutParams().width = (int) getResources().getDimension(DimenRes.accurate_58dp);
            rightButton.getLayoutParams().height = (int) getResources().getDimension(DimenRes.accurate_50dp);
        }
    }

    /**
     * Makes new layout managers and adapters on each call, so every refresh shows the current list
     * contents. The product and favourite grids use 6 columns on a tablet and 3 on a phone. The
     * content is revealed only at the end.
     */
    public final void setupLists() {
        updateBadges();
        LinearLayoutManager orderLayout = new LinearLayoutManager(this);
        orderLayout.setOrientation(LinearLayoutManager.VERTICAL);
        orderListView.setLayoutManager(orderLayout);
        StateAdapter orderAdapter = new StateAdapter(orderList);
        orderAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                StateDialog stateDialog = new StateDialog();
                // `position` is the tag set in `onBindViewHolder`; `StateAdapter.onClick` passes
                // it on only when the list is not empty, so `get` has a real order.
                stateDialog.setChannelId(orderList.get(position).id);
                // Registering the activity makes `onDismissed` refetch if the dialog marked the
                // shop dirty.
                stateDialog.setDismissListener(MyShopActivity.this);
                stateDialog.show(getSupportFragmentManager(), "StateDialog");
            }
        });
        orderListView.setAdapter(orderAdapter);

        LinearLayoutManager buyLayout = new LinearLayoutManager(this);
        buyLayout.setOrientation(LinearLayoutManager.VERTICAL);
        buyListView.setLayoutManager(buyLayout);
        StateAdapter buyAdapter = new StateAdapter(buyList);
        buyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                StateDialog stateDialog = new StateDialog();
                stateDialog.setChannelId(buyList.get(position).id);
                stateDialog.show(getSupportFragmentManager(), "StateDialog");
                stateDialog.setDismissListener(MyShopActivity.this);
            }
        });
        buyListView.setAdapter(buyAdapter);

        // `GridLayoutManager` extends `LinearLayoutManager`, so it fits the declared type and
        // accepts the vertical orientation.
        LinearLayoutManager productLayout = new GridLayoutManager(this, isTablet ? 6 : 3);
        productLayout.setOrientation(LinearLayoutManager.VERTICAL);
        productListView.setLayoutManager(productLayout);
        ProductAdapter productAdapter = new ProductAdapter(this, productList);
        // Here products are shown for editing, not buying; tapping one opens
        // `CommodityEditActivity` with its id.
        productAdapter.setBuyable(false);
        productAdapter.setEditable(true);
        productAdapter.setItemRatio(0.22f);
        productAdapter.setBuyGoodsListener(new ProductAdapter.BuyGoodsListener() {
            @Override
            public void onGoodsClick(View v, ProductInfo productInfo) {
                Intent intent = new Intent(MyShopActivity.this, CommodityEditActivity.class);
                intent.putExtra("productId", productInfo.getId());
                startActivity(intent);
            }
        });
        productListView.setAdapter(productAdapter);

        LinearLayoutManager collectLayout = new GridLayoutManager(this, isTablet ? 6 : 3);
        collectLayout.setOrientation(LinearLayoutManager.VERTICAL);
        collectListView.setLayoutManager(collectLayout);
        CollectShopAdapter contactAdapter = new CollectShopAdapter(favoriteList, MyShopActivity.this);
        collectListView.setAdapter(contactAdapter);
        // A favourite's picture is the child that opens its shop (the adapter reports clicks of the ids added here).
        contactAdapter.addChildClickViewIds(ViewIds2.shop_img);
        contactAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (ClickGuard.onItemChildClick(adapter, view, position)) {
                    return;
                }
                // The position indexes `favoriteList` directly; the shop opens through the
                // "/chs/OtherShop" route with that shop's id.
                ShopInfo shopInfo = favoriteList.get(position);
                ARouter.getInstance().build("/chs/OtherShop").withString("id", shopInfo.id)
                        .navigation(MyShopActivity.this);
            }
        });
        // The buyer grade comes from the user's score and the shop grade from the store's score;
        // the level names are mapped from the same scores.
        headerView.viewMyCreditGrade.setGoodAndBadComment(myShopInfo.score);
        headerView.viewShopCreditGrade.setGoodAndBadComment(storeInfo.score);
        headerView.tvMyCreditLevel.setText(StateButton.getBuyerLevelName(myShopInfo.score));
        headerView.tvShopCreditLevel.setText(StateButton.getShopLevelName(storeInfo.score));

        updateEmptyHints();

        headerView.comeInText.setText(String.valueOf(storeInfo.saleGold));

        // The custom-cover marker shows only when `CommodityNavigator` reports the icon as not a
        // store image.
        headerView.storeCoverCustomIV.setVisibility(
                CommodityNavigator.isNotStoreImage(storeInfo.icon) ? View.VISIBLE : View.GONE);
        ImageLoader.with(this).load(storeInfo.icon).into(headerView.shopOutlookImg);
        // The corner radius is 2% of the screen size, taken as dp. For example, if `getScreenSize`
        // gives 500, the radius is 10dp, converted to pixels.
        headerView.shopOutlookImg.setCornerRadius(
                DensityUtils.dpToPx(this, (float) (0.02 * DeviceUtils.getScreenSize(this))));

        // Content and scroll view appear only after the first full bind, so no half-filled page is
        // shown.
        contentRL.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.VISIBLE);
    }

    public final void updateBadges() {
        // `INVISIBLE` rather than `GONE` keeps the badge's space, so the surrounding layout does
        // not shift when it toggles.
        orderBadge.setVisibility(orderRedDot ? View.VISIBLE : View.INVISIBLE);
        buyBadge.setVisibility(buyRedDot ? View.VISIBLE : View.INVISIBLE);
    }

    public final void updateEmptyHints() {
        // Each hint shows only when its list is empty.
        noProductText.setVisibility(productList.size() > 0 ? View.INVISIBLE : View.VISIBLE);
        noCollectText.setVisibility(favoriteList.size() > 0 ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * The dialog only signals that it closed; a fetch follows only if something set `shopDirty`
     * meanwhile.
     */
    @Override
    public void onDismissed() {
        if (shopDirty) {
            requestDataWhenResume();
        }
    }

    /**
     * The generated binding attaches these handlers through debounced listeners that also consult
     * `ClickGuard`.
     */
    @OnClick(R2.id.btn_sell_history)
    public void orderClick() {
        startActivity(new Intent(this, OrderListActivity.class));
    }

    @OnClick(R2.id.btn_buy_history)
    public void buyListClick() {
        startActivity(new Intent(this, BuyListActivity.class));
    }

    @OnClick(R2.id.manage_product_logo)
    public void clickManageProduct() {
        startActivity(new Intent(this, CommodityManagementActivity.class));
    }

    @OnClick(R2.id.right_btn)
    public void clickRecommend() {

    }
    /**
     * Qualified users go to `CreateShopActivity` with the gold cost under the key
     * "createStoreGlod", which the receiver must read by that exact name. Everyone else gets a tip
     * dialog whose only labelled button is the second one.
     */
    public final void createShopClick() {
        if (qualified) {
            Intent createShopIntent = new Intent(this, CreateShopActivity.class);
            createShopIntent.putExtra("createStoreGlod", createGold);
            startActivity(createShopIntent);
        } else {
            CommonTipsDialog.Builder builder = CommonTipsDialog.Builder.create(this);
            builder.setIconFlag(0);
            builder.setSubtitleVisible(false);
            builder.setSubtitle(null);
            builder.setMessage("暂未满足开小店标准～\n继续努力吧\\(^o^)/");
            builder.setButtonMode(1);
            builder.setFirstButtonText(null);
            builder.setSecondButtonText("知道了");
            builder.build().show();
        }
    }

    /**
     * Always shows at least one row: with no orders, it binds a single placeholder row. The
     * adapter itself is the click listener of every row and finds the position from the row's tag.
     */
    public class StateAdapter extends RecyclerView.Adapter<StateAdapter.StateViewHolder> implements View.OnClickListener {

        public List<Order> items;
        public OnItemClickListener clickListener;

        public StateAdapter(List<Order> items) {
            this.items = items;
        }

        @Override
        public void onClick(View view) {
            if (ClickGuard.onClick(view)) {
                return;
            }
            // On the placeholder row the list is empty, so the tap is ignored.
            if (clickListener != null && items.size() > 0) {
                clickListener.onItemClick((Integer) view.getTag());
            }
        }

        @Override
        public StateViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Rows are built with the application context, not the activity.
            BuyStateItemView view = new BuyStateItemView(getApplicationContext());
            view.setOnClickListener(this);
            return new StateViewHolder(view);
        }

        @Override
        public void onBindViewHolder(StateViewHolder buyViewHolder, int i) {
            // For the placeholder, a null order is passed together with the empty flag; the
            // first-row flag marks position 0.
            Order order = items.size() == 0 ? null : items.get(i);
            buyViewHolder.itemView.setTag(i);
            buyViewHolder.itemView.bindOrder(order, i == 0, items.size() == 0);
        }

        @Override
        public int getItemCount() {
            // Returns 1 for an empty list so that the placeholder row appears.
            return items.size() == 0 ? 1 : items.size();
        }

        public void setOnItemClickListener(OnItemClickListener listener) {
            clickListener = listener;
        }

        /**
         * Keeps the typed row view and its state button, looked up once per row.
         */
        public class StateViewHolder extends RecyclerView.ViewHolder {
            public BuyStateItemView itemView;
            public StateButton stateButton;

            public StateViewHolder(BuyStateItemView itemView) {
                super(itemView);
                this.itemView = itemView;
                stateButton = itemView.findViewById(ViewIds2.state_btn);
            }
        }
    }

    /**
     * Reports a row's adapter position to the activity's order and purchase click handlers.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
