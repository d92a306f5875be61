/*
 * Lets the call run first and logs after the response arrives, through Logger2.log, so nothing is
 * printed while that logging is off.
 */
package unnamed;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/** Logs each call's address and status (level 0 logs nothing). */
public class LoggingInterceptor implements Interceptor {
    public final int level;

    public LoggingInterceptor(int level) {
        this.level = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // An IOException from the call propagates without being logged.
        Response response = chain.proceed(request);
        if (level > 0) {
            Logger2.log(request.url() + " -> " + response.code());
        }
        return response;
    }
}
