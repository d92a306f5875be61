/*
 * Binds GirlView's two RelativeLayouts, the clothes container and the background layout, from a
 * source view by id, failing at once if either is missing or of another type, and clears both
 * again on unbind.
 */
package com.ralrelio.xiaodupi.controller.main.mine.view.GirlView.Design;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.R;

public class GirlView_ViewBinding implements Unbinder {
    public GirlView target;

    public GirlView_ViewBinding(GirlView target, View source) {
        this.target = target;

        target.clothesContainer = Utils.findRequiredViewAsType(source, R.id.clothes_container, "field 'clothesContainer'", RelativeLayout.class);
        target.backgroundLayout = Utils.findRequiredViewAsType(source, R.id.background_layout, "field 'backgroundLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        GirlView target = this.target;
        // A second unbind throws, since the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.clothesContainer = null;
        target.backgroundLayout = null;
    }
}
