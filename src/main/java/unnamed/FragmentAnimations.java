/*
 * Chooses and runs the enter or exit animation for a fragment's view. loadAnimation tries the
 * fragment's onCreateAnimation, then onCreateAnimator, then the nextAnim resource, then a default
 * for the transit, and wraps the result in an AnimationHolder. runAnimation keeps the view drawn
 * in its container during the transition and reports the start. It then runs an Animation inside a
 * TransitionAnimationSet, or starts an Animator with its own end listener. Its CancellationSignal
 * clears the fragment's animating-away view and animator, and the end paths check both before
 * reporting completion.
 */
package unnamed;

import androidx.core.os.CancellationSignal;
import androidx.core.view.OneShotPreDrawListener;
import androidx.fragment.app.FragmentContainer;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/*
 * Contains utility methods for handling fragment animations
 */
public class FragmentAnimations {

    /**
     * Runs the loaded animation or animator on the fragment's view and reports its start and
     * end to the transition callback.
     */
    public static void runAnimation(@NonNull final Fragment fragment,
            @NonNull final AnimationHolder anim,
            @NonNull final FragmentTransitionUtils.TransitionCallback transitionCallback) {
        // The fragment's view and container must both be set. startViewTransition keeps the view
        // drawn in the container even after it is removed, until the matching endViewTransition.
        final View animatingView = fragment.mView;
        final ViewGroup container = fragment.mContainer;
        container.startViewTransition(animatingView);
        // Clears the running animation or animator if the transition is cancelled
        final CancellationSignal signal = new CancellationSignal();
        signal.setOnCancelListener(new CancellationSignal.OnCancelListener() {
            @Override
            public void onCancel() {
                // Clearing the animating-away view and animator is what makes the end listeners
                // skip onComplete for a cancelled transition.
                if (fragment.getAnimatingAway() != null) {
                    View v = fragment.getAnimatingAway();
                    fragment.setAnimatingAway(null);
                    v.clearAnimation();
                }
                fragment.setAnimator(null);
            }
        });
        transitionCallback.onStart(fragment, signal);
        if (anim.animation != null) {
            Animation animation = new TransitionAnimationSet(anim.animation, container,
                    animatingView);
            // The animating-away view must be set before the animation starts, because
            // AnimationEndListener reports completion only while it is non-null.
            fragment.setAnimatingAway(fragment.mView);
            final Animation.AnimationListener listener = new AnimationEndListener(container,
                    fragment, transitionCallback, signal);
            animation.setAnimationListener(listener);
            fragment.mView.startAnimation(animation);
        } else {
            final Animator animator = anim.animator;
            // The fragment keeps the running animator, so cancel can clear it and the end listener
            // can tell a normal end from a cancelled one.
            fragment.setAnimator(anim.animator);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator anim) {
                    container.endViewTransition(animatingView);
                    Animator animator = fragment.getAnimator();
                    fragment.setAnimator(null);
                    // Completion is reported only if cancel has not cleared the animator and the
                    // view has already been removed from the container.
                    if (animator != null && container.indexOfChild(animatingView) < 0) {
                        transitionCallback.onComplete(fragment, signal);
                    }
                }
            });
            animator.setTarget(fragment.mView);
            animator.start();
        }
    }

    /**
     * Loads the animation or animator for the fragment's next transition. Returns `null` when
     * there is none or when the fragment's container has a layout transition.
     */
    @Nullable
    public static AnimationHolder loadAnimation(@NonNull Context context,
            @NonNull FragmentContainer fragmentContainerLookup,
            @NonNull Fragment fragment,
            boolean enter) {
        int transit = fragment.getNextTransition();
        int nextAnim = fragment.getNextAnim();
        // The custom animation is consumed here, even when a layout transition makes the method
        // return null below.
        fragment.setNextAnim(0);

        final View container = fragmentContainerLookup.onFindViewById(fragment.mContainerId);
        if (container != null && container.getTag(FragmentViewIds.visible_removing_fragment_view_tag) != null) {
            container.setTag(FragmentViewIds.visible_removing_fragment_view_tag, null);
        }

        if (fragment.mContainer != null && fragment.mContainer.getLayoutTransition() != null) {
            // Ignore the animation if the fragment is contained in a view which has a layout
            // transition.
            return null;
        }

        Animation animation = fragment.onCreateAnimation(transit, enter, nextAnim);
        if (animation != null) {
            return new AnimationHolder(animation);
        }

        Animator animator = fragment.onCreateAnimator(transit, enter, nextAnim);
        if (animator != null) {
            return new AnimationHolder(animator);
        }

        // Resource ids of type anim are tried as an Animation first; any other type goes straight
        // to AnimatorInflater.
        if (nextAnim != 0) {
            boolean isAnimResource = "anim".equals(context.getResources().getResourceTypeName(
                    nextAnim));
            boolean successfulLoad = false;
            if (isAnimResource) {
                try {
                    animation = AnimationUtils.loadAnimation(context, nextAnim);
                    if (animation != null) {
                        return new AnimationHolder(animation);
                    }
                    // A null Animation counts as a successful load, so the animator attempt is
                    // skipped and the default transit animation is used instead.
                    successfulLoad = true;
                } catch (Resources.NotFoundException e) {
                    throw e;
                } catch (RuntimeException e) {
                }
            }
            // A RuntimeException other than NotFoundException leaves successfulLoad false, so an
            // anim resource that failed as an Animation is retried as an Animator.
            if (!successfulLoad) {
                try {
                    animator = AnimatorInflater.loadAnimator(context, nextAnim);
                    if (animator != null) {
                        return new AnimationHolder(animator);
                    }
                } catch (RuntimeException e) {
                    if (isAnimResource) {
                        // Rethrow the exception since it's not an animator and it failed to
                        // load as an animation.
                        throw e;
                    }
                    // A non-anim resource that fails as an Animator is retried as an Animation,
                    // and an exception here propagates to the caller.
                    animation = AnimationUtils.loadAnimation(context, nextAnim);
                    if (animation != null) {
                        return new AnimationHolder(animation);
                    }
                }
            }
        }

        if (transit == 0) {
            return null;
        }
        // For example, a transit that getTransitionAnimRes does not list maps to -1 here, and the
        // method returns null.
        final int styleIndex = getTransitionAnimRes(transit, enter);
        if (styleIndex < 0) {
            return null;
        }

        return new AnimationHolder(AnimationUtils.loadAnimation(context, styleIndex));
    }


    // Maps the open, fade and close transits to their default animations
    public static int getTransitionAnimRes(int transit, boolean enter) {
        switch (transit) {
            case 4097:
                return enter ? FragmentAnims.fragment_open_enter : FragmentAnims.fragment_open_exit;
            case 8194:
                return enter ? FragmentAnims.fragment_close_enter : FragmentAnims.fragment_close_exit;
            case 4099:
                return enter ? FragmentAnims.fragment_fade_enter : FragmentAnims.fragment_fade_exit;
            default:
                return -1;
        }
    }

    /**
     * Holds either an [Animation] or an [Animator] object for running a transition.
     */
    public static class AnimationHolder {
        /**
         * Exactly one of animation and animator is non-null: each constructor sets the other field
         * to null and rejects a null argument.
         */
        @Nullable
        public final Animation animation;
        @Nullable
        public final Animator animator;

        public AnimationHolder(@NonNull Animation animation) {
            this.animation = animation;
            this.animator = null;
            if (this.animation == null) {
                throw new IllegalStateException("Animation cannot be null");
            }
        }

        public AnimationHolder(@NonNull Animator animator) {
            this.animation = null;
            this.animator = animator;
            if (this.animator == null) {
                throw new IllegalStateException("Animator cannot be null");
            }
        }
    }

    /**
     * This is the animation set that is run on fragments.
     */
    public static class TransitionAnimationSet extends AnimationSet implements Runnable {
        public final ViewGroup container;
        public final View view;
        /**
         * ended is set when the wrapped animation finishes, finished once endViewTransition has
         * run, and pending whenever a frame asks for a transformation.
         */
        public boolean ended;
        public boolean finished;
        public boolean pending = true;

        public TransitionAnimationSet(@NonNull Animation animation, @NonNull ViewGroup container,
                @NonNull View view) {
            // Passing false lets each added animation keep its own interpolator. Posting run
            // starts the not-drawn check at once.
            super(false);
            this.container = container;
            this.view = view;
            addAnimation(animation);
            container.post(this);
        }

        @Override
        public boolean getTransformation(long currentTime, Transformation outtransformation) {
            // Marks that a frame was drawn, which tells run to keep waiting.
            pending = true;
            // After the end, the set keeps asking for frames until run marks it finished, so the
            // view stays drawn until its transition ends.
            if (ended) {
                return !finished;
            }

            if (!super.getTransformation(currentTime, outtransformation)) {
                ended = true;
                // The one-shot pre-draw listener calls run before the next draw, and run then ends
                // the view transition.
                OneShotPreDrawListener.add(this.container, this);
            }
            return true;
        }

        @Override
        public boolean getTransformation(long currentTime, Transformation outtransformation,
                float scale) {
            pending = true;
            if (ended) {
                return !finished;
            }

            if (!super.getTransformation(currentTime, outtransformation, scale)) {
                ended = true;
                OneShotPreDrawListener.add(this.container, this);
            }
            return true;
        }

        @Override
        public void run() {
            // Polls through posted messages. For example, a run clears pending and reposts itself.
            // If the view draws in between, getTransformation sets pending again and the next run
            // reposts. If it does not draw, the next run ends the transition.
            if (ended || !pending) {
                container.endViewTransition(view);
                finished = true;
            } else {
                pending = false;
                container.post(this);
            }
        }
    }
}
