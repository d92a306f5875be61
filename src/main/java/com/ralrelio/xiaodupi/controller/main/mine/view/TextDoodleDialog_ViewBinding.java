/*
 * Looks up the ten views of TextDoodleDialog in a source view by their ids and stores them in the
 * dialog's public fields. Each lookup fails if the view is missing or has the wrong type. unbind
 * clears the same fields and the target reference, so the binding can be released only once.
 */
package com.ralrelio.xiaodupi.controller.main.mine.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.controller.main.mine.view.colorpicker.LineColorPicker;

import unnamed.ViewIds2;

public class TextDoodleDialog_ViewBinding implements Unbinder {
  public TextDoodleDialog target;

  public TextDoodleDialog_ViewBinding(TextDoodleDialog target, View source) {
    this.target = target;

    // The description string names the field in the error raised when that id is absent or the
    // view's class does not match.
    target.rightBtn = Utils.findRequiredViewAsType(source, ViewIds2.right_btn, "field 'rightBtn'", ScaleButton.class);
    target.backBtn = Utils.findRequiredViewAsType(source, ViewIds2.left_btn, "field 'backBtn'", ScaleButton.class);
    target.colorPicker = Utils.findRequiredViewAsType(source, ViewIds2.color_picker, "field 'colorPicker'", LineColorPicker.class);
    target.currentColor = Utils.findRequiredViewAsType(source, ViewIds2.current_color, "field 'currentColor'", ImageView.class);
    target.colorIndicatorView = Utils.findRequiredViewAsType(source, ViewIds2.color_indicator, "field 'colorIndicatorView'", ColorIndicatorView.class);
    target.colorPickerLayout = Utils.findRequiredViewAsType(source, ViewIds2.color_picker_layout, "field 'colorPickerLayout'", RelativeLayout.class);
    target.colorRoundLayout = Utils.findRequiredViewAsType(source, ViewIds2.color_round_layout, "field 'colorRoundLayout'", RelativeLayout.class);
    target.editContent = Utils.findRequiredViewAsType(source, ViewIds2.edit_content, "field 'editContent'", EditText.class);
    target.textContent = Utils.findRequiredViewAsType(source, ViewIds2.text_content, "field 'textContent'", TextView.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, ViewIds2.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    TextDoodleDialog target = this.target;
    // A second unbind throws instead of silently doing nothing, because the target reference is
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rightBtn = null;
    target.backBtn = null;
    target.colorPicker = null;
    target.currentColor = null;
    target.colorIndicatorView = null;
    target.colorPickerLayout = null;
    target.colorRoundLayout = null;
    target.editContent = null;
    target.textContent = null;
    target.rlBottom = null;
  }
}
