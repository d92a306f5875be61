/*
 * ButterKnife binding that fills the footer holder's tvSearch from the given root view and clears
 * it again on unbind. Unbinding nulls target before clearing the field, so a second unbind throws
 * IllegalStateException.
 */
package com.ralrelio.xiaodupi.controller.main.chat;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.view.XdpAutoTextView;

import unnamed.ViewIds2;

public class SearchFriendActivity$SearchResultListAdapter$SearchResultFooterViewHolder_ViewBinding implements Unbinder {
  private SearchFriendActivity.SearchResultListAdapter.SearchResultFooterViewHolder target;

  public SearchFriendActivity$SearchResultListAdapter$SearchResultFooterViewHolder_ViewBinding(SearchFriendActivity.SearchResultListAdapter.SearchResultFooterViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or has another type, and the message
    // names tvSearch.
    target.tvSearch = Utils.findRequiredViewAsType(source, ViewIds2.tv_search, "field 'tvSearch'", XdpAutoTextView.class);
  }

  @Override
  public void unbind() {
    SearchFriendActivity.SearchResultListAdapter.SearchResultFooterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSearch = null;
  }
}
