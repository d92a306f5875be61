/*
 * Shows a user's photo posts in a full-screen pager where each page is one image and a post can
 * span several pages. A sticky PictureViewSetDataEvent seeds footPrintItems and the start page,
 * and loadMorePhotos then pages through the server with a search_id cursor. While more posts may
 * exist, a trailing placeholder post adds one extra page to swipe onto. The pager works on flat
 * page positions, and the helper methods near the end map a flat position to a post and an image
 * within it. Page selection downloads the image, refreshes the text, counts and tip views, and
 * drives the MagicIndicator; the like, tip, delete, report and save actions change the post in
 * place and broadcast events.
 */
package com.ralrelio.xiaodupi.view.PhotoBrowser.pictureviewer;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.ralrelio.component.base.activity.BaseActivity;
import com.ralrelio.component.base.model.event.LevelEvent;
import com.ralrelio.component.base.view.CommonDialog;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.share.api.shareKit.analyticService.IModuleShareAnalyticService;
import com.ralrelio.xiaodupi.R2;
import com.ralrelio.xiaodupi.controller.main.mine.view.mineGift.XdpNavigator;
import com.ralrelio.xiaodupi.model.event.PhotoDeleteEvent;
import com.ralrelio.xiaodupi.model.event.PhotoSycEvent;
import com.ralrelio.xiaodupi.model.event.PictureViewSetDataEvent;
import com.ralrelio.xiaodupi.model.event.PictureViewSycEvent;
import com.ralrelio.xiaodupi.model.event.PictureViewerDeleteEvent;
import com.ralrelio.xiaodupi.model.photo.newPhoto.FootPrintItemX;
import com.ralrelio.xiaodupi.model.photo.newPhoto.PhotoImage;
import com.ralrelio.xiaodupi.view.PhotoBrowser.MyViewPager;
import com.ralrelio.xiaodupi.view.PhotoBrowser.PhotoBrowserViewPager;
import com.ralrelio.xiaodupi.view.largeimage.LargeImageView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.PermissionRequest;
import unnamed.PathValidator;
import unnamed.ToastHelper;
import io.reactivex.disposables.Disposable;
import unnamed.ReportDialogHelper;
import unnamed.DeletePhotoCallback;
import unnamed.BitmapUtils;
import unnamed.ImagePagerAdapter;
import unnamed.ImageLoader;
import unnamed.JsonParser;
import unnamed.PrefsUtil;
import unnamed.CommentTextHelper;
import unnamed.SoundPlayer;
import unnamed.ColorRes;
import unnamed.HttpHelper;
import io.reactivex.schedulers.Schedulers;
import unnamed.DrawableRes;
import unnamed.ClickGuard;
import unnamed.ViewIds2;
import unnamed.LayoutIds;
import unnamed.RequestManager;
import unnamed.MainExecutor;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import unnamed.TipResult;
import unnamed.PermissionDeniedHandler;
import unnamed.StringRes;
import io.reactivex.ObservableOnSubscribe;
import unnamed.UserUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ImageSizeUtils;
import unnamed.StatIds;
import unnamed.FileImageSource;
import unnamed.Logger2;
import unnamed.StreamImageSource;
import unnamed.TimeFormatter;
import unnamed.PhotoLikeEvent;
import unnamed.ImageUrlUtils;
import unnamed.ViewUtilsKt;
import unnamed.LifecycleSubscriber;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.PhotoBrowserItem;

/**
 * Holds the flattened page model and the UI state; every pager position is resolved against
 * footPrintItems by walking the posts in order and subtracting each post's page count.
 */
public class PictureViewerActivity extends BaseActivity implements MyViewPager.PageChangeListener {

    public static final String TAG = PictureViewerActivity.class.getSimpleName();

    @BindView(R2.id.btn_save)
    public ScaleButton btnSave;
    @BindView(R2.id.iv_tip)
    public ImageView ivTip;
    @BindView(R2.id.ll_control_panel)
    public LinearLayout llControlPanel;
    @BindView(R2.id.mi_indicator)
    public MagicIndicator miIndicator;
    @BindView(R2.id.right_btn)
    public ScaleButton rightBtn;
    @BindView(R2.id.rl_bottom)
    public RelativeLayout rlBottom;
    @BindView(R2.id.rl_tip_count)
    public RelativeLayout rlTipCount;
    @BindView(R2.id.rl_top)
    public RelativeLayout rlTop;
    @BindView(R2.id.root)
    public View root;
    @BindView(R2.id.tv_like_count)
    public TextView tvLikeCount;
    @BindView(R2.id.tv_comment_count)
    public TextView tvCommentCount;
    @BindView(R2.id.tv_content)
    public TextView tvContent;
    @BindView(R2.id.tv_date)
    public TextView tvDate;
    @BindView(R2.id.tv_position)
    public TextView tvPosition;
    @BindView(R2.id.tv_tip_count)
    public TextView tvTipCount;
    @BindView(R2.id.viewPager)
    public PhotoBrowserViewPager viewPager;

    @BindView(R2.id.iv_like)
    public ImageView ivLike;
    /**
     * Paging cursor sent as search_id. It is seeded from the last seeded post's weight, then
     * replaced by pages.search_id from each response.
     */
    public String searchId;
    /**
     * clickIndex is the post index and clickPosition the image index within that post where the
     * viewer opens; both are range-checked in the sticky onEvent before use.
     */
    public int clickIndex, clickPosition;
    /**
     * Posts in pager order, each carrying its page models; while more may load, the last entry is
     * a placeholder post with one placeholder page.
     */
    public List<FootPrintItemX> footPrintItems = new ArrayList<>();
    public boolean barsHidden = false;
    public PictureAdapter adapter;
    /**
     * True while a list request is in flight, so overlapping page selections send only one
     * request.
     */
    public boolean loading = false;
    /**
     * Blocks further like taps until the current like request answers, so the optimistic toggle
     * cannot be applied twice.
     */
    public boolean likeInProgress = false;
    public XdpNavigator navigator;
    /**
     * True when the viewed user id equals the signed-in user's id; it switches delete versus
     * report, and the tip count versus the tip button.
     */
    public boolean selfPhoto;
    public String userId;
    public PopupWindow settingsPopup;
    /**
     * Starts true and is cleared only by a response with is_finish other than 1; firstLoad lets
     * the first request through despite this initial value.
     */
    public boolean finished = true;
    public boolean firstLoad = true;
    /**
     * Downloaded file of the currently selected image; null while a download is pending, which
     * hides the save button.
     */
    public File imageFile;


    /**
     * False when the current pager position lies past every post's pages.
     */
    public final boolean hasCurrentPhoto() {
        return getPhotoItemAt(viewPager.getCurrentItem()) != null;
    }


    /**
     * Adds a blank post with a single placeholder page, so the pager has one more page at the end
     * while more posts can arrive; loadMorePhotos drops it when results come in.
     */
    public final void appendPlaceholder() {


        FootPrintItemX footPrintItemX = new FootPrintItemX("", "", "", "", false, false, 0, null);
        PhotoBrowserItem photoBrowserItem = new PhotoBrowserItem();
        photoBrowserItem.placeholder = true;
        footPrintItemX.getPhotoBrowserModels().add(photoBrowserItem);

        footPrintItems.add(footPrintItemX);
    }


    /**
     * Sums the page counts of all posts, skipping null posts or lists. This is the adapter's page
     * count, with a placeholder post counting as one page.
     */
    public final int countPhotos() {

        int count = 0;
        for (int i = 0; i < footPrintItems.size(); i++) {
            FootPrintItemX footPrintItemX = footPrintItems.get(i);
            if (footPrintItemX != null) {
                List<PhotoBrowserItem> photoBrowserItems = footPrintItemX.getPhotoBrowserModels();
                if (photoBrowserItems != null){
                    count += photoBrowserItems.size();
                }
            }
        }

        return count;
    }


    public final FootPrintItemX getCurrentPhoto() {
        return getPhotoItemAt(viewPager.getCurrentItem());
    }

    public final int getCurrentItemIndex() {
        return getFootPrintIndex(viewPager.getCurrentItem());
    }

    public final File getImageFileValue() {
        return imageFile;
    }


    /**
     * Attaches the indicator, adapter and page listener, then jumps to the clicked image's flat
     * position. onPageSelected is called by hand for position 0, so the first page still gets its
     * indicator update, loading check and image download.
     */
    public final void setupViewPager() {
        navigator = new XdpNavigator(this);
        miIndicator.setNavigator(navigator);

        viewPager.setOffscreenPageLimit(2);
        viewPager.setMinPageOffset(.82f);
        adapter = new PictureAdapter(this);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(this);
        int position = toFlatPosition(clickIndex, clickPosition);
        viewPager.setCurrentItem(position);
        if (position == 0) {
            onPageSelected(0);
        }

        viewPager.setSupportDamping(true);

        viewPager.setOnDragFinishListner(new MyViewPager.DragFinishListener() {
            @Override
            public void onDragFinish(int position, int scrollX) {

                // A leftward drag past the last page shows a no-more-images toast, but only after
                // the server has reported the list finished.
                if (scrollX > 0 && position == countPhotos() - 1) {
                    if (finished) {
                        ToastHelper.INSTANCE.show("没有更多图片啦");
                    }
                }

            }
        });

        refreshPhotoInfo();
    }


    public final void openPhotoDetail() {
        if (!hasCurrentPhoto()) return;

        // Opens the post's detail screen by the post id.
        ARouter.getInstance().build("/chs/PhotoDetail")
                .withString("id", getPhotoItemAt(viewPager.getCurrentItem()).getPhotoItem().getId())
                .navigation(this);

    }

    /**
     * Fetches the next page of posts for userId. On success the trailing placeholder is replaced
     * by the new posts, and a new placeholder is appended if the server says more remain.
     */
    public final void loadMorePhotos() {

        // Skips while a request runs, and once the server has reported the end. The firstLoad term
        // keeps the initial finished=true from blocking the first request.
        if (loading || (finished && !firstLoad)) {
            return;
        }
        loading = true;

        Map params = new HashMap();
        params.put("search_id", searchId);
        params.put("uid", userId);

        startRequest("chsPhoto/getUserPersonalPhotoImageList", params, null, false, false, new RequestManager.SuccessListener() {
            @Override
            public void onSuccess(Object data) {
                firstLoad = false;
                JSONObject dataJson = (JSONObject) data;
                JSONArray resultJsonArray = dataJson.optJSONArray("result");
                JSONObject pagesJsonObject = dataJson.optJSONObject("pages");
                searchId = pagesJsonObject.optString("search_id");
                // is_finish of 1 ends paging; any other value or a missing key keeps it open.
                finished = pagesJsonObject.optInt("is_finish") == 1;

                if (resultJsonArray != null && resultJsonArray.length() > 0) {

                    // The list is non-empty here because the sticky onEvent finishes the activity
                    // on an empty list before the first load.
                    List<PhotoBrowserItem> items = footPrintItems.get(footPrintItems.size() - 1).getPhotoBrowserModels();
                    if (items.size() > 0 && items.get(0).placeholder) {
                        footPrintItems.remove(footPrintItems.size() - 1);
                    }

                    for (int i = 0; i < resultJsonArray.length(); i++) {
                        JSONObject jsonObject = resultJsonArray.optJSONObject(i);
                        FootPrintItemX temp = JsonParser.getInstance().fromJson(jsonObject.toString(), FootPrintItemX.class);
                        // Entries the parser cannot turn into a post are skipped.
                        if (temp != null) {
                            buildPhotoModels(temp);
                            footPrintItems.add(temp);
                        }
                    }

                    if (!finished) {
                        appendPlaceholder();
                    }
                    // With getItemPosition returning POSITION_NONE, every page is rebuilt on this
                    // notify.
                    adapter.notifyDataSetChanged();
                }

                loading = false;
            }
        }, new RequestManager.ErrorListener() {
            @Override
            public void onError(HttpHelper.RequestError e) {
                loading = false;
            }
        });
    }

    /**
     * The indicator counts images within one post, so the flat position is turned into the image
     * index; with posts of 3 and 2 images, flat position 4 becomes index 1.
     */
    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
        int index = getPositionInItem(position);
        miIndicator.onPageScrolled(index, offset, offsetPixels);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        Logger2.log("serenade indicator", "onPageScrollStateChanged state=" + state);

        miIndicator.onPageScrollStateChanged(state);
    }

    /**
     * Updates the indicator, may prefetch more posts, refreshes the info panel and downloads the
     * selected image on an io thread, delivering it on the main thread.
     */
    @Override
    public void onPageSelected(int position) {
        int index = getPositionInItem(position);
        miIndicator.onPageSelected(index);

        if (!hasCurrentPhoto()) {
            return;
        }

        // Prefetch rule: with more than one page, selecting either of the last two pages loads
        // more (a count of 10 triggers at 8 and 9). A lone page at position 0 also loads.
        if (adapter.getCount() > 1 && position >= adapter.getCount() - 2 ||
                (position == 0 && adapter.getCount() < 2)) {
            loadMorePhotos();
        }
        refreshPhotoInfo();

        Observable.create(new ObservableOnSubscribe<File>() {
            @Override
            public void subscribe(ObservableEmitter<File> emitter) throws Exception {
                String imageUrl = getPhotoModelAt(position).detailUrl;
                emitter.onNext(ImageLoader.download(PictureViewerActivity.this, imageUrl).getFile());
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new LifecycleSubscriber<File>(this.getLifecycle()) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);

                // Cleared when the download starts, so the save button cannot offer the previous
                // page's file.
                imageFile = null;
            }

            @Override
            public void onNext(File file) {
                // The file is kept only if the user is still on this page; a download finishing
                // after a swipe does not replace the save target.
                if (position == viewPager.getCurrentItem()) {
                    imageFile = file;
                }
                // The page's view may already have been destroyed when the download finishes, so a
                // missing view ends the handling.
                LargeImageView imageView = adapter.getImageView(position);
                if (imageView == null) {
                    return;
                }

                Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                imageView.setImage(new StreamImageSource(new ByteArrayInputStream(baos.toByteArray())));

                // If either dimension fails ImageSizeUtils.isTooLarge, the adapter's scaled copy
                // is shown instead of the full bitmap.
                if (ImageSizeUtils.isTooLarge(bitmap.getWidth()) || ImageSizeUtils.isTooLarge(bitmap.getHeight())) {
                    imageView.setImage(adapter.scaleBitmap(bitmap));
                } else {
                    imageView.setImage(bitmap);
                }

                imageView.setTag(ViewIds2.image_tag_glide, true);


                // Shows or hides the save button in an open settings popup now that imageFile may
                // be set.
                updateSettingsButton();

            }


        });
    }

    /**
     * Builds one page model per image of the post, with the original-size URL for display and the
     * small image as thumbnail. A post with no photo item gets an empty list, so it takes no pager
     * position.
     */
    public final void buildPhotoModels(FootPrintItemX footPrintItemX) {

        List<PhotoBrowserItem> photoBrowserModels = new ArrayList<>();

        if (footPrintItemX != null) {
            if (footPrintItemX.getPhotoItem() != null) {
                List<PhotoImage> temp = footPrintItemX.getPhotoItem().getContent().getImage();
                for (int i = 0; i < temp.size(); i++) {
                    PhotoBrowserItem photoBrowserItem = new PhotoBrowserItem();
                    photoBrowserItem.detailUrl = ImageUrlUtils.getOriginalUrl(temp.get(i).getImage());

                    photoBrowserItem.thumbUrl = temp.get(i).getSmallImage();
                    photoBrowserModels.add(photoBrowserItem);
                }
            }
            footPrintItemX.setPhotoBrowserModels(photoBrowserModels);
        }

    }

    public final void showDeleteConfirm() {
        CommonDialog.Builder builder = new CommonDialog.Builder(this);

        builder.setStyle(1);
        // Confirmation wording asks about deleting the whole post this image belongs to.
        builder.setContent(2, "确定要删除此图所在帖子嘛？", "");
        builder.setConfirmClick(dialog -> {
            // The post is read when the user confirms, not when the dialog opens; its share key is
            // sent as channel_id.
            FootPrintItemX currentItem = getCurrentPhoto();
            Map params = new HashMap();
            params.put("channel_id", currentItem.getPhotoItem().getShareKey());
            startRequest("chsPhoto/deleteUserPhoto", params, null, true, true, new DeletePhotoCallback(this, currentItem));
            dialog.dismiss();
            return null;
        });

        builder.build().show();
    }

    /**
     * 获取总指针
     */
    public final int toFlatPosition(int index, int position) {

        int flatPosition = 0;

        for (int i = 0; i < footPrintItems.size(); i++) {
            if (i == index) {
                flatPosition += position;
                return flatPosition;
            } else {
                flatPosition += footPrintItems.get(i).getPhotoBrowserModels().size();
            }
        }
        return flatPosition;
    }


    /**
     * Drops a deleted post, announces it with a PhotoDeleteEvent and moves the pager to a
     * neighbouring page. With fewer than two posts, the placeholder included, the activity closes
     * instead.
     */
    public final void removePhoto(FootPrintItemX item) {

        EventBus.getDefault().post(new PhotoDeleteEvent(item.getPhotoItem().getId()));

        ToastHelper.INSTANCE.show(this, getString(StringRes.delete_success));

        if (footPrintItems.size() < 2) {
            finish();
            return;
        }
        // The current post's index is taken before removal, so it names the slot the removed post
        // occupied.
        int index = getCurrentItemIndex();
        footPrintItems.remove(item);
        // itemCount is 1 while a placeholder trails the list; it keeps the pager from landing on
        // the placeholder.
        int itemCount = !finished ? 1 : 0;

        int position;
        // If the slot is now past the last real post, go to the last page of the previous post.
        // Otherwise go to the first page of the post that moved into the slot. Example: posts
        // A(3), B(2) and a placeholder, deleting B at index 1: size 2, 1 > 2-1-1, so the end of
        // post 0, position 2.
        if (index > footPrintItems.size() - 1 - itemCount) {
            position = getItemEndPosition(index - 1);
        } else {
            position = getItemStartPosition(index);
        }
        adapter.notifyDataSetChanged();

        viewPager.setCurrentItem(position);
        refreshPhotoInfo();
    }

    /**
     * Asks for external storage read and write permissions. saveImage runs when the handler calls
     * showRationale, whatever the permission list or forever flag.
     */
    public void requestStoragePermission() {
        PermissionRequest task = PermissionRequest.with(this);
        task.permission("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        task.request(new PermissionDeniedHandler(this, "读写SD卡权限被拒绝,请到权限中开启") {
            @Override
            public void showRationale(List<String> permissions, boolean forever) {
                saveImage();
            }

        });
    }


    /**
     * Counts of 10000 or more are shown in thousands with a k suffix (12345 becomes 12k, by
     * integer division). Counts 1 to 9999 are shown as is, and zero or less hides the label. Liked
     * state selects both icon and label.
     */
    public final void updateLikeCount(FootPrintItemX currentPhoto) {
        this.tvLikeCount.setVisibility(View.VISIBLE);
        if (currentPhoto.getPhotoItem().getAgreeNum() >= 10000) {
            this.tvLikeCount.setText((currentPhoto.getPhotoItem().getAgreeNum() / 1000) + "k");
        } else if (currentPhoto.getPhotoItem().getAgreeNum() > 0) {
            this.tvLikeCount.setText(currentPhoto.getPhotoItem().getAgreeNum() + "");
        } else {
            this.tvLikeCount.setVisibility(View.INVISIBLE);
        }
        this.ivLike.setSelected(currentPhoto.getPhotoItem().isAgree());
        this.tvLikeCount.setSelected(currentPhoto.getPhotoItem().isAgree());
    }

    public final void showShareDialog() {
        // Opens the report dialog for the current post and closes the settings popup when the
        // dialog goes away.
        ReportDialogHelper.show(this, getCurrentPhoto(), new ReportDialogHelper.Callback() {
            @Override
            public void onDismiss() {
                if (settingsPopup != null) {
                    settingsPopup.dismiss();
                }
            }
        });

    }

    /**
     * Sends a tip for the post. On success the awarded gold is added to the post's tip total, the
     * post is marked as tipped and the same amount is taken off the user's local gold. A sync
     * event is then posted so other screens update.
     */
    public final void tipPhoto(final FootPrintItemX item) {
        Map param = new HashMap();
        param.put("channel_id", item.getPhotoItem().getId());
        startRequest("chsPhoto/tipPhoto", param, JSONObject.class, true, true, new RequestManager.SuccessListener() {
            @Override
            public void onSuccess(Object data) {
                TipResult result = JsonParser.getInstance().fromJson(((JSONObject) data).toString(), TipResult.class);
                int count = result.getGold();
                item.getPhotoItem().setTipGold(item.getPhotoItem().getTipGold() + count);
                item.getPhotoItem().setFinishTip(true);


                refreshPhotoInfo();


                UserUtils.INSTANCE.addGold(-count);
                ToastHelper.INSTANCE.show("一顿爆夸并送出" + count + "芝士条～");
                EventBus.getDefault().post(new LevelEvent("TipPhoto"));
                SoundPlayer.getInstance().play(PictureViewerActivity.this, StatIds.task_get_award);

                postSyncEvent(item);
            }
        });
    }

    /**
     * Copies the downloaded image into BitmapUtils.SAVE_DIR on a background thread and registers
     * it with the gallery; toasts and popup dismissal are posted to the main thread.
     */
    public final void saveImage() {
        Thread thread = new Thread() {

            @Override
            public void run() {

                Looper.myLooper();
                // Gives this worker thread a Looper, which is quit before looping so the thread ends.
                Looper.prepare();

                // Read once at the start; if it is null nothing is saved and no toast is shown.
                File source = getImageFileValue();
                // The millisecond timestamp makes names distinct for saves at least a millisecond
                // apart.
                String filename = "xiaodupi" + System.currentTimeMillis() + ".jpg";
                if (source != null) {

                    try {
                        String mFilePath = BitmapUtils.SAVE_DIR + filename;
                        File parent = new File(BitmapUtils.SAVE_DIR);
                        if (!parent.exists()) {
                            parent.mkdirs();
                        }
                        File file;
                        file = new File(mFilePath);
                        if (!file.exists()) {
                            file.createNewFile();
                        }
                        PathValidator.copy(source, file);
                        //插入相册
                        BitmapUtils.insertImage(mFilePath, PictureViewerActivity.this);
                        MainExecutor.getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                ToastHelper.INSTANCE.show(PictureViewerActivity.this, getString(StringRes.save_image_toast));
                                if (settingsPopup != null) {
                                    settingsPopup.dismiss();
                                }
                            }
                        });


                    } catch (IOException e) {
                        e.printStackTrace();
                        MainExecutor.getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                ToastHelper.INSTANCE.show(PictureViewerActivity.this, "保存失败");
                            }
                        });
                    }
                }
                Looper.myLooper().quitSafely();
                Looper.loop();
            }
        };

        thread.start();
    }

    /**
     * Own posts hide the tip button and show the tip count area, with the gold total only when
     * above zero. Other users' posts show the tip button with a background that depends on whether
     * it has already been tipped.
     */
    public final void updateTipView(FootPrintItemX item) {

        if (selfPhoto) {
            ivTip.setVisibility(View.GONE);
            rlTipCount.setVisibility(View.VISIBLE);
            if (item.getPhotoItem().getTipGold() > 0) {
                tvTipCount.setVisibility(View.VISIBLE);
                tvTipCount.setText(item.getPhotoItem().getTipGold() + "");

            } else {
                tvTipCount.setVisibility(View.GONE);
            }
        } else {
            ivTip.setVisibility(View.VISIBLE);
            ivTip.setBackgroundResource(item.getPhotoItem().isFinishTip() ? DrawableRes.btn_xiaozhishi_liaotian_yikua
                    : DrawableRes.btn_xiaozhishi_liaotian_kua);
            rlTipCount.setVisibility(View.GONE);
        }
    }


    /**
     * Flips barsHidden and slides both bars together over 200 ms. Hiding moves the top bar up by
     * its own height and the bottom bar down by the control panel's height; showing runs the same
     * moves back to 0.
     */
    public final void toggleBars() {

        barsHidden = !barsHidden;

        ObjectAnimator ontSlide = ObjectAnimator.ofFloat(rlTop, "translationY", barsHidden ? 0 : -rlTop.getHeight(), barsHidden ? -rlTop.getHeight() : 0);
        ontSlide.setDuration(200);
        ontSlide.setInterpolator(new LinearInterpolator());

        ObjectAnimator twoSlide = ObjectAnimator.ofFloat(rlBottom, "translationY", barsHidden ? 0 : llControlPanel.getHeight(), barsHidden ? llControlPanel.getHeight() : 0);
        twoSlide.setDuration(200);
        twoSlide.setInterpolator(new LinearInterpolator());

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(ontSlide).with(twoSlide);
        animatorSet.start();

    }

    public final void postSyncEvent(FootPrintItemX item) {
        EventBus.getDefault().post(new PhotoSycEvent(item.getPhotoItem()));
    }

    @OnClick(R2.id.left_btn)
    public void onLeftBtnClick() {
        finish();
    }


    @OnClick(R2.id.right_btn)
    public void onRightBtnClick() {
        // A new popup is inflated on every tap and stored in settingsPopup; other methods update
        // or dismiss the stored one.
        View view = LayoutInflater.from(this).inflate(LayoutIds.layout_picture_viewer_setings, null);
        settingsPopup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Measuring with unspecified specs gives the popup's natural width before it is shown.
        view.measure(0, 0);
        // Centres the popup under the button: a 100 px button and a 60 px popup give an offset of
        // 50 - 30 = 20.
        int xoff = rightBtn.getWidth() / 2 - view.getMeasuredWidth() / 2;
        // A background drawable is set together with outside-touchable so a tap outside the popup
        // closes it.
        settingsPopup.setBackgroundDrawable(new BitmapDrawable());
        settingsPopup.setOutsideTouchable(true);
        settingsPopup.showAsDropDown(rightBtn, xoff, 0);

        ScaleButton btnDelete = view.findViewById(ViewIds2.btn_delete);
        // For other users' posts the same button is relabelled as report and opens the report
        // dialog instead of deleting.
        if (!selfPhoto) {
            btnDelete.setText("举报");
        }
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click is ignored when ClickGuard.onClick returns true.
                if (ClickGuard.onClick(view)) {
                    return;
                }
                if (selfPhoto) {
                    showDeleteConfirm();
                } else {
                    showShareDialog();
                }
            }
        });
        // Shows the save entry only if the current image file has already downloaded.
        updateSettingsButton();
    }

    @OnClick(R2.id.rl_tip_count)
    public void onRlTipCountClick() {
        // Only on one's own posts does the tip count area open the post detail.
        if (selfPhoto) {
            openPhotoDetail();
        }
    }

    /**
     * Checks run in order: own post by uid, already tipped, required level from prefs, then
     * isTipEnough. A tip is sent only when all pass, and each failed check shows its own toast.
     */
    @OnClick(R2.id.iv_tip)
    public void onIvTipClick() {
        if (!hasCurrentPhoto()) {
            return;
        }
        FootPrintItemX item = getPhotoItemAt(viewPager.getCurrentItem());

        if (TextUtils.equals(item.getPhotoItem().getUser().uid, UserUtils.INSTANCE.getUserInfo().uid)) {
            ToastHelper.INSTANCE.show(this, "自己的帖子还是让朋友来打赏吧~");
        } else {
            if (item.getPhotoItem().isFinishTip()) {
                Toast.makeText(this, "已经夸过该帖了~", Toast.LENGTH_SHORT).show();
            } else {

                // The level threshold comes from preferences with a default of 0.
                int tipPhotoLimitLevel = PrefsUtil.get("TipPhotoLevel", 0);
                if (UserUtils.INSTANCE.getLevel() < tipPhotoLimitLevel) {
                    Toast.makeText(this, "到达" + tipPhotoLimitLevel + "级才能解锁打赏功能哦~", Toast.LENGTH_SHORT).show();
                } else {
                    if (!item.getPhotoItem().isTipEnough()) {
                        tipPhoto(item);
                    } else {
                        Toast.makeText(this, getString(StringRes.dialog_enough), Toast.LENGTH_SHORT).show();
                    }
                }

            }
        }
    }

    /**
     * Opens the current post's detail screen.
     */
    @OnClick(6257)
    public void onRlCommentClick() {
        openPhotoDetail();
    }

    /**
     * Toggles like optimistically: the count and flag flip at once, and the request result either
     * confirms or reverts them.
     */
    @OnClick(6301)
    public void onRlLikeClick() {
        if (likeInProgress || !hasCurrentPhoto()) {
            return;
        }
        likeInProgress = true;


        SoundPlayer.getInstance().play(this, StatIds.button);
        final FootPrintItemX item = getPhotoItemAt(viewPager.getCurrentItem());

        // Example: 5 likes and not liked becomes 6 and liked. The error handler applies the same
        // flip again, restoring 5 and not liked.
        item.getPhotoItem().setAgreeNum(item.getPhotoItem().isAgree() ? item.getPhotoItem().getAgreeNum() - 1 : item.getPhotoItem().getAgreeNum() + 1);
        item.getPhotoItem().setAgree(!item.getPhotoItem().isAgree());
        refreshPhotoInfo();

        Map params = new HashMap();
        params.put("user_photo_id", item.getPhotoItem().getId());
        startRequest("chsPhoto/agreeUserPhoto", params, null, false, false, new RequestManager.SuccessListener() {
            @Override
            public void onSuccess(Object object) {
                likeInProgress = false;
                // Broadcasts the new like state so other screens showing this post update.
                LiveEventBus.get(PhotoLikeEvent.class).post(new PhotoLikeEvent(item.getPhotoItem().getId(), item.getPhotoItem().getAgreeNum(), item.getPhotoItem().isAgree()));

            }
        }, new RequestManager.ErrorListener() {

            @Override
            public void onError(HttpHelper.RequestError e) {
                likeInProgress = false;
                item.getPhotoItem().setAgreeNum(item.getPhotoItem().isAgree() ? item.getPhotoItem().getAgreeNum() - 1 : item.getPhotoItem().getAgreeNum() + 1);
                item.getPhotoItem().setAgree(!item.getPhotoItem().isAgree());
                refreshPhotoInfo();
            }

        });

        ((IModuleShareAnalyticService) ARouter.getInstance()
                .build("/moduleShare/AnalyticService").navigation())
                .logEvent("photo_like_click");

    }

    /**
     * ButterKnife binding must come before EventBus registration. A pending sticky
     * PictureViewSetDataEvent is delivered during register and runs setupViewPager, which uses the
     * bound views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.layout_picture_viewer);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    /**
     * Unregistering stops sync and delete events from reaching a destroyed activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        adapter = null;
    }

    /**
     * Returns the post index holding a flat position by subtracting page counts until the
     * remainder turns negative. With posts of 3 and 2 images, position 4 gives 1, and 5 or more
     * gives -1. An empty list calls finish but still returns -1.
     */
    public final int getFootPrintIndex(int totalIndex) {
        if (footPrintItems.size() < 1) {
            Logger2.log(TAG, "数据异常");
            finish();
        }

        for (int i = 0; i < footPrintItems.size(); i++) {
            totalIndex = (totalIndex - footPrintItems.get(i).getPhotoBrowserModels().size());

            if (totalIndex < 0) {
                return i;
            }
        }
        return -1;
    }


    /**
     * Returns the image index within its post, e.g. 4 with posts of 3 and 2 gives 1. A position
     * past the end returns how far it lies beyond the total page count.
     */
    public final int getPositionInItem(int totalIndex) {
        for (int i = 0; i < footPrintItems.size(); i++) {
            int size = footPrintItems.get(i).getPhotoBrowserModels().size();
            totalIndex = (totalIndex - size);

            if (totalIndex < 0) {
                return totalIndex + size;
            }
        }
        return totalIndex;
    }

    /**
     * First flat position of a post; with posts of 3, 2 and 4 images, index 2 gives 5. An index
     * matching no post gives the total page count.
     */
    public final int getItemStartPosition(int index) {

        int startPosition = 0;

        for (int i = 0; i < footPrintItems.size(); i++) {
            if (index == i) {
                return startPosition;
            }
            startPosition += footPrintItems.get(i).getPhotoBrowserModels().size();
        }
        return startPosition;
    }

    /**
     * Last flat position of a post; with posts of 3 and 2 images, index 1 gives 3+2-1 = 4. An
     * index matching no post, such as -1, gives the total page count.
     */
    public final int getItemEndPosition(int index) {

        int endPosition = 0;

        for (int i = 0; i < footPrintItems.size(); i++) {
            endPosition += footPrintItems.get(i).getPhotoBrowserModels().size();

            if (index == i) {
                return endPosition - 1;
            }
        }
        return endPosition;
    }

    /**
     * Page model at a flat position, or null past the last page.
     */
    public final PhotoBrowserItem getPhotoModelAt(int totalIndex) {
        for (int i = 0; i < footPrintItems.size(); i++) {
            int size = footPrintItems.get(i).getPhotoBrowserModels().size();
            totalIndex = (totalIndex - size);

            if (totalIndex < 0) {
                return footPrintItems.get(i).getPhotoBrowserModels().get(totalIndex + size);
            }
        }
        return null;
    }


    /**
     * Post owning a flat position, or null past the last page; hasCurrentPhoto relies on this
     * null.
     */
    public final FootPrintItemX getPhotoItemAt(int totalIndex) {
        for (int i = 0; i < footPrintItems.size(); i++) {
            totalIndex = (totalIndex - footPrintItems.get(i).getPhotoBrowserModels().size());

            if (totalIndex < 0) {
                return footPrintItems.get(i);
            }
        }
        return null;
    }

    /**
     * Builds the image counter for the post, such as 2/2 for position 4 with posts of 3 and 2
     * images. It is empty for single-image posts and for positions past the end.
     */
    public final String getPositionLabel(int totalIndex) {
        for (int i = 0; i < footPrintItems.size(); i++) {
            int size = footPrintItems.get(i).getPhotoBrowserModels().size();
            totalIndex = (totalIndex - size);

            if (totalIndex < 0) {
                if (size == 1) {
                    return "";
                } else {
                    return (totalIndex + size + 1) + "/" + size;
                }
            }
        }
        return "";
    }

    /**
     * Sticky so data posted before this activity registers still arrives. It replaces the list,
     * closes the activity when either click index is out of range, sets the cursor, owner and self
     * flag, then builds the pager and starts the first load.
     */
    @Subscribe(sticky = true)
    public void onEvent(PictureViewSetDataEvent event) {
        footPrintItems.clear();
        footPrintItems.addAll(event.getFootprintItemList());

        if (footPrintItems.size() - 1 < event.getClickIndex()) {
            Logger2.log(TAG, "index 数组下标越界！");
            finish();
            return;
        }

        clickIndex = event.getClickIndex();

        // Only the upper bound of clickPosition is checked against the clicked post's page count.
        if (event.getClickPosition() >= footPrintItems.get(clickIndex).getPhotoBrowserModels().size()) {
            Logger2.log(TAG, "clickPosition 数组下标越界！");
            finish();
            return;
        }
        clickPosition = event.getClickPosition();

        // The paging cursor starts from the weight of the last seeded post.
        searchId = footPrintItems.get(footPrintItems.size() - 1).getWeight();
        userId = event.getUserId();

        selfPhoto = TextUtils.equals(UserUtils.INSTANCE.getUserId2(), userId);

        setupViewPager();

        loadMorePhotos();

    }

    @Subscribe
    public void onEvent(PictureViewSycEvent pictureViewSycEvent) {
        // Replaces the photo item of every post with the same id; the info panel is redrawn only
        // if at least one matched.
        boolean refresh = false;
        for (FootPrintItemX footPrintItemX : footPrintItems) {
            if (footPrintItemX.getPhotoItem() != null && TextUtils.equals(footPrintItemX.getPhotoItem().getId(), pictureViewSycEvent.getPhotoItemX().getId())) {
                footPrintItemX.setPhotoItem(pictureViewSycEvent.getPhotoItemX());
                refresh = true;
            }
        }

        if (refresh) {
            refreshPhotoInfo();
        }


    }

    @Subscribe
    public void onEvent(PictureViewerDeleteEvent pictureViewerDeleteEvent) {

        // Removes the first post whose share key matches. The break is required because
        // removePhoto changes the list, and continuing this for-each loop would throw
        // ConcurrentModificationException.
        for (FootPrintItemX footPrintItemX : footPrintItems) {
            if (TextUtils.equals(pictureViewerDeleteEvent.deleteKey, footPrintItemX.getPhotoItem().getShareKey())) {
                removePhoto(footPrintItemX);
                break;
            }

        }

    }

    /**
     * With a settings popup open, shows its save button only when the current image file has
     * downloaded. The button then asks for storage permission, which leads to saveImage.
     */
    public final void updateSettingsButton() {
        if (settingsPopup != null) {
            ScaleButton btnSave = settingsPopup.getContentView().findViewById(ViewIds2.btn_save);
            if (btnSave == null) return;
            int visible = View.GONE;
            if (getImageFileValue() != null) {
                visible = View.VISIBLE;
                btnSave.setOnClickListener(view -> requestStoragePermission());
            }
            btnSave.setVisibility(visible);
            settingsPopup.getContentView().findViewById(ViewIds2.btn_save).setVisibility(visible);
        }
    }


    /**
     * Fills the panel for the post under the current page: counter, today or formatted date, text,
     * counts, tip and like views. The indicator is shown only for posts with more than one image.
     */
    public final void refreshPhotoInfo() {
        if (!hasCurrentPhoto()) {
            return;
        }
        int index = viewPager.getCurrentItem();
        FootPrintItemX item = getPhotoItemAt(index);
        tvPosition.setText(getPositionLabel(index));
        if (item.isToday()) {
            tvDate.setText("今日");
        } else {
            tvDate.setText(TimeFormatter.format(item.getPhotoItem().getTime()));
        }
        // A missing or empty text becomes an empty string, and the text background turns
        // transparent.
        SpannableString content = new SpannableString(TextUtils.isEmpty(item.getPhotoItem().getContent().getText()) ? "" : item.getPhotoItem().getContent().getText());

        CommentTextHelper.setContentText(this, tvContent, content.toString());
        tvContent.setBackgroundResource(TextUtils.isEmpty(item.getPhotoItem().getContent().getText()) ? ColorRes.transparent : ColorRes.picture_viewer_content);
        // The like text set here is overwritten by updateLikeCount below, which also applies the k
        // format.
        tvLikeCount.setText(item.getPhotoItem().getAgreeNum() == 0 ? "" : String.valueOf(item.getPhotoItem().getAgreeNum()));
        tvCommentCount.setText(item.getPhotoItem().getCommentNum() == 0 ? "" : item.getPhotoItem().getCommentNumStr());
        updateTipView(item);
        updateLikeCount(item);
        int count = item.getPhotoBrowserModels().size();
        ViewUtilsKt.setVisible(miIndicator, count > 1);
        navigator.setCount(count);
        navigator.notifyDataSetChanged();
    }

    /**
     * Pager adapter over the flattened pages; getCount and getPhotoModel go through the activity's
     * flat-position helpers, so the adapter keeps no list of its own.
     */
    public class PictureAdapter extends ImagePagerAdapter {


        public PictureAdapter(Context context) {
            super(context);
        }

        @Override
        public int getCount() {
            return countPhotos();
        }

        @Override
        public int getItemPosition(Object object) {
            // -2 is PagerAdapter.POSITION_NONE, so every notifyDataSetChanged drops and recreates
            // all pages; this keeps the pages in line after inserts and deletions.
            return -2;
        }

        @Override
        public File getCachedFile(String url) {
            return ImageLoader.getCacheFile(url);
        }

        @Override
        public void setImageLoaded(int index, boolean loaded) {
            // Stores the adapter's loaded state on the page model at that flat position.
            getPhotoModelAt(index).loaded = loaded;
        }

        @Override
        public StreamImageSource createImageSource(Object imagePath) {
            // A bitmap is re-encoded as quality-100 JPEG bytes, and a file that exists is read
            // directly. Anything else, including a missing file, gives null.
            if (imagePath == null) {
                return null;
            } else {
                if (imagePath instanceof Bitmap) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    ((Bitmap) imagePath).compress(Bitmap.CompressFormat.JPEG, 100, baos);
                    return new StreamImageSource(new ByteArrayInputStream(baos.toByteArray()));
                } else if (imagePath instanceof File && ((File) imagePath).exists()) {
                    return new FileImageSource((File) imagePath);
                }
            }
            return null;
        }

        @Override
        public PhotoBrowserItem getPhotoModel(int index) {
            return PictureViewerActivity.this.getPhotoModelAt(index);
        }

        @Override
        public void onClick(View view) {

            if (ClickGuard.onClick(view)) {
                return;
            }

            // A tap on the large image view shows or hides the top and bottom bars.
            if (view.getId() == ViewIds2.iv_large) {
                toggleBars();
            }
        }
    }
}
