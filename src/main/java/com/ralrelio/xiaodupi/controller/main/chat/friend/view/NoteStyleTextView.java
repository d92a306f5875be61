/*
 * Draws a letter-paper style text view. The constructor sets the paper background, loads the
 * circle bitmap and sizes the padding from dimension resources. onDraw then stamps one circle per
 * row height down the left margin, after the text has been drawn.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.ralrelio.component.base.widget.textView.XDPTextView;

import unnamed.DimenRes;
import unnamed.DrawableRes;

/**
 * 信纸样式文字控件，每行左侧绘制一个圆圈标记
 */
public class NoteStyleTextView extends XDPTextView {

    public Bitmap circleBitmap;
    public Paint paint;
    public int rowHeight;
    public int bitmapX;

    public NoteStyleTextView(Context context) {
        this(context, null);
    }

    public NoteStyleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoteStyleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundResource(DrawableRes.zt_image_zhihekuang1);
        circleBitmap = BitmapFactory.decodeResource(getResources(),
                DrawableRes.zt_image_yuanquan);
        paint = new Paint();
        rowHeight = (int) getResources().getDimension(DimenRes.standard_25dp);
        bitmapX = (int) getResources().getDimension(DimenRes.standard_10dp);
        int padding = (int) getResources().getDimension(DimenRes.standard_16dp);
        int paddingLeft = (int) getResources().getDimension(DimenRes.standard_30dp);
        // A left padding of 30dp pushes the text past the circle column that onDraw places at
        // bitmapX (10dp). The other three sides get 16dp.
        setPadding(paddingLeft, padding, padding, padding);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int row = getHeight() / rowHeight;
        // Centers the column of circles vertically. Example: a height of 100px, rowHeight of 25px
        // and a 10px-high circle give row 4 and (100 - 75 - 10) / 2 = 7, so the circles land at y
        // 7, 32, 57 and 82. A view shorter than rowHeight gives row 0 and draws none.
        int firstRowHeight = (getHeight() - rowHeight * (row - 1) - circleBitmap.getHeight()) / 2;

        for (int i = 0; i < row; i++) {
            canvas.drawBitmap(circleBitmap, bitmapX, firstRowHeight + rowHeight * i, paint);

        }
    }
}
