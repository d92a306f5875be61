/*
 * Connects a LevelRemindItemView to the views inside source. It fills the target's title and time
 * fields with the required TextViews. It also wires the look and delete buttons to lookClicked and
 * deleteClicked through DebouncingOnClickListener. unbind reverses all of this.
 */
package com.ralrelio.xiaodupi.controller.main.school.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import unnamed.ClickGuard;
import unnamed.ViewIds2;

public class LevelRemindItemView_ViewBinding implements Unbinder {

	public LevelRemindItemView target;

	public View lookButton;
	public View deleteButton;

	public LevelRemindItemView_ViewBinding(final LevelRemindItemView target, View source) {
		this.target = target;

		View view;
		target.remindTitle = Utils.findRequiredViewAsType(source, ViewIds2.remind_title, "field 'remindTitle'",
				TextView.class);
		target.remindTimeString = Utils.findRequiredViewAsType(source, ViewIds2.remind_time_title,
				"field 'remindTimeString'", TextView.class);
		view = Utils.findRequiredView(source, ViewIds2.look_btn, "method 'lookClicked'");
		this.lookButton = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			public void doClick(View clicked) {
				// A click that ClickGuard reports as blocked is dropped here and never reaches the
				// row.
				if (ClickGuard.isBlocked(clicked)) {
					return;
				}
				target.lookClicked();
			}
		});
		view = Utils.findRequiredView(source, ViewIds2.delete_btn, "method 'deleteClicked'");
		this.deleteButton = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			public void doClick(View clicked) {
				if (ClickGuard.isBlocked(clicked)) {
					return;
				}
				target.deleteClicked();
			}
		});
	}

	@Override
	public void unbind() {
		LevelRemindItemView target = this.target;
		// target is cleared first, so a second unbind call finds null and throws instead of
		// clearing again.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.remindTitle = null;
		target.remindTimeString = null;

		// Removing the listeners drops the buttons' references to the anonymous handlers, which
		// hold the target.
		this.lookButton.setOnClickListener(null);
		this.lookButton = null;
		this.deleteButton.setOnClickListener(null);
		this.deleteButton = null;
	}
}
