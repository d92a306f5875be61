/*
 * Binds ShareActivity's view fields to the views with ShareIds ids in a layout, and clears them
 * again. The constructor looks up each view in source and casts it to the field's type. unbind
 * nulls all eight fields and the target reference.
 */
package com.ralrelio.share.shareKit.view;

import android.view.View;
import android.widget.ImageView;

import androidx.percentlayout.widget.PercentRelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.ShareIds;

public class ShareActivity_ViewBinding implements Unbinder {
    public ShareActivity target;

    public ShareActivity_ViewBinding(ShareActivity target, View source) {
        this.target = target;

        // The description string names the field in the exception thrown when a view is missing or
        // has another type.
        target.pictureView = Utils.findRequiredViewAsType(source, ShareIds.picture_view, "field 'pictureView'", PercentRelativeLayout.class);
        target.imgCamera = Utils.findRequiredViewAsType(source, ShareIds.img_camera1, "field 'imgCamera'", ImageView.class);
        target.imgCamera2 = Utils.findRequiredViewAsType(source, ShareIds.img_camera2, "field 'imgCamera2'", ImageView.class);
        target.imgShadow = Utils.findRequiredViewAsType(source, ShareIds.img_shadow, "field 'imgShadow'", ImageView.class);
        target.pictureBaseView = Utils.findRequiredViewAsType(source, ShareIds.picture_base_view, "field 'pictureBaseView'", PercentRelativeLayout.class);
        target.shareView = Utils.findRequiredViewAsType(source, ShareIds.share_view, "field 'shareView'", ShareView.class);
        target.cameraView = Utils.findRequiredViewAsType(source, ShareIds.camera_view, "field 'cameraView'", PercentRelativeLayout.class);
        target.ivContent = Utils.findRequiredViewAsType(source, ShareIds.iv_content, "field 'ivContent'", ImageView.class);
    }

    @Override
    public void unbind() {
        ShareActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means a second unbind throws IllegalStateException instead of
        // nulling the fields twice.
        this.target = null;

        target.pictureView = null;
        target.imgCamera = null;
        target.imgCamera2 = null;
        target.imgShadow = null;
        target.pictureBaseView = null;
        target.shareView = null;
        target.cameraView = null;
        target.ivContent = null;
    }
}
