/*
 * Finds the six child views of photo_detail_keyboard_tab once and keeps them in final fields
 * beside the ConstraintLayout root. Callers can then reach the tabs, shadows, tip button and its
 * animation without further lookups. inflate creates the layout and passes it to bind. bind can
 * also wrap a view that was inflated elsewhere.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.R;
import com.ralrelio.xiaodupi.view.jyKeyboard.CommonTabView;

/**
 * Holds the views of photo_detail_keyboard_tab: the text and emotion tabs, their shadows and the
 * tip button with its animation.
 */
public final class PhotoDetailKeyboardTabBinding implements HasRootView {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ScaleButton btnTip;

  @NonNull
  public final LottieAnimationView lavTip;

  @NonNull
  public final CommonTabView publishTabEmotion;

  @NonNull
  public final CommonTabView publishTabText;

  @NonNull
  public final View viewShadowLeft;

  @NonNull
  public final View viewShadowRight;

  public PhotoDetailKeyboardTabBinding(@NonNull ConstraintLayout root, @NonNull ScaleButton btnTip,
      @NonNull LottieAnimationView lavTip, @NonNull CommonTabView publishTabEmotion,
      @NonNull CommonTabView publishTabText, @NonNull View viewShadowLeft,
      @NonNull View viewShadowRight) {
    this.root = root;
    this.btnTip = btnTip;
    this.lavTip = lavTip;
    this.publishTabEmotion = publishTabEmotion;
    this.publishTabText = publishTabText;
    this.viewShadowLeft = viewShadowLeft;
    this.viewShadowRight = viewShadowRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PhotoDetailKeyboardTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false in this call, so the parent only supplies layout params. The view is
    // added afterwards when the caller asks for it. With attachToParent true, a null parent throws
    // at addView.
    View root = inflater.inflate(R.layout.photo_detail_keyboard_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoDetailKeyboardTabBinding bind(@NonNull View rootView) {
    ScaleButton btnTip = rootView.findViewById(R.id.btnTip);
    LottieAnimationView lavTip = rootView.findViewById(R.id.lavTip);
    CommonTabView publishTabEmotion = rootView.findViewById(R.id.publishTabEmotion);
    CommonTabView publishTabText = rootView.findViewById(R.id.publishTabText);
    View viewShadowLeft = rootView.findViewById(R.id.viewShadowLeft);
    View viewShadowRight = rootView.findViewById(R.id.viewShadowRight);
    // A missing id throws here, so no field marked @NonNull is left null.
    if (btnTip == null || lavTip == null || publishTabEmotion == null || publishTabText == null
        || viewShadowLeft == null || viewShadowRight == null) {
      throw new NullPointerException("Missing a required view in photo_detail_keyboard_tab");
    }
    // The cast requires the layout's root element to be a ConstraintLayout, otherwise it throws
    // ClassCastException.
    return new PhotoDetailKeyboardTabBinding((ConstraintLayout) rootView, btnTip, lavTip,
        publishTabEmotion, publishTabText, viewShadowLeft, viewShadowRight);
  }
}
