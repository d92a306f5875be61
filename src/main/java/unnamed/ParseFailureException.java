/*
 * Unchecked parse-failure exception whose three constructors pass a message, a cause, or both to
 * WrappedRuntimeException.
 */
package unnamed;

public final class ParseFailureException extends WrappedRuntimeException {
    public static final long serialVersionUID = 1;

    public ParseFailureException(String message) {
        super(message);
    }

    public ParseFailureException(String message, Throwable cause) {
        super(message, cause);
    }

    public ParseFailureException(Throwable cause) {
        super(cause);
    }
}
