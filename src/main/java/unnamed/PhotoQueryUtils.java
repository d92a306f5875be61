package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.ralrelio.xiaodupi.model.picker.Album;
import com.ralrelio.xiaodupi.model.picker.Photo;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the device's pictures from MediaStore, grouped into albums by folder, and makes the file
 * URIs that the camera and the cropper write to.
 */
public class PhotoQueryUtils {
    public static final String FILE_PROVIDER = "com.shixiaozhi.cheese.fileProvider";
    public static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * Albums in the order their first photo comes, newest first. GIFs are left out unless
     * includeGif is set.
     */
    public static List<Album> queryAlbums(ContentResolver resolver, boolean includeGif) {
        Map<String, Album> albums = new LinkedHashMap<>();
        String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DATE_ADDED, MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.MIME_TYPE, MediaStore.Images.Media.WIDTH, MediaStore.Images.Media.HEIGHT};
        Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return new ArrayList<>();
        }
        try {
            while (cursor.moveToNext()) {
                String mimeType = cursor.getString(4);
                if (!includeGif && "image/gif".equals(mimeType)) {
                    continue;
                }
                String path = cursor.getString(1);
                if (path == null || !new File(path).exists()) {
                    continue;
                }
                Photo photo = new Photo();
                photo.id = cursor.getInt(0);
                // Pictures are handed on as file URIs (the pickers and the compressor parse them).
                photo.path = Uri.fromFile(new File(path)).toString();
                photo.date = new Date(cursor.getLong(2) * 1000L);
                photo.setWidth(cursor.getInt(5));
                photo.setHeight(cursor.getInt(6));
                String bucket = cursor.getString(3);
                if (bucket == null) {
                    bucket = "";
                }
                Album album = albums.get(bucket);
                if (album == null) {
                    album = new Album();
                    album.name = bucket;
                    albums.put(bucket, album);
                }
                album.photos.add(photo);
            }
        } finally {
            cursor.close();
        }
        return new ArrayList<>(albums.values());
    }

    public static List<Album> queryPhotos(ContentResolver resolver, boolean includeGif) {
        return queryAlbums(resolver, includeGif);
    }

    /** The folder of the camera's pictures. */
    private static File cameraDir(Context context) {
        return new File(StoragePaths.getCacheRoot(context), "camera");
    }

    /** A new picture file for the camera, shared through the app's FileProvider. */
    public static Uri createImageUri(Context context) {
        File dir = cameraDir(context);
        dir.mkdirs();
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        return FileProvider.getUriForFile(context, FILE_PROVIDER, file);
    }

    /** The file that a URI from createImageUri names, as a path that the senders read. */
    public static String cameraImagePath(Context context, Uri uri) {
        return new File(cameraDir(context), uri.getLastPathSegment()).getPath();
    }

    /** A new file URI for the cropper's output. */
    public static Uri createTempUri(Context context) {
        File dir = new File(StoragePaths.getCacheRoot(context), "crop");
        dir.mkdirs();
        return Uri.fromFile(new File(dir, "crop_" + System.currentTimeMillis() + ".jpg"));
    }
}
