/*
 * Dialog fragment that shows a pack name and then steps through a list of award images. Callers
 * set the pack name and award list before the view is created. onViewCreated styles the status bar
 * and calls initView, which starts loadAward at index 0. Each image load gets a callback holding
 * its index, which then requests the next index: at once on failure, after a delay on success.
 * Once the index passes the end, the click area is shown, and tapping it dismisses the dialog.
 */
package com.ralrelio.xiaodupi.view.Award;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ralrelio.component.base.fragment.BaseBindingDialogFragment;
import com.ralrelio.xiaodupi.model.AwardModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.BitmapRequestBuilder;
import unnamed.ClickGuard;
import unnamed.ColorIds;
import unnamed.ImageLoader;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import unnamed.LayoutIds;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import com.gyf.immersionbar.ImmersionBar;
import kotlin.LazyThreadSafetyMode;
import unnamed.VipGiftPackAwardDialogBinding;

public final class VipGiftPackAward extends BaseBindingDialogFragment {
    /**
     * Property reference for mBinding; getBinding reads entry 0 but returns only the lazy value.
     */
    public static final KProperty[] $$delegatedProperties;
    public HashMap _$_findViewCache;
    /**
     * Created with LazyThreadSafetyMode.NONE, so the binding must be read from a single thread
     * only.
     */
    public final Lazy mBinding$delegate;
    /**
     * With an empty list, loadAward(0) finds 0 > -1 and shows the click area at once.
     */
    public List<AwardModel> awardList = new ArrayList();
    /**
     * initView shows this with "!" appended, so set it before the view is created.
     */
    public String packName = "";

    // Property metadata for the lazily created binding
    static {
        PropertyReference1Impl propertyGetter = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(VipGiftPackAward.class), "mBinding", "getMBinding()Lcom/ralrelio/xiaodupi/databinding/VipGiftPackAwardDialogBinding;");
        Reflection.property1(propertyGetter);
        $$delegatedProperties = new KProperty[]{propertyGetter};
    }

    public VipGiftPackAward(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        // The context is only null-checked, not stored.
        this.mBinding$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new VipGiftPackAward$BindingFactory(this));
    }

    /**
     * Static bridge that the image callback and the delayed task use to call loadAward.
     */
    public static final void access$loadAward(VipGiftPackAward vipGiftPackAward, int i) {
        vipGiftPackAward.loadAward(i);
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public VipGiftPackAwardDialogBinding getBinding() {
        Lazy lazy = this.mBinding$delegate;
        KProperty property = $$delegatedProperties[0];
        return (VipGiftPackAwardDialogBinding) lazy.getValue();
    }

    public final void initView() {
        TextView textView = getBinding().tvPackName;
        Intrinsics.checkExpressionValueIsNotNull(textView, "mBinding.tvPackName");
        textView.setText(this.packName + "!");
        loadAward(0);
        getBinding().viewClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Dismisses only when ClickGuard.onClick returns false.
                if (!ClickGuard.onClick(view)) {
                    VipGiftPackAward.this.dismissDialog();
                }
            }
        });
    }

    public final void setAwardList(List<AwardModel> list) {
        Intrinsics.checkParameterIsNotNull(list, "<set-?>");
        this.awardList = list;
    }

    public final void setPackName(String str) {
        Intrinsics.checkParameterIsNotNull(str, "<set-?>");
        this.packName = str;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the base class tears down the view, dropping cached view lookups.
        clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, bundle);
        ImmersionBar statusBar = ImmersionBar.with(this);
        statusBar.statusBarColor(ColorIds.white);
        statusBar.statusBarDarkFont(true);
        statusBar.fitsSystemWindows(true);
        statusBar.init();
        // Status bar setup happens before initView starts loading awards.
        initView();
    }

    @Override
    public int getLayoutRes() {
        return LayoutIds.vip_gift_pack_award_dialog;
    }

    // Shows the awards one after another; after the last one the click area becomes visible
    public final void loadAward(int i) {
        // Example: with 3 awards, indices 0 to 2 load; index 3 exceeds size - 1 = 2, so the click
        // area is shown and the chain ends.
        if (i > this.awardList.size() - 1) {
            View view = getBinding().viewClick;
            Intrinsics.checkExpressionValueIsNotNull(view, "mBinding.viewClick");
            view.setVisibility(View.VISIBLE);
            return;
        }
        AwardModel award = this.awardList.get(i);
        // Requested as a bitmap, so the callback receives a Bitmap to set on ivAward.
        BitmapRequestBuilder request = ImageLoader.with(getContext()).load(award.getAwardImage()).asBitmap();
        // The callback keeps i so it can request i + 1 after this image.
        request.setCallback(new VipGiftPackAward$ImageLoadCallback(this, i));
        request.start();
    }
}
