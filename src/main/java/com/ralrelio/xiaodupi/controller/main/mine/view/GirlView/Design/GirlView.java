/*
 * Builds a dress-up figure from a body image, default hair, shirt, pants and eye layers, and
 * downloaded clothes. Each layer is placed by coordinates on a 945 x 1620 design grid, scaled to a
 * height taken from the screen. In normal mode every layer is an ImageView in clothesContainer,
 * kept in ascending z order. In design mode (API 19 or lower with at most 1024 MB of memory, or
 * forced by the girlViewDesign attribute), layers go onto girlCanvas and are painted in onDraw,
 * and a SINGLE view flattens them into cacheDrawable once nothing is loading. Default layers come
 * from a wardrobe JSON in preferences, while clothes arrive through setClothesList or addClothes
 * and are read from local files. viewsByKey, pendingCount and pendingLoads tie these paths
 * together.
 */
package com.ralrelio.xiaodupi.controller.main.mine.view.GirlView.Design;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

import com.ralrelio.xiaodupi.model.mine.Cloth;
import com.ralrelio.xiaodupi.model.mine.Clothes;
import com.ralrelio.xiaodupi.model.mine.DefaultClothes;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ImageLoadRequest;
import unnamed.BitmapLoader;
import unnamed.BitmapUtils;
import unnamed.BitmapRequestBuilder;
import unnamed.ImageLoader;
import unnamed.ClothesDownloader;
import unnamed.PrefsUtil;
import unnamed.DrawableLoadListener;
import unnamed.ClothesLayer;
import unnamed.DrawableRequestBuilder;
import unnamed.ActivityStack;
import unnamed.ViewIds2;
import unnamed.LoadStartListener;
import unnamed.LayoutIds;
import unnamed.StyleableRes;
import unnamed.GirlCanvas;
import unnamed.Logger2;
import unnamed.DensityUtils;
import unnamed.AppInfo;
import pl.droidsonroids.gif.GifDrawable;
import unnamed.DeviceUtils;

/**
 * girlCanvas and viewType are set only when designMode is true in the constructor; viewsByKey maps
 * a clothes kind to every layer or view added under it, and is what switchGender and the clear
 * methods empty.
 */
public class GirlView extends RelativeLayout {

    /** The default layers on the 945 x 1620 grid (no picture of their own) until the server's default wardrobe sets them. */
    public DefaultClothes hairFront = new DefaultClothes(0, 945, 1620, 0, 0, 700, "defaulthair");
    /**
     * loadHair adds hairBack before hairFront; their stacking comes from their own z values, not
     * from this order.
     */
    public DefaultClothes hairBack = new DefaultClothes(0, 945, 1620, 0, 0, 100, "defaulthair");
    public DefaultClothes shirt = new DefaultClothes(0, 945, 1620, 0, 0, 450, "defaultbra");
    public DefaultClothes pants = new DefaultClothes(0, 945, 1620, 0, 0, 420, "defaultpants");
    /**
     * parseWardrobe replaces this object with a fresh default when isBoy is true before applying
     * the boy wardrobe.
     */
    public DefaultClothes eye = new DefaultClothes(0, 226, 131, 381, 384, 500, "defaulteye");
    /**
     * Figure size in pixels, derived in init from the content height unless setHeight supplied a
     * height; width always follows the 945:1620 ratio of the design grid.
     */
    public int girlWidth;
    public int girlHeight;
    /**
     * girlWidth / 945, the factor from design-grid pixels to screen pixels; decoded clothes
     * bitmaps are resized by it.
     */
    public float scale;
    public boolean isBoy;
    /**
     * An ImageView in normal mode and a GirlCanvas in design mode; both carry the tag 400 so
     * recycleViews leaves the body in place.
     */
    public Object bodyView;
    public RelativeLayout clothesContainer;
    public RelativeLayout backgroundLayout;
    /**
     * Kinds removed by clearPants, clearBra and clearHair; init adds the default kind each time it
     * runs, so after setHeight a name can appear twice, which only makes clearClothesKeys visit
     * the same key again.
     */
    public List<String> pantsNames = new ArrayList();
    public List<String> braNames = new ArrayList();
    public List<String> hairNames = new ArrayList();
    public List<String> eyeNames = new ArrayList();
    /**
     * Points at the list in viewsByKey for the key last passed to addImageView or addLayer.
     */
    public List<Object> currentViews;
    public HashMap<String, List<Object>> viewsByKey = new HashMap();
    /**
     * Whether the hair, shirt and pants defaults are shown; the load methods set these and the
     * clear methods reset them, so each default is added at most once between clears.
     */
    public boolean hairLoaded;
    public boolean bodyLoaded;
    public boolean pantsLoaded;
    /**
     * Owner id from setClothesList; ClothesCallback drops finished downloads whose uid is
     * non-empty and differs from it.
     */
    public String uid;
    /**
     * Most negative margins any layer has produced, so layers hanging outside the figure still
     * fit: the background layout and cache bitmap grow by their absolute values. They start at 0
     * and are only ever lowered.
     */
    public int minLeft = 0;
    public int minTop = 0;
    public int minRight = 0;
    public int minBottom = 0;
    /**
     * Network loads in flight in design mode (body and default clothes), raised before each
     * request and lowered on success or failure.
     */
    public int pendingLoads;
    /**
     * Cloth images announced by addClothes that are not yet decoded or dropped; onDraw builds the
     * cache only when this and pendingLoads are both 0.
     */
    public int pendingCount;
    public Context appContext;


    /**
     * Default from the device; the girlViewDesign attribute read in the constructor can override
     * it either way.
     */
    public boolean designMode = Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT && AppInfo.getTotalMemory() <= 1024;
    /**
     * Snapshot of girlCanvas made by renderCache; set to null where the layers change so that
     * onDraw or getCacheBitmap builds a new one.
     */
    public BitmapDrawable cacheDrawable;

    public ViewType viewType;
    public GirlCanvas girlCanvas;

    public GirlView(Context context) {
        this(context, null);
    }

    public GirlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attributes are read before init because init branches on designMode and, in design mode,
     * needs viewType and girlCanvas already set.
     */
    public GirlView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Logger2.log("system info, SDK version is " + android.os.Build.VERSION.SDK_INT + "， Android 5.0 SDK version为21");
        Logger2.log("system info, total RAM is " + AppInfo.getTotalMemory() + " M, 1G 为 1024M ");
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableRes.GirlView);
        designMode = a.getBoolean(StyleableRes.GirlView_girlViewDesign, designMode);
        if (designMode) {
            // A ViewGroup skips onDraw unless this flag is cleared, and design mode paints its
            // layers there.
            setWillNotDraw(false);
            int i = a.getInt(StyleableRes.GirlView_type, 0);
            // The type attribute indexes ViewType by ordinal: 0 is SINGLE, 1 is COMPOUND; a value
            // outside that range throws here.
            viewType = ViewType.values()[i];
            appContext = context.getApplicationContext();
            girlCanvas = new GirlCanvas(context);
        } else {
            appContext = context.getApplicationContext();
        }
        init();
        a.recycle();
    }

    /**
     * Inflates the layout for the mode, then sizes the figure. Example: content height 1920 gives
     * girlHeight (int)(1920 * 0.83) = 1593, girlWidth (int)(1593 / 1620 * 945) = 929 and scale 929
     * / 945 ≈ 0.983. Design mode loads nothing here; switchGender, which calls loadBody while
     * bodyView is null, fills it.
     */
    public final void init() {
        if (designMode) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            inflater.inflate(LayoutIds.mine_body_view, this, true);
            ButterKnife.bind(this);
            // Disabling clipping lets layers with negative margins draw outside this view's
            // bounds.
            setClipToPadding(false);
            setClipChildren(false);

            pantsNames.add("defaultpants");
            braNames.add("defaultbra");
            hairNames.add("defaulthair");
            eyeNames.add("defaulteye");

            // clothes artwork is laid out on a 945 x 1620 canvas
            if (girlHeight == 0) {
                // The default figure takes 83% of the content height; a height from setHeight
                // skips this.
                girlHeight = (int) (DeviceUtils.getContentHeight(appContext) * 0.83F);
            }
            // On a pad whose height would exceed the grid's 1620, the figure is fixed at 1134 px,
            // which is 0.7 of the grid height.
            if (girlHeight > 1620 && DeviceUtils.isPad(appContext)) {
                girlHeight = 1134;
            }
            girlWidth = (int) (girlHeight / 1620.0F * 945.0F);

            // Too wide for the screen: width is clamped and height recomputed from the ratio.
            // Example: girlWidth 929 on a 720 px screen becomes 720, and girlHeight becomes
            // (int)(720 / 945 * 1620) = 1234.
            if (girlWidth > DeviceUtils.getScreenWidth(appContext)) {
                girlWidth = DeviceUtils.getScreenWidth(appContext);
                girlHeight = (int) (girlWidth / 945.0F * 1620.0F);
            }
            scale = girlWidth / 945.0F;

            // The min values are zero or negative, so the background grows by their size and its
            // negative margins pull it outward. Example: minLeft -20 adds 20 px of width and
            // shifts the layout 20 px left.
            if (viewType == ViewType.SINGLE) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) backgroundLayout.getLayoutParams();
                layoutParams.width = girlWidth + Math.abs(minLeft) + Math.abs(minRight);
                layoutParams.height = girlHeight + Math.abs(minTop) + Math.abs(minBottom);
                layoutParams.setMargins(minLeft, minTop, minRight, minBottom);
                backgroundLayout.setLayoutParams(layoutParams);
            }

        } else {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            inflater.inflate(LayoutIds.mine_body_view_protogenesis, this, true);
            ButterKnife.bind(this);
            pantsNames.add("defaultpants");
            braNames.add("defaultbra");
            hairNames.add("defaulthair");
            eyeNames.add("defaulteye");

            if (girlHeight == 0) {
                girlHeight = (int) (DeviceUtils.getContentHeight(appContext) * 0.83F);
            }
            if (girlHeight > 1620 && DeviceUtils.isPad(appContext)) {
                girlHeight = 1134;
            }
            girlWidth = (int) (girlHeight / 1620.0F * 945.0F);

            if (girlWidth > DeviceUtils.getScreenWidth(appContext)) {
                girlWidth = DeviceUtils.getScreenWidth(appContext);
                girlHeight = (int) (girlWidth / 945.0F * 1620.0F);
            }
            scale = girlWidth / 945.0F;

            // Normal mode loads at once: the wardrobe for the current gender, then the body, which
            // needs bodyUrl, then the default layers.
            parseWardrobe();
            loadBodyImage();
            reloadAll();
        }
    }

    /**
     * Re-runs init with the given height. The pad cap and screen-width clamp still apply, so the
     * final size can differ from the argument.
     */
    public void setHeight(int height) {
        if (designMode) {
            // Design mode empties the canvas and resets the flags so init and the next loads start
            // from an empty figure; the view is then sized to the new figure.
            girlCanvas.clear();
            hairLoaded = false;
            bodyLoaded = false;
            pantsLoaded = false;
            girlHeight = height;
            init();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
            layoutParams.width = girlWidth;
            layoutParams.height = girlHeight;
            setLayoutParams(layoutParams);
        } else {
            // Normal mode drops every child, because init inflates the layout again and reloads
            // the body and defaults.
            removeAllViews();
            girlHeight = height;
            init();
        }
    }

    /**
     * SINGLE flattens the finished layers into a background bitmap; COMPOUND draws girlCanvas on
     * every frame.
     */
    public enum ViewType {
        SINGLE,
        COMPOUND,
    }

    /**
     * gender 1 means boy. The body is reloaded only when the gender changes, or in design mode
     * when no body exists yet. Every stored layer is removed, then the defaults are added again.
     */
    public void switchGender(int gender) {
        if (designMode) {
            // Any change of layers makes the old snapshot stale.
            cacheDrawable = null;
            if (bodyView == null || isBoy != (gender == 1)) {
                loadBody(gender == 1);
            }
            for (Map.Entry<String, List<Object>> entry : viewsByKey.entrySet()) {
                List<Object> views = entry.getValue();
                for (ClothesLayer view : (List<ClothesLayer>) (List) views) {
                    girlCanvas.removeChild(view);
                }
                views.clear();
            }
        } else {
            if (isBoy != (gender == 1)) {
                loadBody(gender == 1);
            }
            for (Map.Entry<String, List<Object>> entry : viewsByKey.entrySet()) {
                List<Object> views = entry.getValue();
                for (int i = 0; i < views.size(); i++) {
                    clothesContainer.removeView((ClothesImageView) views.get(i));
                }
                views.clear();
            }
        }
        // The views were already removed above, so these calls mainly reset the flags; the
        // explicit resets below cover flags that were already false.
        clearBra();
        clearHair();
        clearPants();
        hairLoaded = false;
        bodyLoaded = false;
        pantsLoaded = false;
        reloadAll();
    }

    public int getGirlViewWidth() {
        return girlWidth;
    }

    /**
     * Sets this view's top-left margins for a screen type. type_mine and unknown types get 0, 0.
     * type_chest centres beside a 90 dp strip: on a 1080 px screen at density 3 with girlWidth
     * 700, left = (1080 - 270 - 700) / 2 = 55. type_other and type_cosplay_new centre
     * horizontally, and on a pad centre vertically in 80% of the screen height minus the status
     * bar; on phones top is 0.
     */
    public void adjustPosition(String type) {
        int left;
        int top;
        if (type.equals("type_chest")) {
            left = (DeviceUtils.getScreenWidth(getContext()) - DensityUtils.dp2px(getContext(), 90.0F) - girlWidth) / 2;
            top = (DeviceUtils.getScreenHeight(getContext()) - DeviceUtils.getStatusBarHeight(getContext()) - girlHeight) / 2;
        } else if (!type.equals("type_mine")) {
            if (type.equals("type_other")) {
                left = (DeviceUtils.getScreenWidth(getContext()) - girlWidth) / 2;
                if (DeviceUtils.isPad(getContext())) {
                    double screenHeight = DeviceUtils.getScreenHeight(getContext());
                    top = ((int) (screenHeight * 0.8) - DeviceUtils.getStatusBarHeight(getContext()) - girlHeight) / 2;
                    // On API 17 and lower a negative top is raised to 0; on newer versions it may
                    // stay negative and lift the figure.
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1 && top < 0) {
                        top = 0;
                    }
                } else {
                    top = 0;
                }
            } else if (type.equals("type_Rate_mine")) {
                left = (DeviceUtils.getScreenWidth(getContext()) - girlWidth) / 2;
                // type_Rate_mine centres on both axes. Example: screen height 1920, status bar 72,
                // girlHeight 1593 gives top = (1920 - 72 - 1593) / 2 = 127.
                top = (DeviceUtils.getScreenHeight(getContext()) - DeviceUtils.getStatusBarHeight(getContext()) - girlHeight) / 2;
                DeviceUtils.isPad(getContext());
            } else if (type.equals("type_cosplay_new")) {
                left = (DeviceUtils.getScreenWidth(getContext()) - girlWidth) / 2;
                if (DeviceUtils.isPad(getContext())) {
                    double screenHeight = DeviceUtils.getScreenHeight(getContext());
                    top = ((int) (screenHeight * 0.8) - DeviceUtils.getStatusBarHeight(getContext()) - girlHeight) / 2;
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1 && top < 0) {
                        top = 0;
                    }
                } else {
                    top = 0;
                }
            } else {
                left = 0;
                top = 0;
            }
        } else {
            left = 0;
            top = 0;
        }
        // The cast requires the parent to be a ConstraintLayout; any other parent throws
        // ClassCastException here.
        ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) getLayoutParams();
        layoutParams.setMargins(left, top, 0, 0);
        setLayoutParams(layoutParams);
    }

    /**
     * Applies the clothes at once if their files are downloaded, otherwise after the download
     * finishes. pendingCount grows by one per cloth image before either path starts, so in design
     * mode the cache is not built until each image has been handled.
     */
    public void addClothes(Clothes clothes) {
        if (designMode) {
            cacheDrawable = null;
            // The count rises before the download check, so when the images come in from either
            // path they count down from a total that already includes them.
            pendingCount = pendingCount + clothes.clothList.size();
            if (ClothesDownloader.getInstance().isDownloaded(getContext(), clothes)) {
                applyClothes(clothes);
            } else {
                ClothesDownloader.getInstance().download(getContext(), new ClothesCallback(this), null, clothes, false);
            }
        } else {
            pendingCount = pendingCount + clothes.clothList.size();
            if (ClothesDownloader.getInstance().isDownloaded(getContext(), clothes)) {
                applyClothes(clothes);
            } else {
                ClothesDownloader.getInstance().download(getContext(), new ClothesCallback(this), null, clothes, false);
            }
        }
    }

    /**
     * Clears the defaults the clothes cover, then loads their images. Only kinds in the name lists
     * are removed, so a head-covering item removes both hair layers but leaves other clothes
     * already added.
     */
    public final void applyClothes(Clothes clothes) {
        if (clothes.isCoverHead) {
            clearHair();
        }
        if (clothes.isCoverBody) {
            clearBra();
        }
        if (clothes.isCoverLeg) {
            clearPants();
        }
        loadClothes(clothes);
    }

    /**
     * Design mode removes every layer except the tag-0 background and the tag-400 body, walking
     * from the end so removals don't shift the indices still to visit. onDraw calls it after
     * renderCache, so the clothes then exist only in the snapshot. Normal mode removes every
     * child, the body included, and passes each ImageView to ActivityStack.release.
     */
    public void recycleViews() {
        if (designMode) {
            for (int i = girlCanvas.getChildCount() - 1; i >= 0; i--) {
                GirlCanvas tempView = girlCanvas.getChildAt(i);
                if ((int) (tempView.getTag(ViewIds2.image_tag_glide)) != 0 && (int) (tempView.getTag(ViewIds2.image_tag_glide)) != 400) {
                    girlCanvas.removeChild(tempView);
                }
            }
        } else {
            for (int i = clothesContainer.getChildCount() - 1; i >= 0; i--) {
                View tempView = clothesContainer.getChildAt(i);
                clothesContainer.removeView(tempView);
                if (tempView instanceof ImageView) {
                    ActivityStack.release((ImageView) tempView);
                }
            }
        }
    }

    /**
     * Builds the snapshot on first use; renderCache draws girlCanvas, which only design mode
     * creates.
     */
    public Bitmap getCacheBitmap() {
        if (cacheDrawable == null) {
            renderCache();
        }
        return cacheDrawable.getBitmap();
    }

    /**
     * The bitmap includes the overhang, and drawing is offset by it so negative-margin layers land
     * inside. Example: girlWidth 700, minLeft -30, minRight 0 give a 730 px wide bitmap with the
     * figure drawn from x = 30.
     */
    public void renderCache() {
        Bitmap bitmap = Bitmap.createBitmap(girlWidth + Math.abs(minLeft) + Math.abs(minRight), girlHeight + Math.abs(minTop) + Math.abs(minBottom), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        girlCanvas.draw(canvas, Math.abs(minLeft), Math.abs(minTop));
        cacheDrawable = new BitmapDrawable(bitmap);
    }

    /**
     * uid is stored before any clothes are added so download callbacks compare against the new
     * owner. An element that fails to parse is logged and skipped, and a null array only updates
     * uid.
     */
    public void setClothesList(JSONArray clothesList, String uid) {
        if (clothesList != null) {
            Logger2.log(uid + ": " + clothesList.toString());
        }
        this.uid = uid;

        if (clothesList != null) {
            for (int i = 0; i < clothesList.length(); i++) {
                Clothes clothes = null;
                JSONObject data = clothesList.optJSONObject(i);
                try {
                    clothes = new Clothes(data);
                    clothes.setClothesUserId(uid);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (clothes != null) {
                    addClothes(clothes);
                }
            }
        }
    }

    /**
     * Re-parses the wardrobe for the gender, which updates bodyUrl and the default layer data;
     * those defaults show only on the next reloadAll, which switchGender runs. Design mode, or a
     * missing body, takes the full loadBodyImage path; otherwise the existing ImageView only gets
     * a new drawable.
     */
    public void loadBody(boolean isBoy) {
        boolean needAnimation = designMode;
        this.isBoy = isBoy;
        parseWardrobe();
        if (needAnimation || bodyView == null) {
            loadBodyImage();
        } else {
            // On failure the body keeps its previous image.
            final DrawableRequestBuilder builder = ImageLoader.withContext(getContext()).load(bodyUrl);
            builder.setDrawableLoadListener(new DrawableLoadListener() {
                @Override
                public void onLoadFailed() {

                }

                @Override
                public void onLoaded(Drawable result, String tag) {
                    ImageView imgView = (ImageView) getBodyView(GirlView.this);
                    imgView.setImageDrawable(result);
                }
            });
            builder.setOverrideSize(girlWidth, girlHeight);
            builder.setBitmapConfig(Bitmap.Config.ARGB_8888);
            builder.load();
        }
    }

    /**
     * Converts grid coordinates to pixels, tags the view with its z, records it under key and
     * inserts it so the container's children stay in ascending z. Example: leftMargin 381 with
     * girlWidth 929 gives left (int)(929 * 381 / 945) = 374.
     */
    public final void addImageView(final ClothesImageView imageView, float leftMargin, float topMargin, int zIndex, String key, String clothesID, int width, int
            height) {
        if (viewsByKey.get(key) == null) {
            currentViews = new ArrayList<>();
            viewsByKey.put(key, currentViews);
        } else {
            currentViews = viewsByKey.get(key);
        }
        imageView.setTag(ViewIds2.image_tag_glide, Integer.valueOf(zIndex));
        imageView.setClothesId(clothesID);
        int left = (int) (girlWidth * (leftMargin / 945.0F));
        int top = (int) (girlHeight * (topMargin / 1620.0F));
        int right = 0;
        int bottom = 0;
        // Right and bottom margins are computed only when a size is known; a negative result means
        // the layer sticks out on that side and lowers minRight or minBottom.
        if (width > 0) {
            right = girlWidth - left - width;
            bottom = girlHeight - top - height;
        }
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        layoutParams.setMargins(left, top, right, bottom);

        if (left < minLeft) minLeft = left;
        if (top < minTop) minTop = top;
        if (right < minRight) minRight = right;
        if (bottom < minBottom) minBottom = bottom;

        // Walks down from the top child. If the top child is tagged "root" or has a lower z, the
        // view goes on top; otherwise it goes just above the first lower child, or at index 1 when
        // index 0 is reached. Example: z values [400, 450, 700] and a new z 500 stop at index 1,
        // giving [400, 450, 500, 700]. A z equal to the top one ends up below it.
        for (int i = clothesContainer.getChildCount() - 1; i >= 0; i--) {
            Object temp = clothesContainer.getChildAt(i).getTag(ViewIds2.image_tag_glide);
            if (i == clothesContainer.getChildCount() - 1) {
                if (temp.equals("root") || (Integer) temp < zIndex) {
                    clothesContainer.addView(imageView, layoutParams);
                    break;
                }
            } else if (i == 0 || zIndex > (Integer) temp) {
                int index = i + 1;
                clothesContainer.addView(imageView, index, layoutParams);
                break;
            }
        }
        currentViews.add(imageView);
    }

    /**
     * Same placement as addImageView, but on girlCanvas: the pixel rectangle goes to setFrame, and
     * the same z ordering decides the child index.
     */
    public final void addLayer(final ClothesLayer layer, float leftMargin, float topMargin, int zIndex, String key, String clothesID, int width, int height) {
        if (viewsByKey.get(key) == null) {
            currentViews = new ArrayList<>();
            viewsByKey.put(key, currentViews);
        } else {
            currentViews = viewsByKey.get(key);
        }
        layer.setTag(ViewIds2.image_tag_glide, Integer.valueOf(zIndex));
        layer.setClothesId(clothesID);
        int left = (int) (girlWidth * (leftMargin / 945.0F));
        int top = (int) (girlHeight * (topMargin / 1620.0F));
        int right = 0;
        int bottom = 0;
        if (width > 0) {
            right = girlWidth - left - width;
            bottom = girlHeight - top - height;
        }
        layer.setFrame(left, top, width, height);
        if (left < minLeft) minLeft = left;
        if (top < minTop) minTop = top;
        if (right < minRight) minRight = right;
        if (bottom < minBottom) minBottom = bottom;

        for (int i = girlCanvas.getChildCount() - 1; i >= 0; i--) {
            Object temp = girlCanvas.getChildAt(i).getTag(ViewIds2.image_tag_glide);
            if (i == girlCanvas.getChildCount() - 1) {
                if (temp.equals("root") || (Integer) temp < zIndex) {
                    girlCanvas.addChild(layer);
                    break;
                }
            } else if (i == 0 || zIndex > (Integer) temp) {
                int index = i + 1;
                girlCanvas.addChild(layer, index);
                break;
            }
        }
        currentViews.add(layer);
    }


    /**
     * Design mode only. Once a SINGLE view has no pending loads and no snapshot, it draws the
     * layers, snapshots them, and only then recycles them, since the snapshot is built from the
     * layers that recycleViews removes.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (designMode) {
            if (viewType == ViewType.SINGLE && pendingCount + pendingLoads == 0 && cacheDrawable == null) {
                girlCanvas.draw(canvas);
                renderCache();
                recycleViews();
            }
            // The snapshot is shown as the background layout's drawable; without it, or for
            // COMPOUND, the background is cleared and the layers are drawn directly.
            if (viewType == ViewType.SINGLE && cacheDrawable != null) {
                backgroundLayout.setBackground(cacheDrawable);
            } else {
                backgroundLayout.setBackground(null);
                girlCanvas.draw(canvas);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Design mode pins the view's layout params to the figure size on every measure pass.
        if (designMode) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
            layoutParams.width = girlWidth;
            layoutParams.height = girlHeight;
            setLayoutParams(layoutParams);
        }
    }

    /**
     * Reads the cloth file fully, turns its bytes into a bitmap, scales it by scale, and grays it
     * unless ignoreColor is true (loadClothes passes clothes.isExist). Each call lowers
     * pendingCount by one, and the call that reaches 0 finishes the batch.
     */
    public final void loadClothesImage(final String local_url, final float x, final float y, final int z, final String key, final String clothesID, final boolean ignoreColor) {
        if (designMode) {
            final ClothesLayer imgView = new ClothesLayer(getContext());
            // In design mode a missing file returns here without touching pendingCount.
            final File f = new File(local_url);
            if (!f.exists()) {
                return;
            }
            // an exception here skips the countdown below
            try {
                try {
                    FileInputStream fis = new FileInputStream(f);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    byte[] buf = new byte[1024];  //用来存放每次读取到的字节
                    try {
                        while (true) {
                            int len = fis.read(buf);    //每次读取到的字节数
                            if (len == -1) break;
                            baos.write(buf, 0, len);
                        }
                    } finally {
                        fis.close();
                    }
                    baos.close();
                    byte[] temp = baos.toByteArray();
                    byte[] data = new byte[temp.length];
                    // The image is decoded from each byte XORed with 0x88, not from the file's raw
                    // bytes.
                    for (int i = 0; i < temp.length; i++) {
                        data[i] = (byte) (temp[i] ^ (byte) 0x88);
                    }
                    Bitmap bitmap = null;

                    if (!local_url.endsWith(".gif")) {
                        bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                    } else {
                        // For a GIF only the current frame of a freshly built GifDrawable is kept,
                        // since a layer holds a single bitmap.
                        bitmap = new GifDrawable(data).getCurrentFrame();
                    }
                    // Example: a 226 x 131 bitmap with scale 0.983 becomes (int)(226 * 0.983) =
                    // 222 by (int)(131 * 0.983) = 128.
                    int width = bitmap == null ? 0 : (int) (bitmap.getWidth() * scale);
                    int height = bitmap == null ? 0 : (int) (bitmap.getHeight() * scale);
                    if (bitmap != null && (bitmap.getWidth() != width || bitmap.getHeight() != height)) {
                        Bitmap tempBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
                        bitmap.recycle();
                        bitmap = tempBitmap;
                    }
                    if (!ignoreColor && bitmap != null) {
                        bitmap = BitmapUtils.toGrayscale(bitmap, true);
                    }
                    if (bitmap != null) {
                        imgView.setBitmap(bitmap);
                        addLayer(imgView, x, y, z, key, clothesID, width, height);
                    }
                } catch (OutOfMemoryError e) {
                    Logger2.log("girlView_内存溢出啦");
                }
                pendingCount--;

                postInvalidate();

                // When the last image is handled, a SINGLE view's background grows to the final
                // overhang and the listener runs; this can happen again for each later batch.
                if (pendingCount == 0) {
                    if (viewType == ViewType.SINGLE) {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) backgroundLayout.getLayoutParams();
                        layoutParams.width = girlWidth + Math.abs(minLeft) + Math.abs(minRight);
                        layoutParams.height = girlHeight + Math.abs(minTop) + Math.abs(minBottom);
                        layoutParams.setMargins(minLeft, minTop, minRight, minBottom);
                        backgroundLayout.setLayoutParams(layoutParams);
                    }
                    if (completeListener != null) {
                        completeListener.onComplete();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            final ClothesImageView imgView = new ClothesImageView(getContext());
            final File f = new File(local_url);
            // an exception here skips the countdown below
            try {
                try {
                    FileInputStream fis = new FileInputStream(f);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    byte[] buf = new byte[1024];  //用来存放每次读取到的字节
                    try {
                        while (true) {
                            int len = fis.read(buf);    //每次读取到的字节数
                            if (len == -1) break;
                            baos.write(buf, 0, len);
                        }
                    } finally {
                        fis.close();
                    }
                    baos.close();
                    byte[] temp = baos.toByteArray();
                    byte[] data = new byte[temp.length];
                    for (int i = 0; i < temp.length; i++) {
                        data[i] = (byte) (temp[i] ^ (byte) 0x88);
                    }

                    // Normal-mode bitmaps are scaled without filtering, while design mode uses
                    // filtering.
                    if (!local_url.endsWith(".gif")) {
                        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                        int width = (int) (bitmap.getWidth() * scale);
                        int height = (int) (bitmap.getHeight() * scale);
                        if (bitmap.getWidth() != width || bitmap.getHeight() != height) {
                            Bitmap tempBitmap = Bitmap.createScaledBitmap(bitmap, width, height, false);
                            bitmap.recycle();
                            bitmap = tempBitmap;
                        }
                        if (!ignoreColor && bitmap != null) {
                            bitmap = BitmapUtils.toGrayscale(bitmap, true);
                        }
                        if (bitmap != null) {
                            if (local_url.endsWith(".gif")) {
                                ImageLoadRequest request = ImageLoader.withContext(getContext()).load(local_url);
                                request.setOverrideSize(girlWidth, girlHeight);
                                request.setBitmapConfig(Bitmap.Config.ARGB_8888);
                                request.into(imgView);
                            } else {
                                imgView.setImageBitmap(bitmap);
                            }
                            addImageView(imgView, x, y, z, key, clothesID, width, height);
                        }
                    } else {
                        // A GIF keeps its animation here: the GifDrawable itself is shown, sized
                        // from its first frame, and loop count 0 makes the library loop it
                        // indefinitely.
                        GifDrawable gifDrawable = new GifDrawable(data);
                        Bitmap bitmap = gifDrawable.getCurrentFrame();
                        int width = (int) (bitmap.getWidth() * scale);
                        int height = (int) (bitmap.getHeight() * scale);
                        gifDrawable.setLoopCount(0);
                        gifDrawable.setBounds(0, 0, width, height);
                        imgView.setImageDrawable(gifDrawable);
                        addImageView(imgView, x, y, z, key, clothesID, width, height);
                    }
                } catch (OutOfMemoryError e) {
                }
                pendingCount--;
                if (pendingCount == 0) {
                    if (completeListener != null) {
                        completeListener.onComplete();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Body image URL set by parseWardrobe; it is "" when no wardrobe is stored or its JSON fails
     * to parse.
     */
    public String bodyUrl;
    /**
     * Reads the stored wardrobe for the current gender. Its "clothes" object may hold "hair"
     * (element 0 for front, 1 for back) and "shirt", "pant" and "eye" (element 0 only). A missing
     * array or element leaves that default layer as it was. The girl path does not reset eye, so
     * eye data from an earlier parse can remain.
     */
    public final void parseWardrobe() {
        bodyUrl = "";
        if (isBoy) {
            eye = new DefaultClothes(0, 226, 131, 381, 384, 500, "defaulteye");
        }
        String wardrobe_data = PrefsUtil.getString(getContext(), isBoy ? "DefaultBoyWardrobeData" : "DefaultWardrobeData", "");
        if (!TextUtils.isEmpty(wardrobe_data)) {
            JSONObject wardrobeJS = null;
            try {
                wardrobeJS = new JSONObject(wardrobe_data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (wardrobeJS != null) {
                bodyUrl = wardrobeJS.optString("body_url");
                JSONObject clothes = wardrobeJS.optJSONObject("clothes");
                if (clothes != null) {
                    JSONArray hair = clothes.optJSONArray("hair");
                    if (hair != null && hair.length() > 0) {
                        JSONObject data = hair.optJSONObject(0);
                        hairFront.setData(data);
                    }
                    if (hair != null && hair.length() > 1) {
                        JSONObject data = hair.optJSONObject(1);
                        hairBack.setData(data);
                    }
                    JSONArray shirt = clothes.optJSONArray("shirt");
                    if (shirt != null && shirt.length() > 0) {
                        JSONObject data = shirt.optJSONObject(0);
                        this.shirt.setData(data);
                    }
                    JSONArray pant = clothes.optJSONArray("pant");
                    if (pant != null && pant.length() > 0) {
                        JSONObject data = pant.optJSONObject(0);
                        pants.setData(data);
                    }
                    JSONArray eye = clothes.optJSONArray("eye");
                    if (eye != null && eye.length() > 0) {
                        JSONObject data = eye.optJSONObject(0);
                        this.eye.setData(data);
                    }
                }
            }

        }
    }

    /**
     * Design mode creates the body layer once, and adds a tag-0 background layer and the body to
     * girlCanvas whenever the body is not already a child, which after setHeight clears the canvas
     * means again. It then loads bodyUrl at figure size while holding a pendingLoads count. Normal
     * mode makes a new ImageView on each call and adds it on top of the container.
     */
    public final void loadBodyImage() {
        boolean needAnimation = designMode;
        if (needAnimation) {
            if (bodyView == null) {
                bodyView = new GirlCanvas(appContext);
                ((GirlCanvas) bodyView).setTag(ViewIds2.image_tag_glide, 400);
            }
            if (!girlCanvas.hasChild((GirlCanvas) bodyView)) {
                GirlCanvas background = new GirlCanvas(getContext());
                background.setTag(ViewIds2.image_tag_glide, 0);
                girlCanvas.addChild(background);
                girlCanvas.addChild((GirlCanvas) bodyView);
            }
            ((GirlCanvas) bodyView).setFrame(0, 0, girlWidth, girlHeight);
            ((GirlCanvas) bodyView).setImageResource(0);

            postInvalidate();
            // Lowered in both callbacks, so a failed body load does not stop the cache from being
            // built.
            pendingLoads++;
            BitmapRequestBuilder builder = ImageLoader.withContext(getContext()).load(bodyUrl).asBitmap();
            builder.setBitmapLoadListener(new BitmapLoader() {
                @Override
                public void onLoadFailed() {
                    pendingLoads--;

                    postInvalidate();
                }

                @Override
                public void onLoaded(Bitmap result, String tag) {
                    pendingLoads--;
                    ((GirlCanvas) bodyView).setBitmap(result);

                    postInvalidate();
                }
            });
            builder.setOverrideSize(girlWidth, girlHeight);
            builder.setBitmapConfig(Bitmap.Config.ARGB_8888);
            builder.load();
        } else {
            bodyView = new ImageView(getContext());
            final DrawableRequestBuilder builder = ImageLoader.withContext(getContext()).load(bodyUrl);
            builder.setDrawableLoadListener(new DrawableLoadListener() {
                @Override
                public void onLoadFailed() {

                }

                @Override
                public void onLoaded(Drawable result, String tag) {
                    ImageView imgView = (ImageView) getBodyView(GirlView.this);
                    imgView.setImageDrawable(result);
                }
            });
            builder.setOverrideSize(girlWidth, girlHeight);
            builder.setBitmapConfig(Bitmap.Config.ARGB_8888);
            builder.load();
            ((ImageView) bodyView).setTag(ViewIds2.image_tag_glide, 400);
            // Added with addView and no index, so it goes on top of the container's existing
            // children.
            clothesContainer.addView(((ImageView) bodyView));
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ((ImageView) bodyView).getLayoutParams();
            layoutParams.width = girlWidth;
            layoutParams.height = girlHeight;
            ((ImageView) bodyView).setLayoutParams(layoutParams);
        }

    }

    /**
     * Hair, shirt and pants are guarded by their flags, but eye is not, so each call adds another
     * eye layer; switchGender empties every key before calling it.
     */
    public void reloadAll() {
        loadHair();
        loadShirt();
        loadPants();
        loadDefaultClothes(eye);
    }

    public void loadHair() {
        if (!hairLoaded) {
            hairLoaded = true;
            loadDefaultClothes(hairBack);
            loadDefaultClothes(hairFront);
        }
    }

    /**
     * Each cloth is read from filesDir/clothes/<clothes name>/<cloth name>, with the clothes kind
     * as key and the wardrobe id as clothes id. The folder's modified time is set to now once per
     * cloth.
     */
    public void loadClothes(Clothes clothes) {
        List<Cloth> clothesList = clothes.clothList;
        for (int i = 0; i < clothesList.size(); i++) {
            Cloth cloth = clothesList.get(i);
            String localPath = appContext.getFilesDir() + "/clothes/" + clothes.name + "/" + cloth.name;
            new File(appContext.getFilesDir() + "/clothes/" + clothes.name).setLastModified(System
                    .currentTimeMillis());
            loadClothesImage(localPath, cloth.x, cloth.y, cloth.z, clothes.kind, clothes.wardrobeId, clothes.isExist);
        }
    }

    /**
     * bodyLoaded is the shirt default's flag, paired with clearBra, which removes the braNames
     * kinds.
     */
    public void loadShirt() {
        if (!bodyLoaded) {
            bodyLoaded = true;
            loadDefaultClothes(shirt);
        }
    }

    public void loadPants() {
        if (!pantsLoaded) {
            pantsLoaded = true;
            loadDefaultClothes(pants);
        }
    }

    /**
     * Only acts while the flag is set, so a second call before the next load does nothing.
     */
    public void clearPants() {
        if (pantsLoaded) {
            pantsLoaded = false;
            clearClothesKeys(pantsNames);
        }
    }

    public void clearBra() {
        if (bodyLoaded) {
            bodyLoaded = false;
            clearClothesKeys(braNames);
        }
    }

    public void clearHair() {
        if (hairLoaded) {
            hairLoaded = false;
            clearClothesKeys(hairNames);
        }
    }

    /**
     * Static accessor used by the anonymous load listeners to reach the current body view.
     */
    public static Object getBodyView(GirlView thiz) {
        return thiz.bodyView;
    }

    /**
     * Removes every view stored under each key from the canvas or container and empties the lists;
     * the keys stay in viewsByKey, so later adds reuse the same lists.
     */
    public void clearClothesKeys(List<String> keys) {
        if (designMode) {
            if (keys != null) {
                for (String key : keys) {
                    if (viewsByKey.get(key) != null) {
                        List<Object> currentViews = viewsByKey.get(key);
                        for (int i = 0; i < currentViews.size(); i++) {
                            girlCanvas.removeChild((GirlCanvas) currentViews.get(i));
                        }
                        viewsByKey.get(key).clear();
                    }
                }
            }
        } else {
            if (keys != null) {
                for (String key : keys) {
                    if (viewsByKey.get(key) != null) {
                        List<Object> currentViews = viewsByKey.get(key);
                        for (int i = 0; i < currentViews.size(); i++) {
                            clothesContainer.removeView((ImageView) currentViews.get(i));
                        }
                        viewsByKey.get(key).clear();
                    }
                }
            }
        }
    }

    /**
     * Fired when pendingCount returns to 0 after a cloth image or dropped clothes; default layers
     * and the body never trigger it.
     */
    public interface CompleteListener {
        void onComplete();
    }

    public CompleteListener completeListener;

    /**
     * Design mode adds the layer first, showing clothes.res, then loads imgUrl into it while
     * holding a pendingLoads count. Size is scaled by girlHeight / 1620: a 945-wide layer at
     * girlHeight 1593 becomes (int)(945 * 1593 / 1620) = 929.
     */
    public void loadDefaultClothes(final DefaultClothes clothes) {
        if (designMode) {
            final ClothesLayer imgView = new ClothesLayer(getContext());

            float scaleX = (float) girlHeight / 1620.0F;
            int width = (int) (clothes.width * scaleX);
            int height = (int) (clothes.height * scaleX);
            addLayer(imgView, clothes.x, clothes.y, clothes.z, clothes.kind, "defaultId", width, height);

            imgView.setImageResource(clothes.res);
            postInvalidate();
            pendingLoads++;
            String url = "";
            if (!TextUtils.isEmpty(clothes.imgUrl)) {
                // The query string is cut off only to test for a .gif ending; the request still
                // uses the full imgUrl.
                String[] urls = clothes.imgUrl.split("[?]");
                if (urls.length > 0) {
                    url = urls[0];
                }
            }

            final boolean finalIsGif = url.endsWith(".gif");
            if (finalIsGif) {
                DrawableRequestBuilder builder = ImageLoader.withContext(getContext()).load(clothes.imgUrl);
                builder.setDrawableLoadListener(new DrawableLoadListener() {
                    @Override
                    public void onLoadFailed() {
                        pendingLoads--;

                        postInvalidate();
                    }

                    @Override
                    public void onLoaded(Drawable result, String tag) {
                        // A GIF result gives its current frame; any other drawable is painted into
                        // a new bitmap at its intrinsic size.
                        Bitmap drawable = null;
                        if (result instanceof GifDrawable) {
                            drawable = ((GifDrawable) result).getCurrentFrame();
                        } else {
                            drawable = Bitmap.createBitmap(result.getIntrinsicWidth(), result.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(drawable);
                            result.draw(canvas);
                        }
                        pendingLoads--;
                        imgView.setBitmap(drawable);
                        postInvalidate();
                    }
                });
                builder.load();
            } else {
                BitmapRequestBuilder builder = ImageLoader.withContext(getContext()).load(clothes.imgUrl).asBitmap();
                builder.setBitmapLoadListener(new BitmapLoader() {
                    @Override
                    public void onLoadFailed() {
                        pendingLoads--;

                        postInvalidate();
                    }

                    @Override
                    public void onLoaded(Bitmap result, String tag) {
                        pendingLoads--;
                        imgView.setBitmap(result);

                        postInvalidate();
                    }
                });
                // Only the non-GIF path asks for a decode at the layer's size.
                builder.setOverrideSize(width, height);
                builder.setBitmapConfig(Bitmap.Config.ARGB_8888);
                builder.load();
            }
        } else {
            // Normal mode starts the request with clothes.res as the default image and as the
            // picture while loading. The view is added with size 0, so its right and bottom
            // margins stay 0, and its params are then set to the scaled size.
            final ClothesImageView imgView = new ClothesImageView(getContext());

            float scaleX = (float) girlHeight / 1620.0F;
            int width = (int) (clothes.width * scaleX);
            int height = (int) (clothes.height * scaleX);
            ImageLoadRequest builder = ImageLoader.withContext(getContext()).load(clothes.imgUrl);
            builder.setDefaultImage(clothes.res);
            builder.setOverrideSize(width, height);
            builder.setLoadStartListener(new LoadStartListener() {
                @Override
                public void onLoadStart() {
                    imgView.setImageResource(clothes.res);
                }
            });
            builder.setBitmapConfig(Bitmap.Config.ARGB_8888);
            builder.into(imgView);

            addImageView(imgView, clothes.x, clothes.y, clothes.z, clothes.kind, "defaultId", 0, 0);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imgView.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            imgView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Holds the view weakly, so a pending download does not keep it from being collected; once it
     * is gone, onReady does nothing.
     */
    public static class ClothesCallback implements ClothesDownloader.ClothesReadyListener {

        public final WeakReference<GirlView> viewRef;

        public ClothesCallback(GirlView view) {
            viewRef = new WeakReference(view);
        }

        @Override
        public void onReady(Clothes clothes) {
            if (viewRef.get() != null) {
                // Clothes with no uid are always applied. Others are applied only if they belong
                // to the current uid. Example: if setClothesList moved the view from user A to
                // user B, A's late download is dropped, and only its count is removed from
                // pendingCount.
                if (clothes.uid == null || viewRef.get() == null || clothes.uid.equals("") || clothes.uid.equals(viewRef.get().uid)) {
                    GirlView.addClothesToView(viewRef.get(), clothes);
                } else {
                    viewRef.get().dropClothes(clothes);
                }
            }
        }
    }

    public static void addClothesToView(GirlView girlView, Clothes clothes) {
        girlView.applyClothes(clothes);
    }

    /**
     * Removes all images of the dropped clothes from pendingCount at once, then runs the same
     * completion as the last decoded image: a design-mode SINGLE view resizes its background, and
     * the listener runs.
     */
    private void dropClothes(Clothes clothes) {
        pendingCount = pendingCount - clothes.clothList.size();
        postInvalidate();
        if (pendingCount == 0) {
            if (designMode && viewType == ViewType.SINGLE) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) backgroundLayout.getLayoutParams();
                layoutParams.width = girlWidth + Math.abs(minLeft) + Math.abs(minRight);
                layoutParams.height = girlHeight + Math.abs(minTop) + Math.abs(minBottom);
                layoutParams.setMargins(minLeft, minTop, minRight, minBottom);
                backgroundLayout.setLayoutParams(layoutParams);
            }
            if (completeListener != null) {
                completeListener.onComplete();
            }
        }
    }
}
