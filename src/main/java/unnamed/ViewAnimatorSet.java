/*
 * Runs a group of ViewPropertyAnimatorCompat animators as one: start applies a shared duration,
 * interpolator and listener to each and starts them together. A shared inner listener reports the
 * group start once, and reports the group end once after every animator has ended; it then clears
 * started so the set can run again. Setters and addAnimator are ignored while started.
 */
package unnamed;

import android.view.View;
import android.view.animation.Interpolator;

import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

import java.util.ArrayList;

public class ViewAnimatorSet {
    public final ArrayList<ViewPropertyAnimatorCompat> animators = new ArrayList<>();
    // a negative duration leaves each animator's own duration untouched
    public long duration = -1;
    public Interpolator interpolator;
    public ViewPropertyAnimatorListener listener;
    public boolean started;
    /**
     * Attached only when a listener is set, so without one, started stays true after the run and
     * only cancel clears it.
     */
    public final ViewPropertyAnimatorListenerAdapter animatorListener = new ViewPropertyAnimatorListenerAdapter() {

        public int endedCount = 0;
        public boolean startNotified = false;

        @Override
        public void onAnimationEnd(View view) {
            endedCount++;
            // With three animators, the group end fires on the third end, and the counters reset
            // for the next start.
            if (endedCount == animators.size()) {
                if (listener != null) {
                    // Passes null as the view because the event stands for the whole group.
                    listener.onAnimationEnd(null);
                }
                resetState();
            }
        }

        @Override
        public void onAnimationStart(View view) {
            if (this.startNotified) {
                return;
            }
            this.startNotified = true;
            if (listener != null) listener.onAnimationStart(null);
        }

        public void resetState() {
            this.endedCount = 0;
            this.startNotified = false;
            ViewAnimatorSet.this.reset();
        }
    };

    public ViewAnimatorSet addAnimator(ViewPropertyAnimatorCompat animator) {
        if (!started) animators.add(animator);
        return this;
    }

    public void reset() {
        started = false;
    }

    public void start() {
        if (started) {
            return;
        }
        for (ViewPropertyAnimatorCompat it : animators) {
            if (duration >= 0) {
                it.setDuration(duration);
            }
            if (interpolator != null) {
                it.setInterpolator(interpolator);
            }
            if (listener != null) {
                it.setListener(animatorListener);
            }
            it.start();
        }
        started = true;
    }

    public ViewAnimatorSet playAfter(ViewPropertyAnimatorCompat first, ViewPropertyAnimatorCompat second) {
        // Unlike addAnimator, this adds even while started.
        animators.add(first);
        // The delay is read here, so second starts when first ends; a shared duration applied
        // later in start changes first's length but not this delay.
        second.setStartDelay(first.getDuration());
        animators.add(second);
        return this;
    }

    public void cancel() {
        if (!started) {
            return;
        }
        for (ViewPropertyAnimatorCompat it : animators) {
            it.cancel();
        }
        // Clearing started lets the set be configured and started again.
        started = false;
    }

    public ViewAnimatorSet setDuration(long duration) {
        if (!started) {
            this.duration = duration;
        }
        return this;
    }

    public ViewAnimatorSet setInterpolator(Interpolator interpolator) {
        if (!started) {
            this.interpolator = interpolator;
        }
        return this;
    }

    public ViewAnimatorSet setListener(ViewPropertyAnimatorListener listener) {
        if (!started) {
            this.listener = listener;
        }
        return this;
    }
}
