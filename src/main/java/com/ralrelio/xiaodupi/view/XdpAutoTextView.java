/*
 * A TextView that, once measured, cuts its text to the longest prefix that fits with a trailing
 * "...", then appends the dots. This happens only when maxLines is 1. measureFittingLength walks
 * the text left to right, adding character widths to the width of "...". Matches of an emoji
 * pattern are handled specially. A match listed by EmojiManager counts as one and a half times the
 * width of one CJK character and is kept or dropped whole. Other matches are measured character by
 * character. Truncation happens in onMeasure, using the width from the previous measure pass.
 */
package com.ralrelio.xiaodupi.view;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.Emoji;
import unnamed.EmojiManager;

/**
 * @Description 自动截取文本长度
 * @FileName: com.ralrelio.xiaodupi.view.XdpAutoTextView.java
 */

public class XdpAutoTextView extends TextView {

    public XdpAutoTextView(Context context) {
        super(context);
    }

    public XdpAutoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XdpAutoTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns the number of leading UTF-16 units that fit. The builder only ever holds a
     * contiguous prefix, so its length equals the cut index.
     */
    public final int measureFittingLength(TextView textView) {
        String text = textView.getText().toString();
        Paint textPaint = textView.getPaint();
        int textWidth = text.length();
        // The available width excludes the padding on both sides.
        float targetWidth = textView.getMeasuredWidth()
                - textView.getPaddingLeft() - textView.getPaddingRight();
        float textRealWidth = textPaint.measureText(text);
        if (textRealWidth <= targetWidth) {
            return textWidth;
        }else {
            StringBuilder stringBuilder = new StringBuilder();
            // Starting from the width of "..." reserves room for the dots appended later.
            float accumulateWidth = textPaint.measureText("...");
            ArrayList<Emoji> emojis = EmojiManager.getEmojiList();
            // Each match is either one character from the listed ranges (two surrogate-pair blocks
            // or a symbol block) or a bracketed run of letters, digits or CJK characters, such as
            // "[smile]".
            String regex = "[\\ud83c\\udc00-\\ud83c\\udfff]|" +
                    "[\\ud83d\\udc00-\\ud83d\\udfff]|" +
                    "[\\u2600-\\u27ff]|" +
                    "\\[[a-zA-Z0-9\\u4e00-\\u9fa5]+\\]";
            Pattern p = Pattern.compile(regex, Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
            Matcher m = p.matcher(textView.getText());
            boolean haveEmoji = false;
            int currentEmojiEnd = 0;
            int lastEmojiEnd = 0;
            while(m.find()) {
                lastEmojiEnd = currentEmojiEnd; // 记录上一次的结尾，方便分析Emoji表情之间的字符
                int currentEmojiStart = m.start();
                currentEmojiEnd = m.end(); // 记录当前Emoji表情结束位置
                haveEmoji = true;
                // 分析前后文本，并把按字截取的文本拼接进StringBuilder，不断累加宽度知道大于目标，就不再追加
                if (lastEmojiEnd < currentEmojiStart) {
                    // 对Emoji中间的字符依次进行宽度累加
                    for (int index = lastEmojiEnd; index < currentEmojiStart; ++index) {
                        // Characters between the previous match and this one are measured one at a
                        // time. The first overflow returns immediately with what fits so far.
                        char textChar = textView.getText().toString().charAt(index);
                        accumulateWidth += textPaint.measureText(String.valueOf((textChar)));
                        if (accumulateWidth <= targetWidth) {
                            stringBuilder.append(textChar);
                        }else {
                            return stringBuilder.toString().length();
                        }
                    }
                }
                String currentEmojiStr = textView.getText().toString()
                        .substring(currentEmojiStart, currentEmojiEnd);
                boolean appendEmoji = false;
                // Each registered emoji with matching text adds a fixed 1.5 character widths,
                // whatever its glyphs measure. For example, a 20 px glyph means 30 px per emoji.
                for (Emoji emoji: emojis) {
                    if (!TextUtils.isEmpty(emoji.getText())
                            && emoji.getText().equals(currentEmojiStr)) {
                        appendEmoji = true;
                        accumulateWidth += (float) (textPaint.measureText("哈") * 1.5);
                        if (accumulateWidth <= targetWidth) {
                            stringBuilder.append(currentEmojiStr);
                        }else {
                            return stringBuilder.toString().length();
                        }
                    }
                }
                // Unregistered matches, such as unknown bracket tags, are measured per character
                // and may be cut partway.
                if (!appendEmoji) {
                    for (int index = currentEmojiStart; index < currentEmojiEnd; ++index) {
                        char textChar = textView.getText().toString().charAt(index);
                        accumulateWidth += textPaint.measureText(String.valueOf((textChar)));
                        if (accumulateWidth <= targetWidth) {
                            stringBuilder.append(textChar);
                        }else {
                            return stringBuilder.toString().length();
                        }
                    }
                }
            }

            // With no matches the whole text is walked character by character. The builder is
            // still empty here, because only the match loop appends.
            if (!haveEmoji) { // 无Emoji表情的情况，直接遍历字符累加宽度计算截取的长度
                for (int index = 0; index < text.length(); ++index) {
                    char textChar = textView.getText().toString().charAt(index);
                    accumulateWidth += textPaint.measureText(String.valueOf((textChar)));
                    if (accumulateWidth <= targetWidth) {
                        stringBuilder.append(textChar);
                    }else {
                        break;
                    }
                }
            } else if (currentEmojiEnd < text.length()) { // 追加最后的字符
                for (int index = currentEmojiEnd; index < text.length(); ++index) {
                    char textChar = textView.getText().toString().charAt(index);
                    accumulateWidth += textPaint.measureText(String.valueOf((textChar)));
                    if (accumulateWidth <= targetWidth) {
                        stringBuilder.append(textChar);
                    }else {
                        break;
                    }
                }
            }
            return stringBuilder.toString().length();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // A zero measured width means this is the first pass, so the text is not cut until a later
        // measure.
        if (getMeasuredWidth() > 0 && getMaxLines() == 1) {
            if (!TextUtils.isEmpty(getText())) {
                int newEndIndex = measureFittingLength(this);  // 计算需要截取的长度
                // Example: "abcdefgh" with room for five characters plus the dots becomes
                // "abcde...".
                if (newEndIndex < this.length()) {
                    setText(getText().subSequence(0, newEndIndex));
                    append("...");
                }
            }
        }
        // The superclass then measures the already shortened text.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
