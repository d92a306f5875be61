package unnamed

/**
 * The start-up work that can wait until the rest of onCreate has run; run once from
 * SampleApplicationLike. No such task is named by the app's code, so a run only marks it done.
 */
object StartupTasks {
    private var done = false

    fun run() {
        if (done) return
        done = true
    }
}
