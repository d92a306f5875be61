/*
 * Fills the view fields of a SearchRecommendFriendActivity from a root view by named resource ids
 * and wires the clear icon to clearSearch. unbind later nulls those fields and detaches that
 * listener. Only the clear icon is clickable, so it is the only view retained here for unbinding.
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

import unnamed.ClickGuard;
import unnamed.ViewIds2;

public class SearchRecommendFriendActivity_ViewBinding implements Unbinder {
  public SearchRecommendFriendActivity target;

  public View clearView;

  public SearchRecommendFriendActivity_ViewBinding(final SearchRecommendFriendActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing or wrongly typed view makes the lookup fail with an error naming the quoted field.
    target.titleIV = Utils.findRequiredViewAsType(source, ViewIds2.title_img, "field 'titleIV'", ImageView.class);
    target.searchET = Utils.findRequiredViewAsType(source, ViewIds2.edit_text_search, "field 'searchET'", EditText.class);
    target.tvHint = Utils.findRequiredViewAsType(source, ViewIds2.tv_hint, "field 'tvHint'", TextView.class);
    target.searchDataRL = Utils.findRequiredViewAsType(source, ViewIds2.rl_search_friend_data, "field 'searchDataRL'", RelativeLayout.class);
    target.friendListRV = Utils.findRequiredViewAsType(source, ViewIds2.rv_friend_list, "field 'friendListRV'", RecyclerView.class);
    target.noSearchDataTV = Utils.findRequiredViewAsType(source, ViewIds2.tv_no_search_data, "field 'noSearchDataTV'", TextView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, ViewIds2.no_data_text, "field 'tvNoData'", TextView.class);
    view = Utils.findRequiredView(source, ViewIds2.iv_clear, "field 'clearIV' and method 'clearSearch'");
    target.clearIV = Utils.castView(view, ViewIds2.iv_clear, "field 'clearIV'", ImageView.class);
    // Kept so unbind can clear the listener set on the next line.
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Clicks rejected by ClickGuard.shouldSkipClick never reach clearSearch.
        if(ClickGuard.shouldSkipClick(v)) return;
        target.clearSearch();
      }
    });
  }

  @Override
  public void unbind() {
    SearchRecommendFriendActivity target = this.target;
    // Clearing target before nulling the fields makes a second unbind throw instead of touching
    // the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleIV = null;
    target.searchET = null;
    target.tvHint = null;
    target.searchDataRL = null;
    target.friendListRV = null;
    target.noSearchDataTV = null;
    target.tvNoData = null;
    target.clearIV = null;

    // Detaching the listener ends the anonymous class's hold on the activity.
    clearView.setOnClickListener(null);
    clearView = null;
  }
}
