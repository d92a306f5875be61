package unnamed;

/**
 * A small emoji that text names as "[name]" (see EmojiConfig).
 */
public class Emoji {
    private final String text;

    public Emoji(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
