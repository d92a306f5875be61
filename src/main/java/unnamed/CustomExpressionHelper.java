/*
 * Both add and delete read the whole stored list, change it in memory and hand the result to save,
 * which rewrites the single JSON string under the current key.
 */
package unnamed;

import android.content.Context;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.ralrelio.xiaodupi.model.chat.CustomEmoticonEntity;
import com.ralrelio.xiaodupi.model.chat.CustomExpression;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds the user's own expressions to, or deletes them (those with an id) from, the list that the app keeps of them, in
 * the default preferences under "CustomData" plus the user id (read by CustomExpression), which the keyboard shows.
 */
public class CustomExpressionHelper {
    private static CustomExpressionHelper instance;

    public static synchronized CustomExpressionHelper getInstance() {
        if (instance == null) {
            instance = new CustomExpressionHelper();
        }
        return instance;
    }

    public void add(Context context, CustomEmoticonEntity expression) {
        ArrayList<CustomEmoticonEntity> kept = CustomExpression.getDataList(context);
        // No duplicate check: adding the same expression twice stores it twice.
        kept.add(expression);
        save(context, new CustomExpression(kept));
    }

    public void delete(Context context, List<CustomEmoticonEntity> expressions) {
        String json = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).getString(key(), "");
        // With nothing to delete or nothing stored, it returns before parsing and writes nothing.
        if (expressions.isEmpty() || TextUtils.isEmpty(json)) {
            return;
        }
        CustomExpression kept = JsonParser.getInstance().fromJson(json, CustomExpression.class);
        List<CustomEmoticonEntity> left = new ArrayList<>();
        // An entry is dropped when any given expression has the same id: stored ids 1, 2, 3 and a
        // request for 2 keep 1 and 3, in their order.
        for (CustomEmoticonEntity item : kept.emoticonEntities) {
            boolean deleted = false;
            for (CustomEmoticonEntity expression : expressions) {
                deleted |= expression.getId() == item.getId();
            }
            if (!deleted) {
                left.add(item);
            }
        }
        kept.emoticonEntities = new ArrayList<>(left);
        save(context, kept);
    }

    private static String key() {
        // Built on every call from UserUtils.getUserId2, so reads and writes follow its value at
        // that moment.
        return "CustomData" + UserUtils.INSTANCE.getUserId2();
    }

    private static void save(Context context, CustomExpression kept) {
        // apply updates the preferences in memory at once and writes them to disk in the
        // background.
        PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).edit()
                .putString(key(), JsonParser.getInstance().toJson(kept)).apply();
    }
}
