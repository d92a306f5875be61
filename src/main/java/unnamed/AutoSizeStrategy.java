/*
 * Plugs a density strategy into AndroidAutoSize. applyAdapt chooses, per target, between
 * cancellation, an ExternalAdaptInfo and the target's own CustomAdapt values. The static helpers
 * rewrite DisplayMetrics on the given Resources and also on the Application's Resources, reading
 * shared settings from the AutoSizeConfig singleton. After a CustomAdapt conversion, adaptActivity
 * sets densityDpi back to its initial value while the converted density stays.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import me.jessyan.autosize.AutoAdaptStrategy;
import me.jessyan.autosize.AutoSize;
import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.external.ExternalAdaptInfo;
import me.jessyan.autosize.internal.CancelAdapt;
import me.jessyan.autosize.internal.CustomAdapt;
import me.jessyan.autosize.utils.AutoSizeLog;

public class AutoSizeStrategy implements AutoAdaptStrategy {
    /**
     * adaptActivity skips any activity whose exact class is in this list. contains relies on Class
     * equality, so subclasses of a listed class are not matched. The list starts empty.
     */
    public static List<Class> ignoredActivities = new ArrayList<Class>() {

    };

    /**
     * Runs after a CustomAdapt conversion and resets only densityDpi on the activity and
     * Application metrics, leaving density, scaledDensity and xdpi as converted. It changes
     * nothing when the device is not adaptable or the activity is ignored.
     */
    public static void adaptActivity(Activity activity) {
        if (!DeviceUtils.isAdaptable(activity)) {
            return;
        }

        if (isIgnored(activity)) {
            return;
        }

        DisplayMetrics activityDisplayMetrics = activity.getResources().getDisplayMetrics();
        DisplayMetrics appDisplayMetrics = AutoSizeConfig.getInstance().getApplication().getResources().getDisplayMetrics();
        activityDisplayMetrics.densityDpi = AutoSizeConfig.getInstance().getInitDensityDpi();
        appDisplayMetrics.densityDpi = AutoSizeConfig.getInstance().getInitDensityDpi();
    }

    /**
     * Does the same densityDpi reset as adaptActivity, but on any Resources and without the
     * adaptable or ignored checks.
     */
    public static void adaptResources(Resources resources) {
        DisplayMetrics resourcesDisplayMetrics = resources.getDisplayMetrics();
        DisplayMetrics appDisplayMetrics = AutoSizeConfig.getInstance().getApplication().getResources().getDisplayMetrics();
        resourcesDisplayMetrics.densityDpi = AutoSizeConfig.getInstance().getInitDensityDpi();
        appDisplayMetrics.densityDpi = AutoSizeConfig.getInstance().getInitDensityDpi();
    }

    /**
     * On MIUI, the metrics object read by reflection is written instead of getDisplayMetrics()
     * when it can be read. A null from getMiuiMetrics falls back to the ordinary metrics. Both the
     * given Resources and the Application's get the same values.
     */
    public static void applyDensity(Resources resources, float density, int densityDpi, float scaledDisplayDensity, float xdpi) {
        DisplayMetrics resourcesDisplayMetrics = getMiuiMetrics(resources);
        DisplayMetrics appDisplayMetrics = getMiuiMetrics(AutoSizeConfig.getInstance().getApplication().getResources());
        if (null != resourcesDisplayMetrics) {
            applyMetrics(resourcesDisplayMetrics, density, densityDpi, scaledDisplayDensity, xdpi);
        } else {
            applyMetrics(resources.getDisplayMetrics(), density, densityDpi, scaledDisplayDensity, xdpi);
        }
        if (null != appDisplayMetrics) {
            applyMetrics(appDisplayMetrics, density, densityDpi, scaledDisplayDensity, xdpi);
        } else {
            applyMetrics(AutoSizeConfig.getInstance().getApplication().getResources().getDisplayMetrics(), density, densityDpi, scaledDisplayDensity, xdpi);
        }
    }

    /**
     * Each field is written only for the units the UnitsManager enables: dp sets density and
     * densityDpi, and sp sets scaledDensity. For subunits, xdpi is scaled, e.g. 5.0 becomes 360
     * under PT and 127 under MM, while IN writes it unchanged.
     */
    public static void applyMetrics(DisplayMetrics metrics, float density, int densityDpi, float scaledDisplayDensity, float xdpi) {
        if (AutoSizeConfig.getInstance().getUnitsManager().isSupportDP()) {
            metrics.density = density;
            metrics.densityDpi = densityDpi;
        }
        if (AutoSizeConfig.getInstance().getUnitsManager().isSupportSP()) {
            metrics.scaledDensity = scaledDisplayDensity;
        }
        switch (AutoSizeConfig.getInstance().getUnitsManager().getSupportSubunits()) {
            case PT:
                xdpi *= 72.0f;
                break;
            case MM:
                xdpi *= 25.4f;
                break;
            case IN:
                break;
            default:
                // no subunits: xdpi is left untouched
                return;
        }
        metrics.xdpi = xdpi;
    }

    /**
     * Divides the stored xdpi first to undo the multiplication in applyMetrics: an initial xdpi of
     * 400 under PT gives 400 / 72 ≈ 5.56, which applyMetrics multiplies back to 400. scaledDensity
     * receives the initial density, the same value as density.
     */
    public static void applyInitDensity(Resources resources) {
        float xdpi = AutoSizeConfig.getInstance().getInitXdpi();
        switch (AutoSizeConfig.getInstance().getUnitsManager().getSupportSubunits()) {
            case PT:
                xdpi /= 72.0f;
                break;
            case MM:
                xdpi /= 25.4f;
                break;
            default:
                break;
        }
        applyDensity(
                resources,
                AutoSizeConfig.getInstance().getInitDensity(),
                AutoSizeConfig.getInstance().getInitDensityDpi(),
                AutoSizeConfig.getInstance().getInitDensity(),
                xdpi
        );
    }

    public static boolean isIgnored(Activity activity) {
        return ignoredActivities.contains(activity.getClass());
    }


    /**
     * Returns null unless the config reports MIUI and holds the reflected field. Any exception
     * from reading the field is swallowed and also yields null, so callers fall back.
     */
    public static DisplayMetrics getMiuiMetrics(Resources resources) {
        if (!AutoSizeConfig.getInstance().isMiui() || AutoSizeConfig.getInstance().getTmpMetricsField() == null) {
            return null;
        }
        try {
            return (DisplayMetrics) AutoSizeConfig.getInstance().getTmpMetricsField().get(resources);
        } catch (Exception ignore) {
        }
        return null;
    }


    @Override
    public void applyAdapt(Object target, Activity activity) {

        //检查全局的 ExternalAdaptManager 是否有该 target 的 ExternalAdaptInfo
        if (AutoSizeConfig.getInstance().getExternalAdaptManager().isRun()) {
            // While the external manager runs, its cancel list is checked first and then its
            // per-class info. Either one ends the method before the CancelAdapt and CustomAdapt
            // interfaces are looked at.
            if (AutoSizeConfig.getInstance().getExternalAdaptManager().isCancelAdapt(target.getClass())) {
                AutoSizeLog.w(String.format(Locale.ENGLISH, "%s canceled the adaptation!", target.getClass().getName()));
                AutoSize.cancelAdapt(activity);
                return;
            }

            /* 如果 target 使用了 ExternalAdaptInfo, 就不去检查它是否实现了 CustomAdapt 接口, 即 ExternalAdaptInfo 的优先级高于 CustomAdapt*/
            ExternalAdaptInfo info = AutoSizeConfig.getInstance().getExternalAdaptManager().getExternalAdaptInfoOfActivity(target.getClass());
            if (info != null) {
                AutoSizeLog.d(String.format(Locale.ENGLISH, "%s used %s for adaptation!", target.getClass().getName(), ExternalAdaptInfo.class.getName()));
                AutoSize.autoConvertDensityOfExternalAdaptInfo(activity, info);
                return;
            }
        }

        if (target instanceof CancelAdapt) {
            AutoSizeLog.w(String.format(Locale.ENGLISH, "%s canceled the adaptation!", target.getClass().getName()));
            AutoSize.cancelAdapt(activity);
        } else if (target instanceof CustomAdapt) {
            AutoSizeLog.d(String.format(Locale.ENGLISH, "%s implemented by %s!", target.getClass().getName(), CustomAdapt.class.getName()));
            AutoSize.autoConvertDensityOfCustomAdapt(activity, (CustomAdapt) target);
            // Resets densityDpi after the custom conversion, as described at adaptActivity.
            adaptActivity(activity);
        } else {

            // Targets implementing neither interface are not adapted at all.
            Logger2.log("cancel adapt");
            AutoSize.cancelAdapt(activity);
        }
    }
}
