/*
 * Builds a group avatar on one background thread. draw loads each member picture synchronously
 * through Glide, paints it into a square grid, and writes the result as a PNG under the cache
 * directory, returning its file uri or null. build runs draw off the main thread and posts the
 * outcome back to the main looper, calling onBuildFailed for null and onBuildSuccess otherwise.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Draws a group's avatar from its members' avatars (up to nine, in a 1x1, 2x2 or 3x3 grid), stores it as a
 * PNG in the cache and hands back its uri, which goes with the group request as avatar_url. A member avatar
 * that can't be loaded leaves its tile grey.
 */
public class GroupAvatarBuilder {
    public static final int SIZE = 300;
    public static final int MAX_AVATARS = 9;
    /**
     * Having a single thread means builds run one after another, in the order they were submitted.
     */
    public static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    /**
     * @param gap pixels between the tiles
     */
    public static void build(Context context, final int gap, final List<String> avatarUrls, final AvatarBuildCallback callback) {
        // The queued task keeps the application context, not the caller's, so it holds no
        // reference to an activity passed in.
        final Context appContext = context.getApplicationContext();
        final Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final String uri = draw(appContext, gap, avatarUrls);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (uri == null) {
                            callback.onBuildFailed();
                        } else {
                            callback.onBuildSuccess(uri);
                        }
                    }
                });
            }
        });
    }

    public static String draw(Context context, int gap, List<String> avatarUrls) {
        // Only the first nine urls are used. An empty list returns null, which build turns into
        // onBuildFailed.
        int count = Math.min(avatarUrls.size(), MAX_AVATARS);
        if (count == 0) {
            return null;
        }
        // One avatar fills a 1x1 grid, two to four use 2x2, and five to nine use 3x3. With gap 6
        // and three columns, each tile is (300 - 6*4) / 3 = 92 pixels.
        int columns = count == 1 ? 1 : count <= 4 ? 2 : 3;
        int tile = (SIZE - gap * (columns + 1)) / columns;
        Bitmap result = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.LTGRAY);
        for (int i = 0; i < count; i++) {
            String url = avatarUrls.get(i);
            if (TextUtils.isEmpty(url)) {
                continue;
            }
            try {
                // get() blocks until Glide finishes, which is why draw runs on EXECUTOR. An empty
                // url or a failed load leaves its tile in the grey background.
                Bitmap avatar = Glide.with(context).asBitmap().load(url).submit(tile, tile).get();
                // Tiles fill row by row. With three columns, index 4 is column 1 of row 1, so both
                // left and top equal gap + tile + gap.
                int left = gap + (i % columns) * (tile + gap);
                int top = gap + (i / columns) * (tile + gap);
                canvas.drawBitmap(avatar, null, new Rect(left, top, left + tile, top + tile), null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        File dir = new File(context.getCacheDir(), "group_avatar");
        // The file is named after the current time in milliseconds, so each build writes a new
        // file beside the earlier ones.
        File file = new File(dir, System.currentTimeMillis() + ".png");
        try {
            dir.mkdirs();
            FileOutputStream out = new FileOutputStream(file);
            try {
                result.compress(Bitmap.CompressFormat.PNG, 100, out);
            } finally {
                out.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Failing to create or write the file returns null, the same result as an empty url
            // list.
            return null;
        }
        return Uri.fromFile(file).toString();
    }

    public interface AvatarBuildCallback {
        void onBuildSuccess(String avatarUrl);

        void onBuildFailed();
    }
}
