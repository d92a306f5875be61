package unnamed;

import com.tencent.tinker.entry.DefaultApplicationLike;

/**
 * Installs the hot-patch loader for the application once, before its onCreate. Patches are
 * loaded by Tinker (a stand-in here, with patching off); PatchService receives new ones.
 */
public final class PatchInstaller {
    private static DefaultApplicationLike applicationLike;
    private static boolean retryEnabled;
    private static boolean installed;

    private PatchInstaller() {
    }

    public static void setApplicationLike(DefaultApplicationLike like) {
        applicationLike = like;
    }

    public static DefaultApplicationLike getApplicationLike() {
        return applicationLike;
    }

    public static void setRetryEnabled(boolean enabled) {
        retryEnabled = enabled;
    }

    public static void install(DefaultApplicationLike like) {
        if (installed) {
            Logger2.info("patch loader already installed");
            return;
        }
        applicationLike = like;
        installed = true;
        Logger2.info("patch loader installed, retry " + retryEnabled);
    }
}
