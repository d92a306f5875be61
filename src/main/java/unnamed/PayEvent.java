package unnamed;

/**
 * Posted when a payment app hands back its result (for example WeChat's pay callback): the
 * result code (0 paid, -2 cancelled, other failed) and its message.
 */
public class PayEvent {
    public final int code;
    public final String message;

    public PayEvent(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
