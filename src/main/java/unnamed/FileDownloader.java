/*
 * Static entry point for downloading src to dst: each call builds a fresh FileDownloaderInstance
 * and delegates to it, so no state is kept here. The Callback, Logger, Storage and Unpacker
 * interfaces are also declared in this class.
 */
package unnamed;

import android.content.Context;

import java.io.File;

public class FileDownloader {
  public interface Callback {
    void onSuccess();

    void onError(Throwable throwable);
  }

  public interface Logger {
    void log(String message);
  }

  public interface Storage {
    void writeFile(String path);
    void delete(String path);
    String[] listNames();
    String resolvePath(String name);
    String resolveUrl(String name);
  }

  public interface Unpacker {
    void unpack(Context context, String[] names, String folder, File cacheDir, FileDownloaderInstance downloader);
  }

  public static void download(final Context context, final String src, final String dst) {
    // Overload without a callback; it passes null on.
    download(context, src, dst, null);
  }

  public static void download(final Context context, final String src, final String dst, Callback callback) {

    FileDownloaderInstance fileDownloader = new FileDownloaderInstance();
    fileDownloader.download(context, src, dst, callback);
  }

}
