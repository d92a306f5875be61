package unnamed

/** The length of a text as a nickname counts it: a full-width character 1, an ASCII one 0.5. */
fun CharSequence?.urlLength(): Float = UrlCodec.getTextLength(this)
