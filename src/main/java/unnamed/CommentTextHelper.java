package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shows comment and chat text: each "[name]" emoticon as its image and, unless the text is
 * plain, each "#topic#" and "@nickname" as a span that tells the listeners when tapped or held.
 */
public final class CommentTextHelper {
    /** "#topic#" within one line, or "@nickname" up to a blank, colon or the next mark. */
    private static final Pattern SPAN_PATTERN = Pattern.compile("#[^#\\n]+#|@[^\\s@#:：]+");

    private CommentTextHelper() {
    }

    public interface SpanClickListener {
        /** span is the tapped text; a topic opens its page and a nickname its user by default. */
        default void onSpanClick(String span) {
            if (span.startsWith("#")) {
                openTopicActivity(span.substring(1, span.length() - 1));
            } else {
                openUserByNickname(span.substring(1));
            }
        }

        default void openTopicActivity(String topic) {
        }

        default void openUserByNickname(String nickname) {
        }
    }

    public interface SpanLongClickListener {
        default void onSpanLongClick(String span) {
        }
    }

    /**
     * prefix goes before the text; emoticons are drawn at emojiScale times the text size;
     * selectable lets the text be selected; plain leaves topics and nicknames as text.
     */
    public static void setRichText(Context context, TextView textView, CharSequence text, float emojiScale, String prefix,
                                   boolean selectable, boolean plain, SpanClickListener clickListener,
                                   SpanLongClickListener longClickListener) {
        SpannableStringBuilder builder = new SpannableStringBuilder(prefix == null ? "" : prefix);
        builder.append(text == null ? "" : text);
        int emojiSize = (int) (textView.getTextSize() * emojiScale);
        Matcher emoji = ExpressionTextWatcher.matchEmoji(builder.toString());
        while (emoji.find()) {
            String rawId = EmojiConfig.EMOJI_RESOURCES.get(emoji.group());
            if (!TextUtils.isEmpty(rawId)) {
                ExpressionTextWatcher.insertEmojiSpan(context, builder, rawId, emojiSize, emoji.start(), emoji.end());
            }
        }
        boolean hasSpans = false;
        if (!plain) {
            Matcher span = SPAN_PATTERN.matcher(builder.toString());
            while (span.find()) {
                builder.setSpan(new TextSpan(span.group(), clickListener), span.start(), span.end(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                hasSpans = true;
            }
        }
        if (hasSpans) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            if (longClickListener != null) {
                bindLongClick(textView, longClickListener);
            }
        }
        textView.setTextIsSelectable(selectable);
        textView.setText(builder);
    }

    public static void setContentText(Context context, TextView textView, CharSequence text,
                                      SpanClickListener clickListener, SpanLongClickListener longClickListener) {
        setRichText(context, textView, text, 1.0f, "", false, false, clickListener, longClickListener);
    }

    public static void setContentText(Context context, TextView textView, CharSequence text) {
        setContentText(context, textView, text, null, null);
    }

    public static void setCommentText(Context context, TextView textView, CharSequence text, boolean selectable,
                                      SpanClickListener clickListener, SpanLongClickListener longClickListener) {
        setRichText(context, textView, text, 1.0f, "", selectable, false, clickListener, longClickListener);
    }

    /** Emoticons only: topics and nicknames stay plain text. */
    public static void setEmoticonText(Context context, TextView textView, CharSequence text,
                                       SpanClickListener clickListener, SpanLongClickListener longClickListener) {
        setRichText(context, textView, text, 1.0f, "", false, true, clickListener, longClickListener);
    }

    /** A one-line preview, such as a conversation's last message: emoticons only. */
    public static void showText(Context context, TextView textView, String text) {
        setEmoticonText(context, textView, text, null, null);
    }

    /** A long press on a span is told to the listener; the press point comes from the last touch. */
    @SuppressLint("ClickableViewAccessibility")
    private static void bindLongClick(final TextView textView, final SpanLongClickListener listener) {
        final float[] touch = new float[2];
        textView.setOnTouchListener((v, event) -> {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                touch[0] = event.getX();
                touch[1] = event.getY();
            }
            return false;
        });
        textView.setOnLongClickListener(v -> {
            if (textView.getLayout() == null || !(textView.getText() instanceof Spanned)) {
                return false;
            }
            int line = textView.getLayout().getLineForVertical((int) touch[1] - textView.getTotalPaddingTop() + textView.getScrollY());
            int offset = textView.getLayout().getOffsetForHorizontal(line, touch[0] - textView.getTotalPaddingLeft() + textView.getScrollX());
            TextSpan[] spans = ((Spanned) textView.getText()).getSpans(offset, offset, TextSpan.class);
            if (spans.length == 0) {
                return false;
            }
            listener.onSpanLongClick(spans[0].text);
            return true;
        });
    }

    private static final class TextSpan extends ClickableSpan {
        final String text;
        final SpanClickListener listener;

        TextSpan(String text, SpanClickListener listener) {
            this.text = text;
            this.listener = listener;
        }

        @Override
        public void onClick(View widget) {
            if (listener != null) {
                listener.onSpanClick(text);
            }
        }

        @Override
        public void updateDrawState(TextPaint paint) {
            paint.setColor(paint.linkColor);
            paint.setUnderlineText(false);
        }
    }
}
