package unnamed

/**
 * Image addresses: an address may carry size hints in its query (width, height); the original
 * image is the address without them.
 */
object ImageUrlUtils {

    @JvmStatic
    fun getOriginalUrl(url: String): String = url.substringBefore('?')

    @JvmStatic
    fun getThumbUrl(url: String): String = url
}
