/*
 * Adapts the platform MediaBrowserService to a loader callback. createService returns a
 * ServiceImpl; on each onLoadChildren request, ServiceImpl wraps the platform result in a
 * ResultSender and passes it, with the parent ID and options, to the ChildrenLoader. The loader
 * replies through sendWithFlags. That method writes the flags into the result's private field,
 * found once by reflection in the static block, then turns the supplied parcels into MediaItems
 * and sends them.
 */
package unnamed;

import android.content.Context;
import android.media.browse.MediaBrowser;
import android.os.Bundle;
import android.os.Parcel;
import android.service.media.MediaBrowserService;
import android.support.v4.media.session.MediaSessionCompat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class MediaBrowserServiceCompatApi26 {

    public interface ChildrenLoader extends BrowserServiceFactory.ItemLoader{
        void loadChildren(@NonNull String ID, @NonNull ResultSender result, @Nullable Bundle options);
    }

    public static class ServiceImpl extends BrowserServiceFactory.BrowserServiceImpl{

        public ServiceImpl(@NonNull Context context, @NonNull ChildrenLoader childrenLoader) {
            super(context, childrenLoader);
        }

        @Override
        public void onLoadChildren(@NonNull String parentId,
                                   @NonNull MediaBrowserService.Result<List<MediaBrowser.MediaItem>> result,
                                   @Nullable Bundle options) {
            MediaSessionCompat.a(options);
            ((ChildrenLoader) mItemLoader).loadChildren(parentId, new ResultSender(result),
                    options);
        }
    }

    public static class ResultSender {
        public MediaBrowserService.Result result;

        public ResultSender(MediaBrowserService.Result result) {
            this.result = result;
        }

        public void sendWithFlags(List<Parcel> list, int flags) {
            try {
                // Flags are written before sendResult so they are already in place when the result
                // goes out. An access failure is only logged, and the items are still sent.
                resultFlagsField.setInt(result, flags);
            } catch (IllegalAccessException e) {
                android.util.Log.w("MBSCompatApi26", e);
            }
            result.sendResult(toMediaItems(list));
        }

        @SuppressWarnings("unchecked")
        public List<MediaBrowser.MediaItem> toMediaItems(List<Parcel> list) {
            // Note: Do not modify list in this method.
            if (list == null) {
                // A null list yields null, which is then passed straight to sendResult.
                return null;
            }
            List<MediaBrowser.MediaItem> result = new ArrayList<>();
            for (Parcel parcel : list) {
                // Each parcel is rewound to its start, since it may have been left positioned at
                // its end after being written.
                parcel.setDataPosition(0);
                result.add(MediaBrowser.MediaItem.CREATOR.createFromParcel(parcel));
                // Each parcel is recycled as soon as it is read, so callers must not use the
                // list's parcels after sending.
                parcel.recycle();
            }
            return result;
        }
    }

    /**
     * The field is looked up once, when the class loads, and made accessible so that every
     * ResultSender can write into its result.
     */
    public static Field resultFlagsField;
    static {
        try {
            resultFlagsField = MediaBrowserService.Result.class.getDeclaredField("mFlags");
            resultFlagsField.setAccessible(true);
        } catch (NoSuchFieldException e) {
            android.util.Log.w("MBSCompatApi26", e);
        }
    }

    public static Object createService(@NonNull Context context, @NonNull ChildrenLoader childrenLoader) {
        return new ServiceImpl(context, childrenLoader);
    }
}
