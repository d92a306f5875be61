/*
 * Reports the end of a fragment's view Animation to a transition callback. The report is posted to
 * the container, so it runs after the animation callback returns. It fires only while the fragment
 * still has an animating-away view, and clearing that view first makes it fire at most once.
 */
package unnamed;

import androidx.core.os.CancellationSignal;

import android.view.ViewGroup;
import android.view.animation.Animation;

import androidx.fragment.app.Fragment;

public final class AnimationEndListener implements Animation.AnimationListener {
    public final ViewGroup container;
    public final Fragment fragment;
    public final FragmentTransitionUtils.TransitionCallback callback;
    public final CancellationSignal cancellationSignal;

    public AnimationEndListener(ViewGroup container, Fragment fragment,
            FragmentTransitionUtils.TransitionCallback callback, CancellationSignal cancellationSignal) {
        this.container = container;
        this.fragment = fragment;
        this.callback = callback;
        this.cancellationSignal = cancellationSignal;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        container.post(new EndRunnable());
    }

    @Override
    public void onAnimationRepeat(Animation animation) {}

    @Override
    public void onAnimationStart(Animation animation) {}

    private class EndRunnable implements Runnable {
        EndRunnable() {}

        @Override
        public void run() {
            // A null animating-away view means the transition was cancelled or already reported,
            // so nothing is sent.
            if (fragment.getAnimatingAway() != null) {
                fragment.setAnimatingAway(null);
                callback.onComplete(
                        fragment,
                        cancellationSignal);
            }
        }
    }
}
