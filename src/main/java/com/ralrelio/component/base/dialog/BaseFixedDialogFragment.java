/*
 * Adds ButterKnife view binding and AndroidAutoSize width-based scaling to BaseDialogFragment
 * dialogs. Bindings are created once the view exists and released when the view is destroyed.
 */
package com.ralrelio.component.base.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralrelio.component.base.fragment.BaseDialogFragment;

import me.jessyan.autosize.internal.CustomAdapt;

import unnamed.DeviceUtils;

/**
 * 正常缩放的Dialog弹窗  包含点击空白区域关闭
 */
public  abstract  class  BaseFixedDialogFragment extends BaseDialogFragment implements CustomAdapt {
    public Unbinder unbinder;


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is assigned only in onViewCreated, so this relies on that callback having run
        // for the current view.
        unbinder.unbind();
    }

    @Override
    public float getSizeInDp() {
        // This is the design width in dp for AutoSize: 600 on tablets and 375 on phones. Because
        // isBaseOnWidth returns true, scaling follows screen width.
        if (DeviceUtils.isTablet(getActivity())) {
            return 600.0F;
        }
        return 375.0F;
    }

    @Override
    public boolean isBaseOnWidth() {
        return true;
    }
}
