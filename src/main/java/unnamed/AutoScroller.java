package unnamed;

import androidx.core.view.ViewCompat;
import android.content.res.Resources;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

/**
 * Touch listener that scrolls a target view automatically while the touch
 * point stays in the edge region of the touched view.
 * <p>
 * Subclasses report whether the target can scroll in a given direction and
 * perform the actual scrolling in {@link #scrollTo(int, int)}.
 */
public abstract class AutoScroller implements View.OnTouchListener {

    /**
     * Default delay before scrolling starts, in milliseconds.
     */
    public static final int tapTimeout = ViewConfiguration.getTapTimeout();

    /**
     * Runnable that performs the scrolling, one step per animation frame.
     */
    public Runnable runnable;
    /**
     * Target view that gets scrolled.
     */
    public final View target;
    /**
     * Ramp-up and slow-down timing; velocities handed to it are in pixels per millisecond.
     */
    public final Scroller2 scroller = new Scroller2();
    public final Interpolator interpolator = new AccelerateInterpolator();
    /**
     * False by default, so onTouch ignores every event until setEnabled(true).
     */
    public boolean enabled;
    /**
     * Set on ACTION_DOWN; the first scroll step of the gesture sends the target one cancel event
     * and clears it.
     */
    public boolean needsStart;
    /**
     * True from startScroll until the runnable's first run, which then starts the scroller's
     * ramp-up.
     */
    public boolean started;
    /**
     * True while scrolling should continue; onTouch reports consumption only while this is set.
     */
    public boolean active;
    public int edgeType;
    public int delayMs;
    /**
     * Set once a start has happened in this gesture, so only the first start waits delayMs.
     */
    public boolean posted;
    /**
     * Fraction of the view size that forms the edge region triggering
     * scrolling, for X and Y.
     */
    public float[] edgeInsets = {0, 0};
    /**
     * Upper bound, in pixels, on the size of each edge region.
     */
    public float[] maxEdges = {Float.MAX_VALUE, Float.MAX_VALUE};
    public float[] acceleration = {0, 0};
    /**
     * Both velocity bounds are stored in pixels per millisecond.
     */
    public float[] minVelocity = {0, 0};
    public float[] maxVelocity = {Float.MAX_VALUE, Float.MAX_VALUE};
    /**
     * Should this listener consume any events it receives?
     */
    public boolean shouldConsume;

    /**
     * Creates a scroller for the given target view.
     *
     * @param view The view this scroller scrolls.
     */
    public AutoScroller(View view) {
        target = view;

        // Uses the system display density, not the density of the target's context.
        Resources resources = Resources.getSystem();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        float density = displayMetrics.density;

        // Dips per second to pixels, rounded by adding 0.5 before the int cast: at density 2, 1575
        // dp/s gives 3150.5, so 3150 px/s.
        float maxVelocity = (MAX_VELOCITY * density + HALF);
        setMaxVelocity((int) maxVelocity, (int) maxVelocity);
        float minVelocity = (MIN_VELOCITY * density + HALF);
        setMinVelocity((int) minVelocity, (int) minVelocity);

        setEdgeType(EDGE_TYPE_INSIDE);
        setMaxEdges(MAX_EDGES, MAX_EDGES);
        setEdgeInsets(EDGE_INSETS, EDGE_INSETS);
        setAcceleration(ACCELERATION, ACCELERATION);
        // Scrolling starts only after a tap timeout following the touch that triggers it.
        setDelay(tapTimeout);
        // 500 ms to reach full speed, and at most 500 ms to slow to a stop.
        setMinRange(500);
        setMaxRange(500);
    }

    /**
     * Returns whether the target can scroll horizontally in the given direction.
     */
    public abstract boolean canScrollForward(int direction);

    /**
     * Returns whether the target can scroll vertically in the given direction.
     */
    public abstract boolean canScrollBackward(int direction);

    /**
     * Scrolls the target by the given deltas.
     *
     * @param x Scroll delta along the X axis, in pixels.
     * @param y Scroll delta along the Y axis, in pixels.
     */
    public abstract void scrollTo(int x, int y);

    /**
     * Computes the current scroll velocity for a single axis. If no scrolling
     * is necessary, then returns zero.
     *
     * @param axis     Axis for which to compute velocity (0 for X axis, 1 for Y axis).
     * @param value    Coordinate of the touch point along the axis.
     * @param leadEdge Size of the touched view along the axis.
     * @param end      Size of the target view along the axis.
     * @return Velocity in pixels per millisecond.
     */
    public final float computeAxisVelocity(int axis, float value, float leadEdge, float end) {
        // The touched view's size is passed as clientPos and the touch coordinate as leadingEdge.
        float value1 = computeDelta(edgeInsets[axis], leadEdge, maxEdges[axis], value);
        if (value1 == 0) {
            return 0;
        }

        float acceleration = this.acceleration[axis];
        float max = maxVelocity[axis];
        float min = minVelocity[axis];
        // acceleration is stored per millisecond, so 1 per second on a 1000 px target gives 1
        // px/ms.
        float targetVelocity = acceleration * end;

        // Any nonzero delta scrolls at least at min speed; the magnitude is clamped and the sign
        // kept.
        if (value1 > 0) {
            return clamp(value1 * targetVelocity, min, max);
        } else {
            return -clamp(-value1 * targetVelocity, min, max);
        }
    }

    /**
     * Specifies whether scrolling is enabled. Disabling stops any scrolling
     * in progress.
     *
     * @param enabled Whether touches should trigger scrolling.
     * @return Instance of the scroller builder.
     */
    public AutoScroller setEnabled(boolean enabled) {
        // Only a change from true to false stops scrolling; repeated false calls do nothing.
        if (this.enabled && !enabled) {
            stopScroll();
        }
        this.enabled = enabled;
        return this;
    }

    /**
     * Specifies the maximum scroller velocity for a single
     * axis, in pixels per second on the screen where the scrolling will occur.
     *
     * @param maxVelocityX Maximum scroll speed in the X axis (pixels per second).
     * @param maxVelocityY Maximum scroll speed in the Y axis (pixels per second).
     * @return Instance of the scroller builder - for build-pattern style param
     * setting.
     */
    public AutoScroller setMaxVelocity(float maxVelocityX, float maxVelocityY) {
        // Per second to per millisecond, the unit computeAxisVelocity returns.
        this.maxVelocity[0] = (maxVelocityX / 1000);
        this.maxVelocity[1] = (maxVelocityY / 1000);
        return this;
    }

    /**
     * Specifies the minimum scroller velocity for a single
     * axis, in pixels per second on the screen where the scrolling will occur.
     *
     * @param minVelocityX Minimum scroll speed in the X axis (pixels per second).
     * @param minVelocityY Minimum scroll speed in the Y axis (pixels per second).
     * @return Instance of the scroller builder - for build-pattern style param
     * setting.
     */
    public AutoScroller setMinVelocity(float minVelocityX, float minVelocityY) {
        this.minVelocity[0] = (minVelocityX / 1000);
        this.minVelocity[1] = (minVelocityY / 1000);
        return this;
    }

    /**
     * Specifies the edge of the target view that will trigger the scroller,
     * expressed as a fraction of the target view.
     *
     * @param edgeInsetX Fraction of the target view that will be considered the "trigger"
     *                   for the scroller, measured along the x-axis.
     * @param edgeInsetY Fraction of the target view that will be considered the "trigger"
     *                   for the scroller, measured along the y-axis.
     * @return Instance of the scroller builder - for build-pattern style param
     * setting.
     */
    public AutoScroller setEdgeInsets(float edgeInsetX, float edgeInsetY) {
        this.edgeInsets[0] = edgeInsetX;
        this.edgeInsets[1] = edgeInsetY;
        return this;
    }

    /**
     * Specifies the scroll speed relative to the size of the target view.
     *
     * @param accelerationX Speed along the X axis, per second, relative to the target width.
     * @param accelerationY Speed along the Y axis, per second, relative to the target height.
     * @return Instance of the scroller builder - for build-pattern style param
     * setting.
     */
    public AutoScroller setAcceleration(float accelerationX, float accelerationY) {
        this.acceleration[0] = (accelerationX / 1000);
        this.acceleration[1] = (accelerationY / 1000);
        return this;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!enabled) {
            return false;
        }

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // New gesture: send a cancel again on the first step, and let the next start wait
                // delayMs.
                needsStart = true;
                posted = false;
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                stopScroll();
                return shouldConsume && active;
            // Other actions, such as extra pointers, leave the velocity unchanged.
            default:
                return shouldConsume && active;
        }

        float x = event.getX();
        float y = event.getY();
        // Edge regions come from the touched view's size, speed from the target's size.
        float velocityX = computeAxisVelocity(0, x, v.getWidth(), target.getWidth());
        float velocityY = computeAxisVelocity(1, y, v.getHeight(), target.getHeight());

        // Updating the velocity on each move also steers a scroll already running.
        scroller.setVelocity(velocityX, velocityY);

        // Starts only when the touch lies in an edge region whose direction the target can still
        // scroll.
        if (!active && canStartScroll()) {
            startScroll();
        }

        return shouldConsume && active;
    }

    /**
     * Sets the time delay before auto scroller "kicks-in".  Specified in
     * milliseconds.
     *
     * @param delayMs Delay before auto scroller starts, in milliseconds.
     * @return Instance of the scroller builder - for build-pattern style param
     * setting.
     */
    public AutoScroller setDelay(int delayMs) {
        this.delayMs = delayMs;
        return this;
    }

    /**
     * Specifies how the scroller reacts to the position of the touch point
     * relative to the edges of the view. See {@link #EDGE_TYPE_INSIDE_EXTEND},
     * {@link #EDGE_TYPE_INSIDE} and {@link #EDGE_TYPE_OUTSIDE}.
     *
     * @param edgeType Code specifying how the scroller should react to the touch point.
     * @return Instance of the scroller builder - for build-pattern style param
     * setting.
     */
    public AutoScroller setEdgeType(int edgeType) {
        this.edgeType = edgeType;
        return this;
    }

    /**
     * Sets the longest time, in milliseconds, the scroller takes to slow to a
     * stop after scrolling is stopped.
     *
     * @param maxRange The time period for slowing down.
     * @return Instance of the scroller builder - for build-pattern style param
     * setting.
     */
    public AutoScroller setMaxRange(int maxRange) {
        scroller.setMaxRange(maxRange);
        return this;
    }

    /**
     * Sets the time, in milliseconds, the scroller takes to ramp up to full
     * speed.
     *
     * @param minRange Time period for ramping up.
     * @return Instance of the scroller builder - for build-pattern style param
     * setting.
     */
    public AutoScroller setMinRange(int minRange) {
        scroller.setMinRange(minRange);
        return this;
    }

    /**
     * Specifies the maximum absolute size of the edge region that can trigger
     * scrolling, expressed as a pixel value.
     * <p>
     * By default, the max edge size is set to {@code Float.MAX_VALUE}.
     *
     * @param maxEdgeX the maximum absolute x-value for the inner scrolling
     *                 edge (in pixel units).
     * @param maxEdgeY the maximum absolute y-value for the inner scrolling
     *                 edge (in pixel units).
     * @return Instance of the scroller builder - for build-pattern style param
     * setting.
     */
    public AutoScroller setMaxEdges(float maxEdgeX, float maxEdgeY) {
        this.maxEdges[0] = maxEdgeX;
        this.maxEdges[1] = maxEdgeY;
        return this;
    }

    public boolean canStartScroll() {
        // A zero velocity yields direction 0, so that axis is ignored.
        boolean vertical = scroller.getDirectionY() != 0;
        boolean horizontal = scroller.getDirectionX() != 0;
        // The Y direction goes to canScrollBackward, the X direction to canScrollForward.
        return (vertical && canScrollBackward(scroller.getDirectionY()))
                || (horizontal && canScrollForward(scroller.getDirectionX()));
    }

    public final void startScroll() {
        if (runnable == null) {
            runnable = new ScrollRunnable();
        }
        active = true;
        started = true;
        // Only the first start of a gesture is delayed; later starts, or a zero delay, run the
        // first step at once.
        if (!posted && delayMs > 0) {
            ViewCompat.postOnAnimationDelayed(target, runnable, delayMs);
        } else {
            runnable.run();
        }
        posted = true;
    }

    public final void stopScroll() {
        // Before the runnable's first run, clearing active cancels the pending start; afterwards
        // the scroller slows down and the runnable stops once the slow-down ends.
        if (started) {
            active = false;
        } else {
            scroller.beginDecay();
        }
    }

    /**
     * Bounds are not checked; max is tested first, so with min above max, values above max return
     * max.
     */
    public static float clamp(float value, float min, float max) {
        if (value > max) {
            return max;
        }
        if (value < min) {
            return min;
        }
        return value;
    }

    public static int clamp(int value, int min, int max) {
        if (value > max) {
            return max;
        }
        if (value < min) {
            return min;
        }
        return value;
    }

    /**
     * Returns a value in [-1, 1] telling how deep the touch point lies in the
     * edge regions at either end of the axis.
     */
    public final float computeDelta(
            float ratio, float clientPos, float edgeMax, float leadingEdge) {

        // Clamp the edge value.
        float edgeTmp = clamp(ratio * clientPos, 0, edgeMax);

        // Depth into the start edge, then into the end edge measured from the far side; their
        // difference is positive near the end and negative near the start. View 1000 px, edge 200
        // px, touch at 950: 0 and 0.75, so 0.75.
        float value = computeEdgeRatio(leadingEdge, edgeTmp);
        float value2 = computeEdgeRatio(clientPos - leadingEdge, edgeTmp);
        value = value2 - value;
        // The interpolator takes a fraction in [0, 1], so it gets the magnitude and the sign is
        // restored; the default AccelerateInterpolator squares it, 0.75 becoming 0.5625.
        if (value < 0) {
            value = -interpolator.getInterpolation(-value);
        } else if (value > 0) {
            value = interpolator.getInterpolation(value);
        }

        // Outside-type ratios can exceed 1 before this clamp.
        return clamp(value, -1, 1);
    }

    /**
     * Utility method for computing the edge ratio based on the current edge
     * type, edge position, and current drag position.
     */
    public final float computeEdgeRatio(float max, float leadingEdge) {
        float ratio = 0;
        // An empty edge region never triggers scrolling and avoids a division by zero.
        if (leadingEdge == 0) {
            return ratio;
        }

        switch (edgeType) {
            case EDGE_TYPE_INSIDE:
            case EDGE_TYPE_INSIDE_EXTEND:
                if (max < leadingEdge) {
                    if (max >= 0) {
                        // Linear from 1 at the view's edge to 0 at the region's inner boundary: 50
                        // px into a 200 px edge gives 0.75.
                        ratio = 1 - max / leadingEdge;
                    } else if (active && edgeType == EDGE_TYPE_INSIDE) {
                        ratio = 1;
                    }
                }
                break;

            case EDGE_TYPE_OUTSIDE:
                if (max < 0) {
                    // Applies only outside the view and grows by 1 per edge width: 300 px out with
                    // a 200 px edge gives 1.5.
                    ratio = max / -leadingEdge;
                }
                break;
        }

        return ratio;
    }

    /**
     * Sends a cancel event to the target.
     */
    public void sendCancelEvent() {
        long now = SystemClock.uptimeMillis();
        // A cancel at (0, 0) with no meta state, delivered straight to the target's onTouchEvent
        // and recycled afterwards.
        MotionEvent event = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0, 0, 0);
        target.onTouchEvent(event);
        event.recycle();
    }

    /**
     * Tracks the scroll velocity and computes the ramp-up and slow-down of
     * the scrolling.
     */
    public static class Scroller2 {
        public long lastTime = 0;
        /**
         * -1 means no slow-down is in progress; lastTime 0 means start has not run.
         */
        public long decayStart = -1;
        public long startTime = Long.MIN_VALUE;
        public int duration;
        public int deltaX = 0;
        public int deltaY = 0;
        public float velocityX;
        public float velocityY;
        public float decayFactor;
        public int minRange;
        public int maxRange;

        public void setMaxRange(int maxRange) {
            this.maxRange = maxRange;
        }

        public void setMinRange(int minRange) {
            this.minRange = minRange;
        }

        /**
         * The most recently computed scroll delta along the X axis.
         */
        public int getDeltaX() {
            return deltaX;
        }

        /**
         * The most recently computed scroll delta along the Y axis.
         */
        public int getDeltaY() {
            return deltaY;
        }

        public int getDirectionX() {
            // 0/0 is NaN, which casts to 0; any other velocity gives -1 or 1.
            return (int) (velocityX / Math.abs(velocityX));
        }

        public int getDirectionY() {
            return (int) (velocityY / Math.abs(velocityY));
        }

        /**
         * @return true if deceleration is finished.
         */
        public boolean isFinished() {
            return decayStart > 0 && AnimationUtils.currentAnimationTimeMillis() > decayStart
                    + duration;
        }

        /**
         * Request that the scroller start slowing down.
         */
        public void beginDecay() {
            long now = AnimationUtils.currentAnimationTimeMillis();
            // The slow-down lasts as long as scrolling has run, capped at maxRange: 200 ms of
            // scrolling gives a 200 ms slow-down.
            duration = clamp((int) (now - startTime), 0, maxRange);
            // The slow-down starts from the current progress, so the speed does not jump.
            decayFactor = computeProgress(now);
            decayStart = now;
        }

        /**
         * Starts ramping up the scrolling from now.
         */
        public void start() {
            this.startTime = AnimationUtils.currentAnimationTimeMillis();
            this.decayStart = -1;

            lastTime = startTime;

            deltaX = 0;
            deltaY = 0;

            decayFactor = 0.5f;
        }

        /**
         * Computes the scroll deltas since the previous call. You must call
         * {@link #start()} before calling this method.
         */
        public void update() {
            // Zero means start was never called.
            if (lastTime == 0) {
                throw new RuntimeException(
                        "Cannot compute scroll delta before calling start()");
            }

            long now = AnimationUtils.currentAnimationTimeMillis();
            float progress = computeProgress(now);
            progress = computeDecay(progress);
            long timePassed = now - lastTime;
            lastTime = now;

            // At 3.15 px/ms, a 16 ms frame and full speed, the delta is 50.4, truncated to 50.
            float scale = timePassed * progress;
            deltaX = (int) (velocityX * scale);
            deltaY = (int) (scale * velocityY);
        }

        public void setVelocity(float velocityX, float velocityY) {
            this.velocityX = velocityX;
            this.velocityY = velocityY;
        }

        public final float computeProgress(long now) {
            if (now < startTime) {
                return 0f;
            }

            float progress;
            if (decayStart >= 0 && now >= decayStart) {
                // Slow-down phase: progress runs from 1 - decayFactor up to 1 over duration ms.
                progress = (float) (now - decayStart) / duration;
                return 1f - decayFactor + decayFactor * clamp(progress, 0f, 1f);
            }

            // Ramp-up phase: progress runs from 0 to 0.5 over minRange ms.
            progress = (float) (now - startTime) / minRange;
            progress = clamp(progress, 0f, 1f) * .5f;
            return progress;
        }

        public final float computeDecay(float progress) {
            // 4p(1 - p) is 0 at p = 0 and p = 1 and peaks at 1 when p = 0.5; p = 0.25 gives 0.75.
            // Ramp-up uses the rising half, slow-down the falling half.
            return (-4f * progress * progress + 4f * progress);
        }
    }

    /**
     * Performs one scroll step per animation frame and re-posts itself while scrolling continues.
     */
    public class ScrollRunnable implements Runnable {
        @Override
        public void run() {
            if (!active) {
                return;
            }

            if (started) {
                started = false;
                scroller.start();
            }

            AutoScroller owner = AutoScroller.this;
            Scroller2 scroller = owner.scroller;
            // Ends scrolling once the slow-down completes or the target can no longer scroll in
            // the current direction.
            if (!(!scroller.isFinished() && canStartScroll())) {
                active = false;
                return;
            }

            // Once per gesture, cancel the target's own touch handling before the first scroll
            // step.
            if (owner.needsStart) {
                owner.needsStart = false;
                owner.sendCancelEvent();
            }

            scroller.update();
            owner.scrollTo(scroller.getDeltaX(), scroller.getDeltaY());
            ViewCompat.postOnAnimation(target, this);
        }
    }

    /**
     * Edge regions default to one fifth of the view size on each axis.
     */
    private static final float EDGE_INSETS = 1f / 5f;
    private static final float MAX_EDGES = Float.MAX_VALUE;

    /**
     * Default maximum scroll velocity, in dips per second.
     */
    private static final float MAX_VELOCITY = 1575;

    /**
     * Default minimum scroll velocity, in dips per second.
     */
    private static final float MIN_VELOCITY = 315;

    /**
     * The scroller scrolls only while the touch point lies in an edge region
     * inside the view.
     */
    static final int EDGE_TYPE_INSIDE_EXTEND = 0;

    /**
     * Like {@link #EDGE_TYPE_INSIDE_EXTEND}, but while scrolling is active the
     * scroller keeps full speed once the touch point moves past the edge of
     * the view.
     */
    public static final int EDGE_TYPE_INSIDE = 1;

    /**
     * The scroller will scroll the target view only when the drag point is
     * outside of the boundary of the target view.
     */
    static final int EDGE_TYPE_OUTSIDE = 2;

    /**
     * One target size per second before the velocity clamp.
     */
    private static final float ACCELERATION = 1f;

    /**
     * Added before an int cast to round to the nearest value.
     */
    private static final float HALF = 0.5f;

}
