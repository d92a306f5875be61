/*
 * Binds ChooseExpressionActivity's views and click handlers to a root view and later clears them.
 * The constructor finds the grid, title, done button, picture overlay and picture button by id.
 * Utils fails if any of them is missing or of the wrong type. The done and picture buttons are
 * wired to clickDone and clickPicture, and those two views are kept so unbind can detach their
 * listeners.
 */
package com.ralrelio.xiaodupi.controller.main.photo;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;

import unnamed.ClickGuard;
import unnamed.ViewIds2;

public class ChooseExpressionActivity_ViewBinding implements Unbinder {
    public ChooseExpressionActivity target;
    public View viewDoneBtn;
    public View viewPictureBtn;

    /**
     * Lookups run in order; a missing id throws from Utils at that point, leaving the fields bound
     * before it set.
     */
    public ChooseExpressionActivity_ViewBinding(final ChooseExpressionActivity chooseExpressionActivity, View view) {
        this.target = chooseExpressionActivity;
        chooseExpressionActivity.gridView = Utils.findRequiredViewAsType(view, ViewIds2.grid_view, "field 'gridView'", GridView.class);
        chooseExpressionActivity.titleText = Utils.findRequiredViewAsType(view, ViewIds2.title_text, "field 'titleText'", TextView.class);
        View findRequiredView = Utils.findRequiredView(view, ViewIds2.done_btn, "field 'doneBtn' and method 'clickDone'");
        chooseExpressionActivity.doneBtn = Utils.castView(findRequiredView, ViewIds2.done_btn, "field 'doneBtn'", Button.class);
        this.viewDoneBtn = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                // Both handlers drop a click that ClickGuard.isFastClick flags, on top of the
                // debounce of DebouncingOnClickListener, before calling the activity.
                if (ClickGuard.isFastClick(view2)) {
                    return;
                }
                chooseExpressionActivity.clickDone();
            }
        });
        chooseExpressionActivity.pictureDisableIV = Utils.findRequiredViewAsType(view, ViewIds2.picture_disable_iv, "field 'pictureDisableIV'", ImageView.class);
        View findRequiredView2 = Utils.findRequiredView(view, ViewIds2.picture_btn, "field 'pictureBtn' and method 'clickPicture'");
        chooseExpressionActivity.pictureBtn = Utils.castView(findRequiredView2, ViewIds2.picture_btn, "field 'pictureBtn'", ScaleButton.class);
        this.viewPictureBtn = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                if (ClickGuard.isFastClick(view2)) {
                    return;
                }
                chooseExpressionActivity.clickPicture();
            }
        });
    }

    /**
     * Works once: target is cleared first, so a second call throws. The activity's view fields are
     * nulled.
     */
    @Override // butterknife.Unbinder
    public void unbind() {
        ChooseExpressionActivity chooseExpressionActivity = this.target;
        if (chooseExpressionActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        chooseExpressionActivity.gridView = null;
        chooseExpressionActivity.titleText = null;
        chooseExpressionActivity.doneBtn = null;
        chooseExpressionActivity.pictureDisableIV = null;
        chooseExpressionActivity.pictureBtn = null;
        // Each listener captures the activity, so it is removed from the saved view, not from the
        // activity fields that were just nulled.
        this.viewDoneBtn.setOnClickListener(null);
        this.viewDoneBtn = null;
        this.viewPictureBtn.setOnClickListener(null);
        this.viewPictureBtn = null;
    }
}
