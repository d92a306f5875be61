package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

/**
 * Checks, copies and deletes the app's files, and measures its cache.
 */
public final class PathValidator {

    private PathValidator() {
    }

    /** Whether the path (a plain path or a file URI) names a file that exists. */
    public static boolean isValid(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        String filePath = Uri.parse(path).getPath();
        return filePath != null && new File(filePath).isFile();
    }

    /** Copies source over target. */
    public static void copy(File source, File target) throws IOException {
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        }
    }

    public static void copyFile(File source, File target) throws IOException {
        copy(source, target);
    }

    /** Deletes the file, or the folder with all it holds. */
    public static void deleteFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }

    public static void deleteDir(File dir) {
        deleteFile(dir);
    }

    /** The size of the app's cache folders, in MB with one decimal when not whole ("0MB", "12.5MB"). */
    public static String calcCacheSize(Context context) {
        long bytes = sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir());
        double mb = bytes / (1024.0 * 1024.0);
        if (mb == Math.floor(mb)) {
            return (long) mb + "MB";
        }
        return String.format(Locale.US, "%.1fMB", mb);
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += sizeOf(child);
        }
        return size;
    }
}
