/*
 * Custom ConstraintLayout that inflates a vote layout into itself, shows two option texts and
 * offers a delete button. Callers set the texts with setVoteTexts and may register a no-argument
 * callback with setOnDeleteListener. Tapping delete hides the view and then runs that callback if
 * one is set.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view.vote;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.functions.Function0;
import unnamed.ClickGuard;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import unnamed.ViewPublishVoteBinding;

public final class PhotoPublishVoteView extends ConstraintLayout {
    public final ViewPublishVoteBinding mBinding;
    public Function0<Unit> onDeleteListener;

    /**
     * Bits of mask pick defaults: bit 2 replaces attributeSet with null and bit 4 replaces
     * defStyleAttr with 0, so the one-argument constructor's mask 6 ends in this(context, null,
     * 0).
     */
    public PhotoPublishVoteView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public PhotoPublishVoteView(Context context) {
        this(context, null, 0, 6, null);
    }

    public PhotoPublishVoteView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    /**
     * A null argument throws before any text changes.
     */
    public final void setVoteTexts(String vote1, String vote2) {
        Intrinsics.checkNotNullParameter(vote1, "vote1");
        Intrinsics.checkNotNullParameter(vote2, "vote2");
        TextView textView = this.mBinding.tvVoteText1;
        Intrinsics.checkNotNullExpressionValue(textView, "mBinding.tvVoteText1");
        textView.setText(vote1);
        TextView textView2 = this.mBinding.tvVoteText2;
        Intrinsics.checkNotNullExpressionValue(textView2, "mBinding.tvVoteText2");
        textView2.setText(vote2);
    }

    public final void setOnDeleteListener(Function0<Unit> onDeleteListener) {
        Intrinsics.checkNotNullParameter(onDeleteListener, "onDeleteListener");
        this.onDeleteListener = onDeleteListener;
    }

    public PhotoPublishVoteView(final Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        // attachToRoot is true, so the inflated layout becomes this view's child and mBinding
        // holds its widgets for the view's lifetime.
        ViewPublishVoteBinding binding = ViewPublishVoteBinding.inflate(LayoutInflater.from(context), this, true);
        Intrinsics.checkNotNullExpressionValue(binding, "ViewPublishVoteBinding.i\u2026rom(context), this, true)");
        this.mBinding = binding;
        this.mBinding.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // A click that ClickGuard reports as handled neither hides the view nor calls the
                // listener.
                if (ClickGuard.onClick(view)) {
                    return;
                }
                // The view hides itself before the listener runs, and still hides
                // when no listener was set.
                PhotoPublishVoteView.this.setVisibility(View.GONE);
                // The field is read at click time, so a listener set after construction still
                // takes effect.
                Function0 action = PhotoPublishVoteView.this.onDeleteListener;
                if (action != null) {
                    Unit invoke = (Unit) action.invoke();
                }
            }
        });
    }
}
