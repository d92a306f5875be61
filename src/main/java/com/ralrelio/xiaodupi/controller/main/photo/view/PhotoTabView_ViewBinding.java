/*
 * Binds the views of a PhotoTabView from its inflated layout. It looks up eight required views,
 * stores them in the target's fields, and hooks click handlers on the four title items and on the
 * no-new-photo view. Each handler goes through ButterKnife's DebouncingOnClickListener and then
 * ClickGuard.isFastClick, so the target's click method runs only when both let the click through.
 * The constructor binds one inflated view tree. unbind reverses the binding and may run only once,
 * because it clears the target reference it checks.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.controller.main.chat.friend.view.NewMessageView;

import unnamed.ClickGuard;
import unnamed.ViewIds2;

public class PhotoTabView_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value marks the binding as already
     * released.
     */
    public PhotoTabView target;
    /**
     * These five fields keep the exact views that got a click listener, so unbind can detach each
     * listener without looking the view up again.
     */
    public View viewNoNewPhoto;
    public View viewFriendTitle;
    public View viewLookTitle;
    public View viewMengxinTitle;
    public View viewShishiTitle;

    public PhotoTabView_ViewBinding(final PhotoTabView target, View source) {
        this.target = target;
        target.rootView = (RelativeLayout) Utils.findRequiredViewAsType(source, ViewIds2.root_view, "field 'rootView'", RelativeLayout.class);
        // One lookup serves both the field and the click handler. findRequiredView fails with the
        // quoted description if the layout lacks the id, and castView fails the same way if the
        // view is not a PhotoTitleItemView.
        View view = Utils.findRequiredView(source, ViewIds2.friend_title, "field 'friendTitleView' and method 'clickFriend'");
        target.friendTitleView = (PhotoTitleItemView) Utils.castView(view, ViewIds2.friend_title, "field 'friendTitleView'", PhotoTitleItemView.class);
        this.viewFriendTitle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                // A click the debouncer passes can still be dropped here: when isFastClick returns
                // true the target is not told.
                if (ClickGuard.isFastClick(v)) {
                    return;
                }
                target.clickFriend();
            }
        });
        View view2 = Utils.findRequiredView(source, ViewIds2.look_title, "field 'lookTitleView' and method 'clickLook'");
        target.lookTitleView = (PhotoTitleItemView) Utils.castView(view2, ViewIds2.look_title, "field 'lookTitleView'", PhotoTitleItemView.class);
        this.viewLookTitle = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                if (ClickGuard.isFastClick(v)) {
                    return;
                }
                target.clickLook();
            }
        });
        View view3 = Utils.findRequiredView(source, ViewIds2.mengxin_title, "field 'mengXinTitleView' and method 'clickMengxin'");
        target.mengXinTitleView = (PhotoTitleItemView) Utils.castView(view3, ViewIds2.mengxin_title, "field 'mengXinTitleView'", PhotoTitleItemView.class);
        this.viewMengxinTitle = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                if (ClickGuard.isFastClick(v)) {
                    return;
                }
                target.clickMengxin();
            }
        });
        View view4 = Utils.findRequiredView(source, ViewIds2.shishi_title, "field 'shiShiTitleView' and method 'clickShishi'");
        target.shiShiTitleView = (PhotoTitleItemView) Utils.castView(view4, ViewIds2.shishi_title, "field 'shiShiTitleView'", PhotoTitleItemView.class);
        this.viewShishiTitle = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                if (ClickGuard.isFastClick(v)) {
                    return;
                }
                target.clickShishi();
            }
        });
        // These two views get no listener, so they are only stored on the target and have no field
        // in this binding.
        target.newMessageView = (NewMessageView) Utils.findRequiredViewAsType(source, ViewIds2.new_message_view, "field 'newMessageView'", NewMessageView.class);
        target.newMessageLayout = (LinearLayout) Utils.findRequiredViewAsType(source, ViewIds2.new_message_layout, "field 'newMessageLayout'", LinearLayout.class);
        View view5 = Utils.findRequiredView(source, ViewIds2.no_new_photo_view, "field 'noNewPhotoView' and method 'clickNoNewPhotoView'");
        target.noNewPhotoView = (RelativeLayout) Utils.castView(view5, ViewIds2.no_new_photo_view, "field 'noNewPhotoView'", RelativeLayout.class);
        this.viewNoNewPhoto = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                if (ClickGuard.isFastClick(v)) {
                    return;
                }
                target.clickNoNewPhotoView();
            }
        });
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        // Releases in a fixed order: first the binding's own target reference, so a second call
        // throws IllegalStateException, then the target's view fields, then the listeners.
        PhotoTabView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.rootView = null;
        target.friendTitleView = null;
        target.lookTitleView = null;
        target.mengXinTitleView = null;
        target.shiShiTitleView = null;
        target.newMessageView = null;
        target.newMessageLayout = null;
        target.noNewPhotoView = null;
        // The listeners capture target, so removing them stops these views from keeping the
        // PhotoTabView reachable after unbind.
        this.viewFriendTitle.setOnClickListener(null);
        this.viewFriendTitle = null;
        this.viewLookTitle.setOnClickListener(null);
        this.viewLookTitle = null;
        this.viewMengxinTitle.setOnClickListener(null);
        this.viewMengxinTitle = null;
        this.viewShishiTitle.setOnClickListener(null);
        this.viewShishiTitle = null;
        this.viewNoNewPhoto.setOnClickListener(null);
        this.viewNoNewPhoto = null;
    }
}
