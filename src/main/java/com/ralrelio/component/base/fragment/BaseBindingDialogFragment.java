/*
 * Builds dialogs whose content comes from a view binding rather than an inflated layout id, and
 * scales them with AutoSize's base size. onCreateView returns getBinding().getRoot() without
 * calling super. That skips BaseDialogFragment's inflation, ButterKnife binding, tap-to-dismiss
 * listener and onContentClickReady hook. Its onViewCreated, which is not overridden, still runs on
 * the returned root.
 */
package com.ralrelio.component.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import java.util.HashMap;

import me.jessyan.autosize.internal.CustomAdapt;

import unnamed.AdaptUtils;
import unnamed.ColorIds;
import unnamed.HasRootView;
import com.gyf.immersionbar.ImmersionBar;

public abstract class BaseBindingDialogFragment extends BaseDialogFragment implements CustomAdapt {
   /**
    * Nothing here fills this cache. clearViewCache empties it when the view is destroyed and does
    * nothing while it is null.
    */
   public HashMap viewCache;

   @Nullable
   @Override
   public View onCreateView(LayoutInflater inflater, @Nullable  ViewGroup container, @Nullable  Bundle savedInstanceState) {
      // The status bar is set to white with dark icons and full screen before the binding root is
      // returned.
      ImmersionBar statusBar = ImmersionBar.with(this);
      statusBar.statusBarColor(ColorIds.white);
      statusBar.fitsSystemWindows(true);
      statusBar.statusBarDarkFont(true);
      statusBar.fullScreen(true);
      statusBar.init();
      return this.getBinding().getRoot();
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      this.clearViewCache();
   }

   public abstract HasRootView getBinding();

   @Override
   public int getLayoutRes() {
      // Zero is never inflated, because the overridden onCreateView bypasses the base inflation.
      return 0;
   }

   /** The Kotlin name of clearViewCache, under which some dialogs override it. */
   public void _$_clearFindViewByIdCache() {
      clearViewCache();
   }

   public void clearViewCache() {
      HashMap cache = this.viewCache;
      if (cache != null) {
         cache.clear();
         return;
      }
   }

   @Override
   public float getSizeInDp() {
      return AdaptUtils.getBaseSizeInDp();
   }

   @Override
   public boolean isBaseOnWidth() {
      return true;
   }
}
