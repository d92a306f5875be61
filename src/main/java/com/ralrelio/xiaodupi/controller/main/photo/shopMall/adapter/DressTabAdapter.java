/*
 * Renders a row of shop sub-type tabs and tracks which one is selected. Each holder stores its own
 * position, which is written during binding. A tap on an unselected tab stores that position as
 * the adapter's selection, rebinds every row with notifyDataSetChanged, and then reports the
 * position and model to the TabSelectListener. Binding styles the matching row as selected and
 * zeroes that model's red count so its red dot hides. Other rows show the red dot only while their
 * red count is above zero.
 */
package com.ralrelio.xiaodupi.controller.main.photo.shopMall.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralrelio.xiaodupi.model.shopMall.ShopSubTypeModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import unnamed.ClickGuard;
import kotlin.jvm.internal.Intrinsics;
import unnamed.LayoutIds;
import unnamed.ViewIds2;

public final class DressTabAdapter extends BaseQuickAdapter<ShopSubTypeModel, DressTabAdapter.DressTabView> {
    /**
     * Index of the highlighted tab. It starts at 0, so the first tab is drawn as selected until a
     * different tab is tapped.
     */
    public int selectedPosition;
    public TabSelectListener listener;

    public final class DressTabView extends BaseViewHolder {
        public TextView nameView;
        public ImageView selectedView;
        /**
         * Set from the adapter's item position in convert, so it is refreshed each time a recycled
         * holder is bound to another model.
         */
        public int tabPosition;

        public DressTabView(View view) {
            super(view);
            Intrinsics.checkParameterIsNotNull(view, "itemView");
            this.nameView = (TextView) view.findViewById(ViewIds2.tv_name);
            View findViewById = view.findViewById(ViewIds2.iv_selected);
            Intrinsics.checkExpressionValueIsNotNull(findViewById, "itemView.findViewById(R.id.iv_selected)");
            this.selectedView = (ImageView) findViewById;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View clicked) {
                    // Taps for which ClickGuard.onClick returns true are dropped before any state
                    // changes.
                    if (ClickGuard.onClick(clicked)) {
                        return;
                    }
                    // Tapping the tab that is already selected does nothing, so the listener fires
                    // only on a change.
                    if (DressTabAdapter.getSelectedPosition(DressTabAdapter.this) != DressTabView.this.getTabPosition()) {
                        DressTabView tabView = DressTabView.this;
                        DressTabAdapter.setSelectedPosition(tabView.getOuterAdapter(), tabView.getTabPosition());
                        // A full rebind is needed because the previously selected row must also be
                        // redrawn as unselected; moving from 0 to 2, for example, restyles both
                        // rows.
                        DressTabAdapter.this.notifyDataSetChanged();
                        TabSelectListener tabSelectListener = DressTabAdapter.this.getListener();
                        if (tabSelectListener != null) {
                            int position = DressTabView.this.getTabPosition();
                            DressTabView holder = DressTabView.this;
                            tabSelectListener.onTabSelected(position,
                                    holder.getOuterAdapter().getItem(holder.getTabPosition()));
                        }
                    }
                }
            });
        }

        public final void setTabPosition(int tabPosition) {
            this.tabPosition = tabPosition;
        }

        public final void showUnselected() {
            if (this.nameView != null) {
                this.nameView.setTextColor(Color.parseColor("#706893"));
            }
            if (this.selectedView != null) {
                this.selectedView.setVisibility(View.GONE);
            }
        }

        public final int getTabPosition() {
            return this.tabPosition;
        }

        public final void showSelected() {
            if (this.nameView != null) {
                this.nameView.setTextColor(Color.parseColor("#FFFFFF"));
            }
            if (this.selectedView != null) {
                this.selectedView.setVisibility(View.VISIBLE);
            }
        }

        final DressTabAdapter getOuterAdapter() {
            return DressTabAdapter.this;
        }
    }

    /**
     * The layout id given to the base class is 0, and rows are inflated in onCreateViewHolder
     * instead.
     */
    public DressTabAdapter() {
        super(0);
    }

    public static final int getSelectedPosition(DressTabAdapter adapter) {
        return adapter.selectedPosition;
    }

    public static final void setSelectedPosition(DressTabAdapter adapter, int position) {
        adapter.selectedPosition = position;
    }

    @Override
    public void convert(DressTabView dressTabView, ShopSubTypeModel shopSubTypeModel) {
        Intrinsics.checkParameterIsNotNull(dressTabView, "holder");
        Intrinsics.checkParameterIsNotNull(shopSubTypeModel, "item");
        TextView textView = (TextView) dressTabView.getView(ViewIds2.tv_name);
        textView.setText(shopSubTypeModel.getName());
        // The position comes from the model's place in the data list, and the click handler later
        // compares it against selectedPosition.
        int itemPosition = getItemPosition(shopSubTypeModel);
        dressTabView.setTabPosition(itemPosition);
        int redDotVisibility = View.VISIBLE;
        if (this.selectedPosition == itemPosition) {
            dressTabView.showSelected();
            // Clearing the count when the tab is drawn selected hides its red dot now, and the dot
            // stays hidden after the tab loses selection.
            shopSubTypeModel.setRedCount(0);
        } else {
            dressTabView.showUnselected();
        }
        ImageView imageView = (ImageView) dressTabView.getView(ViewIds2.redDot);
        if (shopSubTypeModel.getRedCount() <= 0) {
            redDotVisibility = View.GONE;
        }
        imageView.setVisibility(redDotVisibility);
    }

    public final void setListener(TabSelectListener tabSelectListener) {
        Intrinsics.checkParameterIsNotNull(tabSelectListener, "<set-?>");
        this.listener = tabSelectListener;
    }

    @Override
    public DressTabView onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        View inflate = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_shop_dress_tab, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(inflate, "LayoutInflater.from(pare\u2026dress_tab, parent, false)");
        return new DressTabView(inflate);
    }

    /**
     * Never returns null: when setListener has not been called it throws
     * UninitializedPropertyAccessException, so a listener must be set before the first tab change.
     */
    public final TabSelectListener getListener() {
        TabSelectListener tabSelectListener = this.listener;
        if (tabSelectListener != null) {
            return tabSelectListener;
        }
        Intrinsics.throwUninitializedPropertyAccessException("listener");
        throw null;
    }

    public interface TabSelectListener {
        void onTabSelected(int position, ShopSubTypeModel shopSubTypeModel);
    }
}
