package unnamed;

/**
 * Result of removing members from a discussion group (XdpImClient). onFailed(0, "") when there is no connection.
 */
public interface RemoveMemberCallback {
    void onSuccess();

    void onFailed(int code, String msg);
}
