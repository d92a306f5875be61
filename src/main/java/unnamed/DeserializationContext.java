package unnamed;

/**
 * Handed to a Deserializer with the value that it reads.
 */
public interface DeserializationContext {
}
