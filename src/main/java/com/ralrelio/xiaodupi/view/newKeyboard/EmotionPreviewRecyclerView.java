package com.ralrelio.xiaodupi.view.newKeyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The emoticon grid of a keyboard page. While an emoticon is held for its preview, neither the
 * grid nor the views linked to it (the pager, the sticky column) take the finger's moves; lifting
 * it ends the preview.
 */
public class EmotionPreviewRecyclerView extends RecyclerView {
    public ViewGroup[] linkedViews = new ViewGroup[0];
    public boolean previewing;

    public EmotionPreviewRecyclerView(Context context) {
        super(context);
    }

    public EmotionPreviewRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUp(ViewGroup... linkedViews) {
        this.linkedViews = linkedViews;
    }

    public void startPreview() {
        previewing = true;
        requestDisallowInterceptTouchEvent(true);
        for (ViewGroup view : linkedViews) {
            view.requestDisallowInterceptTouchEvent(true);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (previewing) {
            if (e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_CANCEL) {
                previewing = false;
            }
            return true;
        }
        return super.onTouchEvent(e);
    }
}
