/*
 * Immutable holder for a single value of any type.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

public final class WrappedValue {

    public final Object value;

    public WrappedValue(final EventBus eventBus, final Object value) {
        this.value = value;
    }

}
