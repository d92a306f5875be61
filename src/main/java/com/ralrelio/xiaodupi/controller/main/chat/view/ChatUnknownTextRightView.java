package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * An outgoing text row that behaves exactly like ChatTextRightView: it overrides nothing, so its
 * layout, bindings and warning logic all come from the parent.
 */
public class ChatUnknownTextRightView extends ChatTextRightView {
    public ChatUnknownTextRightView(Context context) {
        this(context, null);
    }

    public ChatUnknownTextRightView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatUnknownTextRightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
