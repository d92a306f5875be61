// Stand-in for Tinker's TinkerServiceInternals (hot-patch library, not served here), written from
// SampleResultService: the patch process is never started here, so there is none to end.
package com.tencent.tinker.lib.util;

import android.content.Context;

public class TinkerServiceInternals {
    public static void killTinkerPatchServiceProcess(Context context) {
    }
}
