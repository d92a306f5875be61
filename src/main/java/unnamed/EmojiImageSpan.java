package unnamed;

import android.graphics.drawable.Drawable;

/**
 * The emoji span that the emoji watcher and rich text put over a "[name]" that has a drawable.
 */
public class EmojiImageSpan extends EmojiSpan {
    public EmojiImageSpan(Drawable drawable) {
        super(drawable);
    }
}
