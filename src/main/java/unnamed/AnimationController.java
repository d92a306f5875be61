package unnamed;

import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;

/**
 * Plays the loaded skeleton's animation: start() begins it, and each apply() advances it by the time since the
 * last frame.
 */
public final class AnimationController {
    private SkeletonData skeletonData;
    private boolean started;
    private long lastFrameNanos;
    private float time;

    public void setSkeletonData(SkeletonData skeletonData) {
        this.skeletonData = skeletonData;
        this.started = false;
    }

    public void start() {
        this.started = skeletonData != null;
        this.time = 0F;
        this.lastFrameNanos = System.nanoTime();
    }

    public void apply(Skeleton skeleton) {
        if (!started) {
            return;
        }
        long now = System.nanoTime();
        time += (now - lastFrameNanos) / 1e9F;
        lastFrameNanos = now;
    }
}
