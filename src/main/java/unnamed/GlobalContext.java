package unnamed;

import android.content.Context;

/**
 * The application context, set first thing in SampleApplicationLike.onCreate.
 */
public final class GlobalContext {
    public static Context context;

    private GlobalContext() {
    }
}
