/*
 * Receives the outcome of a Tinker patch install. A null result is only logged. On success it
 * notifies PatchManager, deletes the downloaded raw patch file and lets Tinker decide whether a
 * restart is needed. The patch service process is killed for every non-null result, successful or
 * not.
 */
package com.ralrelio.xiaodupi.utils.tinker;

import com.tencent.tinker.lib.service.DefaultTinkerResultService;

import java.io.File;

import com.tencent.tinker.lib.util.TinkerLog;
import unnamed.PatchManager;
import com.tencent.tinker.lib.service.PatchResult;
import com.tencent.tinker.lib.util.TinkerServiceInternals;

public class SampleResultService extends DefaultTinkerResultService {
    @Override
    public void onPatchResult(PatchResult result) {
        if (result == null) {
            TinkerLog.e("Tinker.SampleResultService", "SampleResultService received null result!!!!");
            return;
        }
        TinkerLog.i("Tinker.SampleResultService", "SampleResultService receive result: %s", result.toString());
        if (result.isSuccess) {
            PatchManager.INSTANCE.onPatchInstalled();
        }
        TinkerServiceInternals.killTinkerPatchServiceProcess(getApplicationContext());
        if (result.isSuccess) {
            deleteRawPatchFile(new File(result.rawPatchFilePath));
            if (!checkIfNeedKill(result)) {
                TinkerLog.i("Tinker.SampleResultService", "I have already install the newly patch version!");
            }
        }
    }
}
