/*
 * Shows a countdown on a text view. start() disables the view and runs a one-second CountDownTimer
 * that writes the seconds left. At the end the view is enabled again, its original text comes back
 * and the optional callback is told. The text and duration come from XML attributes (default 6000
 * ms) or from setTotalTime. A Handler made with the view runs the final step, so reset() and
 * start() both clear it and cancel any running timer first.
 */
package com.ralrelio.login.activity.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import unnamed.ResourceIds2;

public class CountdownTextView extends AppCompatTextView {
    /**
     * 总体倒计时的时间（毫秒），默认 6s
     */
    public int totalTime;
    /**
     * 文字
     */
    public String text = "";
    /**
     * 倒计时
     */
    public CountDownTimer timer;
    /**
     * 自定义文字监听
     */
    public CountdownCallback customTextCallback;

    public Handler handler;

    public interface CountdownCallback {
        /**
         * 每隔1s会回调一次
         */
        String formatTick(int num);
        /**
         * 结束的回调
         */
        void onCountdownFinished();
    }

    public CountdownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public CountdownTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs);
    }

    public final void initAttributes(AttributeSet attrs) {
        TypedArray attributes = getContext().obtainStyledAttributes(attrs,
                ResourceIds2.CountdownTextView);
        totalTime = attributes.getInteger(ResourceIds2.CountdownTextView_total_time, 6 * 1000);
        // getString gives null when the attribute is absent, which replaces the "" default; the
        // empty check below then leaves the current text alone.
        text = attributes.getString(ResourceIds2.CountdownTextView_text);
        // The no-argument Handler binds to the looper of the thread that builds the view.
        handler=new Handler();
        if (!TextUtils.isEmpty(text)) {
            setText(text);
        }
    }

    /**
     * Stops the countdown without calling onCountdownFinished, unlike finishCountdown.
     */
    public void reset() {
        handler.removeCallbacksAndMessages(null);
        if (null != timer) {
            timer.cancel();
        }
        setEnabled(true);
        setText(text);
    }

    public final void finishCountdown() {
        setEnabled(true);
        setText(text);
        if (customTextCallback != null) {
            customTextCallback.onCountdownFinished();
        }
    }

    public void start() {
        handler.removeCallbacksAndMessages(null);
        if (null != timer) {
            timer.cancel();
        }
        timer = new TickTimer(1000);
        setEnabled(false);
        timer.start();
    }

    public void setCustomTextContent(CountdownCallback customTextCallback) {
        this.customTextCallback = customTextCallback;
    }

    /**
     * @param totalTime 单位：秒
     */
    public void setTotalTime(int totalTime) {
        // Takes seconds and stores milliseconds, so 60 becomes 60000. Only timers made by a later
        // start() use it, because TickTimer reads totalTime in its constructor.
        this.totalTime = totalTime * 1000;
    }

    public class TickTimer extends CountDownTimer {

        public TickTimer(long countdownInterval) {
            // The extra second makes the first tick show the full total: 7000 ms left rounds to 7,
            // and minus 1 gives 6 for a 6000 ms total.
            super(totalTime + 1000, countdownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            int leftTime = (int) (Math.round((double) millisUntilFinished / 1000) - 1);
            if (leftTime==-1) {
                finishCountdown();
            }else {
                String tickText;
                if (customTextCallback != null) {
                    tickText=customTextCallback.formatTick(leftTime);
                } else {
                     tickText=leftTime+"秒";
                }
                setText(tickText);
            }
            // onFinish is empty, so the end is driven from here: with 1 second left,
            // finishCountdown is posted to run one second later on the handler.
            if (leftTime==1){
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finishCountdown();
                    }
                },1000);
            }
        }

        @Override
        public void onFinish(){
        }
    }
}
