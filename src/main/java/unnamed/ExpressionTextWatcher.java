/*
 * Turns bracketed names typed into an EditText into image spans. After each change it drops the
 * emoji spans from the change start to the end of the text and rescans that range for bracketed
 * names. It then puts an image span over every name that EmojiConfig maps to a resource. The span
 * size is read once from KeyboardUtil and reused.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.TextUtils;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 将输入框中的 [表情] 文本替换为表情图片
 */
public class ExpressionTextWatcher extends EmojiTextWatcherBase {
    /**
     * Matches '[' and ']' around one or more ASCII letters, digits or CJK ideographs in U+4E00 to
     * U+9FA5, such as "[abc]".
     */
    public static final Pattern EMOJI_PATTERN = Pattern.compile("\\[[a-zA-Z0-9\\u4e00-\\u9fa5]+\\]");
    public int emojiSize = -1;

    public static Matcher matchEmoji(CharSequence textString) {
        return EMOJI_PATTERN.matcher(textString);
    }

    public static void insertEmojiSpan(Context context, Spannable spannable, String resourceName, int emojiSize, int start, int end) {
        Drawable drawable = getEmojiDrawable(context, resourceName);
        if (drawable != null) {
            int width = emojiSize;
            int height = emojiSize;

            // A size of -1 means none was given, so the drawable's own width and height are used.
            if (emojiSize == -1) {
                width = drawable.getIntrinsicWidth();
                height = drawable.getIntrinsicHeight();
            }
            drawable.setBounds(0, 0, width, height);
            EmojiImageSpan span = new EmojiImageSpan(drawable);
            spannable.setSpan(span, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
    }

    public final void removeEmojiSpans(Spannable text, int start, int end) {
        if (start == end) {
            return;
        }
        EmojiSpan[] spans = text.getSpans(start, end, EmojiSpan.class);
        for (int i = 0; i < spans.length; i++) {
            text.removeSpan(spans[i]);
        }
    }

    @Override
    public void onTextChanged(EditText editText, CharSequence sequence, int start, int before, int count) {
        if (emojiSize == -1) {
            emojiSize = KeyboardUtil.getEmojiSize(editText);
        }

        removeEmojiSpans(editText.getText(), start, sequence.toString().length());

        Matcher matcher = matchEmoji(sequence.toString().substring(start, sequence.toString().length()));
        if (matcher != null) {
            while (matcher.find()) {
                String name = matcher.group();
                String rawId = EmojiConfig.EMOJI_RESOURCES.get(name);
                // Names with no resource stay as plain text.
                if (!TextUtils.isEmpty(rawId)) {
                    // Matcher offsets are relative to the substring, so start is added back; for
                    // example, start 3 and a match at 0..5 give a span over 3..8.
                    int s = start + matcher.start();
                    int e = start + matcher.end();
                    insertEmojiSpan(editText.getContext(), editText.getText(), rawId, emojiSize, s, e);
                }
            }
        }
    }
}
