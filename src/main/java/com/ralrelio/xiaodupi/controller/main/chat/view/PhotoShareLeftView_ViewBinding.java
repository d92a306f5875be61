/*
 * Extends the photo-share binding with the rlMessage lookup. Its target field hides the parent's,
 * so both are set, and each unbind level checks and clears its own.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import unnamed.ViewIds2;

public class PhotoShareLeftView_ViewBinding extends PhotoShareBaseView_ViewBinding {
    public PhotoShareLeftView target;

    public PhotoShareLeftView_ViewBinding(PhotoShareLeftView photoShareLeftView, View view) {
        super(photoShareLeftView, view);
        this.target = photoShareLeftView;
        photoShareLeftView.rlMessage = Utils.findRequiredViewAsType(view, ViewIds2.rl_message, "field 'rlMessage'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        PhotoShareLeftView photoShareLeftView = this.target;
        if (photoShareLeftView == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // The local field is cleared before super.unbind handles the shared card widgets and the
        // click listener.
        photoShareLeftView.rlMessage = null;
        super.unbind();
    }
}
