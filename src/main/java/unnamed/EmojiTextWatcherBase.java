package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

/**
 * A plug-in of EmoticonsEditText: told of every text change, it may set spans on the text.
 */
public abstract class EmojiTextWatcherBase {

    /**
     * Looks up a drawable by its resource name; null when the app has none of that name.
     */
    public static Drawable getEmojiDrawable(Context context, String resourceName) {
        int id = context.getResources().getIdentifier(resourceName, "drawable", context.getPackageName());
        return id == 0 ? null : ContextCompat.getDrawable(context, id);
    }

    public abstract void onTextChanged(EditText editText, CharSequence sequence, int start, int before, int count);
}
