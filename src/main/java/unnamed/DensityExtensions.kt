package unnamed

/**
 * dp to pixels with the system display metrics (DensityUtil2), as `12.dp` or `dp(12)`.
 */
val Int.dp: Int
    get() = DensityUtil2.dp(this)

fun dp(value: Int): Int = DensityUtil2.dp(value)
