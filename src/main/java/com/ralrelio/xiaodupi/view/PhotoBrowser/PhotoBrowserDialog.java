/*
 * Shows a full-screen pager over PhotoBrowserItem entries: each page loads a display-size image
 * and can then fetch the original while a label shows percent progress. The inner ImageAdapter
 * supplies the pages and reports image loads, transforms and taps back to the dialog, which turns
 * them into page loads, background changes and dismissal. photoList is shared state edited by
 * delete and message-recall handling, loadingUrl names the URL whose ProgressManager listeners are
 * attached, and originTextEnabled gates the label. The constructor fixes the list and start page,
 * onCreate builds the pager, show subscribes to EventBus, and dismiss unsubscribes and clears
 * ProgressManager.
 */
package com.ralrelio.xiaodupi.view.PhotoBrowser;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrelio.xiaodupi.model.event.im.MessageRecallEvent;
import com.ralrelio.xiaodupi.view.PhotoBrowser.view.TransformImageView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import me.jessyan.progressmanager.body.ProgressInfo;

import unnamed.BackPressGuard;
import unnamed.BaseBindingDialog;
import kotlin.jvm.functions.Function1;
import unnamed.BitmapLoader;
import unnamed.BitmapRequestBuilder;
import unnamed.BitmapUtils;
import unnamed.CacheFileLocator;
import unnamed.ClickGuard;
import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function2;
import unnamed.DialogChatPhotoBrowserBinding;
import unnamed.DisplayUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import unnamed.FileImageSource;
import unnamed.ImageFileUtils;
import unnamed.ImageLoader;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.functions.Function;
import unnamed.Logger2;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import unnamed.PathValidator;
import unnamed.PermissionDeniedHandler;
import unnamed.PermissionRequest;
import unnamed.PhotoBrowserItem;
import unnamed.StreamImageSource;
import unnamed.ProgressManager;
import kotlin.text.StringsKt;
import unnamed.StringRes;
import unnamed.StyleRes;
import unnamed.ToastHelper;
import unnamed.ViewIds2;
import unnamed.LayoutIds;
import unnamed.AbstractPhotoPagerAdapter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class PhotoBrowserDialog extends BaseBindingDialog<DialogChatPhotoBrowserBinding> implements MyViewPager.PageChangeListener {

    /**
     * When true, percentages are written to the tvShowOrigin label and the original-size hint can
     * appear. Bitmaps are also requested as RGB_565, which takes two bytes per pixel against four
     * for ARGB_8888.
     */
    public final boolean showOriginProgress;

    /**
     * The originUrl whose ProgressManager listeners were registered last. loadPage removes
     * listeners for this key before switching pages, so an old download no longer drives the
     * label.
     */
    public String loadingUrl;

    /**
     * Optional. deleteCurrent calls it with the item and its pager index before the item leaves
     * photoList, so the index still points at that item.
     */
    public Function2<? super PhotoBrowserItem, ? super Integer, Unit> deleteListener;

    /**
     * Gates showing the original-size label. It starts false and becomes true when the enter
     * transform ends, or on the first load of the initial page when showOriginProgress is set.
     */
    public boolean originTextEnabled;

    /**
     * Created in onCreate, so every method that reaches it, directly or through load callbacks,
     * must run after onCreate.
     */
    public ImageAdapter browserPager;

    /**
     * Page the pager opens on. It stays 0 when the constructor rejects the given index.
     */
    public int initialPosition;

    /**
     * Shared by the dialog and its adapter. A list passed to the constructor is stored as given,
     * so deletes and recalls also remove entries from the caller's list. A single photo gets its
     * own one-element ArrayList.
     */
    public List<PhotoBrowserItem> photoList;

    /**
     * Defaults to true. Load-complete paths reveal btnSave only while this is set, so hiding the
     * button through setSaveButtonVisible survives later loads.
     */
    public boolean saveButtonVisible;

    /**
     * Created once and reused, so loadPage can cancel a pending fade by calling removeCallbacks
     * with the same instance.
     */
    public Runnable hideOriginTask;

    /**
     * Every callback and message on this handler is dropped in dismiss.
     */
    public final Handler handler;

    /**
     * True until the adapter reports the first load of initialPosition; that load then selects the
     * page exactly once.
     */
    public boolean isActive;

    /**
     * Result of a load started through loadCurrentPhoto. onLoadSuccess receives the URL that was
     * requested, not the URL the loader reports back.
     */
    public interface LoadCallback {

        void onLoadSuccess(String loadUrl);

        void onLoadFailed();
    }

    public PhotoBrowserDialog(Context context,
                              List<PhotoBrowserItem> photoList,
                              int position) {
        this(context, photoList, position, false);
    }

    public PhotoBrowserDialog(Context context,
                              List<PhotoBrowserItem> photoList,
                              int position,
                              boolean showOriginProgress) {
        this(context, null, photoList, position, showOriginProgress);
    }

    public PhotoBrowserDialog(Context context,
                              PhotoBrowserItem photo) {
        this(context, photo, null, 0, false);
    }

    /**
     * A non-null photo wins over photos and is wrapped in a new list. Otherwise photos must be
     * non-null, since its size is read at once. The index is checked against whichever list
     * results: for one photo only 0 passes, and for three photos index 3 is logged and the dialog
     * is dismissed.
     */
    public PhotoBrowserDialog(Context context,
                              PhotoBrowserItem photo,
                              List<PhotoBrowserItem> photos,
                              int index,
                              boolean showOriginProgress) {
        super(context, StyleRes.ChatPhotoBrowserDialogTheme);
        this.showOriginProgress = showOriginProgress;
        this.handler = new Handler();
        this.isActive = true;
        this.saveButtonVisible = true;
        if (photo == null) {
            this.photoList = photos;
        } else {
            this.photoList = new ArrayList<>();
            photoList.add(photo);
        }

        if (index < 0 || index >= photoList.size()) {
            Logger2.log("PhotoBrowserDialog: 数组下标越界！");
            dismiss();
        } else {
            this.initialPosition = index;
        }
    }

    /**
     * Starts loading the original of the current page. When ProgressManager already holds progress
     * info for its originUrl, the call returns at once and the callback is never called; otherwise
     * the label is first reset to 0%. The callback also fires only when loadPhotoWithListener
     * starts a new request rather than joining a running download.
     */
    public final void loadCurrentPhoto(final LoadCallback callback) {
        final int currentPosition = getMBinding().viewPager.getCurrentItem();
        PhotoBrowserItem photoBrowserModelNow = photoList.get(currentPosition);
        final TransformImageView transformImageView = browserPager.getPhotoView(currentPosition);
        ProgressInfo progressInfo = ProgressManager.getInstance().getProgressInfo(photoBrowserModelNow.originUrl);
        if (progressInfo != null) {
            return;
        }
        getMBinding().tvShowOrigin.setText("0%");
        loadPhotoWithListener(photoBrowserModelNow, transformImageView, browserPager.getProgressBar(currentPosition), callback);
    }


    /**
     * Returns originUrl when the adapter's getCacheFile finds a local or cached file for it, so an
     * original fetched earlier is shown without another download. Otherwise it returns detailUrl,
     * the display-size image.
     */
    public final String chooseLoadUrl(PhotoBrowserItem photoBrowserModel) {
        String string;
        if (browserPager.getCacheFile(photoBrowserModel.originUrl) != null) {
            string = photoBrowserModel.originUrl;
            Intrinsics.checkNotNullExpressionValue(string, "photoBrowserModel.originUrl");
        } else {
            string = photoBrowserModel.detailUrl;
            Intrinsics.checkNotNullExpressionValue(string, "photoBrowserModel.detailUrl");
        }
        return string;
    }

    @SuppressLint("CheckResult")
    public final void saveImageFromUrl(final String url) {
        // Runs on the io scheduler. Anything thrown other than the IOException caught below goes
        // to ErrorIgnorer and is dropped without a message.
        Observable.just(url).subscribeOn(Schedulers.io()).subscribe(new Consumer<String>() {
            @Override
            public final void accept(String imageUrl) {
                Intrinsics.checkNotNullExpressionValue(imageUrl, "url");
                File cacheFile = null;
                boolean startsWith$default = StringsKt.startsWith(imageUrl, "file://", false);
                // Built before the try so the catch block can delete the same path. The
                // millisecond timestamp gives each save a new name, and the .jpg suffix is used
                // whatever the source format.
                String fileName = "xiaodupi" + System.currentTimeMillis() + ".jpg";

                if (startsWith$default) {
                    Uri parse = Uri.parse(imageUrl);
                    Intrinsics.checkNotNullExpressionValue(parse, "Uri.parse(url)");
                    String path = parse.getPath();
                    if (new File(path).exists()) {
                        Uri parse2 = Uri.parse(imageUrl);
                        Intrinsics.checkNotNullExpressionValue(parse2, "Uri.parse(url)");
                        String path2 = parse2.getPath();
                        cacheFile = new File(path2);
                    } else {
                        cacheFile = ImageLoader.getCacheFile(imageUrl);
                        Intrinsics.checkNotNullExpressionValue(cacheFile, "DPImageLoader.getCacheAssertBackground(url)");
                    }

                } else {
                    cacheFile = ImageLoader.getCacheFile(imageUrl);
                    Intrinsics.checkNotNullExpressionValue(cacheFile, "DPImageLoader.getCacheAssertBackground(url)");
                }
                try {
                    String filePath = BitmapUtils.savePath + fileName;
                    File pathFile = new File(BitmapUtils.savePath);
                    // mkdirs creates every missing directory in the save path before the target
                    // file is made.
                    if (!pathFile.exists()) {
                        pathFile.mkdirs();
                    }
                    File file = new File(filePath);
                    if (!file.exists()) {
                        file.createNewFile();
                    }
                    PathValidator.copyFile(cacheFile, file);
                    // Asks the media scanner to index the new file so it appears in the gallery.
                    // The toast is skipped when the dialog has closed in the meantime.
                    BitmapUtils.scanMedia(filePath, getContext());
                    if (!isDialogHidden()) {
                        ToastHelper.INSTANCE.show(getContext(), getContext().getString(StringRes.save_image_toast));
                    }
                } catch (IOException e) {
                    // IO failures remove the partly written file and show a toast.
                    e.printStackTrace();
                    new File(BitmapUtils.savePath + fileName).delete();
                    if (!isDialogHidden()) {
                        ToastHelper.INSTANCE.show(getContext(), "保存失败");
                    }
                }
            }
        }, ErrorIgnorer.instance);
    }

    @SuppressLint("CheckResult")
    public final void loadOriginBitmap(String originUrl, final TransformImageView imageView) {
        // Resolves the URL to a local file and wraps it as a StreamImageSource on the io
        // scheduler, then hands it to the view on the main thread through ImageSetter. This
        // streamed path is used for finished originals and for bitmaps too large to set directly.
        Observable.just(originUrl).subscribeOn(Schedulers.io()).map(new Function() {
            public final StreamImageSource apply(String loadUrl1) {
                StreamImageSource photoInfoSource;
                Intrinsics.checkNotNullParameter(loadUrl1, "loadUrl1");
                File cacheFile = browserPager.getCacheFile(loadUrl1);
                if (cacheFile != null) {
                    photoInfoSource = browserPager.convertToPhotoInfo(cacheFile);
                } else {
                    photoInfoSource = null;
                }
                return photoInfoSource;
            }

            // Bridge for the raw Function interface: it casts the incoming object and delegates to
            // the typed apply above.
            @Override
            public Object apply(Object loadUrl) {
                return apply((String) loadUrl);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new ImageSetter(imageView));
    }


    @SuppressLint("SetTextI18n")
    public final void updateOriginProgress(ProgressInfo progressInfo) {
        // Does nothing unless progress display is on. The percentage is currentbytes over
        // contentLength, scaled and truncated. For example, 2,500 of 10,000 bytes gives 0.25 × 100
        // = 25, shown as 25%, and 9,999 of 10,000 gives 99.99, shown as 99%.
        if (progressInfo != null && showOriginProgress) {
            TextView textView = getMBinding().tvShowOrigin;
            Intrinsics.checkNotNullExpressionValue(textView, "mBinding.tvShowOrigin");
            textView.setVisibility(View.VISIBLE);

            TextView textView2 = getMBinding().tvShowOrigin;
            Intrinsics.checkNotNullExpressionValue(textView2, "mBinding.tvShowOrigin");
            StringBuilder sb = new StringBuilder();
            sb.append((int) ((((float) progressInfo.getCurrentbytes()) / ((float) progressInfo.getContentLength())) * 100));
            sb.append('%');
            textView2.setText(sb.toString());
        }
    }

    public final void setDeleteListener(Function2<? super PhotoBrowserItem, ? super Integer, Unit> deleteCallback) {
        // A null listener is rejected here with an exception.
        Intrinsics.checkNotNullParameter(deleteCallback, "listener");
        this.deleteListener = deleteCallback;
    }

    /**
     * Joins a download of originUrl that is already running instead of starting one, and ignores
     * errors. When progress reports finish and the dialog is still showing, several steps follow.
     * The original is decoded from its cache file and recorded as the view's current URL, so
     * loadPage will not offer the label again. The label is then hidden and btnSave is shown when
     * allowed.
     */
    public final void loadOriginPhoto(final PhotoBrowserItem photoBrowserModel, final TransformImageView transformImageView) {
        final ProgressManager.ProgressListener originLoadingListener = new ProgressManager.ProgressListener() {
            @Override
            public void onError(long id, Exception e) {
                Intrinsics.checkNotNullParameter(e, "e");
            }

            @Override
            public void onProgress(ProgressInfo progressInfo) {
                Intrinsics.checkNotNullParameter(progressInfo, "progressInfo");
                updateOriginProgress(progressInfo);
                if (progressInfo.isFinish()) {
                    if (isDialogHidden()) {
                        return;
                    }
                    transformImageView.setLoadingUrl("");
                    PhotoBrowserDialog photoBrowserDialog = PhotoBrowserDialog.this;
                    String str = photoBrowserModel.originUrl;
                    Intrinsics.checkNotNullExpressionValue(str, "photoBrowserModel.originUrl");
                    photoBrowserDialog.loadOriginBitmap(str, transformImageView);
                    transformImageView.setCurrentLoadUrl(photoBrowserModel.originUrl);
                    TextView textView = PhotoBrowserDialog.this.getMBinding().tvShowOrigin;
                    Intrinsics.checkNotNullExpressionValue(textView, "mBinding.tvShowOrigin");
                    textView.setVisibility(View.GONE);
                    if (saveButtonVisible){
                        RelativeLayout relativeLayout = PhotoBrowserDialog.this.getMBinding().btnSave;
                        Intrinsics.checkNotNullExpressionValue(relativeLayout, "mBinding.btnSave");
                        relativeLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        };
        // The listener is keyed by originUrl, the same key loadPage removes when the user leaves
        // the page.
        ProgressManager.getInstance().addListener(photoBrowserModel.originUrl, originLoadingListener);
    }

    public final void loadPhotoWithListener(final PhotoBrowserItem photoBrowserModel,
                                            final TransformImageView transformImageView,
                                            final ProgressBar progressBar,
                                            final LoadCallback callback) {
        // Recorded before either branch so loadPage can detach these listeners later.
        this.loadingUrl = photoBrowserModel.originUrl;
        // When the original is already downloading, only a progress listener is added and no
        // second request is made. No LoadCallback method is called on this path.
        if (ProgressManager.getInstance().isProgressing(this.loadingUrl)) {
            loadOriginPhoto(photoBrowserModel, transformImageView);
        } else {
            // Both listeners are registered before loadPhotoUrlWithCallback starts the request, so
            // the first progress report is not missed.
            ProgressManager.UrlProgressListener urlProgressListener = new ProgressManager.UrlProgressListener(this.loadingUrl);
            ProgressManager.getInstance().addListener(this.loadingUrl, urlProgressListener);
            final ProgressManager.ProgressListener progressListener =new ProgressManager.ProgressListener() {
                @Override
                public void onError(long id, Exception e) {
                    Intrinsics.checkNotNullParameter(e, "e");
                }

                @Override
                public void onProgress(ProgressInfo progressInfo) {
                    Intrinsics.checkNotNullParameter(progressInfo, "progressInfo");
                    updateOriginProgress(progressInfo);
                    // On finish, the label shows the completion text for 500 ms before
                    // HideOriginTask fades it out.
                    if (progressInfo.isFinish()) {
                        if (isDialogHidden()) {
                            return;
                        }
                        TextView textView = PhotoBrowserDialog.this.getMBinding().tvShowOrigin;
                        Intrinsics.checkNotNullExpressionValue(textView, "mBinding.tvShowOrigin");
                        textView.setText("已完成");
                        if (hideOriginTask == null) {
                            hideOriginTask = new HideOriginTask();
                        }
                        PhotoBrowserDialog.this.getMBinding().tvShowOrigin.postDelayed(hideOriginTask, 500);
                    }
                }
            };
            ProgressManager.getInstance().addListener(this.loadingUrl, progressListener);
            String str = this.loadingUrl;
            Intrinsics.checkNotNullExpressionValue(str, "loadUrl");
            loadPhotoUrlWithCallback(photoBrowserModel, transformImageView, progressBar, str, callback);
        }
    }

    /**
     * Marks the view with the URL being loaded, then loads without a callback. loadPage uses this
     * for ordinary page display.
     */
    public final void loadPhotoUrl(PhotoBrowserItem photoBrowserModel, TransformImageView transformImageView, ProgressBar progressBar, String loadUrl) {
        transformImageView.setLoadingUrl(loadUrl);
        loadPhotoUrlWithCallback(photoBrowserModel, transformImageView, progressBar, loadUrl, null);
    }

    public final void loadPhotoUrlWithCallback(final PhotoBrowserItem photoBrowserModel,
                                               final TransformImageView transformImageView,
                                               final ProgressBar progressBar,
                                               final String loadUrl, final LoadCallback callback) {
        // Requests the URL as a bitmap resized to the item's width and height. The listener must
        // be attached before start is called.
        BitmapRequestBuilder requestBuilder = ImageLoader.with(transformImageView.getContext())
                .load(loadUrl)
                .asBitmap();

        final BitmapLoader bitmapLoadListener = new BitmapLoader() {
            @Override
            @SuppressLint("SetTextI18n")
            public void onBitmapLoaded(Bitmap bitmap, String imageUrl) {
                Intrinsics.checkNotNullParameter(bitmap, "bitmap");
                Intrinsics.checkNotNullParameter(imageUrl, "imageUrl");
                // The callback runs before the hidden check, so a save that waits on this load
                // still happens after the dialog closes.
                if (callback != null){
                    callback.onLoadSuccess(loadUrl);
                }
                if (isDialogHidden()) {
                    return;
                }
                transformImageView.setLoadingUrl("");
                // A bitmap whose width or height exceeds DisplayUtils.maxTextureSize is redecoded
                // from its cache file through loadOriginBitmap instead of being set directly. If
                // that limit were 4096, a 3000 × 5000 result would take the stream path and a 3000
                // × 4000 one would be set as a bitmap.
                if (bitmap.getHeight() > DisplayUtils.maxTextureSize() || bitmap.getWidth() > DisplayUtils.maxTextureSize()) {
                    PhotoBrowserDialog.this.loadOriginBitmap(loadUrl, transformImageView);
                } else {
                    transformImageView.setImage(bitmap);
                }
                transformImageView.setCurrentLoadUrl(loadUrl);
                // The original-size label applies only when the item has an originUrl, that URL
                // differs from the one just loaded, and progress display is on. Its size text is
                // written only when the original is not already downloading, so a running
                // percentage is not overwritten.
                if (!TextUtils.isEmpty(photoBrowserModel.originUrl) && !TextUtils.equals(loadUrl, photoBrowserModel.originUrl)
                        && showOriginProgress) {
                    if (originTextEnabled) {
                        TextView textView=PhotoBrowserDialog.this.getMBinding().tvShowOrigin;
                        Intrinsics.checkNotNullExpressionValue(textView, "mBinding.tvShowOrigin");
                        textView.setVisibility(View.VISIBLE);
                    }

                    if (!ProgressManager.getInstance().isProgressing(photoBrowserModel.originUrl)) {
                        TextView textView2 = PhotoBrowserDialog.this.getMBinding().tvShowOrigin;
                        Intrinsics.checkNotNullExpressionValue(textView2, "mBinding.tvShowOrigin");
                        textView2.setText("查看原图(" + ImageFileUtils.formatSize(photoBrowserModel.fileSize, false) + ")");
                    }
                }
                transformImageView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.INVISIBLE);
                if (saveButtonVisible){
                    RelativeLayout relativeLayout = PhotoBrowserDialog.this.getMBinding().btnSave;
                    Intrinsics.checkNotNullExpressionValue(relativeLayout, "mBinding.btnSave");
                    relativeLayout.setVisibility(View.VISIBLE);
                }

            }

            // On failure the save button and the label are hidden and the spinner stops. The view
            // keeps whatever it showed before.
            @Override
            public void onLoadFailed() {
                if (callback != null){
                    callback.onLoadFailed();
                }
                if (isDialogHidden()) {
                    return;
                }
                transformImageView.setLoadingUrl("");
                RelativeLayout relativeLayout = PhotoBrowserDialog.this.getMBinding().btnSave;
                Intrinsics.checkNotNullExpressionValue(relativeLayout, "mBinding.btnSave");
                relativeLayout.setVisibility(View.GONE);
                progressBar.setVisibility(View.INVISIBLE);
                TextView textView = PhotoBrowserDialog.this.getMBinding().tvShowOrigin;
                Intrinsics.checkNotNullExpressionValue(textView, "mBinding.tvShowOrigin");
                textView.setVisibility(View.GONE);
            }
        };
        requestBuilder.listener(bitmapLoadListener);
        requestBuilder.resize(photoBrowserModel.width, photoBrowserModel.height);
        // RGB_565 halves bitmap memory when progress display is on, at the cost of alpha and some
        // color depth.
        requestBuilder.format(showOriginProgress ? Bitmap.Config.RGB_565 : Bitmap.Config.ARGB_8888);
        requestBuilder.start();
    }

    /**
     * Required by the page change interface; scrolling itself needs no work here.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Page changes after dismiss are ignored, so no loads start for a closed dialog.
     */
    @Override
    public void onPageSelected(int position) {
        if (isDialogHidden()) {
            return;
        }
        loadPage(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Loads or refreshes the page at pageNum. Listeners for the previous loadingUrl are dropped
     * first. The label is then hidden and its pending fade and animation are cancelled, so nothing
     * from the last page lingers.
     */
    @SuppressLint("SetTextI18n")
    public final void loadPage(int pageNum) {

        ProgressManager.getInstance().removeListener(this.loadingUrl);

        PhotoBrowserItem photoBrowserModel = photoList.get(pageNum);

        final TransformImageView transformImageView = browserPager.getPhotoView(pageNum);


        TextView textView = getMBinding().tvShowOrigin;
        Intrinsics.checkNotNullExpressionValue(textView, "mBinding.tvShowOrigin");
        textView.setVisibility(View.GONE);
        getMBinding().tvShowOrigin.removeCallbacks(this.hideOriginTask);
        getMBinding().tvShowOrigin.clearAnimation();

        // A page whose view is not created yet, or whose item is disabled, keeps the cleared state
        // and loads nothing.
        if (transformImageView == null || photoBrowserModel.disabled) {
            return;
        }

        String loadUrl = "";
        // An oversized item that already shows some URL is not loaded again. For example, a 5000 ×
        // 3000 item with a current URL set gets an empty loadUrl, while a 2000 × 1500 item goes
        // through chooseLoadUrl.
        if (browserPager.isOversized(photoBrowserModel.width, photoBrowserModel.height) && !TextUtils.isEmpty(transformImageView.getCurrentLoadUrl())) {
            loadUrl = "";
        } else {
            loadUrl =chooseLoadUrl(photoBrowserModel);
        }

        if (!TextUtils.isEmpty(loadUrl)) {
            loadPhotoUrl(photoBrowserModel, transformImageView, browserPager.getProgressBar(pageNum), loadUrl);
        } else {
            // No request is made in this branch, so the label and save button are restored here.
            // The label appears only when an original exists, it is not the URL already shown, and
            // the label is enabled.
            if (!TextUtils.isEmpty(photoBrowserModel.originUrl)
                    && !TextUtils.equals(transformImageView.getCurrentLoadUrl(), photoBrowserModel.originUrl)
                    && originTextEnabled) {
                TextView textView2 = getMBinding().tvShowOrigin;
                Intrinsics.checkNotNullExpressionValue(textView2, "mBinding.tvShowOrigin");
                textView2.setVisibility(View.VISIBLE);
                TextView textView3 = getMBinding().tvShowOrigin;
                Intrinsics.checkNotNullExpressionValue(textView3, "mBinding.tvShowOrigin");
                textView3.setText("查看原图(" + ImageFileUtils.formatSize(photoBrowserModel.fileSize, false) + ")");
            }
            if (saveButtonVisible){
                RelativeLayout relativeLayout = getMBinding().btnSave;
                Intrinsics.checkNotNullExpressionValue(relativeLayout, "mBinding.btnSave");
                relativeLayout.setVisibility(View.VISIBLE);
            }
        }

        // Handles a return to a page whose original is still downloading. loadingUrl points at it
        // again, the label shows the current percentage, and a listener is re-added because the
        // start of this method removed the old one. A finished download is left alone.
        if (!TextUtils.isEmpty(photoBrowserModel.originUrl)) {
            if (ProgressManager.getInstance().isProgressing(photoBrowserModel.originUrl)) {
                this.loadingUrl = photoBrowserModel.originUrl;
                ProgressInfo progressInfo = ProgressManager.getInstance().getProgressInfo(this.loadingUrl);
                if (progressInfo != null && !progressInfo.isFinish()) {
                    updateOriginProgress(progressInfo);
                    loadOriginPhoto(photoBrowserModel, transformImageView);
                    return;
                }
            }
        }
    }

    /**
     * Unregisters from EventBus, calls clear on the shared ProgressManager and empties the
     * handler's queue, undoing what show and the load methods set up. Every dismiss path runs
     * this, including the exit transform and a recalled current message.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        ProgressManager.getInstance().clear();
        Handler handler = this.handler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    public final void transformOutOrDismiss(View view) {
        // A TransformImageView plays its exit transform, and the adapter's onTransformEnd
        // dismisses on STATE_OUT. A null or any other view dismisses at once.
        if (view != null && view instanceof TransformImageView) {
            ((TransformImageView) view).transformOut();
        } else {
            dismiss();
        }
    }

    public final void handleBack() {
        // With no visible view for the current page, the dialog closes directly. While the view is
        // animating the press is ignored, so a running transform is not interrupted.
        TransformImageView transformImageView = browserPager.getPhotoView(getMBinding().viewPager.getCurrentItem());
        if (transformImageView == null || transformImageView.getVisibility() != View.VISIBLE) {
            dismiss();
        } else if (!transformImageView.isAnimating()) {
            transformOutOrDismiss(transformImageView);
        }
    }

    /**
     * The asynchronous callbacks check this so they skip view work once the dialog is no longer
     * showing.
     */
    public final boolean isDialogHidden() {
        return !isShowing();
    }

    public final void deleteCurrent() {
        // Does nothing while BackPressGuard reports a block.
        if (BackPressGuard.isBlocked()) {
            return;
        }
        List<PhotoBrowserItem> list = this.photoList;

        PhotoBrowserItem photoBrowserModel = null;

        if (list != null) {
            // The item at the pager's current index is the one deleted.
            photoBrowserModel = list.get(getMBinding().viewPager.getCurrentItem());
        }
        if (photoBrowserModel != null) {
            if (deleteListener != null){
                deleteListener.invoke(photoBrowserModel, getMBinding().viewPager.getCurrentItem());
            }

            if (photoList != null) {
                // Removal is by object, so the first element equal to the item is removed.
                // notifyDataSetChanged then rebuilds the pages from the shortened list.
                photoList.remove(photoBrowserModel);
            }
            if (browserPager != null) {
                browserPager.notifyDataSetChanged();
            }
            // Each remaining item with a live view gets its visibleRect refreshed from that view's
            // on-screen bounds, so the stored positions match the layout after the delete.
            Iterable iterable = this.photoList;

            if (iterable != null) {
                Iterator it = iterable.iterator();
                while (it.hasNext()) {
                    PhotoBrowserItem photoBrowserModel2 = (PhotoBrowserItem) it.next();
                    Object view = null;
                    if (photoBrowserModel2.viewRef != null) {
                        view = photoBrowserModel2.viewRef.get();
                    }
                    if (view instanceof View) {
                        ((View) view).getGlobalVisibleRect(photoBrowserModel2.visibleRect);
                    }
                }
            }
        }
        List photos = this.photoList;
        // Only an emptied list closes the viewer, through handleBack. A null list, or one with
        // items left, returns here.
        if (photos == null || !photos.isEmpty()) {
            return;
        }
        handleBack();
    }

    public final void requestSaveImage() {
        // Asks for both storage permissions. The save itself runs from the handler's showRationale
        // override below.
        PermissionRequest with = PermissionRequest.with(getContext());
        with.permissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        with.request(new PermissionDeniedHandler(getContext(), "读写SD卡权限被拒绝,无法保存图片,请到权限中开启") {
            @Override
            public void showRationale(List<String> permissions, boolean forever) {
                TextView textView = PhotoBrowserDialog.this.getMBinding().tvShowOrigin;
                Intrinsics.checkNotNullExpressionValue(textView, "mBinding.tvShowOrigin");
                int visibility = textView.getVisibility();
                String saveUrl = "";
                // While the "view original" label is showing, the original is
                // fetched first and saved once it loads.
                if (visibility == View.VISIBLE) {
                    PhotoBrowserDialog.this.loadCurrentPhoto(new LoadCallback() {
                        @Override
                        public void onLoadSuccess(String loadUrl) {
                            Intrinsics.checkNotNullParameter(loadUrl, "loadUrl");
                            PhotoBrowserDialog.this.saveImageFromUrl(loadUrl);
                        }

                        @Override
                        public void onLoadFailed() {
                        }
                    });
                    return;
                }
                MyViewPager myViewPager = PhotoBrowserDialog.this.getMBinding().viewPager;
                Intrinsics.checkNotNullExpressionValue(myViewPager, "mBinding.viewPager");
                int currentItem = myViewPager.getCurrentItem();
                List photos = photoList;
                if (photos == null) {
                    // A null photoList throws here.
                    Intrinsics.throwNpe();

                }
                PhotoBrowserItem photoBrowserModel = (PhotoBrowserItem)photos.get(currentItem);
                TransformImageView transformImageView = browserPager.getPhotoView(currentItem);
                if (!TextUtils.isEmpty(photoBrowserModel.detailUrl)
                        || !StringsKt.startsWith(photoBrowserModel.detailUrl, "file://", false) || !new File(Uri.parse(photoBrowserModel.detailUrl).getPath()).exists()) {
                    Intrinsics.checkNotNullExpressionValue(transformImageView, "transformImageView");
                    // The URL the view currently shows, possibly the original, is saved. detailUrl
                    // is used only when the view has none.
                    if (TextUtils.isEmpty(transformImageView.getCurrentLoadUrl())) {
                        saveUrl = photoBrowserModel.detailUrl;
                    } else {
                        saveUrl = transformImageView.getCurrentLoadUrl();
                    }
                    Intrinsics.checkNotNullExpressionValue(saveUrl, "if (TextUtils.isEmpty(tr\u2026                        }");
                } else {
                    saveUrl = photoBrowserModel.detailUrl;
                    Intrinsics.checkNotNullExpressionValue(saveUrl, "model.detailUrl");
                }
                PhotoBrowserDialog.this.saveImageFromUrl(saveUrl);
            }
        });
    }

    public final void onShowOriginClick() {
        // Starts the original download without a callback, so nothing is saved when it completes.
        loadCurrentPhoto(null);
    }

    public final void setSaveButtonVisible(boolean visible) {
        // The flag is stored as well as applied, because later load callbacks read it before
        // revealing btnSave. This needs the binding, so call it after onCreate.
        this.saveButtonVisible = visible;
        View view = getMBinding().btnSave;
        Intrinsics.checkNotNullExpressionValue(view, "mBinding.btnSave");
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final void showDeleteButton() {
        // Needs the binding, so call it after onCreate. Nothing in this class hides the button
        // again.
        View view = getMBinding().btnDelete;
        Intrinsics.checkNotNullExpressionValue(view, "mBinding.btnDelete");
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the pager after the base class has set up the binding. The window fills the screen
     * (-1 is MATCH_PARENT) and its animations are turned off, so the page transforms are the only
     * enter and exit effect.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);


        Window window = getWindow();
        if (window != null) {
            window.setLayout(-1, -1);
        }
        Window window2 = getWindow();
        if (window2 != null) {
            window2.setWindowAnimations(0);
        }


        MyViewPager viewPager = getMBinding().viewPager;
        Intrinsics.checkNotNullExpressionValue(viewPager, "mBinding.viewPager");
        // Keeps one page on each side of the current one alive.
        viewPager.setOffscreenPageLimit(1);
        this.browserPager = new ImageAdapter(getContext());
        // Set before the adapter is attached and before the pager moves to initialPosition.
        this.browserPager.transitionPosition = this.initialPosition;

        MyViewPager viewPager2 = getMBinding().viewPager;
        Intrinsics.checkNotNullExpressionValue(viewPager2, "mBinding.viewPager");
        viewPager2.setAdapter(this.browserPager);
        MyViewPager viewPager3 = getMBinding().viewPager;
        Intrinsics.checkNotNullExpressionValue(viewPager3, "mBinding.viewPager");
        viewPager3.setCurrentItem(this.initialPosition);
        // Registered after setCurrentItem. The initial page is loaded from the adapter callbacks
        // onImageLoaded and onTransformEnd.
        getMBinding().viewPager.setOnPageChangeListener(PhotoBrowserDialog.this);
        View findViewById = findViewById(ViewIds2.page_control);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById<View>(R.id.page_control)");
        // The page_control view is kept invisible.
        findViewById.setVisibility(View.INVISIBLE);
        getMBinding().viewPager.setSupportDamping(true);
        getMBinding().viewPager.setOnDragFinishListner(new MyViewPager.DragFinishListener() {
            @Override
            public final void onDragFinish(int position, int dragX) {
                // Only a drag finishing on the last page with a non-negative dragX fades
                // that page back to its thumbnail.
                if (dragX < 0) {
                    return;
                }
                if (position == photoList.size() - 1) {
                    final TransformImageView transformImageView = browserPager.getPhotoView(position);
                    Intrinsics.checkNotNullExpressionValue(transformImageView, "transformImageView");
                    if (!transformImageView.isAnimating()) {
                        transformImageView.fadeOutToThumb();
                    }
                }
            }
        });
        getMBinding().btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // A click that ClickGuard.onClick flags returns early. The same guard is used on
                // all three buttons.
                if (ClickGuard.onClick(view)) {
                    return;
                }
                requestSaveImage();
            }
        });
        getMBinding().btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (ClickGuard.onClick(view)) {
                    return;
                }
                deleteCurrent();
            }
        });
        getMBinding().tvShowOrigin.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (ClickGuard.onClick(view)) {
                    return;
                }
                onShowOriginClick();
            }
        });
    }

    /**
     * Handles a recalled message; only the first item whose messageId matches is acted on. If that
     * item is on screen, the user is told and the viewer closes. Otherwise it is removed and the
     * pager stays on the same photo.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(MessageRecallEvent messageRecallEvent) {
        Intrinsics.checkNotNullParameter(messageRecallEvent, "event");
        if (isDialogHidden()) {
            return;
        }
        int currentItem = getMBinding().viewPager.getCurrentItem();
        Collection collection = this.photoList;

        if (collection == null) {
            Intrinsics.throwNpe();
            return;
        }
        int size = collection.size();
        int i = 0;
        while (i < size) {
            if (TextUtils.equals(((PhotoBrowserItem)this.photoList.get(i)).messageId, messageRecallEvent.getMessage().getId())) {
                if (i == currentItem) {
                    ToastHelper.INSTANCE.show(getContext(), "消息已被撤回");
                    handleBack();
                    return;
                }
                // Removing an earlier item shifts the current photo down one index. With current
                // page 3 and a recalled item at 1, the current photo becomes index 2 and the pager
                // is set to 2.
                if (i < currentItem) {
                    currentItem--;
                }

                List<PhotoBrowserItem> items = this.photoList;
                if (items != null){
                    PhotoBrowserItem remove = items.remove(i);
                }
                browserPager.notifyDataSetChanged();
                MyViewPager viewPager = getMBinding().viewPager;
                Intrinsics.checkNotNullExpressionValue(viewPager, "mBinding.viewPager");
                viewPager.setCurrentItem(currentItem);
                return;
            }
            i++;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        Intrinsics.checkNotNullParameter(keyEvent, "event");
        // Back is consumed so that it runs the transform-out instead of closing abruptly.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, keyEvent);
        }
        handleBack();
        return true;
    }

    /**
     * Registers with EventBus only if not already registered, so calling show twice subscribes
     * once; dismiss undoes it.
     */
    @Override
    public void show() {
        super.show();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Pager adapter over photoList. Besides supplying pages, its callbacks drive the dialog: image
     * loads select the first page, transform states set the background or dismiss, and taps close
     * the viewer.
     */
    public final class ImageAdapter extends AbstractPhotoPagerAdapter {


        public ImageAdapter(Context context) {
            super(context);
        }

        @Override
        public int getCount() {
            // A null photoList throws rather than reporting zero pages.
            List list = photoList;

            if (list != null) {
                return list.size();
            } else {
                Intrinsics.throwNpe();

                return 0;
            }
        }

        @Override
        public int getItemPosition(Object object) {
            Intrinsics.checkNotNullParameter(object, "object");
            // Returns -2 for every object. In the ViewPager adapter contract this value means the
            // page is no longer present. notifyDataSetChanged after a delete or recall therefore
            // rebuilds all pages instead of keeping stale ones.
            return -2;
        }

        public boolean isShowOriginProgress() {
            return PhotoBrowserDialog.this.showOriginProgress;
        }

        @Override
        public File getCacheFile(String cacheKey) {
            Intrinsics.checkNotNullParameter(cacheKey, "cacheKey");
            if (TextUtils.isEmpty(cacheKey)) {
                return null;
            }
            Uri parse = Uri.parse(cacheKey);
            Intrinsics.checkNotNullExpressionValue(parse, "Uri.parse(cacheKey)");
            String path = parse.getPath();
            if (new File(path).exists()) {
                Uri parse2 = Uri.parse(cacheKey);
                Intrinsics.checkNotNullExpressionValue(parse2, "Uri.parse(cacheKey)");
                String path2 = parse2.getPath();
                return new File(path2);
            }
            return CacheFileLocator.locate(cacheKey);
        }



        /**
         * Stores the load result on the item at the given position.
         */
        @Override
        public void onImageLoaded(int position, boolean success) {
            List list = photoList;

            if (list != null) {
                ((PhotoBrowserItem)list.get(position)).loaded = success;
                // The first load of the initially shown page triggers loading its content.
                if (isActive && position == initialPosition) {
                    isActive = false;
                    // The label is enabled here only when progress display is on.
                    if (isShowOriginProgress()) {
                        originTextEnabled = true;
                    }
                    PhotoBrowserDialog.this.onPageSelected(position);
                    return;
                }
                return;
            }
            Intrinsics.throwNpe();

        }

        @Override
        public void onTransformStart(TransformImageView.TransformState transformState) {
            Intrinsics.checkNotNullParameter(transformState, "status");
            switch (transformState) {
                case STATE_IN:
                case STATE_DRAG:
                case STATE_OUT:
                    // Transparent lets the content behind show during the transform or drag.
                    PhotoBrowserDialog.this.getMBinding().contentRoot.setBackgroundColor(Color.TRANSPARENT);
                    return;
                default:
                    return;
            }
        }

        /**
         * STATE_IN enables the label and selects the initial page when position is -1 or equals
         * initialPosition. Because initialPosition is never negative, at most one of the two calls
         * runs. STATE_OUT, the end of the exit transform, dismisses the dialog.
         */
        @Override
        public void onTransformEnd(TransformImageView.TransformState transformState, int position) {
            Intrinsics.checkNotNullParameter(transformState, "status");
            switch (transformState) {
                case STATE_IN:
                    originTextEnabled = true;
                    if (position == -1) {
                        PhotoBrowserDialog.this.onPageSelected(initialPosition);
                    }
                    if (position == initialPosition) {
                        PhotoBrowserDialog.this.onPageSelected(initialPosition);
                    }
                    // falls through: the background turns black as well
                case STATE_DRAG:
                    PhotoBrowserDialog.this.getMBinding().contentRoot.setBackgroundColor(Color.BLACK);
                    break;
                case STATE_OUT:
                    PhotoBrowserDialog.this.dismiss();
                    break;
            }
        }

        /**
         * A fixed threshold that does not depend on the device: 4096 × 4096 is not oversized,
         * while 4097 × 10 is.
         */
        @Override
        public boolean isOversized(int width, int height) {
            return height > 4096 || width > 4096;
        }

        /**
         * A Bitmap is encoded to JPEG at quality 100 in memory and streamed from that byte array.
         * An existing File becomes a FileImageSource. A missing file or any other type yields
         * null.
         */
        @Override
        public StreamImageSource convertToPhotoInfo(Object imageCache) {

            StreamImageSource photoInfoSource = null;
            Intrinsics.checkNotNullParameter(imageCache, "imageCache");
            if (imageCache instanceof Bitmap) {
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

                Bitmap bitmap = (Bitmap) imageCache;
                Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;

                // The whole encoded image is held in memory twice: once in the output stream and
                // once in the array copied from it.
                bitmap.compress(compressFormat, 100, byteArrayOutputStream);

                ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(byteArrayOutputStream.toByteArray());

                return new StreamImageSource(byteArrayInputStream);
            } else if (!(imageCache instanceof File)) {
                return photoInfoSource;
            } else {
                File file = (File)imageCache;
                if (file.exists()) {
                    return new FileImageSource(file);
                } else {
                    return null;
                }
            }
        }

        /**
         * A null photoList throws. Otherwise list.get fails for an index outside the list.
         */
        @Override
        public PhotoBrowserItem getPhotoInfo(int position) {
            List list = photoList;

            if (list != null) {
                return (PhotoBrowserItem)list.get(position);
            }
            Intrinsics.throwNpe();

            return null;
        }

        @Override
        public int getItemLayoutId() {
            return LayoutIds.view_chat_photo_detail_browser_page;
        }

        /**
         * The ClickGuard check comes first and drops the click when it returns true. A tap on the
         * image plays the exit transform, a tap on the failure icon closes at once, and a tap on
         * the root behaves like Back.
         */
        @Override
        public void onClick(View view) {
            if (ClickGuard.onClick(view)) {
                return;
            }

            Intrinsics.checkNotNullParameter(view, "view");

            if (view.getId() == ViewIds2.photo_view) {
                transformOutOrDismiss(view);
            } else if (view.getId() == ViewIds2.iv_failed) {
                transformOutOrDismiss(null);
            } else if (view.getId() == ViewIds2.rl_root) {
                PhotoBrowserDialog.this.handleBack();
            }
        }
    }

    public final class HideOriginTask implements Runnable {
        /**
         * Fades the label out over 500 ms and sets it GONE when the fade ends. Both steps stop if
         * the dialog has closed in between. loadPage cancels a pending run and clears the
         * animation.
         */
        @Override
        public void run() {
            if (isDialogHidden()) {
                return;
            }
            AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
            alphaAnimation.setDuration(500);
            PhotoBrowserDialog.this.getMBinding().tvShowOrigin.startAnimation(alphaAnimation);
            alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationRepeat(Animation animation) {
                    Intrinsics.checkNotNullParameter(animation, "animation");
                }

                @Override
                public void onAnimationStart(Animation animation) {
                    Intrinsics.checkNotNullParameter(animation, "animation");
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    Intrinsics.checkNotNullParameter(animation, "animation");
                    if (isDialogHidden()) {
                        return;
                    }
                    TextView textView = PhotoBrowserDialog.this.getMBinding().tvShowOrigin;
                    Intrinsics.checkNotNullExpressionValue(textView, "mBinding.tvShowOrigin");
                    textView.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Supplies the shared function reference that inflates this dialog's binding.
     */
    @Override
    public Function1<LayoutInflater, DialogChatPhotoBrowserBinding> getBindingInflater() {
        return InflateBindingFunction.INSTANCE;
    }

}
