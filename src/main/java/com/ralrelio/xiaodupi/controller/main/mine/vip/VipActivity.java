package com.ralrelio.xiaodupi.controller.main.mine.vip;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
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
import com.ralrelio.xiaodupi.model.vip.GetMemberPageInfoModel;
import com.ralrelio.xiaodupi.view.widget.VipNameView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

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
 * shows BuyVipSuccessDialog and the page again.
 */
@Route(path = "/chs/Vip")
public class VipActivity extends BaseActivity3 implements PayResultCallback, OrderCreatedListener {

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
    public GetMemberPageInfoModel pageInfo;
    /** The orders created here; a result for any other is ignored. */
    public final Map<String, String> pendingOrders = new HashMap<>();

    public static void start(Context context) {
        Intent intent = new Intent(context, VipActivity.class);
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
                        tvYearVipTime.setVisibility(pageInfo.isYearVip ? View.VISIBLE : View.GONE);
                        vip1Btn.setText(pageInfo.isVip ? "续费" : "开通会员");
                    }
                });
    }

    /** The membership chosen on the server's list, else its first. */
    public GetMemberPageInfoModel.MemberShop selectedShop() {
        if (pageInfo == null || pageInfo.memberShopList == null || pageInfo.memberShopList.isEmpty()) {
            return null;
        }
        for (GetMemberPageInfoModel.MemberShop shop : pageInfo.memberShopList) {
            if (shop.isSelected) {
                return shop;
            }
        }
        return pageInfo.memberShopList.get(0);
    }

    private void showUser() {
        UserInfo userInfo = UserUtils.INSTANCE.getUserInfo();
        if (userInfo == null) {
            return;
        }
        roundedAvatarView.bindUserInfo(userInfo);
        nickNameView.setUserName(userInfo);
        tvVipTime.setText(userInfo.isVip() ? "会员" + UserUtils.INSTANCE.getVipExpireDate() + "到期" : "未开通会员");
        tvYearVipTime.setVisibility(userInfo.isYearVip() ? View.VISIBLE : View.GONE);
        vip1Btn.setText(userInfo.isVip() ? "续费" : "开通会员");
    }

    public void buyVip() {
        GetMemberPageInfoModel.MemberShop shop = selectedShop();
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
        pendingOrders.put(orderId, "1");
    }

    @Override
    public void onPaySuccess(String orderId, JSONObject response) {
        if (pendingOrders.remove(orderId) == null) {
            return;
        }
        BuyVipSuccessDialog dialog = new BuyVipSuccessDialog(this);
        dialog.setContent("恭喜你成为会员");
        dialog.show(getSupportFragmentManager(), "BuyVipSuccessDialog");
        loadPageInfo();
    }

    @Override
    public void onPayFailure(String orderId, String error) {
    }

    public void clickReceiveBtn() {
        ToastHelper.INSTANCE.show(this, "暂无可领取的礼包");
    }

    public void clickReceiveSeasonBtn() {
        ToastHelper.INSTANCE.show(this, "暂无可领取的礼包");
    }

    public void clickBack() {
        finish();
    }
}
