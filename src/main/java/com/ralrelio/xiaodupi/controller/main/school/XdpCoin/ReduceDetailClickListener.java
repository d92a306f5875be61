/*
 * Handles a tap on one bargain helper row. Using the row's data, it opens the row's source, offers
 * to share a gift already sent, or starts the gift picker. The holder, position and view are kept
 * so GiftPickListener can reach the same row.
 */
package com.ralrelio.xiaodupi.controller.main.school.XdpCoin;

import android.text.TextUtils;
import android.view.View;

import com.ralrelio.xiaodupi.controller.main.mine.view.mineGift.ChatGiftSentActivity;
import com.ralrelio.xiaodupi.controller.main.mine.view.mineGift.ChatSentGiftDialog;

import unnamed.ChatRouter;
import unnamed.ClickGuard;

public class ReduceDetailClickListener implements View.OnClickListener {
    public final XdpCoinProductDetailActivity.ReduceDetailAdapter.ReduceDetailItemHolder holder;
    public final int position;
    public final XdpCoinReduceDetailItemView itemView;

    public ReduceDetailClickListener(XdpCoinProductDetailActivity.ReduceDetailAdapter.ReduceDetailItemHolder holder, int position, XdpCoinReduceDetailItemView itemView) {
        this.holder = holder;
        this.position = position;
        this.itemView = itemView;
    }

    @Override
    public void onClick(View v) {
        if (ClickGuard.onClick(v)) {
            return;
        }

        // A source of "xdp" opens the source id through ChatRouter and does nothing when that id
        // is empty.
        if (holder.adapter.items.get(position).getSource().equals("xdp")) {
            if (!TextUtils.isEmpty(holder.adapter.items.get(position).getSourceId())) {
                ChatRouter.openSource(holder.adapter.activity, holder.adapter.items.get(position).getSourceId());
            }
        } else if (holder.adapter.items.get(position).getGift() != null){
            holder.adapter.showGiftSentDialog(holder.adapter.items.get(position).getSource());
        } else {
            // Stored on the activity first because sendGift dismisses it through that field.
            XdpCoinProductDetailActivity.setGiftDialog(holder.adapter.activity, new ChatSentGiftDialog());
            XdpCoinProductDetailActivity.getGiftDialog(holder.adapter.activity).setCallbackMode(true);
            XdpCoinProductDetailActivity.getGiftDialog(holder.adapter.activity).setListener(new GiftPickListener(this));
            ChatGiftSentActivity.start(holder.adapter.activity, XdpCoinProductDetailActivity.getGiftDialog(holder.adapter.activity));
        }
    }
}
