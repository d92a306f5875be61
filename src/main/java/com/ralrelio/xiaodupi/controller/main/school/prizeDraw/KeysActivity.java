/*
 * Shows the user's keys in a four-column grid, fetched page by page with a string cursor. onCreate
 * binds the views and attaches the adapter's load-more listener, then makes the first request.
 * Each later page is requested by that listener calling loadKeys again. loadKeys sends the current
 * cursor, and its response handler appends the results, stores the next cursor and tells the
 * load-more module whether more pages remain.
 */
package com.ralrelio.xiaodupi.controller.main.school.prizeDraw;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralrelio.component.base.network.retrofit.BaseResponseObserver;
import com.ralrelio.component.base.model.base.pages.Pages;
import com.ralrelio.xiaodupi.model.prizeDraw.Keys;
import com.ralrelio.xiaodupi.model.prizeDraw.KeysModel;

import java.util.Collection;
import java.util.List;

import unnamed.ActivityKeysBinding;
import unnamed.ApiService;
import unnamed.BaseActivity2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import unnamed.ClickGuard;
import kotlin.collections.CollectionsKt;
import unnamed.HttpClient;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import unnamed.KeysAdapter;
import kotlin.Lazy;
import kotlin.LazyKt;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import unnamed.RequestExtensionsKt;
import kotlin.LazyThreadSafetyMode;
import unnamed.UserUtils;

/**
 * Registered with ARouter under this path so it can be opened by route.
 */
@Route(path = "/chs/Keys")
public final class KeysActivity extends BaseActivity2 {
    public static final KProperty[] $$delegatedProperties;
    /**
     * One adapter is reused for every page; results are appended, never replaced.
     */
    public final KeysAdapter keysAdapter = new KeysAdapter();
    /**
     * Paging cursor sent with each request; it starts at 0 and is replaced by the searchId of each
     * response that carries one.
     */
    public String searchId = "0";
    public final Lazy binding$delegate;

    static {
        PropertyReference1Impl propertyReference1Impl = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(KeysActivity.class), "mBinding", "getMBinding()Lcom/ralrelio/xiaodupi/databinding/ActivityKeysBinding;");
        Reflection.property1(propertyReference1Impl);
        $$delegatedProperties = new KProperty[]{propertyReference1Impl};
    }

    public KeysActivity() {
        this.binding$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new KeysBindingInflater(this));
    }

    public static final KeysAdapter access$getKeysAdapter$p(KeysActivity keysActivity) {
        return keysActivity.keysAdapter;
    }

    public static final void access$setSearchId$p(KeysActivity keysActivity, String searchId) {
        keysActivity.searchId = searchId;
    }

    @Override
    public ActivityKeysBinding getBinding() {
        Lazy lazy = this.binding$delegate;
        KProperty kProperty = $$delegatedProperties[0];
        return (ActivityKeysBinding) lazy.getValue();
    }

    public static final void access$loadKeys(KeysActivity keysActivity) {
        keysActivity.loadKeys();
    }

    public final void loadKeys() {
        // Requests the page after searchId for the current user, with a loading indicator.
        // Example: the first call sends 0, and a response with searchId 25 and finish false stores
        // 25 and completes the load, so the next scroll sends 25.
        RequestExtensionsKt.showLoading$default(RequestExtensionsKt.applyIoToMain(((ApiService) HttpClient.instance.create(ApiService.class)).getKeys(UserUtils.INSTANCE.getUserId2(), this.searchId)), this, true, false, 4, (Object) null).subscribe(new BaseResponseObserver<KeysModel>(null, false, 3, null) {
            @Override
            public void onSuccess(KeysModel data) {
                Intrinsics.checkParameterIsNotNull(data, "data");
                KeysActivity activity = KeysActivity.this;
                Pages pages = data.getPages();
                String searchId;
                boolean noCursor = false;
                // A response without pages or without a searchId keeps the current cursor and ends paging.
                if (pages == null || (searchId = pages.getSearchId()) == null) {
                    searchId = activity.searchId;
                    noCursor = true;
                }
                KeysActivity.access$setSearchId$p(activity, searchId);
                BaseQuickAdapter adapter = KeysActivity.access$getKeysAdapter$p(KeysActivity.this);
                List<Keys> result = data.getResult();
                // A null result list is treated as an empty page, so only the cursor and paging
                // state change.
                adapter.addData(result == null ? (Collection) CollectionsKt.emptyList() : (Collection) result);
                Pages pages1 = data.getPages();
                // An explicit finish flag or a missing cursor ends paging.
                if (noCursor || (pages1 != null && pages1.isFinish())) {
                    KeysActivity.access$getKeysAdapter$p(KeysActivity.this).getLoadMoreModule().loadMoreEnd(false);
                } else {
                    KeysActivity.access$getKeysAdapter$p(KeysActivity.this).getLoadMoreModule().loadMoreComplete();
                }
            }
        });
    }

    public final void setupViews() {
        getBinding().btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (ClickGuard.onClick(view)) {
                    return;
                }
                KeysActivity.this.finish();
            }
        });
        RecyclerView recyclerView = getBinding().rvKeys;
        Intrinsics.checkExpressionValueIsNotNull((Object) recyclerView, "mBinding.rvKeys");
        // Four items per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        RecyclerView recyclerView2 = getBinding().rvKeys;
        Intrinsics.checkExpressionValueIsNotNull((Object) recyclerView2, "mBinding.rvKeys");
        recyclerView2.setAdapter(this.keysAdapter);
        // Scrolling to the end calls loadKeys with the cursor left by the last response.
        this.keysAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public final void onLoadMore() {
                KeysActivity.access$loadKeys(KeysActivity.this);
            }
        });
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Views and the load-more listener are set before the first request so its results have an
        // adapter to land in.
        setupViews();
        loadKeys();
    }
}
