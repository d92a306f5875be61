/*
 * Shows one shop order in a dialog and lets the viewer act on it, depending on the order status
 * and on whether they are the buyer. When the view is created, the dialog sizes its content. If a
 * channel id was set, it then fetches the order info, parses it into order, user, shop and comment
 * models, and binds the views. The two action buttons route by order.status to confirmation
 * dialogs or to a comment request. Each successful action posts an OrderUpdateEvent, shows a
 * toast, dismisses the dialog and marks both shop screens for refresh.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop.view;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrelio.component.base.fragment.BaseDialogFragment;
import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.model.base.UserInfo;
import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.component.base.widget.button.DPImgButton;
import com.ralrelio.xiaodupi.controller.SampleApplicationLike;
import com.ralrelio.xiaodupi.controller.main.school.shop.MyShopActivity;
import com.ralrelio.xiaodupi.controller.main.school.shop.ShopActivity;
import com.ralrelio.xiaodupi.model.event.OrderUpdateEvent;
import com.ralrelio.xiaodupi.model.shop.Order;
import com.ralrelio.xiaodupi.model.shop.OrderComments;
import com.ralrelio.xiaodupi.model.shop.ShopInfo;
import com.ralrelio.xiaodupi.view.dialog.CommonTipsDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.ChatRouter;
import unnamed.ColorRes;
import unnamed.DeviceUtils;
import unnamed.DrawableRes;
import org.greenrobot.eventbus.EventBus;
import unnamed.EventTracker;
import androidx.fragment.app.FragmentTransaction;
import unnamed.LayoutIds;
import unnamed.RequestManager;
import unnamed.TimeFormatter;
import unnamed.ToastHelper;
import unnamed.ViewDecorator;

public class StateDialog extends BaseDialogFragment {

    /**
     * 排版
     */
    @Override
    public int getLayoutRes() {
        return LayoutIds.dialog_state;
    }

    /**
     * Callback run from onDismiss after the base dismissal, so a host screen can react when this
     * dialog closes for any reason.
     */
    public interface DismissListener {
        void onDismissed();
    }

    @Override
    public boolean isClickToDismiss() {
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sizing runs before the request, so the width is set even when no channel id was given
        // and no data is loaded.
        updateContentLayout();
        if (channelId != null) {
            Map params = new HashMap<>();
            params.put("channel_id", channelId);
            // The response is cast to JSONObject in the listener, so the expected result type is
            // passed as JSONObject.class here.
            startRequest("xdpStore/getStoreOrderInfo", params, JSONObject.class, true, true, new RequestManager.SuccessListener() {
                @Override
                public void onSuccess(Object object) {
                    JSONObject orderDict = (JSONObject) object;
                    parseOrderInfo(orderDict);
                    // The response can arrive after the dialog is gone. The models are still
                    // parsed, but view binding is skipped when the fragment is no longer attached.
                    if (isAdded()) {
                        bindViews();
                    }
                }
            });
        }
    }

    /**
     * 头像控件
     */
    @BindView(4847)
    public RoundedAvatarView avatarView;
    /**
     * 内容控件
     */
    @BindView(5217)
    public RelativeLayout contentLayout;
    /**
     * Both action buttons get their text, visibility and styling per status in bindViews. Their
     * clicks are routed in clickLeft and clickRight by the same status strings.
     */
    @BindView(6223)
    public DPImgButton rightBtn;
    @BindView(5826)
    public DPImgButton leftBtn;

    @BindView(6635)
    public TextView statusTitle;
    @BindView(6504)
    public TextView statusTimeText;
    @BindView(6108)
    public TextView productNameText;
    @BindView(6026)
    public TextView productCountText;
    @BindView(6097)
    public TextView priceText;
    @BindView(6634)
    public TextView orderStateText;
    @BindView(6048)
    public TextView orderTimeText;
    @BindView(7104)
    public TextView userNameText;

    @BindView(6207)
    public ImageView reputationImg;


    @BindView(7099)
    public ImageView useCommentImg;
    @BindView(6042)
    public ImageView orderCommentImg;

    //评价
    @BindView(6043)
    public LinearLayout orderCommentLayout;
    @BindView(7100)
    public LinearLayout userCommentLayout;
    //状态时间layout【已付款时隐藏】
    @BindView(6503)
    public LinearLayout sendTimeLayout;



    //订单order
    public Order order;
    //订单评论OrderComments
    public OrderComments orderComments;
    //用户UserInfo
    public UserInfo userInfo;
    //是否是购买用户
    public boolean isBuyUser;
    //商店ShopInfo
    public ShopInfo shopInfo;


    /**
     * Filled from shopInfo.score in bindViews, together with the reputation level text below it.
     */
    @BindView(5426)
    public GradeView gradeView;
    @BindView(5504)
    public TextView reputationInfo;

    @OnClick(5177)
    public void close() {
        dismiss();
    }

    @OnClick(5174)
    public void clickLayout() {
        // A buyer opens the seller's shop page by shopInfo.id. A seller instead opens a chat with
        // the buyer's uid. The choice depends on isBuyUser from the loaded order info.
        if (isBuyUser) {
            ARouter.getInstance().build("/chs/OtherShop")
                    .withString("id",shopInfo.id)
                    .navigation(getContext());
        } else {
            ChatRouter.openChat(getActivity(), userInfo.uid);
        }
    }

    @OnClick(4847)
    public void clickAvatar() {
        // Unlike clickLayout, the avatar opens a chat with userInfo.uid for both roles.
        ChatRouter.openChat(getActivity(), userInfo.uid);
    }

    @OnClick(5826)
    public void clickLeft() {
        // Needs the order info to be loaded first. A null order or status would throw in this
        // string switch.
        String status = order.status;
        switch (status) {
            case "paid":
                // The state dialog closes first. The confirmation dialog then sends the cancel
                // request and handles the result.
                dismiss();
                showCancelDialog();
                break;
            case "sent":
                if (isBuyUser) {
                    // In the "sent" state only the buyer can report. For a seller this button is
                    // also invisible after bindViews.
                    showReportDialog();
                }
                break;
            // Every commented state sends -1 from the left button. Who may comment is enforced by
            // bindViews visibility: for example, in "buy_commented" the buyer's buttons are
            // invisible, so only the seller reaches this.
            case "received":
                //丢便便
                submitComment(-1);
                break;
            case "buy_commented":
                submitComment(-1);
                break;
            case "sell_commented":
                submitComment(-1);
                break;
        }
    }

    @OnClick(6223)
    public void clickRight() {
        String status = order.status;
        switch (status) {
            case "paid":
                // A buyer's right button is GONE on "paid", so only the seller can confirm
                // shipping here.
                if (!isBuyUser) {
                    dismiss();
                    showSendDialog();
                }
                break;
            case "sent":
                if (isBuyUser) {
                    dismiss();
                    showReceiveDialog();
                }
                break;
            case "received":
                //送星星或送花花
                submitComment(1);
                break;
            case "buy_commented":
                submitComment(1);
                break;
            case "sell_commented":
                submitComment(1);
                break;
        }
    }

    //-1 丢便便，1 送星星/送花花
    public final void submitComment(int type) {
        // The buyer rates the order and the seller rates the user, so the role picks the endpoint.
        // The type is sent as is_agree. The content string is used only for the success toast, and
        // it stays empty for any type other than -1 or 1.
        String commentPath = isBuyUser ? "xdpStore/saveOrderComment" : "xdpStore/saveUserComment";
        String content = "";
        switch (type) {
            case -1:
                content = isBuyUser ? "愤怒地往店家丢了一个便便" : "愤怒地朝买家扔了一个便便";
                break;
            case 1:
                content = isBuyUser ? "开心地为店主点亮一颗星星" : "开心地为买家送上一朵花花";
                break;
        }

        Map parameters = new HashMap<>();
        parameters.put("is_agree", type);
        // Uses the channelId field, while the send, receive and cancel requests take the channel
        // id from order.id through buildChannelParams.
        parameters.put("channel_id", channelId);
        final String finalContent = content;

        startRequest(commentPath, parameters, null, true, true, new RequestManager.SuccessListener() {
            @Override
            public void onSuccess(Object object) {
                // The posted status comes from the commenter's role, not from the current status.
                // For example, a seller commenting in "buy_commented" posts "sell_commented".
                EventBus.getDefault().post(new OrderUpdateEvent(channelId, isBuyUser ? "buy_commented" : "sell_commented"));
                ToastHelper.INSTANCE.show(SampleApplicationLike.getAppContext(), finalContent);
                dismiss();
                // Both shop screens are flagged so they reload their order data later, not
                // immediately.
                MyShopActivity.markShopDirty();
                ShopActivity.markNeedRefresh();
            }
        });
    }

    /**
     * Holds a single listener; each call to setDismissListener replaces it.
     */
    public DismissListener dismissListener2;

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener2 = dismissListener;
    }

    /**
     * Must be set before the view is created. If it is still null, onViewCreated sends no request
     * and the model fields stay unset.
     */
    public String channelId = null;

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public final void parseOrderInfo(JSONObject dict) {
        // Each section of the response is read separately and wrapped in its model. The
        // "user_rate_info" section feeds shopInfo, whose name, id, uid and score are used later.
        JSONObject orderInfo = IModel.optJSONObject(dict, "order_info");
        order = new Order(orderInfo);
        //userInfo
        JSONObject userInfoDict = IModel.optJSONObject(dict, "user_info");
        UserInfo user = new UserInfo(userInfoDict);
        this.userInfo = user;


        //是否是购买用户
        boolean buyUser = IModel.optBoolean(dict, "is_buy_user");
        // This flag decides almost every branch: the labels, the endpoints, the button visibility
        // and which comment images show.
        this.isBuyUser = buyUser;
        //ShopInfo
        JSONObject shopInfoDict = IModel.optJSONObject(dict, "user_rate_info");
        ShopInfo shop = new ShopInfo(shopInfoDict);
        this.shopInfo = shop;
        //orderComments
        JSONObject orderCommentsDict = IModel.optJSONObject(dict, "order_comment");
        OrderComments orderComments = new OrderComments(orderCommentsDict);
        this.orderComments = orderComments;

    }

    /**
     * Requires parseOrderInfo to have run, since every line reads order, userInfo, shopInfo or
     * orderComments.
     */
    public final void bindViews() {
        productNameText.setText(order.productInfo.name);
        productCountText.setText(order.num + "");
        priceText.setText(String.valueOf(order.productInfo.price));
        orderStateText.setText(StateButton.getStatusText(order, getContext()));
        orderStateText.setTextColor(Color.parseColor(StateButton.getStatusColor(order.status)));
        statusTitle.setText(StateButton.getTimeLabel(order));
        orderTimeText.setText(TimeFormatter.format(order.orderDate, true, false));
        statusTimeText.setText(TimeFormatter.format(order.statusDate, true, false));
        avatarView.bindUserInfo(userInfo);
        // A buyer sees the shop name and a seller sees the buyer's nickname. The shop is tracked
        // only when the viewer is the buyer.
        String name = isBuyUser ? shopInfo.name : this.userInfo.nickName;
        if (isBuyUser) {

            EventTracker.trackShopUser(shopInfo.uid,shopInfo.name);
        }
        userNameText.setText(name);
        int reputationImgValue = isBuyUser ? DrawableRes.shop_reputation : DrawableRes.buyer_reputation;
        reputationImg.setImageResource(reputationImgValue);
        //状态时间层
        sendTimeLayout.setVisibility(order.status.equals("paid") ? View.INVISIBLE : View.VISIBLE);
        // Set by the comment-capable states below. It switches both buttons into the comment
        // styling after the switch.
        boolean commentRight = false;
        String status = order.status;
        // A status not listed here leaves the button and comment-layout visibility as the layout
        // defines it.
        switch (status) {
            case "paid":
                //已付款：取消订单，确认发货
                leftBtn.setVisibility(View.VISIBLE);
                // On "paid" the buyer sees only the cancel button; the seller sees both cancel and
                // confirm-shipping.
                rightBtn.setVisibility(isBuyUser ? View.GONE : View.VISIBLE);
                //orderComment
                orderCommentLayout.setVisibility(View.GONE);
                //user_comment
                userCommentLayout.setVisibility(View.GONE);
                //写按钮字
                leftBtn.setText("取消订单");
                rightBtn.setText("确认发货");
                break;
            case "sent":
                //已发货：举报，确认收货
                leftBtn.setVisibility(isBuyUser ? View.VISIBLE : View.INVISIBLE);
                rightBtn.setVisibility(isBuyUser ? View.VISIBLE : View.INVISIBLE);
                //orderComment
                orderCommentLayout.setVisibility(View.GONE);
                //user_comment
                userCommentLayout.setVisibility(View.GONE);
                //写按钮字
                leftBtn.setText("举报");
                rightBtn.setText("确认收货");
                break;
            case "received":
                //已收货
                leftBtn.setVisibility(View.VISIBLE);
                rightBtn.setVisibility(View.VISIBLE);
                //orderComment
                orderCommentLayout.setVisibility(View.GONE);
                //user_comment
                userCommentLayout.setVisibility(View.GONE);
                // Both parties can still comment, so both buttons show and later get the comment
                // styling.
                commentRight = true;
                break;
            case "buy_commented":
                //买家评论
                leftBtn.setVisibility(isBuyUser ? View.INVISIBLE : View.VISIBLE);
                rightBtn.setVisibility(isBuyUser ? View.INVISIBLE : View.VISIBLE);
                //orderComment
                orderCommentLayout.setVisibility(View.VISIBLE);
                //user_comment
                userCommentLayout.setVisibility(View.GONE);

                // The buyer has already commented, so only the seller keeps buttons and comment
                // styling, and the buyer's order comment is shown.
                commentRight = !isBuyUser;
                break;
            case "sell_commented":
                //卖家评论买家
                leftBtn.setVisibility(isBuyUser ? View.VISIBLE : View.INVISIBLE);
                rightBtn.setVisibility(isBuyUser ? View.VISIBLE : View.INVISIBLE);
                //orderComment
                orderCommentLayout.setVisibility(View.GONE);
                //user_comment
                userCommentLayout.setVisibility(View.VISIBLE);

                // Mirror of "buy_commented": the seller has commented, so only the buyer keeps
                // buttons, and the seller's user comment is shown.
                commentRight = isBuyUser;
                break;
            // These states hide both buttons but leave the comment layouts as the layout defines
            // them, and set no button text.
            case "resolved":
            case "reported":
            case "canceled":
                //已处理、已举报、已取消
                leftBtn.setVisibility(View.INVISIBLE);
                rightBtn.setVisibility(View.INVISIBLE);
                break;
            case "finished":
                //交易完成
                leftBtn.setVisibility(View.INVISIBLE);
                rightBtn.setVisibility(View.INVISIBLE);
                //orderComment
                orderCommentLayout.setVisibility(View.VISIBLE);
                //user_comment
                userCommentLayout.setVisibility(View.VISIBLE);
                break;

        }
        // The image follows the same -1/1 scale that submitComment sends. The value -1 selects
        // xd_image_diubianbian and 1 selects xd_imgae_songhuahua, with the _temp variant when
        // DeviceUtils.isPad is true. Any other value leaves the layout's default image.
        if(userCommentLayout.getVisibility() == View.VISIBLE){
            if(orderComments.user_rate == -1){
                useCommentImg.setImageResource(DeviceUtils.isPad(getContext())? DrawableRes.xd_image_diubianbian_temp :DrawableRes.xd_image_diubianbian);
            }else if(orderComments.user_rate == 1){
                useCommentImg.setImageResource(DeviceUtils.isPad(getContext())?DrawableRes.xd_imgae_songhuahua_temp:DrawableRes.xd_imgae_songhuahua);
            }
        }
        // Same scale as above, read from orderComments.order. The value 1 selects
        // xd_mage_songxingxing instead of the flower image.
        if(orderCommentLayout.getVisibility() == View.VISIBLE){
            if(orderComments.order ==-1){
                orderCommentImg.setImageResource(DeviceUtils.isPad(getContext())?DrawableRes.xd_image_diubianbian_temp:DrawableRes.xd_image_diubianbian);
            }else if(orderComments.order == 1){
                orderCommentImg.setImageResource(DeviceUtils.isPad(getContext())?DrawableRes.xd_mage_songxingxing_temp:DrawableRes.xd_mage_songxingxing);
            }
        }

        // Both branches set icons, backgrounds and text colors, so the buttons never keep styling
        // from an earlier bind. The comment branch also replaces the texts set in the switch; the
        // other branch keeps them.
        if (commentRight) {
            leftBtn.setRightImgResId(DrawableRes.shop_egg);
            rightBtn.setRightImgResId(isBuyUser ? DrawableRes.shop_good_comment_logo : DrawableRes.shop_flower);
            leftBtn.setBackgroundResource(DrawableRes.order_commen_left_button_img);
            rightBtn.setBackgroundResource(DrawableRes.order_commen_right_button_img);
            leftBtn.setText("丢便便");
            rightBtn.setText(isBuyUser ? "送星星" : "送花花");
            leftBtn.setTextColor(Color.parseColor("#fdaa68"));
            rightBtn.setTextColor(Color.parseColor("#f77fad"));
        } else {
            leftBtn.resetRightImg();
            rightBtn.resetRightImg();
            leftBtn.setBackgroundResource(DrawableRes.btn_dahao_xiaoji);
            rightBtn.setBackgroundResource(DrawableRes.btn_dahao_jiji);
            leftBtn.setTextColor(Color.parseColor("#ffffff"));
            rightBtn.setTextColor(Color.parseColor("#f57e22"));
        }

        // One score drives both the grade view and the level name. The role decides whether it is
        // read as a shop level or a buyer level.
        gradeView.setGoodAndBadComment(shopInfo.score);

        reputationInfo.setText(isBuyUser?StateButton.getShopLevelName(shopInfo.score):StateButton.getBuyerLevelName(shopInfo.score));

        // getResources needs the fragment to be attached, so the color is applied only while it is
        // added.
        if(isAdded()){
            reputationInfo.setTextColor(isBuyUser?getResources().getColor(ColorRes.order_state_dialog_text_blue):getResources().getColor(ColorRes.order_state_dialog_text_yellow));

        }
    }

    //宽度为 手机占主屏幕的0.8，平板占0.5
    public final void updateContentLayout() {
        // Phones get 0.80 of the screen width and tablets 0.5. This uses DeviceUtils.isTablet,
        // while the comment images use DeviceUtils.isPad.
        if (!DeviceUtils.isTablet(getActivity()))
            ViewDecorator.setRatio(contentLayout, 0.80f, -1);//手机
        else
            ViewDecorator.setRatio(contentLayout, 0.5f, -1);//平板
    }


    public CommonTipsDialog sendTipsDialog;
    public CommonTipsDialog receiveTipsDialog;

    /**
     * Two-button confirmation. Only the "rightButton" click sends the ship request; any other
     * button just closes the tips dialog.
     */
    public final void showSendDialog() {
        CommonTipsDialog.Builder builder = CommonTipsDialog.Builder.create(getContext());
        builder.setIconFlag(0);
        builder.setSubtitleVisible(false);
        builder.setSubtitle((String) null);
        builder.setMessage("确定发货嘛?");
        builder.setButtonMode(2);
        builder.setFirstButtonText("取消");
        builder.setSecondButtonText("确定");
        builder.setListener(new CommonTipsDialog.OnButtonClickListener() {
            @Override
            public void onButtonClick(String btnType) {

                if (btnType.equals("rightButton")) {
                    startRequest("xdpStore/sentOrderStatus", buildChannelParams(), null, true, true, new RequestManager.SuccessListener() {
                        @Override
                        public void onSuccess(Object o) {
                            EventBus.getDefault().post(new OrderUpdateEvent(channelId, "sent"));
                            // The toast context comes from sendTipsDialog, which is assigned
                            // before the dialog is shown and so is set when this callback runs.
                            ToastHelper.INSTANCE.show(sendTipsDialog.getOwnerContext().getApplicationContext(), "发货成功");
                            dismiss();
                            MyShopActivity.markShopDirty();
                            ShopActivity.markNeedRefresh();
                        }
                    });

                }
            }
        });
        sendTipsDialog = builder.build();
        sendTipsDialog.show();
    }

    /**
     * Same two-button flow as showSendDialog, but it marks the order received. The dialog is kept
     * in receiveTipsDialog so the success toast can use its context.
     */
    public final void showReceiveDialog() {
        CommonTipsDialog.Builder builder = CommonTipsDialog.Builder.create(getContext());
        builder.setIconFlag(0);
        builder.setSubtitleVisible(false);
        builder.setSubtitle((String) null);
        builder.setMessage("确定收到货了嘛？为了避免引起芝士条严重损失，一定要在收到卖家发的货后，再确认收货啊！");
        builder.setButtonMode(2);
        builder.setFirstButtonText("取消");
        builder.setSecondButtonText("确定");
        builder.setListener(new CommonTipsDialog.OnButtonClickListener() {
            @Override
            public void onButtonClick(String btnType) {

                if (btnType.equals("rightButton")) {
                    startRequest("xdpStore/receivedOrderStatus", buildChannelParams(), null, true, true, new RequestManager.SuccessListener() {
                        @Override
                        public void onSuccess(Object o) {
                            EventBus.getDefault().post(new OrderUpdateEvent(channelId, "received"));
                            ToastHelper.INSTANCE.show(receiveTipsDialog.getOwnerContext().getApplicationContext(), "确认收货成功");
                            dismiss();
                            MyShopActivity.markShopDirty();
                            ShopActivity.markNeedRefresh();
                        }
                    });
                }
            }
        });
        receiveTipsDialog = builder.build();
        receiveTipsDialog.show();
    }

    /**
     * The buyer and the seller cancel through different endpoints. Unlike the send and receive
     * dialogs, this one is not kept in a field, so its toast uses the application context.
     */
    public final void showCancelDialog() {
        CommonTipsDialog.Builder builder = CommonTipsDialog.Builder.create(getContext());
        builder.setIconFlag(0);
        builder.setSubtitleVisible(false);
        builder.setSubtitle((String) null);
        builder.setMessage("真的要取消该订单吗?");
        builder.setButtonMode(2);
        builder.setFirstButtonText("取消");
        builder.setSecondButtonText("确定");
        builder.setListener(new CommonTipsDialog.OnButtonClickListener() {
            @Override
            public void onButtonClick(String btnType) {

                if (btnType.equals("rightButton")) {
                    startRequest(isBuyUser ? "xdpStore/buyCanceledOrderStatus" : "xdpStore/canceledOrderStatus", buildChannelParams(), null, true, true, new RequestManager.SuccessListener() {
                        @Override
                        public void onSuccess(Object o) {
                            EventBus.getDefault().post(new OrderUpdateEvent(channelId, "canceled"));
                            ToastHelper.INSTANCE.show(SampleApplicationLike.getAppContext(), "取消成功");
                            dismiss();
                            MyShopActivity.markShopDirty();
                            ShopActivity.markNeedRefresh();
                        }
                    });
                }
            }
        });
        builder.build().show();
    }

    public final void showReportDialog() {
        // Hides this dialog with a transaction instead of dismissing it, so it stays in the
        // fragment manager while the report dialog shows. The report dialog gets the order id as
        // its "orderId" argument.
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.hide(this);
        transaction.commit();
        ReportDialog reportDialog = new ReportDialog();
        Bundle bundle = new Bundle();
        bundle.putString("orderId", this.order.id);
        reportDialog.setArguments(bundle);
        reportDialog.show(getFragmentManager(), "ReportDialog");
    }

    /**
     *
     * @return 通用的参数
     */
    public final Map buildChannelParams(){
        // The channel_id value is taken from order.id, not from the channelId field, so the order
        // info must be loaded before the send, receive or cancel requests run.
        Map parameters = new HashMap<>();
        parameters.put("channel_id",order.id);

        return parameters;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The listener is optional and runs after the base dismissal on every dismiss path,
        // including the dismiss calls after each successful request.
        if (dismissListener2 != null) {
            dismissListener2.onDismissed();
        }
    }
}
