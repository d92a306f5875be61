/*
 * Connects PhotoLinkShareView's image and title fields to their views and routes clicks on the
 * share container to skipShare. It keeps that container so unbind can detach the listener. unbind
 * clears the fields and the listener once; calling it again throws.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import unnamed.ClickGuard;
import unnamed.ViewIds;

public class PhotoLinkShareView_ViewBinding implements Unbinder {
    public PhotoLinkShareView target;
    public View viewRlShare;

    public PhotoLinkShareView_ViewBinding(PhotoLinkShareView target, View source) {
        this.target = target;

        View view;
        target.imageView = Utils.findRequiredViewAsType(source, ViewIds.iv_share, "field 'imageView'", ImageView.class);
        target.tvShare = Utils.findRequiredViewAsType(source, ViewIds.tv_share, "field 'tvShare'", TextView.class);
        // rl_share has no field on the target; it is bound only as the click source for skipShare.
        view = Utils.findRequiredView(source, ViewIds.rl_share, "method 'skipShare'");
        viewRlShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Clicks that ClickGuard flags as too fast are ignored, so skipShare never runs
                // for them.
                if(ClickGuard.isFastClick(v))
                    return;
                target.skipShare();
            }
        });
    }

    @Override
    public void unbind() {
        PhotoLinkShareView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageView = null;
        target.tvShare = null;

        viewRlShare.setOnClickListener(null);
        viewRlShare = null;
    }
}
