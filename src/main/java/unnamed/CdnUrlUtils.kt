package unnamed

/**
 * CDN image addresses. The user page shows the WebP copy of a background on pads, whose
 * backgrounds are the largest images it loads.
 */
object CdnUrlUtils {

    /**
     * The WebP copy of an image: the file's extension is replaced by .webp, and a query string
     * is kept. A null or already-WebP address is returned as it is; one with no extension gets
     * .webp added.
     */
    @JvmStatic
    fun toWebp(url: String?): String? {
        if (url.isNullOrEmpty()) {
            return url
        }
        val path = url.substringBefore('?')
        val query = url.substring(path.length)
        if (path.endsWith(".webp", ignoreCase = true)) {
            return url
        }
        val name = path.substringAfterLast('/')
        val base = if (name.contains('.')) path.substringBeforeLast('.') else path
        return "$base.webp$query"
    }
}
