/*
 * Maps each primitive class, void included, to its wrapper class. The map is built once in a
 * static initializer and exposed read-only. isPrimitive tests membership among those classes, and
 * wrap boxes a class, leaving any other class as it is.
 */
package unnamed;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class PrimitiveTypes {
    public static final Map<Class<?>, Class<?>> primitiveToWrapper;

    static {
        // Capacity 16 with the default 0.75 load factor allows 12 entries before a resize, which
        // covers the nine pairs.
        HashMap primitiveToWrapperMap = new HashMap(16);
        HashMap wrapperToPrimitiveMap = new HashMap(16);
        addPair(primitiveToWrapperMap, wrapperToPrimitiveMap, Boolean.TYPE, Boolean.class);
        addPair(primitiveToWrapperMap, wrapperToPrimitiveMap, Byte.TYPE, Byte.class);
        addPair(primitiveToWrapperMap, wrapperToPrimitiveMap, Character.TYPE, Character.class);
        addPair(primitiveToWrapperMap, wrapperToPrimitiveMap, Double.TYPE, Double.class);
        addPair(primitiveToWrapperMap, wrapperToPrimitiveMap, Float.TYPE, Float.class);
        addPair(primitiveToWrapperMap, wrapperToPrimitiveMap, Integer.TYPE, Integer.class);
        addPair(primitiveToWrapperMap, wrapperToPrimitiveMap, Long.TYPE, Long.class);
        addPair(primitiveToWrapperMap, wrapperToPrimitiveMap, Short.TYPE, Short.class);
        addPair(primitiveToWrapperMap, wrapperToPrimitiveMap, Void.TYPE, Void.class);
        primitiveToWrapper = Collections.unmodifiableMap(primitiveToWrapperMap);
        Collections.unmodifiableMap(wrapperToPrimitiveMap);
    }

    /**
     * Records the pair in both directions: primitive to wrapper in the first map, wrapper to
     * primitive in the second.
     */
    public static void addPair(Map<Class<?>, Class<?>> map, Map<Class<?>, Class<?>> map2, Class<?> primitive, Class<?> wrapper) {
        map.put(primitive, wrapper);
        map2.put(wrapper, primitive);
    }

    public static boolean isPrimitive(Type type) {
        // Only the nine primitive Class objects, such as int.class, are keys. A wrapper like
        // Integer.class or any non-Class Type returns false.
        return primitiveToWrapper.containsKey(type);
    }

    public static <T> Class<T> wrap(Class<T> type) {
        Preconditions2.requireNonNull(type);
        Class<T> wrapped = (Class) primitiveToWrapper.get(type);
        // Non-primitive classes come back unchanged: wrap(int.class) gives Integer.class, while
        // wrap(String.class) gives String.class.
        return wrapped == null ? type : wrapped;
    }
}
