/*
 * Holds typed references to the views of the friend list layout. inflate builds the layout and
 * passes it to bind. bind looks up each required child by id in field order, and either constructs
 * the binding or throws NullPointerException naming the first view it cannot find. getRoot returns
 * the view that was passed to bind.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.controller.main.chat.friend.view.SidebarView;

public final class FriendListBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout root;

   @NonNull
   public final ScaleButton btnAdd;

   @NonNull
   public final ScaleButton btnBack;

   @NonNull
   public final ConstraintLayout clSearch;

   @NonNull
   public final EditText etSearch;

   @NonNull
   public final View ivSearch;

   /**
    * A descendant found by its own id, separate from root, which is the top-level view passed to
    * bind.
    */
   @NonNull
   public final ConstraintLayout rootView;

   @NonNull
   public final RecyclerView rvFriendList;

   @NonNull
   public final SidebarView sideBar;

   @NonNull
   public final ConstraintLayout viewClearSearch;

   public FriendListBinding(@NonNull ConstraintLayout root, @NonNull ScaleButton btnAdd,
      @NonNull ScaleButton btnBack, @NonNull ConstraintLayout clSearch, @NonNull EditText etSearch,
      @NonNull View ivSearch, @NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvFriendList, @NonNull SidebarView sideBar,
      @NonNull ConstraintLayout viewClearSearch) {
    this.root = root;
    this.btnAdd = btnAdd;
    this.btnBack = btnBack;
    this.clSearch = clSearch;
    this.etSearch = etSearch;
    this.ivSearch = ivSearch;
    this.rootView = rootView;
    this.rvFriendList = rvFriendList;
    this.sideBar = sideBar;
    this.viewClearSearch = viewClearSearch;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FriendListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the returned view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FriendListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the view that parent's layout params. The
    // view is then added separately, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(Layouts.activity_friend_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FriendListBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Each lookup breaks out of this labelled block on the first missing view and records its
    // name. The throw below is reached only that way, so a successful bind returns from inside the
    // block.
    missingId: {
      id = ViewIds.btn_add;
      ScaleButton btnAdd = rootView.findViewById(id);
      if (btnAdd == null) {
        missingId = "btnAdd";
        break missingId;
      }

      id = ViewIds.btnBack;
      ScaleButton btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        missingId = "btnBack";
        break missingId;
      }

      id = ViewIds.clSearch;
      ConstraintLayout clSearch = rootView.findViewById(id);
      if (clSearch == null) {
        missingId = "clSearch";
        break missingId;
      }

      id = ViewIds.etSearch;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        missingId = "etSearch";
        break missingId;
      }

      id = ViewIds.ivSearch;
      View ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
        missingId = "ivSearch";
        break missingId;
      }

      id = ViewIds.root_view;
      ConstraintLayout rootView_ = rootView.findViewById(id);
      if (rootView_ == null) {
        missingId = "rootView";
        break missingId;
      }

      id = ViewIds.rvFriendList;
      RecyclerView rvFriendList = rootView.findViewById(id);
      if (rvFriendList == null) {
        missingId = "rvFriendList";
        break missingId;
      }

      id = ViewIds.sideBar;
      SidebarView sideBar = rootView.findViewById(id);
      if (sideBar == null) {
        missingId = "sideBar";
        break missingId;
      }

      id = ViewIds.viewClearSearch;
      ConstraintLayout viewClearSearch = rootView.findViewById(id);
      if (viewClearSearch == null) {
        missingId = "viewClearSearch";
        break missingId;
      }

      // rootView must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new FriendListBinding((ConstraintLayout) rootView, btnAdd, btnBack, clSearch, etSearch,
          ivSearch, rootView_, rvFriendList, sideBar, viewClearSearch);
    }
    // For example, a layout that lacks sideBar but has every view looked up before it fails with a
    // message ending in sideBar.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
