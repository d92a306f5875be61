package com.ralrelio.xiaodupi.utils.update;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import androidx.core.content.FileProvider;

import com.ralrelio.xiaodupi.model.event.DownloadUpdateUIEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import unnamed.DrawableRes;
import org.greenrobot.eventbus.EventBus;
import unnamed.NotificationHelper;
import unnamed.PrefsUtil;
import unnamed.StorageUtil;
import unnamed.StringRes;

public class UpdateService extends Service {
    public NotificationManager notificationManager;
    public NotificationHelper.Builder builder;
    public File downloadDir;
    public File apkFile;
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            int i = message.what;
            if (i != 0) {
                if (i == 1) {
                    Intent intent = new Intent(UpdateService.this, UpdateService.class);
                    PendingIntent service = PendingIntent.getService(UpdateService.this.getApplicationContext(), 0, intent, 0);
                    NotificationHelper.Builder builder = UpdateService.this.builder;
                    builder.setProgress(1, 0, false);
                    builder.setContentIntent(service);
                    builder.setContentTitle((CharSequence) "下载更新失败");
                    builder.setTicker((CharSequence) "下载更新失败");
                    builder.setContentText((CharSequence) "点击重新下载");
                    UpdateService.this.notificationManager.notify(0, UpdateService.this.builder.build());
                }
            } else {
                Intent intent2 = new Intent("android.intent.action.VIEW");
                intent2.addFlags(268435456);
                Uri uri = null;
                if (Build.VERSION.SDK_INT >= 24) {
                    intent2.addFlags(1);
                    UpdateService updateService = UpdateService.this;
                    uri = FileProvider.getUriForFile(updateService, "com.shixiaozhi.cheese.fileProvider", updateService.apkFile);
                } else {
                    uri = Uri.fromFile(UpdateService.this.apkFile);
                }
                intent2.setDataAndType(uri, "application/vnd.android.package-archive");
                PendingIntent activity = PendingIntent.getActivity(UpdateService.this.getApplicationContext(), 0, intent2, 0);
                NotificationHelper.Builder builder = UpdateService.this.builder;
                builder.setProgress(1, 1, false);
                builder.setContentIntent(activity);
                builder.setContentTitle((CharSequence) "下载更新完成");
                builder.setTicker((CharSequence) "下载更新完成");
                builder.setContentText((CharSequence) "点击安装");
                UpdateService.this.notificationManager.notify(0, UpdateService.this.builder.build());
                UpdateService.this.startActivity(intent2);
            }
            UpdateService.this.stopSelf();
        }
    };

    public class DownloadTask implements Runnable {
        public DownloadTask() {
        }

        @Override
        public void run() {
            Message obtainMessage = UpdateService.this.handler.obtainMessage();
            try {
                if (!UpdateService.this.downloadDir.exists()) {
                    UpdateService.this.downloadDir.mkdirs();
                }
                if (!UpdateService.this.apkFile.exists()) {
                    UpdateService.this.apkFile.createNewFile();
                }
                if (UpdateService.this.downloadFile(PrefsUtil.getString(UpdateService.this.getApplicationContext(), "PreferenceDownloadUrl", ""), UpdateService.this.apkFile) > 0) {
                    EventBus.getDefault().post(new DownloadUpdateUIEvent(101));
                    obtainMessage.what = 0;
                    UpdateService.this.handler.sendMessage(obtainMessage);
                } else {
                    obtainMessage.what = 1;
                    UpdateService.this.handler.sendMessage(obtainMessage);
                }
            } catch (Exception e) {
                e.printStackTrace();
                obtainMessage.what = 1;
                UpdateService.this.handler.sendMessage(obtainMessage);
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.notificationManager = (NotificationManager) getSystemService("notification");
    }

    @Override
    public int onStartCommand(Intent intent, int i, int i2) {
        this.downloadDir = StorageUtil.getDownloadDir(this);
        this.apkFile = new File(this.downloadDir.getPath(), "chs.apk");
        PendingIntent activity = PendingIntent.getActivity(getApplicationContext(), 0, new Intent(), 0);
        StringBuilder sb = new StringBuilder();
        sb.append("正在更新 ");
        sb.append(getResources().getString(StringRes.app_name));
        String sb2 = sb.toString();
        this.builder = new NotificationHelper.Builder(getApplicationContext(), "default");
        this.builder.setSmallIcon(DrawableRes.icon);
        this.builder.setAutoCancel(true);
        this.builder.setContentIntent(activity);
        this.builder.setContentTitle((CharSequence) sb2);
        this.builder.setChannelId("default");
        this.builder.setTicker((CharSequence) sb2);
        this.builder.setProgress(0, 0, false);
        this.builder.setContentText((CharSequence) "已完成0%");
        Notification notification = this.builder.build();
        notification.flags = 32;
        this.notificationManager.notify(0, notification);
        new Thread(new DownloadTask()).start();
        return super.onStartCommand(intent, i, i2);
    }

    public long downloadFile(String str, File file) throws Exception {
        HttpURLConnection httpURLConnection = null;
        long j = 0;
        int i = 0;
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            httpURLConnection = (HttpURLConnection) new URL(str).openConnection();
            httpURLConnection.setRequestProperty("User-Agent", "PacificHttpClient");
            httpURLConnection.setConnectTimeout(10000);
            httpURLConnection.setReadTimeout(20000);
            int contentLength = httpURLConnection.getContentLength();
            if (httpURLConnection.getResponseCode() == 404) {
                throw new Exception("fail!");
            }
            inputStream = httpURLConnection.getInputStream();
            fileOutputStream = new FileOutputStream(file, false);
            byte[] bArr = new byte[4096];
            while (true) {
                int read = inputStream.read(bArr);
                if (read <= 0) {
                    break;
                }
                fileOutputStream.write(bArr, 0, read);
                j += (long) read;
                int i2 = (int) ((100 * j) / ((long) contentLength));
                // Report progress in steps of five percent
                if (contentLength > 0 && (i == 0 || i2 - 5 > i)) {
                    i += 5;
                    EventBus.getDefault().post(new DownloadUpdateUIEvent((int) ((j * 100) / ((long) contentLength))));
                    this.builder.setContentText((CharSequence) ("已完成" + ((j * 100) / ((long) contentLength)) + "%"));
                    this.builder.setProgress(contentLength, (int) j, false);
                    this.notificationManager.notify(0, this.builder.build());
                }
            }
        } catch (Throwable th) {
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
            if (inputStream != null) {
                inputStream.close();
            }
            if (fileOutputStream != null) {
                fileOutputStream.close();
            }
            throw th;
        }
        if (httpURLConnection != null) {
            httpURLConnection.disconnect();
        }
        if (inputStream != null) {
            inputStream.close();
        }
        fileOutputStream.close();
        return j;
    }
}
