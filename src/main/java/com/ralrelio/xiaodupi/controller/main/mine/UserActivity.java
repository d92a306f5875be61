/*
 * Shows a UserFragment in an activity reached by the "/chs/UserActivity" route. After the base
 * onCreate runs, it gives the status bar a white background with dark content.
 */
package com.ralrelio.xiaodupi.controller.main.mine;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralrelio.component.base.fragment.BaseFragment;

import unnamed.BaseFragmentActivity;
import unnamed.ColorValues;
import unnamed.FragmentProvider;
import com.gyf.immersionbar.ImmersionBar;

@Route(path = "/chs/UserActivity")
public class UserActivity extends BaseFragmentActivity implements FragmentProvider {
    @Override
    public boolean isStatusBarTransparent() {
        return true;
    }

    @Override
    public BaseFragment createFragment() {
        return new UserFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // ImmersionBar applies the staged color, dark-font and fits-system-windows options only
        // when init() is called, so init() must stay last.
        ImmersionBar u = ImmersionBar.with(this);
        u.statusBarColor(ColorValues.white);
        u.statusBarDarkFont(true);
        u.fitsSystemWindows(true);
        u.init();
    }
}
