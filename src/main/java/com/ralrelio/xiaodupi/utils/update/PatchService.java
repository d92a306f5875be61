/*
 * Service that downloads a Tinker patch named in its start intent into a private tinkerFix folder
 * through xUtils, then hands the saved file to TinkerInstaller. onStartCommand builds the target
 * path and starts the asynchronous download. The callback stops the service on error or after the
 * hand-off, and schedules a PatchResult broadcast five seconds after success. Nothing is
 * downloaded when the intent lacks a PatchName extra.
 */
package com.ralrelio.xiaodupi.utils.update;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import java.io.File;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import unnamed.Logger2;
import com.tencent.tinker.lib.tinker.TinkerInstaller;

public class PatchService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        // The default Service return value is sticky, so the system may restart the service with a
        // null intent; nothing is downloaded then.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        final String patchName = intent.getStringExtra("PatchName");
        if (!TextUtils.isEmpty(patchName)) {
            Logger2.log("tinker测试", "patchName: " + patchName);
            StringBuilder sb = new StringBuilder();
            sb.append(patchName);
            sb.append(".apk");
            // For example, PatchName "p1" gives "p1.apk" inside the package's tinkerFix directory.
            final String patchFileName = sb.toString();
            final String patchUrl = intent.getStringExtra("PatchUrl");
            StringBuilder sb3 = new StringBuilder();
            sb3.append("/data/data/");
            sb3.append(getPackageName());
            sb3.append("/tinkerFix");
            final String fixDirPath = sb3.toString();
            File file = new File(fixDirPath);
            File file2 = new File(fixDirPath, patchFileName);
            // mkdirs also creates missing parents, so the folder exists before xUtils saves into
            // it.
            if (!file.exists()) {
                file.mkdirs();
            }
            RequestParams requestParams = new RequestParams(patchUrl);
            requestParams.setAutoRename(true);
            // onSuccess works from the file passed to it rather than file2, so it follows wherever
            // xUtils actually saved the download.
            requestParams.setSaveFilePath(file2.getAbsolutePath());
            Logger2.log("tinker测试", "fixDir: " + file2.getAbsolutePath());
            x.http().get(requestParams, new Callback.ProgressCallback<File>() {
                @Override
                public void onCancelled(Callback.CancelledException cancelledException) {
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // Only errors stop the service here; a cancelled download leaves it running.
                    PatchService.this.stopSelf();
                }

                @Override
                public void onFinished() {
                }

                @Override
                public void onLoading(long total, long current, boolean isDownloading) {
                }

                @Override
                public void onStarted() {
                }

                @Override
                public void onSuccess(File file) {
                    // The broadcast is queued before installing and still fires after the stopSelf
                    // below, because the Runnable sits on the handler's queue.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent();
                            intent.setAction("PatchResult");
                            PatchService.this.sendBroadcast(intent);
                        }
                    }, 5000);
                    String patchPath = file.getAbsolutePath();
                    File file2 = new File(patchPath);
                    StringBuilder sb3 = new StringBuilder();
                    sb3.append("patchPath: ");
                    sb3.append(patchPath);
                    Logger2.log("tinker测试", sb3.toString());
                    // The patch goes to Tinker only if the file is on disk; the service stops
                    // either way.
                    if (file2.exists()) {
                        StringBuilder sb4 = new StringBuilder();
                        sb4.append("TinkerInstaller onReceiveUpgradePatch ");
                        sb4.append(patchPath);
                        Logger2.log("tinker测试", sb4.toString());
                        TinkerInstaller.onReceiveUpgradePatch(PatchService.this.getApplicationContext(), patchPath);
                    }
                    PatchService.this.stopSelf();
                }

                @Override
                public void onWaiting() {
                }
            });
        }
        return super.onStartCommand(intent, flags, startId);
    }
}
