/*
 * Adds ButterKnife binding and AutoSize width-based scaling to BaseDialogFragment, and declares
 * the callback type used for its dismiss listener.
 */
package com.ralrelio.component.base.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import me.jessyan.autosize.internal.CustomAdapt;

import unnamed.DeviceUtils;
import androidx.fragment.app.FragmentManager;

public  abstract  class BaseXdpDialogFragment extends BaseDialogFragment implements CustomAdapt {
    public Unbinder unbinder;

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);


    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding happens after super.onViewCreated has sized the window. unbinder exists only
        // once this has run, which onDestroyView relies on.
        unbinder = ButterKnife.bind(this, view);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public float getSizeInDp() {
        // Design width is 600 dp on tablets and 375 otherwise.
        if(DeviceUtils.isTablet(getActivity())){
            return 600.0F;
        }
        return 375.0F;
    }

    @Override
    public boolean isBaseOnWidth() {
        return true;
    }

    /**
     * Listener type stored by BaseDialogFragment.setOnDismissListener and invoked from its
     * onDestroy.
     */
    public   interface DismissListener {
        void onDismiss();
    }
}
