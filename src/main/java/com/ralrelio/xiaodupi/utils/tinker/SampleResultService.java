package com.ralrelio.xiaodupi.utils.tinker;

import com.tencent.tinker.lib.service.DefaultTinkerResultService;

import java.io.File;

import unnamed.PatchLog;
import unnamed.PatchManager;
import unnamed.PatchResult;
import unnamed.PatchServiceUtil;

public class SampleResultService extends DefaultTinkerResultService {
    @Override
    public void onPatchResult(PatchResult result) {
        if (result == null) {
            PatchLog.error("Tinker.SampleResultService", "SampleResultService received null result!!!!");
            return;
        }
        PatchLog.info("Tinker.SampleResultService", "SampleResultService receive result: %s", result.toString());
        if (result.isSuccess) {
            PatchManager.INSTANCE.onPatchInstalled();
        }
        PatchServiceUtil.cleanUp(getApplicationContext());
        if (result.isSuccess) {
            deleteRawPatchFile(new File(result.rawPatchFilePath));
            if (!checkIfNeedKill(result)) {
                PatchLog.info("Tinker.SampleResultService", "I have already install the newly patch version!");
            }
        }
    }
}
