/*
 * Exposes android.media.browse.MediaBrowser through static methods that take and return plain
 * Object and cast at each call, so callers never name the platform types. A caller wraps a
 * ConnectionListener with wrapConnectionCallback, passes the result to createMediaBrowser, then
 * calls connect; the platform reports the outcome to the adapter, which forwards it to the
 * listener. wrapSubscriptionCallback builds a platform SubscriptionCallback the same way. Passing
 * an object of the wrong type to any helper fails with ClassCastException.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;

import java.util.List;

public class MediaBrowserHelper {

    public interface ConnectionListener {
        void onConnected();
        void onConnectionSuspended();
        void onConnectionFailed();
    }

    /**
     * The returned object is a MediaBrowser.ConnectionCallback, the type that createMediaBrowser
     * casts its callback argument to.
     */
    public static Object wrapConnectionCallback(final ConnectionListener connectionListener) {
        return new ConnectionCallbackAdapter<>(connectionListener);
    }

    public static void disconnect(Object mediaBrowser) {
        ((android.media.browse.MediaBrowser) mediaBrowser).disconnect();
    }

    /**
     * The platform browser needs a completed connection for getExtras and getSessionToken and
     * throws IllegalStateException otherwise.
     */
    public static Bundle getExtras(Object mediaBrowser) {
        return ((android.media.browse.MediaBrowser) mediaBrowser).getExtras();
    }

    public static Object getSessionToken(Object mediaBrowser) {
        return ((android.media.browse.MediaBrowser) mediaBrowser).getSessionToken();
    }

    public static class MediaItemHelper {

        public static Object getDescription(Object mediaItem) {
            return ((android.media.browse.MediaBrowser.MediaItem) mediaItem).getDescription();
        }

        public static int getFlags(Object mediaItem) {
            return ((android.media.browse.MediaBrowser.MediaItem) mediaItem).getFlags();
        }
    }

    public static Object createMediaBrowser(Context context, ComponentName serviceComponent,
                                     Object callback, Bundle rootHints) {
        // callback must come from wrapConnectionCallback or be another
        // MediaBrowser.ConnectionCallback, or the cast throws.
        return new android.media.browse.MediaBrowser(context, serviceComponent,
                (android.media.browse.MediaBrowser.ConnectionCallback) callback, rootHints);
    }

    public static void connect(Object mediaBrowser) {
        ((android.media.browse.MediaBrowser) mediaBrowser).connect();
    }

    /**
     * Forwards each connection event to the listener unchanged and keeps no state of its own.
     */
    public static class ConnectionCallbackAdapter<T extends ConnectionListener>
            extends android.media.browse.MediaBrowser.ConnectionCallback {
        public final T listener;

        public ConnectionCallbackAdapter(T listener) {
            this.listener = listener;
        }

        @Override
        public void onConnected() {
            listener.onConnected();
        }

        @Override
        public void onConnectionSuspended() {
            listener.onConnectionSuspended();
        }

        @Override
        public void onConnectionFailed() {
            listener.onConnectionFailed();
        }
    }

    public interface SubscriptionListener {
        void onChildrenLoaded(String parentId, List<?> children);
        void onError(String parentId);
    }

    public static Object wrapSubscriptionCallback(final SubscriptionListener callback) {
        return new SubscriptionCallbackAdapter<>(callback);
    }

    public static class SubscriptionCallbackAdapter<T extends SubscriptionListener>
            extends android.media.browse.MediaBrowser.SubscriptionCallback {
        public final T callback;

        public SubscriptionCallbackAdapter(T callback) {
            this.callback = callback;
        }

        /**
         * The platform MediaItem list is passed on as is, typed List<?> so listeners avoid the
         * platform type; its items can be read with MediaItemHelper.
         */
        @Override
        public void onChildrenLoaded(String parentId,
                                     List<android.media.browse.MediaBrowser.MediaItem> children) {
            callback.onChildrenLoaded(parentId, children);
        }

        @Override
        public void onError(String parentId) {
            callback.onError(parentId);
        }
    }
}
