/*
 * One entry in the alphabet-style sidebar, built by SidebarView. It inflates its own layout and
 * finds the title text, star icon and selection marker. `setText` shows either the text or the
 * star icon. `setSelected` toggles the marker and switches the title colour.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import unnamed.LayoutIds;
import unnamed.ViewIds2;

public class SidebarItemView extends ConstraintLayout {
    public Context context;
    public ConstraintLayout rootLayout;
    public TextView titleText;
    public View selectedView;
    public ImageView starIcon;

    /**
     * Used by SidebarView.setSideData to build items in code. It delegates with null attrs and a
     * zero style.
     */
    public SidebarItemView(Context context) {
        this(context, null, 0);
    }

    public SidebarItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context context) {
        this.context = context;
        // With a non-null root, inflate attaches the layout under this view. The `findViewById`
        // calls that follow depend on that.
        LayoutInflater.from(context).inflate(LayoutIds.item_sidebar_item_view, this);
        rootLayout = findViewById(ViewIds2.sidebar_item_root);
        titleText = findViewById(ViewIds2.sidebar_item_title);
        starIcon = findViewById(ViewIds2.iv_star);
        selectedView = findViewById(ViewIds2.view_selected);

        getScreenWidth();
    }

    public int getScreenWidth() {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    @Override
    public void setSelected(boolean selected) {
        // The marker is GONE rather than INVISIBLE when unselected, so it takes no layout space.
        selectedView.setVisibility(selected ? VISIBLE : GONE);
        // Selected items use the darker red title colour; all other items use the purple one.
        titleText.setTextColor(Color.parseColor(selected ? "#800000" : "#362A66"));
    }

    public void setText(String text) {
        // The "*" entry shows the star icon instead of text. The title still receives "*", but it
        // is hidden. Any other string, including null, shows the text and hides the star.
        if (TextUtils.equals(text, "*")) {
            this.titleText.setVisibility(View.GONE);
            this.titleText.setText(text);
            starIcon.setVisibility(View.VISIBLE);
        } else {
            this.titleText.setVisibility(View.VISIBLE);
            this.titleText.setText(text);
            starIcon.setVisibility(View.GONE);
        }

    }
}
