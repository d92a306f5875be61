package unnamed;

/**
 * Result of renaming a discussion group (XdpImClient). onFailed(0, "") when there is no connection.
 */
public interface RenameDiscussionCallback {
    void onSuccess();

    void onFailed(int code, String msg);
}
