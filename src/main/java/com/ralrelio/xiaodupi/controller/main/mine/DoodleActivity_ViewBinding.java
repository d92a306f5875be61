/*
 * Connects DoodleActivity to its layout. Each annotated field is filled from the root view. The
 * undo, redo, finish, cancel and five tool views get listeners that call the matching activity
 * method, unless ClickGuard.isBlocked returns true for the click. Views with listeners are kept in
 * fields so unbind can detach them. unbind also nulls the activity's fields and fails if called
 * twice.
 */
package com.ralrelio.xiaodupi.controller.main.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.controller.main.mine.view.ColorIndicatorView;
import com.ralrelio.xiaodupi.controller.main.mine.view.PickItemView;
import com.ralrelio.xiaodupi.controller.main.mine.view.colorpicker.LineColorPicker;
import com.ralrelio.xiaodupi.controller.main.mine.view.drawview.views.DrawView;

import unnamed.ClickGuard;
import unnamed.ViewIds;

public class DoodleActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  public DoodleActivity target;

  /**
   * This field and the other view fields below are kept so unbind can remove the listener from
   * each view.
   */
  public View undoView;

  public View redoView;

  public View finishView;

  public View cancelView;

  /**
   * The tool views are separate from the PickItemView fields bound below; those receive no
   * listener here.
   */
  public View tool1View;

  public View tool2View;

  public View tool3View;

  public View tool4View;

  public View tool5View;

  public DoodleActivity_ViewBinding(DoodleActivity target, View source) {
    this.target = target;

    target.rootView = Utils.findRequiredViewAsType(source, ViewIds.background_img, "field 'rootView'", ImageView.class);
    target.drawView = Utils.findRequiredViewAsType(source, ViewIds.draw_view, "field 'drawView'", DrawView.class);
    View view;
    // Undo and redo need both a typed field and a click target, so the view is found once, cast
    // with castView and then given its listener.
    view = Utils.findRequiredView(source, ViewIds.undo, "field 'undoBtn' and method 'undoClick'");
    target.undoBtn = Utils.castView(view, ViewIds.undo, "field 'undoBtn'", ScaleButton.class);
    undoView = view;
    // ButterKnife's debouncing listener filters rapid repeat clicks before doClick runs.
    // ClickGuard.isBlocked is an additional check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
		if (ClickGuard.isBlocked(p0)) {
			return;
		}
        target.undoClick();
      }
    });
    view = Utils.findRequiredView(source, ViewIds.redo, "field 'redoBtn' and method 'redoClick'");
    target.redoBtn = Utils.castView(view, ViewIds.redo, "field 'redoBtn'", ScaleButton.class);
    redoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
		if (ClickGuard.isBlocked(p0)) {
			return;
		}
        target.redoClick();
      }
    });
    // These views are only looked up with a type check. The activity attaches its own listeners to
    // the colour strip in onCreate.
    target.paintPick1 = Utils.findRequiredViewAsType(source, ViewIds.paint_pick_1, "field 'paintPick1'", PickItemView.class);
    target.paintPick2 = Utils.findRequiredViewAsType(source, ViewIds.paint_pick_2, "field 'paintPick2'", PickItemView.class);
    target.paintPick3 = Utils.findRequiredViewAsType(source, ViewIds.paint_pick_3, "field 'paintPick3'", PickItemView.class);
    target.paintPick4 = Utils.findRequiredViewAsType(source, ViewIds.paint_pick_4, "field 'paintPick4'", PickItemView.class);
    target.paintPick5 = Utils.findRequiredViewAsType(source, ViewIds.paint_pick_5, "field 'paintPick5'", PickItemView.class);
    target.colorPicker = Utils.findRequiredViewAsType(source, ViewIds.color_picker, "field 'colorPicker'", LineColorPicker.class);
    target.currentColor = Utils.findRequiredViewAsType(source, ViewIds.current_color, "field 'currentColor'", ImageView.class);
    target.colorIndicatorView = Utils.findRequiredViewAsType(source, ViewIds.color_indicator, "field 'colorIndicatorView'", ColorIndicatorView.class);
    target.colorPickerLayout = Utils.findRequiredViewAsType(source, ViewIds.color_picker_layout, "field 'colorPickerLayout'", RelativeLayout.class);
    target.colorRoundLayout = Utils.findRequiredViewAsType(source, ViewIds.color_round_layout, "field 'colorRoundLayout'", RelativeLayout.class);
    // Finish, cancel and the tools have no matching field, so only the listener is installed and
    // the view is kept for unbind.
    view = Utils.findRequiredView(source, ViewIds.finish_btn, "method 'finishDoodle'");
    finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
		if (ClickGuard.isBlocked(p0)) {
			return;
		}
        target.finishDoodle();
      }
    });
    view = Utils.findRequiredView(source, ViewIds.cancel_btn, "method 'cancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
		if (ClickGuard.isBlocked(p0)) {
			return;
		}
        target.cancel();
      }
    });
    // tool_1 to tool_5 reach pen indexes 0 to 4 through clickPaint1 to clickPaint5.
    view = Utils.findRequiredView(source, ViewIds.tool_1, "method 'clickPaint1'");
    tool1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
		if (ClickGuard.isBlocked(p0)) {
			return;
		}
        target.clickPaint1();
      }
    });
    view = Utils.findRequiredView(source, ViewIds.tool_2, "method 'clickPaint2'");
    tool2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
		if (ClickGuard.isBlocked(p0)) {
			return;
		}
        target.clickPaint2();
      }
    });
    view = Utils.findRequiredView(source, ViewIds.tool_3, "method 'clickPaint3'");
    tool3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
		if (ClickGuard.isBlocked(p0)) {
			return;
		}
        target.clickPaint3();
      }
    });
    view = Utils.findRequiredView(source, ViewIds.tool_4, "method 'clickPaint4'");
    tool4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
		if (ClickGuard.isBlocked(p0)) {
			return;
		}
        target.clickPaint4();
      }
    });
    view = Utils.findRequiredView(source, ViewIds.tool_5, "method 'clickPaint5'");
    tool5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
		if (ClickGuard.isBlocked(p0)) {
			return;
		}
        target.clickPaint5();
      }
    });
  }

  @Override
  public void unbind() {
    DoodleActivity target = this.target;
    // A second call to unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these drops the activity's references to the layout's views.
    target.rootView = null;
    target.drawView = null;
    target.undoBtn = null;
    target.redoBtn = null;
    target.paintPick1 = null;
    target.paintPick2 = null;
    target.paintPick3 = null;
    target.paintPick4 = null;
    target.paintPick5 = null;
    target.colorPicker = null;
    target.currentColor = null;
    target.colorIndicatorView = null;
    target.colorPickerLayout = null;
    target.colorRoundLayout = null;

    // Each listener is removed before its field is cleared, because the field is this binding's
    // only reference to that view.
    undoView.setOnClickListener(null);
    undoView = null;
    redoView.setOnClickListener(null);
    redoView = null;
    finishView.setOnClickListener(null);
    finishView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    tool1View.setOnClickListener(null);
    tool1View = null;
    tool2View.setOnClickListener(null);
    tool2View = null;
    tool3View.setOnClickListener(null);
    tool3View = null;
    tool4View.setOnClickListener(null);
    tool4View = null;
    tool5View.setOnClickListener(null);
    tool5View = null;
  }
}
