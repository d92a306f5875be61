package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

/**
 * Saving bitmaps to files (the app's cache folder, or the gallery folder SAVE_DIR with a toast and
 * a media scan), the gray look of things not owned or not claimed, and the scaling and stitching of
 * picked photos. Several callers name one member differently; those names are kept as one-line
 * forwards.
 */
public final class BitmapUtils {

    /** The gallery folder that saved images go to, ending with a separator. */
    public static final String SAVE_DIR = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath() + "/xiaodupi/";
    public static final String savePath = SAVE_DIR;
    public static final String saveDirectory = SAVE_DIR;

    /** The largest width to height ratio, either way round, that a stitched or sticker photo may have. */
    public static final float maxRatio = 3f;
    public static final float b = maxRatio;

    private BitmapUtils() {
    }

    /** Makes the gallery folder. */
    public static void init() {
        new File(SAVE_DIR).mkdirs();
    }

    /** Into the app's cache folder as JPEG; the path, or null when it could not be written. */
    public static String saveBitmap(Bitmap bitmap, Context context, String fileName) {
        return saveBitmap(bitmap, context, fileName, null, null, false, Bitmap.CompressFormat.JPEG);
    }

    /**
     * Into dir (the gallery: the file is scanned and toast is shown), or into the app's cache folder
     * when dir is null; recycle frees the bitmap afterwards. The path, or null on failure.
     */
    public static String saveBitmap(Bitmap bitmap, Context context, String fileName, String toast, String dir, boolean recycle, Bitmap.CompressFormat format) {
        File folder = dir != null ? new File(dir) : StoragePaths.getCacheRoot(context);
        folder.mkdirs();
        File file = new File(folder, fileName);
        if (!write(bitmap, file, format, 100)) {
            return null;
        }
        if (recycle) {
            bitmap.recycle();
        }
        if (dir != null) {
            scanMedia(file.getPath(), context);
        }
        ToastHelper.INSTANCE.show(context, toast);
        return file.getPath();
    }

    public static String save(Bitmap bitmap, Context context, String fileName, String toast, String dir, boolean recycle) {
        return saveBitmap(bitmap, context, fileName, toast, dir, recycle, Bitmap.CompressFormat.JPEG);
    }

    public static String saveBitmapWithToast(Bitmap bitmap, Context context, String fileName, String toast, String dir) {
        return saveBitmap(bitmap, context, fileName, toast, dir, false, Bitmap.CompressFormat.JPEG);
    }

    /** Into the app's cache folder at this quality, as WebP or PNG by the name's ending, else JPEG. */
    public static String saveBitmap(Bitmap bitmap, String fileName, int quality) {
        File folder = StoragePaths.getCacheRoot(AppContextHolder.context);
        folder.mkdirs();
        File file = new File(folder, fileName);
        String name = fileName.toLowerCase();
        Bitmap.CompressFormat format = name.endsWith(".webp") ? Bitmap.CompressFormat.WEBP
                : name.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        return write(bitmap, file, format, quality) ? file.getPath() : null;
    }

    public static String compressToFile(Bitmap bitmap, String fileName, int quality) {
        return saveBitmap(bitmap, fileName, quality);
    }

    private static boolean write(Bitmap bitmap, File file, Bitmap.CompressFormat format, int quality) {
        if (bitmap == null) {
            return false;
        }
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(format, quality, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Adds the file to the gallery and scans it. */
    public static void insertImage(String path, Context context) {
        try {
            MediaStore.Images.Media.insertImage(context.getContentResolver(), path, new File(path).getName(), null);
        } catch (IOException e) {
            e.printStackTrace();
        }
        scanMedia(path, context);
    }

    /** Tells the media scanner of the file, so the gallery shows it. */
    public static void scanMedia(String path, Context context) {
        MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{path}, null, null);
    }

    public static void notifyGallery(String path, Context context) {
        scanMedia(path, context);
    }

    public static Bitmap toGrayscale(Bitmap bitmap) {
        return toGrayscale(bitmap, false);
    }

    /** A gray copy; recycle frees the colour bitmap. */
    public static Bitmap toGrayscale(Bitmap bitmap, boolean recycle) {
        Bitmap gray = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(gray).drawBitmap(bitmap, 0, 0, paint);
        if (recycle) {
            bitmap.recycle();
        }
        return gray;
    }

    public static Bitmap bitmapToDrawable(Bitmap bitmap) {
        return toGrayscale(bitmap);
    }

    public static Bitmap transform(Bitmap bitmap) {
        return toGrayscale(bitmap);
    }

    /** Scaled down, keeping its ratio, to no wider than the screen and no side above the texture limit. */
    public static Bitmap compress(Bitmap bitmap, Context context) {
        float scale = Math.min(1f, (float) DeviceUtils.getScreenWidth(context) / bitmap.getWidth());
        scale = Math.min(scale, (float) ImageSizeUtils.MAX_TEXTURE_SIZE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        return scale < 1f ? scaled(bitmap, scale) : bitmap;
    }

    /** Scaled, keeping its ratio, to the screen's width. */
    public static Bitmap scaleBitmap(Bitmap bitmap, Context context) {
        return scaled(bitmap, (float) DeviceUtils.getScreenWidth(context) / bitmap.getWidth());
    }

    private static Bitmap scaled(Bitmap bitmap, float scale) {
        int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /** The bitmaps one under another, centred, on the widest one's width. */
    public static Bitmap joinBitmaps(List<Bitmap> bitmaps) {
        int width = 0;
        int height = 0;
        for (Bitmap bitmap : bitmaps) {
            width = Math.max(width, bitmap.getWidth());
            height += bitmap.getHeight();
        }
        Bitmap joint = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(joint);
        int top = 0;
        for (Bitmap bitmap : bitmaps) {
            canvas.drawBitmap(bitmap, (width - bitmap.getWidth()) / 2f, top, null);
            top += bitmap.getHeight();
        }
        return joint;
    }
}
