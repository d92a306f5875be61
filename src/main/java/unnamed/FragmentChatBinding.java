/*
 * Binds the chat tab layout's root and seven child views into final fields. inflate builds the
 * layout and passes it to bind. bind looks up each child by id in a fixed order and throws on the
 * first one missing, naming its field. The binding is built only when all are found. getRoot gives
 * the root for the fragment to return as its view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.controller.main.chat.view.ChatWeatherView;

/**
 * View binding for the fragment_chat layout (the chat tab). Every field is looked up once in bind()
 * and is never null afterwards.
 */
public final class FragmentChatBinding implements HasRootView {
  @NonNull
  public final ScaleButton addFriendLayout;

  @NonNull
  public final RecyclerView chatRecyclerView;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ScaleButton friendListButton;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final FrameLayout weatherRootLayout;

  @NonNull
  public final ChatWeatherView weatherView;

  @NonNull
  public final RelativeLayout rootView;

  /**
   * Stores the views as given without checks; bind is the path that guarantees each was found.
   */
  public FragmentChatBinding(@NonNull RelativeLayout rootView, @NonNull ScaleButton addFriendLayout,
      @NonNull RecyclerView chatRecyclerView, @NonNull RelativeLayout contentLayout,
      @NonNull ScaleButton friendListButton, @NonNull RelativeLayout topLayout,
      @NonNull FrameLayout weatherRootLayout, @NonNull ChatWeatherView weatherView) {
    this.rootView = rootView;
    this.addFriendLayout = addFriendLayout;
    this.chatRecyclerView = chatRecyclerView;
    this.contentLayout = contentLayout;
    this.friendListButton = friendListButton;
    this.topLayout = topLayout;
    this.weatherRootLayout = weatherRootLayout;
    this.weatherView = weatherView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here and attaching is done by hand below; with
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatBinding bind(@NonNull View rootView) {
    // id and missingId are set before each lookup, so when a break leaves the block they name the
    // view that was not found.
    int id;
    String missingId;
    // Labelled block: any break skips the constructor call and falls through to the throw.
    missingId: {
      id = R.id.addFriendLayout;
      missingId = "addFriendLayout";
      ScaleButton addFriendLayout = rootView.findViewById(id);
      if (addFriendLayout == null) {
        break missingId;
      }

      id = R.id.chatRecyclerView;
      missingId = "chatRecyclerView";
      RecyclerView chatRecyclerView = rootView.findViewById(id);
      if (chatRecyclerView == null) {
        break missingId;
      }

      // Layout ids and field names differ here: content_layout binds to contentLayout, as
      // top_layout does to topLayout.
      id = R.id.content_layout;
      missingId = "contentLayout";
      RelativeLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.friendListButton;
      missingId = "friendListButton";
      ScaleButton friendListButton = rootView.findViewById(id);
      if (friendListButton == null) {
        break missingId;
      }

      id = R.id.top_layout;
      missingId = "topLayout";
      RelativeLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.weatherRootLayout;
      missingId = "weatherRootLayout";
      FrameLayout weatherRootLayout = rootView.findViewById(id);
      if (weatherRootLayout == null) {
        break missingId;
      }

      id = R.id.weatherView;
      missingId = "weatherView";
      ChatWeatherView weatherView = rootView.findViewById(id);
      if (weatherView == null) {
        break missingId;
      }

      // The root is cast unchecked, so the layout's top element must be a RelativeLayout or this
      // throws ClassCastException.
      return new FragmentChatBinding((RelativeLayout) rootView, addFriendLayout, chatRecyclerView,
          contentLayout, friendListButton, topLayout, weatherRootLayout, weatherView);
    }
    // For example, a layout without weatherView gives "Missing required view with ID:
    // weatherView".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
