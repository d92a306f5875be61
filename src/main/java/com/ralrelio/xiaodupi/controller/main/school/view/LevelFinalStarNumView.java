/*
 * A LinearLayout that keeps the Context it was constructed with and hands out its imageList field,
 * a list of ImageView, through getImageList.
 */
package com.ralrelio.xiaodupi.controller.main.school.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

public class LevelFinalStarNumView extends LinearLayout
{
	public List<ImageView> imageList;
	public Context context;

	public LevelFinalStarNumView(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
	}

	public List<ImageView> getImageList()	{
		return this.imageList;
	}
}
