/*
 * Resolves this module's data-binding layouts to their binding classes in two steps: a layout
 * resource id becomes a small local number through INTERNAL_LAYOUT_ID_LOOKUP, then the root view's
 * tag is checked before the matching binding is built. getLayoutId runs the other way, from tag to
 * resource id. collectDependencies names the mappers of the libraries used, which handle the
 * layouts this mapper answers null for.
 */
package com.ralrelio.xiaodupi;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.DialogBuyVipSuccessBindingImpl;
import unnamed.DialogCommonAwardBindingImpl;
import unnamed.ShopBuySuccessDialogBindingImpl;

/**
 * The data-binding mapper of the app module: the binding of each of its data-binding layouts (a layout whose root
 * carries the tag "layout/NAME_0"), and the mappers of the modules that it uses, as the data-binding build
 * generates it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local numbers must stay above zero: SparseIntArray.get returns 0 for an absent key, and
   * getDataBinder reads 0 as not one of this module's layouts.
   */
  private static final int LAYOUT_DIALOGCOMMONAWARD = 1;
  private static final int LAYOUT_DIALOGBUYVIPSUCCESS = 2;

  private static final int LAYOUT_SHOPBUYSUCCESSDIALOG = 3;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_common_award, LAYOUT_DIALOGCOMMONAWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_buy_vip_success, LAYOUT_DIALOGBUYVIPSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shop_buy_success_dialog, LAYOUT_SHOPBUYSUCCESSDIALOG);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A layout of another module gives 0 and falls through to the null return, leaving it to the
    // dependency mappers.
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Each layout listed here must carry its tag on the root, so a view without one is an error
      // rather than a null result.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case LAYOUT_DIALOGCOMMONAWARD:
          // The tag must match exactly, layout name plus the suffix _0; a view from
          // dialog_common_award with any other tag gets IllegalArgumentException.
          if ("layout/dialog_common_award_0".equals(tag)) {
            return new DialogCommonAwardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_common_award is invalid. Received: " + tag);
        case LAYOUT_DIALOGBUYVIPSUCCESS:
          if ("layout/dialog_buy_vip_success_0".equals(tag)) {
            return new DialogBuyVipSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_buy_vip_success is invalid. Received: " + tag);
        case LAYOUT_SHOPBUYSUCCESSDIALOG:
          if ("layout/shop_buy_success_dialog_0".equals(tag)) {
            return new ShopBuySuccessDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for shop_buy_success_dialog is invalid. Received: " + tag);
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Only the first view is used, and a null or empty array gives null, as an unknown layout
    // does.
    if (views == null || views.length == 0) {
      return null;
    }
    return getDataBinder(component, views[0], layoutId);
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // A tag not in the table gives 0, as does a null tag, meaning no layout of this module.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ralrelio.component.base.DataBinderMapperImpl());
    return result;
  }

  /**
   * Kept in a nested class so its map is built only when getLayoutId first reads it, not when the
   * mapper class loads.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/dialog_common_award_0", R.layout.dialog_common_award);
      sKeys.put("layout/dialog_buy_vip_success_0", R.layout.dialog_buy_vip_success);
      sKeys.put("layout/shop_buy_success_dialog_0", R.layout.shop_buy_success_dialog);
    }
  }
}
