/*
 * Provides a vertical track whose thumb, viewProgress, the user drags to set a progress between 0
 * and 1, which is reported to a ProgressListener. The view starts fully transparent. Touches go
 * through dispatchProgress, which turns the finger's y into a fraction, moves the thumb with
 * setProgressPosition and then notifies the listener. scheduleHide and run share one delayed task:
 * each call cancels the pending fade and restarts a two-second countdown before the 200 ms
 * fade-out.
 */
package com.ralrelio.xiaodupi.controller.main.mine.settings.log;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import unnamed.LayoutIds;

public class LogIndicatorView extends RelativeLayout implements View.OnTouchListener, Runnable {
    public interface ProgressListener {
        void onProgressChanged(float progress);
    }

    @BindView(R2.id.view_progress)
    public View viewProgress;

    public ProgressListener listener;
    public float progress;

    public LogIndicatorView(Context context) {
        this(context, null);
    }

    public LogIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LogIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(LayoutIds.view_log_indicator, this, true);

        ButterKnife.bind(this);

        // The view listens to its own touches, so a touch anywhere on the track moves the thumb to
        // that point.
        setOnTouchListener(this);
        setAlpha(0f);
    }

    /**
     * 开始倒计时隐藏
     */
    public void scheduleHide() {
        removeCallbacks(this);
        // Removing the callback before posting keeps only one fade pending, so repeated calls push
        // the fade back to two seconds after the last call.
        viewProgress.postDelayed(this, 2000);
    }

    public final void dispatchProgress(float y) {
        // The usable travel is the track height minus the thumb height; e.g. a 1000 px track with
        // a 100 px thumb and y = 450 gives p = 0.5.
        float p = y / (getHeight() - viewProgress.getHeight());
        boolean changed = setProgressPosition(p);
        if (changed && listener != null)
            listener.onProgressChanged(progress);
    }

    /**
     * Called from the RecyclerView scroll listener.
     * @param rv the scrolled list
     */
    public void onRecyclerScrolled(RecyclerView rv) {
    }

    /**
     * Called from the RecyclerView scroll listener.
     */
    public void onScrollIdle() {
        scheduleHide();
    }

    /**
     * The value is clamped to 0..1 before it is used, so a finger above or below the track pins
     * the thumb to an end; e.g. 1.3 becomes 1 and -0.2 becomes 0.
     */
    public final boolean setProgressPosition(float value) {
        progress = value;
        progress = Math.max(progress, 0);
        progress = Math.min(progress, 1);

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)viewProgress.getLayoutParams();
        // The top margin is that fraction of the free space; e.g. progress 0.5 with height 1000
        // and a thumb layout height of 100 gives 450.
        lp.topMargin = (int)(progress * (getHeight() - lp.height));
        viewProgress.setLayoutParams(lp);

        return true;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP: {
                scheduleHide();
                break;
            }

            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE: {
                dispatchProgress(event.getY());
                break;
            }

            case MotionEvent.ACTION_CANCEL: {
                scheduleHide();
                break;
            }
        }

        // Returning true claims the gesture, so MOVE, UP and CANCEL keep arriving after DOWN.
        return true;
    }

    @Override
    public void run() {
        // Fades from opaque to invisible over 200 ms; this runs from the delayed post in
        // scheduleHide.
        AlphaAnimation animation = new AlphaAnimation(1, 0);
        animation.setDuration(200);
        startAnimation(animation);
    }

    public void setListener(ProgressListener listener) {
        this.listener = listener;
    }
}
