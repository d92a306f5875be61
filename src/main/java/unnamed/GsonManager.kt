package unnamed

/** The callers' other name for the app's JSON mapper, JsonParser. */
typealias GsonManager = JsonParser
