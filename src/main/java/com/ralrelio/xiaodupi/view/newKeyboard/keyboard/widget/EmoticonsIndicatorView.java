/*
 * Draws page dots for one PageSet. selectIndicator rebuilds the dot views only when the set's page
 * count differs from the current child count. It then repaints every dot with a new oval drawable,
 * the dot at position in the selected colour.
 */
package com.ralrelio.xiaodupi.view.newKeyboard.keyboard.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import unnamed.PageSet;

/**
 * A row of dots, one per page of the shown page set, the current page's dot dark.
 */
public class EmoticonsIndicatorView extends LinearLayout {
    public int selected;

    public interface OnSelectedPageListener {
        void onPageSelected(int position);
    }

    public EmoticonsIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void selectIndicator(int position, PageSet pageSet) {
        int count = pageSet.getPageCount();
        // Sets with the same page count reuse the existing dots, so switching between them only
        // repaints.
        if (getChildCount() != count) {
            removeAllViews();
            // Each dot is 6 dp square with half-size margins, so dot centres are 12 dp apart. At
            // density 2 the dot is 12 px with 6 px margins.
            int size = (int) (getResources().getDisplayMetrics().density * 6);
            for (int i = 0; i < count; i++) {
                View dot = newDot(i);
                LayoutParams params = new LayoutParams(size, size);
                params.setMargins(size / 2, size / 2, size / 2, size / 2);
                addView(dot, params);
            }
        }
        // A position outside 0..count-1 leaves every dot in the unselected colour.
        selected = position;
        for (int i = 0; i < getChildCount(); i++) {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(i == position ? 0xFF9E8C80 : 0xFFDDDDDD);
            getChildAt(i).setBackground(shape);
        }
    }

    /**
     * sum is ignored; the dot count comes from pageSet.
     */
    public void moveIndicator(int position, int sum, PageSet pageSet) {
        selectIndicator(position, pageSet);
    }

    public View newDot(int index) {
        return new View(getContext());
    }
}
