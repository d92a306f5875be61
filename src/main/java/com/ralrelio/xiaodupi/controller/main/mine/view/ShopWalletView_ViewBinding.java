/*
 * Assigns ShopWalletView's gold and diamond labels and its diamond container from a source view,
 * and nulls them on unbind. Unlike required lookups, these tolerate a missing id and leave the
 * field null, so ShopWalletView has to handle null for each of them. A second unbind throws
 * because target is cleared first.
 */
package com.ralrelio.xiaodupi.controller.main.mine.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.ViewIds2;

public final class ShopWalletView_ViewBinding implements Unbinder {
    public ShopWalletView target;

    public ShopWalletView_ViewBinding(ShopWalletView target, View source) {
        this.target = target;

        // findOptionalViewAsType returns null when the id is absent but still fails if a found
        // view is not a TextView.
        target.tvGold = Utils.findOptionalViewAsType(source, ViewIds2.tvGold, "field 'tvGold'", TextView.class);
        target.tvDiamond = Utils.findOptionalViewAsType(source, ViewIds2.tvDiamond, "field 'tvDiamond'", TextView.class);
        target.clDiamond = source.findViewById(ViewIds2.clDiamond);
    }

    @Override
    public void unbind() {
        ShopWalletView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvGold = null;
        target.tvDiamond = null;
        target.clDiamond = null;
    }
}
