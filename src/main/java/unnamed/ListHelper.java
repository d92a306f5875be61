/*
 * Holds a static applyToList method whose body performs no action.
 */
package unnamed;

import java.util.List;

public final class ListHelper {
    public static void applyToList(PermissionCallback callback, List list, boolean hasReadData) {
        // Intentionally does nothing.
    }

}
