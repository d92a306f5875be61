/*
 * Extends the base cosplay binding with the pinned tab-bar views of TodayCosplayFragment: the
 * constructor lets the parent bind its own fields first, then requires four more views by id.
 * unbind clears these four, throws if called twice, and calls the parent's unbind last.
 */
package com.ralrelio.xiaodupi.controller.main.school.cosPlayPk;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;

import unnamed.ViewIds2;

public class TodayCosplayFragment_ViewBinding extends BaseCosplayFragment_ViewBinding {
    public TodayCosplayFragment target;

    public TodayCosplayFragment_ViewBinding(TodayCosplayFragment target, View source) {
        super(target, source);
        this.target = target;

        target.headerLayout = Utils.findRequiredViewAsType(source, ViewIds2.header_fragment_layout, "field 'headerLayout'", RelativeLayout.class);
        target.backCosplayBtn = Utils.findRequiredViewAsType(source, ViewIds2.back_cosplay_fragment_btn, "field 'backCosplayBtn'", ScaleButton.class);
        target.todayCosplayBtn = Utils.findRequiredViewAsType(source, ViewIds2.all_cosplay_fragment_btn, "field 'todayCosplayBtn'", ScaleButton.class);
        target.friendCosplayBtn = Utils.findRequiredViewAsType(source, ViewIds2.friend_cosplay_fragment_btn, "field 'friendCosplayBtn'", ScaleButton.class);
    }

    @Override
    public void unbind() {
        TodayCosplayFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headerLayout = null;
        target.backCosplayBtn = null;
        target.todayCosplayBtn = null;
        target.friendCosplayBtn = null;

        // The parent's unbind runs after this class's fields are cleared and releases the fields
        // it bound in the constructor.
        super.unbind();
    }
}
