/*
 * Left-side image message bubble. Its constructors chain down to the three-argument form with a
 * null attribute set and style 0, and getResId supplies the left-hand layout id.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.LayoutIds;

public class XDPImageLeftView extends XDPImageBaseView {
    public XDPImageLeftView(Context context) {
        this(context, null);
    }

    public XDPImageLeftView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public XDPImageLeftView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override
    public int getResId() {
        return LayoutIds.view_chat_xdp_image_left;
    }
}
