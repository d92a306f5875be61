/*
 * Unchecked exception that carries a message, a cause, or both, with a fixed serial version id for
 * serialization.
 */
package unnamed;

public class WrappedRuntimeException extends RuntimeException {
    public static final long serialVersionUID = -4086729973971783390L;

    public WrappedRuntimeException(String message) {
        super(message);
    }

    public WrappedRuntimeException(String message, Throwable cause) {
        super(message, cause);
    }

    public WrappedRuntimeException(Throwable cause) {
        super(cause);
    }

}
