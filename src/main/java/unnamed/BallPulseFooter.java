/*
 * Draws three balls that pulse in size one after another. onStartAnimator records the start time,
 * switches the paint to animatingColor and starts a redraw loop. dispatchDraw derives each ball's
 * scale from the elapsed time and invalidates again while animating. onFinish stops the loop and
 * restores normalColor. Colours come from XML attributes, the setters or setPrimaryColors, which
 * leaves colours set by the other two alone.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.core.graphics.ColorUtils;

import com.scwang.smartrefresh.layout.R;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;
import com.scwang.smartrefresh.layout.util.SmartUtil;

/**
 * Footer that draws three pulsing balls. The pulse runs from the first onStartAnimator(...) call
 * until the onFinish(...) call.
 */
public class BallPulseFooter extends InternalAbstract implements RefreshFooter {
    /**
     * Wall-clock milliseconds at which the pulse began, or 0 when idle. dispatchDraw measures each
     * ball's phase from it.
     */
    public long startTime = 0;
    public boolean animating = false;
    public TimeInterpolator interpolator = new AccelerateDecelerateInterpolator();
    public Paint paint;

    public float spacing;
    /**
     * normalColorSet and animatingColorSet mark colours chosen through XML or the setters, so
     * setPrimaryColors does not replace them.
     */
    public boolean normalColorSet;
    public boolean animatingColorSet;

    public int normalColor = 0xffeeeeee;

    public BallPulseFooter(Context context) {
        this(context, null);
    }

    @Override
    public void onStartAnimator(RefreshLayout footerComponentConfig, int headerHeight, int extendHeight) {
        // Further calls while animating keep the first start time, so the pulse does not restart.
        if (!animating) {
            // invalidate only schedules a draw, so animating is already true by the time
            // dispatchDraw runs and the loop keeps going.
            invalidate();
            animating = true;
            startTime = System.currentTimeMillis();
            // The paint switches to animatingColor only here; onFinish(...) switches it
            // back to normalColor.
            paint.setColor(animatingColor);
        }
    }

    public BallPulseFooter setNormalColor(int color) {
        this.normalColor = color;
        normalColorSet = true;
        // While animating, the paint keeps animatingColor, and the new normal colour is applied by
        // onFinish.
        if (!animating) {
            paint.setColor(normalColor);
        }
        return this;
    }

    public BallPulseFooter(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        setMinimumHeight(SmartUtil.dp2px(60.0F));

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BallPulseFooter);

        this.paint = new Paint();
        // The paint stays white until an XML colour or a setter replaces it, because normalColor
        // is not applied here.
        this.paint.setColor(0xffffffff);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setAntiAlias(true);

        mSpinnerStyle = SpinnerStyle.Translate;
        // The attribute value indexes SpinnerStyle.values. When the attribute is absent, the index
        // comes from the ordinal of SpinnerStyle.Translate.
        mSpinnerStyle = SpinnerStyle.values[ta.getInt(R.styleable.BallPulseFooter_srlClassicsSpinnerStyle, mSpinnerStyle.ordinal)];

        if (ta.hasValue(R.styleable.BallPulseFooter_srlNormalColor)) {
            setNormalColor(ta.getColor(R.styleable.BallPulseFooter_srlNormalColor, 0));
        }
        if (ta.hasValue(R.styleable.BallPulseFooter_srlAnimatingColor)) {
            setAnimatingColor(ta.getColor(R.styleable.BallPulseFooter_srlAnimatingColor, 0));
        }
        ta.recycle();

        spacing = SmartUtil.dp2px(4.0F);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        final int width = getWidth();
        final int height = getHeight();
        // Three diameters plus two gaps fill the shorter side. With a 120 px side and 8 px
        // spacing, radius = (120 - 16) / 6 ≈ 17.3. x is the leftmost centre, one diameter and one
        // gap left of the middle.
        final float radius = (Math.min(width, height) - spacing * 2) / 6;
        final float x = width  / 2f - (radius * 2 + spacing);
        final float y = height / 2f;
        final float duration = 120;
        final float move = 2 * radius + spacing;

        long time = System.currentTimeMillis();

        // each ball starts its 750 ms pulse 120 ms after the previous one
        for (int i = 0; i < 3; i++) {

            float fraction = 0;
            // For example, 1000 ms after the start, ball i = 1 has t = 1000 - 240 = 760, so
            // fraction = 760 % 750 / 750 ≈ 0.013. While t ≤ 0, fraction stays 0 and the ball is
            // drawn at full size.
            final long t = time - startTime - (i+1) * (int) duration;
            if (t > 0) {
                final long d = (long) (duration / 0.16);
                fraction = t % d / (float) d;
            }

            final float value = interpolator.getInterpolation(fraction);

            canvas.save();
            canvas.translate(x + move * i, y);
            // Over the first half of the interpolated value the ball shrinks from scale 1 to 0.3,
            // and over the second half it grows back to 1.
            if (value < 0.5f) {
                float scale = 1 - 0.7f * value * 2;
                canvas.scale(scale, scale);
            } else {
                float scale = 0.3f + 0.7f * (value * 2 - 1);
                canvas.scale(scale, scale);
            }
            canvas.drawCircle(0, 0, radius, paint);
            canvas.restore();
        }

        // The balls are drawn before the child views, so any children appear on top.
        super.dispatchDraw(canvas);

        // Keeps requesting frames until onFinish clears animating.
        if (animating) invalidate();
    }

    @Override
    public int onFinish(RefreshLayout footerComponentConfig, boolean success) {
        animating = false;
        startTime = 0;
        paint.setColor(normalColor);
        return 0;
    }

    public BallPulseFooter setAnimatingColor(int color) {
        this.animatingColor = color;
        animatingColorSet = true;
        if (animating) {
            paint.setColor(animatingColor);
        }
        return this;
    }

    public int animatingColor = 0xffe75946;

    @Override
    @Deprecated
    public void setPrimaryColors(int... colors) {
        if (!animatingColorSet && colors.length > 1) {
            setAnimatingColor(colors[0]);
            // colors[0] becomes the animating colour only when at least two colours are passed.
            // Clearing the flag afterwards lets a later call replace that colour.
            animatingColorSet = false;
        }
        if (!normalColorSet) {
            if (colors.length > 1) {
                setNormalColor(colors[1]);
            } else if (colors.length > 0) {
                // With a single colour, the normal colour is 0x99FFFFFF composited over
                // colors[0].
                setNormalColor(ColorUtils.compositeColors(0x99FFFFFF, colors[0]));
            }
            // Cleared so that a later setPrimaryColors call can still replace the normal colour.
            normalColorSet = false;
        }
    }
}
