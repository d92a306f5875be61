/*
 * Shows a lucky-draw pool's details as a dialog with two swipeable tabs, both built from the
 * LuckyDrawPoolDetail given at construction. One page holds the current period's awards and the
 * other holds the probability info. onCreate wires a MagicIndicator tab strip to a ViewPager2
 * through the CommonNavigator made in the constructor, so tapping a title or swiping a page keeps
 * the two in step. The view binding is created lazily and shared by every setup step. The pages
 * are created once in onCreate and handed to the pager adapter by position.
 */
package com.ralrelio.xiaodupi.controller.main.school.prizeDraw.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.ralrelio.component.base.fragment.BaseBindingDialogFragment;
import com.ralrelio.component.base.fragment.BaseBindingFragment;
import com.ralrelio.xiaodupi.controller.main.photo.publish.SelectPhotoTabView;
import com.ralrelio.xiaodupi.controller.main.school.prizeDraw.ProbabilityFragment;
import com.ralrelio.xiaodupi.controller.main.school.prizeDraw.ThisPeriodDetailFragment;
import com.ralrelio.xiaodupi.model.prizeDraw.LuckyDrawPoolDetail;

import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import unnamed.ClickGuard;
import kotlin.collections.CollectionsKt;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import unnamed.DensityUtil2;
import unnamed.DialogLuckDrawPoolDetailBinding;
import androidx.fragment.app.FragmentActivity;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import unnamed.LayoutIds;
import kotlin.Lazy;
import kotlin.LazyKt;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import unnamed.NavigatorHelper;
import kotlin.LazyThreadSafetyMode;

public final class LuckyDrawPoolDetailDialog extends BaseBindingDialogFragment {
    /**
     * Only cleared here, in clearViewCache; the null check there covers the case where it was
     * never set.
     */
    public HashMap viewCache;
    public final FragmentActivity activity;

    /**
     * Holds the lazily inflated DialogLuckDrawPoolDetailBinding; read through getBinding so every
     * caller gets the same instance.
     */
    public final Lazy binding$delegate;

    /**
     * Created in the two-argument constructor with the activity as context; onCreate sets its
     * adapter and attaches it to the tab strip and pager.
     */
    public CommonNavigator navigator;

    /**
     * Null only when the no-argument constructor ran, which onCreate takes as the signal to close.
     */
    public final LuckyDrawPoolDetail poolDetail;

    /**
     * Used by the fragment manager to restore the dialog. It has no pool detail then, so it closes.
     */
    public LuckyDrawPoolDetailDialog() {
        this.activity = null;
        this.poolDetail = null;
        // LazyThreadSafetyMode.NONE skips locking, so the binding must only be read from the main
        // thread, as the lifecycle callbacks here are.
        this.binding$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE,
                () -> DialogLuckDrawPoolDetailBinding.inflate(getLayoutInflater()));
    }

    public LuckyDrawPoolDetailDialog(FragmentActivity fragmentActivity, LuckyDrawPoolDetail luckyDrawPoolDetail) {
        super();
        this.activity = fragmentActivity;
        this.poolDetail = luckyDrawPoolDetail;
        // The binding is inflated on first access with this fragment's layout inflater
        this.binding$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE,
                () -> DialogLuckDrawPoolDetailBinding.inflate(getLayoutInflater()));
        // The navigator needs a context when it is built, so it is made from the passed activity
        // before the fragment is attached.
        CommonNavigator commonNavigator = new CommonNavigator(this.activity);
        this.navigator = commonNavigator;
    }

    @Override
    public DialogLuckDrawPoolDetailBinding getBinding() {
        // Inflates the layout on the first call and returns that same binding on every later call.
        return (DialogLuckDrawPoolDetailBinding) this.binding$delegate.getValue();
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public int getLayoutRes() {
        return LayoutIds.dialog_luck_draw_pool_detail;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without pool data there is nothing to show, so the dialog closes before any view setup;
        // without this return the calls on poolDetail below would fail on null.
        if (this.poolDetail == null) {
            dismiss();
            return;
        }
        // Tab titles in the same order as the pages in baseFragmentArr: index 0 is the current
        // period detail, index 1 the probability notice.
        List<String> tabTitles = CollectionsKt.listOf(new String[]{"本期详情", "概率公示"});
        getBinding().btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ClickGuard returns true to swallow the click, so a rejected tap leaves the
                // dialog open.
                if (ClickGuard.onClick(view)) {
                    return;
                }
                dismiss();
            }
        });
        // Page fragments are created once here; their positions must match tabTitles so that title
        // i selects page i.
        BaseBindingFragment[] baseFragmentArr = {new ThisPeriodDetailFragment(this.poolDetail.getAwardsDetail()), new ProbabilityFragment(this.poolDetail.getProbInfo())};
        CommonNavigator commonNavigator = this.navigator;
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count comes from the titles, so adding a page also needs a matching
                // title, or the strip and pager disagree.
                return tabTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // index is captured final, so each title's handler moves the pager to its own
                // page; for example, tapping the second title calls setCurrentItem(1).
                SelectPhotoTabView tabView = new SelectPhotoTabView(activity, null, 0, 6, null);
                tabView.setTextSize(14.0F);
                tabView.setData(tabTitles.get(index));
                tabView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (ClickGuard.onClick(view)) {
                            return;
                        }
                        ViewPager2 viewPager = getBinding().vpPoolDetail;
                        viewPager.setCurrentItem(index);
                    }
                });
                return tabView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(Color.parseColor("#FFE473"));
                indicator.setMode(1);
                // The underline's corner radius and horizontal offset are given in dp and turned
                // into pixels by DensityUtil2 before use.
                indicator.setRoundRadius(DensityUtil2.dpToPx(1.5F));
                indicator.setXOffset(DensityUtil2.dpToPx(12.0F));
                return indicator;
            }
        });
        MagicIndicator magicIndicator = getBinding().miTabs;
        // The same navigator instance from the constructor is attached to the strip, bound to the
        // pager and initialised, so both views report to one object.
        magicIndicator.setNavigator(this.navigator);
        CommonNavigator commonNavigator2 = this.navigator;
        ViewPager2 viewPager = getBinding().vpPoolDetail;
        NavigatorHelper.bind(commonNavigator2, viewPager);
        NavigatorHelper.initNavigator(this.navigator);
        ViewPager2 viewPager2 = getBinding().vpPoolDetail;
        // The adapter is built with this dialog, so its fragments are tied to the dialog's child
        // fragment manager and lifecycle.
        viewPager2.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                // Returns the prebuilt instance rather than a new one, so each position always
                // maps to the same fragment object.
                return baseFragmentArr[position];
            }

            @Override
            public int getItemCount() {
                return baseFragmentArr.length;
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the parent has torn down the view, so no cache entries outlive it.
        clearViewCache();
    }
}
