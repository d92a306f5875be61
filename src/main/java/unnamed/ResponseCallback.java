/*
 * OkHttp call callback: onFailure gets the IOException, onResponse gets the Response.
 */
package unnamed;

import okhttp3.Call;
import okhttp3.Response;

import java.io.IOException;

public interface ResponseCallback {

    void onFailure(Call call, IOException e);

    void onResponse(Call call, Response response) throws IOException;
}
