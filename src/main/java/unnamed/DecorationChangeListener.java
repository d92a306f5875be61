package unnamed;

import org.json.JSONObject;

/**
 * Told that a decoration of a type changed (with its data) or was put in use.
 */
public interface DecorationChangeListener {
    void onDecorationChanged(String decorationType, JSONObject json);

    void onDecorationUsed(String decorationType, String decorationId);
}
