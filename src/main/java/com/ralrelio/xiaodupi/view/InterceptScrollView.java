/*
 * A ScrollView whose touch-intercept decision can be overridden by a function supplied by the
 * caller. The default intercept logic always runs first. If a listener is set and returns
 * non-null, its value replaces the default answer. Returning true makes this view take the gesture
 * from its children, and returning false leaves the gesture with them. The extra constructors
 * mirror Kotlin default arguments.
 */
package com.ralrelio.xiaodupi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class InterceptScrollView extends ScrollView {

    public Function1<? super MotionEvent, Boolean> interceptListener;

    public final void setInterceptListener(Function1<? super MotionEvent, Boolean> intercept) {
        Intrinsics.checkParameterIsNotNull(intercept, "intercept");
        interceptListener = intercept;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Called even when the listener will override the answer, so the scroll view's own gesture
        // tracking still sees every event.
        boolean originValue = super.onInterceptTouchEvent(ev);
        Function1<? super MotionEvent, Boolean> listener = this.interceptListener;
        if (listener != null) {
            Boolean tempValue = listener.invoke(ev);
            // A null result from the listener falls back to the default decision.
            if (tempValue != null) {
                return tempValue;
            }
        }
        return originValue;
    }

    public InterceptScrollView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public InterceptScrollView(Context context, AttributeSet attributeSet, int defStyle, int mask,
        DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 2 of mask drops the attribute set and bit 4 resets the style to 0; the one-argument
        // constructor passes 6.
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyle);
    }

    public InterceptScrollView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public InterceptScrollView(Context context) {
        this(context, null, 0, 6, null);
    }
}
