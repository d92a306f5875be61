/*
 * Fragment base that shows a view binding's root as its content and keeps the attaching activity
 * in a field.
 */
package com.ralrelio.component.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import java.util.HashMap;

import unnamed.HasRootView;
import androidx.fragment.app.FragmentActivity;

/**
 * 基类fragment
 */

public abstract class BaseBindingFragment extends BaseFragment {
   public FragmentActivity activityListener;
   public HashMap viewCache;

   @Override
   public void onAttach(@Nullable Context context) {
      super.onAttach(context);
      // The cast assumes the host context is a FragmentActivity; any other context throws
      // ClassCastException.
      this.activityListener = (FragmentActivity)context;
   }

   @Override
   public View onCreateView(LayoutInflater inflater, @Nullable  ViewGroup container, @Nullable  Bundle savedInstanceState) {
      // Skips BaseFragment.onCreateView, so getBinding must already be able to supply its root at
      // this point.
      return this.getBinding().getRoot();
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Clears viewCache after the base teardown; a null cache is ignored.
      this.clearViewCache();
   }

   public abstract HasRootView getBinding();

   public void clearViewCache() {
      HashMap cache = this.viewCache;
      if (cache != null) {
         cache.clear();
         return;
      }
   }
}
