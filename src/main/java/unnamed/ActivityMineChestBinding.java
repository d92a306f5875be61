/*
 * Holds typed references to the views of the activity_mine_chest layout. The inflate methods build
 * the layout and hand its root to bind. bind looks up each child by id in a fixed order. It throws
 * a NullPointerException naming the first lookup that fails, and builds the binding only when
 * every lookup succeeds. All fields are final and set once by the constructor, and getRoot returns
 * the same root that bind was given, typed as a ConstraintLayout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.controller.main.mine.chest.view.SuitListSpinner;
import androidx.viewbinding.ViewBinding;

public final class ActivityMineChestBinding implements ViewBinding {
  /**
   * The layout root. It is the object returned by getRoot, not a child found by id.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ScaleButton btnBack;

  @NonNull
  public final ScaleButton btnClear;

  @NonNull
  public final ScaleButton btnDelete;

  /**
   * Bound from the btn_search id, while btnSearch below is bound from the separate btnSearch id,
   * so these are two different views.
   */
  @NonNull
  public final ScaleButton btnSearchIcon;

  @NonNull
  public final ScaleButton btnSearch;

  @NonNull
  public final ScaleButton btnShare;

  @NonNull
  public final ScaleButton btnSortLevel;

  @NonNull
  public final ScaleButton btnSortTime;

  @NonNull
  public final ScaleButton btnUndo;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ConstraintLayout clSortView;

  @NonNull
  public final RecyclerView clothTypePicker;

  @NonNull
  public final ConstraintLayout flClothList;

  @NonNull
  public final LinearLayout llTotalCount;

  @NonNull
  public final RelativeLayout particleLayout;

  @NonNull
  public final RecyclerView rvCloth;

  @NonNull
  public final ScaleButton saveBtn;

  @NonNull
  public final FrameLayout skeletonContainer;

  @NonNull
  public final SuitListSpinner suitListSpinner;

  @NonNull
  public final Space topSpace;

  @NonNull
  public final TextView tvSort;

  @NonNull
  public final XDPTextView tvTotalCount;

  public ActivityMineChestBinding(@NonNull ConstraintLayout rootView, @NonNull ScaleButton btnBack,
      @NonNull ScaleButton btnClear, @NonNull ScaleButton btnDelete, @NonNull ScaleButton btnSearchIcon,
      @NonNull ScaleButton btnSearch, @NonNull ScaleButton btnShare, @NonNull ScaleButton btnSortLevel,
      @NonNull ScaleButton btnSortTime, @NonNull ScaleButton btnUndo, @NonNull ConstraintLayout clRoot,
      @NonNull ConstraintLayout clSortView, @NonNull RecyclerView clothTypePicker,
      @NonNull ConstraintLayout flClothList, @NonNull LinearLayout llTotalCount,
      @NonNull RelativeLayout particleLayout, @NonNull RecyclerView rvCloth,
      @NonNull ScaleButton saveBtn, @NonNull FrameLayout skeletonContainer,
      @NonNull SuitListSpinner suitListSpinner, @NonNull Space topSpace, @NonNull TextView tvSort,
      @NonNull XDPTextView tvTotalCount) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClear = btnClear;
    this.btnDelete = btnDelete;
    this.btnSearchIcon = btnSearchIcon;
    this.btnSearch = btnSearch;
    this.btnShare = btnShare;
    this.btnSortLevel = btnSortLevel;
    this.btnSortTime = btnSortTime;
    this.btnUndo = btnUndo;
    this.clRoot = clRoot;
    this.clSortView = clSortView;
    this.clothTypePicker = clothTypePicker;
    this.flClothList = flClothList;
    this.llTotalCount = llTotalCount;
    this.particleLayout = particleLayout;
    this.rvCloth = rvCloth;
    this.saveBtn = saveBtn;
    this.skeletonContainer = skeletonContainer;
    this.suitListSpinner = suitListSpinner;
    this.topSpace = topSpace;
    this.tvSort = tvSort;
    this.tvTotalCount = tvTotalCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating without a parent. The layout root gets no layout params from a
   * container and is not attached anywhere.
   */
  @NonNull
  public static ActivityMineChestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineChestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. When attaching is wanted, it is done by the
    // addView below instead, while parent still supplies the layout params. If attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(LayoutIds.activity_mine_chest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attaching, so the lookups run on the same root in both cases.
    return bind(root);
  }

  @NonNull
  public static ActivityMineChestBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // The labelled block is the failure path. Each failed lookup records a name and breaks out to
    // the throw, and success returns from inside the block, so the throw runs only after a break.
    missingId: {
      id = ViewIds.btnBack;
      ScaleButton btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        missingId = "btnBack";
        break missingId;
      }

      id = ViewIds.btnClear;
      ScaleButton btnClear = rootView.findViewById(id);
      if (btnClear == null) {
        missingId = "btnClear";
        break missingId;
      }

      id = ViewIds.btn_delete;
      ScaleButton btnDelete = rootView.findViewById(id);
      if (btnDelete == null) {
        missingId = "btnDelete";
        break missingId;
      }

      id = ViewIds.btn_search;
      ScaleButton btnSearchIcon = rootView.findViewById(id);
      if (btnSearchIcon == null) {
        // The message for this view reads "btnSearch" and the message for the next view reads
        // "btnSearch1". Error text therefore does not always match the field names.
        missingId = "btnSearch";
        break missingId;
      }

      id = ViewIds.btnSearch;
      ScaleButton btnSearch = rootView.findViewById(id);
      if (btnSearch == null) {
        missingId = "btnSearch1";
        break missingId;
      }

      id = ViewIds.btn_share;
      ScaleButton btnShare = rootView.findViewById(id);
      if (btnShare == null) {
        missingId = "btnShare";
        break missingId;
      }

      id = ViewIds.btn_sort_level;
      ScaleButton btnSortLevel = rootView.findViewById(id);
      if (btnSortLevel == null) {
        missingId = "btnSortLevel";
        break missingId;
      }

      id = ViewIds.btn_sort_time;
      ScaleButton btnSortTime = rootView.findViewById(id);
      if (btnSortTime == null) {
        missingId = "btnSortTime";
        break missingId;
      }

      id = ViewIds.btnUndo;
      ScaleButton btnUndo = rootView.findViewById(id);
      if (btnUndo == null) {
        missingId = "btnUndo";
        break missingId;
      }

      id = ViewIds.clRoot;
      ConstraintLayout clRoot = rootView.findViewById(id);
      if (clRoot == null) {
        missingId = "clRoot";
        break missingId;
      }

      id = ViewIds.cl_sort_view;
      ConstraintLayout clSortView = rootView.findViewById(id);
      if (clSortView == null) {
        missingId = "clSortView";
        break missingId;
      }

      id = ViewIds.cloth_type_picker;
      RecyclerView clothTypePicker = rootView.findViewById(id);
      if (clothTypePicker == null) {
        missingId = "clothTypePicker";
        break missingId;
      }

      id = ViewIds.fl_cloth_list;
      ConstraintLayout flClothList = rootView.findViewById(id);
      if (flClothList == null) {
        missingId = "flClothList";
        break missingId;
      }

      id = ViewIds.ll_total_count;
      LinearLayout llTotalCount = rootView.findViewById(id);
      if (llTotalCount == null) {
        missingId = "llTotalCount";
        break missingId;
      }

      id = ViewIds.particle_layout;
      RelativeLayout particleLayout = rootView.findViewById(id);
      if (particleLayout == null) {
        missingId = "particleLayout";
        break missingId;
      }

      id = ViewIds.rv_cloth;
      RecyclerView rvCloth = rootView.findViewById(id);
      if (rvCloth == null) {
        missingId = "rvCloth";
        break missingId;
      }

      id = ViewIds.save_btn;
      ScaleButton saveBtn = rootView.findViewById(id);
      if (saveBtn == null) {
        missingId = "saveBtn";
        break missingId;
      }

      id = ViewIds.skeleton_container;
      FrameLayout skeletonContainer = rootView.findViewById(id);
      if (skeletonContainer == null) {
        missingId = "skeletonContainer";
        break missingId;
      }

      id = ViewIds.suit_list_spinner;
      SuitListSpinner suitListSpinner = rootView.findViewById(id);
      if (suitListSpinner == null) {
        missingId = "suitListSpinner";
        break missingId;
      }

      id = ViewIds.top_space;
      Space topSpace = rootView.findViewById(id);
      if (topSpace == null) {
        missingId = "topSpace";
        break missingId;
      }

      id = ViewIds.tv_sort;
      TextView tvSort = rootView.findViewById(id);
      if (tvSort == null) {
        missingId = "tvSort";
        break missingId;
      }

      id = ViewIds.tv_total_count;
      XDPTextView tvTotalCount = rootView.findViewById(id);
      if (tvTotalCount == null) {
        missingId = "tvTotalCount";
        break missingId;
      }

      // The root itself must be a ConstraintLayout. Otherwise this cast throws a
      // ClassCastException even when every child was found.
      return new ActivityMineChestBinding((ConstraintLayout) rootView, btnBack, btnClear,
          btnDelete, btnSearchIcon, btnSearch, btnShare, btnSortLevel, btnSortTime, btnUndo,
          clRoot, clSortView, clothTypePicker, flClothList, llTotalCount, particleLayout, rvCloth,
          saveBtn, skeletonContainer, suitListSpinner, topSpace, tvSort, tvTotalCount);
    }
    // For example, a layout without rv_cloth gives "Missing required view with ID: rvCloth".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
