package unnamed;

/**
 * Result of setting a discussion group's do-not-disturb flag (XdpImClient). onFailed(0, "") when there is no connection.
 */
public interface DisturbCallback {
    void onSuccess();

    void onFailed(int code, String msg);
}
