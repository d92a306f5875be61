/*
 * Sets OccupationView's imageView from the source view by id and clears it on unbind. The lookup
 * throws if the id is absent or not an ImageView, and a second unbind throws because target is
 * nulled first.
 */
package com.ralrelio.xiaodupi.controller.main.mine.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.ViewIds2;

public class OccupationView_ViewBinding implements Unbinder {
    public OccupationView target;

    public OccupationView_ViewBinding(OccupationView target, View source) {
        this.target = target;

        target.imageView = Utils.findRequiredViewAsType(source, ViewIds2.image_view, "field 'imageView'", ImageView.class);
    }

    @Override
    public void unbind() {
        OccupationView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageView = null;
    }
}
