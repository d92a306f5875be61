/*
 * Looks up each view of a SearchFriendActivity inside a root view by resource id, stores it in the
 * activity's public fields, and wires the clear icon to clearSearch and the search-extra layout to
 * clickSearchMore. The two clickable views are also kept here so unbind can detach their
 * listeners. Construction binds everything at once. unbind reverses it and can run only once,
 * because it clears target first and throws on a second call.
 */
package com.ralrelio.xiaodupi.controller.main.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.view.XdpAutoTextView;

import unnamed.ClickGuard;
import unnamed.ViewIds2;

public class SearchFriendActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views. unbind sets it to null, and that is how a repeated unbind is
   * detected.
   */
  public SearchFriendActivity target;

  /**
   * Clear icon, kept after binding so unbind can remove its click listener.
   */
  public View clearView;

  /**
   * Search-extra layout, kept for the same reason as clearView.
   */
  public View searchExtraView;

  public SearchFriendActivity_ViewBinding(final SearchFriendActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with ButterKnife's error naming the quoted field when the id is
    // missing or the view has another type, so a layout mismatch surfaces on the first bind.
    target.viewHeader = Utils.findRequiredViewAsType(source, ViewIds2.view_header, "field 'viewHeader'", RelativeLayout.class);
    target.titleIV = Utils.findRequiredViewAsType(source, ViewIds2.title_img, "field 'titleIV'", ImageView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, ViewIds2.tv_hint, "field 'tvHint'", TextView.class);
    target.searchET = Utils.findRequiredViewAsType(source, ViewIds2.edit_text_search, "field 'searchET'", EditText.class);
    target.searchDataRL = Utils.findRequiredViewAsType(source, ViewIds2.rl_search_friend_data, "field 'searchDataRL'", RelativeLayout.class);
    target.friendListRV = Utils.findRequiredViewAsType(source, ViewIds2.rv_friend_list, "field 'friendListRV'", RecyclerView.class);
    target.noSearchDataTV = Utils.findRequiredViewAsType(source, ViewIds2.tv_no_search_data, "field 'noSearchDataTV'", TextView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, ViewIds2.no_data_text, "field 'tvNoData'", TextView.class);
    // The clear icon is fetched as a plain View first so the same object can be cast into clearIV,
    // kept in clearView and given the listener.
    view = Utils.findRequiredView(source, ViewIds2.iv_clear, "field 'clearIV' and method 'clearSearch'");
    target.clearIV = Utils.castView(view, ViewIds2.iv_clear, "field 'clearIV'", ImageView.class);
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Clicks that ClickGuard.shouldSkipClick rejects for this view are dropped before
        // clearSearch runs, on top of the debouncing the listener base class applies.
        if(ClickGuard.shouldSkipClick(v)) return;
        target.clearSearch();
      }
    });
    view = Utils.findRequiredView(source, ViewIds2.search_extra_layout, "field 'searchExtraLayout' and method 'clickSearchMore'");
    target.searchExtraLayout = Utils.castView(view, ViewIds2.search_extra_layout, "field 'searchExtraLayout'", RelativeLayout.class);
    searchExtraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        if(ClickGuard.shouldSkipClick(v)) return;
        target.clickSearchMore();
      }
    });
    target.tvSearch = Utils.findRequiredViewAsType(source, ViewIds2.tv_search, "field 'tvSearch'", XdpAutoTextView.class);
  }

  @Override
  public void unbind() {
    SearchFriendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewHeader = null;
        target.titleIV = null;
    target.tvHint = null;
    target.searchET = null;
    target.searchDataRL = null;
    target.friendListRV = null;
    target.noSearchDataTV = null;
    target.tvNoData = null;
    target.clearIV = null;
    target.searchExtraLayout = null;
    target.tvSearch = null;

    // Detaching the listeners matters because the anonymous listeners capture the activity and
    // would otherwise keep reaching it.
    clearView.setOnClickListener(null);
    clearView = null;
    searchExtraView.setOnClickListener(null);
    searchExtraView = null;
  }
}
