/*
 * A max-height RecyclerView whose touch interception can be switched off or vetoed per event.
 * handleTouchEvent starts true; when false, the list never intercepts, so touches reach its
 * children. interceptPredicate, when set, can only narrow what the base class would intercept,
 * never widen it.
 */
package com.ralrelio.xiaodupi.controller.main.photo.photoText;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.ralrelio.component.base.view.MaxHeightRecyclerView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PhotoTextListRecyclerView extends MaxHeightRecyclerView {
    public boolean handleTouchEvent;
    public Function1<? super MotionEvent, Boolean> interceptPredicate;

    public final boolean getHandleTouchEvent() {
        return this.handleTouchEvent;
    }

    public final void setHandleTouchEvent(boolean handleTouchEvent) {
        this.handleTouchEvent = handleTouchEvent;
    }

    /**
     * Intercepts only while enabled and when the optional predicate agrees (a missing or null answer counts as yes).
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!this.handleTouchEvent) {
            return false;
        } else {
            // The base call runs before the predicate, so the RecyclerView sees every event while
            // enabled, including ones the predicate then vetoes.
            boolean flag = super.onInterceptTouchEvent(event);
            boolean predicateResult = true;
            Function1<? super MotionEvent, Boolean> predicate = this.interceptPredicate;
            if (predicate != null) {
                Boolean it = predicate.invoke(event);
                if (it != null) {
                    predicateResult = it.booleanValue();
                }
            }

            return flag && predicateResult;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    public PhotoTextListRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.handleTouchEvent = true;
    }

    public PhotoTextListRecyclerView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Mask bit 2 replaces attrs with null and bit 4 replaces defStyleAttr with 0: the
        // two-argument constructor passes 4, giving (attrs, 0), and the one-argument constructor
        // passes 6, giving (null, 0).
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public PhotoTextListRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, (DefaultConstructorMarker) null);
    }

    public PhotoTextListRecyclerView(Context context) {
        this(context, (AttributeSet) null, 0, 6, (DefaultConstructorMarker) null);
    }
}
