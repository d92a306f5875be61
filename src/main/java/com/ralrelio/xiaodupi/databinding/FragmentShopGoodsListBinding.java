/*
 * Inflates fragment_shop_goods_list with no parent, finds the tab list and goods grid by id and
 * throws if either is absent, so the private constructor, called only from inflate, always gets
 * both views.
 */
package com.ralrelio.xiaodupi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrelio.xiaodupi.R;

import unnamed.HasRootView;

/**
 * View binding of one goods type of the shop mall: the sub-type tabs over the goods grid.
 */
public final class FragmentShopGoodsListBinding implements HasRootView {
    public final LinearLayout rootView;
    public final RecyclerView rvTabList;
    public final RecyclerView rvGoodList;

    private FragmentShopGoodsListBinding(LinearLayout rootView, RecyclerView rvTabList, RecyclerView rvGoodList) {
        this.rootView = rootView;
        this.rvTabList = rvTabList;
        this.rvGoodList = rvGoodList;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentShopGoodsListBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.fragment_shop_goods_list, null, false);
        RecyclerView rvTabList = root.findViewById(R.id.rvTabList);
        RecyclerView rvGoodList = root.findViewById(R.id.rvGoodList);
        if (rvTabList == null || rvGoodList == null) {
            // When both are missing the message names rvTabList.
            throw new NullPointerException("Missing required view with ID: " + (rvTabList == null ? "rvTabList" : "rvGoodList"));
        }
        // Throws ClassCastException if the root is not a LinearLayout.
        return new FragmentShopGoodsListBinding((LinearLayout) root, rvTabList, rvGoodList);
    }
}
