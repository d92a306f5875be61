/*
 * Reads a named field reflectively for a given owner.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PropertyGetter extends ReflectedFieldProperty {
    public PropertyGetter(@NonNull CallableOwner callable, @NonNull String name, @NonNull String signature) {
        // callable must also be a TargetClassProvider or the cast throws; the last argument is 0
        // for TypeMarker owners and 1 otherwise.
        super(CallableKinds.FIELD, ((TargetClassProvider)callable).getTargetClass(), name, signature, !(callable instanceof TypeMarker) ? 1 : 0);
    }

    @Nullable
    @Override
    public Object get(@Nullable Object receiver) {
        return this.builder().call(receiver);
    }
}
