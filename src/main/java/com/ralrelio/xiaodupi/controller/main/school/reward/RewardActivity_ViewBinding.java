/*
 * Sets RewardActivity's view fields from views found in the given source view and clears them
 * again on unbind.
 */
package com.ralrelio.xiaodupi.controller.main.school.reward;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.ViewIds2;

public class RewardActivity_ViewBinding implements Unbinder {
    public RewardActivity target;

    public RewardActivity_ViewBinding(RewardActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when no view has the id or the view has another type, so
        // the layout must hold all seven views.
        target.ivTitle = Utils.findRequiredViewAsType(source, ViewIds2.title_img, "field 'ivTitle'", ImageView.class);
        target.flContent = Utils.findRequiredViewAsType(source, ViewIds2.fl_content, "field 'flContent'", FrameLayout.class);
        target.rgTab = Utils.findRequiredViewAsType(source, ViewIds2.rg_tab, "field 'rgTab'", RadioGroup.class);
        target.rbDaily = Utils.findRequiredViewAsType(source, ViewIds2.rb_daily, "field 'rbDaily'", RadioButton.class);
        target.rbAchieve = Utils.findRequiredViewAsType(source, ViewIds2.rb_achieve, "field 'rbAchieve'", RadioButton.class);
        target.rbProfession = Utils.findRequiredViewAsType(source, ViewIds2.rb_profession, "field 'rbProfession'", RadioButton.class);
        target.rlProfessionBadge = Utils.findRequiredViewAsType(source,ViewIds2.rl_profession_badge,"field 'rlProfessionBadge'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        RewardActivity target = this.target;
        // A second unbind throws instead of doing nothing. Otherwise the target reference is
        // dropped first and each view field is then set to null, so the activity stops holding its
        // views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.ivTitle = null;
        target.flContent = null;
        target.rgTab = null;
        target.rbDaily = null;
        target.rbAchieve = null;
        target.rbProfession = null;
        target.rlProfessionBadge = null;
    }
}
