/*
 * Shows the user's favorite shops as a horizontal list with a count against a fixed maximum, or a
 * no-data layout when there are none. initView inflates and binds the layout, attaches a
 * horizontal LinearLayoutManager and an adapter that starts with an empty list, and places the
 * no-data layout according to screen size. setData then swaps in the list and toggles visibility.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.xiaodupi.R;
import com.ralrelio.xiaodupi.model.shop.ShopParent;

import java.util.ArrayList;

import unnamed.DeviceUtils;
import unnamed.LayoutIds;
import unnamed.ShopCollectionAdapter;
import unnamed.ViewDecorator;

public class CollectionShopItemView extends RelativeLayout {
    @BindView(R.id.shop_list)
    public RecyclerView shopListView;
    public ShopCollectionAdapter adapter;
    @BindView(R.id.no_data_layout)
    public RelativeLayout noDataLayout;
    @BindView(R.id.tv_store_collect_number)
    public TextView storeCollectNumberTV;
    /**
     * The denominator of the count label. It is static and not final, so a change applies to every
     * instance.
     */
    public static int MAX_COLLECT_COUNT = 10;//最大收藏数量

    public Context context;

    public CollectionShopItemView(Context context) {
        this(context, null);
    }

    public CollectionShopItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CollectionShopItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public final void initView() {
        LayoutInflater.from(getContext()).inflate(LayoutIds.view_collect_item, this);
        ButterKnife.bind(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        shopListView.setLayoutManager(linearLayoutManager);
        // Starts empty so the RecyclerView has an adapter before any data arrives. setData
        // replaces the list.
        adapter = new ShopCollectionAdapter(new ArrayList<>(), context);
        shopListView.setAdapter(adapter);
        // Large screens get 0.14 and others get 0.09, passed as the second of four margin ratios
        // for the no-data layout.
        if (DeviceUtils.isLargeScreen(getContext())) {
            ViewDecorator.setMarginRatio(noDataLayout, -1, 0.14f, -1, -1);
        } else {
            ViewDecorator.setMarginRatio(noDataLayout, -1, 0.09f, -1, -1);
        }
    }

    public void setData(ShopParent shopParent){
        adapter.setList(shopParent.getFavoriteShops());
        // With 3 favorites the label reads "3/10". The list must be non-null, since size() is
        // called on it.
        storeCollectNumberTV.setText(shopParent.getFavoriteShops().size()+"/"+MAX_COLLECT_COUNT);
        // When the list is empty, the count is hidden with GONE. When it is not, the no-data
        // layout is hidden with INVISIBLE and keeps its space.
        if (shopParent.getFavoriteShops().size()>0){
            noDataLayout.setVisibility(INVISIBLE);
            storeCollectNumberTV.setVisibility(VISIBLE);
        }else{
            noDataLayout.setVisibility(VISIBLE);
            storeCollectNumberTV.setVisibility(GONE);
        }
    }
}
