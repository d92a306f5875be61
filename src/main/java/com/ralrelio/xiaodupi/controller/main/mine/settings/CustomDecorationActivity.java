/*
 * Shows a four-page decoration screen: a ViewPager of CustomDecorationListFragment pages
 * (background, avatar border, bubble, color name) kept in step with a CommonTabLayout, plus a
 * wallet view. Tab taps move the pager, and each page selection refreshes that page's fragment
 * lazily. Each selection then goes through selectTab, which records the click time in memory and
 * in per-user preferences and clears that tab's red dot. resolveName reads those click times back
 * for a tab key. The titles, icon arrays, tabKeys and the fragments list share one index order, so
 * they must be changed together.
 */
package com.ralrelio.xiaodupi.controller.main.mine.settings;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.flyco.tablayout.CommonTabLayout;
import com.ralrelio.component.base.model.base.UserInfo;
import com.ralrelio.component.base.model.userPage.UserPageModel;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.controller.main.mine.view.ShopWalletView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import unnamed.BaseActivity;
import unnamed.ClickGuard;
import unnamed.ColorIds;
import unnamed.CountdownManager;
import unnamed.DecorationTabEntity;
import unnamed.DrawableRes;
import unnamed.LayoutIds;
import unnamed.NameResolver;
import unnamed.PrefsUtil;
import unnamed.TaskRedDotManager;
import unnamed.TaskRedDotManager.RedDotType;
import unnamed.TimeFormatter;
import unnamed.UserUtils;
import unnamed.ViewIds2;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import androidx.fragment.app.FragmentManager;
import com.gyf.immersionbar.ImmersionBar;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * Opened through ARouter at this path; the optional select_tab extra picks the starting page.
 */
@Route(path = "/chs/CustomDecoration")
public class CustomDecorationActivity extends BaseActivity implements NameResolver {
    /**
     * Filled from the intent by the ARouter injector during onCreate; null when the launcher
     * passed no such extra.
     */
    @Autowired(name = "select_tab")
    public String selectTab;
    public ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Tab labels, in the same order as iconIds, lockedIconIds, tabKeys and the fragments added in
     * onCreate.
     */
    public String[] titles = {"背景", "头像框", "气泡", "流彩名"};
    public int[] lockedIconIds = {
            DrawableRes.btn_xiaozhishi_gexingshangdian_beijing_weidian,
            DrawableRes.btn_xiaozhishi_gexingshangdian_touxiangkuang_weidian,
            DrawableRes.btn_xiaozhishi_gexingshangdian_qipao_weidian,
            DrawableRes.btn_xiaozhishi_gexingshangdian_vip_weidian
    };
    public int[] iconIds = {
            DrawableRes.btn_xiaozhishi_gexingshangdian_beijing,
            DrawableRes.btn_xiaozhishi_gexingshangdian_touxiangkuang,
            DrawableRes.btn_xiaozhishi_gexingshangdian_qipao,
            DrawableRes.btn_xiaozhishi_gexingshangdian_vip
    };
    /**
     * Keys used by selectTab; they must match the case labels in recordClick and resolveName, or
     * no click time is stored or found.
     */
    public String[] tabKeys = {"background", "avatar_border", "bubble", "color_name"};
    public ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    /**
     * Index last passed to selectTab, used there to pick the tab key.
     */
    public int currentTab;
    @BindView(ViewIds2.tab_layout)
    public CommonTabLayout tabLayout;
    @BindView(ViewIds2.iv_dot_1)
    public ImageView ivdot1;
    @BindView(ViewIds2.iv_dot_2)
    public ImageView ivdot2;
    @BindView(ViewIds2.iv_dot_3)
    public ImageView ivdot3;
    @BindView(ViewIds2.iv_dot_4)
    public ImageView ivdot4;
    @BindView(ViewIds2.viewpager)
    public ViewPager viewPager;
    @BindView(ViewIds2.wallet)
    public ShopWalletView walletView;
    /**
     * Click times recorded during this activity's life, keyed by tab key and held as decimal
     * strings; resolveName checks this map before preferences.
     */
    public Map<String, String> clickTimes = new HashMap<>();
    /**
     * Filled by findTabViews from the tab strip's children; entries stay null if that strip is not
     * a ViewGroup.
     */
    public View[] tabViews = new View[4];

    @Override
    public boolean shouldShowTitleBar() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.activity_custom_decoration;
    }

    /**
     * Serves the fragments list directly, so page count and order follow whatever onCreate added
     * before setAdapter.
     */
    public class CustomDecorationPagerAdapter extends FragmentPagerAdapter {
        public CustomDecorationPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return CustomDecorationActivity.this.fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return CustomDecorationActivity.this.titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return (Fragment) CustomDecorationActivity.this.fragments.get(position);
        }
    }

    /**
     * Moves the pager when a tab is tapped. When the tab differs from the current page,
     * onPageSelected also runs, and the click is recorded there.
     */
    private class NearbyOnTabSelectListener implements OnTabSelectListener {
        private NearbyOnTabSelectListener() {
        }

        @Override
        public void onTabSelect(int position) {
            CustomDecorationActivity.this.refreshFragment(position);
            CustomDecorationActivity.this.viewPager.setCurrentItem(position);
        }

        @Override
        public void onTabReselect(int position) {
        }
    }

    private class NearbyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        private NearbyOnPageChangeListener() {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        /**
         * Both swipes and tab taps end here, so selectTab keeps the tab strip in step with the
         * pager and records the click.
         */
        @Override
        public void onPageSelected(int position) {
            CustomDecorationActivity.this.refreshFragment(position);
            CustomDecorationActivity.this.selectTab(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    /**
     * Only turns dots on; recordClick turns each one off when its tab is selected. Dots 1 to 4
     * follow the tab order.
     */
    public final void updateDots() {
        if (TaskRedDotManager.getInstance().getCount(RedDotType.BACKGROUND) > 0) {
            ivdot1.setVisibility(View.VISIBLE);
        }
        if (TaskRedDotManager.getInstance().getCount(RedDotType.AVATAR) > 0) {
            ivdot2.setVisibility(View.VISIBLE);
        }
        if (TaskRedDotManager.getInstance().getCount(RedDotType.BUBBLE) > 0) {
            ivdot3.setVisibility(View.VISIBLE);
        }
        if (TaskRedDotManager.getInstance().getCount(RedDotType.COLOR_NAME) > 0) {
            ivdot4.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Copies each tab view, in order, from the tab layout's first child when it is a ViewGroup;
     * otherwise nothing is stored.
     */
    public final void findTabViews() {
        View firstNode = tabLayout.getChildAt(0);
        if (firstNode instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) firstNode;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                tabViews[i] = child;
            }
        }
    }

    /**
     * Ignores positions past the fragments added so far, and relies on every entry being a
     * CustomDecorationListFragment. Whether a request is made is left to refreshIfNotRequested.
     */
    public final void refreshFragment(int position) {
        if (position < this.fragments.size()) {
            ((CustomDecorationListFragment) this.fragments.get(position)).refreshIfNotRequested();
        }
    }

    /**
     * Position must be within tabKeys (0 to 3). Example: with position 2 the key is "bubble". A
     * timestamp of 1234567890123 becomes 1234567890 after integer division by 1000. That value is
     * kept in clickTimes as "1234567890" and written to preferences through recordClick.
     */
    public final void selectTab(int position) {
        this.currentTab = position;
        this.tabLayout.setCurrentTab(this.currentTab);
        String tabKey = this.tabKeys[this.currentTab];
        long timeSinceEpoch = TimeFormatter.getTimestamp() / 1000;
        clickTimes.put(tabKey, String.valueOf(timeSinceEpoch));
        recordClick(tabKey, timeSinceEpoch);
    }

    // Stores the click time per user and clears the tab's red dot.
    public final void recordClick(String tabKey, long timeSinceEpoch) {
        String uid = UserUtils.INSTANCE.getUserId2();
        Set<RedDotType> types = new HashSet<>();
        // Each case builds a preference key from a fixed prefix plus the user id, matching the
        // prefixes resolveName reads. An unmatched key writes nothing and passes an empty set to
        // clearRedDots.
        switch (tabKey) {
            case "background":
                PrefsUtil.put(this, "ClickBackground" + uid, Long.valueOf(timeSinceEpoch));
                TaskRedDotManager.getInstance().setCount(RedDotType.BACKGROUND, 0);
                types.add(RedDotType.BACKGROUND);
                ivdot1.setVisibility(View.INVISIBLE);
                break;
            case "avatar_border":
                PrefsUtil.put(this, "ClickAvatar" + uid, Long.valueOf(timeSinceEpoch));
                TaskRedDotManager.getInstance().setCount(RedDotType.AVATAR, 0);
                types.add(RedDotType.AVATAR);
                ivdot2.setVisibility(View.INVISIBLE);
                break;
            case "bubble":
                PrefsUtil.put(this, "ClickBUBBLE" + uid, Long.valueOf(timeSinceEpoch));
                TaskRedDotManager.getInstance().setCount(RedDotType.BUBBLE, 0);
                types.add(RedDotType.BUBBLE);
                ivdot3.setVisibility(View.INVISIBLE);
                break;
            case "color_name":
                PrefsUtil.put(this, "ClickColorName" + uid, Long.valueOf(timeSinceEpoch));
                TaskRedDotManager.getInstance().setCount(RedDotType.COLOR_NAME, 0);
                types.add(RedDotType.COLOR_NAME);
                ivdot4.setVisibility(View.INVISIBLE);
                break;
        }
        TaskRedDotManager.getInstance().clearRedDots(types);
    }

    @Override
    public String resolveName(String name) {
        // Clicks from this session win over the stored value.
        if (clickTimes.get(name) != null) {
            return clickTimes.get(name);
        }
        String key = "";
        // "face" has a stored key here although no tab in this activity records it. Any other
        // unknown name leaves key empty and returns "".
        switch (name) {
            case "background":
                key = "ClickBackground";
                break;
            case "avatar_border":
                key = "ClickAvatar";
                break;
            case "bubble":
                key = "ClickBUBBLE";
                break;
            case "face":
                key = "ClickFace";
                break;
            case "color_name":
                key = "ClickColorName";
                break;
        }
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        // Falls back to the click time stored for the current user.
        long timestamp = PrefsUtil.get(this, key + UserUtils.INSTANCE.getUserId2(), Integer.valueOf(0)).intValue();
        // A stored 0, which is also the default when nothing is stored, means no click and gives
        // "". Otherwise, for example, 1234567890 becomes "1234567890".
        return timestamp == 0L ? "" : String.valueOf(timestamp);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before selectTab is read below, since it fills that field from the intent.
        ARouter.getInstance().inject(this);
        // White status bar with dark icons, with the layout fitted to the system windows.
        ImmersionBar statusBar = ImmersionBar.with(this);
        statusBar.statusBarColor(ColorIds.white);
        statusBar.statusBarDarkFont(true);
        statusBar.fitsSystemWindows(true);
        statusBar.init();

        backButton = findViewById(ViewIds2.back_btn);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A true result from ClickGuard drops the click.
                if (ClickGuard.onClick(v)) {
                    return;
                }
                onBackClicked();
            }
        });

        ArrayList<View> views = new ArrayList<>();
        views.add(backButton);
        views.add(walletView);
        // Push the top views below the status bar.
        for (int i = 0; i < views.size(); i++) {
            View view = (View) views.get(i);
            // The cast assumes both views sit directly in a ConstraintLayout. The status bar
            // height is added to the existing margin rather than replacing it.
            ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) view.getLayoutParams();
            layoutParams.topMargin += ImmersionBar.getStatusBarHeight(this);
            view.setLayoutParams(layoutParams);
        }

        UserInfo userInfo = UserUtils.INSTANCE.getUserInfo();

        // Only the background fragment, the page shown first, is flagged pendingRefresh.
        final CustomDecorationListFragment backgroundFragment = new CustomDecorationListFragment();
        backgroundFragment.setDecorationType("background", userInfo);
        backgroundFragment.pendingRefresh = true;
        CustomDecorationListFragment avatarBorderFragment = new CustomDecorationListFragment();
        avatarBorderFragment.setDecorationType("avatar_border", userInfo);
        CustomDecorationListFragment bubbleFragment = new CustomDecorationListFragment();
        bubbleFragment.setDecorationType("bubble", userInfo);
        CustomDecorationListFragment gradientTextFragment = new CustomDecorationListFragment();
        gradientTextFragment.setDecorationType("color_name", userInfo);

        // Order here must match titles and tabKeys.
        fragments.add(backgroundFragment);
        fragments.add(avatarBorderFragment);
        fragments.add(bubbleFragment);
        fragments.add(gradientTextFragment);
        // titles.length drives the loop, so iconIds and lockedIconIds need at least as many
        // entries.
        for (int i = 0; i < this.titles.length; i++) {
            this.tabEntities.add(new DecorationTabEntity(this.titles[i], this.iconIds[i], this.lockedIconIds[i]));
        }
        // A limit of 3 with four pages keeps every fragment attached once it is created.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(new CustomDecorationPagerAdapter(getSupportFragmentManager()));
        tabLayout.setTabData(this.tabEntities);
        tabLayout.setTextSelectColor(Color.parseColor("#2F2F55"));
        tabLayout.setTextUnselectColor(Color.parseColor("#A8A9B5"));
        tabLayout.setOnTabSelectListener(new NearbyOnTabSelectListener());
        viewPager.addOnPageChangeListener(new NearbyOnPageChangeListener());
        // Records a click on the first tab at start-up, before updateDots, so the background count
        // has already been set to 0 when the dots are checked.
        selectTab(0);
        updateDots();
        // Runs after setTabData so the tab strip already holds its tab views.
        findTabViews();
        // Maps the extra to a page; an unknown value leaves tabIndex at -1 and the pager on the
        // first page. Moving the pager fires onPageSelected, which refreshes that page and records
        // its click.
        if (!TextUtils.isEmpty(selectTab)) {
            int tabIndex = -1;
            switch (selectTab) {
                case "background":
                    tabIndex = 0;
                    break;
                case "avatar_border":
                    tabIndex = 1;
                    break;
                case "bubble":
                    tabIndex = 2;
                    break;
                case "color_name":
                    tabIndex = 3;
                    break;
            }
            switch (tabIndex) {
                case 0:
                    viewPager.setCurrentItem(0);
                    break;
                case 1:
                    viewPager.setCurrentItem(1);
                    break;
                case 2:
                    viewPager.setCurrentItem(2);
                    break;
                case 3:
                    viewPager.setCurrentItem(3);
                    break;
            }
        }
        walletView.updateCurrency();
        // Refreshes the wallet each time the user page data changes; the observation is tied to
        // this activity's lifecycle.
        UserUtils.INSTANCE.getUserPageLiveData().observe(this, new Observer<UserPageModel>() {
            @Override
            public void onChanged(UserPageModel userPageModel) {
                walletView.updateCurrency();
            }
        });
        // Started here and reset in onDestroy, so it runs for as long as this screen exists.
        CountdownManager.INSTANCE.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CountdownManager.INSTANCE.reset();
    }

    @Override
    public void clearCache() {
        // Advances to the next page and refreshes it first; on the last page (index 3) nothing
        // happens. The page change also runs onPageSelected, which records a click on the new tab.
        if (viewPager.getCurrentItem() < 3) {
            refreshFragment(viewPager.getCurrentItem() + 1);
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
        }
    }
}
