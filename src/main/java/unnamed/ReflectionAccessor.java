/*
 * Supplies one shared way to make reflective members accessible, chosen once by the running Java
 * version.
 */
package unnamed;

import com.google.gson.internal.JavaVersion;
import com.google.gson.internal.reflect.UnsafeReflectionAccessor;

import java.lang.reflect.AccessibleObject;

public abstract class ReflectionAccessor {
    public static final ReflectionAccessor INSTANCE;

    public abstract void makeAccessible(AccessibleObject obj);

    public static ReflectionAccessor getInstance() {
        return INSTANCE;
    }

    static {
        // Major versions below 9 get AccessibleEnabler; 9 and above get a wrapper that delegates
        // each call to Gson's UnsafeReflectionAccessor.
        INSTANCE = (ReflectionAccessor)(JavaVersion.getMajorJavaVersion() < 9 ? new AccessibleEnabler() : new ReflectionAccessor() {
            private final UnsafeReflectionAccessor delegate = new UnsafeReflectionAccessor();

            @Override
            public void makeAccessible(AccessibleObject obj) {
                delegate.makeAccessible(obj);
            }
        });
    }
}
