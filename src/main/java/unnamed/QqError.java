package unnamed;

/**
 * A failed QQ call: its code, message and detail.
 */
public class QqError {
    public final int code;
    public final String message;
    public final String detail;

    public QqError(int code, String message, String detail) {
        this.code = code;
        this.message = message;
        this.detail = detail;
    }
}
