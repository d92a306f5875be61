package unnamed;

import android.content.Context;

/**
 * Plain stand-in for the QQ SDK's profile request (see QqApi): without a signed-in session it
 * fails; with no QQ server to ask, it fails as well.
 */
public class QqUserInfoRequest {
    public final Context context;
    public final QqApi client;

    public QqUserInfoRequest(Context context, QqApi client) {
        this.context = context;
        this.client = client;
    }

    public void start(QqListener listener) {
        listener.onError(new QqError(QqApi.ERROR_UNAVAILABLE,
                client.accessToken == null ? "not signed in" : "QQ is not available", null));
    }
}
