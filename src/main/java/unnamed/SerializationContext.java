package unnamed;

/**
 * Handed to an ObjectSerializer with the object that it writes.
 */
public interface SerializationContext {
}
