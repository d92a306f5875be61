/*
 * Fills the three view fields of a SwitchFontItemView from the given root view by id. Each lookup
 * fails with an error naming the field when the view is missing or of the wrong type, and unbind
 * nulls the fields again. No click listeners are set, so unbind only clears fields; after it,
 * target is null and a second call throws.
 */
package com.ralrelio.xiaodupi.controller.main.mine.settings.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.percentlayout.widget.PercentRelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.ViewIds2;

public class SwitchFontItemView_ViewBinding implements Unbinder {

    public SwitchFontItemView target;

    public SwitchFontItemView_ViewBinding(SwitchFontItemView switchFontItemView, View view) {
        this.target = switchFontItemView;
        switchFontItemView.ivTip = Utils.findRequiredViewAsType(view, ViewIds2.iv_tip, "field 'ivTip'", ImageView.class);
        switchFontItemView.checkBox = Utils.findRequiredViewAsType(view, ViewIds2.check_box, "field 'checkBox'", CheckBox.class);
        switchFontItemView.rlContent = Utils.findRequiredViewAsType(view, ViewIds2.rl_content, "field 'rlContent'", PercentRelativeLayout.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        SwitchFontItemView switchFontItemView = this.target;
        if (switchFontItemView == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        switchFontItemView.ivTip = null;
        switchFontItemView.checkBox = null;
        switchFontItemView.rlContent = null;
    }
}
