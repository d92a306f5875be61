/*
 * Draws a MagicIndicator page indicator: a centered row of small round dots with one wider
 * highlighted bar over the current page. The width comes from the parent and the height is forced
 * to one stroke width. onPageScrolled is the only callback that moves the bar. It stores a pixel
 * offset toward the neighbouring page and updates currentPosition once the offset is zero. onDraw
 * paints the dots and then the bar. Nothing is drawn until setCount gives a nonzero page count.
 */
package com.ralrelio.xiaodupi.controller.main.mine.view.mineGift;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import unnamed.DensityUtil2;
import net.lucode.hackware.magicindicator.abs.IPagerNavigator;

public final class XdpNavigator extends View implements IPagerNavigator {
    public final Paint paint;
    public final int activeColor = Color.parseColor("#FFB700");
    public final int inactiveColor = Color.parseColor("#33000000");
    public final int dotSpacing = DensityUtil2.dp2px(8);
    public final int dotSize = DensityUtil2.dp2px(7);
    public final int activeLength = DensityUtil2.dp2px(15);
    public final int strokeWidth = DensityUtil2.dp2px(7);
    /**
     * Round caps add strokeRadius at each end of a line, so drawn lengths subtract it to keep the
     * visible size.
     */
    public final float strokeRadius = ((float) strokeWidth) / 2.0f;
    public final float centerY = ((float) strokeWidth) / 2.0f;
    public final LinearInterpolator interpolator = new LinearInterpolator();
    public int pageCount;
    public int currentPosition;
    public float offset;

    @Override
    public void onPageSelected(int state) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onDetachFromMagicIndicator() {
    }

    @Override
    public void notifyDataSetChanged() {
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int offsetPixels) {
        // shift the active dot toward the page being scrolled to
        float baseOffset = 0.0f;
        int current = this.currentPosition;
        if (position < current) {
            if (positionOffset > 0.0f) {
                // At 1 px per dp the step is 8 + 7 = 15. Scrolling back from current 2, position 1
                // at offset 0.75 gives -15 * 0.25 = -3.75, and the offset reaches -15 at dot 1 as
                // the scroll offset nears 0.
                baseOffset = -(this.dotSpacing + this.dotSize) * (1 - this.interpolator.getInterpolation(positionOffset));
            }
        } else if (current == position && position < this.pageCount - 1 && positionOffset > 0.0f) {
            // Forward from current 0 at offset 0.4 gives 15 * 0.4 = 6 px to the right; the last
            // page gets no forward offset.
            baseOffset = ((float) (this.dotSpacing + this.dotSize)) * this.interpolator.getInterpolation(positionOffset);
        }
        this.offset = baseOffset;
        // currentPosition changes only on a zero offset: when a scroll settles, or when the
        // reported position is past current, which moves the bar there at once.
        if (this.offset == 0.0f) {
            this.currentPosition = position;
        }
        invalidate();
    }

    @Override
    public void onAttachToMagicIndicator() {
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height equals strokeWidth, so centerY, half the stroke, places the lines in the
        // vertical middle.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(this.strokeWidth, MeasureSpec.EXACTLY));
    }

    public final void setCount(int count) {
        boolean valid = true;
        if (count < 0) {
            valid = false;
        }
        if (valid) {
            this.pageCount = count;
            return;
        }
        // Zero is accepted and turns drawing off. setCount does not invalidate;
        // notifyDataSetChanged does.
        throw new IllegalArgumentException("count must >= 0!".toString());
    }

    public XdpNavigator(Context context) {
        this(context, null, 0);
    }

    public XdpNavigator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth((float) this.strokeWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);
        this.paint = paint;
    }

    public final void drawInactiveDots(Canvas canvas) {
        this.paint.setColor(this.inactiveColor);
        // At 1 px per dp, with width 100 and 3 pages, the row spans 2 * 15 + 15 = 45. It starts at
        // (100 - 45) / 2 = 27.5, and the dot centres are 31, 46 and 61; the round caps widen each
        // 2 px line.
        float startX = (((float) this.dotSize) / 2.0f) + (((getMeasuredWidth() - (this.dotSpacing * (this.pageCount - 1))) - (this.activeLength + ((this.pageCount - 1) * this.dotSize))) / 2.0f);
        int count = this.pageCount;
        for (int index = 0; index < count; index++) {
            canvas.drawLine(startX, this.centerY, startX + ((float) 2), this.centerY, this.paint);
            startX += (float) (this.dotSpacing + this.dotSize);
        }
    }

    public final void drawActiveDot(Canvas canvas) {
        this.paint.setColor(this.activeColor);
        float startX = (((getMeasuredWidth() - (this.dotSpacing * (this.pageCount - 1))) - (this.activeLength + ((this.pageCount - 1) * this.dotSize))) / 2.0f);
        float dotCenterX = startX + (((float) this.dotSize) / 2.0f) + ((float) (this.currentPosition * (this.dotSpacing + this.dotSize)));
        // With the same numbers at position 0, the line runs from 27 to 35. The caps extend it to
        // 23.5 and 38.5, a visible length of 15 centred on dot 31.
        float lineStartX = dotCenterX - (this.activeLength - this.strokeRadius * 2.0f) / 2.0f + this.offset;
        canvas.drawLine(lineStartX, this.centerY, this.activeLength + lineStartX - this.strokeRadius * 2, this.centerY, this.paint);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Painting the dots first keeps the bar on top of the inactive dot at the current page.
        if (canvas != null && this.pageCount != 0) {
            drawInactiveDots(canvas);
            drawActiveDot(canvas);
        }
    }
}
