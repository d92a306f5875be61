package com.ralrelio.xiaodupi.view.widget.mine;

import android.content.Context;
import android.util.AttributeSet;

import com.ralrelio.component.base.widget.roundImageView.RoundedImageView;

/**
 * The rounded image view of the photo items; setRectAdius sets the corner radius in pixels.
 */
public class RoundImageView extends RoundedImageView {
    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRectAdius(float radius) {
        setCornerRadius(radius);
    }
}
