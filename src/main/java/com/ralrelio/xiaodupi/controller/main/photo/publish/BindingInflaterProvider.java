/*
 * Inflates the select-photo screen's binding from the owning fragment's LayoutInflater and serves
 * as the initializer of a Lazy. Each invoke call runs inflate again, so only the caller's Lazy
 * keeps the binding to one instance per fragment.
 */
package com.ralrelio.xiaodupi.controller.main.photo.publish;

import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import unnamed.FragmentPublishSelectPhotoBinding;
import unnamed.HasRootView;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class BindingInflaterProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    public BindingInflaterProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final HasRootView invoke() {
        LayoutInflater layoutInflater = this.fragment.getLayoutInflater();
        Intrinsics.checkNotNullExpressionValue(layoutInflater, "layoutInflater");
        return FragmentPublishSelectPhotoBinding.inflate(layoutInflater);
    }
}
