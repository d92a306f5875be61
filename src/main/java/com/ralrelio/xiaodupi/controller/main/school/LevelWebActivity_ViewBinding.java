/*
 * Binds a LevelWebActivity to its layout, on top of the fields its parent binding already fills.
 * The constructor looks up each view by resource id and stores most of them in the activity's
 * fields. It wires five clickable views to activity methods, each through a debouncing listener
 * and a ClickGuard check. Those five views are kept in this object's own fields, including the
 * send and back buttons that the activity has no field for, so unbind can detach every listener.
 * Unbind then clears the activity's fields and hands over to the parent binding.
 */
package com.ralrelio.xiaodupi.controller.main.school;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.NetworkErrorView;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.controller.base.WebActivity_ViewBinding;
import com.ralrelio.xiaodupi.view.keyboard.EmoticonsSimpleKeyBoard;
import com.ralrelio.xiaodupi.view.widget.LevelBarrageView;

import unnamed.ClickGuard;
import unnamed.ViewIds2;

public class LevelWebActivity_ViewBinding extends WebActivity_ViewBinding {
    public LevelWebActivity target;
    public View moreBtnView;
    public View errorViewView;
    public View offBarrageView;
    public View sendBarrageView;
    public View backBtnView;

    public LevelWebActivity_ViewBinding(final LevelWebActivity levelWebActivity, View view) {
        // The parent binding runs first, so the base web-activity fields are set before any of
        // this class's lookups.
        super(levelWebActivity, view);
        this.target = levelWebActivity;
        levelWebActivity.titleView = Utils.findRequiredViewAsType(view, ViewIds2.title_text, "field 'titleView'", TextView.class);
        // Every required lookup throws with the given description if the view is missing, so a
        // layout lacking any of these ids fails here rather than later.
        View moreBtn = Utils.findRequiredView(view, ViewIds2.more_btn, "field 'moreBtn' and method 'moreClicked'");
        // castView also throws if the found view is not an ImageButton.
        levelWebActivity.moreBtn = Utils.castView(moreBtn, ViewIds2.more_btn, "field 'moreBtn'", ImageButton.class);
        this.moreBtnView = moreBtn;
        moreBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                // A click flagged by ClickGuard is dropped; otherwise the activity's handler runs,
                // and the other four listeners follow the same pattern.
                if (ClickGuard.shouldIgnoreClick(view2)) {
                    return;
                }
                levelWebActivity.moreClicked();
            }
        });
        View errorView = Utils.findRequiredView(view, ViewIds2.network_error_view, "field 'errorView' and method 'errorImgClick'");
        levelWebActivity.errorView = Utils.castView(errorView, ViewIds2.network_error_view, "field 'errorView'", NetworkErrorView.class);
        this.errorViewView = errorView;
        errorView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                if (ClickGuard.shouldIgnoreClick(view2)) {
                    return;
                }
                levelWebActivity.errorImgClick();
            }
        });
        // These plain lookups carry no click handler, so unbind only has to null them.
        levelWebActivity.htmlLayout = Utils.findRequiredViewAsType(view, ViewIds2.html_layout, "field 'htmlLayout'", RelativeLayout.class);
        levelWebActivity.kvBar = Utils.findRequiredViewAsType(view, ViewIds2.kv_bar, "field 'kvBar'", EmoticonsSimpleKeyBoard.class);
        levelWebActivity.barrageView = Utils.findRequiredViewAsType(view, ViewIds2.barrage_view, "field 'barrageView'", LevelBarrageView.class);
        View offBarrage = Utils.findRequiredView(view, ViewIds2.off_barrage, "field 'offBarrage' and method 'clickOffBarrage'");
        levelWebActivity.offBarrage = Utils.castView(offBarrage, ViewIds2.off_barrage, "field 'offBarrage'", ScaleButton.class);
        this.offBarrageView = offBarrage;
        offBarrage.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                if (ClickGuard.shouldIgnoreClick(view2)) {
                    return;
                }
                levelWebActivity.clickOffBarrage();
            }
        });
        levelWebActivity.rlKeyboardTop = Utils.findRequiredViewAsType(view, ViewIds2.rl_keyboard_top, "field 'rlKeyboardTop'", RelativeLayout.class);
        levelWebActivity.llBarrage = Utils.findRequiredViewAsType(view, ViewIds2.ll_barrage, "field 'llBarrage'", LinearLayout.class);
        // Only the click is bound here; no activity field receives this view.
        View sendBarrage = Utils.findRequiredView(view, ViewIds2.send_barrage, "method 'clickSendBarrage'");
        this.sendBarrageView = sendBarrage;
        sendBarrage.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                if (ClickGuard.shouldIgnoreClick(view2)) {
                    return;
                }
                levelWebActivity.clickSendBarrage();
            }
        });
        // Like the send button, the back button is kept only in backBtnView for later detaching.
        View backBtn = Utils.findRequiredView(view, ViewIds2.back_btn, "method 'backClicked'");
        this.backBtnView = backBtn;
        backBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                if (ClickGuard.shouldIgnoreClick(view2)) {
                    return;
                }
                levelWebActivity.backClicked();
            }
        });
    }

    @Override
    public void unbind() {
        LevelWebActivity levelWebActivity = this.target;
        // Calling unbind twice throws, since target is nulled on the first call.
        if (levelWebActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target before the fields makes the guard above reject any later call.
        this.target = null;
        levelWebActivity.titleView = null;
        levelWebActivity.moreBtn = null;
        levelWebActivity.errorView = null;
        levelWebActivity.htmlLayout = null;
        levelWebActivity.kvBar = null;
        levelWebActivity.barrageView = null;
        levelWebActivity.offBarrage = null;
        levelWebActivity.rlKeyboardTop = null;
        levelWebActivity.llBarrage = null;
        // The stored click views are all non-null after a successful constructor, so detaching
        // their listeners needs no checks.
        this.moreBtnView.setOnClickListener(null);
        this.moreBtnView = null;
        this.errorViewView.setOnClickListener(null);
        this.errorViewView = null;
        this.offBarrageView.setOnClickListener(null);
        this.offBarrageView = null;
        this.sendBarrageView.setOnClickListener(null);
        this.sendBarrageView = null;
        this.backBtnView.setOnClickListener(null);
        this.backBtnView = null;
        // The parent's unbind runs last, after every field of this class has been released.
        super.unbind();
    }
}
