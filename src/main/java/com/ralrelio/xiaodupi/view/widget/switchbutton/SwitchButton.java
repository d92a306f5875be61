/*
 * Subclasses the platform Switch and adds nothing; both constructors pass straight through, so it
 * inflates from XML with attrs like a plain Switch.
 */
package com.ralrelio.xiaodupi.view.widget.switchbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

/**
 * An on/off switch for settings rows.
 */
public class SwitchButton extends Switch {
    public SwitchButton(Context context) {
        super(context);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
