/*
 * Binds fragment_gift_bag: inflate builds the view tree, optionally adds it to a parent, and
 * passes it to bind, which finds the close image and gift list by id and builds the binding only
 * when both exist.
 */
package com.ralrelio.xiaodupi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrelio.xiaodupi.R;

import unnamed.HasRootView;

/**
 * Holds the views of fragment_gift_bag; the root itself is clRoot.
 */
public final class FragmentGiftBagBinding implements HasRootView {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvGiftList;

  public FragmentGiftBagBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout clRoot,
      @NonNull ImageView ivClose, @NonNull RecyclerView rvGiftList) {
    this.root = root;
    this.clRoot = clRoot;
    this.ivClose = ivClose;
    this.rvGiftList = rvGiftList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentGiftBagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGiftBagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_gift_bag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGiftBagBinding bind(@NonNull View rootView) {
    // Every view is required; the name of the first missing one is reported.
    String missingId;
    // The labeled block exits early with break; missingId is set before each lookup, so after a
    // break it names the view just not found, e.g. "rvGiftList" when iv_close exists but
    // rvGiftList does not.
    missing: {
      missingId = "ivClose";
      // The layout id is iv_close, while the name reported is ivClose.
      ImageView ivClose = rootView.findViewById(R.id.iv_close);
      if (ivClose == null) {
        break missing;
      }

      missingId = "rvGiftList";
      RecyclerView rvGiftList = rootView.findViewById(R.id.rvGiftList);
      if (rvGiftList == null) {
        break missing;
      }

      ConstraintLayout clRoot = (ConstraintLayout) rootView;
      return new FragmentGiftBagBinding(clRoot, clRoot, ivClose, rvGiftList);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
