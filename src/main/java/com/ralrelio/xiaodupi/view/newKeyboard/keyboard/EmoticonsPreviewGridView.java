/*
 * Shows a popup preview of the emoticon under the finger, in a grid that sits inside a ViewPager.
 * A DOWN schedules a long-press task. When the task fires it sets longPressed and replays the
 * saved event as a MOVE. After that, intercept claims every MOVE and asks the ViewPager not to
 * take the gesture, so sliding the finger moves the preview from cell to cell. UP or CANCEL
 * removes the pending task and dismisses the popup. Until setUpWithViewPager is called, both touch
 * overrides defer to plain GridView handling.
 */
package com.ralrelio.xiaodupi.view.newKeyboard.keyboard;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.GridView;

import androidx.viewpager.widget.ViewPager;

import com.ralrelio.xiaodupi.model.chat.CustomEmoticonEntity;
import com.ralrelio.xiaodupi.model.chat.EmoticonEntity;

import unnamed.EmoticonPreviewPopup;
import unnamed.ViewIds2;

/**
 * GridView can Preview Emoticon
 */

public class EmoticonsPreviewGridView extends GridView {

    /**
     * Stays null until setUpWithViewPager is called, and both touch overrides check it first.
     */
    public ViewPager viewPager;
    /**
     * Created on the first preview and reused after that.
     */
    public EmoticonPreviewPopup previewPopup;

    /**
     * Cell whose emoticon the popup shows. It lets showPreview ignore repeated MOVE events over
     * the same cell, and dismissPreview clears it so that cell can show again.
     */
    public View pressedView;

    public Handler longPressHandler;
    public Runnable longPressTask;

    /**
     * Until the task sets this, intercept returns false for MOVE, so an ordinary drag still
     * reaches the children and the pager.
     */
    public boolean longPressed = false;

    public EmoticonsPreviewGridView(Context context) {
        super(context);
    }

    public EmoticonsPreviewGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmoticonsPreviewGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public final void dismissPreview() {
        pressedView = null;
        if (previewPopup != null) {
            previewPopup.dismiss();
        }
    }

    /**
     * The add-button custom item hides any preview instead of showing one. An item that is not an
     * EmoticonEntity still becomes pressedView but shows nothing.
     */
    public final void showPreview(final View view, final int position) {
        if (view == pressedView) {
            return;
        }
        final Object item = getAdapter().getItem(position);
        if (item instanceof CustomEmoticonEntity && ((CustomEmoticonEntity) item).isAddBtn()) {
            dismissPreview();
            return;
        }
        pressedView = view;
        if (previewPopup == null) {
            previewPopup = new EmoticonPreviewPopup(getContext());
        }
        if (item instanceof EmoticonEntity) {
            previewPopup.setEmoticon((EmoticonEntity) item);
            previewPopup.updateView();
            // The popup is anchored to the cell's image view, not to the whole cell.
            View ivEmoticon = view.findViewById(ViewIds2.iv_emoticon);

            //已显示时重新展示
            if (previewPopup.isShowing()) {
                previewPopup.reshow(ivEmoticon);
            } else {
                previewPopup.show(ivEmoticon);
            }
        }
    }

    /**
     * Compares raw screen coordinates with each child's global visible rect, so this view's
     * position on screen does not matter. The child index is passed as the item position. Returns
     * false when the point lies over no child, for example in a gap between cells.
     */
    public final boolean showPreviewAtTouch(MotionEvent event) {
        for (int i = 0; i < getChildCount(); i++) {
            View childView = getChildAt(i);
            Rect rect = new Rect();
            childView.getGlobalVisibleRect(rect);
            if (rect.contains((int) event.getRawX(), (int) event.getRawY())) {
                showPreview(childView, i);
                return true;
            }
        }
        return false;
    }

    /**
     * Removing the pending run is what keeps a short tap from turning into a preview.
     */
    public final void cancelLongPress() {
        if (longPressHandler != null && longPressTask != null) {
            longPressHandler.removeCallbacks(longPressTask);
        }
        longPressHandler = null;
        longPressTask = null;
    }

    /**
     * The task is built once per gesture and keeps a copy of the DOWN event it was created with.
     * cancelLongPress clears it on UP or CANCEL, so the next gesture builds a new one. After the
     * long-press timeout the task turns that event into ACTION_MOVE and runs it through intercept
     * and touch handling. This makes the preview appear without the finger moving.
     */
    public final void startLongPress(final MotionEvent event) {
        longPressed = false;
        if (longPressHandler == null) {
            longPressHandler = new Handler();
        }
        if (longPressTask == null) {
            // obtain makes a copy, because the caller's event object is not ours to keep after
            // dispatch.
            final MotionEvent downEvent = MotionEvent.obtain(event);
            longPressTask = new Runnable() {
                @Override
                public void run() {
                    longPressed = true;
                    // Once longPressed is set, intercept returns true for this MOVE, and
                    // onTouchEvent then previews the cell at the original DOWN point.
                    downEvent.setAction(MotionEvent.ACTION_MOVE);
                    onInterceptTouchEvent(downEvent);
                    onTouchEvent(downEvent);
                    downEvent.recycle();
                }
            };
        }
        // Posted on every call, including when an existing task is reused.
        longPressHandler.postDelayed(longPressTask, ViewConfiguration.getLongPressTimeout());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (viewPager == null) {
            return super.onInterceptTouchEvent(ev);
        }

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                longPressed = false;
                startLongPress(ev);
                // DOWN is never intercepted, so the children still receive taps.
                return false;
            case MotionEvent.ACTION_MOVE:
                if (longPressed) {
                    // After the long press fires, the grid keeps the gesture and the pager stops
                    // paging while the finger slides.
                    viewPager.requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                return false;
            case MotionEvent.ACTION_CANCEL:
                cancelLongPress();
                break;
            case MotionEvent.ACTION_UP:
                cancelLongPress();
                dismissPreview();
                return false;
            default:
                break;
        }
        // CANCEL, and any action not listed above such as extra pointers (getAction is not
        // masked), ends up here and is intercepted.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (viewPager == null) {
            return super.onTouchEvent(event);
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Sliding off every cell hides the popup instead of leaving the last preview up.
                if (!showPreviewAtTouch(event)) {
                    dismissPreview();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                cancelLongPress();
                dismissPreview();
                break;
            case MotionEvent.ACTION_DOWN:
                // A DOWN that reaches here previews the touched cell immediately.
                showPreviewAtTouch(event);
                return true;
            case MotionEvent.ACTION_UP:
                cancelLongPress();
                dismissPreview();
                break;
            default:
                break;
        }

        // On the pager path every event is consumed.
        return true;
    }

    /**
     * Bind viewPager to check ACTION_MOVE whether outer scroll or not
     *
     * @param viewPager the view pager who hold this grid view
     */
    public void setUpWithViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }
}
