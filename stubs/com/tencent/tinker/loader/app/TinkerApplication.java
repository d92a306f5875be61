// Stand-in for Tinker's TinkerApplication (hot-patch library, not served here). The manifest names
// it as the application, with the ApplicationLike class in the meta-data "tinker_application_like";
// it creates that class (SampleApplicationLike) and hands it every lifecycle call. Patching is off:
// no patch is looked for or loaded.
package com.tencent.tinker.loader.app;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.SystemClock;

import com.tencent.tinker.entry.DefaultApplicationLike;

public class TinkerApplication extends Application {
    public static final String APPLICATION_LIKE_KEY = "tinker_application_like";
    private DefaultApplicationLike applicationLike;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        long elapsed = SystemClock.elapsedRealtime();
        long millis = System.currentTimeMillis();
        applicationLike = createApplicationLike(elapsed, millis);
        applicationLike.onBaseContextAttached(base);
    }

    private DefaultApplicationLike createApplicationLike(long elapsed, long millis) {
        String className;
        try {
            ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            className = info.metaData == null ? null : info.metaData.getString(APPLICATION_LIKE_KEY);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        if (className == null) {
            throw new IllegalStateException("no meta-data " + APPLICATION_LIKE_KEY + " in the manifest");
        }
        try {
            // Flags 0: patching disabled, so no patch is verified or loaded.
            return (DefaultApplicationLike) Class.forName(className, false, getClassLoader())
                    .getConstructor(Application.class, int.class, boolean.class, long.class, long.class, Intent.class)
                    .newInstance(this, 0, false, elapsed, millis, new Intent());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + className, e);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        applicationLike.onCreate();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        applicationLike.onTerminate();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        applicationLike.onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        applicationLike.onTrimMemory(level);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        applicationLike.onConfigurationChanged(newConfig);
    }
}
