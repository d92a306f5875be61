/*
 * Binds the original-picture toggle of a PhotoPickerDetailActivity. The constructor fills
 * originCheckBtn and originCheckIV from the source view and routes clicks on the toggle to
 * clickCheck, unless ClickGuard.isFastClick reports a fast click. unbind clears those fields and
 * detaches the listener; calling it a second time throws IllegalStateException.
 */
package com.ralrelio.xiaodupi.utils.photopick;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import unnamed.ClickGuard;
import unnamed.ViewIds2;

public class PhotoPickerDetailActivity_ViewBinding implements Unbinder {
    public PhotoPickerDetailActivity target;

    public View originCheckView;

    public PhotoPickerDetailActivity_ViewBinding(PhotoPickerDetailActivity target, View source) {
        this.target = target;

        // findRequiredView throws if origin_check_btn is absent, so the layout must contain that
        // view.
        originCheckView = Utils.findRequiredView(source, ViewIds2.origin_check_btn, "field 'originCheckBtn' and method 'clickCheck'");
        target.originCheckBtn = Utils.castView(originCheckView, ViewIds2.origin_check_btn, "field 'originCheckBtn'", LinearLayout.class);
        originCheckView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (ClickGuard.isFastClick(v)) {
                    return;
                }
                target.clickCheck();
            }
        });
        target.originCheckIV = Utils.findRequiredViewAsType(source, ViewIds2.origin_check_img, "field 'originCheckIV'", ImageView.class);
    }

    @Override
    public void unbind() {
        PhotoPickerDetailActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.originCheckBtn = null;
        target.originCheckIV = null;

        // Removing the listener drops the click handler's reference to the activity.
        originCheckView.setOnClickListener(null);
        originCheckView = null;
    }

}
