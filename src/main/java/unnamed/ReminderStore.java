/*
 * Keeps the level reminders as one JSON string in PrefsUtil: read parses it, load makes a
 * LevelRemind of each entry, and delete saves back a copy without the matching ids.
 */
package unnamed;

import android.content.Context;

import com.ralrelio.xiaodupi.model.level.LevelRemind;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The saved level reminders, kept as a JSON array in the preferences under "LevelRemindList".
 */
public class ReminderStore {
    public static final String KEY = "LevelRemindList";

    public static JSONArray read(Context context) {
        try {
            // Nothing saved yields "[]"; text that does not parse yields an empty array instead of
            // an exception.
            return new JSONArray(PrefsUtil.getString(context, KEY, "[]"));
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    public static List<LevelRemind> load(Context context) {
        JSONArray array = read(context);
        List<LevelRemind> reminds = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            reminds.add(new LevelRemind(array.optJSONObject(i)));
        }
        return reminds;
    }

    public static void delete(Context context, int id) {
        JSONArray array = read(context);
        JSONArray kept = new JSONArray();
        for (int i = 0; i < array.length(); i++) {
            // Every entry with that id goes, not only the first; an entry without "id" reads as 0,
            // so delete(context, 0) drops it too.
            if (array.optJSONObject(i).optInt("id") != id) {
                kept.put(array.optJSONObject(i));
            }
        }
        PrefsUtil.putString(context, KEY, kept.toString());
    }
}
