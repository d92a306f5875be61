/*
 * Base for list screens backed by a BasePullListPresenter. The subclass supplies the presenter,
 * which is created in onCreate and given the inflated layout in onCreateView. It is switched
 * between refresh modes on start and stop and released in onDestroy. An optional back button is
 * styled when the host activity implements BackButtonHost.
 */
package com.ralrelio.component.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.widget.button.ScaleButton;

import unnamed.BackButtonHost;
import unnamed.BasePullListPresenter;
import unnamed.DrawableIds;
import unnamed.LayoutIds2;

public abstract class BaseModelTableFragment<T extends IModel>
        extends BaseFragment {

    public abstract BasePullListPresenter createPresenter();

    public int getLayoutRes() {
        return LayoutIds2.activity_table_network;
    }

    /**
     * Hides BaseFragment.presenter; BaseFragment's request methods still use their own
     * RequestManager field.
     */
    public BasePullListPresenter<T> presenter;
    /**
     * Also hides BaseFragment.unbinder, so the check in BaseFragment.onDestroyView sees its own
     * null field. This one is released in onDestroy.
     */
    public Unbinder unbinder;
    /**
     * Stays null when the layout lacks the view.
     */
    @Nullable
    @BindView(2443)
    public ScaleButton backBtn;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ViewGroup contentView = (ViewGroup) inflater.inflate(getLayoutRes(), container, false);
        // The presenter receives the layout before ButterKnife binding runs, so backBtn is not yet
        // bound at that point.
        presenter.initViews(contentView);
        unbinder = ButterKnife.bind(this, contentView);
        if (getActivity() instanceof BackButtonHost) {
            initBackButton(contentView);
        }
        return contentView;
    }

    public void initBackButton(ViewGroup contentView) {
        if (backBtn != null) {
            backBtn.setBackgroundResource(DrawableIds.common_icon_fanhui);
            backBtn.setMusicEnable(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }

        if (presenter != null) {
            presenter.onRelease();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.restoreRefreshMode();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.disableRefreshIfFragment();
    }
}
