package unnamed;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Shows the emoticon icons, whose uris name where the image lies: "drawable://" a drawable (by id
 * or by name), "assets://" a file in the app's assets; any other uri goes through ImageLoader.
 */
public class DrawableImageLoader {
    private static final String DRAWABLE = "drawable://";
    private static final String ASSETS = "assets://";

    private final Context context;

    private DrawableImageLoader(Context context) {
        this.context = context;
    }

    public static DrawableImageLoader with(Context context) {
        return new DrawableImageLoader(context);
    }

    public static DrawableImageLoader get(Context context) {
        return with(context);
    }

    public static DrawableImageLoader getInstance(Context context) {
        return with(context);
    }

    /**
     * @throws IOException when an assets file can't be read
     */
    public void displayImage(String uri, ImageView imageView) throws IOException {
        if (TextUtils.isEmpty(uri)) {
            imageView.setImageDrawable(null);
        } else if (uri.startsWith(DRAWABLE)) {
            String name = uri.substring(DRAWABLE.length());
            int resId = TextUtils.isDigitsOnly(name) ? Integer.parseInt(name)
                    : context.getResources().getIdentifier(name, "drawable", context.getPackageName());
            imageView.setImageResource(resId);
        } else if (uri.startsWith(ASSETS)) {
            try (InputStream in = context.getAssets().open(uri.substring(ASSETS.length()))) {
                imageView.setImageBitmap(BitmapFactory.decodeStream(in));
            }
        } else {
            ImageLoader.with(context).load(uri).into(imageView);
        }
    }

    public void display(String uri, ImageView imageView) throws IOException {
        displayImage(uri, imageView);
    }
}
