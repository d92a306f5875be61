/*
 * Inflates the publish-text layout binding from the fragment's own layout inflater.
 * TextTabFragment wraps this in a lazy, so inflation happens once, on the first access to the
 * binding.
 */
package com.ralrelio.xiaodupi.controller.main.photo.publish;

import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import unnamed.FragmentPublishSelectTextBinding;
import unnamed.HasRootView;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

/**
 * Raw Lambda and Function0 types are used here, so callers must cast the returned binding
 * themselves.
 */
public final class BindingInflater extends Lambda implements Function0 {
    public final Fragment fragment;

    public BindingInflater(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override // unnamed.ValueProvider
    public final HasRootView invoke() {
        LayoutInflater layoutInflater = this.fragment.getLayoutInflater();
        Intrinsics.checkExpressionValueIsNotNull(layoutInflater, "layoutInflater");
        return FragmentPublishSelectTextBinding.inflate(layoutInflater);
    }
}
