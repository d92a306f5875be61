package com.ralrelio.xiaodupi.view.largeimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import unnamed.StreamImageSource;

/**
 * Shows a possibly large image (decoded no wider than the screen) scaled to the view's width, from the left and
 * top offsets drawOffsetX and drawOffsetY. Subclasses may set the canvas up first (prepareCanvas) and draw
 * otherwise (drawContent, drawBitmap).
 */
public class LargeImageView extends View {
    public Bitmap bitmap;
    public int contentWidth;
    public int contentHeight;
    public int drawOffsetX;
    public int drawOffsetY;
    public Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public LargeImageView(Context context) {
        super(context);
    }

    public LargeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LargeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setImage(StreamImageSource source) {
        int[] size = source.getSize();
        contentWidth = size[0];
        contentHeight = size[1];
        bitmap = source.decode(getResources().getDisplayMetrics().widthPixels);
        requestLayout();
        invalidate();
    }

    /** Shows an already decoded bitmap as it is. */
    public void setImage(Bitmap image) {
        contentWidth = image.getWidth();
        contentHeight = image.getHeight();
        bitmap = image;
        requestLayout();
        invalidate();
    }

    /** The image's width, in its own pixels. */
    public int getContentWidth() {
        return contentWidth;
    }

    public int getContentHeight() {
        return contentHeight;
    }

    /** The scale that fits the image's width to the view's. */
    public float getScale() {
        return contentWidth == 0 ? 1 : getWidth() / (float) contentWidth;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = canvas.save();
        prepareCanvas(canvas);
        drawContent(canvas);
        canvas.restoreToCount(count);
    }

    public void prepareCanvas(Canvas canvas) {
    }

    public void drawContent(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        float scale = getScale();
        Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        Rect desc = new Rect(drawOffsetX, drawOffsetY, drawOffsetX + (int) (contentWidth * scale),
                drawOffsetY + (int) (contentHeight * scale));
        drawBitmap(canvas, bitmap, src, desc);
    }

    public void drawBitmap(Canvas canvas, Bitmap bitmap, Rect src, Rect desc) {
        canvas.drawBitmap(bitmap, src, desc, paint);
    }
}
