package unnamed;

/**
 * Result of adding members to a discussion group (XdpImClient). onFailed(0, "") when there is no connection.
 */
public interface AddMemberCallback {
    void onSuccess();

    void onFailed(int code, String msg);
}
