/*
 * Wraps the views of the recommend-friend card. inflate merges the layout into the given parent,
 * and bind then collects the add-friend button, the change-one view and the recommendation list
 * from under that parent. The parent, not a view of the layout, becomes rootView.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for the card_recommend_friend_view layout, whose root is a merge into the CardRecommendFriendView.
 */
public final class CardRecommendFriendViewBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView addFriendView;

  @NonNull
  public final View changeOneView;

  @NonNull
  public final RecyclerView recommendRecycler;

  public CardRecommendFriendViewBinding(@NonNull View rootView, @NonNull TextView addFriendView,
      @NonNull View changeOneView, @NonNull RecyclerView recommendRecycler) {
    this.rootView = rootView;
    this.addFriendView = addFriendView;
    this.changeOneView = changeOneView;
    this.recommendRecycler = recommendRecycler;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The layout is a merge, so it always goes into parent.
   */
  @NonNull
  public static CardRecommendFriendViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // A merge layout needs a parent to attach to. Because root is non-null, this LayoutInflater
    // call adds the layout's children to parent directly.
    inflater.inflate(R.layout.card_recommend_friend_view, parent);
    return bind(parent);
  }

  @NonNull
  public static CardRecommendFriendViewBinding bind(@NonNull View rootView) {
    // Each view comes from AddFriendBinding.required with its id and its field name, in the
    // constructor's order.
    return new CardRecommendFriendViewBinding(rootView,
        AddFriendBinding.<TextView>required(rootView, R.id.add_friend_view, "addFriendView"),
        AddFriendBinding.required(rootView, R.id.change_one_view, "changeOneView"),
        AddFriendBinding.<RecyclerView>required(rootView, R.id.recommendRecycler, "recommendRecycler"));
  }
}
