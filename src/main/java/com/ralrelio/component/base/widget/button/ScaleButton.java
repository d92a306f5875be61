package com.ralrelio.component.base.widget.button;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.ralrelio.component.base.widget.textView.XDPTextView;

import unnamed.ButtonIds;
import unnamed.SoundPlayer;

/**
 * The app's button: its look is its background drawable, with a centred label. It shrinks while
 * pressed and plays the button sound (unless music is off); disabled, it turns grey (unless
 * grayOnDisabled is off).
 */
public class ScaleButton extends RelativeLayout implements View.OnTouchListener {
    /**
     * Pressed scale, 10% smaller than normal.
     */
    public final float pressScale = 0.9f;
    public XDPTextView textView;
    public boolean musicEnable = true;
    public boolean grayOnDisabled = true;
    public boolean scaleEnabled = true;

    public ScaleButton(Context context) {
        this(context, null);
    }

    public ScaleButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScaleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textView = new XDPTextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setDuplicateParentStateEnabled(true);
        // android:text, android:textSize and android:textColor of the button go to its label.
        TypedArray a = context.obtainStyledAttributes(attrs,
                new int[]{android.R.attr.textSize, android.R.attr.textColor, android.R.attr.text});
        if (a.hasValue(0)) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimensionPixelSize(0, 0));
        }
        if (a.hasValue(1)) {
            textView.setTextColor(a.getColorStateList(1));
        }
        textView.setText(a.getText(2));
        a.recycle();
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(textView, params);
        setClickable(true);
        setOnTouchListener(this);
    }

    public CharSequence getText() {
        return textView.getText();
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }

    public void setButtonTextSize(int unit, float size) {
        textView.setTextSize(unit, size);
    }

    /** Sets the button's image. */
    public void setDrawable(int resId) {
        setBackgroundResource(resId);
    }

    public void setMusicEnable(boolean musicEnable) {
        this.musicEnable = musicEnable;
    }

    /** Whether a press shrinks the button; it stays clickable either way. */
    public void setScaleEnabled(boolean scaleEnabled) {
        this.scaleEnabled = scaleEnabled;
    }

    public void setGrayOnDisabled(boolean grayOnDisabled) {
        this.grayOnDisabled = grayOnDisabled;
        updateGray();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        updateGray();
    }

    private void updateGray() {
        if (grayOnDisabled && !isEnabled()) {
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0);
            Paint paint = new Paint();
            paint.setColorFilter(new ColorMatrixColorFilter(matrix));
            setLayerType(LAYER_TYPE_HARDWARE, paint);
        } else {
            setLayerType(LAYER_TYPE_NONE, null);
        }
    }

    /**
     * ACTION_DOWN scales the button down and plays the button sound; ACTION_UP and ACTION_CANCEL
     * restore scale 1. Returning false lets the event still reach click handling.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            if (scaleEnabled) {
                setScaleX(pressScale);
                setScaleY(pressScale);
            }
            if (musicEnable) {
                SoundPlayer.getInstance().play(getContext(), ButtonIds.button);
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            setScaleX(1.0f);
            setScaleY(1.0f);
        }
        return false;
    }
}
