package com.ralrelio.component.base.widget.button;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's standard dialog and page button: a ScaleButton under the name the layouts use.
 */
public class DPButton extends ScaleButton {
    public DPButton(Context context) {
        super(context);
    }

    public DPButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CharSequence getText() {
        return textView.getText();
    }
}
