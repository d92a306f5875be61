/*
 * Converts JSON between text, Gson's element tree and the app's own SerializedValue tree, one node
 * at a time by recursion. parse hands the text to Gson and then to fromGson; toGson walks the
 * other way, and SerializedValue.toString uses it to print a tree as JSON.
 */
package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.util.Map;

/**
 * Reads JSON text into the app's own tree, and converts between that tree and Gson's.
 */
public class SerializedParser {

    public SerializedValue parse(String json) {
        // Malformed text makes Gson's parser throw JsonSyntaxException, which nothing here
        // catches.
        return fromGson(com.google.gson.JsonParser.parseString(json));
    }

    public static SerializedValue fromGson(JsonElement element) {
        // A Java null and Gson's JSON null both become the single JsonNull.INSTANCE.
        if (element == null || element.isJsonNull()) {
            return JsonNull.INSTANCE;
        }
        if (element.isJsonObject()) {
            JsonObject object = new JsonObject();
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                object.add(entry.getKey(), fromGson(entry.getValue()));
            }
            return object;
        }
        if (element.isJsonArray()) {
            JsonArray array = new JsonArray();
            for (JsonElement item : element.getAsJsonArray()) {
                array.add(fromGson(item));
            }
            return array;
        }
        // Gson primitives are tested as boolean, then number, then string; e.g. [1,true,"x"]
        // becomes three ScalarValues holding a Number, a Boolean and a String.
        JsonPrimitive primitive = element.getAsJsonPrimitive();
        if (primitive.isBoolean()) {
            return new ScalarValue(primitive.getAsBoolean());
        }
        if (primitive.isNumber()) {
            return new ScalarValue(primitive.getAsNumber());
        }
        return new ScalarValue(primitive.getAsString());
    }

    public static JsonElement toGson(SerializedValue value) {
        if (value == null || value instanceof JsonNull) {
            return com.google.gson.JsonNull.INSTANCE;
        }
        if (value.isObject()) {
            com.google.gson.JsonObject object = new com.google.gson.JsonObject();
            for (Map.Entry<String, SerializedValue> entry : value.getAsSerializedObject().entrySet()) {
                object.add(entry.getKey(), toGson(entry.getValue()));
            }
            return object;
        }
        if (value.isArray()) {
            com.google.gson.JsonArray array = new com.google.gson.JsonArray();
            for (SerializedValue item : value.getAsArray()) {
                array.add(toGson(item));
            }
            return array;
        }
        // A node that is none of null, object, array or scalar makes getAsPrimitive throw
        // IllegalStateException.
        ScalarValue scalar = value.getAsPrimitive();
        if (scalar.isBoolean()) {
            return new JsonPrimitive(scalar.getAsBoolean());
        }
        if (scalar.isNumber()) {
            return new JsonPrimitive(scalar.getAsNumber());
        }
        return new JsonPrimitive(scalar.getAsString());
    }
}
