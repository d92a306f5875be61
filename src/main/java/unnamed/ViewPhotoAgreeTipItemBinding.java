/*
 * Binds view_photo_agree_tip_item, a LinearLayout root with two RecyclerViews found by id. bind
 * checks both lookups and throws if either is absent; inflate creates the tree and hands it to
 * bind.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrelio.xiaodupi.R;

/**
 * Holds the views of view_photo_agree_tip_item: the likes row and the tips row.
 */
public final class ViewPhotoAgreeTipItemBinding implements HasRootView {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final RecyclerView rvAgreeOne;

  @NonNull
  public final RecyclerView rvAgreeTwo;

  /**
   * Public and unchecked, unlike bind, so a caller passing views directly must supply non-null
   * ones.
   */
  public ViewPhotoAgreeTipItemBinding(@NonNull LinearLayout root, @NonNull RecyclerView rvAgreeOne,
      @NonNull RecyclerView rvAgreeTwo) {
    this.root = root;
    this.rvAgreeOne = rvAgreeOne;
    this.rvAgreeTwo = rvAgreeTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * parent must be non-null if attachToParent is true.
   */
  @NonNull
  public static ViewPhotoAgreeTipItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_photo_agree_tip_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Both lookups run before the check, and the message does not say which view is absent. A root
   * that is not a LinearLayout fails the cast below.
   */
  @NonNull
  public static ViewPhotoAgreeTipItemBinding bind(@NonNull View rootView) {
    RecyclerView rvAgreeOne = rootView.findViewById(R.id.rvAgreeOne);
    RecyclerView rvAgreeTwo = rootView.findViewById(R.id.rvAgreeTwo);
    if (rvAgreeOne == null || rvAgreeTwo == null) {
      throw new NullPointerException("Missing a required view in view_photo_agree_tip_item");
    }
    return new ViewPhotoAgreeTipItemBinding((LinearLayout) rootView, rvAgreeOne, rvAgreeTwo);
  }
}
