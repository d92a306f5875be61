/*
 * Fills a PhotoAdapter$ViewHolder from a cell view by id and later clears it. Each lookup fails
 * through Utils when the view is missing or of another type. No listeners are set, so unbind only
 * nulls the three fields.
 */
package com.ralrelio.xiaodupi.controller.main.photo;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.view.widget.mine.RoundImageView;

import unnamed.ViewIds2;

public class PhotoAdapter$ViewHolder_ViewBinding implements Unbinder {
    public PhotoAdapter$ViewHolder target;

    public PhotoAdapter$ViewHolder_ViewBinding(PhotoAdapter$ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        viewHolder.imageView = Utils.findRequiredViewAsType(view, ViewIds2.image_view, "field 'imageView'", RoundImageView.class);
        viewHolder.addLayout = Utils.findRequiredViewAsType(view, ViewIds2.add_layout, "field 'addLayout'", RelativeLayout.class);
        viewHolder.addImg = Utils.findRequiredViewAsType(view, ViewIds2.add_img, "field 'addImg'", ImageView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        // A second unbind throws, since the first sets target to null.
        PhotoAdapter$ViewHolder viewHolder = this.target;
        if (viewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        viewHolder.imageView = null;
        viewHolder.addLayout = null;
        viewHolder.addImg = null;
    }
}
