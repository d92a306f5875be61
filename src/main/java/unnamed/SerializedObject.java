package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * A JSON object of the app's own tree: members by name, in the order they were added.
 */
public class SerializedObject extends SerializedValue {
    public final LinkedHashMap<String, SerializedValue> members = new LinkedHashMap<>();

    /** Adds a member; null is stored as JsonNull. */
    public void add(String property, SerializedValue value) {
        members.put(property, value == null ? JsonNull.INSTANCE : value);
    }

    public void add(String property, String value) {
        add(property, value == null ? null : new ScalarValue(value));
    }

    public void add(String property, Number value) {
        add(property, value == null ? null : new ScalarValue(value));
    }

    public void add(String property, Boolean value) {
        add(property, value == null ? null : new ScalarValue(value));
    }

    public SerializedValue remove(String property) {
        return members.remove(property);
    }

    public SerializedValue get(String memberName) {
        return members.get(memberName);
    }

    public Set<Map.Entry<String, SerializedValue>> entrySet() {
        return members.entrySet();
    }
}
