/*
 * Draws a GradientDrawable and then erases one rectangle from it, leaving that area transparent.
 * Each draw first isolates its output, either by switching the host View to a hardware layer or by
 * saving an offscreen canvas layer, so the erase touches only this drawable's pixels. The canvas
 * layer is restored after the erase. setCutout stores the rectangle and invalidates only when the
 * rectangle changes.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.View;

/**
 * A drawable class which allows a subsection to be removed (i.e., a cutout).
 */
public class CutoutDrawable extends GradientDrawable {
    public final Paint cutoutPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF cutoutRect;
    /**
     * Save count returned by saveLayer and consumed by restoreLayer; it is meaningful only when
     * the callback is not a View.
     */
    public int layerId;

    public CutoutDrawable() {
        initPaint();
        cutoutRect = new RectF();
    }

    /**
     * RectF.isEmpty is true when left >= right or top >= bottom, so this returns false after
     * resetCutout.
     */
    public boolean hasArea() {
        return !cutoutRect.isEmpty();
    }

    public void resetCutout() {
        setCutout(0, 0, 0, 0);
    }

    public final void initPaint() {
        cutoutPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        cutoutPaint.setColor(Color.WHITE);
        // DST_OUT keeps destination pixels scaled by one minus the paint's alpha, so opaque white
        // erases fully and the color's RGB plays no part.
        cutoutPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
    }

    @Override
    public void draw(Canvas canvas) {
        prepareLayer(canvas);
        super.draw(canvas);

        // An empty rectangle draws nothing, so drawing still works after resetCutout.
        canvas.drawRect(cutoutRect, cutoutPaint);

        restoreLayer(canvas);
    }

    /**
     * Sets the rectangle which bounds the area to be removed from this drawable.
     */
    public void setCutout(float left, float top, float right, float bottom) {
        // Skipping unchanged values avoids a needless invalidate and redraw.
        if (left != cutoutRect.left
                || top != cutoutRect.top
                || right != cutoutRect.right
                || bottom != cutoutRect.bottom) {

            cutoutRect.set(left, top, right, bottom);

            invalidateSelf();
        }
    }

    public void setCutout(RectF cutoutBounds) {
        setCutout(cutoutBounds.left, cutoutBounds.top, cutoutBounds.right, cutoutBounds.bottom);
    }

    public final void prepareLayer(Canvas canvas) {
        Drawable.Callback callback = getCallback();

        // prepareLayer and restoreLayer test the same condition, so only a layer saved here is
        // later restored.
        if (isHostView(callback)) {
            ((View) callback).setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            saveLayer(canvas);
        }
    }

    /**
     * Wraps subsequent drawing operations in a separate layer, so the DST_OUT paint only erases
     * what this drawable has drawn.
     */
    public final void saveLayer(Canvas canvas) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            layerId =
                    canvas.saveLayer(
                            0, 0, canvas.getWidth(), canvas.getHeight(), /*paint=*/ null);
        } else {
            layerId =
                    canvas.saveLayer(
                            0, 0, canvas.getWidth(), canvas.getHeight(), /*paint=*/ null, Canvas.ALL_SAVE_FLAG);
        }
    }

    public final void restoreLayer(Canvas canvas) {
        if (!isHostView(getCallback())) {
            canvas.restoreToCount(layerId);
        }
    }

    public final boolean isHostView(Drawable.Callback callback) {
        return callback instanceof View;
    }
}
