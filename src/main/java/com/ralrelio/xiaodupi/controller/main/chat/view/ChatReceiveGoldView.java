/*
 * Animates five gold-ball bitmaps rising one after another up the middle of the view, with a text
 * line drawn near the top. run() loops while running is true and requests a redraw every 16 ms.
 * Each onDraw recomputes the bounds from the view size and calls drawBalls, which moves and paints
 * the balls. drawBalls sets running false and hides the view once the last ball reaches topLimit,
 * and that also ends the loop.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityStack;
import unnamed.DensityUtils;
import unnamed.DimenRes;
import unnamed.DrawableRes;

public class ChatReceiveGoldView extends View implements Runnable {
    public int topLimit;
    public Bitmap ballBitmap;
    /**
     * Start y of every ball, equal to the view height minus ballSize. GoldBall.draw skips any ball
     * still at this y.
     */
    public int bottomY;
    public int ballSize;
    public int offsetX;
    public Paint paint;

    public boolean running = false;

    public List<GoldBall> balls = new ArrayList<>();

    /**
     * 金币动画期间绘制的文字
     */
    public String text = "";

    public ChatReceiveGoldView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getHeight();
        init();
    }

    public final void init() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(Color.parseColor("#fda82e"));
        paint.setTextSize(getResources().getDimension(DimenRes.standard_12dp));
        paint.setFakeBoldText(true);

        ballSize = ActivityStack.getImageSize(getContext(), DrawableRes.mall_gold_ball)[1];

        ballBitmap = BitmapFactory.decodeResource(getResources(), DrawableRes.mall_gold_ball);
    }


    /**
     * The first running frame only creates the balls, with just the first one collected. Collected
     * balls rise 2 px per frame until shown. Ball i > 0 is released once ball i-1 is more than
     * 0.2*i*ballSize above bottomY, so with ballSize 50, ball 2 waits for 20 px and ball 3 for 30
     * px.
     */
    public final synchronized void drawBalls(Canvas canvas) {
        if (!running) {
            return;
        }
        if (balls.size() == 0) {
            for (int i = 0; i < 5; i++) {
                balls.add(new GoldBall(i == 0 ? true : false, bottomY));
            }
        } else {
            for (int i = 0; i < balls.size(); i++) {
                if (balls.get(i).collected && !balls.get(i).shown) {
                    balls.get(i).y -= 2;
                }
                if (i != 0 && !balls.get(i).collected) {
                    balls.get(i).collected = balls.get(i - 1).y + ballSize * 0.2f * i < bottomY;
                }
                balls.get(i).shown = balls.get(i).y <= topLimit;
                balls.get(i).draw(canvas);
            }
            // An empty text also stops the animation, on the frame after the balls are created.
            if (balls.get(balls.size() - 1).y <= topLimit || TextUtils.isEmpty(text)) {
                running = false;
                setVisibility(GONE);
                return;
            }
            canvas.drawText(text, 0, DensityUtils.dp2px(getContext(), 18), paint);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        topLimit = DensityUtils.dp2px(getContext(), 20);
        bottomY = getHeight() - ballSize;
        offsetX = (getWidth() - ballSize) / 2;
        if (offsetX < 0) {
            offsetX = 0;
        }
        drawBalls(canvas);
    }

    @Override
    public void run() {
        // postInvalidate may be called off the UI thread. An interrupted sleep is printed and the
        // loop keeps going.
        while (running) {
            postInvalidate();

            try {
                Thread.sleep(16);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public class GoldBall {
        public boolean collected;
        public boolean shown = false;
        public int y;

        public GoldBall(boolean collected, int y) {
            this.collected = collected;
            this.y = y;
        }

        public void draw(Canvas canvas) {
            if (y < bottomY) {
                canvas.drawBitmap(ballBitmap, offsetX, y, paint);
            }
        }
    }
}
