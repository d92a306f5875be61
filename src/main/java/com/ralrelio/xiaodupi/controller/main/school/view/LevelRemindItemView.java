/*
 * Shows one LevelRemind as a list row and passes its delete and look clicks to a listener. The
 * constructors inflate the row layout and bind the title and time views. setRemindItem then fills
 * those views and stores the reminder. The click handlers pass that same reminder to
 * OnRemindActionListener, and they do nothing while no listener is set.
 */
package com.ralrelio.xiaodupi.controller.main.school.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.xiaodupi.model.level.LevelRemind;

import unnamed.LayoutIds;

public class LevelRemindItemView extends RelativeLayout
{
	public OnRemindActionListener listener;
	public LevelRemind remind;
	@BindView(6200) public TextView remindTimeString;
	@BindView(6201) public TextView remindTitle;

	public LevelRemindItemView(Context context) {
		super(context);
		this.initView();
	}

	public LevelRemindItemView(Context context, AttributeSet attributeSet, int defStyleAttr) {
		super(context, attributeSet, defStyleAttr);
		this.initView();
	}

	/**
	 * The layout is inflated with attachToRoot true, so its views become children of this view.
	 * ButterKnife.bind must run after that, or it would not find the views it looks up.
	 */
	public final void initView() {
		((LayoutInflater) this.getContext().getSystemService("layout_inflater"))
				.inflate(LayoutIds.list_item_level_remind, this, true);
		ButterKnife.bind(this);
	}

	@OnClick(5253)
	public void deleteClicked() {
		if (this.listener != null) {
			this.listener.onDeleteClick(this.remind);
		}
	}

	@OnClick(5914)
	public void lookClicked() {
		if (this.listener != null) {
			this.listener.onLookClick(this.remind);
		}
	}

	/**
	 * The reminder is stored so that later clicks report the item this row is showing now. When a
	 * row is reused for another item, that item replaces the earlier one. remind must not be null,
	 * since its fields are read at once.
	 */
	public void setRemindItem(LevelRemind remind) {
		this.remind = remind;
		this.remindTitle.setText(remind.title);
		this.remindTimeString.setText(remind.getTime());
	}

	public interface OnRemindActionListener
	{
		void onDeleteClick(LevelRemind remind);

		void onLookClick(LevelRemind remind);
	}
}
