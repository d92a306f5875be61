// Stand-in for AndroidAutoSize's AutoSizeCompat (not served here): written from the app's callers
// (BaseActivity, TabActivity). Sets a Resources' density (and the application's) so that the screen is
// sizeInDp dp wide (or high).
package me.jessyan.autosize;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public final class AutoSizeCompat {
    private AutoSizeCompat() {
    }

    public static void autoConvertDensity(Resources resources, float sizeInDp, boolean isBaseOnWidth) {
        AutoSizeConfig config = AutoSizeConfig.getInstance();
        if (sizeInDp <= 0) {
            sizeInDp = isBaseOnWidth ? config.getDesignWidthInDp() : config.getDesignHeightInDp();
        }
        int screenSize = isBaseOnWidth ? config.getScreenWidth() : config.getScreenHeight();
        float density = screenSize / sizeInDp;
        float scaledDensity = config.isExcludeFontScale() || config.getInitDensity() <= 0
                ? density : density * (config.getInitScaledDensity() / config.getInitDensity());
        int densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
        setDensity(resources, density, densityDpi, scaledDensity);
    }

    /**
     * Only density, densityDpi and scaledDensity are changed. The library also updates MIUI's
     * mTmpMetrics copy and xdpi for pt, in and mm subunits.
     */
    static void setDensity(Resources resources, float density, int densityDpi, float scaledDensity) {
        apply(resources.getDisplayMetrics(), density, densityDpi, scaledDensity);
        if (AutoSizeConfig.getInstance().getApplication() != null) {
            apply(AutoSizeConfig.getInstance().getApplication().getResources().getDisplayMetrics(),
                    density, densityDpi, scaledDensity);
        }
    }

    private static void apply(DisplayMetrics metrics, float density, int densityDpi, float scaledDensity) {
        if (AutoSizeConfig.getInstance().getUnitsManager().isSupportDP()) {
            metrics.density = density;
            metrics.densityDpi = densityDpi;
        }
        if (AutoSizeConfig.getInstance().getUnitsManager().isSupportSP()) {
            metrics.scaledDensity = scaledDensity;
        }
    }
}
