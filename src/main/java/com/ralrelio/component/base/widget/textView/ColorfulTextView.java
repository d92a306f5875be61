package com.ralrelio.component.base.widget.textView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a colourful nickname: with two or more colours ("#RRGGBB") the text runs through them
 * from left to right, with one it takes that colour, with none its own text colour.
 */
public class ColorfulTextView extends XDPTextView {
    private final List<String> colorStrings = new ArrayList<>();

    public ColorfulTextView(Context context) {
        super(context);
    }

    public ColorfulTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the colours and shows them at once; colours that don't parse are left out.
     */
    public void setColorStrings(List<String> colors) {
        colorStrings.clear();
        if (colors != null) {
            colorStrings.addAll(colors);
        }
        applyColors();
    }

    public void applyColors() {
        List<Integer> colors = new ArrayList<>();
        for (String color : colorStrings) {
            try {
                colors.add(Color.parseColor(color));
            } catch (IllegalArgumentException e) {
                // An unknown colour string is skipped.
            }
        }
        if (colors.size() == 1) {
            getPaint().setShader(null);
            setTextColor(colors.get(0));
        } else if (colors.size() > 1 && getWidth() > 0) {
            int[] values = new int[colors.size()];
            for (int i = 0; i < values.length; i++) {
                values[i] = colors.get(i);
            }
            float width = Math.min(getWidth(), getPaint().measureText(String.valueOf(getText())) + getPaddingLeft());
            getPaint().setShader(new LinearGradient(getPaddingLeft(), 0, Math.max(width, getPaddingLeft() + 1), 0,
                    values, null, Shader.TileMode.CLAMP));
        } else {
            getPaint().setShader(null);
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyColors();
    }
}
