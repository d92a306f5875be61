package unnamed;

import android.os.CountDownTimer;

/**
 * Counts down to a time limit once a second and hands the time left, split into hours, minutes and
 * seconds, to its callback, which refreshes when the limit is reached. Starting again replaces the
 * running count.
 */
public class CountDownHelper {
    public interface Callback {
        void onTick(TimeData timeData);

        void onRefresh();
    }

    public static final class TimeData {
        private final long hours;
        private final long minutes;
        private final long seconds;

        public TimeData(long millis) {
            long total = Math.max(0, millis) / 1000;
            hours = total / 3600;
            minutes = total % 3600 / 60;
            seconds = total % 60;
        }

        public long getHours() {
            return hours;
        }

        public long getMinutes() {
            return minutes;
        }

        public long getSeconds() {
            return seconds;
        }
    }

    private CountDownTimer timer;

    /** A limit of zero or less is not counted. */
    public void start(long millis, final Callback callback) {
        cancel();
        if (millis <= 0) {
            return;
        }
        timer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long left) {
                callback.onTick(new TimeData(left));
            }

            @Override
            public void onFinish() {
                callback.onTick(new TimeData(0));
                callback.onRefresh();
            }
        }.start();
    }

    public void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
