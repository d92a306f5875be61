/*
 * Binds dialog_photo_search_text: inflate turns the layout into views and hands the root to bind,
 * which looks up the cancel, close and more buttons, the search box and its clear icon, the result
 * list and text, the mask and the box background, then builds the binding. bind also works on a
 * root inflated elsewhere, and throws before construction if any view is absent.
 */
package com.ralrelio.xiaodupi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.R;

import unnamed.HasRootView;

/**
 * Holds the views of dialog_photo_search_text; once bind returns, every field is non-null.
 */
public final class DialogPhotoSearchTextBinding implements HasRootView {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ScaleButton btnCancel;

  @NonNull
  public final ScaleButton btnClose;

  @NonNull
  public final ScaleButton btnMore;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final RecyclerView rvSearchResult;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final ImageView viewClearSearch;

  @NonNull
  public final View viewMask;

  @NonNull
  public final View viewSearchBox;

  public DialogPhotoSearchTextBinding(@NonNull ConstraintLayout root, @NonNull ScaleButton btnCancel,
      @NonNull ScaleButton btnClose, @NonNull ScaleButton btnMore, @NonNull EditText etSearch,
      @NonNull RecyclerView rvSearchResult, @NonNull TextView tvResult,
      @NonNull ImageView viewClearSearch, @NonNull View viewMask, @NonNull View viewSearchBox) {
    this.root = root;
    this.btnCancel = btnCancel;
    this.btnClose = btnClose;
    this.btnMore = btnMore;
    this.etSearch = etSearch;
    this.rvSearchResult = rvSearchResult;
    this.tvResult = tvResult;
    this.viewClearSearch = viewClearSearch;
    this.viewMask = viewMask;
    this.viewSearchBox = viewSearchBox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogPhotoSearchTextBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root's layout_ attributes are not resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPhotoSearchTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false builds layout params from the root's layout_ attributes without
    // attaching; attachToParent then adds the root by hand. attachToParent true with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_photo_search_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPhotoSearchTextBinding bind(@NonNull View rootView) {
    // Ids mix styles: btn_cancel and view_search_box are snake_case in the layout while the fields
    // are camelCase.
    ScaleButton btnCancel = rootView.findViewById(R.id.btn_cancel);
    ScaleButton btnClose = rootView.findViewById(R.id.btnClose);
    ScaleButton btnMore = rootView.findViewById(R.id.btnMore);
    EditText etSearch = rootView.findViewById(R.id.etSearch);
    RecyclerView rvSearchResult = rootView.findViewById(R.id.rvSearchResult);
    TextView tvResult = rootView.findViewById(R.id.tvResult);
    ImageView viewClearSearch = rootView.findViewById(R.id.viewClearSearch);
    View viewMask = rootView.findViewById(R.id.viewMask);
    View viewSearchBox = rootView.findViewById(R.id.view_search_box);
    // One message covers all nine views, so it does not say which id was missing.
    if (btnCancel == null || btnClose == null || btnMore == null || etSearch == null
        || rvSearchResult == null || tvResult == null || viewClearSearch == null || viewMask == null
        || viewSearchBox == null) {
      throw new NullPointerException("Missing a required view in dialog_photo_search_text");
    }
    // The root must be a ConstraintLayout or the cast throws ClassCastException.
    return new DialogPhotoSearchTextBinding((ConstraintLayout) rootView, btnCancel, btnClose, btnMore,
        etSearch, rvSearchResult, tvResult, viewClearSearch, viewMask, viewSearchBox);
  }
}
