package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

/**
 * A LiveData for one-off events: each value set reaches each observer once, and an observer added later is not
 * handed the last value again, whichever way it observes (observe or observeEvent), so a new screen does not
 * replay an old event.
 */
public class SingleLiveEvent<T> extends MutableLiveData<T> {
    private int version;

    public void observeEvent(LifecycleOwner owner, Observer<? super T> observer) {
        observe(owner, observer);
    }

    @Override
    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        int[] seen = {version};
        super.observe(owner, value -> {
            if (seen[0] != version) {
                seen[0] = version;
                observer.onChanged(value);
            }
        });
    }

    @Override
    public void setValue(T value) {
        version++;
        super.setValue(value);
    }
}
