/*
 * Bridges the gift picker back to one bargain row: when a gift is chosen, the adapter sends it for
 * the row its ReduceDetailClickListener was built for and shows it on that row's sendGiftBtn.
 */
package com.ralrelio.xiaodupi.controller.main.school.XdpCoin;

import com.ralrelio.component.base.model.user.Gift;
import com.ralrelio.xiaodupi.controller.main.mine.view.mineGift.ChatSentGiftDialog;

public class GiftPickListener implements ChatSentGiftDialog.GiftSentListener {
    public final ReduceDetailClickListener clickListener;

    public GiftPickListener(ReduceDetailClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onGiftSent(Gift gift, int id) {
        clickListener.holder.adapter.sendGift(clickListener.holder.adapter.items.get(clickListener.position),
                gift, clickListener.itemView.sendGiftBtn);
    }
}
