/*
 * Sets an 8 dp corner radius at construction; setCornerRadius can change it later.
 */
package com.ralrelio.component.base.widget.roundImageView;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A RoundedImageView whose corners start rounded by DEFAULT_RADIUS_DP.
 */
public class DpRoundedImageView extends RoundedImageView {
    public static final float DEFAULT_RADIUS_DP = 8f;

    public DpRoundedImageView(Context context) {
        this(context, null);
    }

    public DpRoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // dp to pixels: at density 2 the radius is 16 px.
        setCornerRadius(DEFAULT_RADIUS_DP * getResources().getDisplayMetrics().density);
    }
}
