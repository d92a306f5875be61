package unnamed;

import java.lang.reflect.Type;

/**
 * Interface for custom deserialization.
 *
 * @param <T> type of the expected return value
 */
public interface Deserializer<T> {
  /**
   * Builds an instance of the requested type from its serialized representation.
   *
   * @param json the intermediate deserialized representation of an object
   * @param typeOfT the type that must be built upon deserialization
   * @param context a context if deserializers require more context information
   * @return an instance of the type appropriate for the type
   * @throws WrappedRuntimeException if deserialization fails
   */
  public abstract T deserialize(SerializedValue json, Type typeOfT, DeserializationContext context) throws WrappedRuntimeException;
}
