/*
 * Custom view that draws one image center-cropped to its own aspect ratio and clipped to rounded
 * corners. setUrl records the requested URL and shows whatever getCachedBitmap returns as a
 * placeholder. It then asks ImageLoader for the real bitmap, sized to the view once the view has
 * been laid out. The load callback replaces the current bitmap only if its URL still matches the
 * latest setUrl call. onDraw recomputes the crop rectangles on every pass, and the static
 * cachedBitmap is shared by every instance.
 */
package com.ralrelio.xiaodupi.controller.main.school.cosPlayPk.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import unnamed.BitmapLoader;
import unnamed.BitmapRequestBuilder;
import unnamed.DensityUtils;
import unnamed.ImageLoader;
import unnamed.ImageSize;

public class CosplayItemContentView extends View {
    public Bitmap bitmap;
    public Paint paint;
    public Rect srcRect;
    public RectF dstRect;
    public String url;
    public PorterDuffXfermode xfermode;

    /**
     * Shared by every instance of the view. getCachedBitmap returns it unchanged, possibly null,
     * and setUrl shows it as the placeholder.
     */
    public static Bitmap cachedBitmap;

    public CosplayItemContentView(Context context) {
        this(context, null);
    }

    public CosplayItemContentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CosplayItemContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        paint.setAntiAlias(true);
        srcRect = new Rect();
        dstRect = new RectF();
        // SRC_IN keeps the source only where the destination already has alpha. This is what clips
        // the bitmap to the rounded rectangle that onDraw draws first.
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
    }

    public static Bitmap getCachedBitmap(Context context) {
        if (cachedBitmap != null) {
            cachedBitmap.isRecycled();
        }
        return cachedBitmap;
    }

    public static void recycleCachedBitmap() {
        if (cachedBitmap != null && !cachedBitmap.isRecycled()) {
            cachedBitmap.recycle();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Bitmap bitmap = this.bitmap;
        if (bitmap == null) {
            return;
        }
        // The height-over-width ratios pick the axis to crop. A bitmap that is taller in
        // proportion than the view loses rows at the top and bottom; otherwise it loses columns at
        // the left and right.
        float viewRatio = (float) getHeight() / getWidth();
        float bitmapRatio = bitmap.getHeight() / (float) bitmap.getWidth();
        if (bitmapRatio > viewRatio) { //bitmap上下裁剪
            srcRect.left = 0;
            srcRect.right = bitmap.getWidth();
            // The top offset is half of the rows beyond the view's ratio. Example: view 300x400
            // (ratio 1.333) and bitmap 600x1000 give a kept height of 1.333*600 = 800, so top =
            // (1000-800)/2 = 100 and bottom = 900.
            srcRect.top = (int) (bitmap.getHeight() - (float) getHeight() / getWidth() * bitmap.getWidth()) / 2;
            srcRect.bottom = bitmap.getHeight() - srcRect.top;
        } else { //bitmap左右裁剪
            srcRect.top = 0;
            srcRect.bottom = bitmap.getHeight();
            // Mirror case. Example: view 400x300 and bitmap 1000x600 give a kept width of
            // (400/300)*600 = 800, so left = 100 and right = 900.
            srcRect.left = (int) (bitmap.getWidth() - (float) getWidth() / getHeight() * bitmap.getHeight()) / 2;
            srcRect.right = bitmap.getWidth() - srcRect.left;
        }
        // dstRect's left and top stay at their initial 0, so the destination always covers the
        // whole view.
        dstRect.right = getWidth();
        dstRect.bottom = getHeight();
        if (this.bitmap != null) {
            // 先画圆角矩形，再用 SRC_IN 把图片画进圆角区域
            int sc = canvas.saveLayer(dstRect, paint, Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG | Canvas.FULL_COLOR_LAYER_SAVE_FLAG | Canvas.CLIP_TO_LAYER_SAVE_FLAG);
            // The 8dp round rect is drawn into an offscreen layer, and the bitmap is then
            // composited with SRC_IN inside that same layer. Only the pixels under the rounded
            // shape survive.
            canvas.drawRoundRect(dstRect, DensityUtils.dp2px(getContext(), 8.0f), DensityUtils.dp2px(getContext(), 8.0f), paint);
            paint.setXfermode(xfermode);
            canvas.drawBitmap(this.bitmap, srcRect, dstRect, paint);
            // Clearing the xfermode keeps the next frame's round rect drawn with normal
            // compositing. restoreToCount then merges the layer onto the canvas.
            paint.setXfermode(null);
            canvas.restoreToCount(sc);
        }
    }

    public void setUrl(String url) {
        this.url = url;
        // The shared bitmap, possibly null, replaces the current one right away, so the previous
        // item's image is not kept while the new one loads.
        bitmap = getCachedBitmap(getContext());
        ImageSize imageSize = null;
        // Before layout, width and height are 0. In that case imageSize stays null and the request
        // gets no target size.
        if (getWidth() > 0 && getHeight() > 0) {
            imageSize = new ImageSize(getWidth(), getHeight());
        }
        invalidate();

        BitmapRequestBuilder builder = ImageLoader.with(getContext()).load(url).asBitmap();
        builder.listener(new BitmapLoader() {
            @Override
            public void onLoadFailed() {

            }

            @Override
            public void onBitmapLoaded(Bitmap bmp, String url) {
                // Drops results for an older URL, because a slow load started by an earlier setUrl
                // can finish after a newer call. postInvalidate may be called from any thread.
                if (CosplayItemContentView.this.url.equals(url)) {
                    CosplayItemContentView.this.bitmap = bmp;
                    postInvalidate();
                }
            }
        });
        builder.size(imageSize);
        builder.submit();
    }
}
