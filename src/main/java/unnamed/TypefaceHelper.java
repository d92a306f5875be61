/*
 * Applies a typeface to a text view; a null view is skipped, so callers need no null check.
 */
package unnamed;

import android.graphics.Typeface;
import android.widget.TextView;

/** Sets a text view's typeface. */
public final class TypefaceHelper {
    private TypefaceHelper() {
    }

    public static void setTypeface(TextView textView, Typeface typeface) {
        if (textView != null) {
            textView.setTypeface(typeface);
        }
    }
}
