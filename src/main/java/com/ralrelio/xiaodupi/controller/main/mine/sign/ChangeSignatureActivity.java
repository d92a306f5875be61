/*
 * Lets the user replace their signature by picking a text entry from tabbed lists. onCreate starts
 * both view models, wires the buttons, then observes three streams. The tab list builds one
 * TextListSelectFragment per tab plus the tab strip and pager. A picked text fills the preview and
 * enables confirm. An update result shows a toast and closes the screen. selectedPhotoText is the
 * state shared by the pick observer, the delete button and the confirm button, which passes it to
 * SignatureViewModel.updateSign.
 */
package com.ralrelio.xiaodupi.controller.main.mine.sign;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelLazy;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.controller.main.photo.photoText.TextListSelectFragment;
import com.ralrelio.xiaodupi.controller.main.photo.publish.SelectPhotoTabView;
import com.ralrelio.xiaodupi.model.photo.photoText.PhotoText;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import unnamed.ActivityChangeSignatureBinding;
import unnamed.BaseActivity2;
import unnamed.SignatureViewModel;
import unnamed.ClickGuard;
import unnamed.DensityUtil2;
import unnamed.PhotoTextViewModel;
import unnamed.ToastHelper;
import unnamed.UserUtils;
import unnamed.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import kotlin.Unit;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.LazyThreadSafetyMode;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

@Route(path = "/chs/ChangeSignatureActivity")
public final class ChangeSignatureActivity extends BaseActivity2 {
    /**
     * Index order is fixed: 0 is mBinding, 1 is mViewModel, 2 is photoPhotoTextViewModel. The
     * getters below read these slots by position.
     */
    public static final KProperty[] $$delegatedProperties;
    /**
     * Text last picked from a list. It is null before any pick and after resetView, and is passed
     * unchanged to updateSign on confirm.
     */
    public PhotoText selectedPhotoText;
    /**
     * NONE mode does no locking, so the first read must come from one thread. The binding is
     * inflated on the first getMBinding call.
     */
    public final Lazy mBinding$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ChangeSignatureActivity$BindingProvider(this));
    public final Lazy mViewModel$delegate;
    public final Lazy photoPhotoTextViewModel$delegate;
    /**
     * Owned by this activity and rebuilt on each tab list emission. The pager adapter reads it by
     * position, so its order must match the tab titles.
     */
    public final List<TextListSelectFragment> textListFragments;

    // Metadata of the delegated properties
    static {
        KProperty[] properties = new KProperty[3];
        PropertyReference1Impl bindingProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ChangeSignatureActivity.class), "mBinding",
                "getMBinding()Lcom/ralrelio/xiaodupi/databinding/ActivityChangeSignatureBinding;");
        Reflection.property1(bindingProperty);
        properties[0] = bindingProperty;
        PropertyReference1Impl viewModelProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ChangeSignatureActivity.class), "mViewModel",
                "getMViewModel()Lcom/ralrelio/xiaodupi/controller/main/mine/settings/viewmodel/ChangeSignatureViewModel;");
        Reflection.property1(viewModelProperty);
        properties[1] = viewModelProperty;
        PropertyReference1Impl shareViewModelProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ChangeSignatureActivity.class), "photoPhotoTextViewModel",
                "getPhotoPhotoTextViewModel()Lcom/ralrelio/xiaodupi/controller/main/photo/mvvm/PhotoTextViewModel;");
        Reflection.property1(shareViewModelProperty);
        properties[2] = shareViewModelProperty;
        $$delegatedProperties = properties;
    }

    /**
     * mViewModel uses this activity's own ViewModelStore. The share view model uses the
     * application-wide store, so one PhotoTextViewModel instance outlives this screen and is
     * shared.
     */
    public ChangeSignatureActivity() {
        ChangeSignatureActivity$DefaultFactoryProvider defaultFactoryProvider = new ChangeSignatureActivity$DefaultFactoryProvider(this);
        mViewModel$delegate = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(SignatureViewModel.class),
                new ChangeSignatureActivity$ViewModelStoreProvider(this), defaultFactoryProvider);
        ChangeSignatureActivity$AndroidViewModelFactoryProvider androidFactoryProvider = new ChangeSignatureActivity$AndroidViewModelFactoryProvider(this);
        photoPhotoTextViewModel$delegate = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(PhotoTextViewModel.class),
                ChangeSignatureActivity$AppViewModelStoreProvider.INSTANCE, androidFactoryProvider);
        textListFragments = new ArrayList<>();
    }

    // Accessors used by the listeners and observers below
    public static final void access$resetView(ChangeSignatureActivity activity) {
        activity.resetView();
    }

    public static final void access$setSelectedPhotoText$p(ChangeSignatureActivity activity, PhotoText photoText) {
        activity.selectedPhotoText = photoText;
    }

    public static final void access$loadTextFragments(ChangeSignatureActivity activity, PhotoTextViewModel.TabListInfo tabListInfo) {
        activity.loadTextFragments(tabListInfo);
    }

    public static final List access$getTextListFragments$p(ChangeSignatureActivity activity) {
        return activity.textListFragments;
    }

    public static final SignatureViewModel access$getMViewModel(ChangeSignatureActivity activity) {
        return activity.getMViewModel();
    }

    public static final PhotoText access$getSelectedPhotoText$p(ChangeSignatureActivity activity) {
        return activity.selectedPhotoText;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    /**
     * Narrows BaseActivity2's binding getter to this screen's binding type.
     */
    @Override
    public ActivityChangeSignatureBinding getMBinding() {
        Lazy lazy = this.mBinding$delegate;
        KProperty kProperty = $$delegatedProperties[0];
        // The first call inflates through BindingProvider; later calls return the same binding
        // instance.
        return (ActivityChangeSignatureBinding) lazy.getValue();
    }

    /**
     * Clears a pending pick: hides delete, empties the preview, drops selectedPhotoText and calls
     * resetUpdateItem on every list fragment.
     */
    public final void resetView() {
        View view = getMBinding().sbDelete;
        // INVISIBLE, so the button keeps its layout space.
        view.setVisibility(View.INVISIBLE);
        TextView textView = getMBinding().tvSignature;
        textView.setText("");
        this.selectedPhotoText = null;
        ScaleButton dPButton = getMBinding().btnConfirm;
        CharSequence sign = UserUtils.INSTANCE.getSign();
        // Confirm stays enabled only when a saved signature exists. A null or empty sign disables
        // it; a sign of "abc" enables it.
        dPButton.setEnabled(!(sign == null || sign.length() == 0));
        for (TextListSelectFragment resetUpdateItem : this.textListFragments) {
            resetUpdateItem.resetUpdateItem();
        }
    }

    public final SignatureViewModel getMViewModel() {
        Lazy lazy = this.mViewModel$delegate;
        KProperty kProperty = $$delegatedProperties[1];
        return (SignatureViewModel) lazy.getValue();
    }

    public final PhotoTextViewModel getPhotoPhotoTextViewModel() {
        Lazy lazy = this.photoPhotoTextViewModel$delegate;
        KProperty kProperty = $$delegatedProperties[2];
        return (PhotoTextViewModel) lazy.getValue();
    }

    /**
     * The tab list and update result observers are bound to this activity's lifecycle, so LiveData
     * stops delivering once it is destroyed.
     */
    public final void bindObservers() {
        getPhotoPhotoTextViewModel().getTabListLiveData().observe(this, new Observer<PhotoTextViewModel.TabListInfo>() {
            @Override
            public final void onChanged(PhotoTextViewModel.TabListInfo tabListInfo) {
                // A null emission is ignored, so the existing fragments and tabs stay as they are.
                if (tabListInfo != null) {
                    ChangeSignatureActivity.access$loadTextFragments(ChangeSignatureActivity.this, tabListInfo);
                }
            }
        });
        // A picked text becomes the pending selection, fills the preview, enables confirm and
        // shows the delete button.
        getPhotoPhotoTextViewModel().getPhotoTextEvent().observeEvent(this, new Observer<PhotoText>() {
            @Override
            public final void onChanged(PhotoText text) {
                ChangeSignatureActivity.access$setSelectedPhotoText$p(ChangeSignatureActivity.this, text);
                TextView textView = ChangeSignatureActivity.this.getMBinding().tvSignature;
                textView.setText(text.getText());
                ScaleButton dPButton = ChangeSignatureActivity.this.getMBinding().btnConfirm;
                dPButton.setEnabled(true);
                View view = ChangeSignatureActivity.this.getMBinding().sbDelete;
                view.setVisibility(View.VISIBLE);
            }
        });
        // Any emission is treated as success: a toast is shown and the screen closes.
        getMViewModel().getUpdateResult().observe(this, new Observer<Unit>() {
            @Override
            public final void onChanged(Unit unit) {
                ToastHelper.INSTANCE.show("\u4fee\u6539\u6210\u529f\u54af\uff5e\u6492\u82b1");
                ChangeSignatureActivity.this.finish();
            }
        });
    }

    /**
     * Shows the saved signature, if there is one, with its delete button. Confirm starts disabled
     * even then, because nothing new has been picked yet.
     */
    public final void initViews() {
        CharSequence sign = UserUtils.INSTANCE.getSign();
        if (sign != null && sign.length() != 0) {
            TextView textView = getMBinding().tvSignature;
            textView.setText(sign);
            View view = getMBinding().sbDelete;
            view.setVisibility(View.VISIBLE);
        }
        ScaleButton dPButton = getMBinding().btnConfirm;
        dPButton.setEnabled(false);
        getMBinding().sbDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (ClickGuard.onClick(view)) {
                    return;
                }
                ChangeSignatureActivity.access$resetView(ChangeSignatureActivity.this);
            }
        });
        getMBinding().btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (ClickGuard.onClick(view)) {
                    return;
                }
                // Sends selectedPhotoText as it stands, which is null when nothing was picked or
                // the pick was cleared.
                ChangeSignatureActivity.access$getMViewModel(ChangeSignatureActivity.this)
                        .updateSign(ChangeSignatureActivity.access$getSelectedPhotoText$p(ChangeSignatureActivity.this));
            }
        });
        // Uses the shared singleton listener, which opens the text search screen.
        getMBinding().clSearch.setOnClickListener(ChangeSignatureActivity$SearchClickListener.INSTANCE);
        getMBinding().btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (ClickGuard.onClick(view)) {
                    return;
                }
                ChangeSignatureActivity.this.finish();
            }
        });
    }

    /**
     * Builds the tab strip and pager for the given titles, then selects tab i. The list is
     * expected to match textListFragments in size and order, since titles come from one and pages
     * from the other.
     */
    public final void setupGalleryTabs(List<String> list, int i) {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setFollowTouch(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SelectPhotoTabView tabView = new SelectPhotoTabView(ChangeSignatureActivity.this, null, 0, 6, null);
                tabView.setData(list.get(index));
                tabView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        if (ClickGuard.onClick(view)) {
                            return;
                        }
                        // Tapping a title pages to the fragment at the same index.
                        ViewPager2 viewPager = ChangeSignatureActivity.this.getMBinding().vpGalleryList;
                        viewPager.setCurrentItem(index);
                    }
                });
                return tabView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(Color.parseColor("#FFE473"));
                indicator.setRoundRadius(DensityUtil2.dpToPx(2));
                indicator.setMode(1);
                return indicator;
            }
        });
        MagicIndicator magicIndicator = getMBinding().tabIndicator;
        magicIndicator.setNavigator(commonNavigator);
        ViewPager2 viewPager2 = getMBinding().vpGalleryList;
        ViewPagerHelper.bind(commonNavigator, viewPager2);
        ViewPagerHelper.setupNavigator(commonNavigator);
        ViewPager2 viewPager22 = getMBinding().vpGalleryList;
        // Keeps one page on each side of the current page alive.
        viewPager22.setOffscreenPageLimit(1);
        ViewPager2 viewPager23 = getMBinding().vpGalleryList;
        // The adapter hands out the fragments already held in textListFragments instead of
        // creating new ones, so page count and order come from that list.
        viewPager23.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                return (Fragment) ChangeSignatureActivity.access$getTextListFragments$p(ChangeSignatureActivity.this).get(position);
            }

            @Override
            public int getItemCount() {
                return ChangeSignatureActivity.access$getTextListFragments$p(ChangeSignatureActivity.this).size();
            }
        });
        // Selection is posted with a 100 ms delay on the current thread's looper, so it runs after
        // this method returns and the adapter is attached. Both the navigator and the pager move
        // to i; for example, i = 1 selects the second tab.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                commonNavigator.onPageSelected(i);
                ViewPager2 viewPager = ChangeSignatureActivity.this.getMBinding().vpGalleryList;
                viewPager.setCurrentItem(i);
            }
        }, 100L);
    }

    /**
     * Turns a tab list emission into fragments, then rebuilds the tabs and pager around them.
     */
    public final void loadTextFragments(PhotoTextViewModel.TabListInfo tabListInfo) {
        // Cleared first, so a repeated emission replaces the fragments instead of appending to
        // them.
        this.textListFragments.clear();
        List<TextListSelectFragment> list = this.textListFragments;
        Iterable<String> tabList = tabListInfo.getTabList();
        // Capacity is the tab count when tabList is a Collection, otherwise 10.
        Collection<TextListSelectFragment> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(tabList, 10));
        for (String tab : tabList) {
            TextListSelectFragment.Builder builder = new TextListSelectFragment.Builder();
            builder.setKeyword(tab);
            // Each fragment receives the same shared PhotoTextViewModel that this activity
            // observes for picked texts.
            builder.setViewModel(getPhotoPhotoTextViewModel());
            builder.setType(2);
            arrayList.add(builder.build());
        }
        list.addAll(arrayList);
        // A negative select position falls back to index 1. For example, -1 selects the second
        // tab, while 3 selects the fourth.
        setupGalleryTabs(tabListInfo.getTabList(), tabListInfo.getSelectPosition() < 0 ? 1 : tabListInfo.getSelectPosition());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getPhotoPhotoTextViewModel().loadInitIndex(this);
        getMViewModel().init(this);
        initViews();
        bindObservers();
    }
}
