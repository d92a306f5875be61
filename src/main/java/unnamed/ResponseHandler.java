package unnamed;

/**
 * Set on a pooled request (DupiHttpClient.responseHandler) by the feedback screen with the
 * envelope status that means success, "0"; RequestPool clears it when the request comes back.
 */
public class ResponseHandler {
    public final String successStatus;

    public ResponseHandler(String successStatus) {
        this.successStatus = successStatus;
    }
}
