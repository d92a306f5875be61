package unnamed;

import java.io.File;
import java.util.Locale;

/** Sizes of image files as text. */
public final class ImageFileUtils {
    private ImageFileUtils() {
    }

    /** A byte count as "512B", "1.5KB", "2.3MB" or "1.1GB"; withSpace puts a space before the unit. */
    public static String formatSize(long bytes, boolean withSpace) {
        String space = withSpace ? " " : "";
        if (bytes < 1024) {
            return bytes + space + "B";
        }
        String[] units = {"KB", "MB", "GB"};
        double size = bytes;
        int unit = -1;
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return String.format(Locale.ROOT, "%.1f", size) + space + units[unit];
    }

    /**
     * The size of the file at path in the unit given: 1 bytes, 2 KB, 3 MB, 4 GB; 0 when it is absent.
     */
    public static double getFileSize(String path, int unit) {
        long bytes = path == null ? 0 : new File(path).length();
        switch (unit) {
            case 2:
                return bytes / 1024.0;
            case 3:
                return bytes / (1024.0 * 1024);
            case 4:
                return bytes / (1024.0 * 1024 * 1024);
            default:
                return bytes;
        }
    }
}
