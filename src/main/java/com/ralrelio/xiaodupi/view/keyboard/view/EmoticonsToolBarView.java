/*
 * Wires each tab as it is added: onViewAdded gives the child a click listener that reports its
 * index to every registered listener. Listeners may be added before or after the tabs, because the
 * list is read when a tab is clicked.
 */
package com.ralrelio.xiaodupi.view.keyboard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The row of emoticon set tabs under a keyboard: a tap on the n-th tab is told to each listener.
 */
public class EmoticonsToolBarView extends LinearLayout {
    public List<OnToolBarItemClickListener> listeners = new ArrayList<>();

    public EmoticonsToolBarView(Context context) {
        super(context);
    }

    public EmoticonsToolBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addOnToolBarItemClickListener(OnToolBarItemClickListener listener) {
        listeners.add(listener);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // The index is fixed when the child is added. Tabs added in a row report 0, 1 and 2, and
        // later inserts or removals do not change them.
        final int pos = indexOfChild(child);
        child.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                for (OnToolBarItemClickListener listener : listeners) {
                    listener.onToolBarItemClick(pos);
                }
            }
        });
    }

    public interface OnToolBarItemClickListener {
        void onToolBarItemClick(int pos);
    }
}
