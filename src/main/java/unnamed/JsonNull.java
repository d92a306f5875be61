package unnamed;

/**
 * The JSON null of the app's own tree.
 */
public final class JsonNull extends SerializedValue {
    public static final JsonNull INSTANCE = new JsonNull();
}
