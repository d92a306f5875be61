package com.ralrelio.xiaodupi.model.photo;

/**
 * One quick-reply emoji in the chat's express row: its picture, name, file name and the GIF that
 * plays while it is pressed.
 */
public class ExpressEmoji {
    private final int emojiImage;
    private final String emojiName;
    private final String emojiFileName;
    private final String emojiGif;

    public ExpressEmoji(int emojiImage, String emojiName, String emojiFileName, String emojiGif) {
        this.emojiImage = emojiImage;
        this.emojiName = emojiName;
        this.emojiFileName = emojiFileName;
        this.emojiGif = emojiGif;
    }

    public int getEmojiImage() {
        return emojiImage;
    }

    public String getEmojiName() {
        return emojiName;
    }

    public String getEmojiFileName() {
        return emojiFileName;
    }

    public String getEmojiGif() {
        return emojiGif;
    }
}
