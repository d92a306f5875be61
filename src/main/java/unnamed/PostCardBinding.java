/*
 * Fills a DialogPictureDetailBinding from a view tree by mapping eight child ids to slots 1 to 8,
 * with slot 0 as the root. It binds no variables: executeBindings only clears the dirty flags, so
 * a rebind leaves the views as they are.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class PostCardBinding extends DialogPictureDetailBinding {

  public static final ViewDataBinding.IncludedLayouts EMPTY_BINDING_INFO = null;
  public static final android.util.SparseIntArray VIEW_ID_TO_INDEX =
      new android.util.SparseIntArray();

  static {
    VIEW_ID_TO_INDEX.put(R.id.clBg, 1);
    VIEW_ID_TO_INDEX.put(R.id.ivContent, 2);
    VIEW_ID_TO_INDEX.put(R.id.ivTopBg, 3);
    VIEW_ID_TO_INDEX.put(R.id.ivAvatar, 4);
    VIEW_ID_TO_INDEX.put(R.id.tvName, 5);
    VIEW_ID_TO_INDEX.put(R.id.tvDatetime, 6);
    VIEW_ID_TO_INDEX.put(R.id.btnTag, 7);
    VIEW_ID_TO_INDEX.put(R.id.btnPublish, 8);
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Read under the same lock as the writes, so a concurrent markDirtyFlags is seen.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  public PostCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull android.view.View root) {
    // Nine slots, index 0 plus the eight mapped ids; with no included layouts, the layout info is
    // null.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, EMPTY_BINDING_INFO, VIEW_ID_TO_INDEX));
  }

  public PostCardBinding(DataBindingComponent bindingComponent, android.view.View root, java.lang.Object[] bindings) {
    // Arguments follow the superclass parameter order, not slot order: the first is bindings[8],
    // btnPublish, and the seventh is bindings[0], the root layout.
    super(bindingComponent, root, 0, ((com.ralrelio.component.base.widget.button.ScaleButton) bindings[8])
            , ((com.ralrelio.component.base.widget.button.ScaleButton) bindings[7])
            , ((androidx.constraintlayout.widget.ConstraintLayout) bindings[1])
            , ((com.ralrelio.component.base.widget.RoundedAvatarView) bindings[4])
            , ((com.ralrelio.xiaodupi.view.widget.mine.RoundImageView) bindings[2])
            , ((com.ralrelio.xiaodupi.view.widget.mine.RoundImageView) bindings[3])
            , ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0])
            , ((android.widget.TextView) bindings[6])
            , ((com.ralrelio.component.base.widget.textView.XDPTextView) bindings[5])
            );
    this.bottomLayout.setTag(null);
    setRootTag(root);
    markDirtyFlags();
  }
  // Invalidate flag.
  public long mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;

  public void markDirtyFlags() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

}
