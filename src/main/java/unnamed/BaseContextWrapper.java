package unnamed;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Gives an activity a context whose font scale is 1, so that the system's font size setting
 * does not break the app's fixed layouts.
 */
public final class BaseContextWrapper {
    private BaseContextWrapper() {
    }

    public static Context wrap(Context context) {
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        if (configuration.fontScale == 1f) {
            return context;
        }
        configuration.fontScale = 1f;
        return context.createConfigurationContext(configuration);
    }
}
