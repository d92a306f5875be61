package unnamed;

import java.io.IOException;

/**
 * Subclass of IOException, so existing IOException handlers also catch it.
 */
public final class CorruptDataException extends IOException {
    public static final long serialVersionUID = 1L;

    /**
     * Constructs a {@code CorruptDataException} with the detail message
     * {@code message}.
     *
     * @param message
     *            the detail message for this exception.
     */
    public CorruptDataException(final String message) {
        super(message);
    }
}
