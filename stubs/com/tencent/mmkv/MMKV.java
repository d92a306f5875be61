// Replacement for MMKV (com.tencent:mmkv-static; its libmmkv.so can't load on a JVM), written from
// the app's callers. The app only calls initialize(), which sets up the folder that the stores
// would be kept in, under the app's files dir.
package com.tencent.mmkv;

import android.content.Context;

import java.io.File;

public class MMKV {
    /** Creates the root folder and returns its path. */
    public static String initialize(Context context) {
        File dir = new File(context.getFilesDir(), "mmkv");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
