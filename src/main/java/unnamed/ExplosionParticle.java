package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * One dot of the burst drawn by ExplosionField when a post's egg is broken.
 */
public class ExplosionParticle {
    /** How long the burst lasts, in ms; the egg is reset after it. */
    public static final long DELAY = 1000L;

    public float cx;
    public float cy;
    public float radius;
    public int color;
    public float alpha = 1f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public void draw(Canvas canvas) {
        paint.setColor(color);
        paint.setAlpha((int) (alpha * 255));
        canvas.drawCircle(cx, cy, radius, paint);
    }
}
