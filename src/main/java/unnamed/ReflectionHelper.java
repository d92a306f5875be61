/*
 * Forwards Kotlin reflection requests to one shared factory chosen once when the class loads. If
 * the full reflection implementation class can be loaded and instantiated as a
 * FunctionReferenceNames it is used; otherwise a plain FunctionReferenceNames instance is. Every
 * method then delegates to whichever factory was picked.
 */
package unnamed;

import kotlin.reflect.KClass;
import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.MutablePropertyReference0;

import kotlin.jvm.internal.FunctionBase;

public class ReflectionHelper {
    public static final FunctionReferenceNames factory;

    static {
        FunctionReferenceNames impl = null;
        try {
            // Loaded by name, so an absent class, one that cannot be instantiated, or one that is
            // not a FunctionReferenceNames leaves impl null.
            impl = (FunctionReferenceNames) Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance();
        } catch (ClassCastException | ClassNotFoundException | InstantiationException | IllegalAccessException e) {
            // falls back to the default factory below
        }
        // Runs once in the static initializer, so every later call uses the same factory.
        factory = impl == null ? new FunctionReferenceNames() : impl;
    }

    public static KClass getKClass(Class clazz) {
        return factory.createInstance(clazz);
    }

    public static KDeclarationContainer getKDeclarationContainer(Class type) {
        return factory.createInstance(type, "");
    }

    public static String renderLambdaToString(Lambda lambda) {
        return factory.getName(lambda);
    }

    public static String renderLambdaToString(FunctionBase lambda) {
        return factory.getName(lambda);
    }

    /**
     * Passes f to the factory and returns what the factory produced.
     */
    public static AwaitableResult mutableProperty0(MutablePropertyReference0 f) {
        return factory.asFunction(f);
    }

    public static Mapping property0(ReflectedFieldProperty p) {
        return factory.asHandler(p);
    }
}
