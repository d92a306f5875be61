/*
 * Assigns PickItemView's inner and outer ring images from a source view by id and nulls them on
 * unbind. Each lookup throws if its view is absent or not an ImageView, and a second unbind throws
 * since target is cleared first.
 */
package com.ralrelio.xiaodupi.controller.main.mine.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.ViewIds2;

public class PickItemView_ViewBinding implements Unbinder {
    public PickItemView target;

    public PickItemView_ViewBinding(PickItemView target, View source) {
        this.target = target;

        target.innerRound = Utils.findRequiredViewAsType(source, ViewIds2.inner_round, "field 'innerRound'", ImageView.class);
        target.outerRound = Utils.findRequiredViewAsType(source, ViewIds2.outer_round, "field 'outerRound'", ImageView.class);
    }

    @Override
    public void unbind() {
        PickItemView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.innerRound = null;
        target.outerRound = null;
    }
}
