/*
 * A FrameLayout that implements CircularRevealWidget by handing its work to an optional
 * CircularRevealHelper held in the public helper field. draw and isOpaque fall back to FrameLayout
 * when helper is null and go to the helper otherwise. Every widget method calls the helper
 * directly with no null check.
 */
package unnamed;

import com.google.android.material.circularreveal.CircularRevealHelper;
import com.google.android.material.circularreveal.CircularRevealWidget;
import com.google.android.material.circularreveal.CircularRevealWidget.RevealInfo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;

public class CircularRevealFrameLayout extends FrameLayout implements CircularRevealWidget {

  // Each delegating call below throws once the helper call returns.
  public CircularRevealHelper helper;

  /**
   * Only subclasses can construct it; the superclass receives their Context.
   */
  protected CircularRevealFrameLayout(Context context) {
    super(context);
  }

  /**
   * The lint check is suppressed because the helper path does not call super.draw.
   */
  @Override
  @SuppressLint("MissingSuperCall")
  public void draw(Canvas canvas) {
    // With no helper set, this behaves as a plain FrameLayout.
    if (helper != null) {
      helper.draw(canvas);
      throw null;
    }
    super.draw(canvas);
  }

  @Override
  public boolean isOpaque() {
    if (helper != null) {
      helper.isOpaque();
      throw null;
    }
    return super.isOpaque();
  }

  // CircularRevealWidget implementation

  @Override
  public void buildCircularRevealCache() {
    // helper must be assigned before any widget method is called, or this dereference throws
    // NullPointerException.
    helper.buildCircularRevealCache();
    throw null;
  }

  @Override
  public void destroyCircularRevealCache() {
    helper.destroyCircularRevealCache();
    throw null;
  }

  @Override
  public RevealInfo getRevealInfo() {
    helper.getRevealInfo();
    throw null;
  }

  @Override
  public void setRevealInfo(RevealInfo revealInfo) {
    helper.setRevealInfo(revealInfo);
    throw null;
  }

  @Override
  public void setCircularRevealOverlayDrawable(Drawable drawable) {
    helper.setCircularRevealOverlayDrawable(drawable);
    throw null;
  }

  public Drawable getCircularRevealOverlayDrawable() {
    helper.getCircularRevealOverlayDrawable();
    throw null;
  }

  @Override
  public void setCircularRevealScrimColor(int color) {
    // The scrim color is passed to the helper unchanged.
    helper.setCircularRevealScrimColor(color);
    throw null;
  }

  @Override
  public int getCircularRevealScrimColor() {
    helper.getCircularRevealScrimColor();
    throw null;
  }
}
