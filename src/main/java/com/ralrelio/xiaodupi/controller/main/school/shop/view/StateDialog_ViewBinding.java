/*
 * Binds the views of a StateDialog layout into the dialog's fields, routes clicks on five of them
 * to the dialog's handler methods, and undoes both in unbind. The constructor looks up each id
 * under the given source view and fails at once if one is absent. It assigns the view to the
 * target, and for each clickable id it also keeps the view in one of the view* fields so the
 * listener can be removed later. Each listener holds the dialog, so unbind should run when the
 * dialog's views are discarded, and it may run only once.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.component.base.widget.button.DPImgButton;

import unnamed.ClickGuard;
import unnamed.ViewIds2;

public class StateDialog_ViewBinding implements Unbinder {
    /**
     * The dialog being bound; unbind sets it to null, which is how a second unbind call is
     * detected.
     */
    public StateDialog target;

    /**
     * These views are kept only so unbind can detach their click listeners; the click layout and
     * close button have no matching target field, so these are their only references here.
     */
    public View viewAvatar;

    public View viewLeftBtn;

    public View viewRightBtn;

    public View viewClickLayout;

    public View viewCloseBtn;

    public StateDialog_ViewBinding(final StateDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException, naming the field and method in its
        // message, when the id is missing from source; castView throws if the view is not a
        // RoundedAvatarView. The found view also stays in the local view for the listener below.
        target.avatarView = Utils.castView(view = Utils.findRequiredView(source, ViewIds2.avatar, "field 'avatarView' and method 'clickAvatar'"), ViewIds2.avatar, "field 'avatarView'", RoundedAvatarView.class);
        viewAvatar = view;
        // ButterKnife's DebouncingOnClickListener already drops a click that arrives while an
        // earlier one is still pending; doClick adds a second check through ClickGuard before it
        // calls the dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // When ClickGuard.shouldSkipClick returns true the click is dropped and
                // clickAvatar is not called; the same check comes before every handler in this
                // constructor.
                if (ClickGuard.shouldSkipClick(view)) {
                    return;
                }

                target.clickAvatar();
            }
        });
        // These are plain lookups with no listener; findRequiredViewAsType combines the required
        // lookup and the type check, so a layout missing any of these ids fails here rather than
        // later with a null field.
        target.userNameText = Utils.findRequiredViewAsType(source, ViewIds2.user_name, "field 'userNameText'", TextView.class);
        target.gradeView = Utils.findRequiredViewAsType(source, ViewIds2.grade_view, "field 'gradeView'", GradeView.class);
        target.productNameText = Utils.findRequiredViewAsType(source, ViewIds2.product_name_content, "field 'productNameText'", TextView.class);
        target.priceText = Utils.findRequiredViewAsType(source, ViewIds2.price_text, "field 'priceText'", TextView.class);
        target.productCountText = Utils.findRequiredViewAsType(source, ViewIds2.number_text, "field 'productCountText'", TextView.class);
        target.orderStateText = Utils.findRequiredViewAsType(source, ViewIds2.status_text, "field 'orderStateText'", TextView.class);
        target.orderTimeText = Utils.findRequiredViewAsType(source, ViewIds2.order_time_text, "field 'orderTimeText'", TextView.class);
        target.statusTimeText = Utils.findRequiredViewAsType(source, ViewIds2.send_time_text, "field 'statusTimeText'", TextView.class);
        target.statusTitle = Utils.findRequiredViewAsType(source, ViewIds2.status_title, "field 'statusTitle'", TextView.class);
        target.sendTimeLayout = Utils.findRequiredViewAsType(source, ViewIds2.send_time_layout, "field 'sendTimeLayout'", LinearLayout.class);
        target.userCommentLayout = Utils.findRequiredViewAsType(source, ViewIds2.user_comment_layout, "field 'userCommentLayout'", LinearLayout.class);
        target.useCommentImg = Utils.findRequiredViewAsType(source, ViewIds2.user_comment_img, "field 'useCommentImg'", ImageView.class);
        target.orderCommentLayout = Utils.findRequiredViewAsType(source, ViewIds2.order_comment_layout, "field 'orderCommentLayout'", LinearLayout.class);
        target.orderCommentImg = Utils.findRequiredViewAsType(source, ViewIds2.order_comment_img, "field 'orderCommentImg'", ImageView.class);
        // The left and right buttons are both a field and a click target, so the same view is
        // stored on the dialog and kept in viewLeftBtn or viewRightBtn.
        target.leftBtn = Utils.castView(view = Utils.findRequiredView(source, ViewIds2.left_btn, "field 'leftBtn' and method 'clickLeft'"), ViewIds2.left_btn, "field 'leftBtn'", DPImgButton.class);
        viewLeftBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                if (ClickGuard.shouldSkipClick(view)) {
                    return;
                }

                target.clickLeft();
            }
        });
        target.rightBtn = Utils.castView(view = Utils.findRequiredView(source, ViewIds2.right_btn, "field 'rightBtn' and method 'clickRight'"), ViewIds2.right_btn, "field 'rightBtn'", DPImgButton.class);
        viewRightBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                if (ClickGuard.shouldSkipClick(view)) {
                    return;
                }

                target.clickRight();
            }
        });
        target.contentLayout = Utils.findRequiredViewAsType(source, ViewIds2.content_layout, "field 'contentLayout'", RelativeLayout.class);
        target.reputationImg = Utils.findRequiredViewAsType(source, ViewIds2.reputation_img, "field 'reputationImg'", ImageView.class);
        target.reputationInfo = Utils.findRequiredViewAsType(source, ViewIds2.info_text, "field 'reputationInfo'", TextView.class);
        // This id is bound only for its click handler and is not stored on the dialog, so the view
        // is found without a cast.
        view = Utils.findRequiredView(source, ViewIds2.click_layout, "method 'clickLayout'");
        viewClickLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                if (ClickGuard.shouldSkipClick(view)) {
                    return;
                }

                target.clickLayout();
            }
        });
        view = Utils.findRequiredView(source, ViewIds2.close_btn, "method 'close'");
        viewCloseBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                if (ClickGuard.shouldSkipClick(view)) {
                    return;
                }

                target.close();
            }
        });
    }

    @Override
    public void unbind() {
        StateDialog target = this.target;
        // A second call fails here, so each binding must be paired with exactly one unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first so the binding no longer reaches the dialog; the fields
        // below are still cleared through the local copy.
        this.target = null;

        target.avatarView = null;
        target.userNameText = null;
        target.gradeView = null;
        target.productNameText = null;
        target.priceText = null;
        target.productCountText = null;
        target.orderStateText = null;
        target.orderTimeText = null;
        target.statusTimeText = null;
        target.statusTitle = null;
        target.sendTimeLayout = null;
        target.userCommentLayout = null;
        target.useCommentImg = null;
        target.orderCommentLayout = null;
        target.orderCommentImg = null;
        target.leftBtn = null;
        target.rightBtn = null;
        target.contentLayout = null;
        target.reputationImg = null;
        target.reputationInfo = null;

        // Removing the listeners breaks the path from these views back to the dialog that each
        // anonymous listener captured; the view references are then dropped.
        viewAvatar.setOnClickListener(null);
        viewAvatar = null;
        viewLeftBtn.setOnClickListener(null);
        viewLeftBtn = null;
        viewRightBtn.setOnClickListener(null);
        viewRightBtn = null;
        viewClickLayout.setOnClickListener(null);
        viewClickLayout = null;
        viewCloseBtn.setOnClickListener(null);
        viewCloseBtn = null;
    }
}
