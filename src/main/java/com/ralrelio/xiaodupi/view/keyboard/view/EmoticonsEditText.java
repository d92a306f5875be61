package com.ralrelio.xiaodupi.view.keyboard.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The older keyboard's name for the input box; the same view as the new keyboard's EmoticonsEditText.
 */
public class EmoticonsEditText extends com.ralrelio.xiaodupi.view.newKeyboard.keyboard.widget.EmoticonsEditText {
    /** Whether typing "@" picks a friend to mention. */
    public boolean isAtEnable = true;

    public EmoticonsEditText(Context context) {
        super(context);
    }

    public EmoticonsEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIsAtEnable(boolean isAtEnable) {
        this.isAtEnable = isAtEnable;
    }
}
