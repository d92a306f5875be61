package unnamed

/**
 * An @name in a comment: "@" + nickname + SUFFIX, the space that ends the name.
 */
object MentionText {
    const val SUFFIX = " "
}
