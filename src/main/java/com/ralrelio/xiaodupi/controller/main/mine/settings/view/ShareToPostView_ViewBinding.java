/*
 * Binds a ShareToPostView to its views. It stores the share button and text in the target's fields
 * and makes both the button and the root layout call clickShareBtn, so a tap on either toggles the
 * same selected state. unbind nulls the fields, detaches both listeners and clears the stored
 * views; target being null afterwards makes a second call throw.
 */
package com.ralrelio.xiaodupi.controller.main.mine.settings.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.textView.XDPTextView;

import unnamed.ClickGuard;
import unnamed.ViewIds2;

public class ShareToPostView_ViewBinding implements Unbinder {

    public ShareToPostView target;
    /**
     * shareBtnView and rootLayoutView are held here only so unbind can remove their listeners.
     */
    public View shareBtnView;
    public View rootLayoutView;

    public class ShareBtnClickListener extends DebouncingOnClickListener {
        public final ShareToPostView shareToPostView;

        public ShareBtnClickListener(ShareToPostView shareToPostView) {
            this.shareToPostView = shareToPostView;
        }

        @Override // butterknife.internal.DebouncingOnClickListener
        public void doClick(View view) {
            if (ClickGuard.shouldBlockClick(view)) {
                return;
            }
            this.shareToPostView.clickShareBtn();
        }
    }

    /**
     * Behaves the same as ShareBtnClickListener; a separate instance is attached to the root
     * layout.
     */
    public class RootLayoutClickListener extends DebouncingOnClickListener {
        public final ShareToPostView shareToPostView;

        public RootLayoutClickListener(ShareToPostView shareToPostView) {
            this.shareToPostView = shareToPostView;
        }

        @Override // butterknife.internal.DebouncingOnClickListener
        public void doClick(View view) {
            if (ClickGuard.shouldBlockClick(view)) {
                return;
            }
            this.shareToPostView.clickShareBtn();
        }
    }

    public ShareToPostView_ViewBinding(ShareToPostView shareToPostView, View view) {
        this.target = shareToPostView;
        // Looked up without a type first so one instance can be cast into shareBtn, kept in
        // shareBtnView and given its listener.
        View viewFindRequiredView = Utils.findRequiredView(view, ViewIds2.btn_share_to_post, "field 'shareBtn' and method 'clickShareBtn'");
        shareToPostView.shareBtn = Utils.castView(viewFindRequiredView, ViewIds2.btn_share_to_post, "field 'shareBtn'", ImageView.class);
        this.shareBtnView = viewFindRequiredView;
        viewFindRequiredView.setOnClickListener(new ShareBtnClickListener(shareToPostView));
        shareToPostView.shareTv = Utils.findRequiredViewAsType(view, ViewIds2.tv_share_to_post, "field 'shareTv'", XDPTextView.class);
        // The root layout is not stored on the target; it is found only to receive a click
        // listener, but its absence still raises an error.
        View viewFindRequiredView2 = Utils.findRequiredView(view, ViewIds2.rl_root_share_to_post, "method 'clickShareBtn'");
        this.rootLayoutView = viewFindRequiredView2;
        viewFindRequiredView2.setOnClickListener(new RootLayoutClickListener(shareToPostView));
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        ShareToPostView shareToPostView = this.target;
        if (shareToPostView == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        shareToPostView.shareBtn = null;
        shareToPostView.shareTv = null;
        this.shareBtnView.setOnClickListener(null);
        this.shareBtnView = null;
        this.rootLayoutView.setOnClickListener(null);
        this.rootLayoutView = null;
    }
}
