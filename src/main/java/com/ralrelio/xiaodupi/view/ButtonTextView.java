/*
 * A TextView that can draw a drawable just after the last character of its text and treat taps on
 * it as a separate button. While showButton is set, each draw recomputes buttonRect from the
 * current Layout. The gesture detector hit-tests single taps against that same rect. Taps inside
 * call onClickButton, and all other taps call performClick. Every touch event goes only to the
 * detector, so TextView's own touch handling is not run. The drawable comes from a styled
 * attribute, and the extra constructors mirror Kotlin default arguments.
 */
package com.ralrelio.xiaodupi.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.TextView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import unnamed.StyleableRes;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ButtonTextView extends TextView {

    /**
     * Uses view coordinates and is written only during onDraw. Before the first draw it is empty,
     * so no tap can hit it.
     */
    public final Rect buttonRect = new Rect();

    public Drawable buttonDrawable;

    public boolean showButton;

    public final GestureDetector gestureDetector;

    public Function0<Unit> onClickButton;

    public final void setOnClickButton(Function0<Unit> onClickButton) {
        Intrinsics.checkParameterIsNotNull(onClickButton, "onClickButton");
        this.onClickButton = onClickButton;
    }

    /**
     * Requires a non-null Layout, that is, a view that has been laid out. Example: line bounds
     * 0..40 with top compound padding 10 become 10..50. A 20 px tall drawable then gives space 10,
     * so the rect spans 20..40, centred in the line.
     */
    public final void updateButtonBounds(Drawable drawable) {
        CharSequence text = getText();
        Intrinsics.checkExpressionValueIsNotNull(text, "text");
        int lastCharOffset = kotlin.text.StringsKt.getLastIndex(text);
        Layout layout = getLayout();
        int lastLineIndex = layout.getLineForOffset(lastCharOffset);
        Rect lastLineBounds = new Rect();
        layout.getLineBounds(lastLineIndex, lastLineBounds);
        lastLineBounds.top = lastLineBounds.top + this.getCompoundPaddingTop();
        lastLineBounds.bottom = lastLineBounds.bottom + this.getCompoundPaddingTop();

        // The offset after the last character is the end of the text on its line, so the button
        // starts right where the text stops.
        int left = (int) layout.getPrimaryHorizontal(lastCharOffset + 1) + getCompoundPaddingLeft();

        // If the drawable is taller than the line, space is negative and the rect extends past the
        // line's top and bottom.
        int space = (lastLineBounds.bottom - lastLineBounds.top - drawable.getIntrinsicHeight()) / 2;

        buttonRect.left = left;
        buttonRect.top = lastLineBounds.top + space;
        buttonRect.right = left + drawable.getIntrinsicWidth();
        buttonRect.bottom = lastLineBounds.bottom - space;
    }

    public final void setShowButton(boolean showButton) {
        this.showButton = showButton;
        this.invalidate();
    }

    public final RectF getButtonRectF() {
        return new RectF(buttonRect);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Drawable drawable = buttonDrawable;
        // Bounds are recomputed on every draw, so text or layout changes move the button without
        // any extra call.
        if (canvas != null && showButton && drawable != null) {
            updateButtonBounds(drawable);

            drawable.setBounds(buttonRect);
            drawable.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    public ButtonTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        GestureDetector gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down keeps the detector receiving the rest of the gesture.
                // onTouchEvent returns this value, so false here would drop the later events.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // A null event maps to (0, 0). Coordinates are in the same view space as
                // buttonRect.
                float tapX = e != null ? e.getX() : 0.0F;
                float tapY = e != null ? e.getY() : 0.0F;
                if (showButton && buttonRect.contains((int) tapX, (int) tapY)) {
                    Function0 onClickButton = ButtonTextView.this.onClickButton;
                    if (onClickButton != null) {
                        Unit p1 = (Unit) onClickButton.invoke();
                    }
                } else {
                    ButtonTextView.this.performClick();
                }
                return true;
            }
        });
        gestureDetector.setIsLongpressEnabled(false);
        this.gestureDetector = gestureDetector;
        TypedArray styleable =
            context
                .obtainStyledAttributes(attributeSet, StyleableRes.ButtonTextView);
        buttonDrawable = styleable.getDrawable(StyleableRes.ButtonTextView_button_drawable);
        styleable.recycle();
    }

    public ButtonTextView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask,
        DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 2 of mask drops the attribute set and bit 4 resets defStyleAttr to 0. For example,
        // the one-argument constructor passes 6, which gives (context, null, 0).
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public ButtonTextView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public ButtonTextView(Context context) {
        this(context, null, 0, 6, null);
    }
}
