/*
 * Gives MVP fragments a fixed setup. The view comes from getLayoutId(). Once the view exists,
 * ButterKnife binds it and a presenter from createPresenter() is attached. When the view is
 * destroyed, the presenter is detached and the bindings are released.
 */
package com.ralrelio.component.base.mvp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralrelio.component.base.fragment.BaseFragment;

import unnamed.BasePresenter;
import unnamed.MvpView;

public abstract class BaseMvpFragment<T extends BasePresenter> extends BaseFragment implements MvpView {
    public T presenter;
    public Unbinder unbinder;

    public abstract T createPresenter();

    public abstract int getLayoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.detachView();
        }
        // unbinder is only set in onViewCreated, so this relies on that callback having run for
        // the same view.
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // The presenter is created after binding, so bound views exist when it is attached. A null
        // presenter aborts with a RuntimeException.
        presenter = createPresenter();
        if (presenter == null) {
            throw new RuntimeException("Present not null!");
        }
        presenter.attachView(this);
    }
}
