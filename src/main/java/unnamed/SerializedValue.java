package unnamed;

/**
 * A JSON value of the app's own tree (an object, array, scalar or null), as the IM message
 * adapters read and build it. JsonUtils hands these trees to and from Gson.
 */
public abstract class SerializedValue {

    public boolean isObject() {
        return this instanceof SerializedObject;
    }

    public boolean isArray() {
        return this instanceof JsonArray;
    }

    public boolean isPrimitive() {
        return this instanceof ScalarValue;
    }

    public SerializedObject getAsSerializedObject() {
        if (isObject()) {
            return (SerializedObject) this;
        }
        throw new IllegalStateException("Not a JSON Object: " + this);
    }

    public SerializedObject asObject() {
        return getAsSerializedObject();
    }

    public JsonObject getAsObject() {
        return (JsonObject) getAsSerializedObject();
    }

    public JsonArray getAsArray() {
        if (isArray()) {
            return (JsonArray) this;
        }
        throw new IllegalStateException("Not a JSON Array: " + this);
    }

    public ScalarValue getAsPrimitive() {
        if (isPrimitive()) {
            return (ScalarValue) this;
        }
        throw new IllegalStateException("Not a JSON Primitive: " + this);
    }

    /** The value as JSON text. */
    @Override
    public String toString() {
        return SerializedParser.toGson(this).toString();
    }
}
