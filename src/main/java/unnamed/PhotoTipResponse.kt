package unnamed

/** The answer to praising a post: the gold that was given. */
data class PhotoTipResponse(@JsonField("gold") val gold: Int = 0)
