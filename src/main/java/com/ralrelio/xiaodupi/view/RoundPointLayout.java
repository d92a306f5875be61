/*
 * A RelativeLayout that draws filled dots along its four edges. Each row starts a fixed margin in
 * from its edge, and the dots sit three radii apart. Radius, margin and colour come from XML
 * attributes, and the colour defaults to transparent. The rows are centred on each side and leave
 * out the corner positions. Dots are drawn in onDraw, which runs before the children are drawn, so
 * children cover them.
 */
package com.ralrelio.xiaodupi.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import unnamed.StyleableRes;

public class RoundPointLayout extends RelativeLayout {

    /**
     * Stays -1 when the attribute is absent or no attributes were given.
     */
    public float innerRadius = -1;
    public float outerMargin;
    public int innerCircleColor;

    public Paint innerPaint = new Paint();


    public RoundPointLayout(Context context) {
        this(context, null);
    }

    public RoundPointLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundPointLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // ViewGroups skip onDraw unless this flag is cleared.
        setWillNotDraw(false);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs,
                    StyleableRes.RoundPointLayout);
            innerRadius = typedArray.getDimensionPixelSize(StyleableRes.RoundPointLayout_inner_radius, -1);
            outerMargin = typedArray.getDimensionPixelSize(StyleableRes.RoundPointLayout_outer_margin, -1);
            innerCircleColor = typedArray.getColor(StyleableRes.RoundPointLayout_inner_circle_color, Color.parseColor("#00000000"));
            typedArray.recycle();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The paint is reconfigured from innerCircleColor on each draw, so a changed colour shows
        // on the next invalidate.
        this.innerPaint.setAntiAlias(true);
        this.innerPaint.setFilterBitmap(true);
        this.innerPaint.setColor(this.innerCircleColor);
        this.innerPaint.setStyle(Paint.Style.FILL);

        // Example: width 300 and radius 10 give pitch 30, horiNum 10, excessWidth 10 and startX 5.
        // The loop runs i = 1..8, giving centres 45, 75, ..., 255, which are symmetric about 150.
        // Slots 0 and 9 are skipped.
        int horiNum = (int) (this.getWidth() / (innerRadius * 3));
        int excessWidth = (int) (this.getWidth() - (innerRadius * 3) * horiNum + innerRadius);
        int startX = excessWidth / 2;

        for (int i = 1; i < horiNum - 1; i++) {
            canvas.drawCircle(startX + innerRadius + i * 3 * innerRadius,
                    outerMargin, innerRadius, innerPaint);
        }

        for (int i = 1; i < horiNum - 1; i++) {
            canvas.drawCircle(startX + innerRadius + i * 3 * innerRadius,
                    this.getHeight() - outerMargin, innerRadius, innerPaint);
        }

        // Example: height 200 and radius 10 give vertiNum 6, excessHeight 200 - 4*30 + 10 = 90 and
        // startY 45. The loop runs i = 1..4, giving centres 55, 85, 115, 145, which are symmetric
        // about 100.
        int vertiNum = (int) (this.getHeight() / (innerRadius * 3));
        int excessHeight = (int) (this.getHeight() - (vertiNum - 2) * 3 * innerRadius
                + innerRadius);
        int startY = (int) (excessHeight / 2);

        for (int i = 1; i < vertiNum - 1; i++) {
            canvas.drawCircle(outerMargin, startY + innerRadius + i * 3 * innerRadius - 3 * innerRadius,
                    innerRadius, innerPaint);
        }

        for (int i = 1; i < vertiNum - 1; i++) {
            canvas.drawCircle(this.getWidth() - outerMargin, startY + innerRadius + i * 3 * innerRadius - 3 * innerRadius,
                    innerRadius, innerPaint);
        }
    }
}
