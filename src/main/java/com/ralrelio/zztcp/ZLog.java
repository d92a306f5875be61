/*
 * Writes each message to logcat and buffers a timestamped copy in memory, appending the buffer to
 * a per-day file under the app's files/zlog directory once it passes 4096 characters or when
 * appenderFlush is called. The other helpers list those files newest first, filter them by
 * modification time and read one back as UTF-8 text. Until AppContextHolder.context is set there
 * is no directory, so lines stay buffered.
 */
package com.ralrelio.zztcp;

import android.util.Log;

import unnamed.AppContextHolder;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The app's log: each line goes to logcat and to a plain text file a day (files/zlog/yyyyMMdd.log),
 * which the log viewer lists and reads.
 */
public class ZLog {

    /**
     * Lines not yet on disk, guarded by the class lock that append and appenderFlush share.
     */
    private static final StringBuilder pending = new StringBuilder();

    public static void logI(String tag, String msg) {
        // String.valueOf turns a null msg into "null" for logcat; the buffered line gets the same
        // through StringBuilder.append.
        Log.i(tag, String.valueOf(msg));
        append("I", tag, msg);
    }

    public static void logD(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
        append("D", tag, msg);
    }

    public static void logE(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
        append("E", tag, msg);
    }

    private static synchronized void append(String level, String tag, String msg) {
        // A line reads like 14:03:07.250 I/ZZTCP: connect failed: followed by the message.
        pending.append(new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(new Date()))
                .append(' ').append(level).append('/').append(tag).append(": ").append(msg).append('\n');
        // Past 4096 characters the flush runs on the logging thread, so that call does file I/O.
        if (pending.length() > 4096) {
            appenderFlush(false);
        }
    }

    /**
     * Writes the buffered lines to today's file.
     */
    public static synchronized void appenderFlush(boolean sync) {
        File dir = logDir();
        if (dir == null || pending.length() == 0) {
            return;
        }
        // Named by the date of the flush, so lines buffered before midnight and flushed after it
        // go to the next day's file.
        String name = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()) + ".log";
        // Opened in append mode, so every flush on one day adds to the same file.
        try (FileWriter writer = new FileWriter(new File(dir, name), true)) {
            writer.write(pending.toString());
            // Cleared only after a successful write; a failed write keeps the lines for the next
            // flush.
            pending.setLength(0);
        } catch (IOException e) {
            Log.e("ZLog", "flush failed", e);
        }
    }

    private static File logDir() {
        if (AppContextHolder.context == null) {
            return null;
        }
        File dir = new File(AppContextHolder.context.getFilesDir(), "zlog");
        // Creates the directory on first use; null when it neither exists nor can be made.
        return dir.isDirectory() || dir.mkdirs() ? dir : null;
    }

    /**
     * The newest log files first, at most count of them.
     */
    public static List<String> getLogPaths(int count) {
        List<String> paths = new ArrayList<>();
        File dir = logDir();
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            // yyyyMMdd names sort by date as plain strings, so descending order puts the newest
            // first.
            Arrays.sort(files, (a, b) -> b.getName().compareTo(a.getName()));
            // A count of 0 or less gives an empty list.
            for (int i = 0; i < files.length && i < count; i++) {
                paths.add(files[i].getAbsolutePath());
            }
        }
        return paths;
    }

    /**
     * The log files written since time (epoch milliseconds).
     */
    public static List<String> getLogPathsByTime(long time) {
        List<String> paths = new ArrayList<>();
        for (String path : getLogPaths(Integer.MAX_VALUE)) {
            // lastModified is the time of the file's last flush, so a day's file counts if it was
            // flushed at or after time.
            if (new File(path).lastModified() >= time) {
                paths.add(path);
            }
        }
        return paths;
    }

    /**
     * The text of a log file.
     */
    public static String decryptLogPath(String path) {
        try {
            return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // A missing or unreadable file gives an empty string.
            return "";
        }
    }
}
