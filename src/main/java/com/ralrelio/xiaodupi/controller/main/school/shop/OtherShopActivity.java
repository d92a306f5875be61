/*
 * Shows another user's shop, found by the channel id that ARouter injects from the "id" extra.
 * onCreate binds the views, injects that id and requests the shop data; on success, parseShopData
 * fills the shop, user, friend, emotion and product fields, and then bindShopViews renders them.
 * That order is required, because bindShopViews reads userInfo and shopInfo directly. The favorite
 * button posts the new state, flips isFavorite and flags MyShopActivity and ShopActivity through
 * their static markers. The more-option panel is toggled from the title bar's right button, from
 * request code 398 and after a favorite change.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.model.base.UserInfo;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.controller.main.school.shop.commodityManagement.CommodityAllActivity;
import com.ralrelio.xiaodupi.controller.main.school.shop.view.OtherShopHeader;
import com.ralrelio.xiaodupi.controller.main.school.shop.view.ShopCommonItem;
import com.ralrelio.xiaodupi.controller.main.school.shop.view.StateButton;
import com.ralrelio.xiaodupi.model.emoji.EmojiInfo;
import com.ralrelio.xiaodupi.model.shop.FriendInfo;
import com.ralrelio.xiaodupi.model.shop.ProductInfo;
import com.ralrelio.xiaodupi.model.shop.ShopInfo;
import com.ralrelio.xiaodupi.view.widget.VipNameView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.BaseActivity3;
import unnamed.PurchaseCallback;
import unnamed.ChatRouter;
import unnamed.ClickGuard;
import unnamed.CommodityNavigator;
import unnamed.DeviceUtils;
import unnamed.DrawableRes;
import unnamed.EventTracker;
import unnamed.JsonParser;
import unnamed.LayoutIds;
import unnamed.ProductAdapter;
import unnamed.RequestManager;
import unnamed.StringRes;
import unnamed.ToastHelper;

/**
 * Reached through the "/chs/OtherShop" route, which must carry the shop id as "id".
 */
@Route(path = "/chs/OtherShop")
public class OtherShopActivity extends BaseActivity3 {
    @BindView(4833)
    public ScaleButton allProductBtn;
    @BindView(4986)
    public ScaleButton btnCollect;
    @BindView(5023)
    public ScaleButton btnRecommend;
    @BindView(6012)
    public TextView noProductText;
    @BindView(6014)
    public TextView noRecommendProductText;
    @BindView(6106)
    public RecyclerView productList;
    @BindView(6177)
    public RecyclerView recommendProductList;
    @BindView(6276)
    public RelativeLayout rlMoreOption;
    @BindView(6480)
    public ScrollView scrollView;
    @BindView(7226)
    public OtherShopHeader otherShopHeader;
    /**
     * Written by OtherShopActivity$$ARouter$$Autowired during ARouter.inject in onCreate.
     */
    @Autowired(name = "id")
    public String channelId;
    public EmojiInfo emotionInfo;
    public FriendInfo friendInfo;
    public boolean hasItemRedDot;
    public boolean isFavorite;
    /**
     * Holds the state the next toggle applies, not the panel's current state. While it is false,
     * the next toggle shows the panel and sets it to true.
     */
    public boolean isMoreOptionHidden = false;
    public ShopInfo shopInfo;
    public UserInfo userInfo;
    /**
     * The same list objects are passed to the adapters in bindShopViews, and parseShopData has
     * already filled them by then.
     */
    public List<ProductInfo> products = new ArrayList<>();
    public List<ProductInfo> recommendProducts = new ArrayList<>();
    public boolean isTablet;

    /**
     * For example, the first call with the flag false makes the panel VISIBLE and sets the flag
     * true; the next call makes it GONE and sets it false again.
     */
    public final void toggleMoreOption() {
        rlMoreOption.setVisibility(isMoreOptionHidden? View.GONE:View.VISIBLE);
        isMoreOptionHidden = !isMoreOptionHidden;
    }

    public final void bindShopViews() {
        // Tablets get six columns and other devices three; both grids use the same count.
        GridLayoutManager productLayoutManager = new GridLayoutManager(this, isTablet? 6 : 3);
        productLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        productList.setLayoutManager(productLayoutManager);
        productList.setAdapter(createProductAdapter(products));
        GridLayoutManager shoppingLayoutManager = new GridLayoutManager(this, isTablet? 6 : 3);
        shoppingLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recommendProductList.setLayoutManager(shoppingLayoutManager);
        recommendProductList.setAdapter(createProductAdapter(recommendProducts));
        // Everything below assumes parseShopData has set userInfo and shopInfo.
        otherShopHeader.avatarView.bindUserInfo(userInfo);
        VipNameView vipNameView = otherShopHeader.nickName;
        boolean isVip = userInfo.isVip();
        UserInfo userInfo2 = userInfo;
        EventTracker.track(userInfo2.uid, userInfo2.nickName);
        vipNameView.setVipName(isVip, userInfo2.nickName);
        otherShopHeader.vipText.setText("LV." + userInfo.level);
        otherShopHeader.shopDescription.setText(shopInfo.description);
        otherShopHeader.viewShopGrade.setGoodAndBadComment(shopInfo.score);
        otherShopHeader.tvShopLevel.setText(StateButton.getShopLevelName(shopInfo.score));
        rightButton.setBackgroundResource(DrawableRes.sl_icon_gengduo);
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.onClick(v)) {
                    return;
                }
                toggleMoreOption();
            }
        });
        updateCollectText();
        // The all-products button is shown only when the response's is_item_red_dot flag was true.
        allProductBtn.setVisibility(hasItemRedDot? View.VISIBLE:View.GONE);
        updateEmptyTips();
        otherShopHeader.shopNameText.setText(shopInfo.name);
        // The scroll view is made visible here, only after every view has been filled.
        scrollView.setVisibility(View.VISIBLE);

        // The friend decoration shows only when friend_info parsed and its isFriend value is
        // exactly 1.
        if (friendInfo != null && friendInfo.getIsFriend() == 1) {
            otherShopHeader.ivFriendDecorate.setVisibility(View.VISIBLE);
        } else {
            otherShopHeader.ivFriendDecorate.setVisibility(View.GONE);
        }

        if (emotionInfo != null) {
            otherShopHeader.setEmotionStore(emotionInfo);
        }

    }

    public final void updateCollectText() {
        // The label shows the action opposite to the current state: the unfavorite text while
        // isFavorite is true, and the favorite text otherwise.
        btnCollect.setText(isFavorite? "取消收藏" : "收藏");
    }

    public final void updateEmptyTips() {
        // An empty list makes its "no products" text visible, and a non-empty list hides it but
        // keeps its space.
        noProductText.setVisibility(products.size() > 0? View.INVISIBLE : View.VISIBLE);
        noRecommendProductText.setVisibility(recommendProducts.size() > 0? View.INVISIBLE:View.VISIBLE);

    }

    /**
     * Both grids get the same settings: buying disabled, not selectable, and cell size 0.22.
     */
    public final ProductAdapter createProductAdapter(List<ProductInfo> authItems) {
        ProductAdapter adapter = new ProductAdapter(this, authItems, new ProductAdapter.BuyGoodsListener() {
            @Override
            public void onBuyClick(final View view, final ProductInfo productInfo) {
                // When the purchase callback fires, the tapped cell is redrawn with the same
                // ProductInfo. The cast assumes the adapter's cells are ShopCommonItem views.
                CommodityNavigator.showBuyGoodsFragment(getSupportFragmentManager(), productInfo.getId(), new PurchaseCallback() {
                    @Override
                    public void call() {
                        ((ShopCommonItem) view).setData(productInfo);
                    }
                });
            }
        });
        adapter.setBuyDisabled(true);
        adapter.setSelectable(false);
        adapter.setItemSize(0.22f);
        return adapter;
    }

    /**
     * Appends to products and recommendProducts without clearing them; onCreate calls this once,
     * on a successful response.
     */
    public final void parseShopData(JSONObject responseModel) {
        shopInfo = new ShopInfo(IModel.optJSONObject(responseModel, "store_info"));
        userInfo = new UserInfo(IModel.optJSONObject(responseModel, "user_info"));
        friendInfo = JsonParser.getInstance().fromJson(IModel.optJSONObject(responseModel, "friend_info").toString(), FriendInfo.class);
        JSONArray dataJSONArray = IModel.optJSONArray(responseModel, "item_list");
        for (int i = 0; i < dataJSONArray.length(); i++) {
            JSONObject itemModel = IModel.optJSONObject(dataJSONArray, i);
            ProductInfo productInfo = new ProductInfo(itemModel);
            products.add(productInfo);
        }
        dataJSONArray = IModel.optJSONArray(responseModel, "recommend_list");
        for (int i = 0; i < dataJSONArray.length(); i++) {
            JSONObject itemModel = IModel.optJSONObject(dataJSONArray, i);
            ProductInfo productInfo = new ProductInfo(itemModel);
            recommendProducts.add(productInfo);
        }
        isFavorite = IModel.optBoolean(responseModel, "is_favorite");
        hasItemRedDot = IModel.optBoolean(responseModel, "is_item_red_dot");

        // isNull is true for both a missing key and a JSON null, so emotionInfo stays null in
        // either case and bindShopViews then skips setEmotionStore.
        if (!responseModel.isNull("emotion_info")) {
            emotionInfo = JsonParser.getInstance().fromJson(responseModel.optJSONObject("emotion_info").toString(), EmojiInfo.class);
            // user_info is parsed again here only to copy its nickname onto emotionInfo.
            UserInfo userInfo = JsonParser.getInstance().fromJson(responseModel.optJSONObject("user_info").toString(), UserInfo.class);
            emotionInfo.setNickName(userInfo.nickName);
        }
    }

    @OnClick({4986})
    public void changeFavoriteState() {
        Map<String, Object> params = new HashMap<>();
        params.put("channel_id", channelId);
        // Sends the opposite of the current state: 0 to unfavorite when isFavorite is true, and 1
        // otherwise.
        int favoriteValue = this.isFavorite? 0 : 1;
        params.put("is_favorite", favoriteValue);
        request("xdpStore/saveFavoriteStore", params, null, true, true, new RequestManager.SuccessListener() {
            @Override
            public void onSuccess(Object object) {
                // The message is chosen before isFavorite flips, so it describes the action that
                // just succeeded.
                String msg = isFavorite? "已取消收藏" : getString(StringRes.collect_success);
                ToastHelper.INSTANCE.show(OtherShopActivity.this, msg);
                isFavorite = !isFavorite;
                updateCollectText();
                // Does the same step as toggleMoreOption: it applies the flag's state and then
                // inverts the flag.
                rlMoreOption.setVisibility(isMoreOptionHidden?View.GONE:View.VISIBLE);
                isMoreOptionHidden = !isMoreOptionHidden;

                MyShopActivity.markShopDirty();
                ShopActivity.markNeedRefresh();
            }
        });
    }

    @OnClick({4833})
    public void clickAllProduct() {
        Intent intent = new Intent(this, CommodityAllActivity.class);
        // CommodityAllActivity receives the same channel id under the extra name "shopId".
        intent.putExtra("shopId", channelId);
        startActivity(intent);
    }

    @OnClick({5023})
    public void clickRecommend() {
    }

    @OnClick({7103})
    public void clickUserLayout() {
        // userInfo is set only after the shop request succeeds.
        ChatRouter.open(this, userInfo.uid);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 398 toggles the panel; all other results are left to the base class.
        if (requestCode == 398) {
            toggleMoreOption();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(LayoutIds.activity_other_shop);
        super.onCreate(savedInstanceState);
        // Must follow setContentView, because the bindings look up views in the layout it sets.
        ButterKnife.bind(this);
        // Must run before the null check below, because it is what fills channelId.
        ARouter.getInstance().inject(this);
        isTablet = DeviceUtils.isTablet(this);
        // Without an id, no request is sent, so parseShopData and bindShopViews never run.
        if (channelId != null) {
            Map<String, Object> params = new HashMap<>();
            params.put("channel_id", channelId);
            request("xdpStore/getSoldStoreInfo", params, JSONObject.class, true, true, new RequestManager.SuccessListener() {
                @Override
                public void onSuccess(Object object) {
                    JSONObject response = (JSONObject) object;
                    parseShopData(response);
                    bindShopViews();
                }
            });
        }
    }
}
