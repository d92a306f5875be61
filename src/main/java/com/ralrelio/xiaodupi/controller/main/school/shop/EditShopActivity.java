/*
 * Turns the create-shop screen into an edit-shop screen. updateHeader changes the title and button
 * images and requests the current store info. The response fills the name and intro fields,
 * records the rename fee, and selects or inserts the current icon in the cover grid. hasInput and
 * submitStore compare against those loaded values. Changing the name triggers a paid-rename
 * confirmation, while other edits are posted straight to xdpStore/editStoreInfo. The success path
 * refreshes the shop screens and deducts the returned gold.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop;

import com.ralrelio.component.base.model.IModel;
import com.ralrelio.xiaodupi.view.dialog.CommonTipsDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.DrawableRes;
import unnamed.RequestManager;
import unnamed.ToastHelper;
import unnamed.UserUtils;

public class EditShopActivity extends CreateShopActivity {

    public String storeName;
    public String storeIntro;
    /**
     * Rename fee from the store info response; it is shown on the button and in the rename dialog.
     */
    public int renameCost;

    @Override
    public void updateHeader() {
        titleImg.setBackgroundResource(DrawableRes.store_edit);
        confirmBtn.setBackgroundResource(DrawableRes.real_edit_shop_btn);
        // The request is sent from onCreate; its response needs imagePaths and outlookAdapter,
        // which onCreate sets up only after this method returns.
        loadStoreInfo();
    }


    @Override
    public boolean hasInput() {
        // Compares against the loaded values rather than emptiness, so clearing a field also
        // counts as a change. Until the store info loads, storeName is null and any text differs
        // from it.
        return !nameText.getText().toString().trim().equals(storeName)
                || !infoContent.getText().toString().trim().equals(storeIntro);
    }

    public final void showStoreInfo(String nameText, String infoContent, int createStoreGlod) {
        storeName = nameText;
        storeIntro = infoContent;
        renameCost = createStoreGlod;
        this.nameText.setText(storeName);
        this.infoContent.setText(storeIntro);
        // Overwrites the open-fee label set by the base class with the rename fee from the
        // response.
        confirmBtn.setText("改名费 " + createStoreGlod + "芝士条");
    }

    @Override
    public void submitStore(Map info_map) {
        // A renamed store goes through the paid confirmation; if only the intro or the icon
        // changed, the request is sent at once.
        if (nameText.getText().toString().trim().equals(storeName)) {
            super.submitStore(info_map);
        } else {
            confirmRename(info_map);
        }

    }

    public final void loadStoreInfo() {
        Map params = new HashMap<String, String>();
        // Sends an empty parameter map.
        postRequest("xdpStore/getSimpleStoreInfo",
                params, null, true, true,
                new RequestManager.SuccessListener() {
                    @Override
                    public void onSuccess(Object objResult) {
                        applyStoreInfo(objResult);
                    }
                });
    }

    public final void applyStoreInfo(Object obj) {
        JSONObject json = (JSONObject) obj;
        showStoreInfo(IModel.optString(json, "name"),
                IModel.optString(json, "desc"),
                IModel.optInt(json, "gold"));// 改名消耗的金币

        String icon = IModel.optString(json, "icon");
        setStoreIcon(icon);


    }

    public final void setStoreIcon(String icon) {
        // An icon that matches a preset is selected where it is. Otherwise it replaces slot 0, so
        // createShopClick later finds no local file there and sends the icon text as is.
        if(imagePaths.contains(icon)){
            outlookAdapter.setSelectedIndexSilently(imagePaths.indexOf(icon));
        }else{
            imagePaths.set(0,icon);
            outlookAdapter.setSelectedIndexSilently(0);
        }
        // Selection was set silently, so re-setting the adapter and a full refresh redraw the
        // highlight and slot 0 together.
        outlookList.setAdapter(outlookAdapter);
        outlookAdapter.notifyDataSetChanged();
    }

    @Override
    public void createStore(Map infoMap) {
        postRequest("xdpStore/editStoreInfo",
                infoMap, null, true, true,
                new RequestManager.SuccessListener() {
                    @Override
                    public void onSuccess(Object result) {
                        ToastHelper.INSTANCE.show(EditShopActivity.this, "修改成功^O^");
                        finish();

                        ShopActivity.markNeedRefresh();
                        MyShopActivity.markShopDirty();

                        //创建和编辑都更新
                        if(result instanceof JSONObject){
                            JSONObject json = (JSONObject) result;
                            int glod = IModel.optInt(json, "gold");
                            UserUtils.INSTANCE.addGold(-glod);
                        }
                    }
                });
    }

    public final void confirmRename(final Map infoMap) {
        CommonTipsDialog.Builder builder = CommonTipsDialog.Builder.create(this);
        builder.setSubtitleVisible(false);
        builder.setSubtitle((String) null);
        builder.setMessage("修改店铺名需要花费" + renameCost + "芝士条噢～");
        builder.setButtonMode(2);
        builder.setFirstButtonText("取消");
        builder.setSecondButtonText("确定");
        builder.setListener(new CommonTipsDialog.OnButtonClickListener() {
            @Override
            public void onButtonClick(String buttonType) {
                if (buttonType.equals("rightButton")) {
                    // Only "rightButton" sends the request; it calls createStore directly because
                    // the rename check has already been passed.
                    createStore(infoMap);
                }
            }
        });

        builder.build().show();
    }
}
