package unnamed;

/**
 * A text emoticon: the text that a tap inserts.
 */
public class EmoticonItem {
    public String content;
}
