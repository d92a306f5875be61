/*
 * An animated bitmap that moves, scales, tints, fades and rotates over a set duration, either by
 * steering toward a target or by a shrinking spiral around it. Set the start and end values first,
 * then call withListeners, reset and start, call advance once per frame until it returns false,
 * and call draw after each advance. All methods share the public fields: start sets position and
 * duration, advance updates position, scale, color, alpha and rotation, and draw reads them back.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import java.util.List;

public class FlyingBitmap {
    public int alpha;
    public Bitmap bitmap;
    public int blue;
    public int green;
    public List<FlyingBitmapListener> listeners;
    public float posX;
    public float posY;
    public int red;
    public float scale;
    public Matrix matrix;

    public int startRed, startGreen, startBlue;
    public int endRed, endGreen, endBlue;
    public float startSize, endSize;

    public int startAlpha, endAlpha;
    public float startValue, endValue;
    public float initialScale;
    public float targetScale;
    public float velocity;
    public long startTime;
    public long duration;

    public int pivotX, pivotY;
    public Paint paint;
    public PorterDuffColorFilter colorFilter;
    public float offsetX, offsetY, forwardScale, sideScale;
    public float bitmapWidth;

    public float accumX, accumY, rotation, lastTime;

    public float targetX, targetY;
    public float angularSpeed;
    public float startAngle, currentAngle;
    public float startRadius, minRadius, radius;
    public float spiralOffset;
    public boolean spiral;

    public FlyingBitmap() {
        startSize = 0;
        endSize = 0;
        startValue = 0;
        endValue = 0;
        velocity = 0;

        initialScale = 1;
        targetScale = 1;
        scale = 1;
        alpha = 255;
        accumX = 0;
        accumY = 0;

        spiral = false;
        // This black SRC_ATOP filter only applies until the first advance replaces it with a
        // MULTIPLY filter.
        colorFilter = new PorterDuffColorFilter(Color.rgb(0, 0, 0), PorterDuff.Mode.SRC_ATOP);
        matrix = new Matrix();
        paint = new Paint();
    }

    public FlyingBitmap(Bitmap bitmap) {
        this();
        this.bitmap = bitmap;
    }

    /**
     * This must run before advance, because bitmapWidth divides startSize and endSize when scale
     * is computed.
     */
    public void reset() {
        scale = 1;
        alpha = 255;
        bitmapWidth = bitmap.getWidth();
    }

    /**
     * The rawTime argument becomes the duration, while startTime comes from withListeners.
     * Position is stored as the top-left corner: for a 100x60 bitmap started at (300,200), the
     * pivot is (50,30) and the position is (250,170).
     */
    public void start(long rawTime, float startX, float startY, float targetX, float targetY) {
        pivotX = bitmap.getWidth() / 2;
        pivotY = bitmap.getHeight() / 2;
        this.targetX = targetX;
        this.targetY = targetY;
        posX = startX - (float) pivotX;
        posY = startY - (float) pivotY;
        duration = rawTime;
        lastTime = 0;
    }

    public boolean advance(long time) {
        // Elapsed times are divided by 1000, so dt and lastTime are in seconds when the times are
        // in milliseconds.
        long runTime = time - startTime;
        float runTimeF = (float) runTime;
        float dt = (runTimeF / 1000) - lastTime;
        // This is the progress fraction, 0 at startTime and 1 at startTime + duration.
        float i = runTimeF / (float) duration;
        // When runTime equals duration the frame still runs with i = 1, so the end values are
        // reached before advance stops.
        boolean finished = runTime > duration;
        if (finished) return false;

        if (spiral) {
            // The radius shrinks linearly to zero over the duration, but the bitmap stops early
            // once the radius falls below minRadius.
            radius = startRadius * (1.0f - i);
            if (radius < minRadius) return false;

            // The angle is in degrees (see toRadians) and grows by angularSpeed each second.
            currentAngle = startAngle + angularSpeed * (runTimeF / 1000);

            // The bitmap sits on a circle around the target. At angle 0 it is radius units toward
            // lower y; at 90 degrees with radius 100 it is at (targetX-100, targetY).
            posX = targetX - (float) Math.sin(Math.toRadians(currentAngle)) * radius;
            posY = targetY - (float) Math.cos(Math.toRadians(currentAngle)) * radius;
        } else {
            Vector2f start = new Vector2f(posX, posY);
            Vector2f target = new Vector2f(targetX, targetY);

            Vector2f toTarget = VectorMath.between(start, target);

            Vector2f forward = new Vector2f(0, 0);

            // Normalizes unless both components are zero. Otherwise forward stays (0,0), so
            // forward and side acceleration drop out and only the offset applies.
            if (!(toTarget.getX() == 0 && toTarget.getY() == 0)) {
                forward = VectorMath.normalize(toTarget);
            }
            // Now forward is a unit vector in the direction of interest.
            // Multiplying it by forwardScale gives the acceleration towards the target.
            Vector2f forwardAccel = VectorMath.scale(forward, forwardScale);

            // Now, we can apply a clockwise 90 rotation, simply by swapping the x and y components and flipping the x
            float forwardX = forward.getX();
            forward.setX(-forward.getY());
            forward.setY(forwardX);
            // Now that we have a perpendicular vector, we can apply the side scale
            Vector2f side = VectorMath.scale(forward, sideScale);

            // constant offset acceleration
            Vector2f offset = new Vector2f(offsetX, offsetY);

            // now create an accumulated acceleration
            Vector2f accumulated = VectorMath.scale(VectorMath.add(VectorMath.add(forwardAccel, side), offset), dt);

            // The accumulated values act as velocity: this frame's acceleration times dt is added
            // to them, and the position then moves by velocity times dt.
            accumX += accumulated.getX();
            accumY += accumulated.getY();

            float newSpeedX = accumX * dt;
            float newSpeedY = accumY * dt;

            posX += newSpeedX;
            posY += newSpeedY;
        }
        // The scale makes the drawn width go from startSize to endSize pixels. For a width of 100,
        // startSize 50, endSize 150 and i = 0.5, the scale is 0.5 + 1.0 × 0.5 = 1.0.
        initialScale = startSize / bitmapWidth;
        targetScale = endSize / bitmapWidth;
        scale = initialScale + (targetScale - initialScale) * i;

        // Each channel is interpolated linearly and cut toward zero by the int cast: from 0 to 255
        // at i = 0.5 it gives 127.
        red = startRed + (int) ((float) (endRed - startRed) * i);
        green = startGreen + (int) ((float) (endGreen - startGreen) * i);
        blue = startBlue + (int) ((float) (endBlue - startBlue) * i);
        colorFilter = new PorterDuffColorFilter(Color.argb(alpha, red, green, blue), PorterDuff.Mode.MULTIPLY);

        alpha = (int) ((startAlpha + (int) ((float) (endAlpha - startAlpha) * i)));

        // The rate spreads endValue - startValue evenly over the duration, per second. Going from
        // 0 to 360 over 2000 gives 180 per second, so rotation changes by 360 in total.
        velocity = (endValue - startValue) / (float) duration * 1000;

        rotation += velocity * dt;

        for (int j = 0; j < listeners.size(); j++) {
            // Each listener receives the elapsed run time, converted to seconds and back.
            listeners.get(j).onAdvance(this, (long) (runTimeF / 1000 * 1000));
        }

        lastTime = runTimeF / 1000;

        return true;
    }

    public void draw(Canvas canvas) {
        // Rotation and scale are applied around the pivot in bitmap space, and only then is the
        // result moved by the top-left position.
        matrix.reset();
        matrix.postRotate(rotation, pivotX, pivotY);
        matrix.postScale(scale, scale, pivotX, pivotY);
        matrix.postTranslate(posX, posY);
        paint.setAlpha(alpha);
        paint.setColorFilter(colorFilter);
        canvas.drawBitmap(bitmap, matrix, paint);
    }

    /**
     * This sets the clock origin used by advance and returns this so calls can be chained. The
     * list must be set before advance, which loops over it.
     */
    public FlyingBitmap withListeners(long time, List<FlyingBitmapListener> listeners) {
        this.startTime = time;
        this.listeners = listeners;
        return this;
    }
}
