/*
 * Fragment base that inflates getLayoutRes and ButterKnife-binds it, keeping its own Unbinder
 * separate from BaseFragment.unbinder.
 */
package com.ralrelio.component.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public  abstract  class BaseXdpFragment extends BaseFragment {
    public Unbinder viewUnbinder;
    public abstract int getLayoutRes();


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent, the layout root's XML layout parameters are not applied.
        return inflater.inflate(this.getLayoutRes(),null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // super runs first, so BaseFragment creates the RequestManager before binding.
        viewUnbinder = ButterKnife.bind(this, view);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Requires onViewCreated to have bound this view.
        viewUnbinder.unbind();
    }
}
