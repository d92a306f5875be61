/*
 * An EditText that draws a fixed search icon at its left edge, centred vertically, with text that
 * starts after the icon. The constructor decodes the bitmap once. It sets both the left and right
 * padding to the icon width plus iconMargin and keeps the existing top and bottom padding. onDraw
 * paints the icon before the normal EditText drawing, so text and cursor are drawn over it.
 */
package com.ralrelio.xiaodupi.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.EditText;

import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.DensityUtil2;
import unnamed.DrawableRes;
import kotlin.jvm.internal.Intrinsics;

public final class SearchView extends EditText {

    public final Paint searchPaint;

    public final Bitmap searchBitmap;

    public final int iconMargin;

    @Override
    public void onDraw(Canvas canvas) {
        if (searchBitmap != null) {
            // Example: a measured height of 48 and an icon 24 tall give top = 12.
            float top = (getMeasuredHeight() - searchBitmap.getHeight()) / 2F;
            if (canvas != null) {
                canvas.drawBitmap(searchBitmap, 0F, top, searchPaint);
            }
        }
        super.onDraw(canvas);
    }

    public SearchView(Context context) {
        // Mask 2 drops the attribute set, so this is the same as (context, null).
        this(context, null, 2, null);
    }

    public SearchView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        iconMargin = DensityUtil2.dpToPx(3.0F, context);
        searchBitmap = BitmapFactory.decodeResource(getResources(), DrawableRes.img_xiaozhishi_fatie_sousuo);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);
        searchPaint = paint;
        Bitmap bitmap = searchBitmap;
        Intrinsics.checkExpressionValueIsNotNull(bitmap, "mSearchBitmap");
        int left = bitmap.getWidth() + iconMargin;
        int top = getPaddingTop();
        Bitmap mSearchBitmap = searchBitmap;
        Intrinsics.checkExpressionValueIsNotNull(mSearchBitmap, "mSearchBitmap");
        // The right padding equals the left, so the text area stays centred between the edges. For
        // example, a 36 px icon with a 6 px margin gives 42 px on both sides.
        setPadding(left, top, mSearchBitmap.getWidth() + iconMargin, getPaddingBottom());
    }

    public SearchView(Context context, AttributeSet attributeSet, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (mask & 2) != 0 ? null : attributeSet);
    }
}
