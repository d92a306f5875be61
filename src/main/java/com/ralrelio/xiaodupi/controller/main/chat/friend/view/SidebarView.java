/*
 * Vertical index bar: `setSideData` fills a LinearLayout with one SidebarItemView per title and
 * tags each item with its title. A touch listener on that layout maps each event's y position to
 * an item index. It highlights that item and reports the index and title to the listener. While a
 * finger is down, a floating title or star is shown beside the item and repositioned on every
 * move; it is hidden on up or cancel.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.List;

import unnamed.LayoutIds;
import unnamed.ViewIds2;

public class SidebarView extends ConstraintLayout implements View.OnTouchListener {
    public Context context;
    public LinearLayout sidebarLayout;
    public TextView titleText;
    public ImageView starIcon;
    public OnSidebarViewListener listener;

    /**
     * True between ACTION_DOWN and ACTION_UP or ACTION_CANCEL. It decides whether `handleTouch`
     * shows the floating title, but not whether the listener is called.
     */
    public boolean touching = false;

    public interface OnSidebarViewListener {
        void onItemSelected(int index, String title);
    }

    public SidebarView(Context context) {
        this(context, null);
    }

    public SidebarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SidebarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(LayoutIds.list_sidebar, this);
        sidebarLayout = findViewById(ViewIds2.list_sidebar);
        titleText = findViewById(ViewIds2.sidebar_title);
        starIcon = findViewById(ViewIds2.iv_star);

        // The listener is attached to the inner layout, so event y values are relative to that
        // layout's top.
        sidebarLayout.setOnTouchListener(this);
    }

    /**
     * Does nothing when there are no children. Assumes every child is a SidebarItemView of equal
     * height, stacked from child 0's top.
     */
    public final void handleTouch(LinearLayout sidebarLayout, MotionEvent event) {
        if (sidebarLayout.getChildCount() == 0) {
            return;
        }
        SidebarItemView itemView = (SidebarItemView) sidebarLayout.getChildAt(0);
        int y1 = itemView.getTop();
        int itemHeight = itemView.getMeasuredHeight();
        float yPosition = event.getY();
        // The cast assumes the title sits directly in this ConstraintLayout. The same params
        // object is later applied to `starIcon` as well.
        ConstraintLayout.LayoutParams layoutParams = (LayoutParams) titleText.getLayoutParams();

        // Every item is cleared first, so at most one item ends up selected. If the touch is
        // outside the items, none stays selected.
        for (int i = 0; i < sidebarLayout.getChildCount(); i++) {
            SidebarItemView item = (SidebarItemView) sidebarLayout.getChildAt(i);
            item.setSelected(false);
        }

        // Events above or below the layout, as during a drag past its edges, fall through with all
        // items cleared and nothing reported.
        if (event.getY() > 0 && event.getY() < sidebarLayout.getMeasuredHeight()) {
            if (yPosition > y1 && yPosition < y1 + itemHeight * sidebarLayout.getChildCount()) {
                // The index is the whole number of item heights below the first item. With y1 0,
                // itemHeight 40 and y 95, this gives 95/40 = 2. A y of exactly y1 is excluded by
                // the strict check above.
                int index = (int) (yPosition - y1) / itemHeight;

                // The tag is the title string that `setSideData` attached, so it matches the text
                // shown on that item.
                String tag = (String) sidebarLayout.getChildAt(index).getTag();

                titleText.setText(tag);
                if (listener != null) {
                    // This fires on every event that lands on an item, including repeated moves
                    // over the same one. Listeners should expect duplicate indexes.
                    listener.onItemSelected(index, (String) sidebarLayout.getChildAt(index).getTag());
                }
                ((SidebarItemView) sidebarLayout.getChildAt(index)).setSelected(true);

                // Visibility is changed only during a gesture. On ACTION_UP, `touching` is already
                // false, so the floats that `onTouch` hid stay hidden.
                if (touching) {
                    if (TextUtils.equals(tag, "*")) {
                        titleText.setVisibility(View.INVISIBLE);
                        starIcon.setVisibility(View.VISIBLE);
                    } else {
                        starIcon.setVisibility(View.INVISIBLE);
                        titleText.setVisibility(View.VISIBLE);
                    }

                    onIndexChanged(index, sidebarLayout);
                }

                // Center the floating title on the selected item
                layoutParams.topMargin = (int) ((index + 1) * itemHeight - itemHeight / 2f - layoutParams.height / 2);
                // For example, itemHeight 40, index 2 and a title height of 60 give 3*40 - 20 - 30
                // = 70. The margin is measured from the top of the container, without adding y1.
                titleText.setLayoutParams(layoutParams);
                starIcon.setLayoutParams(layoutParams);
            }
        }
    }

    public final void onIndexChanged(int index, LinearLayout sidebarLayout) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // `touching` is set before `handleTouch` runs, so the DOWN event itself already shows the
        // floating title.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touching = true;
        } else if (event.getAction() == MotionEvent.ACTION_UP ||
                event.getAction() == MotionEvent.ACTION_CANCEL) {
            // The floats are hidden before `handleTouch`, and `touching` turns false. The final UP
            // position is still reported to the listener, but the floats are not shown again.
            titleText.setVisibility(View.GONE);
            starIcon.setVisibility(View.GONE);
            touching = false;
        }
        handleTouch((LinearLayout) v, event);
        // Returning true consumes the gesture, so the layout keeps receiving MOVE and UP events
        // after DOWN.
        return true;
    }

    public void setOnSidebarViewListener(OnSidebarViewListener listener) {
        this.listener = listener;
    }

    /**
     * Only changes the highlight. It does not notify the listener or move the floating title. An
     * index outside the range clears every item.
     */
    public void setSelectedIndex(int index) {
        for (int i = 0; i < sidebarLayout.getChildCount(); i++) {
            SidebarItemView sidebarItemView = (SidebarItemView) sidebarLayout.getChildAt(i);

            if (i == index) {
                sidebarItemView.setSelected(true);
            } else {
                sidebarItemView.setSelected(false);
            }
        }
    }

    /**
     * Rebuilds the bar from scratch. Item order follows the list, and the title is stored both as
     * the tag, which `handleTouch` reads, and as the visible text.
     */
    public void setSideData(List<String> data) {
        sidebarLayout.removeAllViews();
        for (String title : data) {
            SidebarItemView sidebarItemView = new SidebarItemView(context);
            sidebarItemView.setTag(title);
            sidebarItemView.setText(title);
            sidebarLayout.addView(sidebarItemView);
        }
    }
}
