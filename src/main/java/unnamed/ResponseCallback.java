package unnamed;

import java.io.IOException;

/**
 * Receives the outcome of a Call, either a failure or a response.
 */
public interface ResponseCallback {

    void onFailure(Call call, IOException e);

    void onResponse(Call call, Response2 response) throws IOException;
}
