/*
 * Measures how long each page stays visible: setPageVisible stores a start time when a page shows
 * and, when it hides, removes it and logs the difference through Logger2. Resume and pause
 * callbacks feed the same method under the activity's class name. One shared instance with
 * synchronized methods guards the map.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.SystemClock;

import com.ralrelio.component.base.activity.BaseActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Times the pages: a page is shown from setPageVisible(name, true) to setPageVisible(name,
 * false), and each such stay is logged with its length. The app's BaseActivity pages report
 * themselves; registered for the activity lifecycle it times the other activities too.
 */
public final class PageTracker implements Application.ActivityLifecycleCallbacks {
    private static final PageTracker INSTANCE = new PageTracker();

    /**
     * Keyed by page name; holding a key means the page is shown now, and showing it again
     * overwrites the start time.
     */
    private final Map<String, Long> shownAt = new HashMap<>();

    private PageTracker() {
    }

    public static PageTracker getInstance() {
        return INSTANCE;
    }

    public synchronized void setPageVisible(String pageName, boolean visible) {
        if (visible) {
            // elapsedRealtime is monotonic, so wall-clock changes do not distort the measured
            // stay.
            shownAt.put(pageName, SystemClock.elapsedRealtime());
            return;
        }
        // A hide with no recorded show logs nothing; for example shown at 5000 ms and hidden at
        // 7500 ms logs "shown 2500 ms".
        Long start = shownAt.remove(pageName);
        if (start != null) {
            Logger2.logEvent("PageTracker", pageName + " shown " + (SystemClock.elapsedRealtime() - start) + " ms");
        }
    }

    public void setPageState(String pageName, boolean visible) {
        setPageVisible(pageName, visible);
    }

    /**
     * Whether the page is shown now.
     */
    public synchronized boolean isPageVisible(String pageName) {
        return shownAt.containsKey(pageName);
    }

    private static boolean timedHere(Activity activity) {
        // Excludes BaseActivity pages, which report themselves, and UntrackedPage activities, so
        // neither is timed by these callbacks.
        return !(activity instanceof BaseActivity) && !(activity instanceof UntrackedPage);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (timedHere(activity)) {
            setPageVisible(activity.getClass().getName(), true);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (timedHere(activity)) {
            setPageVisible(activity.getClass().getName(), false);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
