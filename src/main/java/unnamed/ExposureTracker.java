/*
 * Holds, in one shared instance, an on-screen flag per page name and, per tab key, the list
 * positions seen so far. trackVisible adds the current visible range to the tab's set, so
 * positions pile up across scrolls until trackHidden drops the set.
 */
package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Keeps which pages are on screen (setPageExposed) and which list positions each tab has shown
 * (trackVisible; trackHidden ends a tab's current showing).
 */
public class ExposureTracker {
    private static ExposureTracker instance;

    private final Map<String, Boolean> exposedPages = new HashMap<>();
    private final Map<Object, Set<Integer>> shownPositions = new HashMap<>();

    public static synchronized ExposureTracker getInstance() {
        if (instance == null) {
            instance = new ExposureTracker();
        }
        return instance;
    }

    public void setPageExposed(String pageName, boolean exposed) {
        exposedPages.put(pageName, exposed);
    }

    public boolean isPageExposed(String pageName) {
        // A page never set, or set false, reads as not exposed.
        return Boolean.TRUE.equals(exposedPages.get(pageName));
    }

    public void trackVisible(RecyclerView recyclerView, Object tab) {
        if (!(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int first = manager.findFirstVisibleItemPosition();
        int last = manager.findLastVisibleItemPosition();
        // findFirstVisibleItemPosition gives RecyclerView.NO_POSITION (-1) when nothing is laid
        // out, so nothing is recorded.
        if (first < 0) {
            return;
        }
        Set<Integer> shown = shownPositions.get(tab);
        if (shown == null) {
            shown = new HashSet<>();
            shownPositions.put(tab, shown);
        }
        // Both ends are inclusive: first 2 and last 5 add 2, 3, 4 and 5, and repeats merge in the
        // set.
        for (int i = first; i <= last; i++) {
            shown.add(i);
        }
    }

    public void trackHidden(RecyclerView recyclerView, Object tab) {
        shownPositions.remove(tab);
    }

    public Set<Integer> getShownPositions(Object tab) {
        Set<Integer> shown = shownPositions.get(tab);
        // Returns the tab's own set, not a copy; an unknown tab gets a new empty set that is not
        // stored.
        return shown == null ? new HashSet<>() : shown;
    }
}
