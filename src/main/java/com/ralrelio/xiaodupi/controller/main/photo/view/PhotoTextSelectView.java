/*
 * A ConstraintLayout that inflates its own text-select layout and wraps the tvPhotoText view
 * inside it, passing text, button visibility and button bounds through to that view. At
 * construction a callback is installed on tvPhotoText's button. The callback looks up
 * clickButtonListener at click time, so the outside listener may be set or replaced at any point
 * after construction, and a click before that does nothing.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.LayoutIds;
import kotlin.Unit;
import unnamed.ViewPhotoTextSelectBinding;

public final class PhotoTextSelectView extends ConstraintLayout {
    public ViewPhotoTextSelectBinding binding;
    /**
     * Null until setOnClickButtonListener is called; read only when the inner button is clicked.
     */
    public Function0<Unit> clickButtonListener;

    // Forwards a click on the text view's button to the registered listener
    final class ButtonClickLambda extends Lambda implements Function0 {
        ButtonClickLambda() {
            // The Lambda argument is the arity, zero here to match Function0.
            super(0);
        }

        @Override
        public Object invoke() {
            // invoke2 does the work, and invoke returns Unit.INSTANCE, the value Kotlin expects
            // from a Unit-returning function.
            invoke2();
            return Unit.INSTANCE;
        }

        public final void invoke2() {
            Function0 listener = PhotoTextSelectView.getClickButtonListener(PhotoTextSelectView.this);
            if (listener != null) {
                Unit unit = (Unit) listener.invoke();
            }
        }
    }

    public PhotoTextSelectView(Context context) {
        this(context, null, 0, 6, null);
    }

    public PhotoTextSelectView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public PhotoTextSelectView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        // Inflating with this as root attaches the layout's views to this ConstraintLayout and
        // returns this, and the binding reads its child views from it.
        ViewPhotoTextSelectBinding bind = ViewPhotoTextSelectBinding.bind(LayoutInflater.from(context).inflate(LayoutIds.view_photo_text_select, this));
        Intrinsics.checkNotNullExpressionValue(bind, "ViewPhotoTextSelectBinding.bind(view)");
        this.binding = bind;
        // Must follow the binding assignment, since the callback is set on binding.tvPhotoText.
        initButtonCallback();
    }

    /**
     * mask marks the defaulted arguments: bit 2 replaces attributeSet with null, and bit 4
     * replaces defStyleAttr with 0. The one-argument constructor passes 6, so both are defaulted;
     * the two-argument one passes 4, so only defStyleAttr is.
     */
    public PhotoTextSelectView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public static final Function0 getClickButtonListener(PhotoTextSelectView photoTextSelectView) {
        return photoTextSelectView.clickButtonListener;
    }

    public final void setButtonState(boolean enable) {
        this.binding.tvPhotoText.setShowButton(enable);
    }

    public final void initButtonCallback() {
        this.binding.tvPhotoText.setOnClickButton(new ButtonClickLambda());
    }

    public final RectF getDeleteLocation() {
        return this.binding.tvPhotoText.getButtonRectF();
    }

    public final void setOnClickButtonListener(Function0<Unit> clickButtonListener) {
        // A null listener fails here with an exception, so the stored listener can only go from
        // null to non-null.
        Intrinsics.checkParameterIsNotNull(clickButtonListener, "clickButtonListener");
        this.clickButtonListener = clickButtonListener;
    }

    public final void setText(CharSequence text) {
        // A null text fails here with an exception before the TextView is touched.
        Intrinsics.checkParameterIsNotNull(text, "text");
        TextView textView = this.binding.tvPhotoText;
        Intrinsics.checkNotNullExpressionValue(textView, "mBinding.tvPhotoText");
        textView.setText(text);
    }
}
