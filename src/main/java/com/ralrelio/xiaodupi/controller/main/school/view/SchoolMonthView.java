/*
 * Month view that inflates its own layout, binds a GridLayout and a title, and can hide the title
 * through the title_visible attribute. bindMonth builds a new MonthAdapter for the given month
 * data and lets it fill the grid. It registers this view as the adapter's listener. Date picks
 * reported by the adapter are then passed on to dateSelectedListener when one is set.
 */
package com.ralrelio.xiaodupi.controller.main.school.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.xiaodupi.model.sign.LevelMonthSignIn;

import unnamed.LayoutIds;
import unnamed.MonthAdapter;
import unnamed.StyleableRes;

public class SchoolMonthView extends RelativeLayout implements MonthAdapter.Listener
{
	@BindView(5959) public GridLayout gridLayout;
	@BindView(5961) public TextView monthTitle;
	public OnDateSelectedListener dateSelectedListener;
	public MonthAdapter monthAdapter;

	/**
	 * Each constructor chains down to the three-argument one, so initView runs exactly once for
	 * every construction path.
	 */
	public SchoolMonthView(Context context) { this(context, (AttributeSet)null); }

	public SchoolMonthView(final Context context, final AttributeSet set) {
		this(context, set, 0);
	}

	public SchoolMonthView(final Context context, final AttributeSet set, final int defStyleAttr)
	{
		super(context, set, defStyleAttr);
		initView(context, set);
	}

	/**
	 * Called by the adapter registered in bindMonth, and does nothing while no listener is set.
	 */
	@Override
	public void onDateSelected(final int year, final int month, final int day)	{
		if (this.dateSelectedListener != null) {
			this.dateSelectedListener.onDateSelected(year, month, day);
		}
	}

	/**
	 * A new MonthAdapter is built and bound on every call. The title text is set only when the
	 * title is VISIBLE, so a GONE title keeps its old text.
	 */
	public void bindMonth(final int month, final LevelMonthSignIn monthTitle) {
		if (this.monthTitle.getVisibility() == View.VISIBLE) {
			this.monthTitle.setText(monthTitle.monthTitle);
		}
		// Each call replaces the previous adapter. getAdapter returns null until bindMonth has run
		// once.
		MonthAdapter monthAdapter = new MonthAdapter(this.getContext(), this.getResources(), month,
				monthTitle);
		this.monthAdapter = monthAdapter;
		monthAdapter.dateSelectedListener = this;
		monthAdapter.bindGrid(this.gridLayout);
	}

	public final void initView(Context context, AttributeSet attributeSet)
	{
		View inflatedView = LayoutInflater.from(context).inflate(LayoutIds.school_month_view, this, true);
		// With attachToRoot true, inflate returns this view, so the binding searches this view's
		// own children.
		ButterKnife.bind(this, inflatedView);
		
		// Without attributes the title keeps the visibility the layout gives it.
		if (attributeSet != null)
		{
			TypedArray typedArray = context.obtainStyledAttributes(attributeSet, StyleableRes.SchoolMonthView);
			// title_visible defaults to true. It has to be read before recycle(). False maps to
			// GONE and true to VISIBLE.
			boolean booleanValue = typedArray.getBoolean(StyleableRes.SchoolMonthView_title_visible, true);
			typedArray.recycle();
			monthTitle.setVisibility(booleanValue ? View.VISIBLE : View.GONE);
		}
	}

	public MonthAdapter getAdapter() {
		return this.monthAdapter;
	}

	public void setMonthData(final LevelMonthSignIn levelMonthSignIn) {
		// setMonthData always passes 0 as the month argument to bindMonth.
		this.bindMonth(0, levelMonthSignIn);
	}

	public interface OnDateSelectedListener
	{
		void onDateSelected(int year, int month, int day);
	}
}
