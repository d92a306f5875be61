/*
 * Binds the views of one inflated tab-screen layout to final typed fields: three
 * LottieAnimationView tab buttons, three ImageViews, a plain background View and a
 * FragmentContainerView. inflate builds the tree from its layout resource and hands the root to
 * bind. bind finds each child by id and returns a binding only if all eight are present; otherwise
 * it throws a NullPointerException naming the first one absent. The root itself is cast to
 * ConstraintLayout and returned unchanged by getRoot.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.airbnb.lottie.LottieAnimationView;

public final class TabBinding implements HasRootView {
  @NonNull
  public final ImageView chatRedDot;

  @NonNull
  public final ImageView mineRedDot;

  /**
   * bind only checks that this container exists, not that any fragment is attached to it.
   */
  @NonNull
  public final FragmentContainerView navHostFragment;

  @NonNull
  public final ImageView photoRedDot;

  @NonNull
  public final View tabBgView;

  @NonNull
  public final LottieAnimationView tabBtnChat;

  @NonNull
  public final LottieAnimationView tabBtnMine;

  @NonNull
  public final LottieAnimationView tabBtnPhoto;

  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Assigns the arguments as given, without null or type checks; bind is the path that verifies
   * them first.
   */
  public TabBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView chatRedDot,
      @NonNull ImageView mineRedDot, @NonNull FragmentContainerView navHostFragment,
      @NonNull ImageView photoRedDot, @NonNull View tabBgView,
      @NonNull LottieAnimationView tabBtnChat, @NonNull LottieAnimationView tabBtnMine,
      @NonNull LottieAnimationView tabBtnPhoto) {
    this.rootView = rootView;
    this.chatRedDot = chatRedDot;
    this.mineRedDot = mineRedDot;
    this.navHostFragment = navHostFragment;
    this.photoRedDot = photoRedDot;
    this.tabBgView = tabBgView;
    this.tabBtnChat = tabBtnChat;
    this.tabBtnMine = tabBtnMine;
    this.tabBtnPhoto = tabBtnPhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent throws when addView is called, so a parent is required
   * whenever attaching.
   */
  @NonNull
  public static TabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent with attach false keeps the returned view as the layout root, which bind
    // needs, while still letting the parent supply layout parameters.
    View root = inflater.inflate(R.layout.activity_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by name.
    int id;
    String missingId;
    // Breaking out of this block skips the return and lands on the throw, carrying the name
    // assigned just before the failed lookup.
    missingId: {
      id = R.id.chatRedDot;
      missingId = "chatRedDot";
      ImageView chatRedDot = rootView.findViewById(id);
      if (chatRedDot == null) {
        break missingId;
      }

      id = R.id.mineRedDot;
      missingId = "mineRedDot";
      ImageView mineRedDot = rootView.findViewById(id);
      if (mineRedDot == null) {
        break missingId;
      }

      id = R.id.nav_host_fragment;
      missingId = "navHostFragment";
      FragmentContainerView navHostFragment = rootView.findViewById(id);
      if (navHostFragment == null) {
        break missingId;
      }

      id = R.id.photoRedDot;
      missingId = "photoRedDot";
      ImageView photoRedDot = rootView.findViewById(id);
      if (photoRedDot == null) {
        break missingId;
      }

      id = R.id.tab_bg_view;
      missingId = "tabBgView";
      View tabBgView = rootView.findViewById(id);
      if (tabBgView == null) {
        break missingId;
      }

      id = R.id.tab_btn_chat;
      missingId = "tabBtnChat";
      LottieAnimationView tabBtnChat = rootView.findViewById(id);
      if (tabBtnChat == null) {
        break missingId;
      }

      id = R.id.tab_btn_mine;
      missingId = "tabBtnMine";
      LottieAnimationView tabBtnMine = rootView.findViewById(id);
      if (tabBtnMine == null) {
        break missingId;
      }

      id = R.id.tab_btn_photo;
      missingId = "tabBtnPhoto";
      LottieAnimationView tabBtnPhoto = rootView.findViewById(id);
      if (tabBtnPhoto == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException, even though
      // every child was found.
      return new TabBinding((ConstraintLayout) rootView, chatRedDot, mineRedDot, navHostFragment,
          photoRedDot, tabBgView, tabBtnChat, tabBtnMine, tabBtnPhoto);
    }
    // Example: with tab_btn_mine absent, six lookups succeed, the seventh breaks, the message ends
    // in tabBtnMine, and tabBtnPhoto is never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
