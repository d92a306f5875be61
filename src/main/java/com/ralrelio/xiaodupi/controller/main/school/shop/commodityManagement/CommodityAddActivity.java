/*
 * Screen for adding a new product, built on the base edit screen's fields and checks. Photos come
 * from a picker opened with request code 1 and are held in photoPaths. A three-column grid shows
 * them, with a trailing add tile while there are fewer than six. Every input or photo change
 * rechecks whether the right button is enabled. On submit, images are resized and Base64-encoded
 * on a worker thread, and the request is then posted from the UI thread. On success a
 * ProductAddedEvent is posted, the shop screens are flagged and the activity closes.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop.commodityManagement;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrelio.component.base.model.IModel;
import com.ralrelio.xiaodupi.R2;
import com.ralrelio.xiaodupi.controller.main.school.shop.MyShopActivity;
import com.ralrelio.xiaodupi.controller.main.school.shop.ShopActivity;
import com.ralrelio.xiaodupi.model.shop.ProductInfo;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import org.json.JSONObject;

import unnamed.DrawableRes;
import unnamed.ClickGuard;
import unnamed.RequestManager;
import unnamed.LoadingDialog;
import org.greenrobot.eventbus.EventBus;
import unnamed.Logger2;
import unnamed.ProductAddedEvent;
import unnamed.ToastHelper;

public class CommodityAddActivity extends BaseCommodityEditActivity {

    public PhotoAdapter photoAdapter;
    /**
     * Paths in pick order. The adapter and onInputChanged both read this list, so it must exist
     * before any watcher fires.
     */
    public LinkedList<String> photoPaths;
    /**
     * Read from the launching intent. When true, a successful add also opens the shop page.
     */
    public boolean firstTimeAddCommodity;

    @Override
    public void onInputChanged() {
        super.onInputChanged();
        // Enabled only when all three fields are valid and at least one photo is present.
        rightButton.setEnabled(nameValid && numberValid && priceValid && photoPaths.size() != 0);
    }

    @Override
    public void initViews() {
        super.initViews();

        firstTimeAddCommodity = getIntent().getBooleanExtra("firstTimeAddCommodity", false);

        titleImg.setBackgroundResource(DrawableRes.title_commodity_add);
        rightButton.setBackgroundResource(DrawableRes.common_icon_queding);
        // Starts disabled, since every flag is false and no photo is picked yet.
        rightButton.setEnabled(false);
        editNoticeImg.setImageResource(DrawableRes.commodity_edit_notice_cover);

        // Created after super.initViews attaches the watchers. No text changes happen in between,
        // so onInputChanged never sees this as null.
        photoPaths = new LinkedList<>();

        photosRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        photoAdapter = new PhotoAdapter();
        photosRecyclerView.setAdapter(photoAdapter);
    }

    @Override
    public boolean hasUnsavedChanges() {
        // Whitespace-only fields count as empty.
        return !TextUtils.isEmpty(nameEdtTxt.getText().toString().trim())
                || !TextUtils.isEmpty(numberEdtTxt.getText().toString().trim())
                || !TextUtils.isEmpty(priceEdtTxt.getText().toString().trim())
                || photoPaths.size() != 0;
    }

    /**
     * New paths are appended after any existing photos, then the grid is redrawn and the button
     * state rechecked.
     */
    public final void addPhotos(ArrayList<String> paths) {
        photoPaths.addAll(paths);
        photoAdapter.notifyDataSetChanged();
        onInputChanged();
    }

    /**
     * Decodes and compresses every photo, so it runs off the UI thread, as in submitCommodity.
     * Empty fields are left out of the map.
     */
    public Map buildParams() {
        Map<String, String> dataParams = new HashMap<>();
        if (!TextUtils.isEmpty(nameEdtTxt.getText().toString())) {
            dataParams.put("name", nameEdtTxt.getText().toString());
        }
        if (!TextUtils.isEmpty(numberEdtTxt.getText().toString())) {
            dataParams.put("num", numberEdtTxt.getText().toString());
        }
        if (!TextUtils.isEmpty(priceEdtTxt.getText().toString())) {
            dataParams.put("price", priceEdtTxt.getText().toString());
        }
        for (int i = 0; i < photoPaths.size(); i++) {
            String imagePath = photoPaths.get(i);
            // Null entries and the literal "empty" marker are skipped, and so are files that fail
            // to decode.
            if (imagePath != null && !"empty".equals(imagePath)) {
                Uri uriFromPath = Uri.parse(imagePath);
                Bitmap photoBitmap = BitmapFactory.decodeFile(uriFromPath.getPath());
                if (photoBitmap == null) {
                    continue;
                }
                // Images wider than 1080 px are scaled to 1080 wide at the same aspect ratio. For
                // example, 2160x1440 gives sf 0.667 and a 1080x720 result. Narrower images keep
                // their size.
                if (photoBitmap.getWidth() > 1080) {
                    float sf = 1.0f * photoBitmap.getHeight() / photoBitmap.getWidth();
                    photoBitmap = Bitmap.createScaledBitmap(photoBitmap, 1080, (int) (sf * 1080), false);
                }
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // Compressed as JPEG at quality 50. The bitmap is recycled afterwards since only
                // the bytes are needed.
                photoBitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
                photoBitmap.recycle();
                String photoStr = Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP);
                // Keys follow the list index, not the number of images encoded. If index 1 is
                // skipped, the map holds image1 and image3.
                dataParams.put("image" + (i + 1), photoStr);
            }
        }
        return dataParams;
    }

    public final void refreshShops() {
        MyShopActivity.markShopDirty();
        ShopActivity.markNeedRefresh();
    }

    @OnClick(R2.id.btn_edit_commodity)
    public void editCommodity() {
        submitCommodity();
    }

    /**
     * Request code 1 is the one onActivityResult checks for.
     */
    public final void openPhotoPicker() {
        ARouter.getInstance()
                .build("/chs/PhotoPicker")
                .withAction("ACTION_CROP_PICK")
                .navigation(this, 1);
    }

    public final void submitCommodity() {

        String loadingText = "图片处理中...";
        // Shown before the worker starts and dismissed once encoding ends, before the request goes
        // out.
        final LoadingDialog loadingDialog = LoadingDialog.show(this, "", loadingText, true, true);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Map map = buildParams();
                Logger2.log("dataParams " + map.toString());
                // The dialog is dismissed and the request sent back on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.dismiss();
                        postRequest("xdpStore/addStoreItemInfo", map, null, true, true, new RequestManager.SuccessListener() {
                            @Override
                            public void onSuccess(Object response) {

                                // The local record combines the server-assigned id and first image
                                // URL with the entered text. It is marked "sold" before being
                                // posted.
                                ProductInfo productInfo = new ProductInfo();
                                productInfo.id = IModel.optString((JSONObject) response, "id");
                                productInfo.firstImageUrl = IModel.optString((JSONObject) response, "first_image_url");
                                productInfo.name = nameEdtTxt.getText().toString();
                                productInfo.num = numberEdtTxt.getText().toString();
                                productInfo.price = priceEdtTxt.getText().toString();
                                productInfo.status = "sold";

                                ToastHelper.INSTANCE.show(CommodityAddActivity.this, "商品添加成功^O^");
                                EventBus.getDefault().post(new ProductAddedEvent(productInfo));

                                // The other shop screens are flagged before this one closes. On a
                                // first add, the shop page is then opened.
                                refreshShops();
                                finish();

                                if (firstTimeAddCommodity) {
                                    ARouter.getInstance().build("/chs/MyShop").navigation(CommodityAddActivity.this);
                                }
                            }
                        });
                    }
                });
            }
        }).start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBackEnabled(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores results from other requests and cancelled picks.
        if (requestCode != 1 || resultCode != RESULT_OK) {
            return;
        }
        addPhotos(data.getStringArrayListExtra("PHOTO_PATH_LIST"));
    }

    public class PhotoAdapter extends RecyclerView.Adapter {

        public class PhotoViewHolder extends RecyclerView.ViewHolder {

            public PhotoViewHolder(View itemView) {
                super(itemView);
            }
        }

        @Override
        public int getItemCount() {
            // There is one extra cell for the add tile while there are fewer than six photos. For
            // example, 2 photos give 3 cells, with position 2 as the add tile. At six or more,
            // exactly six cells show and there is no add tile.
            return photoPaths.size() < 6 ? photoPaths.size() + 1 : 6;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The add tile is the cell right after the last photo.
            if (photoPaths.size() < 6 && position == photoPaths.size()) {
                ((CommodityPhotosView) holder.itemView).updatePhoto(null, position, true);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ClickGuard.onClick(v)) {
                            return;
                        }
                        openPhotoPicker();
                    }
                });
            } else {
                ((CommodityPhotosView) holder.itemView).updatePhoto(photoPaths.get(position), position, true);
                ((CommodityPhotosView) holder.itemView).deleteImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ClickGuard.onClick(v)) {
                            return;
                        }
                        // Removes by the position captured at bind time. notifyDataSetChanged
                        // rebinds every cell, so each listener gets a fresh position after the
                        // list shifts.
                        photoPaths.remove(position);
                        PhotoAdapter.this.notifyDataSetChanged();
                        onInputChanged();
                    }
                });
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ClickGuard.onClick(v)) {
                            return;
                        }
                        // The browser gets a copy of the list, so later deletions here do not
                        // change that copy.
                        showPhotoBrowser(new ArrayList<>(photoPaths), position);
                    }
                });
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every cell is a CommodityPhotosView built in code, with a single view type.
            return new PhotoViewHolder(new CommodityPhotosView(CommodityAddActivity.this));
        }
    }
}
