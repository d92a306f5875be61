/*
 * A dialog for editing a description of up to 40 characters. The caller sets describe and listener
 * before showing it. Once the view exists, the text is prefilled with the cursor at its end. The
 * complete button, the IME Done action and the Enter key-up each pass the text to the listener and
 * dismiss. Views and clicks are wired by the _ViewBinding class.
 */
package com.ralrelio.share.pay.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrelio.component.base.fragment.BaseDialogFragment;

import unnamed.LayoutRes;


/**
 * 描述编辑弹框
 */

public class EditFundingDescribeDialog extends BaseDialogFragment implements TextView.OnEditorActionListener {
    @BindView(2510)
    public EditText etDescribe;
    public String describe;

    public DescribeListener listener;

    @Override
    public int getLayoutRes() {
        return LayoutRes.dialog_edit_funding_describe;
    }

    @OnClick(2732)
    public void clickComplete() {
        // Requires listener to be set before the button is tapped; this path does not check it.
        listener.onDescribeSubmitted(etDescribe.getText().toString());
        dismiss();
    }

    /**
     * Empty body: a tap on the container runs no action.
     */
    @OnClick(2478)
    public void clickContainer() {

    }

    @Override
    public boolean isClickToDismiss() {
        return true;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Returns true even when listener is null, so Done is consumed but the dialog stays open.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (listener != null) {
                listener.onDescribeSubmitted(etDescribe.getText().toString());
                dismiss();
            }
            return true;
        }

        switch (keyEvent.getAction()) {
            // The down event is consumed so that Enter acts only once, on key-up.
            case KeyEvent.ACTION_DOWN:
                return true;
            case KeyEvent.ACTION_UP:
                // Key-ups of any other key fall through to default and return false.
                if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    listener.onDescribeSubmitted(etDescribe.getText().toString());
                    dismiss();
                    return true;
                }
            default:
                return false;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //弹出键盘时调整布局大小
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        etDescribe.requestFocus();
        etDescribe.setOnEditorActionListener(this);
        // The filter is set before setText, so a prefilled describe of 50 characters shows only
        // its first 40.
        etDescribe.setFilters(new InputFilter[]{new InputFilter.LengthFilter(40)});
        etDescribe.setText(describe);
        // Must follow setText; placing the selection at the text length puts the cursor after the
        // last character.
        etDescribe.setSelection(etDescribe.getText().length());
    }

    public interface DescribeListener {
        void onDescribeSubmitted(String describe);
    }
}
