package unnamed;

import java.lang.reflect.Type;

/**
 * Converts objects of type {@code T} into a {@link SerializedValue}.
 */
public interface ObjectSerializer<T> {
    /**
     * Serializes the given object.
     *
     * @param from   The object to be serialized
     * @param type   the type data
     * @param config context environment
     * @return the serialized value
     */
    SerializedValue serialize(T from, Type type, SerializationContext config);
}
