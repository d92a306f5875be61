/*
 * Binds VipInfoItem entries into rows that show each item's name text and image, with the holder's
 * fields filled by Butterknife.
 */
package com.ralrelio.xiaodupi.controller.main.mine.vip;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralrelio.xiaodupi.model.vip.VipInfoItem;

import com.chad.library.adapter.base.BaseQuickAdapter;

import unnamed.ImageLoader;

public class FunctionItemListAdapter extends BaseQuickAdapter<VipInfoItem, FunctionItemListAdapter.FunctionItemItemViewHolder>  {

    protected FunctionItemListAdapter() {
        super(0);
    }

    @Override
    protected void convert(FunctionItemItemViewHolder holder, VipInfoItem item) {
        holder.tvName1.setText(item.name);
        ImageLoader.with(getContext()).load(item.image).into(holder.ivImage);
    }
    
    public class FunctionItemItemViewHolder extends BaseViewHolder {

        @BindView(7184)
        public View viewBg;
        @BindView(5689)
        public ImageView ivImage;
        @BindView(6984)
        public TextView tvName1;
        @BindView(6985)
        public TextView tvName2;
        @BindView(6986)
        public TextView tvName3;
        public FunctionItemItemViewHolder(View view) {
            super(view);
            // Must run in the constructor so every field is set before convert uses it.
            ButterKnife.bind(this, view);
        }
    }
}
