package unnamed;

/**
 * A failed QQ call: a is the code, b the message, c the detail.
 */
public class QqError {
    public final int a;
    public final String b;
    public final String c;

    public QqError(int code, String message, String detail) {
        a = code;
        b = message;
        c = detail;
    }
}
