package unnamed;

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
}
