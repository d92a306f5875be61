package unnamed;

/**
 * The object node that SerializedParser builds when it reads JSON text.
 */
public class JsonObject extends SerializedObject {
}
