/*
 * Holds a key plus either a JSON array of values or a JSON object of extras, with equality and
 * hashing both derived from the text built by toString.
 */
package unnamed;

import java.util.Properties;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConversationParams {

    public ConversationParams() {

    }

    public ConversationParams(String key, String[] values, Properties extras) {
        this.key = key;
        // Extras take precedence: when both are given the values are ignored, and when neither is
        // given extras becomes an empty JSON object.
        if (extras != null) {
            this.extras = new JSONObject(extras);
        } else if (values != null) {
            this.values = new JSONArray();
            for (String value : values) {
                this.values.put(value);
            }
        } else {
            this.extras = new JSONObject();
        }
    }

    public String key;

    public JSONArray values;

    public JSONObject extras = null;

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (this == o) {
            return true;
        }
        if (o instanceof ConversationParams) {
            ConversationParams cp = (ConversationParams) o;
            return this.toString().equals(cp.toString());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    @Override
    public String toString() {
        // Renders the key, a comma, then the values and extras JSON. A key of "a" with values x
        // and y gives a,["x","y"], and a null key prints as null.
        StringBuilder ret = new StringBuilder(32);
        ret.append(key);
        ret.append(",");
        if (values != null) {
            ret.append(values.toString());
        }
        if (extras != null) {
            ret.append(extras.toString());
        }
        return ret.toString();
    }
}
