package unnamed

/** This many dp in pixels on the screen's density. */
val Int.dpToPx: Int
    get() = DensityUtil2.dpToPx(this)

/** This many dp in pixels on the screen's density. */
fun Float.dpToPx(): Int = DensityUtil2.dpToPx(this)
