/*
 * Binds PKChestActivity's optional root layout and wires debounced click listeners from the save
 * and back buttons to clickSaveBtn and clickBack. unbind undoes all of this and may be called only
 * once.
 */
package com.ralrelio.xiaodupi.controller.main.school.cosPlayPk;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import unnamed.ClickGuard;
import unnamed.ViewIds;
import unnamed.ViewIds2;

public final class PKChestActivity_ViewBinding implements Unbinder {
    public PKChestActivity target;
    public View saveBtnView;
    public View backBtnView;

    public PKChestActivity_ViewBinding(final PKChestActivity pKChestActivity, View view) {
        this.target = pKChestActivity;
        // findOptionalViewAsType leaves the field null instead of throwing when the layout has no
        // such view, which is why updateRootBackground checks it.
        pKChestActivity.rootChestLayout = Utils.findOptionalViewAsType(view, ViewIds2.root_chest_layout, "field 'rootChestLayout'", ConstraintLayout.class);
        // The save and back buttons of the wardrobe layout, the @OnClick targets of clickSaveBtn and clickBack.
        View findRequiredView = Utils.findRequiredView(view, ViewIds.save_btn, "method 'clickSaveBtn'");
        this.saveBtnView = findRequiredView;
        // clickSaveBtn runs only when the debounce lets the click through and
        // ClickGuard.shouldIgnore returns false; the back button below follows the same rule.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                if (!ClickGuard.shouldIgnore(view2)) {
                    pKChestActivity.clickSaveBtn();
                }
            }
        });
        View findRequiredView2 = Utils.findRequiredView(view, ViewIds.btnBack, "method 'clickBack'");
        this.backBtnView = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                if (!ClickGuard.shouldIgnore(view2)) {
                    pKChestActivity.clickBack();
                }
            }
        });
    }

    @Override
    public void unbind() {
        PKChestActivity pKChestActivity = this.target;
        // A null target means an earlier unbind, and a second call throws IllegalStateException.
        // Listeners are removed before the view references are dropped, since they capture the
        // activity.
        if (pKChestActivity != null) {
            this.target = null;
            pKChestActivity.rootChestLayout = null;
            this.saveBtnView.setOnClickListener(null);
            this.saveBtnView = null;
            this.backBtnView.setOnClickListener(null);
            this.backBtnView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
