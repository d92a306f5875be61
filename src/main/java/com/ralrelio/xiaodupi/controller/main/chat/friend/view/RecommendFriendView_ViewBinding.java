/*
 * ButterKnife binder for RecommendFriendView: the constructor looks up the layout's required views
 * in `source`, stores them in the target's fields and wires four click targets to the target's
 * handlers. The four clickable views are also kept here so that `unbind` can detach their
 * listeners. `unbind` nulls every field it filled and then clears this binder's own state. It can
 * run only once per binder.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;

import unnamed.ClickGuard;
import unnamed.ViewIds2;

public class RecommendFriendView_ViewBinding implements Unbinder {
    public RecommendFriendView target;

    /**
     * Raw click-target views, kept only so `unbind` can remove their listeners. Each one is the
     * same object as the matching target field, where the target has one.
     */
    public View horizontalMoreRecommendView;

    public View verticalMoreRecommendView;

    public View changeAnotherView;

    public View inviteAllView;

    public RecommendFriendView_ViewBinding(final RecommendFriendView target, View source) {
        this.target = target;

        View view;
        target.rootLayout = Utils.findRequiredViewAsType(source, ViewIds2.root_layout, "field 'rootLayout'", LinearLayout.class);
        target.verticalHeader = Utils.findRequiredViewAsType(source, ViewIds2.vertical_header, "field 'verticalHeader'", LinearLayout.class);
        target.horizontalHeader = Utils.findRequiredViewAsType(source, ViewIds2.horizontal_header, "field 'horizontalHeader'", RelativeLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, ViewIds2.recycler_view, "field 'recyclerView'", RecyclerView.class);
        // One lookup serves both the field and the click binding. `castView` then checks that the
        // view is a LinearLayout, and the message names both uses so a missing view fails with a
        // clear error.
        view = Utils.findRequiredView(source, ViewIds2.horizontal_more_recommend_btn, "field 'horizontalMoreRecommendBtn' and method 'clickMoreRecommend'");
        target.horizontalMoreRecommendBtn = Utils.castView(view, ViewIds2.horizontal_more_recommend_btn, "field 'horizontalMoreRecommendBtn'", LinearLayout.class);
        horizontalMoreRecommendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The base class already drops repeat clicks within one frame. This guard adds a
                // further early return when ClickGuard reports a fast click, so
                // `clickMoreRecommend` is skipped for that tap.
                if (ClickGuard.isFastClick(v)) return;
                target.clickMoreRecommend();
            }
        });
        // Both the horizontal and the vertical "more" buttons end in the same handler,
        // `clickMoreRecommend`. Only the view type checked differs: ScaleButton here, LinearLayout
        // above.
        view = Utils.findRequiredView(source, ViewIds2.vertical_more_recommend_btn, "field 'verticalMoreRecommendBtn' and method 'clickMoreRecommend'");
        target.verticalMoreRecommendBtn = Utils.castView(view, ViewIds2.vertical_more_recommend_btn, "field 'verticalMoreRecommendBtn'", ScaleButton.class);
        verticalMoreRecommendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (ClickGuard.isFastClick(v)) return;
                target.clickMoreRecommend();
            }
        });
        view = Utils.findRequiredView(source, ViewIds2.change_another_btn, "field 'changeAnotherBtn' and method 'clickChangeAnother'");
        target.changeAnotherBtn = Utils.castView(view, ViewIds2.change_another_btn, "field 'changeAnotherBtn'", ScaleButton.class);
        changeAnotherView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (ClickGuard.isFastClick(v)) return;
                target.clickChangeAnother();
            }
        });
        // `itemSpace` and `recommendBottom` are bound as plain Views with no type check and no
        // listener.
        target.itemSpace = Utils.findRequiredView(source, ViewIds2.item_space, "field 'itemSpace'");
        target.recommendBottom = Utils.findRequiredView(source, ViewIds2.recommend_bottom, "field 'recommendBottom'");
        // The invite-all view is bound only for its click; no field on the target receives it.
        view = Utils.findRequiredView(source, ViewIds2.invite_all_btn, "method 'clickAllFriend'");
        inviteAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (ClickGuard.isFastClick(v)) return;
                target.clickAllFriend();
            }
        });
    }

    @Override
    public void unbind() {
        RecommendFriendView target = this.target;
        // A second call finds `target` already null and throws, so each binder unbinds exactly
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootLayout = null;
        target.verticalHeader = null;
        target.horizontalHeader = null;
        target.recyclerView = null;
        target.horizontalMoreRecommendBtn = null;
        target.verticalMoreRecommendBtn = null;
        target.changeAnotherBtn = null;
        target.itemSpace = null;
        target.recommendBottom = null;

        // Removing the listeners matters because each anonymous listener holds the target. Without
        // this, the views would keep the RecommendFriendView reachable after unbind.
        horizontalMoreRecommendView.setOnClickListener(null);
        horizontalMoreRecommendView = null;
        verticalMoreRecommendView.setOnClickListener(null);
        verticalMoreRecommendView = null;
        changeAnotherView.setOnClickListener(null);
        changeAnotherView = null;
        inviteAllView.setOnClickListener(null);
        inviteAllView = null;
    }
}
