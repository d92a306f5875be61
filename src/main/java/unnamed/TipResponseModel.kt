package unnamed

/**
 * The answer of chsPhoto/tipPhoto: the gold that the tip cost.
 */
data class TipResponseModel(
    @JsonField("gold") val gold: Int
)
