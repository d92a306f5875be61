/*
 * Base view for system-notice messages. setData(DPMessage) runs the base setData and then calls
 * onDataUpdated, which is empty here, as is setData(FriendChatItem). A long press opens a small
 * popup above the pressed view, and its one button deletes the message locally.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.ralrelio.xiaodupi.controller.im.model.DPMessage;
import com.ralrelio.xiaodupi.model.chat.FriendChatItem;

import unnamed.ClickGuard;
import unnamed.DensityUtils;
import unnamed.LayoutIds;
import unnamed.ViewIds2;
import unnamed.XdpImClient;

/**
 * 系统通知
 */
public class ChatServiceMessageBaseView extends ChatBaseView implements View.OnLongClickListener {

    public ChatServiceMessageBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setData(FriendChatItem chatItem) {

    }

    public void onDataUpdated() {

    }

    @Override
    public void setData(DPMessage message) {
        super.setData(message);
        onDataUpdated();
    }

    /**
     * 删除该消息
     */
    public void deleteMessage() {
        // Acts on the inherited message field as it stands when the button is tapped.
        XdpImClient.getInstance().deleteLocalMessage(message);
    }

    @Override
    public boolean onLongClick(View v) {
        Context context = getContext();
        View popupView = View.inflate(context, LayoutIds.list_item_station_popup_view, null);
        final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);

        // A tap is ignored when ClickGuard.onClick returns true; otherwise the message is deleted
        // and the popup closed.
        popupView.findViewById(ViewIds2.tv_right).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.onClick(v))
                    return;
                deleteMessage();
                popupWindow.dismiss();
            }
        });
        int[] temp = new int[2];
        v.getLocationInWindow(temp);
        // The popup goes at the view's top-left in window coordinates, raised by 40dp. A view at y
        // 500 px on a density-3 screen puts the popup at y 380. Returning true consumes the long
        // press.
        popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, temp[0], temp[1] - DensityUtils.dp2px(context, 40));
        return true;
    }
}
