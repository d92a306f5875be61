/*
 * Sets RewardProfessionFragment's fields from views in the source view and routes clicks on three
 * buttons to its click methods, each behind a rapid-click check. The receive and open-profession
 * buttons are stored in fields and also get listeners, while the change-profession button gets
 * only a listener. All three views are kept here as well, so unbind can remove their listeners
 * after clearing the fragment's fields.
 */
package com.ralrelio.xiaodupi.controller.main.school.reward;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.widget.roundImageView.RoundedImageView;
import com.ralrelio.xiaodupi.view.widget.TimerTextView;

import unnamed.ClickGuard;
import unnamed.ViewIds2;

public class RewardProfessionFragment_ViewBinding implements Unbinder {
    public RewardProfessionFragment target;

    /**
     * Held so unbind can detach the listeners; changeProfessionBtnView is the only reference to
     * that button, because the fragment has no field for it.
     */
    public View receiveBtnView;
    public View openProfessionBtnView;
    public View changeProfessionBtnView;

    public RewardProfessionFragment_ViewBinding(final RewardProfessionFragment target, View source) {
        this.target = target;

        View view;
        target.rlContent = Utils.findRequiredViewAsType(source, ViewIds2.rl_content, "field 'rlContent'", RelativeLayout.class);
        target.limitedTime = Utils.findRequiredViewAsType(source, ViewIds2.limited_time, "field 'limitedTime'", TimerTextView.class);
        target.ivContent = Utils.findRequiredViewAsType(source, ViewIds2.iv_content, "field 'ivContent'", RoundedImageView.class);
        target.llBottom = Utils.findRequiredViewAsType(source, ViewIds2.ll_bottom, "field 'llBottom'", LinearLayout.class);
        target.tvName = Utils.findRequiredViewAsType(source, ViewIds2.tv_name, "field 'tvName'", TextView.class);
        target.tvSalary = Utils.findRequiredViewAsType(source, ViewIds2.tv_salary, "field 'tvSalary'", TextView.class);
        target.tvSalaryCycle = Utils.findRequiredViewAsType(source, ViewIds2.tv_salary_cycle, "field 'tvSalaryCycle'", TextView.class);
        // The lookup is split into findRequiredView and castView so one view can fill the field
        // and also get a click listener; either call throws if the view is missing or has the
        // wrong type.
        view = Utils.findRequiredView(source, ViewIds2.receive_btn, "field 'receiveBtn' and method 'clickReceiveBtn'");
        target.receiveBtn = Utils.castView(view, ViewIds2.receive_btn, "field 'receiveBtn'", ScaleButton.class);
        receiveBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                // DebouncingOnClickListener already drops repeated clicks, and a click that
                // ClickGuard.isRapidClick flags is discarded too, so clickReceiveBtn is not called
                // for it.
                if (ClickGuard.isRapidClick(clickView)) {
                    return;
                }
                target.clickReceiveBtn();
            }
        });
        target.llBottomBtn = Utils.findRequiredViewAsType(source, ViewIds2.ll_bottom_btn, "field 'llBottomBtn'", RelativeLayout.class);
        view = Utils.findRequiredView(source, ViewIds2.open_profession_btn, "field 'openProfessionBtn' and method 'clickOpenProfessionBtn'");
        target.openProfessionBtn = Utils.castView(view, ViewIds2.open_profession_btn, "field 'openProfessionBtn'", ScaleButton.class);
        openProfessionBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                if (ClickGuard.isRapidClick(clickView)) {
                    return;
                }
                target.clickOpenProfessionBtn();
            }
        });
        // Looked up only for its click method; the description string names no field because the
        // fragment has none.
        view = Utils.findRequiredView(source, ViewIds2.change_profession_btn, "method 'clickChangeProfessionBtn'");
        changeProfessionBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                if (ClickGuard.isRapidClick(clickView)) {
                    return;
                }
                target.clickChangeProfessionBtn();
            }
        });
    }

    @Override
    public void unbind() {
        RewardProfessionFragment target = this.target;
        // A second unbind throws because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.rlContent = null;
        target.limitedTime = null;
        target.ivContent = null;
        target.llBottom = null;
        target.tvName = null;
        target.tvSalary = null;
        target.tvSalaryCycle = null;
        target.receiveBtn = null;
        target.llBottomBtn = null;
        target.openProfessionBtn = null;

        // Removing the listeners drops the views' references to these anonymous listeners, each of
        // which captures the fragment.
        receiveBtnView.setOnClickListener(null);
        receiveBtnView = null;
        openProfessionBtnView.setOnClickListener(null);
        openProfessionBtnView = null;
        changeProfessionBtnView.setOnClickListener(null);
        changeProfessionBtnView = null;
    }
}
