package unnamed;

import android.widget.ImageView;

/**
 * A request as some callers name it: options, then into().
 */
public interface ImageRequestBuilder {
    ImageRequestBuilder listener(LoadListener listener);

    ImageRequestBuilder override(int width, int height);

    ImageRequestBuilder placeholder(int resId);

    void into(ImageView view);
}
