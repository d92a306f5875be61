/*
 * Keeps a static LiveData value and a shared Timer. start schedules a Ticker to run at once and
 * then every 1000 ms, and reset cancels both, zeroes the value and drops them so the next start
 * builds fresh ones. All state is static, so every caller shares one timer.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

import java.util.Timer;
import java.util.TimerTask;

/**
 * A singleton that drives a one-second timer and exposes its value as LiveData.
 */
public final class CountdownManager {
    public static final CountdownManager INSTANCE = new CountdownManager();

    public static final MutableLiveData<Long> elapsedSeconds = new MutableLiveData<>(0L);

    public static Timer timer;
    public static TimerTask timerTask;

    /**
     * Set by start and cleared only by reset; while it is true, further start calls do nothing.
     */
    public static boolean isRunning = false;

    public final MutableLiveData<Long> getElapsedSeconds() {
        return elapsedSeconds;
    }

    /**
     * Start the timer.
     */
    public final void start() {
        // Avoid duplicate timers.
        if (isRunning) {
            return;
        }

        isRunning = true;
        if (null == timer) {
            timer = new Timer();
        }
        if (null == timerTask) {
            timerTask = new Ticker();
        }

        if (null != timer) {
            timer.schedule(timerTask, 0L, 1000L);
        }
    }

    /**
     * Stop the timer and reset the value.
     */
    public final void reset() {
        isRunning = false;
        elapsedSeconds.setValue(0L);
        Timer currentTimer = timer;
        if (currentTimer != null) {
            currentTimer.cancel();
        }
        TimerTask currentTask = timerTask;
        if (currentTask != null) {
            currentTask.cancel();
        }

        // A cancelled Timer cannot schedule again and a TimerTask cannot be scheduled twice, so
        // both are dropped and the next start creates new ones.
        timer = null;
        timerTask = null;
    }
}
