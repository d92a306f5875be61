/*
 * Finds the month title TextView and the GridLayout in source and assigns them to the
 * SchoolMonthView's fields. Each view is required, so a missing one is reported through
 * ButterKnife's Utils with the field name.
 */
package com.ralrelio.xiaodupi.controller.main.school.view;

import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.ViewIds2;

public class SchoolMonthView_ViewBinding implements Unbinder {

	public SchoolMonthView target;

	public SchoolMonthView_ViewBinding(SchoolMonthView target, View source) {
		this.target = target;

		target.monthTitle = Utils.findRequiredViewAsType(source, ViewIds2.month_title, "field 'monthTitle'",
				TextView.class);
		target.gridLayout = Utils.findRequiredViewAsType(source, ViewIds2.month_grid_layout, "field 'gridLayout'",
				GridLayout.class);
	}

	@Override
	public void unbind() {
		SchoolMonthView target = this.target;
		// A second unbind throws, because target was nulled on the first call.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.monthTitle = null;
		target.gridLayout = null;
	}
}
