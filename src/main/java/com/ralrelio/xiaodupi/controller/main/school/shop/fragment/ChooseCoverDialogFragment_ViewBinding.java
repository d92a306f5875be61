/*
 * Binds the cover image and the cancel and change-photo buttons of ChooseCoverDialogFragment to
 * views found in a source view. It routes each button's click to the fragment's cancel() or
 * changePhoto(). The constructor fills the fragment's fields and keeps the two clickable views so
 * that unbind() can later detach their listeners. unbind() may run only once per binding.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.widget.roundImageView.RoundedImageView;

import unnamed.ClickGuard;
import unnamed.ViewIds2;

public class ChooseCoverDialogFragment_ViewBinding implements Unbinder {
    public ChooseCoverDialogFragment target;

    public View cancelView;
    public View changePhotoView;

    /**
     * Each lookup throws if the id is absent from source or the view is not of the requested type,
     * so the layout must contain all three ids.
     */
    public ChooseCoverDialogFragment_ViewBinding(final ChooseCoverDialogFragment target, View source) {
        this.target = target;

        View view;
        target.coverIV = Utils.findRequiredViewAsType(source, ViewIds2.iv_cover, "field 'coverIV'", RoundedImageView.class);
        view = Utils.findRequiredView(source, ViewIds2.btn_cancel, "field 'cancelBtn' and method 'cancel'");
        target.cancelBtn = Utils.castView(view, ViewIds2.btn_cancel, "field 'cancelBtn'", ScaleButton.class);
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // A click passes two filters, the debouncing base listener and then
                // ClickGuard.isRepeatClick, and cancel() runs only when neither rejects it.
                if (ClickGuard.isRepeatClick(v)) {
                    return;
                }
                target.cancel();
            }
        });
        view = Utils.findRequiredView(source, ViewIds2.btn_change_photo, "field 'changePhotoBtn' and method 'changePhoto'");
        target.changePhotoBtn = Utils.castView(view, ViewIds2.btn_change_photo, "field 'changePhotoBtn'", ScaleButton.class);
        changePhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (ClickGuard.isRepeatClick(v)) {
                    return;
                }
                target.changePhoto();
            }
        });
    }

    @Override
    public void unbind() {
        ChooseCoverDialogFragment target = this.target;
        // A second call throws here because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.coverIV = null;
        target.cancelBtn = null;
        target.changePhotoBtn = null;

        // Clearing the listeners detaches the anonymous listeners, which hold a reference to the
        // fragment, from views that may outlive the binding.
        cancelView.setOnClickListener(null);
        cancelView = null;
        changePhotoView.setOnClickListener(null);
        changePhotoView = null;
    }
}
