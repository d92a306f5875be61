/*
 * Unchecked exception type that carries either no message or a caller-supplied message.
 */
package unnamed;

public final class ConfigException extends RuntimeException {
    public ConfigException() {
    }

    public ConfigException(String message) {
        super(message);
    }
}
