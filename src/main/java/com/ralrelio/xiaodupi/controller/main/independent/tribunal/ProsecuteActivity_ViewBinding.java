/*
 * Connects a ProsecuteActivity to its layout. The constructor finds each required view under
 * source, stores it in the activity's fields, and wires four clickable views to activity methods.
 * unbind reverses this. The four click views are also kept here, because unbind needs them to
 * detach listeners after the activity's own fields are cleared. unbind may run only once per
 * binding.
 */
package com.ralrelio.xiaodupi.controller.main.independent.tribunal;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.view.widget.VipNameView;

import unnamed.ClickGuard;
import unnamed.ViewIds2;

public class ProsecuteActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  public ProsecuteActivity target;

  /**
   * Held only so unbind can remove the listener. The other three View fields play the same role
   * for their buttons.
   */
  public View prosecuteBtnView;

  public View affirmInputIdView;

  public View deleteUserView;

  public View backView;

  public ProsecuteActivity_ViewBinding(final ProsecuteActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception if the ID is absent or the view is not of the given
    // class. The quoted text names the field in that error message.
    target.titleEt = Utils.findRequiredViewAsType(source, ViewIds2.et_prosecute_title, "field 'titleEt'", EditText.class);
    target.inputIdRl = Utils.findRequiredViewAsType(source, ViewIds2.rl_input_id, "field 'inputIdRl'", RelativeLayout.class);
    target.userSelectedRl = Utils.findRequiredViewAsType(source, ViewIds2.rl_user_selected, "field 'userSelectedRl'", RelativeLayout.class);
    target.titleRl = Utils.findRequiredViewAsType(source, ViewIds2.rl_title, "field 'titleRl'", RelativeLayout.class);
    target.contentRl = Utils.findRequiredViewAsType(source, ViewIds2.rl_prosecute_content, "field 'contentRl'", RelativeLayout.class);
    target.contradictContentRl = Utils.findRequiredViewAsType(source, ViewIds2.rl_contradict_content, "field 'contradictContentRl'", RelativeLayout.class);
    target.inputIdEt = Utils.findRequiredViewAsType(source, ViewIds2.et_input_id, "field 'inputIdEt'", EditText.class);
    target.roundedAvatarView = Utils.findRequiredViewAsType(source, ViewIds2.rounded_user_head_prosecute, "field 'roundedAvatarView'", RoundedAvatarView.class);
    target.vipNameView = Utils.findRequiredViewAsType(source, ViewIds2.name_view_prosecute, "field 'vipNameView'", VipNameView.class);
    target.describeEt = Utils.findRequiredViewAsType(source, ViewIds2.et_describe_prosecute, "field 'describeEt'", EditText.class);
    target.contradictDescribeEt = Utils.findRequiredViewAsType(source, ViewIds2.et_describe_contradict, "field 'contradictDescribeEt'", EditText.class);
    target.evidenceRv = Utils.findRequiredViewAsType(source, ViewIds2.rv_prosecute_evidence, "field 'evidenceRv'", RecyclerView.class);
    // The prosecute button is both a bound field and a click target. It is found once as a plain
    // View, cast for the field, and kept uncast for the listener.
    view = Utils.findRequiredView(source, ViewIds2.btn_prosecute, "field 'prosecuteBtn' and method 'clickProsecute'");
    target.prosecuteBtn = Utils.castView(view, ViewIds2.btn_prosecute, "field 'prosecuteBtn'", ScaleButton.class);
    prosecuteBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This is a second filter on top of the debouncing listener: clicks that ClickGuard judges
        // too fast are dropped without calling the activity.
        if (ClickGuard.isFastClick(p0))
          return;
        target.clickProsecute();
      }
    });
    // This button and the next two are click targets only, with no activity field, so they are
    // found without a type cast.
    view = Utils.findRequiredView(source, ViewIds2.btn_input_id_affirm, "method 'affirmInputId'");
    affirmInputIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        if (ClickGuard.isFastClick(p0))
          return;
        target.affirmInputId();
      }
    });
    view = Utils.findRequiredView(source, ViewIds2.btn_delete_user, "method 'deleteUser'");
    deleteUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        if (ClickGuard.isFastClick(p0))
          return;
        target.deleteUser();
      }
    });
    view = Utils.findRequiredView(source, ViewIds2.left_btn, "method 'clickBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        if (ClickGuard.isFastClick(p0))
          return;
        target.clickBack();
      }
    });
  }

  @Override
  public void unbind() {
    // The field is nulled before clearing starts, so a repeated call fails at the check.
    ProsecuteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleEt = null;
    target.inputIdRl = null;
    target.userSelectedRl = null;
    target.titleRl = null;
    target.contentRl = null;
    target.contradictContentRl = null;
    target.inputIdEt = null;
    target.roundedAvatarView = null;
    target.vipNameView = null;
    target.describeEt = null;
    target.contradictDescribeEt = null;
    target.evidenceRv = null;
    target.prosecuteBtn = null;

    // Listeners are removed through the stored views, not the target fields, because those fields
    // were nulled above and three of the buttons never had one.
    prosecuteBtnView.setOnClickListener(null);
    prosecuteBtnView = null;
    affirmInputIdView.setOnClickListener(null);
    affirmInputIdView = null;
    deleteUserView.setOnClickListener(null);
    deleteUserView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
