/*
 * Dialog fragment for entering or editing an emoticon label of at most 12 characters.
 * onViewCreated binds the views, focuses the edit text and sets the adjust-resize input mode. On
 * devices without a navigation bar it also listens to layout changes of the activity's decor view.
 * The stored label is written into the field in a later posted runnable. A text watcher enables
 * the sure button only for non-blank text, and the sure and back buttons hand control to
 * EditLabelListener. onDismiss removes the layout listener and clears the field and label, so a
 * reopened dialog starts empty unless label is set again.
 */
package com.ralrelio.xiaodupi.controller.main.chat.emotion.editlabel;

import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.ralrelio.component.base.fragment.BaseDialogFragment;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.view.keyboard.view.EmoticonsEditText;

import unnamed.DeviceUtils;
import unnamed.LayoutIds;

public class EditLabelDialog extends BaseDialogFragment implements TextWatcher, ViewTreeObserver.OnGlobalLayoutListener {
    @BindView(5045)
    public ScaleButton btnSure;
    @BindView(5329)
    public EmoticonsEditText etEmoticonsLabel;
    /**
     * Must be set before the sure or back button is clicked, because both handlers call it without
     * a null check.
     */
    public EditLabelListener listener;
    /**
     * Written into the edit text after layout if it is non-empty. It is cleared on dismiss.
     */
    public String label;
    /**
     * Decor view of the hosting activity. It is non-null only when the device has no navigation
     * bar, which is what onDismiss checks before removing the listener.
     */
    public View mChildOfContent;

    public interface EditLabelListener {
        void onBackClick();

        void onSureClick(String label);
    }

    @Override
    public boolean isShadowEnabled() {
        return false;
    }

    @Override
    public int getLayoutRes() {
        return LayoutIds.dialog_edit_label;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        this.etEmoticonsLabel.requestFocus();
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        boolean hasNavigationBar = DeviceUtils.hasNavigationBar(getActivity());
        if (!hasNavigationBar) {
            this.mChildOfContent = getActivity().getWindow().getDecorView();
            this.mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(this);
        }
        // Starts disabled. afterTextChanged enables it, including when the posted setText fills in
        // a non-empty label.
        this.btnSure.setEnabled(false);
        // Posted so the text is set on a later pass of the UI thread. The null check covers the
        // field having been cleared before the runnable runs.
        this.etEmoticonsLabel.post(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(EditLabelDialog.this.label) && EditLabelDialog.this.etEmoticonsLabel != null) {
                    EditLabelDialog.this.etEmoticonsLabel.setText(EditLabelDialog.this.label);
                }
            }
        });
        // The filter is in place before the posted setText runs, so a prefilled label longer than
        // 12 characters is cut to 12.
        this.etEmoticonsLabel.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
        this.etEmoticonsLabel.addTextChangedListener(this);
    }

    // Stops listening once the visible frame drops below 80% of the decor view height.
    @Override
    public void onGlobalLayout() {
        // Example: a decor view 2000 pixels high with a visible frame of 1500 pixels gives 0.75,
        // so the listener removes itself on that pass.
        Rect r = new Rect();
        this.mChildOfContent.getWindowVisibleDisplayFrame(r);
        if (((double) (r.bottom - r.top)) / ((double) this.mChildOfContent.getHeight()) < 0.8d) {
            this.mChildOfContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (this.mChildOfContent != null) {
            this.mChildOfContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
        // Emptying the field also runs afterTextChanged, which disables the sure button.
        this.etEmoticonsLabel.setText("");
        this.label = "";
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Keeps the cursor at the end after each edit, including the posted prefill.
        this.etEmoticonsLabel.setSelection(s.toString().length());
        // Whitespace-only text such as three spaces leaves the button disabled, the same as empty
        // text.
        if (s.toString().length() <= 0 || s.toString().trim().length() == 0) {
            this.btnSure.setEnabled(false);
        } else {
            this.btnSure.setEnabled(true);
        }
    }

    @OnClick({5045})
    public void clickBtnSure() {
        if (!TextUtils.isEmpty(this.etEmoticonsLabel.getText().toString())) {
            // Sends the trimmed text, so "  cat " arrives as "cat". The emptiness check above runs
            // on the untrimmed text.
            this.listener.onSureClick(this.etEmoticonsLabel.getText().toString().trim());
        }
    }

    @OnClick({4975})
    public void clickBtnBack() {
        this.listener.onBackClick();
    }

    @OnTouch({6364})
    public boolean touchRootView() {
        return true;
    }
}
