/*
 * Service that downloads an update APK from a URL stored in preferences, shows progress in a
 * notification, and on success starts installation. onStartCommand sets up the target file and the
 * notification, then runs DownloadTask on a new thread. That task calls downloadFile, which
 * streams the body to disk while posting progress, then sends message 0 for success or 1 for
 * failure to the handler. The handler rewrites notification 0 for the outcome and stops the
 * service. builder, apkFile and downloadDir must be set by onStartCommand before the task or
 * handler use them.
 */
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
    /**
     * Created during field initialization, so it binds to the looper of the main thread that
     * constructs the service, and outcome handling runs there rather than on the download thread.
     * A message code other than 0 or 1 only stops the service.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            int i = message.what;
            if (i != 0) {
                if (i == 1) {
                    // On failure, tapping the notification restarts this service, which re-runs
                    // onStartCommand and downloads again.
                    Intent intent = new Intent(UpdateService.this, UpdateService.class);
                    PendingIntent service = PendingIntent.getService(UpdateService.this.getApplicationContext(), 0, intent, 0);
                    NotificationHelper.Builder builder = UpdateService.this.builder;
                    builder.setProgress(1, 0, false);
                    builder.setContentIntent(service);
                    builder.setContentTitle("下载更新失败");
                    builder.setTicker("下载更新失败");
                    builder.setContentText("点击重新下载");
                    UpdateService.this.notificationManager.notify(0, UpdateService.this.builder.build());
                }
            } else {
                Intent installIntent = new Intent("android.intent.action.VIEW");
                installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Uri uri = null;
                // From Android N a plain file URI cannot be handed to another app, so the APK is
                // exposed through a FileProvider with read permission granted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    UpdateService updateService = UpdateService.this;
                    uri = FileProvider.getUriForFile(updateService, "com.shixiaozhi.cheese.fileProvider", updateService.apkFile);
                } else {
                    uri = Uri.fromFile(UpdateService.this.apkFile);
                }
                installIntent.setDataAndType(uri, "application/vnd.android.package-archive");
                PendingIntent activity = PendingIntent.getActivity(UpdateService.this.getApplicationContext(), 0, installIntent, 0);
                NotificationHelper.Builder builder = UpdateService.this.builder;
                builder.setProgress(1, 1, false);
                builder.setContentIntent(activity);
                builder.setContentTitle("下载更新完成");
                builder.setTicker("下载更新完成");
                builder.setContentText("点击安装");
                UpdateService.this.notificationManager.notify(0, UpdateService.this.builder.build());
                // Installation is also started right away; the notification keeps the same intent
                // for a later tap.
                UpdateService.this.startActivity(installIntent);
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
                // Any positive byte count counts as success; zero bytes or an exception both lead
                // to message 1.
                if (UpdateService.this.downloadFile(PrefsUtil.getString(UpdateService.this.getApplicationContext(), "PreferenceDownloadUrl", ""), UpdateService.this.apkFile) > 0) {
                    // The value 101 is posted once, after the download completes, separate from
                    // the per-chunk percentages posted during it.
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
    public int onStartCommand(Intent intent, int flags, int startId) {
        this.downloadDir = StorageUtil.getDownloadDir(this);
        // The same file name is reused on every start, and downloadFile opens it without append,
        // so a new download overwrites the previous APK.
        this.apkFile = new File(this.downloadDir.getPath(), "chs.apk");
        PendingIntent activity = PendingIntent.getActivity(getApplicationContext(), 0, new Intent(), 0);
        StringBuilder sb = new StringBuilder();
        sb.append("正在更新 ");
        sb.append(getResources().getString(StringRes.app_name));
        String title = sb.toString();
        this.builder = new NotificationHelper.Builder(getApplicationContext(), "default");
        this.builder.setSmallIcon(DrawableRes.icon);
        this.builder.setAutoCancel(true);
        this.builder.setContentIntent(activity);
        this.builder.setContentTitle(title);
        this.builder.setChannelId("default");
        this.builder.setTicker(title);
        this.builder.setProgress(0, 0, false);
        this.builder.setContentText("已完成0%");
        Notification notification = this.builder.build();
        // FLAG_NO_CLEAR keeps the user from dismissing the notification while the download runs.
        notification.flags = Notification.FLAG_NO_CLEAR;
        this.notificationManager.notify(0, notification);
        // The network work runs on a new thread; results come back through handler.
        new Thread(new DownloadTask()).start();
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Streams url into file in chunks of up to 4096 bytes and returns the number of bytes written.
     * Progress events and notification updates are posted from the calling thread. The connection
     * and streams are closed on both normal and exceptional exits, and any failure is rethrown.
     */
    public long downloadFile(String url, File file) throws Exception {
        HttpURLConnection httpURLConnection = null;
        long downloaded = 0;
        int reportedPercent = 0;
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            httpURLConnection = (HttpURLConnection) new URL(url).openConnection();
            httpURLConnection.setRequestProperty("User-Agent", "PacificHttpClient");
            httpURLConnection.setConnectTimeout(10000);
            httpURLConnection.setReadTimeout(20000);
            int contentLength = httpURLConnection.getContentLength();
            // Only 404 is turned into an exception here; other responses go on to reading the
            // body.
            if (httpURLConnection.getResponseCode() == 404) {
                throw new Exception("fail!");
            }
            inputStream = httpURLConnection.getInputStream();
            fileOutputStream = new FileOutputStream(file, false);
            byte[] buffer = new byte[4096];
            while (true) {
                int read = inputStream.read(buffer);
                if (read <= 0) {
                    break;
                }
                fileOutputStream.write(buffer, 0, read);
                downloaded += read;
                // If every read fills the buffer for a 100000-byte body, the first chunk gives 4%
                // and is reported because reportedPercent is still 0, which moves the counter to
                // 5. The next report needs more than 10%, so it comes at 12% (12288 bytes) and
                // moves the counter to 10.
                int percent = (int) ((100 * downloaded) / contentLength);
                // Report progress in steps of five percent
                if (contentLength > 0 && (reportedPercent == 0 || percent - 5 > reportedPercent)) {
                    reportedPercent += 5;
                    EventBus.getDefault().post(new DownloadUpdateUIEvent((int) ((downloaded * 100) / contentLength)));
                    this.builder.setContentText("已完成" + ((downloaded * 100) / contentLength) + "%");
                    // The bar's maximum is the content length in bytes and its value the bytes so
                    // far, while the text shows the rounded-down percentage.
                    this.builder.setProgress(contentLength, (int) downloaded, false);
                    this.notificationManager.notify(0, this.builder.build());
                }
            }
        } catch (Throwable th) {
            // This releases resources on the failure path; the lines after the try do the same for
            // a normal finish.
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
        return downloaded;
    }
}
