package unnamed;

import kotlin.jvm.internal.Intrinsics;

/**
 * Reference to a Java class together with its module name, used where Kotlin reflection is
 * not available.
 */
public final class ModuleClassReference implements TargetClassProvider {
    public final Class<?> jClass;
    public final String moduleName;

    /**
     * Constructs a new reference with given Java class instance.
     */
    public ModuleClassReference(Class<?> jClass, String moduleName) {
        Intrinsics.checkParameterIsNotNull(jClass, "jClass");
        Intrinsics.checkParameterIsNotNull(moduleName, "moduleName");
        this.jClass = jClass;
        this.moduleName = moduleName;
    }

    @Override
    public Class<?> getTargetClass() {
        return jClass;
    }

    @Override
    public boolean equals(Object other) {
        // Equality and hashCode use only the class; moduleName is ignored. Two references to the
        // same class with different module names are equal.
        return other instanceof ModuleClassReference &&
                Intrinsics.areEqual(getTargetClass(), ((ModuleClassReference) other).getTargetClass());
    }

    @Override
    public int hashCode() {
        return getTargetClass().hashCode();
    }

    @Override
    public String toString() {
        // For String this gives "class java.lang.String (Kotlin reflection is not available)".
        return getTargetClass().toString() + " (Kotlin reflection is not available)";
    }

}
