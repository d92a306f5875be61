package unnamed;

/**
 * Wraps JSON text that a serializer already produced as a node of the tree, so that it is
 * written as JSON and not as a quoted string.
 */
public class SerializedString {

    public SerializedValue wrap(String json) {
        return new SerializedParser().parse(json);
    }
}
