/*
 * Holds the views of the picture upload screen: the back button, the banner, its indicator and the
 * upload button. inflate creates the layout without a parent, and the constructor reads each view
 * from the root.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.R;
import com.ralrelio.xiaodupi.view.widget.recyclerbanner.BannerLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Typed handles to the views of activity_upload_picture.
 */
public final class ActivityUploadPictureBinding implements HasRootView {
  public final LinearLayout root;

  public final ScaleButton btnBack;

  public final BannerLayout bannerLayout;

  public final MagicIndicator miIndicator;

  public final ScaleButton uploadBtn;

  /**
   * Views are found by ID without a null check, so an ID absent from the layout leaves that field
   * null. The root must be a LinearLayout.
   */
  private ActivityUploadPictureBinding(View root) {
    this.root = (LinearLayout) root;
    btnBack = root.findViewById(R.id.btnBack);
    bannerLayout = root.findViewById(R.id.bannerLayout);
    miIndicator = root.findViewById(R.id.miIndicator);
    uploadBtn = root.findViewById(R.id.uploadBtn);
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static ActivityUploadPictureBinding inflate(LayoutInflater inflater) {
    return new ActivityUploadPictureBinding(inflater.inflate(R.layout.activity_upload_picture, null, false));
  }
}
