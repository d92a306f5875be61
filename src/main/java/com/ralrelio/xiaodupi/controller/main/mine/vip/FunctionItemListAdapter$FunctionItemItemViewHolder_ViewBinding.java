/*
 * Butterknife binder for FunctionItemListAdapter's row holder. The constructor looks up five views
 * by id and stores them in the holder, and unbind clears them along with the stored target. A
 * second unbind finds target null and throws.
 */
package com.ralrelio.xiaodupi.controller.main.mine.vip;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.ViewIds2;

public class FunctionItemListAdapter$FunctionItemItemViewHolder_ViewBinding implements Unbinder {

    @Override
    public void unbind() {
        FunctionItemListAdapter.FunctionItemItemViewHolder functionItemItemViewHolder = this.target;
        // target is null only after an earlier unbind.
        if (functionItemItemViewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        functionItemItemViewHolder.viewBg = null;
        functionItemItemViewHolder.ivImage = null;
        functionItemItemViewHolder.tvName1 = null;
        functionItemItemViewHolder.tvName2 = null;
        functionItemItemViewHolder.tvName3 = null;
    }

    public FunctionItemListAdapter$FunctionItemItemViewHolder_ViewBinding(FunctionItemListAdapter.FunctionItemItemViewHolder functionItemItemViewHolder, View view) {
        this.target = functionItemItemViewHolder;
        // viewBg uses findRequiredView with no cast, so any View type is accepted; the other four
        // go through findRequiredViewAsType, which also throws if the view has the wrong class.
        functionItemItemViewHolder.viewBg = Utils.findRequiredView(view, ViewIds2.view_bg, "field 'viewBg'");
        functionItemItemViewHolder.ivImage = Utils.findRequiredViewAsType(view, ViewIds2.iv_image, "field 'ivImage'", ImageView.class);
        functionItemItemViewHolder.tvName1 = Utils.findRequiredViewAsType(view, ViewIds2.tv_name1, "field 'tvName1'", TextView.class);
        functionItemItemViewHolder.tvName2 = Utils.findRequiredViewAsType(view, ViewIds2.tv_name2, "field 'tvName2'", TextView.class);
        functionItemItemViewHolder.tvName3 = Utils.findRequiredViewAsType(view, ViewIds2.tv_name3, "field 'tvName3'", TextView.class);
    }
    public FunctionItemListAdapter.FunctionItemItemViewHolder target;
}
