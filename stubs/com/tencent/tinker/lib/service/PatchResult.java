// Stand-in for Tinker's PatchResult (hot-patch library, not served here), written from
// SampleResultService: the outcome of one patch attempt handed to the result service.
package com.tencent.tinker.lib.service;

import java.io.Serializable;

public class PatchResult implements Serializable {
    public boolean isSuccess;
    public String rawPatchFilePath;

    @Override
    public String toString() {
        return "PatchResult: isSuccess=" + isSuccess + ", rawPatchFilePath=" + rawPatchFilePath;
    }
}
