/*
 * Keeps a list of observers for each Activity, filled through the ActivityLifecycleCallbacks
 * methods once this object gets those callbacks from the Application. onActivityCreated opens an
 * empty list for the activity, addObserver appends to it, and onActivityDestroyed removes the list
 * and notifies each observer. Only the create and destroy callbacks have bodies. One shared
 * instance is reached through getInstance and the nested holder.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.ContextThemeWrapper;

import java.util.ArrayList;
import java.util.List;
import androidx.collection.ArrayMap;

public final class LifecycleObserverRegistry implements Application.ActivityLifecycleCallbacks {

    public static class SingletonHolder {

        /**
         * Built when SingletonHolder is first initialized, which happens on the first getInstance
         * call.
         */
        public static final LifecycleObserverRegistry INSTANCE = new LifecycleObserverRegistry();

        public static LifecycleObserverRegistry getInstance() {
            return INSTANCE;
        }
    }

    public static final String TAG = LifecycleObserverRegistry.class.getSimpleName();

    public static synchronized LifecycleObserverRegistry getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Keyed by Activity objects; an entry exists from onActivityCreated until onActivityDestroyed
     * removes it.
     */
    public ArrayMap<Context, List<LifeCycleObserver>> activityObservers;

    public LifecycleObserverRegistry() {
        activityObservers = new ArrayMap<>();
    }

    public void addObserver(Context context, LifeCycleObserver observer) {
        if (!(context instanceof Activity)) {
            // Unwraps one ContextThemeWrapper level; if that base context is not an Activity
            // either, the error is logged and the observer is not added.
            if (context instanceof ContextThemeWrapper) {
                context = ((ContextThemeWrapper) context).getBaseContext();
            }
            if (!(context instanceof Activity)) {
                // The current stack is captured so that the error log shows which caller passed a
                // context that is not an Activity.
                StackTraceElement[] stackTraces = new Throwable().getStackTrace();
                StringBuilder stringBuilder = new StringBuilder();
                for (StackTraceElement element : stackTraces) {
                    stringBuilder.append(element);
                    stringBuilder.append("\n");
                }
                logError("上下文不是Activity不可监听生命周期onDestroy回调");
                logError("stackInfo : " + stringBuilder.toString());
                return;
            }
        }
        Activity activity = (Activity) context;
        // The observer is kept only when onActivityCreated already opened a list for this
        // activity; otherwise it is dropped and nothing is logged.
        if (activityObservers.containsKey(activity)) {
            activityObservers.get(activity).add(observer);
        }
    }

    public final void logDebug(String content) {
        Logger2.debug(TAG, content);
    }

    public final void logError(String content) {
        Logger2.error(TAG, content);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // A second create callback for the same Activity object keeps the existing list and its
        // observers.
        if (!activityObservers.containsKey(activity)) {
            activityObservers.put(activity, new ArrayList<LifeCycleObserver>());
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (activityObservers.containsKey(activity)) {
            // Removing the entry first means that later addObserver calls for this activity find
            // no list.
            List<LifeCycleObserver> observers = activityObservers.remove(activity);
            for (LifeCycleObserver observer : observers) {
                logDebug("页面" + activity.getLocalClassName() + "销毁，命中LifeCycleObserver对象" + observer + "，执行onDestory方法");
                observer.onActivityDestroy();
                // After onActivityDestroy, observers that are also a ContextHolder are told to
                // release their context.
                if (observer instanceof ContextHolder) {
                    ((ContextHolder) observer).releaseContext();
                }
            }
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
