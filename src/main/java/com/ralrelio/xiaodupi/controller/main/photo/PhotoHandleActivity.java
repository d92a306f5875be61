/*
 * Lets the user edit a list of photos by choosing a filter per photo and adding stickers and a
 * nickname watermark that can be dragged, rotated and scaled. When the user finishes, each edited
 * photo is rendered to a new file and the list of paths is returned. Per-photo state is looked up
 * by position in photoPaths, filterIndexes and dressMaps, and each dress map goes from a view tag
 * to a PhotoDress. onPhotoClick writes the on-screen views back into the current map through
 * saveDressLayouts before it rebuilds views for the next photo. clickFinishBtn saves again and
 * then renders off the UI thread, scaling coordinates kept in rlContent pixels to each bitmap's
 * pixel size.
 */
package com.ralrelio.xiaodupi.controller.main.photo;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.controller.main.photo.view.PhotoDressView;
import com.ralrelio.xiaodupi.model.mine.Boy;
import com.ralrelio.xiaodupi.model.photo.PhotoDress;
import com.ralrelio.xiaodupi.model.photo.PhotoHandleFilter;
import com.ralrelio.xiaodupi.view.dialog.BaseTipsDialog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.BitmapFilter;
import unnamed.BitmapUtils;
import unnamed.ClickGuard;
import unnamed.ColorRes;
import unnamed.DensityUtils;
import unnamed.DeviceUtils;
import unnamed.DialogUtil;
import unnamed.DrawableRes;
import unnamed.ExifUtil;
import unnamed.FileLocation;
import unnamed.FilterAdapter;
import unnamed.ImageLoader;
import unnamed.ImageSizeUtils;
import unnamed.LayoutIds;
import unnamed.Logger2;
import unnamed.LoadingDialog;
import unnamed.PathValidator;
import unnamed.PermissionDeniedHandler;
import unnamed.PermissionRequest;
import unnamed.PhotoAdapter;
import unnamed.StickerAdapter;
import unnamed.StickerPanel;
import unnamed.StringRes;
import unnamed.StyleRes;
import unnamed.ToastHelper;
import unnamed.AnimRes;
import unnamed.BaseActivity3;
import unnamed.UserUtils;

/**
 * Receives the photo strip callbacks (click, add, delete) through
 * PhotoAdapter.PhotoAdapterListener and filter picks through FilterAdapter.FilterSelectListener.
 */
public class PhotoHandleActivity extends BaseActivity3 implements PhotoAdapter.PhotoAdapterListener, FilterAdapter.FilterSelectListener {

    /**
     * Horizontal strip of photo slots backed by photoAdapter over photoPaths.
     */
    @BindView(6082) public RecyclerView photoRecyclerView;

    /**
     * Shows the current photo with its filter applied. The unfiltered bitmap is kept separately in
     * sourceBitmap.
     */
    @BindView(5632) public ImageView ivContent;

    /**
     * Sticker touch handlers stop it from intercepting events, and its scrollY is added when a
     * sticker is placed or rotated on a tall image.
     */
    @BindView(6650) public ScrollView svOutContent;

    @BindView(6251) public RelativeLayout rlBottom;

    @BindView(6346) public RelativeLayout rlTop;
    /**
     * Child 0 is never treated as a dress. saveDressLayouts skips it and onPhotoClick removes only
     * the children after it, and each later child is cast to PhotoDressView.
     */
    @BindView(6261) public RelativeLayout rlContent;

    @BindView(6274) public RelativeLayout rlFilter;
    @BindView(5351)
    public RecyclerView filterRecyclerView;

    @BindView(6339) public RelativeLayout rlSticker;

    /**
     * Its background is swapped to the done icon once a sticker is added or a filter is picked.
     */
    @BindView(5003) public ScaleButton finishBtn;

    /**
     * Visible exactly while watermarkEnabled is true.
     */
    @BindView(7310)
    public ImageView watermarkCheck;


    public FilterAdapter filterAdapter;

    public String topicType;
    /**
     * screenHeight and screenWidth hold rlContent's measured size from onPhotoClick. Every stored
     * dress margin and centre is relative to this frame, and renderResultImage divides by it to
     * map onto the bitmap.
     */
    public int screenHeight;
    public int screenWidth;
    /**
     * Screen height minus the top and bottom bars. A photo shorter than this is centred
     * vertically, and a taller one scrolls.
     */
    public int contentHeight;
    /**
     * Maximum photo count, read from the intent with a default of 6. It decides whether the
     * "empty" add slot is shown.
     */
    public int maxNum;
    public PhotoAdapter photoAdapter;
    /**
     * Photo URIs, possibly ending with the literal "empty", which stands for the add slot and is
     * skipped when rendering.
     */
    public ArrayList<String> photoPaths = new ArrayList<>();
    /**
     * One map per photo. Insertion order sets the order in which dresses are drawn in
     * renderResultImage and views are rebuilt in onPhotoClick.
     */
    public List<LinkedHashMap<String, PhotoDress>> dressMaps = new ArrayList<>();
    public int currentIndex = 0;
    /**
     * While false, both back and the left button ask for confirmation before leaving.
     */
    public boolean isSaved = false;
    /**
     * The shown photo after EXIF rotation and BitmapUtils.compress but before any filter, so every
     * filter change starts again from it instead of stacking.
     */
    public Bitmap sourceBitmap; //原图
    /**
     * Decoded in addPhotos. Its pixel size gives the watermark dress its size, and
     * renderResultImage uses it for the watermark ratio.
     */
    public Bitmap watermarkBitmap;
    public ArrayList<PhotoHandleFilter> filters = new ArrayList<>();
    /**
     * Filter index per photo, starting at 0. Index 0 together with an empty dress map lets
     * composeResultPaths return the original file untouched.
     */
    public List<Integer> filterIndexes = new ArrayList<>();
    public PhotoDressView selectedView;
    /**
     * touchOffsetX and touchOffsetY are subtracted from raw screen coordinates in the touch
     * handlers to get rlContent coordinates.
     */
    public int touchOffsetX;
    public int touchOffsetY;
    /**
     * Height in pixels of the compressed sourceBitmap, compared with contentHeight for centring
     * and sticker placement.
     */
    public int imageHeight;
    public StickerAdapter stickerAdapter;
    public String nickName = "";
    public boolean watermarkEnabled = true;//水印启用状态
    /**
     * The watermark's view and data are kept so clickWatermark can take the watermark off and put
     * it back on.
     */
    public PhotoDressView watermarkView;//水印view
    public PhotoDress watermarkDress;//水印数据
    /**
     * watermarkWidth and watermarkHeight are set to rlContent's size after layout.
     * renderResultImage fits one of them to the longer side of the photo.
     */
    public int watermarkWidth = 0;
    public int watermarkHeight = 0;
    @BindView(6637)
    public RecyclerView stickerRecyclerView;

    /**
     * Copies each dress view's rotation, scale, delete-button scale, centre
     * (stickerWidth/stickerHeight), margins, half-diagonal (stickerPadding as totalLength) and the
     * current frame size into the PhotoDress found under the view's tag in the current photo's
     * map. It must run while the views are still attached and before currentIndex changes, because
     * addDressView and renderResultImage read these fields. A child whose tag is missing from the
     * map gives a null dress and throws.
     */
    public final void saveDressLayouts() {
        for (int i = 0; i < rlContent.getChildCount(); i++) {
            // Child 0 is not a PhotoDressView, so the cast below would fail on it.
            if (i <= 0) {
                continue;
            }
            PhotoDressView dressView = (PhotoDressView) rlContent.getChildAt(i);
            PhotoDress dress = dressMaps.get(currentIndex).get(dressView.getTag());
            dress.rotation = dressView.getRotation();
            dress.scale = dressView.getScaleX();
            dress.deleteScale = dressView.ivDelete.getScaleX();
            dress.centerX = dressView.stickerWidth;
            dress.centerY = dressView.stickerHeight;
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) dressView.getLayoutParams();
            dress.marginLeft = layoutParams.leftMargin;
            dress.marginTop = layoutParams.topMargin;
            dress.marginRight = layoutParams.rightMargin;
            dress.marginBottom = layoutParams.bottomMargin;
            dress.totalLength = dressView.stickerPadding;
            dress.screenWidth = screenWidth;
            dress.screenHeight = screenHeight;
        }
    }

    /**
     * Walks every position and skips the "empty" slot and any path PathValidator rejects, so the
     * result can be shorter than photoPaths. clickFinishBtn counts the dropped photos from that
     * gap. addPhotos puts a watermark dress into every map, so a photo passes through untouched
     * only when filter 0 is chosen and its watermark has been removed.
     */
    public final ArrayList<String> composeResultPaths() {
        ArrayList<String> results = new ArrayList<>();
        for (int i = 0; i < photoPaths.size(); i++) {
            if (photoPaths.get(i).equals("empty") || !PathValidator.isValid(photoPaths.get(i))) {
                continue;
            }
            // The dress map and filter index are read at the same position i as the path.
            LinkedHashMap<String, PhotoDress> dressMap = dressMaps.get(i);
            int filterIndex = filterIndexes.get(i);
            String result;
            if (filterIndex == 0 && dressMap.size() == 0) {
                result = photoPaths.get(i);
            } else {
                result = renderResultImage(filterIndex, photoPaths.get(i), dressMap);
            }
            results.add(result);
        }
        return results;
    }

    /**
     * Decodes the file, rotates it by its EXIF angle, applies the filter, copies it onto a fresh
     * bitmap and draws each dress on top. It then saves the result as webp at quality 80 and
     * returns the wrapped path. Positions are scaled by bitmap size over frame size. For example,
     * a centre at x 540 in a 1080-wide frame on a 3000-wide bitmap lands at 540 / 1080 × 3000 =
     * 1500.
     */
    public final String renderResultImage(int currentFilterIndex, String currentPhotoPath, LinkedHashMap<String, PhotoDress> currentDressMap) {
        //1.解析出原图Bitmap
        Bitmap sourceBitmap = BitmapFactory.decodeFile(Uri.parse(currentPhotoPath).getPath());
        // Applies the same EXIF rotation as onPhotoClick, so the pixel axes match the image the
        // user placed dresses on.
        int rotateAngle = ExifUtil.getRotateDegree(Uri.parse(currentPhotoPath).getPath());
        if (rotateAngle != 0) {
            sourceBitmap = ExifUtil.rotateBitmap(sourceBitmap, rotateAngle);
        }
        //2.按比例缩放原图
        float nowScale = 1;
        // With nowScale at 1 the size stays the same. These locals shadow the fields, which still
        // hold the frame size.
        int screenWidth = (int) (sourceBitmap.getWidth() * nowScale);
        int screenHeight = (int) (sourceBitmap.getHeight() * nowScale);
        sourceBitmap = Bitmap.createScaledBitmap(sourceBitmap, screenWidth, screenHeight, false);
        //2.当前原图加滤镜
        sourceBitmap = BitmapFilter.apply(sourceBitmap, currentFilterIndex, this);
        //3.当前原图创建空白层
        Bitmap resultBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), sourceBitmap.getConfig());
        //4.画布容器区
        Canvas canvas = new Canvas(resultBitmap);
        //5.原图绘制到画布
        canvas.drawBitmap(sourceBitmap, 0, 0, null);
        //6.遍历贴纸数据绘制到画布
        for (Map.Entry dataEntry : currentDressMap.entrySet()) {
            // The entry is a raw Map.Entry, so the value needs a cast.
            PhotoDress dress = (PhotoDress) dataEntry.getValue();
            Bitmap decodeResource = null;
            // The watermark always comes from the drawable resource, and stickers use the bitmap
            // stored on the dress. A dress with no bitmap is left out of the output.
            if (dress.isWatermark) {
                decodeResource = BitmapFactory.decodeResource(getResources(), DrawableRes.photo_handle_watermark_icon);
            } else {
                decodeResource = dress.bitmap;
            }
            if (decodeResource == null) {
                continue;
            }
            // Rebuilds the watermark's frame so it has the photo's aspect ratio. For a 4000×3000
            // landscape bitmap with watermarkWidth 1080, rate = 0.27 and the frame becomes
            // 1080×810. For a 3000×4000 portrait bitmap with watermarkHeight 1600, rate = 0.4 and
            // the frame becomes 1200×1600.
            if (dress.isWatermark) {
                //如果目前原图是横图
                if (sourceBitmap.getWidth() >= sourceBitmap.getHeight()) {
                    //拿出屏幕的宽度换成原图对等的高度
                    dress.screenWidth = watermarkWidth;
                    float rate = (float) watermarkWidth / (float) sourceBitmap.getWidth();
                    dress.screenHeight = (int) (rate * sourceBitmap.getHeight());
                } else {
                    dress.screenHeight = watermarkHeight;
                    float rate = (float) watermarkHeight / (float) sourceBitmap.getHeight();
                    dress.screenWidth = (int) (rate * sourceBitmap.getWidth());
                }
                // With no saved position, or a top margin outside the frame, the watermark's
                // centre is put half its view size in from the frame's bottom-right corner.
                if ((dress.marginLeft == 0 && dress.marginTop == 0) || Math.abs(dress.marginTop) > dress.screenHeight) {
                    int marginLeft = dress.screenWidth - this.watermarkView.getWidth();
                    int marginTop = dress.screenHeight - this.watermarkView.getHeight();
                    dress.centerX = marginLeft + this.watermarkView.getWidth() / 2;
                    dress.centerY = marginTop + this.watermarkView.getHeight() / 2;
                }
                //水印宽度/屏幕宽度
                float w = (float) watermarkBitmap.getWidth() / (float) dress.screenWidth;
                float h = (float) watermarkBitmap.getHeight() / (float) dress.screenHeight;
                Bitmap dressBitmap = Bitmap.createScaledBitmap(decodeResource, (int) (w * sourceBitmap.getWidth()), (int) (h * sourceBitmap.getHeight()), false);
                Matrix matrix = new Matrix();
                matrix.setRotate(dress.rotation);
                // Drawing through a rotation matrix gives a bitmap whose bounds grow to hold the
                // rotated content, which is why the later offsets use the new width and height.
                dressBitmap = Bitmap.createBitmap(dressBitmap, 0, 0, dressBitmap.getWidth(), dressBitmap.getHeight(), matrix, false);
                //(贴纸中心点X坐标-贴纸view的内边距) / 贴纸屏幕宽度 * 屏幕宽度 - 贴纸宽度 - 2dp
                float startX = (dress.centerX - (this.watermarkView.stickerPadding / 2)) / (float) dress.screenWidth * sourceBitmap.getWidth() - dressBitmap.getWidth() - DensityUtils.dp2px(this, 2.0F);
                //贴纸中心点Y坐标 / 贴纸屏幕高度 * 屏幕高度
                float startY = dress.centerY / (float) dress.screenHeight * sourceBitmap.getHeight() - dressBitmap.getHeight() / 2;
                canvas.drawBitmap(dressBitmap, startX, startY, null);
                //写入名字
                Paint p = new Paint();
                p.setColor(getResources().getColor(ColorRes.light_black));
                p.setStrokeWidth(4);  //线宽
                p.setAntiAlias(true);
                p.setStyle(Paint.Style.STROKE);
                p.setTextSize(dressBitmap.getHeight());
                canvas.drawText(this.nickName, (dress.centerX - this.watermarkView.stickerPadding / 2) / (float) dress.screenWidth * sourceBitmap.getWidth(), dress.centerY / (float) dress.screenHeight * sourceBitmap.getHeight() + dressBitmap.getHeight() / 2 - 2, p);
                p.setColor(getResources().getColor(ColorRes.white));
                p.setStyle(Paint.Style.FILL);
                canvas.drawText(this.nickName, (dress.centerX - this.watermarkView.stickerPadding / 2) / (float) dress.screenWidth * sourceBitmap.getWidth(), dress.centerY / (float) dress.screenHeight * sourceBitmap.getHeight() + dressBitmap.getHeight() / 2 - 2, p);
            } else {
                //原图宽度/屏幕宽度 * 贴纸宽度 * 贴纸缩放
                float w = sourceBitmap.getWidth() * ((float) dress.width * dress.scale / (float) dress.screenWidth);
                //原图高度/屏幕高度 * 贴纸高度 * 贴纸缩放
                float h = sourceBitmap.getHeight() * ((float) dress.height * dress.scale / (float) dress.screenHeight);
                Bitmap dressBitmap = Bitmap.createScaledBitmap(decodeResource, (int) w, (int) h, false);
                Matrix matrix = new Matrix();
                matrix.setRotate(dress.rotation);
                dressBitmap = Bitmap.createBitmap(dressBitmap, 0, 0, dressBitmap.getWidth(), dressBitmap.getHeight(), matrix, false);
                //贴纸X坐标 / 贴纸屏幕宽度 * 屏幕宽度 - 贴纸生成图宽度的一半
                float startX = dress.centerX / (float) dress.screenWidth * sourceBitmap.getWidth() - dressBitmap.getWidth() / 2;
                //贴纸Y坐标 / 贴纸屏幕高度 * 屏幕高度 - 贴纸生成图高度的一半
                float startY = dress.centerY / (float) dress.screenHeight * sourceBitmap.getHeight() - dressBitmap.getHeight() / 2;
                canvas.drawBitmap(dressBitmap, startX, startY, null);
            }
        }
        // Only the local filtered copy is recycled once it has been drawn into resultBitmap. The
        // displayed field bitmap is a separate object.
        if (!sourceBitmap.isRecycled()) {
            sourceBitmap.recycle();
        }
        // The current time in milliseconds keeps file names apart between calls.
        String filename = "photoHandle" + System.currentTimeMillis() + ".webp";
        String photoPath = FileLocation.FILE.wrap(BitmapUtils.saveBitmap(resultBitmap, filename, 80));
        return photoPath;
    }

    public final void hidePanels() {
        rlSticker.setVisibility(View.GONE);
        rlFilter.setVisibility(View.GONE);
    }

    /**
     * The layout is set before super.onCreate and ButterKnife binds right after, so the bound
     * views exist before addPhotos uses photoRecyclerView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(LayoutIds.activity_photo_handle);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        topicType = getIntent().getStringExtra("ExtraTopicType");
        //获取用户数据
        nickName = UserUtils.INSTANCE.getUserInfo().nickName;
        // MAX_NUM falls back to 6 when the extra is missing.
        maxNum = getIntent().getIntExtra("MAX_NUM", 6);
        ArrayList<String> photos = getIntent().getStringArrayListExtra("PHOTO_PATH_LIST");
        // With no incoming photos the list is just the add slot, and addPhotos still creates a
        // filter index and a dress map for that single entry.
        if (photos == null || photos.size() <= 0) {
            photos = new ArrayList<>();
            photos.add("empty");
        }
        addPhotos(photos);
    }

    @Override
    public void onDestroy() {
        if (this.sourceBitmap != null) {
            this.sourceBitmap.recycle();
        }
        if (this.watermarkBitmap != null) {
            this.watermarkBitmap.recycle();
        }
        super.onDestroy();
    }

    /**
     * When not saved, a two-button dialog is shown. Only "rightButton" leaves, by calling the
     * superclass method directly so this override is not entered again.
     */
    @Override
    public void onBackPressed() {
        if (isSaved) {
            super.onBackPressed();
        } else {
            BaseTipsDialog baseTipsDialog = new BaseTipsDialog(PhotoHandleActivity.this, StyleRes.DialogTheme);
            baseTipsDialog.onButtonClickListener = new BaseTipsDialog.OnButtonClickListener() {
                @Override
                public void onButtonClick(String s) {
                    if (s.equals("rightButton")) {
                        PhotoHandleActivity.super.onBackPressed();
                    }
                }
            };
            baseTipsDialog.show();
            baseTipsDialog.showButtons(2, "取消", "确定");
        }
    }

    /**
     * For each incoming path, appends filter 0 and a dress map seeded with one watermark dress
     * sized like watermarkBitmap. It then appends the paths, moves "empty" to the end and trims or
     * adds it against maxNum. The first call builds the strip and opens photo 0, and later calls
     * only refresh the adapter.
     */
    public final void addPhotos(List<String> photos) {
        for (int i = 0; i < photos.size(); i++) {
            filterIndexes.add(0);
            LinkedHashMap<String, PhotoDress> dressMap = new LinkedHashMap<>();
            // Tags come from the current time, so several maps created in one pass can share a
            // tag. Each map holds only this one entry, so no map gets two entries under the same
            // tag.
            String tag = "sticker" + System.currentTimeMillis();
            // Decoded again on every pass, and the field keeps the last decoded bitmap.
            this.watermarkBitmap = BitmapFactory.decodeResource(getResources(), DrawableRes.photo_handle_watermark_icon);
            PhotoDress photoDress = new PhotoDress();
            photoDress.scale = 1;
            photoDress.isWatermark = true;
            photoDress.image = "";
            photoDress.tag = tag;
            photoDress.width = this.watermarkBitmap.getWidth();
            photoDress.height = this.watermarkBitmap.getHeight();
            dressMap.put(tag, photoDress);
            dressMaps.add(dressMap);
        }
        for (String photo : photos) {
            photoPaths.add(photo);
        }
        // Removes the first "empty" and appends one, so the add slot is always last.
        if (photoPaths.contains("empty")) {
            photoPaths.remove("empty");
            photoPaths.add("empty");
        }
        // With maxNum 6, five photos plus "empty" make 6 entries and the slot stays. Six photos
        // plus "empty" make 7, so the slot is dropped. Four photos without a slot get one
        // appended.
        if (photoPaths.size() > 0) {
            if (photoPaths.contains("empty")) {
                if (photoPaths.size() > maxNum) {
                    photoPaths.remove("empty");
                }
            } else {
                if (photoPaths.size() < maxNum) {
                    photoPaths.add(photoPaths.size(), "empty");
                }
            }
            photoPaths.size();
            if (photoRecyclerView.getAdapter() == null) {
                photoAdapter = new PhotoAdapter(PhotoHandleActivity.this, photoPaths);
                photoAdapter.photoAdapterListener = PhotoHandleActivity.this;
                LinearLayoutManager layoutManager = new LinearLayoutManager(PhotoHandleActivity.this);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                photoRecyclerView.setLayoutManager(layoutManager);
                photoRecyclerView.setAdapter(photoAdapter);
                // Photo 0 is opened after 200 ms, unless position 0 is the add slot.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!photoPaths.get(0).equals("empty")) {
                            onPhotoClick(0, photoPaths.get(0));
                        }
                    }
                }, 200);
            } else {
                photoAdapter.setPhotos(photoPaths);
                photoRecyclerView.getAdapter().notifyDataSetChanged();
            }
        }
    }

    /**
     * Request code 100 matches the picker launched in requestPhotoPick, which returns its paths
     * under PHOTO_PATH_LIST.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 100) {
                ArrayList<String> photos = data.getStringArrayListExtra("PHOTO_PATH_LIST");
                addPhotos(photos);
            }
        }
    }

    /**
     * Switches the editor to the given photo in this order: sync the filter checks, save the old
     * photo's dress layout while currentIndex still points to it, clear the dress views, decode
     * and filter the new photo, centre it, and after layout measure the frame and rebuild its
     * dress views. watermarkEnabled is reset here, and addDressView turns it back on only if the
     * map still holds a watermark.
     */
    @Override
    public void onPhotoClick(int position, String photoPath) {
        watermarkEnabled = false;
        watermarkCheck.setVisibility(View.INVISIBLE);
        int currentFilterIndex = filterIndexes.get(position);
        // The first call builds the filter strip from filters. Later calls check only the current
        // photo's filter.
        if (filterAdapter == null) {
            filterAdapter = new FilterAdapter(PhotoHandleActivity.this, (ArrayList) filters, PhotoHandleActivity.this);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            filterRecyclerView.setLayoutManager(linearLayoutManager);
            filterRecyclerView.setAdapter(filterAdapter);
        } else {
            for (int i = 0; i < filterAdapter.items.size(); i++) {
                PhotoHandleFilter filter = (PhotoHandleFilter) filterAdapter.items.get(i);
                if (i == currentFilterIndex) {
                    filter.isCheck = true;
                } else {
                    filter.isCheck = false;
                }
            }
            filterAdapter.notifyDataSetChanged();
        }
        //1.记住上一张图的布局
        saveDressLayouts();
        //2.切换显示当前图
        rlContent.removeViews(1, rlContent.getChildCount() - 1);
        currentIndex = position;
        String filePath = Uri.parse(photoPath).getPath();
        sourceBitmap = BitmapFactory.decodeFile(filePath);
        int rotateAngle = ExifUtil.getRotateDegree(filePath);
        if (rotateAngle != 0) {
            sourceBitmap = ExifUtil.rotateBitmap(sourceBitmap, rotateAngle);
        }
        //对原图进行压缩判断
        sourceBitmap = (Bitmap) BitmapUtils.compress(sourceBitmap, this);
        Bitmap resultBitmap = BitmapFilter.apply(sourceBitmap, currentFilterIndex, this);
        ivContent.setImageBitmap(resultBitmap);
        // Example: screen 2340, top bar 150 and bottom bar 300 give contentHeight 1890. An image
        // 1200 tall then gets a top margin of (1890 − 1200) / 2 = 345.
        contentHeight = DeviceUtils.getScreenHeight(svOutContent.getContext()) - ImageSizeUtils.getViewSize(rlTop)[1] - ImageSizeUtils.getViewSize(rlBottom)[1];
        imageHeight = sourceBitmap.getHeight();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rlContent.getLayoutParams();
        if (imageHeight < contentHeight) {
            layoutParams.setMargins(0, (contentHeight - imageHeight) / 2, 0, 0);
        } else {
            layoutParams.setMargins(0, 0, 0, 0);
        }
        rlContent.setLayoutParams(layoutParams);
        // Runs after layout so rlContent's real size is known. touchOffsetX is the horizontal gap
        // centring rlContent on screen, and touchOffsetY is the centring margin plus the top bar
        // height. The views are then recreated in map order.
        rlContent.post(new Runnable() {
            @Override
            public void run() {
                watermarkWidth = rlContent.getWidth();
                watermarkHeight = rlContent.getHeight();
                screenWidth = rlContent.getWidth();
                screenHeight = rlContent.getHeight();
                touchOffsetX = (DeviceUtils.getScreenWidth(PhotoHandleActivity.this) - screenWidth) / 2;
                touchOffsetY = (imageHeight > contentHeight ? 0 : (contentHeight - imageHeight) / 2) + rlTop.getHeight();
                for (Map.Entry<String, PhotoDress> dataEntry : dressMaps.get(currentIndex).entrySet()) {
                    String tag = dataEntry.getKey();
                    PhotoDress dress = dataEntry.getValue();
                    addDressView(tag,dress);
                }
            }
        });
        hidePanels();
    }

    /**
     * Tapping the selected dress clears the selection. Tapping another dress unchecks the old one
     * and checks the new one. Panels are closed either way.
     */
    public final void toggleDressSelection(PhotoDressView dressView, String tag) {
        if (selectedView != null && selectedView.getTag().equals(tag)) {
            selectedView.setCheck(false);
            selectedView = null;
        } else {
            if (selectedView != null) {
                selectedView.setCheck(false);
            }
            selectedView = dressView;
            selectedView.setTag(tag);
            selectedView.setCheck(true);
        }
        hidePanels();
    }

    /**
     * Creates a sticker view with drag on its body, rotate and scale on ivRotate, selection on
     * tap, and removal on ivDelete. It attaches the view, places it when a bitmap exists, and
     * records a PhotoDress holding the sticker's size and bitmap under the view's tag. The
     * geometry fields of that dress are filled later by saveDressLayouts.
     */
    public final void addStickerView(Boy sticker, Bitmap bitmap) {
        final PhotoDressView dressView = new PhotoDressView(PhotoHandleActivity.this);
        dressView.setClipChildren(false);
        dressView.setClipToPadding(false);
        // The tag is both the view tag and the key in the current photo's dress map.
        final String tag = "sticker" + System.currentTimeMillis();
        dressView.setTag(tag);
        dressView.setClickable(true);
        dressView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return dragDressByTouch(motionEvent, dressView, tag);
            }
        });
        dressView.ivRotate.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return rotateDressByTouch(motionEvent, dressView);
            }
        });
        dressView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A click is dropped whenever ClickGuard.onClick returns true.
                if (ClickGuard.onClick(view)) {
                    return;
                }
                toggleDressSelection(dressView, tag);
            }
        });
        dressView.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickGuard.onClick(view)) {
                    return;
                }
                // Both the view and its map entry are removed, so the dress is neither rebuilt nor
                // rendered.
                rlContent.removeView(dressView);
                dressMaps.get(currentIndex).remove(dressView.getTag());
            }
        });
        rlContent.addView(dressView);
        hidePanels();
        if (bitmap != null) {
            // Placement changes the view's layout params, so it has to run after addView has
            // attached them.
            placeStickerView(sticker, dressView, bitmap);
        }
        PhotoDress dress = new PhotoDress();
        dress.image = sticker.image;
        dress.bitmap = bitmap;
        dress.tag = tag;
        dress.width = sticker.width;
        dress.height = sticker.height;
        dressMaps.get(currentIndex).put(tag,dress);
        finishBtn.setBackgroundResource(DrawableRes.lj_icon_wancheng);
    }

    /**
     * Moves a dress by the finger's movement since the last event, once the finger has gone at
     * least the touch slop from where it went down. The return value is isDragging, so a tap that
     * stays inside the slop is not consumed and the click listener still fires. startScale and
     * startRotation store the down point here.
     */
    public final boolean dragDressByTouch(MotionEvent event, final PhotoDressView dressView, final String tag) {
        // Stops the scroll view from taking the gesture while a dress is touched.
        svOutContent.requestDisallowInterceptTouchEvent(true);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dressView.touchDownX = (int) event.getRawX() - PhotoHandleActivity.this.touchOffsetX;
                dressView.touchDownY = (int) event.getRawY() - PhotoHandleActivity.this.touchOffsetY;
                dressView.startScale = event.getRawX() - PhotoHandleActivity.this.touchOffsetX;
                dressView.startRotation = event.getRawY() - PhotoHandleActivity.this.touchOffsetY;
                dressView.isDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // the stored start point already has the touch offset removed, so compare against the same frame
                if (Math.abs(dressView.startScale - (event.getRawX() - PhotoHandleActivity.this.touchOffsetX)) >= ViewConfiguration.get(this).getScaledTouchSlop() || Math.abs(dressView.startRotation - (event.getRawY() - PhotoHandleActivity.this.touchOffsetY)) >= ViewConfiguration.get(this).getScaledTouchSlop()) {
                    if (selectedView != null) {
                        selectedView.setCheck(false);
                    }
                    selectedView = dressView;
                    selectedView.setTag(tag);
                    selectedView.setCheck(true);
                    dressView.isDragging = true;
                    int newX = (int) event.getRawX() - PhotoHandleActivity.this.touchOffsetX;
                    int newY = (int) event.getRawY() - PhotoHandleActivity.this.touchOffsetY;
                    final int translationX = newX - dressView.touchDownX;
                    final int translationY = newY - dressView.touchDownY;
                    // The move is posted, so getLeft and getTop are read on a later pass and the
                    // translation is added to the view's laid-out position.
                    selectedView.post(new Runnable() {
                        @Override
                        public void run() {
                            int marginLeft = dressView.getLeft() + translationX;
                            int marginTop = dressView.getTop() + translationY;
                            // Right and bottom margins come from the frame size, so the view keeps
                            // its width and height.
                            int marginRight = screenWidth - dressView.getLeft() - translationX - dressView.getWidth();
                            int marginBottom = screenHeight - dressView.getTop() - translationY - dressView.getHeight();
                            placeDressView(marginLeft, marginRight, marginTop, marginBottom, dressView);
                            hidePanels();
                        }
                    });
                } else {
                    dressView.isDragging = false;
                }
                // Updated on every move, so each translation is the step since the previous event
                // and not since the down event.
                dressView.touchDownX = (int) event.getRawX() - PhotoHandleActivity.this.touchOffsetX;
                dressView.touchDownY = (int) event.getRawY() - PhotoHandleActivity.this.touchOffsetY;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dressView.touchDownX = (int) event.getRawX() - PhotoHandleActivity.this.touchOffsetX;
                dressView.touchDownY = (int) event.getRawY() - PhotoHandleActivity.this.touchOffsetY;
                break;
        }
        return dressView.isDragging;
    }

    /**
     * Sets rotation and scale from the finger's position relative to the dress centre
     * (stickerWidth/stickerHeight). scrollY is added because that centre is stored in content
     * coordinates. It consumes every event of the gesture.
     */
    public final boolean rotateDressByTouch(MotionEvent event, PhotoDressView dressView) {
        svOutContent.requestDisallowInterceptTouchEvent(true);
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_CANCEL:
                int x = (int) event.getRawX() - PhotoHandleActivity.this.touchOffsetX;
                int y = (int) event.getRawY() - PhotoHandleActivity.this.touchOffsetY + svOutContent.getScrollY();
                //(requestRotation：旋转数值) = (指方式矢量的夹角) - (矩形自带的斜角旋转角)
                float requestRotation = (float) ((float) (Math.atan2(y - dressView.stickerHeight, x - dressView.stickerWidth) / Math.PI * 180) - Math.atan2(dressView.getHeight(), dressView.getWidth()) / Math.PI * 180);
                dressView.setRotation(requestRotation);
                //(贴纸View中点到贴纸Padding顶点的对角线距离) = 开平方开更号((y-贴纸中点Y坐标)平方 + (x-贴纸中点X坐标)平方)
                double diagonalLength = Math.sqrt((y - dressView.stickerHeight) * (y - dressView.stickerHeight) + (x - dressView.stickerWidth) * (x - dressView.stickerWidth));
                //(贴纸缩放大小) = (贴纸View中点到贴纸Padding顶点的对角线距离) / (贴纸Padding在贴纸View中点的状态下对顶角的距离)
                float requestScale = (float) (diagonalLength / dressView.stickerPadding);
                selectedView.setScaleX(requestScale);
                selectedView.setScaleY(requestScale);
                // Below scale 1 the handles get the inverse scale so they keep their on-screen
                // size. At scale 0.5 they are scaled by 2.
                if (requestScale < 1) {
                    selectedView.ivRotate.setScaleX(1 / requestScale);
                    selectedView.ivRotate.setScaleY(1 / requestScale);
                    selectedView.ivDelete.setScaleX(1 / requestScale);
                    selectedView.ivDelete.setScaleY(1 / requestScale);
                } else {
                    selectedView.ivRotate.setScaleX(1);
                    selectedView.ivRotate.setScaleY(1);
                    selectedView.ivDelete.setScaleX(1);
                    selectedView.ivDelete.setScaleY(1);
                }
                hidePanels();
                break;
        }
        return true;
    }

    /**
     * Rebuilds a view from a stored PhotoDress. A sticker's bitmap is read from ImageLoader's
     * cache file for dress.image, and the watermark's from the drawable resource. If decoding
     * gives null, no view is made but the entry stays in the map. Stickers get their saved
     * margins, scales, rotation, centre and half-diagonal back at once. The watermark has no
     * rotate listener and is positioned only after layout.
     */
    public final void addDressView(final String tag, final PhotoDress dress) {
        Bitmap bitmap;
        if (!dress.isWatermark) {
            bitmap = BitmapFactory.decodeFile(ImageLoader.getCacheFile(dress.image).toString());
        } else {
            bitmap = BitmapFactory.decodeResource(getResources(), DrawableRes.photo_handle_watermark_icon);
        }
        if (bitmap == null) {
            return;
        }
        final PhotoDressView dressView = new PhotoDressView(PhotoHandleActivity.this);
        // The watermark turns the checkbox back on and stays invisible until the posted placement
        // below gives it a position.
        if (dress.isWatermark) {
            watermarkEnabled = true;
            watermarkCheck.setVisibility(View.VISIBLE);
            dressView.setUserName(nickName);
            watermarkView = dressView;
            dressView.setVisibility(View.INVISIBLE);
        }
        dressView.setClipChildren(false);
        dressView.setClipToPadding(false);
        dressView.setTag(tag);
        dressView.setClickable(true);
        dressView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return dragDressByTouch(motionEvent, dressView, tag);
            }
        });
        if (!dress.isWatermark) {
            dressView.ivRotate.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    return rotateDressByTouch(motionEvent, dressView);
                }
            });
        }
        dressView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickGuard.onClick(view)) {
                    return;
                }
                toggleDressSelection(dressView, tag);
            }
        });
        dressView.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickGuard.onClick(view)) {
                    return;
                }
                rlContent.removeView(dressView);
                if (dress.isWatermark) {
                    // The watermark's data is kept before its entry is removed, so clickWatermark
                    // can put it back.
                    watermarkDress = dressMaps.get(currentIndex).get(watermarkView.getTag());
                    watermarkEnabled = false;
                    watermarkCheck.setVisibility(View.INVISIBLE);
                }
                dressMaps.get(currentIndex).remove(dressView.getTag());
            }
        });
        rlContent.addView(dressView);
        // The displayed bitmap is scaled to the stored dress size and not to the decoded size.
        Bitmap dressBitmap = Bitmap.createScaledBitmap(bitmap, dress.width, dress.height, false);
        dressView.ivPicture.setImageBitmap(dressBitmap);
        if (!dress.isWatermark) {
            ((RelativeLayout.LayoutParams) dressView.getLayoutParams()).setMargins(dress.marginLeft, dress.marginTop, dress.marginRight, dress.marginBottom);
            dressView.setScaleX(dress.scale);
            dressView.setScaleY(dress.scale);
            dressView.ivDelete.setScaleX(dress.deleteScale);
            dressView.ivDelete.setScaleY(dress.deleteScale);
            dressView.ivRotate.setScaleX(dress.deleteScale);
            dressView.ivRotate.setScaleY(dress.deleteScale);
            dressView.setRotation(dress.rotation);
            dressView.stickerWidth = dress.centerX;
            dressView.stickerHeight = dress.centerY;
            dressView.stickerPadding = dress.totalLength;
        } else {
            Boy boy = new Boy();
            boy.image = "";
            boy.width = dressBitmap.getWidth();
            boy.height = dressBitmap.getHeight();
            dressView.post(new Runnable() {
                @Override
                public void run() {
                    int marginLeft = dress.marginLeft;
                    int marginTop = dress.marginTop;
                    //水印没有位置时放到右下角
                    if (marginLeft == 0 && marginTop == 0) {
                        marginLeft = screenWidth - dressView.getWidth();
                        marginTop = screenHeight - dressView.getHeight();
                    }
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) dressView.getLayoutParams();
                    layoutParams.setMargins(marginLeft, marginTop, 0, 0);
                    dressView.setLayoutParams(layoutParams);
                    dressView.setVisibility(View.VISIBLE);
                    dressView.stickerWidth = marginLeft + dressView.getWidth() / 2;
                    dressView.stickerHeight = marginTop + dressView.getHeight() / 2;
                    // Half the view's diagonal, used by rotateDressByTouch as the distance for
                    // scale 1. For a 300×100 view this is √100000 / 2 ≈ 158.
                    dressView.stickerPadding = (int) (Math.sqrt(dressView.getWidth() * dressView.getWidth() + dressView.getHeight() * dressView.getHeight()) / 2);
                }
            });
        }
    }

    /**
     * Applies new margins after limiting the dress centre to the frame, from 0 to screenWidth and
     * from 0 to screenHeight, which lets at most half the view hang outside. Example: left −150
     * with width 200 gives a centre of −50. The centre becomes 0, left becomes −100 and right
     * becomes screenWidth + 100 − 200. It also updates the stored centre used for rotation.
     */
    public final void placeDressView(int marginLeft, int marginRight, int marginTop, int marginBottom, PhotoDressView dressView) {
        Logger2.log("setLayoutParams", "marginLeft:" + marginLeft + "marginRight:" + marginRight + "marginTop:" + marginTop + "marginBottom:" + marginBottom);
        dressView.stickerWidth = marginLeft + dressView.getWidth() / 2;
        dressView.stickerHeight = marginTop + dressView.getHeight() / 2;
        if (dressView.stickerWidth < 0) {
            dressView.stickerWidth = 0;
            marginLeft = 0 - dressView.getWidth() / 2;
            marginRight = screenWidth - marginLeft - dressView.getWidth();
        }
        if (dressView.stickerWidth > screenWidth) {
            dressView.stickerWidth = screenWidth;
            marginLeft = screenWidth - dressView.getWidth() / 2;
            marginRight = screenWidth - marginLeft - dressView.getWidth();
        }
        if (dressView.stickerHeight < 0) {
            dressView.stickerHeight = 0;
            marginTop = 0 - dressView.getHeight() / 2;
            marginBottom = screenHeight - marginTop - dressView.getHeight();
        }
        if (dressView.stickerHeight > screenHeight) {
            dressView.stickerHeight = screenHeight;
            marginTop = screenHeight - dressView.getHeight() / 2;
            marginBottom = screenHeight - marginTop - dressView.getHeight();
        }
        // 0,0 is read as unplaced by the watermark code in addDressView and renderResultImage, so
        // it is moved to 1,1.
        if (marginLeft == 0 && marginTop == 0) {
            marginLeft = 1;
            marginTop = 1;
        }
        // Fresh params with the view's current measured size replace the old ones.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(dressView.getWidth(), dressView.getHeight());
        params.setMargins(marginLeft, marginTop, marginRight, marginBottom);
        dressView.setLayoutParams(params);
    }

    /**
     * Centres a new sticker horizontally in the frame. For example, frame 1080 and sticker width
     * 200 give left 440. A tall image centres it in the visible part of the content: contentHeight
     * 1890, height 200 and scroll 500 give 845 + 500 = 1345. A short image centres it on the image
     * height.
     */
    public final void placeStickerView(final Boy sticker, final PhotoDressView dressView, Bitmap bitmap) {
        //贴纸最左距离 = 屏幕宽一半 - 贴纸原本的宽 / 2
        int marginLeft = (int) (screenWidth * 0.5f - sticker.width / 2);
        int marginTop;
        //如果图片高度大于屏幕高度
        if (imageHeight > contentHeight) {
            //贴纸上边距 = 内容区高度一半 - 贴纸原本的高 / 2 + 当前滚动距离
            marginTop = (int) (contentHeight * 0.5f - sticker.height / 2) + svOutContent.getScrollY();
        } else {
            marginTop = (int) (sourceBitmap.getHeight() * 0.5f - sticker.height / 2);
        }
        bitmap = Bitmap.createScaledBitmap(bitmap, sticker.width, sticker.height, false);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) dressView.getLayoutParams();
        layoutParams.setMargins(marginLeft, marginTop, 0, 0);
        dressView.setLayoutParams(layoutParams);
        dressView.ivPicture.setImageBitmap(bitmap);
        final int finalMarginLeft = marginLeft;
        final int finalMarginTop = marginTop;
        // Centre and half-diagonal can only be computed after the view is measured, and
        // placeDressView and rotateDressByTouch rely on them.
        dressView.post(new Runnable() {
            @Override
            public void run() {
                //贴纸中心X坐标 = 贴纸左边距 + 贴纸view的宽 / 2
                dressView.stickerWidth = finalMarginLeft + dressView.getWidth() / 2;
                dressView.stickerHeight = finalMarginTop + dressView.getHeight() / 2;
                //贴纸中心到顶点的距离 = 贴纸对角线长度 / 2
                dressView.stickerPadding = (int) (Math.sqrt(dressView.getWidth() * dressView.getWidth() + dressView.getHeight() * dressView.getHeight()) / 2);
            }
        });
    }

    /**
     * Stores the chosen index for the current photo and reapplies it to the unfiltered
     * sourceBitmap.
     */
    @Override
    public void onFilterSelected(PhotoHandleFilter filter, int index) {
        filterIndexes.set(currentIndex, index);
        Bitmap resultBitmap = BitmapFilter.apply(sourceBitmap, index, this);
        ivContent.setImageBitmap(resultBitmap);
        finishBtn.setBackgroundResource(DrawableRes.lj_icon_wancheng);
    }

    /**
     * When unsaved, finishing waits for the confirm callback. Either way beforeFinish runs before
     * finish and the slide-out animation.
     */
    @OnClick(5826)
    public void clickLeftBtn() {
        if (!isSaved) {
            DialogUtil.showConfirm(PhotoHandleActivity.this, getResources().getString(StringRes.photo_cancel_text), false, new DialogUtil.ConfirmCallback() {
                @Override
                public void onConfirm() {
                    beforeFinish();
                    finish();
                    overridePendingTransition(AnimRes.in_from_left, AnimRes.out_to_right);
                }
            }, null);
        } else {
            beforeFinish();
            finish();
            overridePendingTransition(AnimRes.in_from_left, AnimRes.out_to_right);
        }
    }

    @OnClick(6251)
    public void clickRlBottom() {
        hidePanels();
    }

    @OnClick(6346)
    public void clickRlTop() {
        hidePanels();
    }

    /**
     * Flips the watermark for the current photo. Turning it off detaches watermarkView and moves
     * its dress out of the map into watermarkDress. Turning it on re-adds that same view and
     * stored dress to the current photo's map.
     */
    @OnClick(7309)
    public void clickWatermark() {
        watermarkEnabled = !watermarkEnabled;
        watermarkCheck.setVisibility(watermarkEnabled ? View.VISIBLE : View.INVISIBLE);
        if (watermarkEnabled) {
            if (watermarkView != null) {
                rlContent.addView(watermarkView);
                dressMaps.get(currentIndex).put(watermarkDress.tag, watermarkDress);
            }
        } else {
            if (watermarkView != null) {
                rlContent.removeView(watermarkView);
                watermarkDress = dressMaps.get(currentIndex).get(watermarkView.getTag());
                dressMaps.get(currentIndex).remove(watermarkView.getTag());
            }
        }
    }

    /**
     * Opens the filter panel only when both sides of sourceBitmap are at most 4096 px, and
     * otherwise shows a toast. Opening it closes the sticker panel, and pressing again closes it.
     */
    @OnClick(5002)
    public void clickFilterBtn() {
        if (this.rlFilter.getVisibility() == View.GONE) {
            if (sourceBitmap.getWidth() > 4096 || sourceBitmap.getHeight() > 4096) {
                ToastHelper.INSTANCE.show(PhotoHandleActivity.this, "你的图片也太长了");
                return;
            }
            rlFilter.setVisibility(View.VISIBLE);
            if (rlSticker.getVisibility() == View.VISIBLE) {
                rlSticker.setVisibility(View.GONE);
            }
        } else {
            rlFilter.setVisibility(View.GONE);
        }
    }

    /**
     * Toggles the sticker panel and closes the filter panel. The sticker adapter is built only on
     * the first press and starts on tab 0, and each pick goes to addStickerView.
     */
    @OnClick(4999)
    public void clickDressBtn() {
        if (rlSticker.getVisibility() == View.GONE) {
            rlSticker.setVisibility(View.VISIBLE);
            if (rlFilter.getVisibility() == View.VISIBLE) {
                rlFilter.setVisibility(View.GONE);
            }
        } else {
            rlSticker.setVisibility(View.GONE);
        }
        if (stickerAdapter == null) {
            stickerAdapter = new StickerAdapter(this, PhotoHandleActivity.this, stickerRecyclerView, new StickerPanel.StickerSelectListener() {
                @Override
                public void onStickerSelect(Boy sticker, Bitmap bitmap) {
                    addStickerView(sticker, bitmap);
                }
            });
            stickerAdapter.selectTab(0);
        }
    }

    /**
     * Tapping empty content closes both panels and clears the dress selection.
     */
    @OnClick(6261)
    public void clickRlContent() {
        rlSticker.setVisibility(View.GONE);
        rlFilter.setVisibility(View.GONE);
        if (selectedView != null) {
            selectedView.setCheck(false);
            selectedView = null;
        }
    }

    /**
     * Does the same as clickRlContent for taps on the scroll view.
     */
    @OnClick(6650)
    public void clickSvOutContent() {
        rlSticker.setVisibility(View.GONE);
        rlFilter.setVisibility(View.GONE);
        if (selectedView != null) {
            selectedView.setCheck(false);
            selectedView = null;
        }
    }

    /**
     * Saves the layouts on the UI thread while the views still exist, renders on a background
     * thread while the loading dialog shows, and then returns to the UI thread to report dropped
     * photos and deliver the result.
     */
    @OnClick(5003)
    public void clickFinishBtn() {
        saveDressLayouts();
        final LoadingDialog dialog = LoadingDialog.show(this, "", "图片处理中...", true, true);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Decoding, filtering and encoding every edited photo happens here and not on the
                // UI thread.
                final ArrayList<String> results = composeResultPaths();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A count mismatch means composeResultPaths skipped the add slot or
                        // invalid paths.
                        if (results.size() != photoPaths.size()) {
                            if (results.size() > 0) {
                                // One path is taken to be the add-slot placeholder when the list
                                // holds it. Example: 4 photos plus a placeholder make 5 paths;
                                // with 3 results, 5 − 3 − 1 = 1 dropped photo is reported.
                                int outNumber = photoPaths.size() - results.size() - (photoPaths.contains("empty") ? 1 : 0);
                                if (outNumber > 0) {
                                    ToastHelper.INSTANCE.show(PhotoHandleActivity.this, "悄悄取消了" + outNumber + "张有问题的图");
                                }
                            } else {
                                ToastHelper.INSTANCE.show("图片不存在哦");
                                finish();
                            }
                        }
                        // The caller reads the composed paths as the picker's result gives them. With
                        // none, the finish above has already closed the screen without a result.
                        Intent data = new Intent();
                        data.putStringArrayListExtra("PHOTO_PATH_LIST", results);
                        setResult(RESULT_OK, data);
                        dialog.dismiss();
                        finish();
                    }
                });
            }
        }).start();
    }

    /**
     * Counts real photos without the add slot. Three photos plus "empty" give 3, so the picker
     * allows maxNum − 3 more.
     */
    @Override
    public void onAddClick() {
        requestPhotoPick(photoAdapter.getPhotos().contains("empty") ? photoAdapter.getPhotos().size() - 1 : photoAdapter.getPhotos().size());
    }

    /**
     * Removes the photo only when its path fails PathValidator and then returns true. A valid path
     * is left alone and false is returned.
     */
    @Override
    public boolean onPhotoDelete(int position) {
        if (!PathValidator.isValid((String) photoAdapter.getPhotos().get(position))) {
            removePhoto(position);
            return true;
        }
        return false;
    }

    /**
     * Asks for storage read and write permission. The picker is launched with request code 100
     * from the handler's showRationale callback. MAX_NUM is the number of slots left, and
     * CustomEmotionEnable is true only when there are no photos yet.
     */
    public final void requestPhotoPick(final int photoCount) {
        PermissionRequest permissionRequest = PermissionRequest.with(this);
        permissionRequest.permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        permissionRequest.onDenied(new PermissionDeniedHandler(this, "读写SD卡权限被拒绝,请到权限中开启") {
            @Override
            public void showRationale(List<String> deniedPermissionList, boolean alwaysDenied) {
                ARouter.getInstance().build("/chs/PhotoPicker")
                        .withAction("ACTION_MULTIPLE_PICK")
                        .withInt("MAX_NUM", maxNum - photoCount)
                        .withBoolean("CustomEmotionEnable", photoCount <= 0)
                        .withBoolean("EXTRA_SUPPORT_JOINT_MODE", true)
                        .withBoolean("isFromPhotoHandle", true)
                        .withBoolean("SupportEmotion", true)
                        .navigation(PhotoHandleActivity.this, 100);
            }
        });
        hidePanels();
    }

    /**
     * Removes the photo from the adapter's list, and also its dress map and filter index when that
     * position exists in dressMaps. If photos remain, the current position is pulled back when it
     * lies past the second-to-last item. An empty list closes the screen.
     */
    public final void removePhoto(int position) {
        final ArrayList<String> photos = photoAdapter.getPhotos();
        photos.remove(position);
        if (position < dressMaps.size()) {
            dressMaps.remove(position);
            filterIndexes.remove(position);
        }
        photoAdapter.setPhotos(photos);
        if (photos.size() > 0) {
            if (photoAdapter.getCurrentPosition() > photoAdapter.getItemCount() - 2) {
                photoAdapter.setCurrentPosition(photoAdapter.getCurrentPosition() - 1);
            }
            photoAdapter.notifyDataSetChanged();
            ToastHelper.INSTANCE.show("图片不存在哦");
        } else {
            finish();
        }
    }
}
