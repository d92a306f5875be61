/*
 * Runs the shop home screen: a header view on top of a list whose rows are title, product-row and
 * store entries, each held in a ShopParent and chosen by its type. onCreate binds the views,
 * registers with EventBus, builds the header and the ShopListController, resets the mall red dot
 * and loads the search hint. The first onStart, or a pull to refresh that resets storeListLoaded,
 * fetches xdpStore/getStoreList and rebuilds everything: header data, favourite shops and the
 * first page of list rows. Later starts refetch only the header and favourites, and only when the
 * static needRefresh flag has been set. Further pages come from the controller's paging, which
 * sends the search ids saved from the last response.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.model.base.UserInfo;
import com.ralrelio.xiaodupi.R2;
import com.ralrelio.xiaodupi.controller.main.school.shop.fragment.CollectionShopFragment;
import com.ralrelio.xiaodupi.controller.main.school.shop.view.NewShopItemView;
import com.ralrelio.xiaodupi.controller.main.school.shop.view.ShopCommonItem;
import com.ralrelio.xiaodupi.controller.main.school.shop.view.ShopHeaderView;
import com.ralrelio.xiaodupi.controller.main.school.shop.view.ShopItemView;
import com.ralrelio.xiaodupi.controller.main.school.shop.view.ShopTitleHeaderView;
import com.ralrelio.xiaodupi.model.mall.MallItemModel;
import com.ralrelio.xiaodupi.model.shop.ProductInfo;
import com.ralrelio.xiaodupi.model.shop.ShopFriendInfo;
import com.ralrelio.xiaodupi.model.shop.ShopInfo;
import com.ralrelio.xiaodupi.model.shop.ShopParent;
import com.ralrelio.xiaodupi.model.shop.ShopRecommendKeyWord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.BaseActivity3;
import unnamed.PurchaseCallback;
import unnamed.CommodityNavigator;
import unnamed.DeviceUtils;
import unnamed.DrawableRes;
import org.greenrobot.eventbus.EventBus;
import unnamed.JsonParser;
import unnamed.LayoutIds;
import unnamed.ClothesDetailListener;
import unnamed.PrefsUtil;
import unnamed.ProductAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import unnamed.RefreshableListPage;
import unnamed.RequestManager;
import unnamed.TaskRedDotManager;

@Route(path = "/chs/Shop")
public class ShopActivity extends BaseActivity3 implements ClothesDetailListener {

    /**
     * Set after the first full load succeeds. It is reset in onRefresh so that loadStoreList does
     * a full reload instead of the header-only refresh.
     */
    public boolean storeListLoaded = false;
    /**
     * Paging cursors read from the latest module list response and sent by buildParams to fetch
     * the next page. Each page overwrites them.
     */
    public long itemSearchId = 0;
    public long storeSearchId = 0;
    /**
     * 我新建的店铺信息
     */
    public boolean isStore = false;
    public String storeName;
    //货架
    public List<MallItemModel.WardrobesEntity> mallWardrobes;
    //可以收藏的店铺
    public ShopParent favoriteShopParent;
    @BindView(R2.id.tv_shop_search)
    public TextView tvShopSearch;
    /**
     * Created lazily the first time showCollectionFragment runs, then reused. bindFavoriteShops
     * pushes data to it only once it exists.
     */
    public CollectionShopFragment collectionFragment;
    public ShopHeaderView shopHeader;
    public ShopListController listController;
    /**
     * Static, so it is shared by every instance and can be set through markNeedRefresh without an
     * activity reference. After the first load, loadStoreList reads it on start and clears it only
     * when the partial refresh succeeds.
     */
    public static boolean needRefresh = false;

    public static void markNeedRefresh() {
        needRefresh = true;
    }

    /**
     * Requests the recommended keyword with empty params and shows its showAward text in the
     * search box. Nothing changes if parsing yields null or has no item. clickSearch later
     * forwards this text as the search keyword.
     */
    public void loadSearchKeyword() {
        Map<String, Object> params = new HashMap<>();
        sendRequest("xdpShop/getShopRecommendKeyWord", params, JSONObject.class, false, false, new RequestManager.SuccessListener() {
            @Override
            public void onSuccess(Object responseObject) {
                final JSONObject result = (JSONObject) responseObject;
                ShopRecommendKeyWord shopRecommendKeyWord = JsonParser.getInstance().fromJson(result.toString(), ShopRecommendKeyWord.class);
                if (shopRecommendKeyWord != null && shopRecommendKeyWord.getItem() != null) {
                    tvShopSearch.setText(shopRecommendKeyWord.getItem().getShowAward());
                }
            }
        });
    }

    /**
     * Sets the MALL red dot count to zero and notifies listeners with a set that holds only MALL.
     * It then stores the current time under "ClickMall", converted from milliseconds to seconds
     * and cast to int.
     */
    public final void trackMallClick() {
        Set<TaskRedDotManager.RedDotType> changeSet = new HashSet<>();
        changeSet.add(TaskRedDotManager.RedDotType.MALL);
        TaskRedDotManager.getInstance().setRedDotCount(TaskRedDotManager.RedDotType.MALL, 0);

        TaskRedDotManager.getInstance().notifyRedDotChanged(this, changeSet);
        PrefsUtil.saveValue(ShopActivity.this.getApplicationContext(), "ClickMall", (int) (System.currentTimeMillis() / 1000));
    }

    /**
     * Each favorite_list entry gives one ShopInfo, built from its store_info object, with userInfo
     * built from its user_info object. Response order is kept.
     */
    public final List<ShopInfo> parseFavoriteShops(JSONObject response) {
        List<ShopInfo> favoriteShops = new ArrayList<>();
        JSONArray favoriteList = IModel.optJSONArray(response, "favorite_list");
        for (int i = 0; i < favoriteList.length(); i++) {
            JSONObject favoriteItem = IModel.optJSONObject(favoriteList, i);
            JSONObject storeInfoResponse = IModel.optJSONObject(favoriteItem, "store_info");
            JSONObject userInfoResponse = IModel.optJSONObject(favoriteItem, "user_info");
            ShopInfo shopInfo = new ShopInfo(storeInfoResponse);
            shopInfo.userInfo = new UserInfo(userInfoResponse);
            favoriteShops.add(shopInfo);
        }
        return favoriteShops;
    }

    @Override
    public void onClickClothesDetail(List<MallItemModel.WardrobesEntity> wardrobes, String onSizeTableItemClick, String onTrackBasic) {

    }

    /**
     * Replaces favoriteShopParent with a new type 0 holder on every call. If the fragment does not
     * exist yet, showCollectionFragment later hands it the latest holder.
     */
    public final void bindFavoriteShops(JSONObject response) {
        List<ShopInfo> favoriteShops = parseFavoriteShops(response);
        favoriteShopParent = new ShopParent(0);
        favoriteShopParent.setFavoriteShops(favoriteShops);
        if (collectionFragment != null) {
            collectionFragment.bindShopData(favoriteShopParent);
        }
    }

    /**
     * Reads the store flags and name, at most 4 or 6 wardrobes, and one ShopFriendInfo per
     * friend_list entry. All of this goes to the header in a single setHeaderData call.
     */
    public final void bindStoreInfo(JSONObject response) {
        isStore = IModel.optBoolean(response, "is_store");
        storeName = IModel.optString(response, "store_name");
        JSONObject mallListResponse = IModel.optJSONObject(response, "mall_list");
        mallWardrobes = parseWardrobes(mallListResponse);
        List<ShopFriendInfo> friendInfos = new ArrayList<>();
        JSONArray friendList = IModel.optJSONArray(response, "friend_list");
        for (int i = 0; i < friendList.length(); i++) {
            JSONObject friendItem = IModel.optJSONObject(friendList, i);
            ShopFriendInfo friendInfo = new ShopFriendInfo(friendItem);
            friendInfos.add(friendInfo);
        }
        boolean newOrder = IModel.optBoolean(response, "is_new_order");
        boolean newBuy = IModel.optBoolean(response, "is_new_buy");
        shopHeader.setHeaderData(isStore, mallWardrobes, storeName, friendInfos, newOrder, newBuy);
    }

    @OnClick(R2.id.rl_search)
    public void clickSearch() {
        //点击搜索
        Intent intent = new Intent(this, ShopSearchActivity.class);
        // The keyword extra is added only when the search box has text. An empty box opens the
        // search screen with no preset keyword.
        if (!TextUtils.isEmpty(tvShopSearch.getText().toString())) {
            intent.putExtra("extra_search_key_word", tvShopSearch.getText().toString());
        }
        startActivity(intent);
    }

    /**
     * Parses every entry of mall_list.result, then trims from the end so the first entries stay. A
     * phone keeps at most 4 and a tablet at most 6; for example, 9 entries on a phone leave
     * entries 0 to 3.
     */
    public final List<MallItemModel.WardrobesEntity> parseWardrobes(JSONObject mallListResponse) {
        JSONArray shopResult = IModel.optJSONArray(mallListResponse, "result");
        List<MallItemModel.WardrobesEntity> shopList = new ArrayList<>();
        for (int i = 0; i < shopResult.length(); i++) {
            JSONObject shopObj = IModel.optJSONObject(shopResult, i);
            MallItemModel.WardrobesEntity wardrobesEntity;
            wardrobesEntity = JsonParser.getInstance().fromJson(shopObj.toString(), MallItemModel.WardrobesEntity.class);
            shopList.add(wardrobesEntity);
        }
        if (!DeviceUtils.isTablet(this) && shopList.size() > 4) {
            while (shopList.size() > 4) {
                shopList.remove(shopList.size() - 1);
            }
        } else if (DeviceUtils.isTablet(this) && shopList.size() > 6) {
            while (shopList.size() > 6) {
                shopList.remove(shopList.size() - 1);
            }
        }
        return shopList;
    }

    /**
     * Appends one page of rows to the list; it never replaces rows. The type 3 title row is added
     * only when items is empty, so only the first page after a clear gets it. Products come first,
     * grouped into rows, and then one row for each store.
     */
    public final void bindModuleList(JSONObject response) {
        if (listController.items.size() == 0) {
            ShopParent headItem = new ShopParent(3);
            listController.items.add(headItem);
        }
        JSONObject itemList = IModel.optJSONObject(response, "item_list");
        JSONObject pages = IModel.optJSONObject(itemList, "pages");
        itemSearchId = IModel.optLong(pages, "search_id");
        boolean itemFinish = IModel.optBoolean(pages, "is_finish");
        JSONArray hotProduct = IModel.optJSONArray(itemList, "result");
        // The number of products per row: 2 on a phone, 4 on a tablet.
        int tempRowNum = 2;
        if (DeviceUtils.isTablet(this)) {
            tempRowNum = 4;
        }
        List<List<ProductInfo>> productInfos = new ArrayList<>();
        List<ProductInfo> products = new ArrayList<>();
        for (int i = 0; i < hotProduct.length(); i++) {
            JSONObject productObj = IModel.optJSONObject(hotProduct, i);
            ProductInfo product = new ProductInfo(productObj);
            products.add(product);
            // Closes a row each time tempRowNum products have gathered. For example, 5 products on
            // a phone give rows [0,1] and [2,3], and product 4 is left for the partial-row step
            // below.
            if ((i + 1) % tempRowNum == 0) {
                List<ProductInfo> tempProduct = new ArrayList<>();
                // The row is copied before products is cleared, because the same buffer is reused
                // for the next row.
                tempProduct.addAll(products);
                productInfos.add(tempProduct);
                products.clear();
            }
        }
        // Adds the last, partly filled row, so no product is dropped when the count is not a
        // multiple of tempRowNum.
        if (products.size() > 0) {
            productInfos.add(products);
        }
        if (productInfos.size() > 0) {
            for (int i = 0; i < productInfos.size(); i++) {
                ShopParent shopItem = new ShopParent(2);
                shopItem.setHotProducts(productInfos.get(i));
                listController.items.add(shopItem);
            }
        }

        JSONObject storeList = IModel.optJSONObject(response, "store_list");
        JSONObject pagesStore = IModel.optJSONObject(storeList, "pages");
        storeSearchId = IModel.optLong(pagesStore, "search_id");
        boolean storeFinish = IModel.optBoolean(pagesStore, "is_finish");
        JSONArray hotShop = IModel.optJSONArray(storeList, "result");
        for (int i = 0; i < hotShop.length(); i++) {
            JSONObject storeObj = IModel.optJSONObject(hotShop, i);
            ShopParent shopItem = new ShopParent(1);
            ShopInfo hotShopInfo = new ShopInfo(storeObj);
            shopItem.setHotShop(hotShopInfo);
            listController.items.add(shopItem);
        }

        // Passes true when either the product list or the store list reports is_finish.
        listController.updateLoadMoreState(itemFinish || storeFinish);
    }

    /**
     * Does a full load when nothing has loaded yet. Otherwise it does a header-and-favourites
     * refresh, and only if needRefresh is set; in every other case it does nothing.
     */
    public final void loadStoreList(boolean isRefresh) {
        if (!storeListLoaded) {
            sendRequest("xdpStore/getStoreList", null, JSONObject.class, false, false, new RequestManager.SuccessListener() {
                @Override
                public void onSuccess(Object responseObject) {
                    // Items are cleared first, so a full reload starts from an empty list and
                    // bindModuleList adds the title row again. This clears the list directly, so
                    // type 0 entries are not kept as they are in clearItems.
                    listController.items.clear();
                    final JSONObject response = (JSONObject) responseObject;

                    bindStoreInfo(response);
                    bindFavoriteShops(response);

                    JSONObject moduleList = IModel.optJSONObject(response, "module_list");
                    bindModuleList(moduleList);

                    listController.notifyAdapterChanged();
                    storeListLoaded = true;
                    // A pull-to-refresh load must end the refresh indicator. A load from onStart
                    // calls onShow on the controller instead.
                    if (isRefresh) {
                        listController.refreshList.onRefreshComplete();
                    } else {
                        listController.onShow();
                    }
                }
            });
        } else if (needRefresh) {
            // The existing list rows are left as they are. needRefresh is cleared only in the
            // success callback, so it stays set if no success arrives and the next onStart tries
            // again.
            sendRequest("xdpStore/getStoreList", null, JSONObject.class, false, false, new RequestManager.SuccessListener() {
                @Override
                public void onSuccess(Object responseObject) {
                    final JSONObject response = (JSONObject) responseObject;

                    bindStoreInfo(response);
                    bindFavoriteShops(response);

                    listController.notifyAdapterChanged();
                    needRefresh = false;
                }
            });
        }
    }

    /**
     * Sets the top margin, shows the fragment, then hands it the current favourites holder. That
     * holder is null until the first store list response has been bound.
     */
    public void showCollectionFragment(int topMargin) {
        if (collectionFragment == null) {
            collectionFragment = new CollectionShopFragment();
        }
        collectionFragment.setTopMargin(topMargin);
        collectionFragment.show(getSupportFragmentManager(), "CollectionShopFragment");
        collectionFragment.setShopParent(favoriteShopParent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(LayoutIds.activity_shop);
        super.onCreate(savedInstanceState);
        // Binding happens after setContentView, because the @BindView and @OnClick targets must
        // already exist in the layout.
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so the registration lasts for the
        // activity's whole lifetime.
        EventBus.getDefault().register(this);
        shopHeader = new ShopHeaderView(this);
        shopHeader.setShopHeaderListener(new ShopHeaderView.ShopHeaderListener() {
            @Override
            public void onHeaderReady() {

            }

            @Override
            public void onCollectionBtnClick(int topMargin) {
                //显示我收藏的店铺
                showCollectionFragment(topMargin);
            }
        });
        backButton.setBackgroundResource(DrawableRes.img_xiaozhishi_fanhui);
        shopHeader.setOnClickClothesDetailListener(this);
        // The activity is passed both as the Activity and as the RequestStarter that makes the
        // paging requests. initViews adds shopHeader as the list header, and the first notify
        // shows an empty list.
        listController = new ShopListController(this, this);
        ViewGroup viewGroup = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
        listController.initViews(viewGroup);
        listController.notifyAdapterChanged();

        trackMallClick();
        loadSearchKeyword();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start. The first call does the full load, and later calls act only if
        // needRefresh is set.
        loadStoreList(false);
    }

    @Override
    public void onStop() {
        super.onStop();
        listController.disableRefresh();
    }

    /**
     * Paged list of ShopParent rows. The first page comes from the activity's full load, and the
     * following pages come from getStoreModuleList through onDataParsed.
     */
    public class ShopListController extends RefreshableListPage<ShopParent> {

        public ShopListController(Activity activity, RequestManager.RequestStarter manager) {
            super(activity, manager);
        }

        @Override
        public Map<String, Object> buildParams(long timestamp) {
            Map<String, Object> params = new HashMap<>();
            params.put("search_store_id", storeSearchId);
            params.put("search_item_id", itemSearchId);
            return params;
        }

        @Override
        public String getRequestUrl() {
            return "xdpStore/getStoreModuleList";
        }

        @Override
        public ItemAdapter createAdapter() {
            return new ShopListAdapter();
        }

        @Override
        public void clearItems() {
            List<ShopParent> removeList = new ArrayList<>();
            for (ShopParent shopParent : items) {
                if (shopParent.type != 0) {
                    removeList.add(shopParent);
                }
            }
            items.removeAll(removeList);
        }

        @Override
        public void initViews(ViewGroup parent) {
            super.initViews(parent);
            listView.addHeaderView(shopHeader);
            setRequestType(2);
        }

        @Override
        public void onRefresh(PullToRefreshBase container) {
            storeListLoaded = false;
            loadStoreList(true);
        }

        @Override
        public void parseItem(JSONObject response, String traceId) {

        }

        @Override
        public void onDataParsed(Object responseObject) {
            final JSONObject response = (JSONObject) responseObject;
            JSONObject moduleList = IModel.optJSONObject(response, "module_list");
            bindModuleList(moduleList);
        }

        public class ShopListAdapter extends ItemAdapter implements ProductAdapter.BuyGoodsListener {

            @Override
            public int getViewTypeCount() {
                return 4;
            }

            @Override
            public int getItemViewType(int position) {
                return items.get(position).type;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = convertView;
                ShopParent shopParent = items.get(position);
                switch (shopParent.type) {
                    case 1:
                        if (v == null) {
                            v = new ShopItemView(ShopActivity.this);
                        }
                        ShopItemView shopItemView = (ShopItemView) v;
                        // The adapter itself is passed as the buy listener, so a purchase from a
                        // store row also goes to onBuyGoods.
                        shopItemView.bindData(shopParent.getHotShop(), this);
                        break;
                    case 2:
                        if (v == null) {
                            v = new NewShopItemView(ShopActivity.this);
                        }
                        NewShopItemView newShopItemView = (NewShopItemView) v;
                        newShopItemView.setBuyGoodsListener(this);
                        newShopItemView.setData(shopParent);
                        break;
                    case 3:
                        if (v == null) {
                            // The title row is created once and gets no data, so a recycled title
                            // view is returned unchanged.
                            v = new ShopTitleHeaderView(ShopActivity.this);
                        }
                        break;
                }
                return v;
            }

            @Override
            public void onBuyGoods(View v, ProductInfo product) {
                // Opens the buy sheet for the product's id. When the purchase callback runs, it
                // rebinds the tapped view with the same product, so that view must be a
                // ShopCommonItem.
                CommodityNavigator.showBuyGoodsFragment(getSupportFragmentManager(), product.getId(), new PurchaseCallback() {
                    @Override
                    public void call() {
                        ((ShopCommonItem) v).setData(product);//刷新界面
                    }
                });
            }
        }
    }
}
