/*
 * Text span built with the bold style that, when text is drawn, thickens glyphs by stroking their
 * outlines with a 1-pixel line on top of the fill.
 */
package com.ralrelio.xiaodupi.utils.html;

import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.StyleSpan;

import kotlin.jvm.internal.Intrinsics;

public final class CustomFontBoldSpan extends StyleSpan {

    public CustomFontBoldSpan() {
        // 1 is the value of Typeface.BOLD.
        super(1);
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        Intrinsics.checkNotNullParameter(tp, "tp");

        tp.setStrokeWidth(1f);
        tp.setStyle(Paint.Style.FILL_AND_STROKE);
    }
}
