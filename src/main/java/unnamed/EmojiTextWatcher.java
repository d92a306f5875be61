package unnamed;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.widget.EditText;

/**
 * A plug-in of EmoticonsEditText that draws an emoji typed from the soft keyboard (a character
 * beyond the Basic Multilingual Plane) with the app's own picture of it, the drawable
 * "emoji_0x" + its code point in hex, where the app ships one. Switched off, it leaves the text as
 * it is (the chat keyboard does so while it inserts a text emoticon).
 */
public class EmojiTextWatcher extends EmojiTextWatcherBase {
    public boolean active = true;

    public void setActive(boolean active) {
        this.active = active;
    }

    @Override
    public void onTextChanged(EditText editText, CharSequence sequence, int start, int before, int count) {
        if (!active || count <= 0) {
            return;
        }
        Spannable text = editText.getText();
        int end = Math.min(start + count, text.length());
        for (int i = start; i < end; ) {
            int codePoint = Character.codePointAt(text, i);
            int next = i + Character.charCount(codePoint);
            if (Character.isSupplementaryCodePoint(codePoint)) {
                Drawable drawable = getEmojiDrawable(editText.getContext(), "emoji_0x" + Integer.toHexString(codePoint));
                if (drawable != null) {
                    int size = KeyboardUtil.getEmojiSize(editText);
                    drawable.setBounds(0, 0, size, size);
                    text.setSpan(new EmojiSpan(drawable), i, next, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            i = next;
        }
    }
}
