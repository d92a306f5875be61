/*
 * Dialog fragment that shows one collected shop. Callers pass the shop data and a top margin
 * through the setters, and onCreateView binds the views, styles the container, positions the shop
 * block and fills the item view. The setters only store values, so they must be called before the
 * view is created to affect the first display. The views are unbound in onDestroyView.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.percentlayout.widget.PercentRelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralrelio.component.base.fragment.BaseDialogFragment;
import com.ralrelio.xiaodupi.controller.main.school.shop.view.CollectionShopItemView;
import com.ralrelio.xiaodupi.model.shop.ShopParent;

import unnamed.DeviceUtils;
import unnamed.LayoutIds;
import unnamed.ViewDecorator;
import unnamed.ViewIds2;

public class CollectionShopFragment extends BaseDialogFragment {
    public Unbinder unbinder;
    @BindView(ViewIds2.rl_collected_store)
    public PercentRelativeLayout rlCollectedStore;
    @BindView(ViewIds2.rl_collection)
    public RelativeLayout rlCollection;
    @BindView(ViewIds2.collection_shop_item_view)
    public CollectionShopItemView collectionShopItemView;
    public int topMargin;

    public ShopParent shopParent;

    /**
     * Applies topMargin as the only nonzero margin and centres the block horizontally; if
     * setTopMargin was never called the margin is 0 and the block sits at the top.
     */
    public void centerCollectedStore() {
        PercentRelativeLayout.LayoutParams layoutParams = (PercentRelativeLayout.LayoutParams) rlCollectedStore.getLayoutParams();
        layoutParams.setMargins(0, topMargin, 0, 0);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        rlCollectedStore.setLayoutParams(layoutParams);
    }

    /**
     * The null check covers calls made before the views are bound or after unbind() has cleared
     * them.
     */
    public void bindShopData(ShopParent shopParent) {
        if (collectionShopItemView != null) {
            collectionShopItemView.setData(shopParent);
        }
    }

    public void setShopParent(ShopParent shopParent) {
        this.shopParent = shopParent;
    }

    public void setTopMargin(int topMargin) {
        this.topMargin = topMargin;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must come before centerCollectedStore and bindShopData, which read the bound
        // fields.
        unbinder = ButterKnife.bind(this, view);

        // Tablets get 0.015f and phones 0.025f as the last decorate argument.
        ViewDecorator.decorate(rlCollection,
                0.0f, -1f, -1f,
                DeviceUtils.isPad(getContext()) ? 0.015f : 0.025f);
        centerCollectedStore();
        bindShopData(shopParent);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound view fields back to null, so bindShopData becomes a no-op after this
        // point.
        unbinder.unbind();
    }


    @Override
    public int getLayoutRes() {
        return LayoutIds.fragment_collection_shop;
    }
}
