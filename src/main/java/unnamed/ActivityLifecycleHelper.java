package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Base of a helper that works for one screen: when that screen (a LifecycleOwner) is destroyed,
 * onActivityDestroy runs.
 */
public class ActivityLifecycleHelper {
    public Context context;

    public ActivityLifecycleHelper(Context context) {
        this.context = context;
        if (context instanceof LifecycleOwner) {
            ((LifecycleOwner) context).getLifecycle().addObserver(new DefaultLifecycleObserver() {
                @Override
                public void onDestroy(@NonNull LifecycleOwner owner) {
                    onActivityDestroy();
                }
            });
        }
    }

    public void onActivityDestroy() {
    }
}
