package unnamed;

import android.content.Context;

/** The screen's width and the largest bitmap side that a canvas can draw. */
public final class DisplayUtils {
    /** The texture size that every GPU supports; a bigger bitmap goes through LargeImageView's source. */
    public static final int MAX_TEXTURE_SIZE = 4096;

    private DisplayUtils() {
    }

    public static int maxTextureSize() {
        return MAX_TEXTURE_SIZE;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
