/*
 * Edits an existing shop product. Only quantity and price can change: the name is shown read-only,
 * and photos appear in a three-column grid whose taps open a photo browser. The product id comes
 * from the launching intent. initViews loads the product from the server, setProduct fills the
 * fields and the photo grid, and onInputChanged enables the save button only for valid, changed
 * input. Saving or taking the product down calls the server, posts an EventBus event carrying the
 * product, flags the shop pages for refresh and closes the screen.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop.commodityManagement;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.controller.main.school.shop.MyShopActivity;
import com.ralrelio.xiaodupi.controller.main.school.shop.ShopActivity;
import com.ralrelio.xiaodupi.model.shop.ProductInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.ClickGuard;
import unnamed.DeviceUtils;
import unnamed.DialogUtils;
import unnamed.DrawableRes;
import org.greenrobot.eventbus.EventBus;
import unnamed.LayoutIds;
import unnamed.ProductItemModel;
import unnamed.ProductUpdatedEvent;
import unnamed.RequestManager;
import unnamed.ToastHelper;

public class CommodityEditActivity extends BaseCommodityEditActivity {

    @BindView(6467)
    public ScaleButton deleteBtn;
    /**
     * Taken from the productId intent extra and sent as channel_id in the load, save and delete
     * requests.
     */
    public String productId;
    /**
     * Set by setProduct after the load request succeeds and null until then; onInputChanged and
     * both success handlers read it.
     */
    public ProductInfo product;
    public PhotoAdapter photoAdapter;
    /**
     * Paths shown by PhotoAdapter; it starts empty and setProduct replaces it with the product's
     * list.
     */
    public ArrayList<String> imageList = new ArrayList<>();
    @BindView(6468)
    public ScaleButton saveBtn;

    /**
     * Photo grid adapter that gives each image path one read-only CommodityPhotosView.
     */
    public class PhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public class PhotoViewHolder extends RecyclerView.ViewHolder {

            public PhotoViewHolder(View view) {
                super(view);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            CommodityPhotosView photosView = new CommodityPhotosView(CommodityEditActivity.this);
            return new CommodityEditActivity.PhotoAdapter.PhotoViewHolder(photosView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            CommodityPhotosView photosView = (CommodityPhotosView) holder.itemView;
            ArrayList<String> imageList = CommodityEditActivity.getImageList(CommodityEditActivity.this);
            String photo = imageList.get(position);
            photosView.updatePhoto(photo, position, false);
            // The delete icon is hidden on every bind, so photos cannot be removed on this screen.
            photosView.deleteImg.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ClickGuard.onClick(view)) {
                        return;
                    }
                    // position is the bind-time index captured as final; the browser receives the
                    // product's own image list together with that index.
                    ArrayList<String> imageList = CommodityEditActivity.getProduct(CommodityEditActivity.this).getImageList();
                    CommodityEditActivity.this.showPhotoBrowser(imageList, position);
                }
            });
        }

        @Override
        public int getItemCount() {
            return CommodityEditActivity.getImageList(CommodityEditActivity.this).size();
        }
    }

    /**
     * These static accessors let the anonymous listeners and the inner adapter reach the outer
     * activity's fields and methods.
     */
    public static String getProductId(CommodityEditActivity commodityEditActivity) {
        return commodityEditActivity.productId;
    }

    public static void deleteProduct(CommodityEditActivity commodityEditActivity, String id) {
        commodityEditActivity.requestDelete(id);
    }

    public static ProductInfo getProduct(CommodityEditActivity commodityEditActivity) {
        return commodityEditActivity.product;
    }

    /**
     * Only flags the shop pages for refresh; callers call finish() separately afterwards.
     */
    public static void finishAndRefresh(CommodityEditActivity commodityEditActivity) {
        commodityEditActivity.refreshShopPages();
    }

    public static ArrayList getImageList(CommodityEditActivity commodityEditActivity) {
        return commodityEditActivity.imageList;
    }

    @Override
    public void applyInputBackground() {
        // Only on devices that DeviceUtils reports as special are the three input backgrounds
        // reset: name in the orange box, number and price in the plain box. Other devices keep
        // their current backgrounds.
        boolean specialDevice = DeviceUtils.isSpecialDevice(this);
        if (specialDevice) {
            nameEdtTxt.setBackgroundResource(DrawableRes.shape_commodity_input_box_orange);
            numberEdtTxt.setBackgroundResource(DrawableRes.shape_commodity_input_box);
            priceEdtTxt.setBackgroundResource(DrawableRes.shape_commodity_input_box);
        }
    }

    @Override
    public boolean hasUnsavedChanges() {
        // The save button state doubles as the dirty flag: enabled means valid edits that differ
        // from the loaded product.
        return this.saveBtn.isEnabled();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Intent intent = this.getIntent();
        // productId is stored before super.onCreate, so it is already set if the base creation
        // runs initViews, which reads it to load the product.
        String stringExtra = intent.getStringExtra("productId");
        this.productId = stringExtra;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onInputChanged() {
        super.onInputChanged();
        boolean saveBtnEnabled = false;
        // Saving is possible once both number and price are valid and either differs from the loaded product
        if (this.numberValid && this.priceValid && (!this.numberEdtTxt.getText().toString().equals(this.product.getNum())
                || !this.priceEdtTxt.getText().toString().equals(this.product.getPrice()))) {
            saveBtnEnabled = true;
        }
        // Example: with the loaded num "5" and price "10" and both validity flags set, typing 6 as
        // the number enables save, and typing 5 again disables it. Either flag turning false also
        // disables it. The comparison is on text, so "05" counts as a change from "5".
        this.saveBtn.setEnabled(saveBtnEnabled);
    }

    @Override
    public void setupBeforeBind() {
        super.setupBeforeBind();
        LayoutInflater inflater = this.getLayoutInflater();
        // Inflated with a null parent, so addView gives it rootView's default layout params; the
        // cast requires rootView to be a ViewGroup.
        View inflatedView = inflater.inflate(LayoutIds.view_commodity_edit_save_dialog, null);
        ((ViewGroup) this.rootView).addView(inflatedView);
    }

    /**
     * Called from the save button's binding; it sends the current number and price text as
     * entered, for productId.
     */
    @OnClick(value = 6468)
    public void addCommodity() {
        String id = this.productId;
        String num = this.numberEdtTxt.getText().toString();
        String price = this.priceEdtTxt.getText().toString();
        saveProduct(id, num, price);
    }

    @Override
    public void initViews() {
        super.initViews();
        this.editNoticeImg.setImageResource(DrawableRes.commodity_edit_notice_not_change);
        this.titleImg.setBackgroundResource(DrawableRes.title_commodity_edit);
        // Starts disabled; onInputChanged enables it once the input is valid and changed.
        this.saveBtn.setEnabled(false);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        this.photosRecyclerView.setLayoutManager(layoutManager);
        PhotoAdapter photoAdapter = new PhotoAdapter();
        this.photoAdapter = photoAdapter;
        this.photosRecyclerView.setAdapter(photoAdapter);
        this.nameEdtTxt.setBackgroundResource(DrawableRes.shape_commodity_input_box_orange);
        // The name field is disabled and styled with the orange box, so only number and price stay
        // editable.
        this.nameEdtTxt.setEnabled(false);
        this.nameRemindTv.setText("上架过的商品名称不可修改噢～");
        // The reminder is posted to the view's queue and becomes visible 500 ms later.
        this.nameRemindTv.postDelayed((new Runnable() {
            @Override
            public void run() {
                TextView nameRemindTv = CommodityEditActivity.this.nameRemindTv;
                nameRemindTv.setVisibility(View.VISIBLE);
            }
        }), 500L);
        // When productId is null or empty no request is made, so the fields stay blank and product
        // stays null.
        boolean idNotEmpty = !TextUtils.isEmpty(this.productId);
        if (idNotEmpty) {
            String id = this.productId;
            this.loadProduct(id);
        }
    }

    public final void loadProduct(String id) {
        Map paramsMap = new HashMap();
        paramsMap.put("channel_id", id);
        RequestManager.SuccessListener successListener = new RequestManager.SuccessListener() {
            @Override
            public void onSuccess(Object response) {
                JSONObject resultObj = (JSONObject) response;
                // The product object sits under the key item_Info, with that capitalisation;
                // optJSONObject returns null if the key is missing.
                JSONObject productInfoObj = resultObj.optJSONObject("item_Info");
                ProductInfo productInfo = new ProductInfo(productInfoObj);
                CommodityEditActivity.this.setProduct(productInfo);
            }
        };
        this.requestData("xdpStore/getStoreItemInfo", paramsMap, null, true, true, successListener);
    }

    public void setProduct(ProductInfo productInfo) {
        this.product = productInfo;
        this.nameEdtTxt.setText(productInfo.getName());
        this.numberEdtTxt.setText(productInfo.getNum());
        this.priceEdtTxt.setText(productInfo.getPrice());
        ArrayList<String> imageList = productInfo.getImageList();
        // The grid's list is replaced, not appended to, and notifyDataSetChanged redraws every
        // cell for the new product.
        this.imageList = imageList;
        this.photoAdapter.notifyDataSetChanged();
    }

    public final void saveProduct(String id, String num, String price) {
        Map paramsMap = new HashMap();
        paramsMap.put("channel_id", id);
        paramsMap.put("num", num);
        paramsMap.put("price", price);
        RequestManager.SuccessListener successListener = new RequestManager.SuccessListener() {
            @Override
            public void onSuccess(Object response) {
                // On success the current num and price text is copied into the loaded product. The
                // ProductUpdatedEvent then carries those values to subscribers such as
                // CommodityManagementActivity, which moves the product to the top of its list.
                CommodityEditActivity commodityEditActivity = CommodityEditActivity.this;
                ProductInfo info = CommodityEditActivity.getProduct(commodityEditActivity);
                String num = commodityEditActivity.numberEdtTxt.getText().toString();
                info.num = num;
                String price = commodityEditActivity.priceEdtTxt.getText().toString();
                info.price = price;
                EventBus.getDefault().post(new ProductUpdatedEvent(info));
                CommodityEditActivity.finishAndRefresh(commodityEditActivity);
                ToastHelper.INSTANCE.show(commodityEditActivity, "保存成功^O^");
                commodityEditActivity.finish();
            }
        };
        this.requestData("xdpStore/editStoreItemInfo", paramsMap, null, true, true, successListener);
    }

    @OnClick(value = 6467)
    public void toDeleteCommodity() {
        String message = "确定下架该商品吗？";
        String positive = "确定";
        String negative = "取消";
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // -1 is DialogInterface.BUTTON_POSITIVE, so only the confirm button starts the
                // delete; the negative button sends no request.
                if (which == -1) {
                    String id = CommodityEditActivity.getProductId(CommodityEditActivity.this);
                    CommodityEditActivity.deleteProduct(CommodityEditActivity.this, id);
                }
            }
        };
        DialogUtils.showDialog(this, null, message, positive, negative, listener);
    }

    public final void requestDelete(String id) {
        Map paramsMap = new HashMap();
        paramsMap.put("channel_id", id);
        RequestManager.SuccessListener successListener = new RequestManager.SuccessListener() {
            @Override
            public void onSuccess(Object response) {
                CommodityEditActivity commodityEditActivity = CommodityEditActivity.this;
                ProductInfo info = CommodityEditActivity.getProduct(commodityEditActivity);
                // ProductItemModel is the event that CommodityManagementActivity handles by
                // removing the product with the same id from its list.
                EventBus.getDefault().post(new ProductItemModel(info));
                CommodityEditActivity.finishAndRefresh(commodityEditActivity);
                ToastHelper.INSTANCE.show(commodityEditActivity, "删除成功^O^");
                commodityEditActivity.finish();
            }
        };
        this.requestData("xdpStore/deleteStoreItem", paramsMap, null, true, true, successListener);
    }

    public final void refreshShopPages() {
        // Sets refresh flags on MyShopActivity and ShopActivity through their static methods; no
        // request is made here.
        MyShopActivity.markShopDirty();
        ShopActivity.markNeedRefresh();
    }
}
