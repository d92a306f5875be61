package com.ralrelio.xiaodupi.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A TextView whose letters have a dark outline, for titles and prices on pictures.
 */
public class StrokeTextView extends TextView {
    public int strokeColor = Color.parseColor("#5A3A1E");
    public float strokeWidth;

    public StrokeTextView(Context context) {
        this(context, null);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokeWidth = 2 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        if (layout != null) {
            // The outline is the text drawn with a thick stroke under the normal fill.
            TextPaint paint = getPaint();
            int color = paint.getColor();
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(strokeColor);
            canvas.save();
            int voffset = 0;
            int gravity = getGravity() & Gravity.VERTICAL_GRAVITY_MASK;
            int boxht = getMeasuredHeight() - getExtendedPaddingTop() - getExtendedPaddingBottom();
            int textht = layout.getHeight();
            if (gravity != Gravity.TOP && textht < boxht) {
                voffset = gravity == Gravity.BOTTOM ? boxht - textht : (boxht - textht) >> 1;
            }
            canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop() + voffset);
            layout.draw(canvas);
            canvas.restore();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(color);
        }
        super.onDraw(canvas);
    }
}
