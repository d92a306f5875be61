package unnamed;

import android.app.Application;

import androidx.lifecycle.ViewModelStore;

/**
 * The base component's start-up part: it holds the application-wide ViewModelStore through which
 * screens share view models (the share, nickname and avatar models); its proxy forwards the
 * application's lifecycle calls to it.
 */
public class ComponentBaseAppLike {

    public static ViewModelStore mAppViewModelStore = new ViewModelStore();

    public int getPriority() {
        return 5;
    }

    public void onCreate(Application application) {
    }

    public void onTerminate() {
    }
}
