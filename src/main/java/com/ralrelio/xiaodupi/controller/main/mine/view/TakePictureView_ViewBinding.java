/*
 * Assigns TakePictureView's three image and background fields from views under source and clears
 * them again in unbind.
 */
package com.ralrelio.xiaodupi.controller.main.mine.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.ViewIds2;

public class TakePictureView_ViewBinding implements Unbinder {

    public TakePictureView target;

    public TakePictureView_ViewBinding(TakePictureView target, View source) {
        this.target = target;

        // Each lookup is required, so a layout missing any of these ids fails at bind time.
        target.ivPicture = Utils.findRequiredViewAsType(source, ViewIds2.iv, "field 'ivPicture'", ImageView.class);
        target.ivRotate = Utils.findRequiredViewAsType(source, ViewIds2.iv_rotate, "field 'ivRotate'", ImageView.class);
        target.rlBg = Utils.findRequiredViewAsType(source, ViewIds2.rl_bg, "field 'rlBg'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        TakePictureView target = this.target;
        // A second call to unbind throws, since the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivPicture = null;
        target.ivRotate = null;
        target.rlBg = null;
    }
}
