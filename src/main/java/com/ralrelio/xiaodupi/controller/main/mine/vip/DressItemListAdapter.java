/*
 * Fills a list of VipInfoItem rows with each item's name and image, using a holder whose view
 * fields Butterknife binds when the holder is constructed.
 */
package com.ralrelio.xiaodupi.controller.main.mine.vip;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralrelio.xiaodupi.model.vip.VipInfoItem;

import com.chad.library.adapter.base.BaseQuickAdapter;

import unnamed.ImageLoader;

public class DressItemListAdapter extends BaseQuickAdapter<VipInfoItem, DressItemListAdapter.DressItemItemViewHolder> {

    protected DressItemListAdapter() {
        super(0);
    }

    @Override
    protected void convert(DressItemItemViewHolder holder, VipInfoItem item) {
        holder.tvName1.setText(item.name);
        ImageLoader.with(getContext()).load(item.image).into(holder.ivImage);
    }
    
    public class DressItemItemViewHolder extends BaseViewHolder {

        @BindView(5165)
        public ConstraintLayout clRoot;
        @BindView(7071)
        public TextView tvVip;
        @BindView(6984)
        public TextView tvName1;
        @BindView(5689)
        public ImageView ivImage;

        public DressItemItemViewHolder(View view) {
            super(view);
            // Fills the @BindView fields through the generated binder, so they are set before
            // convert reads them.
            ButterKnife.bind(this, view);
        }
    }
}
