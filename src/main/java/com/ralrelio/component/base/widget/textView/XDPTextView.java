package com.ralrelio.component.base.widget.textView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.TextViewCompat;

/**
 * The app's text view. With shouldResize on, the text size shrinks so that the text fits the
 * view's bounds.
 */
public class XDPTextView extends AppCompatTextView {

    public XDPTextView(Context context) {
        this(context, null);
    }

    public XDPTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public XDPTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setShouldResize(boolean shouldResize) {
        TextViewCompat.setAutoSizeTextTypeWithDefaults(this, shouldResize
                ? TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM : TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE);
    }
}
