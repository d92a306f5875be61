/*
 * Tracks started and resumed flags and fans them out to weakly held LifecycleCallback observers;
 * start, resume and stop set the flags, then notify a snapshot of the set, and addObserver replays
 * the current state at once.
 */
package unnamed;

import com.bumptech.glide.util.Util;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * 生命周期分发器
 */
public class LifecycleDispatcher implements LifecycleOwner2 {

    public boolean started = false;
    public boolean resumed = false;

    /**
     * A WeakHashMap backs the set, so an observer with no other reference drops out without
     * removeObserver.
     */
    public final Set<LifecycleCallback> observers = Collections.newSetFromMap(new WeakHashMap<LifecycleCallback, Boolean>());

    @Override
    public void addObserver(LifecycleCallback observer) {
        observers.add(observer);
        // Only the furthest state is replayed: a resumed dispatcher sends onResume alone, with no
        // onStart first; with neither flag set the observer gets onPause.
        if (resumed) {
            observer.onResume();
        } else if (started) {
            observer.onStart();
        } else {
            observer.onPause();
        }
    }

    @Override
    public void removeObserver(LifecycleCallback observer) {
        observers.remove(observer);
    }

    public void stop() {
        started = false;
        resumed = false;
        // A copy is iterated, so callbacks may add or remove observers during dispatch.
        for (LifecycleCallback observer : Util.getSnapshot(observers)) {
            observer.onPause();
        }
    }

    public void start() {
        started = true;
        for (LifecycleCallback observer : Util.getSnapshot(observers)) {
            observer.onStart();
        }
    }

    public void resume() {
        resumed = true;
        for (LifecycleCallback observer : Util.getSnapshot(observers)) {
            observer.onResume();
        }
    }
}
