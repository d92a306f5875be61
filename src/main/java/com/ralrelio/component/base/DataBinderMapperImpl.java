/*
 * Supplies this module's data-binding mapper, with the same contract as the app module's mapper
 * but its own tables and a different second dependency. The layout table and the name table are
 * both created empty. getDataBinder returns null on every non-throwing path, and getLayoutId
 * returns 0 for any tag the name map lacks.
 */
package com.ralrelio.component.base;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

public class DataBinderMapperImpl extends DataBinderMapper {

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // The table is declared near the end of the class, but as a static final field it is set up
    // before any instance method runs; a missing key reads as 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Guarding null and zero length keeps views[0] from failing when no views are passed.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag is answered with 0 directly instead of being used as a HashMap key.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = BaseNameIds.nameToId.get(tag);
    // Unboxing happens only after the null check, so a missing name yields 0 instead of a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The baseAdapters mapper comes first and the second library mapper follows, and the result is
    // capped at these two.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);
  public static class BaseNameIds {
    public static final HashMap<String, Integer> nameToId = new HashMap<String, Integer>(0);
  }
}
