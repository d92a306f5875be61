package unnamed;

/**
 * Hears the answer of a QQ call (QqApi): done with its JSON, cancelled, or failed.
 */
public interface QqListener {
    void onComplete(Object response);

    void onError(QqError error);

    void onCancel();
}
