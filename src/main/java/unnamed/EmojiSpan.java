package unnamed;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * A span that draws one small emoji in place of its "[name]" text; the emoji watcher removes these
 * before it scans the text again.
 */
public class EmojiSpan extends ImageSpan {
    public EmojiSpan(Drawable drawable) {
        super(drawable);
    }
}
