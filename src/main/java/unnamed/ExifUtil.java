package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * The EXIF rotation of photo files, turning bitmaps upright, and scaling images down for upload.
 */
public final class ExifUtil {

    private ExifUtil() {
    }

    /** The clockwise degrees (0, 90, 180 or 270) that the file's orientation tag asks for. */
    public static int getRotateDegree(String path) {
        try {
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    public static int getRotation(String path) {
        return getRotateDegree(path);
    }

    /** A copy turned clockwise by degrees. */
    public static Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static Bitmap rotate(Bitmap bitmap, int degrees) {
        return rotateBitmap(bitmap, degrees);
    }

    /** The largest power of two not above ratio, at least 1. */
    public static int calculateInSampleSize(float ratio) {
        int sampleSize = 1;
        while (sampleSize * 2 <= ratio) {
            sampleSize *= 2;
        }
        return sampleSize;
    }

    /** Copies the orientation tag of one file onto another. */
    public static void copyExif(String sourcePath, String targetPath) {
        try {
            String orientation = new ExifInterface(sourcePath).getAttribute(ExifInterface.TAG_ORIENTATION);
            if (orientation != null) {
                ExifInterface target = new ExifInterface(targetPath);
                target.setAttribute(ExifInterface.TAG_ORIENTATION, orientation);
                target.saveAttributes();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The bitmap scaled by scale and written as PNG into the app's cache folder; the file's path,
     * or null when it could not be written.
     */
    public static String compress(Context context, Bitmap bitmap, float scale) {
        int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
        try {
            File file = File.createTempFile("compress", ".png", StoragePaths.getCacheRoot(context));
            try (OutputStream out = new FileOutputStream(file)) {
                return scaled.compress(Bitmap.CompressFormat.PNG, 100, out) ? file.getPath() : null;
            }
        } catch (IOException e) {
            return null;
        }
    }
}
