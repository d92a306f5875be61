/*
 * Looks up the activity's three bound views by id and assigns them to its fields.
 * Utils.findRequiredViewAsType fails if a view is missing or has the wrong type.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import unnamed.ViewIds2;

public class BlackListActivity_ViewBinding implements Unbinder {
  public BlackListActivity target;

  public BlackListActivity_ViewBinding(BlackListActivity target, View source) {
    this.target = target;

    target.listviewRefresh = Utils.findRequiredViewAsType(source, ViewIds2.listview_refresh, "field 'listviewRefresh'", PullToRefreshListView.class);
    target.titleImg = Utils.findRequiredViewAsType(source, ViewIds2.title_img, "field 'titleImg'", ImageView.class);
    target.emptyText = Utils.findRequiredViewAsType(source, ViewIds2.empty_text, "field 'emptyText'", TextView.class);
  }

  @Override
  public void unbind() {
    BlackListActivity target = this.target;
    // A binding can be cleared only once; a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the views, and from then on the activity must not touch them.
    target.listviewRefresh = null;
    target.titleImg = null;
    target.emptyText = null;
  }
}
