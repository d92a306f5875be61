/*
 * Sets maxLines to the number of lines that fit the measured height, then sets the text. It does
 * this only once the view has a positive measured height. Before that, text is set without
 * touching maxLines.
 */
package com.ralrelio.xiaodupi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ralrelio.component.base.widget.textView.XDPTextView;

public class XdpAutoHeightTextView extends XDPTextView {

    public XdpAutoHeightTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        float targetHeight = this.getMeasuredHeight() - this.getPaddingTop() - this.getPaddingBottom();
        if (targetHeight > 0) {
            int lineCount = 0;
            float subHeight = this.getTextSize();
            subHeight += this.getLineSpacingExtra();

            // Example: text size 20, spacing 10 and target height 100. subHeight starts at 30,
            // then the loop takes it to 60, 90 and 120, giving lineCount 3.
            while (subHeight < targetHeight) {
                subHeight += ((lineCount += 1) == 0 ? 0.0f : this.getLineSpacingExtra());
                subHeight += this.getTextSize();
            }
            // Keeps at least one line, even when the height is smaller than one line of text.
            this.setMaxLines(Math.max(lineCount, 1));
        }
        super.setText(text, type);
    }
}
