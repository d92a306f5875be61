package unnamed;

/**
 * Result of changing my nickname in a discussion group (XdpImClient). onFailed(0, "") when there is no connection.
 */
public interface ModifyNicknameCallback {
    void onSuccess();

    void onFailed(int code, String msg);
}
