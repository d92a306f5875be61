/*
 * Adapts platform media-browser item loading to an ItemLoader. create wraps the loader in
 * BrowserServiceImpl, whose onLoadItem wraps the platform result in a ResultHolder and forwards
 * the request to loadItem.
 */
package unnamed;

import android.content.Context;
import android.media.browse.MediaBrowser;
import android.os.Parcel;
import android.service.media.MediaBrowserService;

public class BrowserServiceFactory {

    public interface ItemLoader extends BrowserServiceCompat.ServiceCallbacks {
        void loadItem(String itemId, BrowserServiceCompat.ResultHolder<Parcel> result);
    }

    public static Object create(Context context, ItemLoader itemLoader) {
        return new BrowserServiceImpl(context, itemLoader);
    }

    public static class BrowserServiceImpl extends BrowserServiceCompat.ServiceImpl {

        public BrowserServiceImpl(Context context, ItemLoader itemLoader) {
            super(context, itemLoader);
        }

        /**
         * Casts the inherited callback to ItemLoader; a callback of any other type throws
         * ClassCastException here.
         */
        @Override
        public void onLoadItem(String itemId, MediaBrowserService.Result<MediaBrowser.MediaItem> result) {
            ((ItemLoader) callback).loadItem(itemId, new BrowserServiceCompat.ResultHolder<>(result));
        }
    }

}
