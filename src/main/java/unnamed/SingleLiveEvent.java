package unnamed;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;

/**
 * A LiveData for one-off events: each value set reaches the observers that are active when it is set, once. An
 * observer added later is never handed it, whichever way it observes (observe or observeEvent), so a new screen
 * does not replay an old event; nor is one that was stopped then, once an active one took it (a page under the
 * page that set it). A value that no observer was active to take (set by a page over the one that waits for it,
 * as the phrase search page and the whole gallery do) goes to the first page that starts again.
 */
public class SingleLiveEvent<T> extends MutableLiveData<T> {
    private int version;
    /** The page (activity) that took the latest value, or null while none has. */
    private Object taker;
    private boolean setting;
    private final Map<Observer<? super T>, Observer<? super T>> wrappers = new HashMap<>();

    public void observeEvent(LifecycleOwner owner, Observer<? super T> observer) {
        observe(owner, observer);
    }

    @Override
    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        int[] seen = {version};
        Object page = owner instanceof Fragment ? ((Fragment) owner).getActivity() : owner;
        Observer<T> wrapper = value -> {
            if (seen[0] != version && (setting || taker == null || taker == page)) {
                seen[0] = version;
                taker = page;
                observer.onChanged(value);
            }
        };
        wrappers.put(observer, wrapper);
        super.observe(owner, wrapper);
    }

    @Override
    public void removeObserver(Observer<? super T> observer) {
        Observer<? super T> wrapper = wrappers.remove(observer);
        if (wrapper == null) {
            wrappers.values().remove(observer);
        }
        super.removeObserver(wrapper != null ? wrapper : observer);
    }

    @Override
    public void setValue(T value) {
        version++;
        taker = null;
        setting = true;
        try {
            super.setValue(value);
        } finally {
            setting = false;
        }
    }
}
