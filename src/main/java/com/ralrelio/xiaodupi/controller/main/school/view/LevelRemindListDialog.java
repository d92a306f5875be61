/*
 * Dialog fragment that lists saved reminders and lets the user delete them or open one. The
 * reminders are loaded from ReminderStore into the reminds field. ReminderAdapter reads that field
 * through the outer instance, so the adapter always sees the latest list. Each row's actions come
 * back to the adapter. A delete removes the reminder from the store and from the list and then
 * refreshes. A look passes the reminder's id to remindClickListener.
 */
package com.ralrelio.xiaodupi.controller.main.school.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrelio.component.base.fragment.BaseDialogFragment;
import com.ralrelio.xiaodupi.model.level.LevelRemind;

import java.util.List;

import unnamed.LayoutIds;
import unnamed.ReminderStore;

public class LevelRemindListDialog extends BaseDialogFragment
{
	public List<LevelRemind> reminds;
	public OnRemindClickListener remindClickListener;
	@BindView(5847) public ListView listView;

	// Closes the dialog once the last reminder has been removed
	public final void refreshList() {
		((BaseAdapter)this.listView.getAdapter()).notifyDataSetChanged();
		if (this.reminds.size() == 0) {
			this.dismissDialog();
		}
	}

	@OnClick(4876)
	public void backClicked() {
		this.dismissDialog();
	}

	@Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle)
	{
		final View views = super.onCreateView(layoutInflater, viewGroup, bundle);
		// listView is used only after super.onCreateView returns, so it must be bound by then.
		this.reminds = ReminderStore.load(this.getActivity());
		this.listView.setAdapter(new ReminderAdapter());
		return views;
	}

	@Override
	public void onStart() {
		super.onStart();
		// The list is reloaded each time the dialog starts. If it is empty, refreshList closes the
		// dialog straight away.
		this.reminds = ReminderStore.load(this.getActivity());
		this.refreshList();
	}

	@Override
	public int getLayoutRes() {
		return LayoutIds.dialog_remind_list;
	}

	public interface OnRemindClickListener
	{
		void onRemindClick(int remindId);
	}

	public class ReminderAdapter extends BaseAdapter implements LevelRemindItemView.OnRemindActionListener
	{
		@Override
		public void onDeleteClick(LevelRemind remind) {
			final int index = LevelRemindListDialog.this.reminds.indexOf(remind);
			// The reminder is removed from the store before the in-memory list, using the index
			// found by equals before either change.
			ReminderStore.delete(LevelRemindListDialog.this.getActivity(), remind.id);
			LevelRemindListDialog.this.reminds.remove(index);
			LevelRemindListDialog.this.refreshList();
		}

		@Override
		public void onLookClick(LevelRemind remind) {
			if (LevelRemindListDialog.this.remindClickListener != null) {
				LevelRemindListDialog.this.remindClickListener.onRemindClick(remind.id);
			}
		}

		@Override
		public int getCount() {
			return LevelRemindListDialog.this.reminds.size();
		}

		@Override
		public Object getItem(int i) {
			// This returns the position, not the LevelRemind at that position.
			return i;
		}

		@Override
		public long getItemId(int i) {
			return i;
		}

		@Override
		public View getView(int i, View view, ViewGroup viewGroup) {
			final LevelRemind levelRemind = LevelRemindListDialog.this.reminds.get(i);
			LevelRemindItemView levelRemindItemView;
			// A recycled row already has this adapter as its listener, so the listener is set only
			// on newly created rows.
			if ((levelRemindItemView = (LevelRemindItemView)view) == null) {
				levelRemindItemView = new LevelRemindItemView(LevelRemindListDialog.this.getActivity());
				levelRemindItemView.listener = this;
			}
			levelRemindItemView.setRemindItem(levelRemind);
			return levelRemindItemView;
		}
	}
}
