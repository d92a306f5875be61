package com.ralrelio.component.base.widget.textView;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The text view of names on cards and items, an XDPTextView under the name the layouts use.
 */
public class MagicTextView extends XDPTextView {
    public MagicTextView(Context context) {
        super(context);
    }

    public MagicTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
