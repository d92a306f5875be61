package com.ralrelio.xiaodupi.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.ralrelio.component.base.widget.textView.XDPTextView;

/**
 * A text countdown: prefix + [hh:]mm:ss + end text, one step a second. Each step calls
 * onTimeReduce; reaching zero stops it and calls onTimeOver.
 */
public class TimerTextView extends XDPTextView implements Runnable {

    public interface OnTimeReduceListener {
        default void onTimeReduce() {
        }

        default void onTimeOver() {
        }
    }

    private OnTimeReduceListener listener;
    private String prefixStr = "";
    private String endText = "";
    private boolean showHour = true;
    private long seconds;
    private boolean running;

    public TimerTextView(Context context) {
        super(context);
    }

    public TimerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimerTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnTimeReduceListener(OnTimeReduceListener listener) {
        this.listener = listener;
    }

    public void setPrefixStr(String prefixStr) {
        this.prefixStr = prefixStr == null ? "" : prefixStr;
    }

    public void setEndText(String endText) {
        this.endText = endText == null ? "" : endText;
    }

    public void setShowHour(boolean showHour) {
        this.showHour = showHour;
    }

    /**
     * times = {hours, minutes, seconds}.
     */
    public void setTimes(int[] times) {
        seconds = times[0] * 3600L + times[1] * 60L + times[2];
        showTime();
    }

    public boolean isRunning() {
        return running;
    }

    public boolean isCounting() {
        return running;
    }

    public void start() {
        removeCallbacks(this);
        running = true;
        showTime();
        postDelayed(this, 1000);
    }

    public void startCounting() {
        start();
    }

    public void stop() {
        running = false;
        removeCallbacks(this);
    }

    public void cancel() {
        stop();
    }

    public void stopCounting() {
        stop();
    }

    public void pauseCounting() {
        stop();
    }

    public void reset() {
        stop();
        seconds = 0;
    }

    @Override
    public void run() {
        if (!running) {
            return;
        }
        seconds = Math.max(0, seconds - 1);
        showTime();
        if (listener != null) {
            listener.onTimeReduce();
        }
        if (seconds == 0) {
            stop();
            if (listener != null) {
                listener.onTimeOver();
            }
        } else {
            postDelayed(this, 1000);
        }
    }

    private void showTime() {
        long h = seconds / 3600, m = seconds % 3600 / 60, s = seconds % 60;
        String time = showHour ? String.format("%02d:%02d:%02d", h, m, s) : String.format("%02d:%02d", h * 60 + m, s);
        setText(prefixStr + time + endText);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (running) {
            removeCallbacks(this);
            postDelayed(this, 1000);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(this);
    }
}
