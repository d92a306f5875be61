/*
 * Clips its children to a rounded rectangle. The constructor reads the corner radius from
 * attributes and creates an empty path. onLayout rebuilds the path from the measured size when it
 * is flagged or when the size has changed. dispatchDraw clips the canvas to that path before the
 * children are drawn, and the inset is kept in dp and converted on each rebuild.
 */
package com.ralrelio.xiaodupi.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import unnamed.DensityUtils;
import unnamed.StyleableIds;

public class XdpRoundedRelativeLayout extends RelativeLayout {
    /**
     * In pixels, read with getDimension and truncated to an int.
     */
    public int cornersRadius;
    public Context context;
    /**
     * In dp; setTemp sets it, and updateClipPath converts it to pixels.
     */
    public int inset = 0;
    public Path clipPath;
    /**
     * Starts true because width and height start at 0: a first layout that measures 0x0 would
     * otherwise never build the path.
     */
    public boolean needsPathUpdate = true;
    public float width;
    public float height;

    public XdpRoundedRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XdpRoundedRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        TypedArray t = context.obtainStyledAttributes(attrs, StyleableIds.RoundedRelativeLayout);
        cornersRadius = (int) t.getDimension(StyleableIds.RoundedRelativeLayout_cornersRadius, 0);
        t.recycle();
        initPath();
    }

    /**
     * Uses the measured size. E.g. 200x100px, inset 4dp at density 2 gives the rect 8,8 to 192,92.
     */
    public void updateClipPath() {
        width = getMeasuredWidth();
        height = getMeasuredHeight();
        int inset = DensityUtils.dpToPx(context, this.inset);
        float left = inset;
        float top = inset;
        float right = width - inset;
        float bottom = height - inset;
        RectF rect = new RectF(left, top, right, bottom);
        clipPath.reset();
        clipPath.addRoundRect(rect, cornersRadius, cornersRadius, Path.Direction.CCW);
    }

    public final void initPath() {
        clipPath = new Path();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        canvas.clipPath(clipPath);
        // Clears no flags and sets anti-aliasing and bitmap filtering on every paint used while
        // the children draw.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        super.dispatchDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Rebuilt when the size changes, after super.onLayout so the measured size is final. Radius
        // or inset changes take effect only when the path is next rebuilt.
        if (needsPathUpdate || getMeasuredWidth() != width || getMeasuredHeight() != height) {
            updateClipPath();
            needsPathUpdate = false;
        }
    }

    /**
     * Pixels, the same unit as the attribute.
     */
    public void setCornersRadius(int cornersRadius) {
        this.cornersRadius = cornersRadius;
    }

    /**
     * Sets the inset in dp.
     */
    public void setTemp(int inset) {
        this.inset = inset;
    }
}
