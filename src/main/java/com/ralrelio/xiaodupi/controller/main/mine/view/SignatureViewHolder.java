/*
 * A list view holder that wraps the given item view and adds no behaviour of its own.
 */
package com.ralrelio.xiaodupi.controller.main.mine.view;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public final class SignatureViewHolder extends BaseViewHolder {
    public SignatureViewHolder(View view) {
        super(view);
    }
}
