/*
 * Gives the add-friend page typed references to its search box, result list, empty view,
 * recommendation card and title bar. Both inflate overloads end in bind, which fetches each view
 * through required. The first ID not found aborts binding with a NullPointerException, and no
 * object is built.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrelio.xiaodupi.controller.main.chat.friend.view.CardRecommendFriendView;

/**
 * View binding for the add_friend layout. Every field is a required view and is non-null once bound.
 */
public final class AddFriendBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View backButton;

  @NonNull
  public final View clearButton;

  @NonNull
  public final View emptyView;

  @NonNull
  public final CardRecommendFriendView recommendFriendView;

  @NonNull
  public final View recommendHintView;

  @NonNull
  public final TextView recommendTitleView;

  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final ListView searchListView;

  @NonNull
  public final View titleBar;

  /**
   * Public, so callers may build a binding directly; the constructor only assigns its arguments
   * and does none of the checks that the path through bind performs.
   */
  public AddFriendBinding(@NonNull ConstraintLayout rootView, @NonNull View backButton,
      @NonNull View clearButton, @NonNull View emptyView,
      @NonNull CardRecommendFriendView recommendFriendView, @NonNull View recommendHintView,
      @NonNull TextView recommendTitleView, @NonNull EditText searchEdit,
      @NonNull ListView searchListView, @NonNull View titleBar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.clearButton = clearButton;
    this.emptyView = emptyView;
    this.recommendFriendView = recommendFriendView;
    this.recommendHintView = recommendHintView;
    this.recommendTitleView = recommendTitleView;
    this.searchEdit = searchEdit;
    this.searchListView = searchListView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root rather than the parent. The
    // root is added to the parent afterwards only when the caller asks for it.
    View root = inflater.inflate(R.layout.add_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddFriendBinding bind(@NonNull View rootView) {
    // The lookups run in this order and stop at the first missing view, so only that one is named
    // in the message.
    View backButton = required(rootView, R.id.backButton, "backButton");
    View clearButton = required(rootView, R.id.clearButton, "clearButton");
    View emptyView = required(rootView, R.id.emptyView, "emptyView");
    CardRecommendFriendView recommendFriendView = required(rootView, R.id.recommendFriendView, "recommendFriendView");
    View recommendHintView = required(rootView, R.id.recommendHintView, "recommendHintView");
    TextView recommendTitleView = required(rootView, R.id.recommendTitleView, "recommendTitleView");
    EditText searchEdit = required(rootView, R.id.searchEdit, "searchEdit");
    ListView searchListView = required(rootView, R.id.searchListView, "searchListView");
    // The layout ID is title_bar, while the field and the reported name are titleBar.
    View titleBar = required(rootView, R.id.title_bar, "titleBar");
    return new AddFriendBinding((ConstraintLayout) rootView, backButton, clearButton, emptyView,
        recommendFriendView, recommendHintView, recommendTitleView, searchEdit, searchListView, titleBar);
  }

  @NonNull
  public static <T extends View> T required(View rootView, int id, String name) {
    T view = rootView.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
    return view;
  }
}
