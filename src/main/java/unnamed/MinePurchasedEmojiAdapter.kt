package unnamed

/**
 * The grid of the packs that the user bought (see EmojiAdapter); their buttons add them to the
 * user's set.
 */
class MinePurchasedEmojiAdapter : EmojiAdapter(2)
