/*
 * Screen where a user opens a shop by entering a name and intro, choosing a cover image and
 * accepting the agreement, then posting everything to xdpStore/addStoreInfo. The cover grid is
 * driven by imagePaths: slot 0 is the "add" placeholder until a cropped photo replaces it, and
 * slots 1–5 are preset image URLs. OutlookAdapter.selectedIndex decides which slot is submitted.
 * createShopClick validates the form and builds the request map, then passes it through
 * submitStore and createStore. EditShopActivity overrides updateHeader, hasInput, submitStore and
 * createStore to reuse the same flow. Leaving the screen with typed input asks for confirmation
 * first.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.controller.main.school.shop.commodityManagement.CommodityAddActivity;
import com.ralrelio.xiaodupi.controller.main.school.shop.fragment.ChooseCoverDialogFragment;
import com.ralrelio.xiaodupi.controller.main.school.shop.view.OutlookView;
import com.ralrelio.xiaodupi.view.dialog.BaseTipsDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import unnamed.BaseActivity3;
import unnamed.ClickGuard;
import unnamed.DeviceUtils;
import androidx.fragment.app.FragmentManager;
import unnamed.DrawableRes;
import unnamed.LayoutIds;
import unnamed.RequestManager;
import unnamed.StringRes;
import unnamed.StyleRes;
import unnamed.ToastHelper;
import unnamed.UserUtils;
import unnamed.ViewIds2;

public class CreateShopActivity extends BaseActivity3 {
    @BindView(ViewIds2.shop_name_content)
    public EditText nameText;
    @BindView(ViewIds2.shop_info_content)
    public EditText infoContent;
    @BindView(ViewIds2.protocol_btn)
    public ScaleButton protocolBtn;
    @BindView(ViewIds2.real_open_btn)
    public ScaleButton confirmBtn;
    @BindView(ViewIds2.shop_outlook_list)
    public RecyclerView outlookList;
    @BindView(ViewIds2.iv_clear_shop_name)
    public ImageView nameClearIV;
    @BindView(ViewIds2.iv_clear_shop_intro)
    public ImageView introClearIV;
    @BindView(ViewIds2.tv_shop_agreement)
    public TextView shopAgreementTV;
    @BindView(ViewIds2.title_img)
    public ImageView titleImg;

    /**
     * Starts true, so the protocol check passes until the user taps the protocol button to toggle
     * it off.
     */
    public boolean agreed = true;

    public OutlookAdapter outlookAdapter;
    /**
     * Slot 0 holds either the literal "add" or a photo path chosen by the user; the other slots
     * hold preset URLs. Both the adapter and createShopClick index into this list.
     */
    public List<String> imagePaths = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is inflated before ButterKnife.bind so that every bound view id can be found.
        setContentView(LayoutIds.activity_shop_create);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        // Runs before the adapter and the preset list exist, so overrides can touch only the bound
        // views at this point, or defer the work.
        updateHeader();

        LinearLayoutManager llm = new GridLayoutManager(this, 3);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        outlookList.setLayoutManager(llm);
        outlookAdapter = new OutlookAdapter();
        // "add" is the placeholder value that the adapter's click handler and createShopClick test
        // for in slot 0; it must come first.
        imagePaths.add("add");
        imagePaths.add("http://img.app.example/xdp/store/xiangfangzi_01.png");
        imagePaths.add("http://img.app.example/xdp/store/xiangfangzi_02.png");
        imagePaths.add("http://img.app.example/xdp/store/xiangfangzi_03.png");
        imagePaths.add("http://img.app.example/xdp/store/xiangfangzi_04.png");
        imagePaths.add("http://img.app.example/xdp/store/xiangfangzi_05.png");
        outlookList.setAdapter(outlookAdapter);


        setupFocusListeners();
        // Both inputs get the same background, chosen by DeviceUtils.useShapeInputBox.
        nameText.setBackgroundResource(DeviceUtils.useShapeInputBox(this) ? DrawableRes.shape_commodity_input_box : DrawableRes.selector_commodity_input_box);
        infoContent.setBackgroundResource(DeviceUtils.useShapeInputBox(this) ? DrawableRes.shape_commodity_input_box : DrawableRes.selector_commodity_input_box);
    }

    public final void setupFocusListeners() {
        nameText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                nameClearIV.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
            }
        });

        infoContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                introClearIV.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Create 与 Edit 共用同一个页面，子类重写此方法来改变标题栏内容
     */
    public void updateHeader() {
        titleImg.setBackgroundResource(DrawableRes.shop_create_title);
        String gold = getIntent().getStringExtra("createStoreGlod");
        // The fee comes from the intent extra createStoreGlod and is only shown on the button, not
        // sent with the request.
        confirmBtn.setText("开店费 " + gold + "芝士条");
    }

    /**
     * 创建和编辑界面，退出界面时判断是否输入内容不同
     */
    public boolean hasInput() {
        // Whitespace-only text counts as empty, so the back flow skips the discard dialog when
        // only spaces were typed.
        return !TextUtils.isEmpty(nameText.getText().toString().trim())
                || !TextUtils.isEmpty(infoContent.getText().toString().trim());
    }

    public class OutlookAdapter extends RecyclerView.Adapter<OutlookAdapter.OutlookViewHolder> implements View.OnClickListener {

        /**
         * Starts at 1, so the first preset cover is selected before the user picks anything.
         */
        public int selectedIndex = 1;

        public void setSelectedIndex(int index) {
            int lastSelected = selectedIndex;
            selectedIndex = index;
            // Both the new and the old cell are rebound, so the highlight moves without a full
            // refresh.
            outlookAdapter.notifyItemChanged(index);
            outlookAdapter.notifyItemChanged(lastSelected);
        }

        public void setSelectedIndexSilently(int index) {
            // Changes only the index and does not notify, so the caller must refresh the list
            // afterwards.
            selectedIndex = index;
        }

        public class OutlookViewHolder extends RecyclerView.ViewHolder {
            public OutlookView outlookView;
            public OutlookViewHolder(OutlookView v) {
                super(v);
                outlookView = v;
            }
        }

        @Override
        public OutlookViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            OutlookView outlookView = new OutlookView(getApplicationContext());
            // One adapter instance listens for every cell's image, and onClick tells the cells
            // apart by the position tag.
            outlookView.image.setOnClickListener(this);
            return new OutlookViewHolder(outlookView);
        }

        @Override
        public void onBindViewHolder(final OutlookViewHolder holder, final int position) {
            String path = imagePaths.get(position);
            holder.outlookView.bindData(path, position, this.selectedIndex);
            // The position is stored under image_tag_glide on each bind, so a recycled view always
            // reports its current slot.
            holder.outlookView.image.setTag(ViewIds2.image_tag_glide, position);
        }

        @Override
        public int getItemCount() {
            return imagePaths.size();
        }

        @Override
        public void onClick(View v) {
            if (ClickGuard.onClick(v)) {
                return;
            }
            int pos = (int) v.getTag(ViewIds2.image_tag_glide);

            // Tapping slot 0 opens the photo picker while it still holds "add"; once it holds a
            // photo, the tap opens the cover dialog for that photo instead.
            if (pos == 0) {
                if (imagePaths.get(0).equals("add")) {
                    openPhotoPicker();
                } else {
                    showCoverDialog(getSupportFragmentManager(), imagePaths.get(0));
                }
            }

            // The placeholder is never selectable, and tapping the cell that is already selected
            // does nothing. Example: selectedIndex 1, tap slot 3 → selection moves to 3; tap slot
            // 0 while it is "add" → only the picker opens.
            if (pos == this.selectedIndex || (pos == 0 && imagePaths.get(0).equals("add"))) return;
            setSelectedIndex(pos);
        }
    }

    public void openPhotoPicker() {
        ARouter.getInstance().build("/chs/PhotoPicker").withAction("ACTION_CROP_PICK").navigation(
                this, 100);
    }

    public final void showDiscardDialog() {
        BaseTipsDialog dialog = new BaseTipsDialog(this, StyleRes.DialogTheme);
        dialog.show();
        dialog.showButtons(2, "取消", "确定");
        dialog.listener = new BaseTipsDialog.OnButtonClickListener() {
            @Override
            public void onButtonClick(String buttonType) {
                // Only the "rightButton" result closes the screen; any other button just dismisses
                // the dialog.
                if (buttonType.equals("rightButton")) {
                    finish();
                }

            }
        };
        dialog.show();
    }

    @OnClick(ViewIds2.protocol_btn)
    public void clickProtocol() {
        agreed = !agreed;
        // The button image always reflects the current agreed value.
        protocolBtn.setBackgroundResource(agreed ? DrawableRes.protocol_yes : DrawableRes.protocol_no);
    }

    @OnClick(ViewIds2.real_open_btn)
    public void createShopClick() {

        String name = nameText.getText().toString().trim();
        String info = infoContent.getText().toString().trim();

        // The agreement is checked before the name, so with both missing the user sees the
        // select-please message first.
        if (!agreed || name.isEmpty()) {
            ToastHelper.INSTANCE.show(this, !agreed ? getString(StringRes.select_please) : "请填写名称哦～");
            return;
        }

        Map info_map = new HashMap<String, String>();
        info_map.put("name", name);
        info_map.put("content", info);

        String iconValue;
        // 选中的是本地图片时才上传图片内容
        if (outlookAdapter.selectedIndex == 0 && new File(imagePaths.get(0)).exists()) {
            Bitmap bitmap = BitmapFactory.decodeFile(imagePaths.get(0));
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // JPEG at quality 80, then Base64 with NO_WRAP so the value contains no line breaks.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
            iconValue = Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP);

        } else {
            // Presets and any non-local slot-0 value are sent as their path or URL text.
            iconValue = imagePaths.get(outlookAdapter.selectedIndex);
        }

        info_map.put("image", iconValue);
        submitStore(info_map);
    }

    public void submitStore(Map info_map) {
        // Serves as the hook that EditShopActivity overrides to insert a rename confirmation
        // before createStore.
        createStore(info_map);
    }

    public void showCoverDialog(FragmentManager dialogManager, String path) {
        ChooseCoverDialogFragment fragment = new ChooseCoverDialogFragment();
        fragment.setCoverPath(path);
        fragment.show(dialogManager, "ChooseCoverDialogFragment");
    }

    @OnClick(ViewIds2.iv_clear_shop_name)
    public void clearShopName() {
        nameText.setText("");
    }

    @OnClick(ViewIds2.iv_clear_shop_intro)
    public void clearShopIntro() {
        infoContent.setText("");
    }

    @OnClick(ViewIds2.tv_shop_agreement)
    public void clickAgreement() {
        String url = "https://www.app.example/act/activity/artical?id=95";
        ARouter.getInstance().build("/chs/LevelWeb").
                withString("url", url).navigation(this);
    }

    public void createStore(Map infoMap) {
        postRequest("xdpStore/addStoreInfo",
                infoMap, null, true, true,
                new RequestManager.SuccessListener() {
                    @Override
                    public void onSuccess(Object result) {
                        ToastHelper.INSTANCE.show(CreateShopActivity.this, "店铺创建成功啦～");
                        // The screen closes first, then commodity adding opens with
                        // firstTimeAddCommodity set so the user goes straight to stocking the new
                        // shop.
                        finish();

                        //开店后默认进入上架商品界面
                        Intent intent = new Intent(CreateShopActivity.this, CommodityAddActivity.class);
                        intent.putExtra("firstTimeAddCommodity", true);
                        startActivity(intent);

                        // Both flags are set so the shop screens reload the new store data when
                        // they next show.
                        ShopActivity.markNeedRefresh();
                        MyShopActivity.markShopDirty();

                        //创建和编辑都更新
                        JSONObject json = (JSONObject) result;
                        int glod = IModel.optInt(json, "gold");
                        // The response's gold is subtracted locally; for example, gold 30 calls
                        // addGold(-30).
                        UserUtils.INSTANCE.addGold(-glod);
                    }
                });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker request started in openPhotoPicker is handled, and only when it was not
        // cancelled.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            ArrayList<String> stringArrayListExtra = data.getStringArrayListExtra("PHOTO_PATH_LIST");
            // Only the first returned entry is used, parsed as a URI and reduced to its path.
            String path = Uri.parse(stringArrayListExtra.get(0)).getPath();
            if (!TextUtils.isEmpty(path)) {
                imagePaths.set(0, path);
                outlookAdapter.notifyItemChanged(0);
                // Slot 0 is rebound to show the photo, then selected; setSelectedIndex also
                // rebinds the slot that was selected before.
                outlookAdapter.setSelectedIndex(0);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The system back key and the title-bar back buttons (in onClick below) go through the
        // same hasInput check.
        if (hasInput()) {
            showDiscardDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        if (ClickGuard.onClick(v)) {
            return;
        }

        // Both left_btn and back_btn count as back; clicks on other views are ignored here.
        if (v.getId() == ViewIds2.left_btn || v.getId() == ViewIds2. back_btn) {
            if (hasInput()) {
                showDiscardDialog();
            } else {
                super.onBackButtonClick(v);
            }
        }

    }
}
