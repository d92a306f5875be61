package unnamed;

import android.content.Intent;
import android.net.Uri;

/**
 * A deep link request made of an optional URI, action and mimetype.
 */
public class NavDeepLinkRequest {
    public final Uri uri;
    public final String action;
    public final String mimeType;

    /**
     * Creates a NavDeepLinkRequest from an Intent.
     *
     * The intent's data is used as the URI, its action and type as the action and mimetype
     * of the request.
     *
     * @param intent intent to parse.
     */
    public NavDeepLinkRequest(Intent intent) {
        // intent must be non-null. Its data, action and type may each be null and are stored
        // as-is.
        this(intent.getData(), intent.getAction(), intent.getType());
    }

    public NavDeepLinkRequest(Uri uri,
                       String action, String mimeType) {
        this.uri = uri;
        this.action = action;
        this.mimeType = mimeType;
    }

    /**
     * Returns the action.
     *
     * @return The action.
     */
    public String getAction() {
        return action;
    }

    /**
     * Returns the mimetype.
     *
     * @return The mimetype.
     */
    public String getMimeType() {
        return mimeType;
    }

    /**
     * Returns the uri.
     *
     * @return The uri.
     */
    public Uri getUri() {
        return uri;
    }

    /**
     * Null parts are omitted, so a request with all three null prints "NavDeepLinkRequest{ }".
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("NavDeepLinkRequest");
        sb.append("{");
        if (uri != null) {
            sb.append(" uri=");
            sb.append(uri.toString());
        }
        if (action != null) {
            sb.append(" action=");
            sb.append(action);
        }
        if (mimeType != null) {
            sb.append(" mimetype=");
            sb.append(mimeType);
        }
        sb.append(" }");
        return sb.toString();
    }
}
