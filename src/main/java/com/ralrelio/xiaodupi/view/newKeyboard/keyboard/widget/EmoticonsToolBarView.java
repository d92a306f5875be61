/*
 * Builds a horizontally scrolling row of square buttons inside one LinearLayout child. Fixed
 * buttons carry only an icon and an optional click handler. Page-set buttons are tagged with the
 * set's key, load their icon through DrawableImageLoader, and pass their set to the
 * OnToolBarItemClickListener when clicked. setToolBtnSelect highlights by comparing that tag, so
 * it marks only buttons already added when it is called.
 */
package com.ralrelio.xiaodupi.view.newKeyboard.keyboard.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.IOException;

import unnamed.DrawableImageLoader;
import unnamed.PageSet;

/**
 * The emoticon panel's bottom bar: fixed buttons (the shop), then one button per page set, the
 * shown set's button marked. A set's button shows that set.
 */
public class EmoticonsToolBarView extends HorizontalScrollView {
    /**
     * The single child that HorizontalScrollView allows. Every button goes in here, in the order
     * added.
     */
    public final LinearLayout items;
    public OnToolBarItemClickListener itemClickListener;

    public interface OnToolBarItemClickListener {
        void setCurrentEmoticonPage(PageSet pageSet);
    }

    public EmoticonsToolBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        items = new LinearLayout(context);
        addView(items);
    }

    public void setOnToolBarItemClickListener(OnToolBarItemClickListener listener) {
        itemClickListener = listener;
    }

    public void clearToolItems() {
        items.removeAllViews();
    }

    public void addFixedToolItem(int iconRes) {
        addFixedToolItem(iconRes, null);
    }

    public void addFixedToolItem(int iconRes, View.OnClickListener listener) {
        ImageView button = newButton();
        button.setImageResource(iconRes);
        button.setOnClickListener(listener);
        items.addView(button);
    }

    public void addToolItem(final PageSet pageSet) {
        ImageView button = newButton();
        // The tag links the button to its set for setToolBtnSelect. Fixed buttons carry no tag and
        // so are never highlighted.
        button.setTag(pageSet.getKey());
        try {
            DrawableImageLoader.with(getContext()).displayImage(pageSet.getIconUri(), button);
        } catch (IOException e) {
            e.printStackTrace();
        }
        button.setOnClickListener(v -> {
            // The listener is read at click time, so a listener set after the buttons were built
            // still receives clicks.
            if (itemClickListener != null) {
                itemClickListener.setCurrentEmoticonPage(pageSet);
            }
        });
        items.addView(button);
    }

    public void setToolBtnSelect(String key) {
        for (int i = 0; i < items.getChildCount(); i++) {
            View button = items.getChildAt(i);
            // key must not be null, since equals is called on it. Untagged buttons never match and
            // get a transparent background.
            button.setBackgroundColor(key.equals(button.getTag()) ? 0xFFEEEEEE : 0);
        }
    }

    public final ImageView newButton() {
        ImageView button = new ImageView(getContext());
        // Each button is 44 dp square with a fifth of that as padding on every side. At density 3
        // that gives 132 px, 26 px padding, and an 80 px icon area.
        int size = (int) (getResources().getDisplayMetrics().density * 44);
        button.setLayoutParams(new LinearLayout.LayoutParams(size, size));
        int padding = size / 5;
        button.setPadding(padding, padding, padding, padding);
        return button;
    }
}
