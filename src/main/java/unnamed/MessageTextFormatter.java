package unnamed;

/**
 * Text of a message as one line: line breaks become spaces (the conversation preview and the
 * text of a message that broke the rules). Null stays null.
 */
public final class MessageTextFormatter {

    private MessageTextFormatter() {
    }

    public static String format(String content) {
        if (content == null) {
            return null;
        }
        return content.replaceAll("[\\r\\n]+", " ");
    }
}
