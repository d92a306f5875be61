/*
 * Turns raw touches into two callbacks. customClickListener fires at once on finger down.
 * customLongClickListener fires 150 ms later unless the finger lifts, the gesture is cancelled, or
 * the finger moves past the system touch slop first. dispatchTouchEvent never calls the superclass
 * and always returns true, so the layout consumes every event and its children receive none.
 */
package com.ralrelio.xiaodupi.controller.main.photo.photoText;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 检测长按事件的容器，如果超过fingerSlop时，则代表移动屏幕，不触发长按事件
 */
public final class LongClickConstraintLayout extends ConstraintLayout {
    public Function0<Unit> customClickListener;
    public Function0<Unit> customLongClickListener;

    public int touchSlop;
    public int downX;
    public int downY;

    /**
     * Set when movement past the slop has cancelled the pending callback, not when the long press
     * fires; reset on each down so later moves skip the check only within one gesture.
     */
    public boolean longPressTriggered;

    /**
     * Posted on down and removed on up, cancel or a large move; a null listener makes it do
     * nothing.
     */
    public final Runnable longPressRunnable = new Runnable() {
        @Override
        public final void run() {
            Function0<Unit> it = LongClickConstraintLayout.this.getCustomLongClickListener();
            if (it != null) {
                Unit result = it.invoke();
            }

        }
    };

    public final Function0<Unit> getCustomClickListener() {
        return this.customClickListener;
    }

    public final void setCustomClickListener(Function0<Unit> customClickListener) {
        this.customClickListener = customClickListener;
    }

    public final Function0<Unit> getCustomLongClickListener() {
        return this.customLongClickListener;
    }

    public final void setCustomLongClickListener(Function0<Unit> customLongClickListener) {
        this.customLongClickListener = customLongClickListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.downX = x;
                this.downY = y;
                this.longPressTriggered = false;
                // Because the click fires here, on down, every touch that becomes a long press
                // also produces a click first.
                this.postDelayed(this.longPressRunnable, 150L);
                Function0<Unit> listener = this.customClickListener;
                if (listener != null) {
                    listener.invoke();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                this.removeCallbacks(this.longPressRunnable);
                break;
            case MotionEvent.ACTION_MOVE:
                // Example with touchSlop 8: a down at (100, 100) then a move to (105, 109) gives
                // dy 9 > 8, so the long press is cancelled, while a move to (107, 107) leaves it
                // pending.
                if (!this.longPressTriggered && (Math.abs(this.downX - x) > this.touchSlop || Math.abs(this.downY - y) > this.touchSlop)) {
                    this.longPressTriggered = true;
                    this.removeCallbacks(this.longPressRunnable);
                }
        }

        return true;
    }

    static {
        new LongClickConstraintLayout.Companion(null);
    }

    public LongClickConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LongClickConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        Intrinsics.checkNotNullExpressionValue(configuration, "ViewConfiguration.get(context)");
        // The slop comes from ViewConfiguration already scaled for screen density.
        this.touchSlop = configuration.getScaledTouchSlop();
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
