/*
 * Binds ShareView's gridView to the share_btn_view view in source and clears it in unbind; a
 * second unbind throws because target is nulled first.
 */
package com.ralrelio.share.shareKit.view;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.ShareIds;

public class ShareView_ViewBinding implements Unbinder {
    public ShareView target;

    public ShareView_ViewBinding(ShareView target, View source) {
        this.target = target;

        target.gridView = Utils.findRequiredViewAsType(source, ShareIds.share_btn_view, "field 'gridView'", GridView.class);
    }

    @Override
    public void unbind() {
        ShareView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gridView = null;
    }
}
