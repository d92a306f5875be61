/*
 * Clips its children to a rounded rectangle. The radius comes from the cornersRadius attribute.
 * onLayout rebuilds the path when flagged or when the measured size changes. dispatchDraw clips
 * the canvas to that path, with antialiasing and bitmap filtering, before drawing the children.
 */
package com.ralrelio.component.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DrawFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import unnamed.DensityUtils;
import unnamed.StyleableIds;

/**
 * 自定义圆角 RelativeLayout
 */
public class RoundedRelativeLayout extends RelativeLayout {

    public Context context;

    /**
     * The path is built after the first layout and again when the size changes. setCornersRadius or
     * setTemp do not rebuild it unless this flag is set true again.
     */
    public boolean needsPathUpdate = true;

    public float measuredWidth;
    public float measuredHeight;

    public int cornersRadius; // 弧度
    /**
     * Given in dp and converted to pixels when the path is built. It shrinks the rectangle by that
     * amount on every side.
     */
    public int inset = 0;  // 描边

    public DrawFilter drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public Path path;

    public RoundedRelativeLayout(Context context) {
        this(context, null);
    }

    public RoundedRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.RoundedRelativeLayout);
        // Read as a pixel dimension and truncated to int. It is 0 when the attribute is absent,
        // which gives square corners.
        this.cornersRadius = (int) a.getDimension(StyleableIds.RoundedRelativeLayout_cornersRadius, 0);

        a.recycle();
        // The path must exist before dispatchDraw clips to it. It stays empty until the first
        // layout fills it.
        initPath();
    }

    public void updatePath() {

        measuredWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();
        int inset = DensityUtils.dpToPx(context, this.inset);
        path.reset();
        // For a 200 by 100 px view with an inset of 2 dp at density 2 and a radius of 16, this
        // gives the rect 4,4,196,96 with 16 px corners.
        path.addRoundRect(
                new RectF(
                        inset,
                        inset,
                        measuredWidth - inset,
                        measuredHeight - inset
                ),
                cornersRadius,
                cornersRadius,
                Path.Direction.CCW
        );

    }

    public final void initPath() {
        path = new Path();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        canvas.clipPath(path);
        canvas.setDrawFilter(this.drawFilter);
        super.dispatchDraw(canvas);
    }


    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Compares against the size stored by the last updatePath, so a layout with an unchanged
        // size does not rebuild the path.
        if (needsPathUpdate || getMeasuredWidth() != measuredWidth || getMeasuredHeight() != measuredHeight) {
            updatePath();
            needsPathUpdate = false;
        }

    }

    public void setCornersRadius(int cornersRadius) {
        this.cornersRadius = cornersRadius;
    }

    public void setTemp(int temp) {
        this.inset = temp;
    }
}
