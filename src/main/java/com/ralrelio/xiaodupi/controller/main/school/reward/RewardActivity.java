/*
 * Hosts the reward screen, where three radio tabs choose which of three fragments is visible in
 * the content frame. The checked tab gets its white background and the other two get yellow.
 * onCreate inflates the layout, binds the views, fills the badge map and then picks the starting
 * tab; after that, onCheckedChanged handles each switch. currentFragment is the state both paths
 * share: the start path sets it, and each switch hides it before adding or showing the next
 * fragment. Fragments are looked up by their tags "daily", "achieve" and "profession", so an
 * instance the manager already holds is reused rather than added again.
 */
package com.ralrelio.xiaodupi.controller.main.school.reward;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralrelio.component.base.fragment.BaseFragment;
import com.ralrelio.xiaodupi.controller.main.school.RewardAchieveFragmentNew;

import java.util.HashMap;
import java.util.Map;

import unnamed.BaseActivity3;
import unnamed.DrawableRes;
import org.greenrobot.eventbus.EventBus;
import unnamed.LayoutIds;
import unnamed.TaskRedDotManager;
import unnamed.ViewIds2;

public class RewardActivity extends BaseActivity3 implements RadioGroup.OnCheckedChangeListener {
    @BindView(6717)
    public ImageView ivTitle;
    @BindView(5365)
    public FrameLayout flContent;
    @BindView(6158)
    public RadioButton rbDaily;
    @BindView(6156)
    public RadioButton rbAchieve;
    @BindView(6164)
    public RadioButton rbProfession;
    @BindView(6213)
    public RadioGroup rgTab;

    /**
     * Set from getSupportFragmentManager in initDefaultTab and used by onCheckedChanged, so no tab
     * switch may run before initDefaultTab.
     */
    public FragmentManager fragmentManager;
    /**
     * The fragment now on screen; each switch hides it in the same transaction that reveals the
     * new one, then points it at the new one.
     */
    public Fragment currentFragment;
    /**
     * Filled by initBadgeMap and returned by getBadgeResMap; only the daily and achievement task
     * types get an entry.
     */
    public Map<TaskRedDotManager.TaskType, Integer> badgeResMap = new HashMap<TaskRedDotManager.TaskType, Integer>();
    public Unbinder unbinder;


    @BindView(6316)
    public RelativeLayout rlProfessionBadge;


    @Override
    public Map<TaskRedDotManager.TaskType, Integer> getBadgeResMap() {
        return badgeResMap;
    }

    public final void initDefaultTab() {
        ivTitle.setBackgroundResource(DrawableRes.reward_title);
        fragmentManager = getSupportFragmentManager();

        Fragment fragment;
        String fragmentTag;
        FragmentTransaction transaction;
        // Starting tab: 1 is daily, 2 is achievement and 3 is profession; a missing extra counts
        // as 1.
        int jumpRewardParameter = getIntent().getIntExtra("JumpRewardParameter", 1);
        // Pending achievement rewards override every choice except 3. For example, extra 1 with an
        // achievement count of 4 becomes 2 and opens the achievement tab, while extra 3 stays 3
        // whatever the count. A value other than 1, 2 or 3 that passes this check matches no case,
        // so no tab is checked and currentFragment stays null.
        if (jumpRewardParameter != 3 && TaskRedDotManager.getInstance().getCount(TaskRedDotManager.TaskType.ACHIEVEMENT_AWARD) != 0) {
            jumpRewardParameter = 2;
        }
        switch (jumpRewardParameter) {
            case 1:
                rbDaily.setChecked(true);
                rbDaily.setBackgroundResource(DrawableRes.reward_daily_tab_white);
                rbAchieve.setBackgroundResource(DrawableRes.reward_achieve_tab_yellow);
                rbProfession.setBackgroundResource(DrawableRes.reward_profession_tab_yellow);

                fragmentTag = "daily";
                // Reusing a fragment the manager already holds under this tag, such as one
                // restored after the activity is recreated, keeps a second copy out of the frame.
                fragment = fragmentManager.findFragmentByTag(fragmentTag);
                if (fragment == null) {
                    fragment = new RewardDailyFragmentNew();
                    transaction = fragmentManager.beginTransaction();
                    transaction.add(ViewIds2.fl_content, fragment, fragmentTag);
                    transaction.commit();
                }

                currentFragment = fragment;
                break;
            case 2:
                rbAchieve.setChecked(true);
                rbDaily.setBackgroundResource(DrawableRes.reward_daily_tab_yellow);
                rbAchieve.setBackgroundResource(DrawableRes.reward_achieve_tab_white);
                rbProfession.setBackgroundResource(DrawableRes.reward_profession_tab_yellow);

                fragmentTag = "achieve";
                fragment = fragmentManager.findFragmentByTag(fragmentTag);
                if (fragment == null) {
                    fragment = new RewardAchieveFragmentNew();
                    transaction = fragmentManager.beginTransaction();
                    transaction.add(ViewIds2.fl_content, fragment, fragmentTag);
                    transaction.commit();
                }

                currentFragment = fragment;
                break;
            case 3:
                rbProfession.setChecked(true);
                rbDaily.setBackgroundResource(DrawableRes.reward_daily_tab_yellow);
                rbAchieve.setBackgroundResource(DrawableRes.reward_achieve_tab_yellow);
                rbProfession.setBackgroundResource(DrawableRes.reward_profession_tab_white);

                fragmentTag = "profession";
                fragment = fragmentManager.findFragmentByTag(fragmentTag);
                if (fragment == null) {
                    fragment = new RewardProfessionFragment();
                    transaction = fragmentManager.beginTransaction();
                    transaction.add(ViewIds2.fl_content, fragment, fragmentTag);
                    transaction.commit();
                }
                currentFragment = fragment;
                break;
        }

        // The listener is attached only after setChecked above, so checking the starting tab does
        // not run onCheckedChanged while currentFragment is not yet set.
        rgTab.setOnCheckedChangeListener(this);
    }

    public final void initBadgeMap() {
        // Links each task type to the view id of its badge image, which getBadgeResMap then hands
        // out.
        badgeResMap.put(TaskRedDotManager.TaskType.DAILY_AWARD, ViewIds2.daily_badge_img);
        badgeResMap.put(TaskRedDotManager.TaskType.ACHIEVEMENT_AWARD, ViewIds2.achieve_badge_img);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each switch uses one transaction to hide the old fragment and then either add a new one
        // or show the kept one. Fragments are therefore hidden, never removed, and keep their
        // state between switches.
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        BaseFragment fragment;
        String fragmentTag;
        if (checkedId == ViewIds2.rb_daily) {
            rbDaily.setBackgroundResource(DrawableRes.reward_daily_tab_white);
            rbAchieve.setBackgroundResource(DrawableRes.reward_achieve_tab_yellow);
            rbProfession.setBackgroundResource(DrawableRes.reward_profession_tab_yellow);

            fragmentTag = "daily";
            // The cast depends on the "daily" tag only ever being given to a
            // RewardDailyFragmentNew, which both this method and initDefaultTab ensure; the same
            // holds for the other two tags below.
            fragment = (RewardDailyFragmentNew) fragmentManager.findFragmentByTag(fragmentTag);

            if (null == fragment) {
                fragment = new RewardDailyFragmentNew();
                transaction.hide(currentFragment);
                transaction.add(ViewIds2.fl_content, fragment, fragmentTag);
                transaction.commit();
            } else {
                transaction.hide(currentFragment);
                transaction.show(fragment);
                transaction.commit();
            }

            currentFragment = fragment;
        } else if (checkedId == ViewIds2.rb_achieve) {
            rbDaily.setBackgroundResource(DrawableRes.reward_daily_tab_yellow);
            rbAchieve.setBackgroundResource(DrawableRes.reward_achieve_tab_white);
            rbProfession.setBackgroundResource(DrawableRes.reward_profession_tab_yellow);

            fragmentTag = "achieve";
            fragment = (RewardAchieveFragmentNew) fragmentManager.findFragmentByTag(fragmentTag);

            if (null == fragment) {
                fragment = new RewardAchieveFragmentNew();
                transaction.hide(currentFragment);
                transaction.add(ViewIds2.fl_content, fragment, fragmentTag);
                transaction.commit();
            } else {
                transaction.hide(currentFragment);
                transaction.show(fragment);
                transaction.commit();
            }

            currentFragment = fragment;
        } else if (checkedId == ViewIds2.rb_profession) {
            rbDaily.setBackgroundResource(DrawableRes.reward_daily_tab_yellow);
            rbAchieve.setBackgroundResource(DrawableRes.reward_achieve_tab_yellow);
            rbProfession.setBackgroundResource(DrawableRes.reward_profession_tab_white);

            fragmentTag = "profession";
            fragment = (RewardProfessionFragment) fragmentManager.findFragmentByTag(fragmentTag);

            if (null == fragment) {
                fragment = new RewardProfessionFragment();
                transaction.hide(currentFragment);
                transaction.add(ViewIds2.fl_content, fragment, fragmentTag);
                transaction.commit();
            } else {
                transaction.hide(currentFragment);
                transaction.show(fragment);
                transaction.commit();
            }

            currentFragment = fragment;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is in place before super.onCreate runs, and ButterKnife.bind below needs it
        // because it looks the bound views up in it.
        setContentView(LayoutIds.activity_reward);
        super.onCreate(savedInstanceState);
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);

        unbinder = ButterKnife.bind(this);

        // The badge map is filled before the starting tab is chosen.
        initBadgeMap();
        initDefaultTab();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // unbinder is null only if onCreate never reached ButterKnife.bind; unbind clears the
        // bound view fields.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
