/*
 * Builds the identifying data that goes with client requests. buildSystemInfo joins the OS
 * release, device maker and model, app version and current user id into one semicolon-separated
 * line. fillCommonParams writes fixed and device-derived entries into a caller's sorted map and
 * then signs it. To sign, it concatenates every value in key order, appends the configured secret
 * key, and stores the URL-encoded result as token. Any exception from the filling steps, checked
 * ones included, passes out unchanged through rethrow.
 */
package unnamed;

import kotlin.collections.CollectionsKt;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;

import com.ralrelio.component.base.model.base.UserInfo;

import java.util.Collection;
import java.util.Map;
import java.util.TreeMap;
import kotlin.jvm.internal.Intrinsics;

/**
 * 设备参数助手
 */
public final class DeviceParamsHelper {

    public static final DeviceParamsHelper INSTANCE = new DeviceParamsHelper();

    public final String buildSystemInfo() {
        StringBuilder stringBuilder = new StringBuilder();
        String sdkInfo = "Android:" + Build.VERSION.RELEASE + ";";
        String deviceInfo = "Device:" + Build.MANUFACTURER + " " + Build.MODEL + ";";
        String appVerInfo = "AppVersion:" + AppInfo.getAppVersion(AppContextHolder.context) + ";";
        StringBuilder userInfo = new StringBuilder();
        UserInfo user = UserUtils.INSTANCE.getUserInfo();
        // With no logged-in user or no uid, the line ends with an empty field, e.g.
        // "Android:<release>;Device:<maker> <model>;AppVersion:<v>;UserId:".
        String uid = user != null ? user.getUid() : null;
        if (uid == null) {
            uid = "";
        }
        userInfo.append("UserId:" + uid);
        String info = stringBuilder
                .append(sdkInfo)
                .append(deviceInfo)
                .append(appVerInfo)
                .append(userInfo.toString())
                .toString();
        Intrinsics.checkNotNullExpressionValue(info, "StringBuilder()\n        …              .toString()");
        return info;
    }

    public final void fillCommonParams(TreeMap<String, String> treeMap) {
        try {
            Intrinsics.checkNotNullParameter(treeMap, "params");
            Context context = AppContextHolder.context;
            treeMap.put("system_type", "android");
            String channel = ChannelUtils.getChannelType(context);
            Intrinsics.checkNotNullExpressionValue(channel, "ChannelUtils.getChannelType(context)");
            treeMap.put("channel_type", channel);
            treeMap.put("version", "1.0");
            treeMap.put("device_name", Build.MANUFACTURER + " " + Build.MODEL);
            String versionName;
            // The first branch runs only when the package's versionName can be read. Otherwise
            // app_version is stored empty and the same remaining steps run below, so a key added
            // to one path must also be added to the other.
            if (context != null) {
                PackageManager packageManager = context.getPackageManager();
                if (packageManager != null) {
                    // getPackageInfo can throw the checked NameNotFoundException, which the outer
                    // catch passes on unchanged.
                    PackageInfo pi = packageManager.getPackageInfo(context.getPackageName(), 0);
                    if (pi != null && (versionName = pi.versionName) != null) {
                        treeMap.put("app_version", versionName);
                        //修补版本
                        Map patchParams = treeMap;
                        Object patchVersion = PrefsUtil.get(context, "PreferencePatchVersion", "0");
                        Intrinsics.checkNotNullExpressionValue(patchVersion, "SPUtils.get(context, Con\u2026RENCE_PATCH_VERSION, \"0\")");
                        patchParams.put("patch_version", patchVersion);
                        //设置唯一ID
                        String deviceId = AppInfo.getDeviceId(context);
                        Intrinsics.checkNotNullExpressionValue(deviceId, "DeviceUtils.getDeviceId(context)");
                        treeMap.put("device_id", deviceId);
                        String resolution = DeviceUtils.getResolution(context);
                        Intrinsics.checkNotNullExpressionValue(resolution, "resolution");
                        treeMap.put("resolution", resolution);
                        if (context == null) {
                            Intrinsics.throwNpe();
                        }
                        Resources resources = context.getResources();
                        Intrinsics.checkNotNullExpressionValue(resources, "context!!.resources");
                        treeMap.put("density", String.valueOf(resources.getDisplayMetrics().density));
                        long nowSec = System.currentTimeMillis() / 1000;
                        // timestamp is local epoch seconds plus a stored offset; for example, 1000
                        // s now with an offset of -5 gives "995".
                        Long timeDiff = (Long) PrefsUtil.get(context, "PreferenceTimeDiff", 0L);
                        treeMap.put("timestamp", String.valueOf(timeDiff + nowSec));
                        // TreeMap returns values in ascending key order, so the same entries
                        // always give the same signed string. Any entry the caller put in
                        // beforehand, including a token from an earlier call, is part of that
                        // string. This call's token is added only after the join.
                        Collection<String> values = treeMap.values();
                        Intrinsics.checkNotNullExpressionValue(values, "params.values");
                        String buildString = String.join("", values) + EnvType.INSTANCE.getConfig().getSecretKey();
                        String encode = UrlCodec.encode(buildString);
                        // A null result from UrlCodec.encode is stored as an empty token rather
                        // than left out.
                        treeMap.put("token", encode != null ? encode : "");
                        return;
                    }
                }
            }
            treeMap.put("app_version", "");

            //修补版本
            Map patchParams = treeMap;
            Object patchVersion = PrefsUtil.get(context, "PreferencePatchVersion", "0");
            Intrinsics.checkNotNullExpressionValue(patchVersion, "SPUtils.get(context, Con\u2026RENCE_PATCH_VERSION, \"0\")");
            patchParams.put("patch_version", patchVersion);
            //设置唯一ID
            String deviceId = AppInfo.getDeviceId(context);
            Intrinsics.checkNotNullExpressionValue(deviceId, "DeviceUtils.getDeviceId(context)");
            treeMap.put("device_id", deviceId);
            String resolution = DeviceUtils.getResolution(context);
            Intrinsics.checkNotNullExpressionValue(resolution, "resolution");
            treeMap.put("resolution", resolution);
            // When context is null this throws NullPointerException before resources are read, and
            // the entries already put stay in the map.
            if (context == null) {
                Intrinsics.throwNpe();
            }
            Resources resources = context.getResources();
            Intrinsics.checkNotNullExpressionValue(resources, "context!!.resources");
            treeMap.put("density", String.valueOf(resources.getDisplayMetrics().density));
            long nowSec = System.currentTimeMillis() / 1000;
            Long timeDiff = (Long) PrefsUtil.get(context, "PreferenceTimeDiff", 0L);
            treeMap.put("timestamp", String.valueOf(timeDiff + nowSec));
            Collection<String> values = treeMap.values();
            Intrinsics.checkNotNullExpressionValue(values, "params.values");
            String buildString = String.join("", values) + EnvType.INSTANCE.getConfig().getSecretKey();
            String encode = UrlCodec.encode(buildString);
            treeMap.put("token", encode != null ? encode : "");
        } catch (Throwable throwable) {
            // rethrow always throws, so its return value is never produced; the throw here only
            // satisfies the compiler.
            throw rethrow(throwable);
        }
    }

    // 受检异常（如 NameNotFoundException）原样抛出，不做声明
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased, so no cast runs and any Throwable leaves as it is. At
        // the call site T is inferred as RuntimeException, so no throws clause is needed.
        throw (T) thrown;
    }
}
