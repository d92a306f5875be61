package unnamed;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;

import java.lang.ref.WeakReference;

/**
 * One picture of the full-screen photo browser: the urls it can be shown from (original first,
 * then the display size, then the thumbnail), its size, and where it sat on screen so that the
 * browser can open from and close to it.
 */
public class PhotoBrowserItem {
    /** The original picture. */
    public String originUrl;
    /** The display-size picture, loaded when the original is not cached. */
    public String detailUrl;
    public String thumbUrl;
    public int width;
    public int height;
    public long fileSize;
    /** Screen rect of the view the picture was opened from. */
    public Rect visibleRect = new Rect();
    public WeakReference<View> viewRef;
    /** What the source view showed, drawn while the picture loads. */
    public Bitmap bitmap;
    public String messageId;
    public boolean isExpired;
    public boolean disabled;
    public boolean loaded;
    /** An empty page that stands for pictures still to be fetched. */
    public boolean placeholder;
}
