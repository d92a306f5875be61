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
    public int onStartCommand(final Intent intent, int i, int i2) {
        if (intent == null) {
            return super.onStartCommand(intent, i, i2);
        }
        final String stringExtra = intent.getStringExtra("PatchName");
        if (!TextUtils.isEmpty(stringExtra)) {
            Logger2.log("tinker测试", "patchName: " + stringExtra);
            StringBuilder sb = new StringBuilder();
            sb.append(stringExtra);
            sb.append(".apk");
            final String sb2 = sb.toString();
            final String stringExtra2 = intent.getStringExtra("PatchUrl");
            StringBuilder sb3 = new StringBuilder();
            sb3.append("/data/data/");
            sb3.append(getPackageName());
            sb3.append("/tinkerFix");
            final String sb4 = sb3.toString();
            File file = new File(sb4);
            File file2 = new File(sb4, sb2);
            if (!file.exists()) {
                file.mkdirs();
            }
            RequestParams requestParams = new RequestParams(stringExtra2);
            requestParams.setAutoRename(true);
            requestParams.setSaveFilePath(file2.getAbsolutePath());
            Logger2.log("tinker测试", "fixDir: " + file2.getAbsolutePath());
            x.http().get(requestParams, new Callback.ProgressCallback<File>() {
                @Override
                public void onCancelled(Callback.CancelledException cancelledException) {
                }

                @Override
                public void onError(Throwable th, boolean z) {
                    PatchService.this.stopSelf();
                }

                @Override
                public void onFinished() {
                }

                @Override
                public void onLoading(long j2, long j3, boolean z) {
                }

                @Override
                public void onStarted() {
                }

                @Override
                public void onSuccess(File file) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent();
                            intent.setAction("PatchResult");
                            PatchService.this.sendBroadcast(intent);
                        }
                    }, 5000);
                    String str = sb4;
                    StringBuilder sb = new StringBuilder();
                    sb.append(str);
                    sb.append("/");
                    sb.append(sb2);
                    String sb2 = file.getAbsolutePath();
                    File file2 = new File(sb2);
                    StringBuilder sb3 = new StringBuilder();
                    sb3.append("patchPath: ");
                    sb3.append(sb2);
                    Logger2.log("tinker测试", sb3.toString());
                    if (file2.exists()) {
                        StringBuilder sb4 = new StringBuilder();
                        sb4.append("TinkerInstaller onReceiveUpgradePatch ");
                        sb4.append(sb2);
                        Logger2.log("tinker测试", sb4.toString());
                        TinkerInstaller.onReceiveUpgradePatch(PatchService.this.getApplicationContext(), sb2);
                    }
                    PatchService.this.stopSelf();
                }

                @Override
                public void onWaiting() {
                }
            });
        }
        return super.onStartCommand(intent, i, i2);
    }
}
