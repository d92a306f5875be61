package unnamed;

/**
 * The server's envelope as the API calls of HttpClient deliver it: code (the "status"; 0 is
 * success), message, data, request id and the server's time in seconds.
 */
public class ResponseWrapper<T> {
    private final int code;
    private final String message;
    private final T data;
    private final String requestId;
    private final Long serverTime;

    public ResponseWrapper(int code, String message, T data, String requestId, Long serverTime) {
        this.code = code;
        this.message = message;
        this.data = data;
        this.requestId = requestId;
        this.serverTime = serverTime;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public String getRequestId() {
        return requestId;
    }

    public Long getServerTime() {
        return serverTime;
    }
}
