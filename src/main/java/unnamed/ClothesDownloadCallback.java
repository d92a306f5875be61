/*
 * Handles the result of one clothes zip download started by ClothesDownloader. On success it
 * unzips the saved file into a folder named after the clothes and passes control to
 * ClothesUnzipCallback, which reads this object's public fields. On error it logs the URL, may
 * show a toast, and ends the downloader's current progress listener.
 */
package unnamed;

import android.content.Context;

import com.ralrelio.xiaodupi.model.mine.Clothes;
import com.ralrelio.zztcp.ZLog;

import java.io.File;
import java.net.ProtocolException;
import java.net.UnknownHostException;

import org.xutils.common.Callback;
import org.xutils.ex.FileLockedException;

public class ClothesDownloadCallback implements Callback.CommonCallback<File> {
    public final ClothesDownloader downloader;
    public final String url;
    public final Context context;
    public final File file;
    public final String name;
    public final Clothes clothes;
    public final ClothesDownloader.ClothesReadyListener readyListener;

    public ClothesDownloadCallback(ClothesDownloader downloader, String url, Context context, File file, String name, Clothes clothes, ClothesDownloader.ClothesReadyListener readyListener) {
        this.downloader = downloader;
        this.url = url;
        this.context = context;
        this.file = file;
        this.name = name;
        this.clothes = clothes;
        this.readyListener = readyListener;
    }

    @Override
    public void onSuccess(File data) {
        // Extracts into clothesDir/name, the same folder path that ClothesDownloader checked
        // before it started the download, with an empty third argument.
        ZipUtils.unzip(file, downloader.clothesDir + "/" + name, "", new ClothesUnzipCallback(this));
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        ZLog.logE("ClothUtils", "download cloth failed zipurl: " + url);
        // An unknown host is reported with the network error string, and every other failure with
        // the server error string.
        String errorStr = (ex instanceof UnknownHostException) ? context.getApplicationContext().getResources().getString(R.string.base_error_network) : context.getResources().getString(R.string.base_error_server);

        // FileLockedException and ProtocolException are not shown as a toast, but they still reach
        // the onFinish call below.
        if (!(ex instanceof FileLockedException || ex instanceof ProtocolException)) {
            ToastHelper.INSTANCE.show(context, errorStr);
        }

        if (downloader.getListener() != null) {
            downloader.getListener().onFinish();
        }
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {

    }

    @Override
    public void onFinished() {

    }
}
