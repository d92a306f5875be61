package unnamed;

/**
 * Thrown by a Deserializer that can't read its value.
 */
public class BaseException extends WrappedRuntimeException {
    public BaseException(String message) {
        super(message);
    }
}
