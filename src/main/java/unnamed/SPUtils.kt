package unnamed

/** The callers' other name for the app's key-value settings, PrefsUtil. */
typealias SPUtils = PrefsUtil
