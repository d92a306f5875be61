package unnamed;

import com.ralrelio.component.base.model.base.UserInfo;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends each HTTP post with the session of the user logged in now: the User-Agent that HttpHelper
 * built at start names no user (or the one of then), so its UserId is set to the current user's.
 * Logs the path and status.
 */
public class RequestInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        UserInfo user = UserUtils.INSTANCE.getUserInfoLiveData().getValue();
        String agent = request.header("User-Agent");
        if (user != null && agent != null) {
            agent = agent.replaceAll(";UserId:[^;]*", "") + ";UserId:" + user.getUid();
            request = request.newBuilder().header("User-Agent", agent).build();
        }
        Response response = chain.proceed(request);
        Logger2.log(request.url().encodedPath() + " -> " + response.code());
        return response;
    }
}
