/*
 * Hosts a tabbed photo picker whose selections go to a GalleryViewModel held in the app-wide
 * store, so other components that resolve the same model from that store share it. onCreate reads
 * the send tag, chat flag and button text from the arguments, then starts gallery loading.
 * onViewCreated wires the select button and bottom bar, then observes the tab list. Each tab-list
 * emission rebuilds one GallerySelectFragment per tab and rebinds the indicator and ViewPager2 to
 * that list. Confirmed or locally added photos are posted under sendTag, and then the search state
 * is notified.
 */
package com.ralrelio.xiaodupi.controller.main.photo.publish;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelLazy;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrelio.component.base.fragment.BaseBindingFragment;
import com.ralrelio.xiaodupi.controller.main.mine.picWarehouse.GallerySelectFragment;
import com.ralrelio.xiaodupi.controller.main.photo.photopick.PhotoPickBottomView;
import com.ralrelio.xiaodupi.model.picker.Photo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import unnamed.ClickGuard;
import kotlin.collections.CollectionsKt;
import unnamed.DensityUtil2;
import unnamed.DeviceUtils;
import unnamed.FragmentPublishSelectPhotoBinding;
import unnamed.GalleryItem;
import unnamed.GalleryViewModel;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.LazyKt;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import unnamed.NavigatorHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.functions.Function1;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;

public final class PublishSelectPhotoFragment extends BaseBindingFragment {

    /**
     * Filled in the static block: index 0 is the binding property, index 1 the view model
     * property.
     */
    public static final KProperty[] delegatedProperties;
    public HashMap viewCache;
    /**
     * LazyThreadSafetyMode.NONE inflates on the first getBinding call without locking, so the
     * binding must be read from one thread only, the UI thread in the callers here.
     */
    public final Lazy mBinding = LazyKt.lazy(LazyThreadSafetyMode.NONE, new BindingInflaterProvider(this));
    /**
     * Tag that selections are posted under and that is passed to the gallery list and to each tab
     * page; onCreate replaces it from the "tag" argument.
     */
    public String sendTag = "default";
    /**
     * Label for the bottom bar's complete button and for the gallery list screen; onCreate
     * overwrites it when a "completeText" argument is present.
     */
    public String completeText = "\u53d1\u9001";
    /**
     * When true, populateTabs leaves each tab's selectable flag at the builder's own setting
     * instead of enabling only the first tab.
     */
    public boolean isChat;
    /**
     * Resolved from the app-wide store through an AndroidViewModelFactory. It is created on the
     * first getGalleryShareViewModel call, which onCreate makes.
     */
    public final Lazy galleryShareViewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(GalleryViewModel.class), AppViewModelStoreProvider.INSTANCE, new ViewModelFactoryProvider(this));
    /**
     * Tab pages built by populateTabs, in tab order; the pager adapter returns these same
     * instances by position.
     */
    public final List<GallerySelectFragment> selectFragments = new ArrayList();

    // Property metadata for the delegated mBinding and galleryShareViewModel
    static {
        KProperty[] properties = new KProperty[2];
        PropertyReference1Impl bindingProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PublishSelectPhotoFragment.class), "mBinding", "getMBinding()Lcom/ralrelio/xiaodupi/databinding/FragmentPublishSelectPhotoBinding;");
        Reflection.property1(bindingProperty);
        properties[0] = bindingProperty;
        PropertyReference1Impl viewModelProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PublishSelectPhotoFragment.class), "galleryShareViewModel", "getGalleryShareViewModel()Lcom/ralrelio/xiaodupi/controller/main/photo/mvvm/GalleryShareViewModel;");
        Reflection.property1(viewModelProperty);
        properties[1] = viewModelProperty;
        delegatedProperties = properties;
    }

    /**
     * The first call must happen while the fragment is attached, because the factory provider
     * calls requireActivity.
     */
    public final GalleryViewModel getGalleryShareViewModel() {
        Lazy lazy = this.galleryShareViewModel;
        KProperty kProperty = delegatedProperties[1];
        return (GalleryViewModel) lazy.getValue();
    }

    /**
     * Reads the binding and the view lifecycle owner, so it can only run once the view exists;
     * onViewCreated calls it before observeViewModel.
     */
    public final void bindListeners() {
        getBinding().selectButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View view) {
                // A true result from ClickGuard.onClick drops this click without navigating.
                if (ClickGuard.onClick(view)) {
                    return;
                }
                ARouter.getInstance().build("/chs/GalleryListActivity").withInt("extraSelectType", 2).withString("completeText", PublishSelectPhotoFragment.this.completeText).withString("send_tag", PublishSelectPhotoFragment.this.sendTag).navigation();
            }
        });
        PhotoPickBottomView photoPickBottomView = getBinding().photoPickBottomView;
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
        // Observation is tied to the view lifecycle, so it stops with the view rather than with
        // the fragment.
        photoPickBottomView.observeSelection(viewLifecycleOwner, getGalleryShareViewModel().getSearchState());

        // Publishes the photos confirmed in the bottom bar under the current send tag
        final class ConfirmCallback extends Lambda implements Function1 {
            public ConfirmCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                // The function type is untyped, so the argument is cast here; a value that is not
                // a List would throw ClassCastException.
                onConfirm((List<GalleryItem>) o);
                return Unit.INSTANCE;
            }

            /**
             * Notifying after the post lets observers of the search state, including the bottom
             * bar, redraw with the new selection.
             */
            public final void onConfirm(List<GalleryItem> selectPhotoList) {
                Intrinsics.checkNotNullParameter(selectPhotoList, "selectPhotoList");
                PublishSelectPhotoFragment.this.getGalleryShareViewModel().postSelectedPhotos(selectPhotoList, PublishSelectPhotoFragment.this.sendTag);
                PublishSelectPhotoFragment.this.getGalleryShareViewModel().getSearchState().notifyChanged();
            }
        }
        getBinding().photoPickBottomView.setOnConfirmListener(new ConfirmCallback());
        getBinding().photoPickBottomView.setCompleteButtonText(this.completeText);
    }

    /**
     * A null emission is ignored and leaves the current tabs in place; every non-null one rebuilds
     * them.
     */
    public final void observeViewModel() {
        GalleryViewModel galleryShareViewModel = getGalleryShareViewModel();
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
        galleryShareViewModel.getTabListLiveData().observe(viewLifecycleOwner, new Observer<GalleryViewModel.TabListInfo>() {
            @Override
            public final void onChanged(GalleryViewModel.TabListInfo tabListInfo) {
                if (tabListInfo != null) {
                    PublishSelectPhotoFragment.this.populateTabs(tabListInfo);
                }
            }
        });
    }

    /**
     * Clears the list first so that a repeated or shorter tab list does not leave earlier pages
     * behind, then rebuilds the pages and rebinds the navigator and pager.
     */
    public final void populateTabs(GalleryViewModel.TabListInfo tabListInfo) {
        this.selectFragments.clear();
        List<GallerySelectFragment> list = this.selectFragments;
        List<String> tabList = tabListInfo.getTabList();
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(tabList, 10));
        for (String tab : tabList) {
            GallerySelectFragment.Builder builder = new GallerySelectFragment.Builder();
            if (!this.isChat) {
                // The check compares strings against the first tab. With tabs ["A", "B"], A is
                // selectable and B is not; a later tab also named "A" would match too.
                builder.setSelectable(Intrinsics.areEqual(tab, tabListInfo.getTabList().get(0)));
            }
            builder.setInitialTag(tab);
            builder.setViewModel(getGalleryShareViewModel());
            // Tablets get a six-column grid, other devices four.
            builder.setSpanCount(DeviceUtils.isTablet() ? 6 : 4);
            builder.setMaxCount(DensityUtil2.dp(5.0f));
            builder.setPadding(DensityUtil2.dp(5.0f));
            builder.setGridSpacing(DensityUtil2.dp(5.0f));
            // Every page gets the same send tag this fragment posts under.
            builder.setTag(this.sendTag);
            arrayList.add(builder.build());
        }
        list.addAll((List) arrayList);
        // A negative select position falls back to 0, so -1 opens the first tab.
        setupTabs(tabListInfo.getTabList(), tabListInfo.getSelectPosition() >= 0 ? tabListInfo.getSelectPosition() : 0);
    }

    /**
     * Builds a new navigator on each call, so a repeated emission replaces the indicator's
     * navigator rather than adding tabs to it.
     */
    public final void setupTabs(List<String> list, int selectPosition) {
        CommonNavigator tabNavigator = new CommonNavigator(getContext());
        tabNavigator.setFollowTouch(false);
        tabNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                Context requireContext = PublishSelectPhotoFragment.this.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                // Mask 6 sets bits 2 and 4, so the default-arguments constructor passes a null
                // attribute set and style 0.
                SelectPhotoTabView tabView = new SelectPhotoTabView(requireContext, null, 0, 6, null);
                tabView.setData(list.get(index));
                tabView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        if (ClickGuard.onClick(view)) {
                            return;
                        }
                        ViewPager2 viewPager2 = PublishSelectPhotoFragment.this.getBinding().vpGalleryList;
                        Intrinsics.checkNotNullExpressionValue(viewPager2, "mBinding.vpGalleryList");
                        // Moves the pager to this tab's index in list and records the tab name as
                        // the view model's selectedTag.
                        viewPager2.setCurrentItem(index);
                        PublishSelectPhotoFragment.this.getGalleryShareViewModel().selectedTag = list.get(index);
                    }
                });
                return tabView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator lineIndicator = new LinePagerIndicator(context);
                lineIndicator.setColors(Color.parseColor("#FFE473"));
                return lineIndicator;
            }
        });
        MagicIndicator magicIndicator = getBinding().tabIndicator;
        Intrinsics.checkNotNullExpressionValue(magicIndicator, "mBinding.tabIndicator");
        magicIndicator.setNavigator(tabNavigator);
        ViewPager2 viewPager2 = getBinding().vpGalleryList;
        Intrinsics.checkNotNullExpressionValue(viewPager2, "mBinding.vpGalleryList");
        NavigatorHelper.bind(tabNavigator, viewPager2);
        NavigatorHelper.initNavigator(tabNavigator);
        ViewPager2 viewPager22 = getBinding().vpGalleryList;
        Intrinsics.checkNotNullExpressionValue(viewPager22, "mBinding.vpGalleryList");
        // Keeps one page on each side of the visible page alive.
        viewPager22.setOffscreenPageLimit(1);
        ViewPager2 viewPager23 = getBinding().vpGalleryList;
        Intrinsics.checkNotNullExpressionValue(viewPager23, "mBinding.vpGalleryList");
        // createFragment hands out the pre-built instances from selectFragments rather than new
        // ones, so positions must stay within that list's size.
        viewPager23.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                return PublishSelectPhotoFragment.this.selectFragments.get(position);
            }

            @Override
            public int getItemCount() {
                return PublishSelectPhotoFragment.this.selectFragments.size();
            }
        });
        // Posted so the jump runs after the adapter set above is in place. Position 0 is skipped
        // because the pager already starts there.
        getBinding().vpGalleryList.post(new Runnable() {

            @Override
            public final void run() {
                if (selectPosition > 0) {
                    ViewPager2 viewPager2 = PublishSelectPhotoFragment.this.getBinding().vpGalleryList;
                    Intrinsics.checkNotNullExpressionValue(viewPager2, "mBinding.vpGalleryList");
                    viewPager2.setCurrentItem(selectPosition);
                }
            }
        });
    }

    /**
     * Posts the current selection followed by the local photos under sendTag. No duplicates are
     * removed, and the list mixes selected items with Photo objects; for example, 2 selected plus
     * 3 local photos posts 5 items.
     */
    public final void addLocalPhotos(ArrayList<Photo> arrayList) {
        Intrinsics.checkNotNullParameter(arrayList, "localPhotoList");
        List arrayList2 = new ArrayList();
        arrayList2.addAll(getGalleryShareViewModel().getSearchState().getSelectedItems());
        arrayList2.addAll(arrayList);
        getGalleryShareViewModel().postSelectedPhotos(arrayList2, this.sendTag);
        getGalleryShareViewModel().getSearchState().notifyChanged();
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        // viewCache may be null, in which case there is nothing to clear.
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public FragmentPublishSelectPhotoBinding getBinding() {
        Lazy lazy = this.mBinding;
        KProperty kProperty = delegatedProperties[0];
        return (FragmentPublishSelectPhotoBinding) lazy.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        String sendTag;
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Missing arguments and a missing "tag" key both give "default".
        if (arguments == null || (sendTag = arguments.getString("tag")) == null) {
            sendTag = "default";
        }
        this.sendTag = sendTag;
        Bundle arguments2 = getArguments();
        this.isChat = arguments2 != null ? arguments2.getBoolean("isChat") : false;
        Bundle arguments3 = getArguments();
        String completeText = null;
        // Keeps the default label when the arguments or the "completeText" key are missing.
        this.completeText = (arguments3 == null || (completeText = arguments3.getString("completeText")) == null) ? "\u53d1\u9001" : completeText;
        GalleryViewModel galleryShareViewModel = getGalleryShareViewModel();
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        // This is the first view model access, made while the fragment is attached so that
        // requireActivity succeeds. Gallery loading starts again on every onCreate, including
        // after recreation.
        galleryShareViewModel.initGallery(requireContext);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Listeners are wired before observation, so a tab list delivered at once by observe
        // builds its tabs on a view whose listeners are already set.
        bindListeners();
        observeViewModel();
    }

}
