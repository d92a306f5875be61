/*
 * Connects DiscussionGroupInfoActivity's fields and click handlers to views in its inflated
 * layout, in the pattern ButterKnife's generated bindings follow. The constructor looks up each
 * required view by id, assigns seven view fields on the target, and wires three clickable rows to
 * groupNameClick, myGroupNickNameClick and quitBtnClick. unbind undoes all of this and may run
 * only once; a second call throws.
 */
package com.ralrelio.xiaodupi.controller.main.chat.group;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.view.XdpAutoTextView;
import com.ralrelio.xiaodupi.view.widget.switchbutton.SwitchButton;

import unnamed.ClickGuard;
import unnamed.ViewIds2;

public class DiscussionGroupInfoActivity_ViewBinding implements Unbinder {
    public DiscussionGroupInfoActivity target;
    /**
     * The three click views are kept so that unbind can remove their listeners.
     */
    public View groupNameView;
    public View myGroupNicknameView;
    public View quitGroupView;

    public DiscussionGroupInfoActivity_ViewBinding(final DiscussionGroupInfoActivity target, View source) {
        this.target = target;
        View view;
        // A missing view or one of the wrong type makes the lookup fail, and the quoted text names
        // the field in the error.
        target.titleIV = Utils.findRequiredViewAsType(source, ViewIds2.title_img, "field 'titleIV'", ImageView.class);
        target.nameTV = Utils.findRequiredViewAsType(source, ViewIds2.tv_discussion_group_info_name, "field 'nameTV'", XdpAutoTextView.class);
        target.myGroupNicknameTV = Utils.findRequiredViewAsType(source, ViewIds2.tv_my_group_nickname, "field 'myGroupNicknameTV'", TextView.class);
        target.memberNumTV = Utils.findRequiredViewAsType(source, ViewIds2.tv_menber_num, "field 'memberNumTV'", TextView.class);
        target.groupMemberRV = Utils.findRequiredViewAsType(source, ViewIds2.rv_group_info_member, "field 'groupMemberRV'", RecyclerView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, ViewIds2.scroll_view, "field 'scrollView'", ScrollView.class);
        target.switchButton = Utils.findRequiredViewAsType(source, ViewIds2.switch_btn, "field 'switchButton'", SwitchButton.class);
        view = Utils.findRequiredView(source, ViewIds2.rl_group_info_name, "method 'groupNameClick'");
        groupNameView = view;
        // A click first passes ButterKnife's debouncing, then ClickGuard.shouldIgnore; if that
        // returns true, the handler is not called.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                if (ClickGuard.shouldIgnore(clicked)) {
                    return;
                }
                target.groupNameClick();
            }
        });
        view = Utils.findRequiredView(source, ViewIds2.rl_my_group_nickname, "method 'myGroupNickNameClick'");
        myGroupNicknameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                if (ClickGuard.shouldIgnore(clicked)) {
                    return;
                }
                target.myGroupNickNameClick();
            }
        });
        view = Utils.findRequiredView(source, ViewIds2.btn_quit_group, "method 'quitBtnClick'");
        quitGroupView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                if (ClickGuard.shouldIgnore(clicked)) {
                    return;
                }
                target.quitBtnClick();
            }
        });
    }

    @Override
    public void unbind() {
        DiscussionGroupInfoActivity target = this.target;
        // A null target means the binding was already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clears the target reference and every bound field, so the binding no longer points
            // at the activity or its views.
            this.target = null;
            target.titleIV = null;
            target.nameTV = null;
            target.myGroupNicknameTV = null;
            target.memberNumTV = null;
            target.groupMemberRV = null;
            target.scrollView = null;
            target.switchButton = null;
            // Removing the listeners drops the closures that capture the target.
            this.groupNameView.setOnClickListener((View.OnClickListener) null);
            this.groupNameView = null;
            this.myGroupNicknameView.setOnClickListener((View.OnClickListener) null);
            this.myGroupNicknameView = null;
            this.quitGroupView.setOnClickListener((View.OnClickListener) null);
            this.quitGroupView = null;
        }
    }
}
