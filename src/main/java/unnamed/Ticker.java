package unnamed;

import androidx.lifecycle.MutableLiveData;

import java.util.TimerTask;

import kotlin.jvm.internal.Intrinsics;

/**
 * The timer task that re-posts the current value on every tick.
 */
public final class Ticker extends TimerTask {

    /**
     * Re-post the current value; throws if it is null.
     */
    @Override
    public void run() {
        // Runs on the Timer thread, which is why postValue is used rather than setValue.
        MutableLiveData<Long> elapsedSeconds = CountdownManager.INSTANCE.getElapsedSeconds();
        Long value = CountdownManager.INSTANCE.getElapsedSeconds().getValue();
        // The value starts at 0, so this only triggers if null was set explicitly.
        if (value == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        elapsedSeconds.postValue(value);
    }

}
