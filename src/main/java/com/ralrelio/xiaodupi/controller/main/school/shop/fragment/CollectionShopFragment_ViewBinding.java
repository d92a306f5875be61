/*
 * Looks up the three views of CollectionShopFragment by id in the source view and stores them in
 * the fragment's fields, and unbind() sets those fields back to null. A missing id or a wrong view
 * type makes the constructor throw, and calling unbind() twice throws IllegalStateException.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.percentlayout.widget.PercentRelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.controller.main.school.shop.view.CollectionShopItemView;

import unnamed.ViewIds2;

public class CollectionShopFragment_ViewBinding implements Unbinder {
    public CollectionShopFragment target;

    public CollectionShopFragment_ViewBinding(CollectionShopFragment target, View source) {
        this.target = target;

        target.rlCollectedStore = Utils.findRequiredViewAsType(source, ViewIds2.rl_collected_store, "field 'rlCollectedStore'", PercentRelativeLayout.class);
        target.rlCollection = Utils.findRequiredViewAsType(source, ViewIds2.rl_collection, "field 'rlCollection'", RelativeLayout.class);
        target.collectionShopItemView = Utils.findRequiredViewAsType(source, ViewIds2.collection_shop_item_view, "field 'collectionShopItemView'", CollectionShopItemView.class);
    }

    @Override
    public void unbind() {
        CollectionShopFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared first so that a repeated call is caught by the null check above.
        this.target = null;

        target.rlCollectedStore = null;
        target.rlCollection = null;
        target.collectionShopItemView = null;
    }
}
