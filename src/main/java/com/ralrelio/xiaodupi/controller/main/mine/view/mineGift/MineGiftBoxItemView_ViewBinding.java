/*
 * Binds MineGiftBoxItemView's three MineHeadItemView fields by id and clears them on unbind, which
 * throws when called a second time.
 */
package com.ralrelio.xiaodupi.controller.main.mine.view.mineGift;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.ViewIds;

public class MineGiftBoxItemView_ViewBinding implements Unbinder {
    public MineGiftBoxItemView target;

    public MineGiftBoxItemView_ViewBinding(MineGiftBoxItemView target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not a MineHeadItemView.
        target.oneGift = Utils.findRequiredViewAsType(source, ViewIds.one_gift, "field 'oneGift'", MineHeadItemView.class);
        target.twoGift = Utils.findRequiredViewAsType(source, ViewIds.two_gift, "field 'twoGift'", MineHeadItemView.class);
        target.threeGift = Utils.findRequiredViewAsType(source, ViewIds.three_gift, "field 'threeGift'", MineHeadItemView.class);
    }

    @Override
    public void unbind() {
        MineGiftBoxItemView target = this.target;
        if (target == null) {
            // Setting target to null below makes any later unbind fail here.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.oneGift = null;
        target.twoGift = null;
        target.threeGift = null;
    }
}
