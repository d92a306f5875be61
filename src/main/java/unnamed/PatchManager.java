/*
 * Tracks hot-patch state across app versions in preferences held by PrefsUtil. Static fields carry
 * the current patch's name and fix version from startPatchDownload to onPatchInstalled within one
 * process. checkVersionName clears the stored patch version when the app's version name has
 * changed. startPatchDownload records the pending patch and starts PatchService when needed, and
 * onPatchInstalled saves the fix version, the app version name and the installed patch name. The
 * Kotlin Intrinsics checks throw when a value they guard is null.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.ralrelio.xiaodupi.controller.SampleApplicationLike;
import com.ralrelio.xiaodupi.model.patch.PatchModel;
import com.ralrelio.xiaodupi.utils.update.PatchService;
import com.ralrelio.zztcp.ZLog;
import kotlin.jvm.internal.Intrinsics;

/**
 * @Description: 热补丁管理类
 */

public final class PatchManager {
    /**
     * State lives in static fields, so INSTANCE and any other instance share it.
     */
    public static final PatchManager INSTANCE;
    public static final String TAG;
    /**
     * Both are null in a fresh process until startPatchDownload receives a complete patch model.
     */
    public static String currentPatchName;
    public static String fixVersion;

    static {
        PatchManager patchManager = new PatchManager();
        INSTANCE = patchManager;
        TAG = PatchManager.class.getSimpleName();
    }

    /**
     * 检查版本号
     */
    public final void checkVersionName() {
        try {
            Context appContext = SampleApplicationLike.getAppContext();
            Intrinsics.checkExpressionValueIsNotNull(appContext, "SampleApplicationLike.getAppContext()");
            PackageManager packageManager = appContext.getPackageManager();
            Context packageContext = SampleApplicationLike.getAppContext();
            Intrinsics.checkExpressionValueIsNotNull(packageContext, "SampleApplicationLike.getAppContext()");
            String newVersionName = packageManager.getPackageInfo(packageContext.getPackageName(), 0).versionName;
            Intrinsics.checkExpressionValueIsNotNull(newVersionName, "SampleApplicationLike.ge\u2026ckageName, 0).versionName");
            // A version name that differs from the stored one drops the stored patch version and
            // stores the new name; an equal one changes nothing.
            Object storedVersionName = PrefsUtil.get("VersionName", "");
            Intrinsics.checkExpressionValueIsNotNull(storedVersionName, "SPUtils.get(Constants.VERSION_NAME, \"\")");
            String oldVersionName = (String) storedVersionName;
            if (!Intrinsics.areEqual(newVersionName, oldVersionName)) {
                PrefsUtil.remove("PreferencePatchVersion");
                PrefsUtil.put("VersionName", newVersionName);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 下载补丁
     */
    public final void startPatchDownload(PatchModel patchModel, String currentVersionName) {
        // Without a patch model or a current version name it only logs; a model lacking a fix
        // version or URL logs and returns before any state changes.
        if (patchModel != null && currentVersionName != null) {

            if (patchModel.getFixVersion() == null || patchModel.getUrl() == null) {
                ZLog.logE(TAG, "补丁信息缺失 patchModel.fixVersion = " + patchModel.getFixVersion() + " patchModel.url = " + patchModel.getUrl());
                return;
            }
            Object obj = PrefsUtil.get("InstallPatchName", "");
            Intrinsics.checkExpressionValueIsNotNull(obj, "SPUtils.get(Constants.PR\u2026E_INSTALL_PATCH_NAME, \"\")");
            String installedPatchName = (String) obj;
            // State is recorded before deciding whether to start the service, so currentPatchName,
            // fixVersion and the stored installing name describe this patch even when no download
            // starts. With current version "abc" and fix version "7" the name is "abc-7".
            fixVersion = patchModel.getFixVersion();
            StringBuilder builder = new StringBuilder();
            builder.append(currentVersionName);
            builder.append("-");
            builder.append(patchModel.getFixVersion());
            currentPatchName = builder.toString();
            PrefsUtil.put("PreferenceCurrentInstallingPatchName", currentPatchName);

            // The service starts only when PatchService is not already running and the installed
            // patch name is empty or differs; an installed "abc-7" with a current "abc-7" starts
            // nothing.
            if (!ActivityStack.isServiceRunning(SampleApplicationLike.getAppContext(), PatchService.class.getName())
                    && (TextUtils.isEmpty(installedPatchName)
                    || !Intrinsics.areEqual(installedPatchName, currentPatchName))) {
                Logger2.d(TAG, "下载补丁的服务");
                Intent intent = new Intent(SampleApplicationLike.getAppContext(), PatchService.class);
                intent.putExtra("PatchUrl", patchModel.getUrl());
                String patchName = currentPatchName;
                if (patchName == null) {
                    Intrinsics.throwNpe();
                }
                intent.putExtra("PatchName", patchName);
                SampleApplicationLike.getAppContext().startService(intent);
            } else {
                Logger2.d(TAG, "没有开始下载补丁的服务");
            }
        } else {
            Logger2.i(TAG, "无补丁信息");
        }
    }

    /**
     * 补丁安装
     */
    public final void onPatchInstalled() {
        // The fix version is stored only when fixVersion was set in this process. The patch
        // name comes from memory when present. Otherwise it comes from the stored installing name,
        // which is then removed, but only if it is non-empty.
        try {
            Logger2.i(TAG, "tinker更新成功");
            String patchVersion = fixVersion;
            if (patchVersion != null) {
                PrefsUtil.put("PreferencePatchVersion", patchVersion);
            }
            Context appContext = SampleApplicationLike.getAppContext();
            Intrinsics.checkExpressionValueIsNotNull(appContext, "SampleApplicationLike.getAppContext()");
            PackageManager packageManager = appContext.getPackageManager();
            Context packageContext = SampleApplicationLike.getAppContext();
            Intrinsics.checkExpressionValueIsNotNull(packageContext, "SampleApplicationLike.getAppContext()");
            String versionName = packageManager.getPackageInfo(packageContext.getPackageName(), 0).versionName;
            Intrinsics.checkExpressionValueIsNotNull(versionName, "SampleApplicationLike.ge\u2026ckageName, 0).versionName");
            // Saving the current version name here means the next checkVersionName sees no change
            // and keeps the patch version just stored.
            PrefsUtil.put("VersionName", versionName);
            if (!TextUtils.isEmpty(currentPatchName)) {
                StringBuilder messageBuilder = new StringBuilder();
                messageBuilder.append("补丁名内存中存在：");
                messageBuilder.append(currentPatchName);
                Logger2.i(TAG, messageBuilder.toString());
                String patchName = currentPatchName;
                if (patchName == null) {
                    Intrinsics.throwNpe();
                }

                PrefsUtil.put("PreferencePatchName", patchName);
            } else {
                Object storedName = PrefsUtil.get("PreferenceCurrentInstallingPatchName", "");
                Intrinsics.checkExpressionValueIsNotNull(storedName, "SPUtils.get(Constants.PR\u2026NSTALLING_PATCH_NAME, \"\")");
                String name = (String) storedName;
                StringBuilder messageBuilder = new StringBuilder();
                messageBuilder.append("补丁名内存中不存在，新补丁名：");
                messageBuilder.append(name);
                Logger2.i(TAG, messageBuilder.toString());
                if (!TextUtils.isEmpty(name)) {
                    PrefsUtil.put("PreferencePatchName", name);
                    PrefsUtil.remove("PreferenceCurrentInstallingPatchName");
                }
            }
        } catch (Throwable throwable) {
            // sneakyThrow never returns normally, so this throw only satisfies the compiler; the
            // caught throwable propagates as is.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the throwable is thrown as its real type.
        throw (T) thrown;
    }
}
