/*
 * Implements Gson's ReflectionAccessor by switching off Java access checks on each reflective
 * object passed to makeAccessible.
 */
package unnamed;

import java.lang.reflect.AccessibleObject;

import com.google.gson.internal.reflect.ReflectionAccessor;

public final class AccessibleEnabler extends ReflectionAccessor {
    @Override
    public void makeAccessible(AccessibleObject accessibleObject) {
        accessibleObject.setAccessible(true);
    }
}
