package unnamed;

import java.lang.reflect.AccessibleObject;

public abstract class ReflectionAccessor {
    public static final ReflectionAccessor INSTANCE;

    public abstract void makeAccessible(AccessibleObject obj);

    public static ReflectionAccessor getInstance() {
        return INSTANCE;
    }

    static {
        INSTANCE = (ReflectionAccessor)(VersionInfo_androidKt.sdkInt() < 9 ? new AccessibleEnabler() : new ModernAccessibleEnabler());
    }
}
