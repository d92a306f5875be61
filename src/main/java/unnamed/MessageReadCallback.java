package unnamed;

/**
 * Called once the server has marked the messages read.
 */
public interface MessageReadCallback {
    void onSuccess();
}
