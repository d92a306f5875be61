/*
 * A FrameLayout that wraps an inner ScaleButton and a disable overlay, and takes the button image
 * from the pb_func_button_image XML attribute. Taps on the inner button are raised again as clicks
 * of the whole view through performClick, so listeners attached to PublishFuncButton itself
 * receive them. setEnabled keeps the overlay, the inner button and the outer view in step.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.component.base.widget.button.ScaleButton;

import unnamed.ClickGuard;
import unnamed.LayoutIds;
import unnamed.StyleableIds;

public class PublishFuncButton extends FrameLayout {
    @BindView(5005)
    public ScaleButton btnFunc;
    @BindView(5644)
    public ImageView ivDisable;

    public PublishFuncButton(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public PublishFuncButton(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initView(attributeSet);
    }

    public final void initView(AttributeSet attributeSet) {
        // With attachToRoot true, inflate returns this view, so Butter Knife binds against the
        // view itself.
        ButterKnife.bind(this, ((LayoutInflater) getContext().getSystemService("layout_inflater")).inflate(LayoutIds.view_publish_func_button, this, true));
        int resourceId;
        if (attributeSet != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet, StyleableIds.PublishFuncButton);
            resourceId = typedArray.getResourceId(StyleableIds.PublishFuncButton_pb_func_button_image, 0);
            typedArray.recycle();
            // 0 is the default given to getResourceId, so an unset attribute leaves the drawable
            // from the layout in place; with no AttributeSet at all, this step is skipped.
            if (resourceId != 0) {
                this.btnFunc.setDrawable(resourceId);
            }
        }
        this.btnFunc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When ClickGuard.onClick returns true the tap is swallowed and no click reaches
                // this view's listeners.
                if (ClickGuard.onClick(view)) {
                    return;
                }
                PublishFuncButton.this.performClick();
            }
        });
    }

    @Override
    public void setEnabled(boolean enabled) {
        // When disabled, ivDisable is shown; when enabled, it is INVISIBLE. The inner button and
        // this view are kept in the same enabled state.
        this.ivDisable.setVisibility(enabled ? View.INVISIBLE : View.VISIBLE);
        this.btnFunc.setEnabled(enabled);
        super.setEnabled(enabled);
    }
}
