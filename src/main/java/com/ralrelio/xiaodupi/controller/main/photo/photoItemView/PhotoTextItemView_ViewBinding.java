/*
 * Wires the text item's views into its fields and routes taps on the full-text label to
 * clickFullText, then undoes both on unbind. A tap reaches clickFullText only if it passes two
 * filters: the debouncing base listener, and ClickGuard.isFastClick, which drops the tap when it
 * returns true.
 */
package com.ralrelio.xiaodupi.controller.main.photo.photoItemView;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.view.widget.TextViewEllipseEndFixed;

import unnamed.ClickGuard;
import unnamed.ViewIds2;

public class PhotoTextItemView_ViewBinding extends PhotoBaseItemView_ViewBinding {
  public PhotoTextItemView target;

  public View fullTextView;

  public PhotoTextItemView_ViewBinding(final PhotoTextItemView target, View source) {
    super(target, source);

    this.target = target;

    target.flContent = Utils.findRequiredViewAsType(source, ViewIds2.fl_content, "field 'flContent'", FrameLayout.class);
    target.tvContent = Utils.findRequiredViewAsType(source, ViewIds2.tv_content, "field 'tvContent'", TextViewEllipseEndFixed.class);
    View view;
    view = Utils.findRequiredView(source, ViewIds2.tv_full_text, "field 'tvFullText' and method 'clickFullText'");
    target.tvFullText = Utils.castView(view, ViewIds2.tv_full_text, "field 'tvFullText'", TextView.class);
    // Kept so unbind can still detach the click listener after the target's field has been
    // cleared.
    fullTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        if (ClickGuard.isFastClick(p0)) return;
        target.clickFullText();
      }
    });
  }

  @Override
  public void unbind() {
    PhotoTextItemView target = this.target;
    // unbind may run once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flContent = null;
    target.tvContent = null;
    target.tvFullText = null;

    fullTextView.setOnClickListener(null);
    fullTextView = null;

    // The base class clears its own bindings last, after this class's fields.
    super.unbind();
  }
}
