package unnamed

/** Keeps the app paths that the server forbids now (the click_event list of chsInit/getForbiddenPath). */
object ForbiddenPathHandler {
    @Volatile
    var forbiddenPaths: List<String> = emptyList()
        private set

    fun handle(paths: List<String>) {
        forbiddenPaths = paths
    }
}
