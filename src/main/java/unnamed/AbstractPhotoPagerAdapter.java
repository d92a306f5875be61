/*
 * Builds the pages of a photo browser. Each page inflates a layout with a TransformImageView, a
 * progress bar, a failure icon and a placeholder, picks a URL and starts an asynchronous bitmap
 * load whose callbacks update those views. Subclasses supply the layout, per-position photo data,
 * cache lookups, the oversize test and the conversion of large bitmaps. Photo views and progress
 * bars of live pages are kept in maps keyed by position, filled in instantiateItem and emptied in
 * destroyItem. transitionPosition marks one page whose first successful load plays the enter
 * transform, after which it resets to -1.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.ralrelio.xiaodupi.view.PhotoBrowser.view.TransformImageView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Map;
import androidx.viewpager.widget.PagerAdapter;
import androidx.collection.ArrayMap;

public abstract class AbstractPhotoPagerAdapter extends PagerAdapter implements View.OnClickListener, TransformImageView.TransformListener {

    /**
     * Holds only pages between instantiateItem and destroyItem, so getPhotoView returns null for
     * any other position.
     */
    public Map<Integer, TransformImageView> photoViews = new ArrayMap<>();

    public Map<Integer, ProgressBar> progressBars = new ArrayMap<>();

    /** 根据传入的动画位置,将指定位置图片转为动画 **/
    public int transitionPosition = -1;
    /**
     * Overwritten by every instantiateItem call, so it reflects the most recently created page
     * rather than any particular position.
     */
    public boolean needsDownload;
    /**
     * Weak so the adapter does not keep the context alive. instantiateItem dereferences it without
     * a null check, so the context must still exist whenever pages are created.
     */
    public WeakReference<Context> contextRef;

    public abstract int getItemLayoutId();

    public abstract PhotoBrowserItem getPhotoInfo(int position);

    public abstract boolean isOversized(int width, int height);

    public abstract StreamImageSource convertToPhotoInfo(Object o);

    public abstract File getCacheFile(String url);

    public AbstractPhotoPagerAdapter(Context context) {
        contextRef = new WeakReference<>(context);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A page is identified by its root view, which is the object instantiateItem returns.
        return view == object;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        LayoutInflater inflater = (LayoutInflater) contextRef.get().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final RelativeLayout rlContainerView =
                (RelativeLayout) inflater.inflate(getItemLayoutId(), container, false);
        rlContainerView.setTag(position);
        RelativeLayout rlRoot = (RelativeLayout) rlContainerView.findViewById(ViewIds2.rl_root);
        rlRoot.setOnClickListener(this);
        final TransformImageView photoView = (TransformImageView) rlContainerView.findViewById(ViewIds2.photo_view);
        photoView.setTag(ViewIds2.image_tag_glide, position);
        photoView.setOnClickListener(this);
        photoView.setOnTransformAnimationEndListener(this);
        final ProgressBar progressBar = (ProgressBar) rlContainerView.findViewById(ViewIds2.progress_bar);
        container.addView(rlContainerView);
        final ImageView failedView = (ImageView) rlContainerView.findViewById(ViewIds2.iv_failed);
        final ImageView placeHolderView = (ImageView) rlContainerView.findViewById(ViewIds2.iv_place_holder);
        PhotoBrowserItem photoInfo = getPhotoInfo(position);
        photoView.setThumbRect(photoInfo.visibleRect);
        photoViews.put(position, photoView);
        progressBars.put(position, progressBar);
        String url = chooseUrl(photoInfo);
        // A download is expected only when detailUrl was chosen and has no cache file. A cached
        // originUrl or detailUrl makes this false, which hides the progress bar.
        if (TextUtils.equals(url, photoInfo.detailUrl)) {
            needsDownload = getCacheFile(photoInfo.detailUrl) == null;
        } else {
            needsDownload = false;
        }
        // Expired photos only get a toast: no load starts, onImageLoaded is not called and the
        // progress bar's visibility is left unchanged.
        if (photoInfo.isExpired) {
            ToastHelper.INSTANCE.showToast("图片过期还没处理");
        } else {
            progressBar.setVisibility(needsDownload ? View.VISIBLE : View.GONE);
            BitmapLoader bitmapLoader;
            BitmapRequestBuilder builder;

            int windowWidth = DeviceUtils.getScreenWidth(contextRef.get());
            // Both dimensions must be non-zero, because width is a divisor below. Otherwise no
            // resize is requested.
            boolean needMeasure = photoInfo.width != 0
                    && photoInfo.height != 0;
            int windowHeight = 0;
            if (needMeasure) {
                // Keeps the photo's aspect ratio at full screen width with integer math: a
                // 1000×2000 photo on a 1080 px screen gives 2000 × 1080 / 1000 = 2160.
                windowHeight = photoInfo.height * windowWidth / photoInfo.width;
            }
            // This branch ignores chooseUrl's result, so a cached originUrl is not used, and it
            // sets no RGB_565 config, unlike the other branch.
            if (isOversized(photoInfo.width, photoInfo.height)) {
                // oversized images always load the plain url behind a sized placeholder
                String ur = photoInfo.detailUrl;
                adjustImageSize(placeHolderView, photoInfo.width, photoInfo.height);
                builder = ImageLoader.with(photoView.getContext()).load(ur).asBitmap();
                bitmapLoader = new BitmapLoader() {

                    @Override
                    public void onLoadSuccess(Bitmap resource, String url) {
                        progressBar.setVisibility(View.INVISIBLE);
                        failedView.setVisibility(View.INVISIBLE);
                        photoView.setVisibility(View.VISIBLE);
                        // The transition request is consumed only by the matching page.
                        if (transitionPosition != -1 && transitionPosition == position) {
                            photoView.setIsTransformIn(true);
                            transitionPosition = -1;
                        }
                        photoView.setImage(resource);
                        onImageLoaded(position, true);
                    }

                    @Override
                    public void onLoadFailed() {
                        if (!NetworkUtil.isNetworkConnected()) {
                            Logger2.log("fail reason is no network connection");
                        }
                        progressBar.setVisibility(View.GONE);
                        // A failed load calls the adapter's own onTransformEnd with STATE_IN for
                        // this position, as if the enter transform had finished.
                        AbstractPhotoPagerAdapter.this.onTransformEnd(TransformImageView.TransformState.STATE_IN, position);
                        // The failure icon, rlRoot and the photo view all use this adapter as
                        // click listener, so onClick receives clicks from all three.
                        failedView.setOnClickListener(AbstractPhotoPagerAdapter.this);
                        failedView.setVisibility(View.VISIBLE);
                        photoView.setVisibility(View.INVISIBLE);
                        onImageLoaded(position, false);
                    }
                };
                builder.setListener(bitmapLoader);

                if (needMeasure) {
                    builder.resize(windowWidth, windowHeight);
                }
            } else {
                builder = ImageLoader.with(photoView.getContext()).load(url).asBitmap();
                bitmapLoader = new BitmapLoader() {

                    @Override
                    public void onLoadSuccess(Bitmap resource, String url) {
                        progressBar.setVisibility(View.INVISIBLE);
                        failedView.setVisibility(View.INVISIBLE);
                        photoView.setVisibility(View.VISIBLE);
                        if (transitionPosition != -1 && transitionPosition == position) {
                            photoView.setIsTransformIn(true);
                            transitionPosition = -1;
                        }

                        // A bitmap whose width or height BitmapSizeUtils reports as too large is
                        // passed through convertToPhotoInfo and shown as a StreamImageSource
                        // instead of as a plain bitmap.
                        if(BitmapSizeUtils.isTooLarge(resource.getWidth())
                                || BitmapSizeUtils.isTooLarge(resource.getHeight())) {
                            photoView.setImage(convertToPhotoInfo(resource));
                        } else {
                            photoView.setImage(resource);
                        }

                        onImageLoaded(position, true);
                    }

                    @Override
                    public void onLoadFailed() {
                        if (!NetworkUtil.isNetworkConnected()) {
                            Logger2.log("fail reason is no network connection");
                        }
                        progressBar.setVisibility(View.GONE);
                        AbstractPhotoPagerAdapter.this.onTransformEnd(TransformImageView.TransformState.STATE_IN, position);
                        failedView.setOnClickListener(AbstractPhotoPagerAdapter.this);
                        failedView.setVisibility(View.VISIBLE);
                        photoView.setVisibility(View.INVISIBLE);
                        onImageLoaded(position, false);
                    }
                };
                builder.setListener(bitmapLoader);
                // RGB_565 uses two bytes per pixel and has no alpha channel, which halves memory
                // compared with ARGB_8888.
                builder.setConfig(Bitmap.Config.RGB_565);
                if (needMeasure) {
                    builder.resize(windowWidth, windowHeight);
                }
            }
            // Starts only after the listener, config and target size are set on the builder.
            builder.start();
        }
        return rlContainerView;
    }

    /**
     * Called from each load callback with the load's outcome. It is never called for expired
     * photos.
     */
    public abstract void onImageLoaded(int position, boolean success);

    /**
     * Prefers a cached originUrl, then a cached detailUrl, and otherwise falls back to
     * detailUrl, which may need a download.
     */
    public final String chooseUrl(PhotoBrowserItem photoInfo) {
        if (getCacheFile(photoInfo.originUrl) != null) {
            return photoInfo.originUrl;
        }
        if (getCacheFile(photoInfo.detailUrl) != null) {
            return photoInfo.detailUrl;
        }

        return photoInfo.detailUrl;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removing the entries keeps both maps limited to live pages. Afterwards getPhotoView and
        // getProgressBar return null for this position.
        photoViews.remove(position);
        progressBars.remove(position);
        container.removeView((View) object);
    }

    public ProgressBar getProgressBar(int position) {
        return progressBars.get(position);
    }

    public TransformImageView getPhotoView(int position) {
        return photoViews.get(position);
    }

    /**
     * Fits the placeholder to the photo's aspect ratio: the longer side gets accurate_140dp and
     * the shorter side is scaled to match but kept at least accurate_60dp. For example, with 420
     * px and 180 px, a 2000×500 photo gets width 420 and height max(420 × 500 / 2000 = 105, 180) =
     * 180.
     */
    public final void adjustImageSize(ImageView target, int orgWidth, int orgHeight) {
        Resources resource = target.getResources();

        // The cast requires the target's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) target.getLayoutParams();
        if (orgWidth > orgHeight) {
            layoutParams.width = resource.getDimensionPixelOffset(DimenRes.accurate_140dp);
            int editHeight = layoutParams.width * orgHeight / orgWidth;
            layoutParams.height = Math.max(editHeight, resource.getDimensionPixelOffset(DimenRes.accurate_60dp));
        } else if (orgWidth < orgHeight) {
            layoutParams.height = resource.getDimensionPixelOffset(DimenRes.accurate_140dp);
            int editWidth = layoutParams.height * orgWidth / orgHeight;
            layoutParams.width = Math.max(editWidth, resource.getDimensionPixelOffset(DimenRes.accurate_60dp));
        } else {
            layoutParams.width = resource.getDimensionPixelOffset(DimenRes.accurate_140dp);
            layoutParams.height = resource.getDimensionPixelOffset(DimenRes.accurate_140dp);
        }
        target.setLayoutParams(layoutParams);
    }
}
