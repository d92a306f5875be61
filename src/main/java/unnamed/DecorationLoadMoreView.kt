package unnamed

/** The load-more row under a list of the decoration shop, the app's common one. */
class DecorationLoadMoreView : CustomLoadMoreView()
