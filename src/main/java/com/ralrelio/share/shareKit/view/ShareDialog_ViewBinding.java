/*
 * Connects ShareDialog's view fields and close handlers to views in the dialog layout, and undoes
 * this in unbind. The constructor finds five fields by their ShareIds ids. It attaches click
 * listeners to the close button and to bg_view, and both listeners call closeClicked unless
 * ClickGuard.isFastClick rejects the tap. The two clicked views are kept so that unbind can detach
 * their listeners after nulling the fields and the target.
 */
package com.ralrelio.share.shareKit.view;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;

import unnamed.ClickGuard;
import unnamed.ShareIds;

public class ShareDialog_ViewBinding implements Unbinder {
    public ShareDialog target;

    /**
     * Kept only so that unbind can remove the listener set here.
     */
    public View closeBtnView;
    public View bgView;

    public ShareDialog_ViewBinding(ShareDialog target, View source) {
        this.target = target;

        target.gridView = Utils.findRequiredViewAsType(source, ShareIds.share_btn_view, "field 'gridView'", GridView.class);
        target.bgImg = Utils.findRequiredViewAsType(source, ShareIds.bg_img, "field 'bgImg'", ImageView.class);
        target.contentView = Utils.findRequiredViewAsType(source, ShareIds.content_view, "field 'contentView'", LinearLayout.class);
        target.rlBg = Utils.findRequiredViewAsType(source, ShareIds.rl_bg, "field 'rlBg'", RelativeLayout.class);
        // Found first as a plain View to attach the listener, then cast for the field; a wrong
        // type fails with the field name in the message.
        View closeBtn = Utils.findRequiredView(source, ShareIds.close_btn, "field 'closeBtn' and method 'closeClicked'");
        target.closeBtn = Utils.castView(closeBtn, ShareIds.close_btn, "field 'closeBtn'", ScaleButton.class);
        closeBtnView = closeBtn;
        // The ButterKnife listener debounces clicks, and on top of that isFastClick drops the tap
        // when it returns true.
        closeBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                if (ClickGuard.isFastClick(p0)) {
                    return;
                }
                target.closeClicked();
            }
        });
        // This view has no field; it exists here only to trigger closeClicked.
        bgView = Utils.findRequiredView(source, ShareIds.bg_view, "method 'closeClicked'");
        bgView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                if (ClickGuard.isFastClick(p0)) {
                    return;
                }
                target.closeClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ShareDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a second unbind throw instead of running again.
        this.target = null;

        target.gridView = null;
        target.bgImg = null;
        target.contentView = null;
        target.rlBg = null;
        target.closeBtn = null;

        // Removing the listeners drops their references to the dialog.
        closeBtnView.setOnClickListener(null);
        closeBtnView = null;
        bgView.setOnClickListener(null);
        bgView = null;
    }
}
