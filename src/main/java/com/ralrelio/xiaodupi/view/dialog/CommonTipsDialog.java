/*
 * Configurable tip dialog. Builder collects the icon flag, subtitle, message, button mode, button
 * texts and listener. build() creates the dialog with the default DialogTheme and copies those
 * values across through applyBuilder. In onCreate the container width is set to a share of the
 * screen, and then updateSubtitle and updateButtons push the stored values into the binding.
 * Button clicks report "leftButton" or "rightButton" and dismiss, which also detaches tipView from
 * parentView when it is set.
 */
package com.ralrelio.xiaodupi.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import unnamed.BaseBindingDialog;
import kotlin.jvm.functions.Function1;
import unnamed.ClickGuard;
import unnamed.DeviceUtils;
import unnamed.DialogCommonTipsBinding;
import unnamed.DrawableRes;
import unnamed.StyleRes;
import unnamed.ViewIds2;

public class CommonTipsDialog extends BaseBindingDialog<DialogCommonTipsBinding> implements View.OnClickListener {
    /**
     * Plain holder of settings. Nothing is checked until the dialog is created, and fields left
     * unset keep the Java defaults 0, false and null.
     */
    public static class Builder {
        public Context context;
        /**
         * Zero hides the emoji image; any other value shows it.
         */
        public int iconFlag;
        public boolean subtitleVisible;
        public String subtitle;
        public int subtitleBackground;
        public CharSequence message;
        /**
         * 0 hides both buttons, 1 shows only the second (right) button, and 2 shows both; see
         * updateButtons.
         */
        public int buttonMode;
        public String firstButtonText;
        public String secondButtonText;
        public OnButtonClickListener listener;

        public static Builder create(Context context) {
            return new Builder(context);
        }

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setIconFlag(int iconFlag) {
            this.iconFlag = iconFlag;
            return this;
        }

        public Builder setSubtitleVisible(boolean subtitleVisible) {
            this.subtitleVisible = subtitleVisible;
            return this;
        }

        public Builder setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setFirstButtonText(String firstButtonText) {
            this.firstButtonText = firstButtonText;
            return this;
        }

        public Builder setSecondButtonText(String secondButtonText) {
            this.secondButtonText = secondButtonText;
            return this;
        }

        public Builder setButtonMode(int buttonMode) {
            this.buttonMode = buttonMode;
            return this;
        }

        public Builder setListener(OnButtonClickListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Each call makes a new dialog from the current settings, so one Builder can produce
         * several dialogs.
         */
        public CommonTipsDialog build() {
            CommonTipsDialog dialog = new CommonTipsDialog(context);
            dialog.applyBuilder(this);
            return dialog;
        }
    }

    public interface OnButtonClickListener {
        void onButtonClick(String name);
    }

    public OnButtonClickListener listener;
    public ViewGroup parentView;
    public ViewGroup tipView;

    public int iconFlag;
    /**
     * Starts as the red tips background; applyBuilder replaces it with the builder's
     * subtitleBackground.
     */
    public int subtitleBackground = DrawableRes.dialog_tips_red_bg;
    public boolean subtitleVisible;
    public String subtitle;
    public CharSequence message;
    public int buttonMode;
    public String firstButtonText;
    public String secondButtonText;

    public CommonTipsDialog(Context context) {
        this(context, StyleRes.DialogTheme);
    }

    public CommonTipsDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Copies every setting and the listener from the builder and returns this for chaining. It
     * only stores values; the views are filled later in onCreate. If it is called after the dialog
     * has been shown, the views change only when updateSubtitle and updateButtons run again.
     */
    public final CommonTipsDialog applyBuilder(Builder builder) {
        this.iconFlag = builder.iconFlag;
        this.subtitleVisible = builder.subtitleVisible;
        this.subtitle = builder.subtitle;
        this.subtitleBackground = builder.subtitleBackground;
        this.message = builder.message;
        this.buttonMode = builder.buttonMode;
        this.firstButtonText = builder.firstButtonText;
        this.secondButtonText = builder.secondButtonText;
        this.listener = builder.listener;
        return this;
    }

    @Override
    public Function1<LayoutInflater, DialogCommonTipsBinding> bindingFactory() {
        return DialogCommonTipsBinding::inflate;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (tipView != null) {
            parentView.removeView(tipView);
        }
    }

    /**
     * Example: buttonMode 1 with secondButtonText "OK" hides the left button and shows a right
     * button reading "OK" that routes to onClick, and firstButtonText is ignored. Values other
     * than 0, 1 or 2 leave the buttons as the layout defines them.
     */
    public void updateButtons() {
        switch (buttonMode) {
            case 0:
                getBinding().leftBtn.setVisibility(View.GONE);
                getBinding().rightBtn.setVisibility(View.GONE);
                break;

            case 1:
                getBinding().rightBtn.setVisibility(View.VISIBLE);
                getBinding().rightBtn.setText(secondButtonText);
                getBinding().rightBtn.setOnClickListener(this);
                getBinding().leftBtn.setVisibility(View.GONE);
                break;

            case 2:
                getBinding().leftBtn.setVisibility(View.VISIBLE);
                getBinding().leftBtn.setText(firstButtonText);
                getBinding().leftBtn.setOnClickListener(this);
                getBinding().rightBtn.setVisibility(View.VISIBLE);
                getBinding().rightBtn.setText(secondButtonText);
                getBinding().rightBtn.setOnClickListener(this);
                break;

            default:
                return;
        }
    }

    /**
     * The subtitle label gets its background, visibility and text only when subtitleVisible is
     * true. The message text is set in every case, so a null message clears it.
     */
    public final void updateSubtitle() {
        getBinding().imageEmoji.setVisibility(iconFlag == 0 ? View.GONE : View.VISIBLE);
        if (subtitleVisible) {
            getBinding().tipsText.setBackgroundResource(subtitleBackground);
            getBinding().tipsText.setVisibility(View.VISIBLE);
            getBinding().tipsText.setText(subtitle);
        } else {
            getBinding().tipsText.setVisibility(View.GONE);
        }

        getBinding().messageText.setText(message);
    }

    @Override
    public void onClick(View v) {
        // A guarded click neither notifies the listener nor dismisses.
        if(ClickGuard.onClick(v))return;
        if (v.getId() == ViewIds2.left_btn) {
            if (listener != null) {
                listener.onButtonClick("leftButton");
            }
        } else if (v.getId() == ViewIds2.right_btn) {
            if (listener != null) {
                listener.onButtonClick("rightButton");
            }
        } else {
            return;
        }

        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setCanceledOnTouchOutside(false);

        // The cast requires prlContainer to sit in a RelativeLayout; a different parent layout
        // would throw ClassCastException here.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getBinding().prlContainer.getLayoutParams();
        boolean isTablet = DeviceUtils.isTablet(getContext());
        // Tablets get half the screen width and phones two thirds. For example, a 1080 px wide
        // phone gives (int)(1080 × 0.67) = 723 px.
        float ratio = isTablet ? 0.5f : 0.67f;
        layoutParams.width = (int) (DeviceUtils.getScreenWidth(getContext()) * ratio);
        getBinding().prlContainer.setLayoutParams(layoutParams);

        // The views are filled after the width change, from fields set by applyBuilder or by
        // direct assignment before the first show.
        updateSubtitle();
        updateButtons();
    }
}
