package com.ralrelio.xiaodupi.controller.main.mine.view.datepicker.wheelview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A wheel of the date picker (the birthday layout's year, month and day): one of its items is the
 * current one, and the listener hears which (WheelViewSelectRunnable).
 */
public class WheelView extends View {
    public OnItemSelectedListener onItemSelectedListener;
    private int currentItem;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }
}
