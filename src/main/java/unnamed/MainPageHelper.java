package unnamed;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Keeps the main page (the tab screen) once it is created; no caller of the app reads it back.
 */
public final class MainPageHelper {
    private static WeakReference<Activity> mainPage = new WeakReference<>(null);

    private MainPageHelper() {
    }

    public static void init(Activity activity) {
        mainPage = new WeakReference<>(activity);
    }
}
