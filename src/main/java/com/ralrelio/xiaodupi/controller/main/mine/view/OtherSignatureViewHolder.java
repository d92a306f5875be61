/*
 * A list view holder that adds nothing to BaseViewHolder beyond a not-null check on the item view,
 * which runs after the superclass constructor.
 */
package com.ralrelio.xiaodupi.controller.main.mine.view;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import kotlin.jvm.internal.Intrinsics;

public final class OtherSignatureViewHolder extends BaseViewHolder {
    public OtherSignatureViewHolder(View view) {
        super(view);
        Intrinsics.checkParameterIsNotNull(view, "view");
    }
}
