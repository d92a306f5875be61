/*
 * A TextView that shrinks its font so the whole current text fits on one line, within its width
 * and an optional maxTextWidth cap. onDraw passes the measured width to fitTextSize before normal
 * drawing. The size is always recomputed from originalTextSize, which is captured once at
 * construction. The text therefore grows back when it gets shorter, never exceeds the original
 * size, and any later outside size change is replaced at the next draw.
 */
package com.ralrelio.xiaodupi.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import unnamed.StyleableIds;

/**
 * @Description 单行文字显示，根据设定宽度自动调节字体大小
 * @FileName: com.ralrelio.xiaodupi.view.SingleLineTextView.java
 */

public class SingleLineTextView extends TextView {

    /**
     * A scratch copy of the view's paint, so measuring at the original size leaves the view's own
     * paint alone.
     */
    public Paint textPaint = new Paint();
    public float originalTextSize;
    /**
     * -1 means no cap; the attribute is read in pixels.
     */
    public int maxTextWidth = -1;


    public SingleLineTextView(Context context) {
        this(context, null);
    }

    public SingleLineTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SingleLineTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs,
                    StyleableIds.SingleLineTextView);
            maxTextWidth = typedArray.getDimensionPixelSize(StyleableIds.SingleLineTextView_maxTextWidth, -1);
            typedArray.recycle();
        }
        originalTextSize = getTextSize();
    }



    public final void fitTextSize( String text, int textViewWidth) {
        // Null text or a non-positive width, as before the first measure, leaves the size as it
        // is.
        if (text == null || textViewWidth <= 0) {
            return;
        }
        textPaint.set(getPaint());
        textPaint.setTextSize(originalTextSize);
        float textSize = originalTextSize;

        int availableWidth = textViewWidth - getPaddingLeft() - getPaddingRight();
        // 限制最大的宽度
        if (maxTextWidth != -1 && availableWidth > maxTextWidth) {
            availableWidth = maxTextWidth;
        }

        float textWidth = textPaint.measureText(text);
        if (textWidth > availableWidth) {
            // Scales in proportion. Example: original 40 px, text width 300 and available width
            // 200 give 40 * 200 / 300, about 26.7 px. Dividing by 1.0f forces float division.
            textSize = originalTextSize * (availableWidth / 1.0f / textWidth);
        }
        // Uses pixel units because originalTextSize came from getTextSize, which returns pixels.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }


    @Override
    public void onDraw(Canvas canvas) {
        String text = getText().toString();
        // The measured width includes padding, which fitTextSize subtracts.
        int textWidth = getMeasuredWidth();
        fitTextSize(text, textWidth);
        super.onDraw(canvas);
    }
}
