/*
 * Adds a right-hand image to ScaleButton: the image view is created hidden in the constructor,
 * shown by setRightImgResId and hidden again by resetRightImg.
 */
package com.ralrelio.component.base.widget.button;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * A ScaleButton that can show a small image at the right of its label.
 */
public class DPImgButton extends ScaleButton {
    private final ImageView rightImg;

    public DPImgButton(Context context) {
        // Delegates so that both constructors add the image view.
        this(context, null);
    }

    public DPImgButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        rightImg = new ImageView(context);
        rightImg.setVisibility(View.GONE);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_RIGHT);
        params.addRule(CENTER_VERTICAL);
        // 8 dp in pixels: at density 3 the margin is 24 px.
        params.rightMargin = (int) (8 * getResources().getDisplayMetrics().density);
        addView(rightImg, params);
    }

    public void setRightImgResId(int resId) {
        rightImg.setImageResource(resId);
        // Setting an image also makes it visible, so no separate call is needed.
        rightImg.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the right image again.
     */
    public void resetRightImg() {
        rightImg.setImageDrawable(null);
        rightImg.setVisibility(View.GONE);
    }
}
