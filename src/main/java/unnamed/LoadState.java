package unnamed;

/**
 * The state of a paged list that its view model posts and its screen observes: a refresh is
 * running or done (with or without more pages), or a further page was loaded, was the last or
 * failed.
 * The constants stand here too, so that a screen can write LoadState.LoadMoreEnd.
 */
public final class LoadState {
    public enum Status {
        Refreshing, RefreshComplete, RefreshCompleteAndNoMore, LoadMoreComplete, LoadMoreEnd, LoadMoreFail
    }

    public static final Status Refreshing = Status.Refreshing;
    public static final Status RefreshComplete = Status.RefreshComplete;
    public static final Status RefreshCompleteAndNoMore = Status.RefreshCompleteAndNoMore;
    public static final Status LoadMoreComplete = Status.LoadMoreComplete;
    public static final Status LoadMoreEnd = Status.LoadMoreEnd;
    public static final Status LoadMoreFail = Status.LoadMoreFail;

    private LoadState() {
    }
}
