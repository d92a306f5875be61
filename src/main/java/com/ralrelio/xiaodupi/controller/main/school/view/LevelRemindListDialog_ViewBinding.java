/*
 * Binds the dialog's ListView and its back button from source. A back click runs backClicked only
 * when ClickGuard does not block it, and unbind clears both bindings.
 */
package com.ralrelio.xiaodupi.controller.main.school.view;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import unnamed.ClickGuard;
import unnamed.ViewIds2;

public class LevelRemindListDialog_ViewBinding implements Unbinder {

	public LevelRemindListDialog target;

	public View backButton;

	public LevelRemindListDialog_ViewBinding(final LevelRemindListDialog target, View source) {
		this.target = target;

		View view;
		target.listView = Utils.findRequiredViewAsType(source, ViewIds2.listview, "field 'listView'", ListView.class);
		view = Utils.findRequiredView(source, ViewIds2.back_btn, "method 'backClicked'");
		this.backButton = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			public void doClick(View clicked) {
				if (ClickGuard.isBlocked(clicked)) {
					return;
				}
				target.backClicked();
			}
		});
	}

	@Override
	public void unbind() {
		LevelRemindListDialog target = this.target;
		// unbind works once. The target is nulled before the fields, so a repeat call throws.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.listView = null;

		this.backButton.setOnClickListener(null);
		this.backButton = null;
	}
}
