package unnamed;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends each HTTP post with the stored login's session key (the login reply's auth_key, kept as
 * "auth_Key") in the "Chs-Auth-Key" header, so that the server knows whose call it is; a call
 * with no stored login goes out without it. Logs the path and status.
 */
public class RequestInterceptor implements Interceptor {
    public static final String AUTH_KEY_HEADER = "Chs-Auth-Key";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String authKey = PrefsUtil.get(null, "auth_Key", "");
        if (!TextUtils.isEmpty(authKey)) {
            request = request.newBuilder().header(AUTH_KEY_HEADER, authKey).build();
        }
        Response response = chain.proceed(request);
        Logger2.log(request.url().encodedPath() + " -> " + response.code());
        return response;
    }
}
