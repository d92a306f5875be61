/*
 * The bar keeps its own copy of the picked items, refilled from the adapter's LiveData by
 * observeSelection. The counter text and the button's visibility are both redrawn from that copy
 * through showCount. A click on the button hands the listener a new list built from the copy, so
 * the listener can keep or change it without touching the bar's state. Until observeSelection
 * runs, the copy is empty and the button stays invisible.
 */
package com.ralrelio.xiaodupi.controller.main.photo.photopick;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import unnamed.ClickGuard;
import unnamed.GalleryItem;
import unnamed.PhotoPickAdapter;

/**
 * The bar under a picture picker: how many pictures are picked, and the button that confirms them (完成 unless its
 * owner names it; hidden while none is picked).
 */
public final class PhotoPickBottomView extends LinearLayout {
    private final TextView tvCount;
    private final TextView btnComplete;
    /**
     * The bar's own copy of the picks: cleared and refilled on each LiveData change, and never
     * handed out itself.
     */
    private final List<GalleryItem> selected = new ArrayList<>();
    private Function1<? super List<GalleryItem>, Unit> onConfirmListener;

    public PhotoPickBottomView(Context context) {
        this(context, null);
    }

    public PhotoPickBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        tvCount = new TextView(context);
        btnComplete = new TextView(context);
        btnComplete.setGravity(Gravity.CENTER);
        btnComplete.setBackgroundColor(0xFFFFE473);
        btnComplete.setTextColor(0xFF4A4A6A);
        btnComplete.setText("完成");
        // 12 dp in pixels; at density 2.0 this gives 24 px of side padding and 12 px at top and
        // bottom.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        btnComplete.setPadding(pad, pad / 2, pad, pad / 2);
        addView(tvCount, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(btnComplete, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        btnComplete.setOnClickListener(v -> {
            // The click is dropped when ClickGuard returns true, when no listener is set, or when
            // nothing is picked.
            if (!ClickGuard.onClick(v) && onConfirmListener != null && !selected.isEmpty()) {
                onConfirmListener.invoke(new ArrayList<>(selected));
            }
        });
        // Draws the starting state, "已选 0 张" with the button hidden, before any observation.
        showCount();
    }

    /** Follows the picks of the adapter while the owner lives. */
    public void observeSelection(LifecycleOwner owner, PhotoPickAdapter adapter) {
        adapter.getSelectedItemsLiveData().observe(owner, items -> {
            // Clearing before adding keeps the copy equal to the latest emission; a null emission
            // leaves it empty, which hides the button.
            selected.clear();
            if (items != null) {
                selected.addAll(items);
            }
            showCount();
        });
    }

    public void setOnConfirmListener(Function1<? super List<GalleryItem>, Unit> listener) {
        this.onConfirmListener = listener;
    }

    public void setCompleteButtonText(String text) {
        btnComplete.setText(text);
    }

    private void showCount() {
        tvCount.setText("已选 " + selected.size() + " 张");
        // INVISIBLE rather than GONE keeps the button's space, so the weighted count text keeps
        // its width as picks come and go.
        btnComplete.setVisibility(selected.isEmpty() ? INVISIBLE : VISIBLE);
    }
}
