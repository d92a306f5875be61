/*
 * Overrides draw, so the background and the image both fall inside a rounded-rectangle clip that
 * is rebuilt from the current size on each draw; setCornerRadius stores the radius and asks for a
 * redraw.
 */
package com.ralrelio.component.base.widget.roundImageView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view with rounded corners: the image and background are clipped to a rectangle whose
 * corners have the radius set in pixels (0, the default, draws square corners).
 */
public class RoundedImageView extends AppCompatImageView {
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private float cornerRadius;

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCornerRadius(float radius) {
        // A negative radius is clamped to 0, which turns clipping off.
        cornerRadius = Math.max(0f, radius);
        invalidate();
    }

    public void setCornerRadiusDimen(int dimenRes) {
        // getDimension returns pixels, the unit setCornerRadius expects.
        setCornerRadius(getResources().getDimension(dimenRes));
    }

    public float getCornerRadius() {
        return cornerRadius;
    }

    @Override
    public void draw(Canvas canvas) {
        if (cornerRadius <= 0f) {
            super.draw(canvas);
            return;
        }
        // Bounds come from the current width and height, so the clip follows size changes.
        bounds.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
        // Saving, then restoring to this count, removes the clip afterwards, so later drawing on
        // the canvas is not clipped.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.draw(canvas);
        canvas.restoreToCount(save);
    }
}
