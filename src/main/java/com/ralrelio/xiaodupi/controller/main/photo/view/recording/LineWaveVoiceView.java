/*
 * Draws a row of rounded bars whose heights drift up and down as a voice-level animation.
 * startAnimation hands this view as a Runnable to ThreadManager's executor, whose loop posts an
 * invalidate about every 16 ms while running is true; each onDraw paints the bars and then moves
 * every height one step. stopAnimation clears the flag so the loop exits, and detaching from the
 * window stops it too.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view.recording;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import unnamed.ThreadManager;

public class LineWaveVoiceView extends View implements Runnable {
    public int waveColor = Color.parseColor("#dcfcfe");
    public float lineWidth = 9;
    public float minLevel = 2;
    public float maxLevel = 7;
    public int lineCount = 11;
    /**
     * Heights are multiples of lineWidth. Both arrays are sized from lineCount when the view is
     * built, so lineCount must not grow afterwards.
     */
    public float[] barHeights = new float[lineCount];

    /**
     * 0 means the bar is shrinking, 1 means it is growing.
     */
    public float[] barDirections = new float[lineCount];

    public boolean running = false;

    public RectF rect = new RectF();
    public Paint paint;

    public LineWaveVoiceView(Context context) {
        this(context, null);
    }

    public LineWaveVoiceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineWaveVoiceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        paint = new Paint();

        initBars();
    }

    public final synchronized void updateHeights() {
        for (int i = 0; i < barHeights.length; i++) {
            // Direction flips only after a bar passes a limit, so heights overshoot slightly: a
            // bar rising from 7.0 first reaches 7.1, then starts falling.
            if (barHeights[i] > maxLevel) {
                barDirections[i] = 0;
            } else if (barHeights[i] < minLevel) {
                barDirections[i] = 1;
            }
            if (barDirections[i] == 0) {
                barHeights[i] -= 0.1f;
            } else if (barDirections[i] == 1) {
                barHeights[i] += 0.1f;
            }

        }
    }

    public final void initBars() {
        for (int i = 0; i < lineCount; i++) {
            // Start heights are whole numbers from 2 to 7, because the cast truncates random()*6
            // to 0..5.
            barHeights[i] = minLevel + (int) (Math.random() * (maxLevel - minLevel + 1));
            barDirections[i] = Math.random() > 0.5 ? 0.0f : 1.0f;
        }
    }

    public void hideWave() {
        stopAnimation();
        setVisibility(INVISIBLE);
    }

    public void showWave() {
        startAnimation();
        setVisibility(VISIBLE);
    }

    public final synchronized void startAnimation() {
        running = true;

        //执行线程
        ThreadManager.getInstance().getExecutor().execute(this);
    }

    public final synchronized void stopAnimation() {
        running = false;
        //重绘
        postInvalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setColor(waveColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(lineWidth);
        paint.setAntiAlias(true);

        for (int i = 0; i < lineCount; i++) {
            // With lineWidth 9 and 11 bars, the row spans width/2-94.5 to width/2+94.5 at an 18 px
            // pitch, and bar 5 is centred at width/2-4.5..width/2+4.5.
            rect.left = getWidth() / 2 + 2 * lineWidth * i - (2 * lineWidth * (lineCount - 1) / 2 + 0.5f * lineWidth);
            // Centres the bar vertically: a height of 4 gives 36 px, from height/2-18 to
            // height/2+18.
            rect.top = getHeight() / 2 - barHeights[i] * lineWidth / 2;
            rect.right = rect.left + lineWidth;
            rect.bottom = rect.top + barHeights[i] * lineWidth;
            canvas.drawRoundRect(rect, 6, 6, paint);
        }
        // Heights advance once per drawn frame, so the animation speed follows the invalidate
        // rate.
        updateHeights();
    }


    @Override
    protected void onDetachedFromWindow() {
        stopAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    public void run() {
        while (running) {
            postInvalidate();
            try {
                // Integer division gives 16 ms, roughly 60 frames per second.
                Thread.sleep(1000 / 60);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
