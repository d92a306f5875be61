/*
 * Draws a Lottie solid layer as a filled rectangle with the layer model's solid width, height and
 * colour. drawLayer combines the colour's alpha, the transform opacity and the parent alpha, then
 * fills the rectangle's four corners mapped by the given matrix. getBounds reports the same
 * rectangle, and a COLOR_FILTER value callback supplies a filter applied while drawing.
 */
package unnamed;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.animation.LPaint;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.ValueCallbackKeyframeAnimation;
import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.model.layer.Layer;
import com.airbnb.lottie.value.LottieValueCallback;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

public class RectangleContent extends BaseLayer {
    public final RectF rect;
    public final Paint paint;
    /**
     * Reused buffer for the four corners as x,y pairs in the order (0,0), (w,0), (w,h), (0,h), so
     * drawing allocates no arrays.
     */
    public final float[] points;
    public final Path path;
    public BaseKeyframeAnimation<ColorFilter, ColorFilter> colorFilter;
    public final Layer layerModel;

    public RectangleContent(LottieDrawable lottieDrawable, Layer layerModel) {
        super(lottieDrawable, layerModel);

        rect = new RectF();
        paint = new LPaint();
        points = new float[8];
        path = new Path();
        this.layerModel = layerModel;

        // setColor below also sets alpha from the solid colour; drawLayer overwrites it on every
        // draw with the combined opacity.
        paint.setAlpha(0);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(layerModel.getSolidColor());
    }

    @Override
    public void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        super.getBounds(outBounds, parentMatrix, applyParents);
        // Replaces whatever the base class wrote with the solid rectangle mapped through
        // layerMatrix.
        rect.set(0, 0, layerModel.getSolidWidth(), layerModel.getSolidHeight());
        layerMatrix.mapRect(rect);
        outBounds.set(rect);
    }

    @Override
    public void drawLayer(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        int alpha = Color.alpha(layerModel.getSolidColor());
        // A fully transparent solid colour draws nothing, whatever the transform opacity.
        if (alpha == 0) {
            return;
        }
        // Multiplies three factors. For example, parent alpha 255, colour alpha 128 and 50 percent
        // transform opacity give about 255 × 0.502 × 0.5 = 64. A missing opacity animation counts
        // as 100 percent.
        int opacity = (int) (parentAlpha / 255.0f
                * (alpha / 255.0f * (transform.getOpacity() == null ? 100 : ((Integer) transform.getOpacity().getValue()).intValue()) / 100.0f) * 255.0f);
        this.paint.setAlpha(opacity);
        if (colorFilter != null) {
            paint.setColorFilter(colorFilter.getValue());
        }
        if (opacity > 0) {
            this.points[0] = 0;
            this.points[1] = 0;
            this.points[2] = layerModel.getSolidWidth();
            this.points[3] = 0;
            this.points[4] = layerModel.getSolidWidth();
            this.points[5] = layerModel.getSolidHeight();
            this.points[6] = 0;
            this.points[7] = layerModel.getSolidHeight();
            // Corners are mapped through parentMatrix here, while getBounds uses layerMatrix.
            parentMatrix.mapPoints(this.points);
            this.path.reset();
            this.path.moveTo(this.points[0], this.points[1]);
            this.path.lineTo(this.points[2], this.points[3]);
            this.path.lineTo(this.points[4], this.points[5]);
            this.path.lineTo(this.points[6], this.points[7]);
            this.path.lineTo(this.points[0], this.points[1]);
            this.path.close();
            canvas.drawPath(this.path, this.paint);
        }
    }

    @Override
    public <T> void addValueCallback(T property, LottieValueCallback<T> callback) {
        super.addValueCallback(property, callback);
        if (property == LottieProperty.COLOR_FILTER) {
            if (callback == null) {
                colorFilter = null;
            } else {
                // A null callback clears the filter field; other properties go only to the base
                // class.
                colorFilter = new ValueCallbackKeyframeAnimation<>((LottieValueCallback<ColorFilter>) callback);
            }
        }
    }
}
