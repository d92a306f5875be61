/*
 * Wraps Glide behind request objects. with(context) begins a chain that ends in execute(), which
 * builds a Glide request from the chain's url or resource id and its options. execute() then sends
 * the result to an ImageView or to a sized target, and fans each outcome out to every callback
 * name the listener types declare. The static helpers clear, pause or resume requests and manage
 * the memory and disk caches. They also find cached files, and a shared map of finished downloads
 * lets the main thread see files fetched elsewhere.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

/**
 * The app's image loading over Glide. with(context) starts a request (load(url), then options,
 * then into(view) or start()); ImageLoadRequest.load() hands each request to execute(), which
 * reports to the request's LoadListener: onLoadStart, then the resource or onLoadFailed.
 */
public class ImageLoader {

    /**
     * A new ImageRequestManager is made on each call.
     */
    public static ImageRequestManager with(Context context) {
        return new ImageRequestManager(context);
    }

    public static ImageRequestManager withContext(Context context) {
        return with(context);
    }

    /**
     * Clearing cancels the view's pending request and frees its resource; nothing is done for a
     * finishing or destroyed activity.
     */
    public static void clear(ImageView view) {
        if (view != null && isAlive(view.getContext())) {
            Glide.with(view).clear(view);
        }
    }

    /** Drops the memory cache on the main thread, which Glide asks for (a kick-off's logout runs on a worker thread). */
    public static void clearMemory() {
        Glide glide = Glide.get(AppContextHolder.context);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            glide.clearMemory();
        } else {
            // Off the main thread the clear is posted, so it happens later rather than before this
            // method returns.
            new android.os.Handler(Looper.getMainLooper()).post(glide::clearMemory);
        }
    }

    /**
     * Called from a worker thread when the user clears the cache: drops the disk cache there and
     * the memory cache on the main thread.
     */
    public static void clearMemoryCache() {
        final Glide glide = Glide.get(AppContextHolder.context);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // On the main thread only memory is cleared, since Glide's clearDiskCache may not run
            // there.
            glide.clearMemory();
        } else {
            glide.clearDiskCache();
            new android.os.Handler(Looper.getMainLooper()).post(glide::clearMemory);
        }
    }

    /**
     * Pause and resume are skipped for a context that isAlive rejects.
     */
    public static void pauseRequests(Context context) {
        if (isAlive(context)) {
            Glide.with(context).pauseRequests();
        }
    }

    public static void resumeRequests(Context context) {
        if (isAlive(context)) {
            Glide.with(context).resumeRequests();
        }
    }

    /** The files that download() fetched, by url: what the main thread finds of the disk cache. */
    private static final java.util.Map<String, File> downloaded = new java.util.concurrent.ConcurrentHashMap<>();

    /**
     * The file of url in Glide's disk cache. Glide can only be asked off the main thread; on the
     * main thread the file of a finished download(); when the url is not cached, the file returned
     * does not exist.
     */
    public static File getCacheFile(String url) {
        // A recorded download counts only while its file still exists; otherwise the lookup goes
        // on.
        File done = url == null ? null : downloaded.get(url);
        if (done != null && done.exists()) {
            return done;
        }
        if (url != null && Looper.myLooper() != Looper.getMainLooper()) {
            try {
                // submit().get() blocks this thread, and onlyRetrieveFromCache keeps it off the
                // network; a miss throws, is logged, and falls through.
                return Glide.with(AppContextHolder.context).downloadOnly().load(url)
                        .apply(new RequestOptions().onlyRetrieveFromCache(true)).submit().get();
            } catch (Exception e) {
                Logger2.log("ImageLoader", "not cached: " + url);
            }
        }
        File dir = Glide.getPhotoCacheDir(AppContextHolder.context);
        // The fallback is named by the url's hashCode, "0" for a null url, inside Glide's photo
        // cache dir; callers should check exists().
        return new File(dir, String.valueOf(url == null ? 0 : url.hashCode()));
    }

    /**
     * Starts downloading url into the disk cache; getFile() waits for it (off the main thread).
     */
    public static Download download(Context context, String url) {
        // The download starts at once and runs alongside the caller.
        return new Download(url, Glide.with(context).downloadOnly().load(url).submit());
    }

    public static class Download {
        private final String url;
        private final FutureTarget<File> target;

        Download(String url, FutureTarget<File> target) {
            this.url = url;
            this.target = target;
        }

        public File getFile() throws Exception {
            // get blocks until Glide finishes, and throws if the load fails or the thread is
            // interrupted; only a success is recorded for getCacheFile.
            File file = target.get();
            if (url != null) {
                downloaded.put(url, file);
            }
            return file;
        }
    }

    private static boolean isAlive(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // An activity counts as alive until it is finishing or destroyed; any other context
            // only needs to be non-null.
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return context != null;
    }

    /**
     * Runs one request. Requests of a finished activity are dropped, as Glide refuses them.
     */
    public void execute(final ImageLoadRequest request) {
        final Context context = request.getContext();
        if (!isAlive(context)) {
            return;
        }
        // A BitmapRequestBuilder decodes to a Bitmap; every other request decodes to a Drawable.
        final boolean asBitmap = request instanceof BitmapRequestBuilder;
        com.bumptech.glide.RequestManager manager = Glide.with(context);
        @SuppressWarnings("unchecked")
        RequestBuilder<Object> builder = (RequestBuilder<Object>) (asBitmap ? manager.asBitmap() : manager.asDrawable());
        // A url wins over a resource id, and -1 means no id; with neither, the model is null and
        // Glide treats the load as failed.
        Object model = request.getUrl() != null ? request.getUrl()
                : request.getResourceId() != -1 ? (Object) request.getResourceId() : null;
        builder = builder.load(model).apply(options(request));

        if (request.getPlaceholder() != null) {
            request.getPlaceholder().onLoadStart();
        }
        final LoadListener listener = request.getLoadListener();
        if (listener != null) {
            // The listener hears the start under all three names, in this order.
            listener.onLoadStart();
            listener.onStart();
            listener.onLoadStarted();
        }
        ImageView view = request.getImageView();
        if (view != null) {
            if (listener != null) {
                // Returning false lets Glide still set the resource or error image on the view
                // after the listener runs.
                builder = builder.listener(new RequestListener<Object>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object m, Target<Object> target, boolean isFirstResource) {
                        dispatchFailed(listener);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Object resource, Object m, Target<Object> target,
                                                   com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                        dispatchReady(listener, resource, request.getUrl());
                        return false;
                    }
                });
            }
            builder.into(view);
            return;
        }
        // A non-positive override size means the original size on that side; with override 200x0
        // the target asks for width 200 and the original height. options() overrides only when
        // both sides are positive.
        int width = request.getOverrideWidth() > 0 ? request.getOverrideWidth() : Target.SIZE_ORIGINAL;
        int height = request.getOverrideHeight() > 0 ? request.getOverrideHeight() : Target.SIZE_ORIGINAL;
        // This target keeps nothing, so onLoadCleared has nothing to release; the listener may be
        // null, and both dispatch methods allow that.
        builder.into(new CustomTarget<Object>(width, height) {
            @Override
            public void onResourceReady(Object resource, Transition<? super Object> transition) {
                dispatchReady(listener, resource, request.getUrl());
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                dispatchFailed(listener);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }

    private static RequestOptions options(ImageLoadRequest request) {
        RequestOptions options = new RequestOptions();
        // The same resource serves as placeholder and error image.
        if (request.getPlaceholderResId() != -1) {
            options = options.placeholder(request.getPlaceholderResId()).error(request.getPlaceholderResId());
        }
        if (request.getOverrideWidth() > 0 && request.getOverrideHeight() > 0) {
            options = options.override(request.getOverrideWidth(), request.getOverrideHeight());
        }
        if (request.getBitmapConfig() != null) {
            // RGB_565 asks for PREFER_RGB_565; any other config asks for ARGB_8888.
            options = options.format(request.getBitmapConfig() == Bitmap.Config.RGB_565
                    ? DecodeFormat.PREFER_RGB_565 : DecodeFormat.PREFER_ARGB_8888);
        }
        if (request.isNoCrossFade()) {
            options = options.dontAnimate();
        }
        // Without useCache, Glide's default disk cache strategy applies.
        if (request.isUseCache()) {
            options = options.diskCacheStrategy(DiskCacheStrategy.ALL);
        }
        return options;
    }

    private static void dispatchFailed(LoadListener listener) {
        if (listener != null) {
            listener.onLoadFailed();
            listener.onFailed();
            listener.onError();
        }
    }

    private static void dispatchReady(LoadListener listener, Object resource, String url) {
        // A DrawableLoadListener is served only a Drawable; a listener of neither type gets no
        // success callback.
        if (listener instanceof DrawableLoadListener && resource instanceof Drawable) {
            DrawableLoadListener l = (DrawableLoadListener) listener;
            Drawable drawable = (Drawable) resource;
            l.onLoaded(drawable, url);
            l.onLoadSuccess(drawable, url);
            l.onResourceReady(drawable, url);
        } else if (listener instanceof BitmapLoadListener) {
            // A BitmapLoadListener takes a Bitmap, or a BitmapDrawable's bitmap; any other
            // drawable is reported as a failure.
            Bitmap bitmap = resource instanceof Bitmap ? (Bitmap) resource
                    : resource instanceof BitmapDrawable ? ((BitmapDrawable) resource).getBitmap() : null;
            if (bitmap == null) {
                dispatchFailed(listener);
                return;
            }
            BitmapLoadListener l = (BitmapLoadListener) listener;
            // The bitmap goes to each of the six success names in turn.
            l.onBitmapLoaded(bitmap, url);
            l.onLoaded(bitmap, url);
            l.onLoadSuccess(bitmap, url);
            l.onSuccess(bitmap, url);
            l.onResourceReady(bitmap, url);
            l.onLoadComplete(bitmap, url);
        }
    }
}
