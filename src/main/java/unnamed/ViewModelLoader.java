package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.FragmentActivity;

public abstract class ViewModelLoader {

    /**
     * applicationProvider is the provider of the activity that the last getViewModel(FragmentActivity)
     * call passed; activityProvider is created on first use and reused afterwards, even when later
     * calls pass a different activity.
     */
    public ViewModelProvider applicationProvider;
    public ViewModelProvider activityProvider;

    public ViewModelLoader() {
    }

    public abstract void initialize(Context context);

    public <T extends ViewModel> T getViewModel(FragmentActivity activity, Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // Each call takes its model from the store of the FragmentActivity that it passes.
        applicationProvider = new ViewModelProvider(activity);

        return applicationProvider.get(modelClass);
    }

    public <T extends ViewModel> T getViewModel(Activity activity, Class<T>  modelClass) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        if (activityProvider == null) {
            // Models live in the shared ViewModelStoreHolder.storeOwner store and are created by
            // the application factory.
            activityProvider = new ViewModelProvider(ViewModelStoreHolder.storeOwner, createFactory(activity));
        }
        return activityProvider.get(modelClass);
    }

    public final ViewModelProvider.Factory createFactory(Activity activity) {
        ViewModelProvider.AndroidViewModelFactory factory = ViewModelProvider.AndroidViewModelFactory.getInstance(requireApplication(activity));
        Intrinsics.checkNotNullExpressionValue(factory, "ViewModelProvider.Androi\u2026.getInstance(application)");
        return factory;
    }

    public final Application requireApplication(Activity activity) {
        Application application = activity.getApplication();
        // getApplication() returns null before the activity is attached.
        if (application == null) {
            throw new IllegalStateException("Your activity/fragment is not yet attached to Application. " + "You can't request ViewModel before onCreate call.");
        }

        return application;
    }
}
