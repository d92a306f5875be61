package unnamed;

/**
 * Marks an "@name" mention in the chat input, so that a tap inside it moves the cursor to its end.
 */
public class MentionSpan {
}
