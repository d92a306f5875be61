package unnamed;

/**
 * A response whose code is not 0; the message is the server's, the detail names the request.
 */
public class ApiException extends RuntimeException {
    private final String detail;

    public ApiException(String message, String detail) {
        super(message);
        this.detail = detail;
    }

    public String getDetail() {
        return detail;
    }
}
