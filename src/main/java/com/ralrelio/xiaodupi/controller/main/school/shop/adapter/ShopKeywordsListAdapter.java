/*
 * Lists recommended keyword strings as rows of a RecyclerView, one TextView per word. The adapter
 * is also the click listener of every row's text, so one onClick serves all rows and passes the
 * tapped word to an OnKeywordSelectedListener. The list is replaced whole through setKeywords, and
 * the caller must notify the adapter afterwards.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClickGuard;
import unnamed.LayoutIds;
import unnamed.ViewIds2;

public class ShopKeywordsListAdapter extends RecyclerView.Adapter<ShopKeywordsListAdapter.KeywordsListHolder>
        implements View.OnClickListener{

    /**
     * Starts empty, so the item count is zero until setKeywords is called.
     */
    public List<String> keywords = new ArrayList<>();
    public OnKeywordSelectedListener listener;

    public ShopKeywordsListAdapter(OnKeywordSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(KeywordsListHolder holder, int position) {
        holder.tvShopKeywords.setText(keywords.get(position));
    }

    public void setKeywords(List<String> keywords) {
        // Keeps the given list itself, not a copy; nothing is redrawn until the caller calls
        // notifyDataSetChanged, as refreshKeywords does.
        this.keywords = keywords;
    }

    @Override
    public int getItemCount() {
        return keywords.size();
    }

    @Override
    public void onClick(View view) {
        // A true result from ClickGuard drops the click.
        if (ClickGuard.onClick(view)) return;
        if (view.getId() == ViewIds2.tv_shop_keywords) {
            if (listener != null) {
                // The word is read back from the view's text, which is the string onBindViewHolder
                // set for that row.
                listener.onKeywordSelected(((TextView)view).getText().toString());
            }
        }
    }

    @Override
    public ShopKeywordsListAdapter.KeywordsListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_shop_search_keywords, parent, false);
        return new ShopKeywordsListAdapter.KeywordsListHolder(v);
    }

    public class KeywordsListHolder extends RecyclerView.ViewHolder {
        @BindView(7045)
        public TextView tvShopKeywords;

        public KeywordsListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Every holder registers the enclosing adapter, which is why onClick checks the view
            // id.
            tvShopKeywords.setOnClickListener(ShopKeywordsListAdapter.this);
        }
    }

    public interface OnKeywordSelectedListener {
        void onKeywordSelected(String keyword);
    }
}
