/*
 * A RelativeLayout order-state badge with a text and an arrow image, plus static lookups. These
 * map order status strings to labels, colours and time captions, and numeric levels to buyer or
 * shop rating names. setData combines the status lookups: it picks an arrow drawable by status
 * group, then sets the text from getStatusText in the colour from getStatusColor.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.xiaodupi.model.shop.Order;

import unnamed.DrawableRes;
import unnamed.LayoutIds;
import unnamed.UserUtils;

public class StateButton extends RelativeLayout {

    @BindView(6675)
    public TextView stateText;
    @BindView(6624)
    public ImageView stateArrow;

    public StateButton(Context context) {
        this(context, null);
    }

    public StateButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StateButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        LayoutInflater.from(getContext()).inflate(LayoutIds.view_state_button, this);
        ButterKnife.bind(this);

    }

    /**
     * Levels fall into bands checked in order: exactly 0, below 20, below 40, below 60, below 80,
     * then anything higher. For example, 45 fails the first three tests and returns "荣誉买家", and a
     * negative level lands in the below-20 band.
     */
    public static String getBuyerLevelName(int level) {
        if (level == 0) {
            return "暂无评价";
        }
        if (level < 20) {
            return "辣鸡买家";
        }
        if (level < 40) {
            return "捣乱买家";
        }
        if (level < 60) {
            return "荣誉买家";
        }
        if (level < 80) {
            return "金牌买家";
        }
        return "钻石买家";
    }

    /**
     * Uses the same bands as getBuyerLevelName with shop wording, so 0 is unrated and 80 or more
     * gets the top name.
     */
    public static String getShopLevelName(int level) {
        if (level == 0) {
            return "暂无评价";
        }
        if (level < 20) {
            return "全民唾弃";
        }
        if (level < 40) {
            return "不良店铺";
        }
        if (level < 60) {
            return "良心商铺";
        }
        if (level < 80) {
            return "模范店家";
        }
        return "钻石商家";
    }

    /**
     * "paid" and unknown statuses both give an empty caption. A null status makes the String
     * switch throw NullPointerException.
     */
    public static String getTimeLabel(Order order) {
        switch (order.status) {
            case "paid":
                return "";
            case "sent":
                return "发货时间";
            case "received":
                return "收货时间";
            case "buy_commented":
            case "sell_commented":
                return "评价时间";
            case "reported":
                return "举报时间";
            case "resolved":
                return "退款时间";
            case "finished":
            case "canceled":
                return "完成时间";
        }
        return "";
    }

    /**
     * Statuses fall into three colour groups, and unknown statuses get the same value as the
     * in-progress ones. A null status throws.
     */
    public static String getStatusColor(String status) {
        switch (status) {
            case "paid":
                return "#6ccd9c";
            case "sent":
                return "#6ccd9c";
            case "received":
                return "#6ccd9c";
            case "buy_commented":
                return "#6ccd9c";
            case "sell_commented":
                return "#6ccd9c";
            case "reported":
                return "#fb8081";
            case "resolved":
                return "#fb8081";
            case "finished":
                return "#bbbbbb";
            case "canceled":
                return "#bbbbbb";
        }
        return "#6ccd9c";
    }

    public static String getStatusText(Order order, Context context) {
        // Whether order.uid is the current user only changes the wording for "reported".
        boolean isCurrentUser = UserUtils.INSTANCE.isCurrentUser(order.uid);
        switch (order.status) {
            case "paid":
                return "等待发货";
            case "sent":
                return "店主已发货";
            case "received":
                return "待评价";
            case "buy_commented":
                return "买家已评价";
            case "sell_commented":
                return "店主已评价";
            case "reported":
                return isCurrentUser ? "订单已举报" : "订单被举报";
            case "resolved":
                return "举报已退款";
            case "finished":
                return "订单已完成";
            case "canceled":
                return "订单已取消";
        }
        return "";
    }

    public void setData(Order order) {
        // An unknown status leaves the arrow's previous background in place. The text becomes
        // empty and the colour falls back to the default from getStatusColor.
        switch (order.status) {
            case "reported":
            case "resolved":
                stateArrow.setBackgroundResource(DrawableRes.state_to_report);
                break;
            case "finished":
            case "canceled":
                stateArrow.setBackgroundResource(DrawableRes.state_finish);
                break;
            case "paid":
            case "sent":
            case "received":
            case "buy_commented":
            case "sell_commented":
                stateArrow.setBackgroundResource(DrawableRes.state_sent);
                break;

        }
        String stateTextStr = getStatusText(order, getContext());
        String colorArrStr = getStatusColor(order.status);
        // Color.parseColor accepts the #rrggbb strings returned by getStatusColor.
        stateText.setTextColor(Color.parseColor(colorArrStr));
        stateText.setText(stateTextStr);
    }
}
