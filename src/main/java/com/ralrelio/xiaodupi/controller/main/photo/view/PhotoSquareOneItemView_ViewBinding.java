/*
 * Binds four views of PhotoSquareOneItemView by id and wires a click on the no-new-photo banner to
 * clickLook. unbind clears the fields and the listener. A missing or mistyped view makes the
 * constructor throw, naming the field and method in the message.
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

public class PhotoSquareOneItemView_ViewBinding implements Unbinder {
    public PhotoSquareOneItemView target;

    /**
     * Holds the banner view so unbind can remove its click listener after the target's field has
     * been cleared.
     */
    public View lookClickView;

    public PhotoSquareOneItemView_ViewBinding(final PhotoSquareOneItemView target, View source) {
        this.target = target;

        target.rootView = Utils.findRequiredViewAsType(source, ViewIds2.root_view, "field 'rootView'", RelativeLayout.class);
        target.newMessageView = Utils.findRequiredViewAsType(source, ViewIds2.new_message_view, "field 'newMessageView'", NewMessageView.class);
        target.newMessageLayout = Utils.findRequiredViewAsType(source, ViewIds2.new_message_layout, "field 'newMessageLayout'", LinearLayout.class);
        View view = Utils.findRequiredView(source, ViewIds2.no_new_photo_view, "field 'noNewPhotoView' and method 'clickLook'");
        target.noNewPhotoView = Utils.castView(view, ViewIds2.no_new_photo_view, "field 'noNewPhotoView'", RelativeLayout.class);
        lookClickView = view;
        // A click passes two filters before clickLook runs: ButterKnife's debouncing listener, and
        // then ClickGuard.isFastClick, which drops the click when it returns true.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                if (ClickGuard.isFastClick(clickedView)) return;
                target.clickLook();
            }
        });
    }

    @Override
    public void unbind() {
        PhotoSquareOneItemView target = this.target;
        // A second unbind throws, because target is already null after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootView = null;
        target.newMessageView = null;
        target.newMessageLayout = null;
        target.noNewPhotoView = null;

        // Removing the listener drops the anonymous class's captured reference to the target view.
        lookClickView.setOnClickListener(null);
        lookClickView = null;
    }
}
