/*
 * Fills PhotoTitleItemView's cursor and titleImg from the given root and clears them again in
 * unbind. Both lookups are required, so a layout lacking either id, or using another class for it,
 * makes construction throw; a second unbind throws IllegalStateException.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.ViewIds2;

public class PhotoTitleItemView_ViewBinding implements Unbinder {
    public PhotoTitleItemView target;

    public PhotoTitleItemView_ViewBinding(PhotoTitleItemView photoTitleItemView, View view) {
        this.target = photoTitleItemView;
        photoTitleItemView.cursor = Utils.findRequiredViewAsType(view, ViewIds2.cursor, "field 'cursor'", ImageView.class);
        photoTitleItemView.titleImg = Utils.findRequiredViewAsType(view, ViewIds2.title_img, "field 'titleImg'", ImageView.class);
    }

    @Override
    public void unbind() {
        PhotoTitleItemView photoTitleItemView = this.target;
        if (photoTitleItemView != null) {
            // Clearing target first is what makes any later call fail the null check and reach the
            // exception.
            this.target = null;
            photoTitleItemView.cursor = null;
            photoTitleItemView.titleImg = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
