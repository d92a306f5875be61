package unnamed;

import android.app.Application;

/**
 * The start-up part of a module whose set-up the application itself does in SampleApplicationLike.onCreate;
 * its proxy hands it the application's lifecycle calls, and it has nothing more of its own to start.
 */
public class ComponentLibraryAppLike implements AppLike {

    @Override
    public int getPriority() {
        return 5;
    }

    @Override
    public void onCreate(Application application) {
    }

    @Override
    public void onTerminate() {
    }
}
