package unnamed;

import android.app.Application;

/**
 * A module's part in the application's start: the generated proxies of com.ralrelio.lifecycle.apt.proxy hand
 * each module the application's onCreate and onTerminate, higher priority first.
 */
public interface AppLike {
    int getPriority();

    void onCreate(Application application);

    void onTerminate();
}
