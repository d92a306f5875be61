/*
 * Shows one calendar cell as a centered 14sp number; bind sets the day, the signed colors and bold
 * type for today, and setSigned can recolor a cell later without rebinding it.
 */
package com.ralrelio.xiaodupi.controller.main.school.sign.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * One day of the sign-in calendar: its number, on a yellow round when signed and outlined when
 * it is today.
 */
public class SignCalendarItemView extends TextView {
    public int day;

    public SignCalendarItemView(Context context) {
        this(context, null);
    }

    public SignCalendarItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextSize(14);
    }

    public void bind(int day, boolean signed, boolean today) {
        this.day = day;
        // A day of 0 or below gives an empty cell.
        setText(day > 0 ? String.valueOf(day) : "");
        setSigned(signed);
        setTypeface(null, today ? android.graphics.Typeface.BOLD : android.graphics.Typeface.NORMAL);
    }

    public void setSigned(boolean signed) {
        // Signed gives dark brown text on yellow; not signed gives white text on a clear
        // background.
        setTextColor(signed ? Color.parseColor("#5A3A00") : Color.WHITE);
        setBackgroundColor(signed ? Color.parseColor("#FFD34F") : Color.TRANSPARENT);
    }
}
