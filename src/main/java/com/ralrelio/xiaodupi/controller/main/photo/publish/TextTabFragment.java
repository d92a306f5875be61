/*
 * Hosts a tabbed picker of text lists. A shared PhotoTextViewModel publishes tab info, and each
 * update rebuilds one list fragment per tab, a fresh indicator navigator and a fresh pager
 * adapter. The view-model is created lazily in the app-wide store, so onCreate triggers its index
 * load and the search dialog receives the same instance. Setup order matters: onCreate reads the
 * tag argument before any list fragment or search dialog uses it. onViewCreated then wires the
 * search button and starts observing, after which every non-null tab update goes through
 * updateTabs and then initTabs.
 */
package com.ralrelio.xiaodupi.controller.main.photo.publish;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelLazy;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.ralrelio.component.base.fragment.BaseBindingFragment;
import com.ralrelio.xiaodupi.controller.main.photo.photoText.TextListSelectFragment;
import com.ralrelio.xiaodupi.controller.main.photo.photoText.TextSearchDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import unnamed.ClickGuard;
import kotlin.collections.CollectionsKt;
import unnamed.DensityUtil2;
import androidx.fragment.app.FragmentManager;
import unnamed.FragmentPublishSelectTextBinding;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import unnamed.NavigatorHelper;
import kotlin.jvm.internal.Intrinsics;
import kotlin.LazyKt;
import kotlin.Lazy;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import unnamed.PhotoPublishViewModel;
import unnamed.PhotoTextViewModel;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Reflection;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import unnamed.TabTitleView;
import kotlin.LazyThreadSafetyMode;

public final class TextTabFragment extends BaseBindingFragment {

    /**
     * These property references are built in the static block. getBinding reads index 0 and
     * getPhotoTextShareViewModel reads index 2, so the array order must stay in step with those
     * getters.
     */
    public static final KProperty[] delegatedProperties;

    /**
     * May be null; clearViewCache clears it only when present.
     */
    public HashMap viewCache;

    /**
     * NONE means no synchronization, so the first access must come from one thread. The binding is
     * inflated once and reused for the life of this fragment instance.
     */
    public final Lazy binding = LazyKt.lazy(LazyThreadSafetyMode.NONE, new BindingInflater(this));
    /**
     * Assigned in the constructor to a ViewModelLazy over the app-wide store.
     */
    public final Lazy shareViewModel;
    /**
     * The pager's pages, in tab order. updateTabs replaces the contents and the pager adapter
     * reads this list directly, so its size must match the tab count when the adapter is set.
     */
    public final List<TextListSelectFragment> selectFragments = new ArrayList<>();
    /**
     * Empty until onCreate replaces it with the tag argument or its fallback.
     */
    public String tag = "";

    /**
     * Returns the live list, not a copy, so changes made through it are seen by the pager adapter.
     */
    public static final List accessSelectFragments(TextTabFragment textTabFragment) {
        return textTabFragment.selectFragments;
    }

    public static final void accessUpdateTabs(TextTabFragment textTabFragment, PhotoTextViewModel.TabListInfo tabListInfo) {
        textTabFragment.updateTabs(tabListInfo);
    }

    public static final String accessTag(TextTabFragment textTabFragment) {
        return textTabFragment.tag;
    }

    public static final PhotoTextViewModel accessShareViewModel(TextTabFragment textTabFragment) {
        return textTabFragment.getPhotoTextShareViewModel();
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public FragmentPublishSelectTextBinding getBinding() {
        Lazy lazyValue = this.binding;
        KProperty property = delegatedProperties[0];
        // The first call inflates through BindingInflater; later calls return the same binding.
        return (FragmentPublishSelectTextBinding) lazyValue.getValue();
    }

    public final PhotoTextViewModel getPhotoTextShareViewModel() {
        Lazy lazyValue = this.shareViewModel;
        KProperty property = delegatedProperties[2];
        // The first call creates or fetches the PhotoTextViewModel in the app-wide store. This
        // needs the fragment attached, because the factory reads the activity's application.
        return (PhotoTextViewModel) lazyValue.getValue();
    }

    /**
     * Rebuilds the whole tab strip and pager on each call: a new navigator over tabList and a new
     * adapter over selectFragments. Both must already hold the same number of entries, as
     * updateTabs ensures. selectPosition is applied last, without animation.
     */
    public final void initTabs(List<String> tabList, int selectPosition) {
        CommonNavigator navigator = new CommonNavigator(getContext());
        navigator.setFollowTouch(false);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                IPagerTitleView indexChangeListener;
                // The favourites tab shows an icon title instead of text
                if (Intrinsics.areEqual(tabList.get(index), "收藏")) {
                    Context requireContext = TextTabFragment.this.requireContext();
                    Intrinsics.checkExpressionValueIsNotNull(requireContext, "requireContext()");
                    PhotoIconPagerTitleView photoIconPagerTitleView = new PhotoIconPagerTitleView(requireContext);
                    indexChangeListener = photoIconPagerTitleView;
                    // A click moves the pager to this tab unless ClickGuard.onClick returns true
                    // for the view, in which case the click is ignored.
                    photoIconPagerTitleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            if (!ClickGuard.onClick(view)) {
                                ViewPager2 viewPager2 = TextTabFragment.this.getBinding().vpGalleryList;
                                Intrinsics.checkExpressionValueIsNotNull(viewPager2, "mBinding.vpGalleryList");
                                viewPager2.setCurrentItem(index);
                            }
                        }
                    });
                } else {
                    // Other tabs get a text title with a fixed size, 15 dp of horizontal padding
                    // on each side, and separate normal and selected colours. A click behaves the
                    // same as on the icon tab.
                    TabTitleView titleView = new TabTitleView(TextTabFragment.this.requireContext());
                    indexChangeListener = titleView;
                    titleView.setText((CharSequence) tabList.get(index));
                    titleView.setTextSize(12.0f);
                    titleView.setPadding(DensityUtil2.dpToPx(15), 0, DensityUtil2.dpToPx(15), 0);
                    titleView.setNormalColor(Color.parseColor("#896D6D"));
                    titleView.setSelectedColor(Color.parseColor("#800000"));
                    titleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            if (!ClickGuard.onClick(view)) {
                                ViewPager2 viewPager2 = TextTabFragment.this.getBinding().vpGalleryList;
                                Intrinsics.checkExpressionValueIsNotNull(viewPager2, "mBinding.vpGalleryList");
                                viewPager2.setCurrentItem(index);
                            }
                        }
                    });
                }
                return indexChangeListener;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Builds one line indicator for the selected tab, in a single colour with 2 dp
                // rounded corners.
                LinePagerIndicator lineIndicator = new LinePagerIndicator(context);
                lineIndicator.setColors(Color.parseColor("#FFE473"));
                lineIndicator.setRoundRadius(DensityUtil2.dpToPx(2));
                lineIndicator.setMode(1);
                return lineIndicator;
            }

            @Override
            public int getCount() {
                // The tab count follows tabList, not selectFragments; updateTabs builds both from
                // the same list.
                return tabList.size();
            }
        });
        MagicIndicator magicIndicator = getBinding().tabIndicator;
        Intrinsics.checkExpressionValueIsNotNull(magicIndicator, "mBinding.tabIndicator");
        // Replaces any navigator set on the indicator view by an earlier call.
        magicIndicator.setNavigator(navigator);
        ViewPager2 viewPager2 = getBinding().vpGalleryList;
        Intrinsics.checkExpressionValueIsNotNull(viewPager2, "mBinding.vpGalleryList");
        NavigatorHelper.bind(navigator, viewPager2);
        NavigatorHelper.initNavigator(navigator);
        ViewPager2 viewPager22 = getBinding().vpGalleryList;
        Intrinsics.checkExpressionValueIsNotNull(viewPager22, "mBinding.vpGalleryList");
        // A fresh adapter is set on every call. createFragment returns the prebuilt fragment at
        // that position instead of constructing a new one.
        viewPager22.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                return (Fragment) TextTabFragment.this.selectFragments.get(position);
            }

            @Override
            public int getItemCount() {
                return TextTabFragment.this.selectFragments.size();
            }
        });
        // Uses no smooth scroll. ViewPager2 clamps the position into range, so selectPosition 5
        // with 3 tabs lands on the last tab, and the call does nothing when the list is empty.
        getBinding().vpGalleryList.setCurrentItem(selectPosition, false);
    }

    /**
     * Observes with the view lifecycle owner, so the observer is removed when the view is
     * destroyed and added again when it is recreated. LiveData then replays its latest value,
     * which rebuilds the tabs for the new view.
     */
    public final void initObservers() {
        LiveData tabListLiveData = getPhotoTextShareViewModel().getTabListLiveData();
        LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
        Intrinsics.checkExpressionValueIsNotNull(lifecycleOwner, "viewLifecycleOwner");
        tabListLiveData.observe(lifecycleOwner, new Observer() {
            @Override
            public final void onChanged(Object value) {
                PhotoTextViewModel.TabListInfo tabListInfo = (PhotoTextViewModel.TabListInfo) value;
                // Null values are skipped, which leaves the current tabs unchanged.
                if (tabListInfo != null) {
                    TextTabFragment.this.updateTabs(tabListInfo);
                }
            }
        });
    }

    /**
     * Each click opens a new search dialog for the current tag and hands it the same
     * PhotoTextViewModel instance. The dialog is shown in the child fragment manager with the
     * keyboard raised.
     */
    public final void initSearchButton() {
        getBinding().btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (!ClickGuard.onClick(view)) {
                    TextSearchDialog textSearchDialog = new TextSearchDialog(TextTabFragment.this.tag);
                    textSearchDialog.setTextShareViewModel(TextTabFragment.this.getPhotoTextShareViewModel());
                    FragmentManager childFragmentManager = TextTabFragment.this.getChildFragmentManager();
                    Intrinsics.checkExpressionValueIsNotNull(childFragmentManager, "childFragmentManager");
                    textSearchDialog.showWithKeyboard(childFragmentManager, "TextSearchDialog");
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        String tag;
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Falls back to "default" when there are no arguments or the "tag" value is missing;
        // arguments holding tag "x" give "x".
        if (arguments == null || (tag = arguments.getString("tag")) == null) {
            tag = "default";
        }
        this.tag = tag;
        // The first access here creates or fetches the shared view-model. The fragment is already
        // attached in onCreate, which the application factory requires.
        PhotoTextViewModel photoTextViewModel = getPhotoTextShareViewModel();
        Context requireContext = requireContext();
        Intrinsics.checkExpressionValueIsNotNull(requireContext, "requireContext()");
        photoTextViewModel.loadInitIndex(requireContext);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views are cleared only after the superclass has torn down the view.
        clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        initSearchButton();
        // This must stay in onViewCreated or later, because getViewLifecycleOwner throws before
        // the view exists.
        initObservers();
    }

    static {
        // Property references for the three delegated properties, stored in the order the getters
        // index them.
        Class cls = TextTabFragment.class;
        PropertyReference1Impl bindingProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(cls), "mBinding", "getMBinding()Lcom/ralrelio/xiaodupi/databinding/FragmentPublishSelectTextBinding;");
        Reflection.property1(bindingProperty);
        PropertyReference1Impl activityViewModelProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(cls), "activityViewModel", "getActivityViewModel()Lcom/ralrelio/xiaodupi/controller/main/photo/mvvm/PhotoPublishViewModel;");
        Reflection.property1(activityViewModelProperty);
        PropertyReference1Impl shareViewModelProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(cls), "photoTextShareViewModel", "getPhotoTextShareViewModel()Lcom/ralrelio/xiaodupi/controller/main/photo/mvvm/TextShareViewModel;");
        Reflection.property1(shareViewModelProperty);
        delegatedProperties = new KProperty[]{bindingProperty, activityViewModelProperty, shareViewModelProperty};
    }

    public TextTabFragment() {
        new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(PhotoPublishViewModel.class), new ActivityViewModelStoreGetter(this), new ActivityViewModelFactoryGetter(this));
        ApplicationViewModelFactoryGetter factoryGetter = new ApplicationViewModelFactoryGetter(this);
        // The shared view-model uses the app-wide store with the application factory. Both
        // suppliers run only on the first access, so building them here, before attachment, works.
        this.shareViewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(PhotoTextViewModel.class), AppViewModelStoreGetter.INSTANCE, factoryGetter);
    }

    /**
     * Replaces the page list with one TextListSelectFragment per tab name, each carrying this
     * fragment's tag, the tab name as keyword and the shared view-model, then rebuilds the strip
     * and pager. For example, tab list [A, B, C] with short list [B] gives three fragments, and
     * only B has the switch enabled.
     */
    public final void updateTabs(PhotoTextViewModel.TabListInfo tabListInfo) {
        // Cleared first, so repeated updates replace the pages instead of appending to them.
        this.selectFragments.clear();
        List<TextListSelectFragment> list = this.selectFragments;
        List<String> tabList = tabListInfo.getTabList();
        // Pre-sized to the tab list's size because it is a collection; the 10 applies only to
        // non-collections.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(tabList, 10));
        for (String tabName : tabList) {
            TextListSelectFragment.Builder builder = new TextListSelectFragment.Builder();
            builder.setTag(this.tag);
            builder.setKeyword(tabName);
            builder.setViewModel(getPhotoTextShareViewModel());
            if (tabListInfo.getShortTabList().contains(tabName)) {
                builder.setEnableSwitch(true);
            }
            arrayList.add(builder.build());
        }
        list.addAll(arrayList);
        initTabs(tabListInfo.getTabList(), tabListInfo.getSelectPosition());
    }
}
