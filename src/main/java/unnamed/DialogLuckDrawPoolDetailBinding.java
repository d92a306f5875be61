package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.ralrelio.component.base.widget.button.ScaleButton;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds the pool detail dialog (dialog_luck_draw_pool_detail): its tabs and the pager of their pages.
 */
public final class DialogLuckDrawPoolDetailBinding implements HasRootView {
  public final ConstraintLayout root;

  public final ScaleButton btnClose;

  public final MagicIndicator miTabs;

  public final ViewPager2 vpPoolDetail;

  public DialogLuckDrawPoolDetailBinding(ConstraintLayout root, ScaleButton btnClose, MagicIndicator miTabs, ViewPager2 vpPoolDetail) {
    this.root = root;
    this.btnClose = btnClose;
    this.miTabs = miTabs;
    this.vpPoolDetail = vpPoolDetail;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static DialogLuckDrawPoolDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogLuckDrawPoolDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToRoot false and added by hand, so bind() receives the layout root.
    View root = inflater.inflate(R.layout.dialog_luck_draw_pool_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Views are looked up in field order; the first one not found throws a NullPointerException
   * naming its ID.
   */
  public static DialogLuckDrawPoolDetailBinding bind(View rootView) {
    String missingId;
    missingId: {
      ScaleButton btnClose = rootView.findViewById(R.id.btnClose);
      if (btnClose == null) {
        missingId = "btnClose";
        break missingId;
      }

      MagicIndicator miTabs = rootView.findViewById(R.id.miTabs);
      if (miTabs == null) {
        missingId = "miTabs";
        break missingId;
      }

      ViewPager2 vpPoolDetail = rootView.findViewById(R.id.vpPoolDetail);
      if (vpPoolDetail == null) {
        missingId = "vpPoolDetail";
        break missingId;
      }

      return new DialogLuckDrawPoolDetailBinding((ConstraintLayout) rootView, btnClose, miTabs, vpPoolDetail);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
