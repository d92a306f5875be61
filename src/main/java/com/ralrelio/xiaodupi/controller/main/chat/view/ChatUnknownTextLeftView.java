package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * An incoming text row that behaves exactly like ChatTextLeftView: it overrides nothing, so its
 * layout, bindings and warning logic all come from the parent.
 */
public class ChatUnknownTextLeftView extends ChatTextLeftView {
    public ChatUnknownTextLeftView(Context context) {
        this(context, null);
    }

    public ChatUnknownTextLeftView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatUnknownTextLeftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
