// Stand-in for Tinker's TinkerInstaller (hot-patch library, not served here), written from
// PatchService: hot patching can't run here, so a received patch file is left as it is and never
// applied.
package com.tencent.tinker.lib.tinker;

import android.content.Context;
import android.util.Log;

public class TinkerInstaller {
    public static void onReceiveUpgradePatch(Context context, String patchLocation) {
        Log.i("Tinker.TinkerInstaller", "patching is off, not applied: " + patchLocation);
    }
}
