/*
 * Lists CustomSuitModel rows, each showing the suit's alias and highlighting the one that is
 * selectedSuit. The adapter builds its own holders so ButterKnife binds every item view, and
 * convert passes each item to its holder. Selection is compared by reference, and setting it does
 * not redraw rows, so callers must notify the adapter afterwards.
 */
package com.ralrelio.xiaodupi.controller.main.mine.chest.view;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralrelio.xiaodupi.model.mine.CustomSuitModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import unnamed.ColorRes;
import unnamed.LayoutIds;
import androidx.core.content.ContextCompat;

/**
 * 套装列表适配器
 */
public class SuitListAdapter extends BaseQuickAdapter<CustomSuitModel, SuitListAdapter.SuitViewHolder> {

    /**
     * Compared with ==, so an equal but different instance, such as one from a reloaded list, is
     * not highlighted.
     */
    public CustomSuitModel selectedSuit;

    public SuitListAdapter() {
        super(LayoutIds.item_suit);
    }

    @Override
    public void convert(SuitViewHolder helper, CustomSuitModel item) {
        helper.bindSuit(item, helper.getAdapterPosition());
    }

    /**
     * Only stores the value. Rows keep their old colors until the adapter is notified.
     */
    public void setSelectedSuit(CustomSuitModel selectedSuit) {
        this.selectedSuit = selectedSuit;
    }

    @Override
    public SuitViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // The parent supplies layout params, while attachToRoot is false because RecyclerView
        // attaches item views itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_suit, parent, false);
        return new SuitViewHolder(view);
    }

    public class SuitViewHolder extends BaseViewHolder {

        public CustomSuitModel suit;

        @BindView(7054)
        public TextView tvSuitName;
        @BindView(5165)
        public ConstraintLayout clRoot;
        @BindView(7184)
        public View bgView;

        public SuitViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindSuit(CustomSuitModel suit, int pos) {
            this.suit = suit;

            tvSuitName.setText(suit.getAlias());
            // Both the text color resource and the background depend on the identity check: a
            // fixed color for the selected suit, transparent for all others.
            tvSuitName.setTextColor(ContextCompat.getColor(tvSuitName.getContext(),
                    suit == selectedSuit ? ColorRes.chest_suit_name_text_color_normal_selected : ColorRes.chest_suit_name_text_color_normal));
            bgView.setBackgroundColor(suit == selectedSuit ? Color.parseColor("#FFD770") : Color.TRANSPARENT);
        }
    }
}
