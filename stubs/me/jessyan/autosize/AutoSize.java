// Stand-in for AndroidAutoSize's AutoSize (not served here): written from the app's AutoSizeStrategy. Adapts an
// activity to a CustomAdapt or ExternalAdaptInfo size, or gives it back the device's initial density.
package me.jessyan.autosize;

import android.app.Activity;

import me.jessyan.autosize.external.ExternalAdaptInfo;
import me.jessyan.autosize.internal.CustomAdapt;

public final class AutoSize {
    private AutoSize() {
    }

    public static void autoConvertDensityOfCustomAdapt(Activity activity, CustomAdapt customAdapt) {
        AutoSizeCompat.autoConvertDensity(activity.getResources(), customAdapt.getSizeInDp(),
                customAdapt.isBaseOnWidth());
    }

    public static void autoConvertDensityOfExternalAdaptInfo(Activity activity, ExternalAdaptInfo info) {
        AutoSizeCompat.autoConvertDensity(activity.getResources(), info.getSizeInDp(), info.isBaseOnWidth());
    }

    public static void cancelAdapt(Activity activity) {
        AutoSizeConfig config = AutoSizeConfig.getInstance();
        float scaledDensity = config.isExcludeFontScale() ? config.getInitDensity() : config.getInitScaledDensity();
        AutoSizeCompat.setDensity(activity.getResources(), config.getInitDensity(), config.getInitDensityDpi(),
                scaledDensity);
    }
}
