// Stand-in for AndroidAutoSize's AutoSizeConfig (not served here): written from the app's callers
// (SampleApplicationLike, AutoSizeStrategy). It keeps the device's initial density, and once the application
// exists it hands every activity (and, with custom fragments on, every fragment) to the adapt strategy as it
// is created and started.
package me.jessyan.autosize;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.lang.reflect.Field;

import me.jessyan.autosize.external.ExternalAdaptManager;
import me.jessyan.autosize.unit.UnitsManager;

public final class AutoSizeConfig {
    private static volatile AutoSizeConfig sInstance;

    private final ExternalAdaptManager mExternalAdaptManager = new ExternalAdaptManager();
    private final UnitsManager mUnitsManager = new UnitsManager();
    private Application mApplication;
    private float mInitDensity;
    private int mInitDensityDpi;
    private float mInitScaledDensity;
    private float mInitXdpi;
    /**
     * The design size is fixed at 360 by 640 dp here. The library reads both from the manifest's
     * meta-data.
     */
    private int mDesignWidthInDp = 360;
    private int mDesignHeightInDp = 640;
    private boolean isCustomFragment;
    private boolean isExcludeFontScale;
    private boolean isMiui;
    private Field mTmpMetricsField;
    private AutoAdaptStrategy mAutoAdaptStrategy;

    public static AutoSizeConfig getInstance() {
        if (sInstance == null) {
            synchronized (AutoSizeConfig.class) {
                if (sInstance == null) {
                    sInstance = new AutoSizeConfig();
                    // The library starts itself through its own content provider at launch. Here
                    // the first getInstance() call starts it instead, and only if an application
                    // already exists.
                    Application application = ActivityThread.currentApplication();
                    if (application != null) {
                        sInstance.init(application);
                    }
                }
            }
        }
        return sInstance;
    }

    private AutoSizeConfig() {
    }

    public AutoSizeConfig init(Application application) {
        if (mApplication != null) {
            return this;
        }
        mApplication = application;
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        mInitDensity = metrics.density;
        mInitDensityDpi = metrics.densityDpi;
        mInitScaledDensity = metrics.scaledDensity;
        mInitXdpi = metrics.xdpi;
        if ("MiuiResources".equals(application.getResources().getClass().getSimpleName())) {
            isMiui = true;
            try {
                mTmpMetricsField = Resources.class.getDeclaredField("mTmpMetrics");
                mTmpMetricsField.setAccessible(true);
            } catch (Exception e) {
                mTmpMetricsField = null;
            }
        }
        // Only activity lifecycle callbacks are registered. The library also listens for
        // configuration changes, to refresh the font scale and screen size.
        application.registerActivityLifecycleCallbacks(new LifecycleCallbacks());
        return this;
    }

    public Application getApplication() {
        return mApplication;
    }

    public AutoSizeConfig setCustomFragment(boolean customFragment) {
        isCustomFragment = customFragment;
        return this;
    }

    public AutoSizeConfig setExcludeFontScale(boolean excludeFontScale) {
        isExcludeFontScale = excludeFontScale;
        return this;
    }

    public boolean isExcludeFontScale() {
        return isExcludeFontScale;
    }

    public AutoSizeConfig setAutoAdaptStrategy(AutoAdaptStrategy autoAdaptStrategy) {
        mAutoAdaptStrategy = autoAdaptStrategy;
        return this;
    }

    public ExternalAdaptManager getExternalAdaptManager() {
        return mExternalAdaptManager;
    }

    public UnitsManager getUnitsManager() {
        return mUnitsManager;
    }

    public float getInitDensity() {
        return mInitDensity;
    }

    public int getInitDensityDpi() {
        return mInitDensityDpi;
    }

    public float getInitScaledDensity() {
        return mInitScaledDensity;
    }

    public float getInitXdpi() {
        return mInitXdpi;
    }

    public int getDesignWidthInDp() {
        return mDesignWidthInDp;
    }

    public int getDesignHeightInDp() {
        return mDesignHeightInDp;
    }

    public int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public boolean isMiui() {
        return isMiui;
    }

    public Field getTmpMetricsField() {
        return mTmpMetricsField;
    }

    private void adapt(Object target, Activity activity) {
        // With no strategy set, nothing is adapted here. The library falls back to its default
        // strategy instead.
        if (mAutoAdaptStrategy != null) {
            mAutoAdaptStrategy.applyAdapt(target, activity);
        }
    }

    private final class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
        private final FragmentManager.FragmentLifecycleCallbacks fragmentCallbacks =
                new FragmentManager.FragmentLifecycleCallbacks() {
                    @Override
                    public void onFragmentCreated(@NonNull FragmentManager fm, @NonNull Fragment f, Bundle state) {
                        adapt(f, f.requireActivity());
                    }
                };

        @Override
        public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
            if (isCustomFragment && activity instanceof FragmentActivity) {
                ((FragmentActivity) activity).getSupportFragmentManager()
                        .registerFragmentLifecycleCallbacks(fragmentCallbacks, true);
            }
            adapt(activity, activity);
        }

        @Override
        public void onActivityStarted(@NonNull Activity activity) {
            adapt(activity, activity);
        }

        @Override
        public void onActivityResumed(@NonNull Activity activity) {
        }

        @Override
        public void onActivityPaused(@NonNull Activity activity) {
        }

        @Override
        public void onActivityStopped(@NonNull Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {
        }
    }
}
