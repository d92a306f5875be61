/*
 * Shows the membership page: the user from local info, then the server's page info with the member
 * and yearly expiry and two one-line-text lists, one of the memberships on sale and one of the
 * chosen membership's rights. A tap on a sale row marks that MemberShop selected, and buyVip hands
 * the selected one to the pay module. Only results for orders this page created count; a success
 * shows BuyVipSuccessDialog and reloads. Receiving a monthly or season gift bag applies and shows
 * its awards, then reloads too.
 */
package com.ralrelio.xiaodupi.controller.main.mine.vip;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.ralrelio.component.base.model.base.UserInfo;
import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.widget.textView.MagicTextView;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrelio.xiaodupi.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralrelio.component.base.model.userPage.VipInfo;
import com.ralrelio.xiaodupi.model.AwardList;
import com.ralrelio.xiaodupi.model.AwardModel;
import com.ralrelio.xiaodupi.model.vip.GetMemberPageInfoModel;
import com.ralrelio.xiaodupi.view.Award.VipGiftPackAward;
import com.ralrelio.xiaodupi.view.widget.VipNameView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

import unnamed.BaseActivity3;
import unnamed.JsonParser;
import unnamed.OrderCreatedListener;
import unnamed.PayResultCallback;
import unnamed.PayService;
import unnamed.RequestManager;
import unnamed.ToastHelper;
import unnamed.UserUtils;

/**
 * The membership page (TinyCheese://chs/Vip): the user, whether and until when they are a member
 * and a yearly member, and the membership on sale, bought through the pay module. A paid order
 * shows BuyVipSuccessDialog and the page again, whose membership then reaches the user's own info. Its lists
 * show the memberships on sale (a tap chooses one) and the chosen one's rights; a member receives the gift bags.
 */
@Route(path = "/chs/Vip")
public class VipActivity extends BaseActivity3 implements PayResultCallback, OrderCreatedListener {

    /**
     * The page's views; the ones this code fills are read only after onCreate's ButterKnife.bind.
     */
    public ScaleButton btnDiscount;
    public RoundedAvatarView roundedAvatarView;
    public VipNameView nickNameView;
    public TextView tvVipTime;
    public TextView tvYearVipTime;
    public ScaleButton vip1Btn;
    public ScaleButton receivedBtn;
    public RecyclerView rvVipTypeList;
    public RecyclerView rvVipInterestList;
    public TextView interestTitle;
    public ImageView ivGift;
    public ImageView ivSeasonGift;
    public ScaleButton btnReceiveSeason;
    public ScaleButton btnBack;
    public TextView tvSeasonIntro;
    public TextView tvGiftLeftTime;
    public TextView tvGiftTitle;
    public TextView tvSeasonGift;
    public TextView tvSeasonGiftLeftTime;
    public View clDiscount;
    public TextView tvDiscountTitle;
    public TextView tvTips;
    public View clQuickReceived;
    public LottieAnimationView laBuy;
    public ScaleButton btnReceived;
    public ImageView ivSeasonTop;
    public View seasonGiftBg;
    public ImageView ivGiftTop;
    public View giftBg;
    public NestedScrollView scrollView;
    public ConstraintLayout networkErrorView;
    public ImageView ivMonthGift;
    public ImageView seasonIcon;
    public MagicTextView tvMonthGift;
    public MagicTextView tvSeasonGiftName;
    /**
     * Null until the first getMemberPageInfo answer; selectedShop and the gift clicks check for
     * that, and each reload replaces it.
     */
    public GetMemberPageInfoModel pageInfo;
    /** The orders created here; a result for any other is ignored. */
    public final Map<String, String> pendingOrders = new HashMap<>();
    /** The memberships on sale, and the rights of the one chosen. */
    public BaseQuickAdapter<GetMemberPageInfoModel.MemberShop, BaseViewHolder> typeAdapter;
    public BaseQuickAdapter<GetMemberPageInfoModel.Interest, BaseViewHolder> interestAdapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, VipActivity.class);
        // A context that is not an activity, such as the application, has no task to start into,
        // so Android requires FLAG_ACTIVITY_NEW_TASK there.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void open(Context context) {
        start(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_vip);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // A chosen row reads as a check mark, the name and the ¥ price: for a chosen shop named A
        // whose display price is 30, the row shows "✔ A ¥30".
        typeAdapter = textList(rvVipTypeList, shop -> (shop.isSelected ? "✔ " : "") + shop.name + " ¥" + shop.getDisplaySellPrice());
        typeAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The rows are the same MemberShop objects as pageInfo.memberShopList, so the marks
            // set here are what selectedShop finds. The reference compare leaves exactly the
            // tapped row selected.
            for (GetMemberPageInfoModel.MemberShop shop : typeAdapter.getData()) {
                shop.setSelected(shop == typeAdapter.getItem(position));
            }
            // The whole list rebinds because any row's check mark may have changed.
            typeAdapter.notifyDataSetChanged();
            showInterests();
        });
        interestAdapter = textList(rvVipInterestList, interest -> interest.name);
        // Local info fills the header at once; loadPageInfo then overwrites the expiry texts and
        // the button with the server's values.
        showUser();
        loadPageInfo();
    }

    public void loadPageInfo() {
        requestData("chsMember/getMemberPageInfo", new LinkedHashMap(), null, false, false,
                new RequestManager.SuccessListener() {
                    @Override
                    public void onSuccess(Object response) {
                        pageInfo = JsonParser.getInstance().fromJson(response.toString(), GetMemberPageInfoModel.class);
                        tvVipTime.setText(pageInfo.isVip ? "会员" + pageInfo.memberDatetime + "到期" : "未开通会员");
                        // The yearly line's text is set even while it is hidden, so it is ready if
                        // a later reload shows it.
                        tvYearVipTime.setVisibility(pageInfo.isYearVip ? View.VISIBLE : View.GONE);
                        tvYearVipTime.setText("年度会员" + pageInfo.yearMemberDatetime + "到期");
                        vip1Btn.setText(pageInfo.isVip ? "续费" : "开通会员");
                        // Each reload brings new MemberShop objects carrying the server's
                        // selection marks, so an earlier tap does not carry over.
                        typeAdapter.setList(pageInfo.memberShopList);
                        showInterests();
                        // the membership as the server keeps it reaches the user's own info
                        if (UserUtils.INSTANCE.getUserPageLiveData().getValue() != null) {
                            UserUtils.INSTANCE.updateVipInfo(new VipInfo(pageInfo.memberDatetime, pageInfo.yearMemberDatetime));
                        }
                    }
                });
    }

    /** The rights of the membership chosen. */
    private void showInterests() {
        GetMemberPageInfoModel.MemberShop shop = selectedShop();
        // With no shop, passing null clears the rights list.
        interestAdapter.setList(shop == null ? null : shop.interestList);
    }

    /** A row of the two lists: one line of text. */
    private static <T> BaseQuickAdapter<T, BaseViewHolder> textList(RecyclerView list, Function<T, String> text) {
        BaseQuickAdapter<T, BaseViewHolder> adapter = new BaseQuickAdapter<T, BaseViewHolder>(R.layout.item_vip_text) {
            @Override
            protected void convert(BaseViewHolder holder, T item) {
                holder.setText(R.id.tv_vip_text, text.apply(item));
            }
        };
        // Each list gets a vertical LinearLayoutManager and its adapter here, so callers supply
        // only the text for an item.
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        list.setAdapter(adapter);
        return adapter;
    }

    /** The membership chosen on the server's list, else its first. */
    public GetMemberPageInfoModel.MemberShop selectedShop() {
        // Null before page info arrives or when nothing is on sale; buyVip then returns and the
        // rights list is cleared.
        if (pageInfo == null || pageInfo.memberShopList == null || pageInfo.memberShopList.isEmpty()) {
            return null;
        }
        for (GetMemberPageInfoModel.MemberShop shop : pageInfo.memberShopList) {
            if (shop.isSelected) {
                return shop;
            }
        }
        // With no row marked, the first on the list counts as chosen: with three shops and no tap,
        // buying buys the first.
        return pageInfo.memberShopList.get(0);
    }

    private void showUser() {
        UserInfo userInfo = UserUtils.INSTANCE.getUserInfo();
        // Without local user info, the header keeps its layout values until loadPageInfo fills the
        // expiry texts.
        if (userInfo == null) {
            return;
        }
        roundedAvatarView.bindUserInfo(userInfo);
        nickNameView.setUserName(userInfo);
        tvVipTime.setText(userInfo.isVip() ? "会员" + UserUtils.INSTANCE.getVipExpireDate() + "到期" : "未开通会员");
        tvYearVipTime.setVisibility(userInfo.isYearVip() ? View.VISIBLE : View.GONE);
        if (userInfo.isYearVip()) {
            tvYearVipTime.setText("年度会员" + userInfo.vipInfo.getYearVipExpireDatetime() + "到期");
        }
        vip1Btn.setText(userInfo.isVip() ? "续费" : "开通会员");
    }

    /**
     * Opens the pay module's sheet for the selected shop, with the server's payment methods
     * serialized to JSON; this page hears both the order's creation and its result.
     */
    public void buyVip() {
        GetMemberPageInfoModel.MemberShop shop = selectedShop();
        // With nothing on sale, or page info not yet loaded, no pay sheet opens.
        if (shop == null) {
            return;
        }
        ((PayService) ARouter.getInstance().build("/moduleShare/PayService").navigation())
                .setPayModel(shop.generateDPPayModel())
                .setPaymentListJson(JsonParser.getInstance().toJson(pageInfo.paymentList))
                .setPayResultListener(this)
                .setOrderCreatedListener(this)
                .showIn(this);
    }

    @Override
    public void onOrderCreated(String orderId) {
        // Only the key matters: the map serves as a set of order ids, filled before any result for
        // that order can count.
        pendingOrders.put(orderId, "1");
    }

    @Override
    public void onPaySuccess(String orderId, JSONObject response) {
        // An order this page did not create, or one already handled, is ignored; removing it means
        // a repeated success for the same id shows no second dialog.
        if (pendingOrders.remove(orderId) == null) {
            return;
        }
        BuyVipSuccessDialog dialog = new BuyVipSuccessDialog(this);
        dialog.setContent("恭喜你成为会员");
        dialog.show(getSupportFragmentManager(), "BuyVipSuccessDialog");
        // The reload shows the new expiry and pushes it into the user's info.
        loadPageInfo();
    }

    @Override
    public void onPayFailure(String orderId, String error) {
    }

    public void clickReceiveBtn() {
        // Before page info loads, or without a monthly gift, giftId is null and receiveGift only
        // shows a toast.
        receiveGift(pageInfo == null || pageInfo.giftInfo == null ? null : pageInfo.giftInfo.giftId,
                pageInfo == null || pageInfo.giftInfo == null ? "" : pageInfo.giftInfo.name);
    }

    public void clickReceiveSeasonBtn() {
        // Same as clickReceiveBtn, for the season gift.
        receiveGift(pageInfo == null || pageInfo.seasonGiftInfo == null ? null : pageInfo.seasonGiftInfo.giftId,
                pageInfo == null || pageInfo.seasonGiftInfo == null ? "" : pageInfo.seasonGiftInfo.name);
    }

    /** Receives a members' gift bag, applies its awards (gold, diamonds) and shows them one by one (VipGiftPackAward). */
    private void receiveGift(String giftId, String name) {
        if (giftId == null) {
            ToastHelper.INSTANCE.show(this, "暂无可领取的礼包");
            return;
        }
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("gift_id", giftId);
        requestData("chsMember/receiveMemberGift", params, null, true, false, new RequestManager.SuccessListener() {
            @Override
            public void onSuccess(Object response) {
                AwardList awards = JsonParser.getInstance().fromJson(response.toString(), AwardList.class);
                // Every award is applied, but the pack shows only those in getVisibleAwardList.
                for (AwardModel award : awards.getAwardList()) {
                    award.handleAward();
                }
                VipGiftPackAward award = new VipGiftPackAward(VipActivity.this);
                award.setPackName(name);
                award.setAwardList(awards.getVisibleAwardList());
                award.show(getSupportFragmentManager(), "VipGiftPackAward");
                loadPageInfo();
            }
        });
    }

    public void clickBack() {
        finish();
    }
}
