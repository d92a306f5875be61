/*
 * A dialog where the user enters a total gold amount and a number of red envelopes, plus a
 * friends-only checkbox, and submits them as a PhotoRedEnvelope. onCreate runs initView, which
 * reads the user's balance and the per-envelope and count limits, restores values from envelope,
 * and wires the buttons. The text watchers call refreshState on every edit, which re-checks all
 * limits and enables or disables the send button. submit copies the inputs into envelope, hands it
 * to submitListener and dismisses. A keyboard height listener shifts the content up so the
 * keyboard does not cover it.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view.redEnvelope;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.ralrelio.xiaodupi.model.photo.PhotoRedEnvelope;

import unnamed.BaseBindingDialog;
import kotlin.jvm.functions.Function1;
import unnamed.DensityUtil2;
import unnamed.DeviceUtils;
import unnamed.KeyboardPopupWindow;
import unnamed.KeyboardUtil;
import unnamed.Logger2;
import unnamed.PositionListener;
import unnamed.PrefsUtil;
import unnamed.RedEnvelopeDialogBinding;
import unnamed.UserUtils;

public class PhotoPublishEnvelopeDialog extends BaseBindingDialog<RedEnvelopeDialogBinding> {

    public interface SubmitListener {
        void onSubmit(PhotoRedEnvelope redEnvelope);
    }

    /**
     * May stay null; submit then only dismisses.
     */
    public SubmitListener submitListener;

    /**
     * Balance read once in initView; it is not refreshed while the dialog stays open.
     */
    public int myGold;

    /**
     * Prefills the inputs in initView, so setEnvelope must run before the dialog is created;
     * submit writes into this same object and passes it to the listener.
     */
    public PhotoRedEnvelope envelope = new PhotoRedEnvelope();

    /**
     * Both defaults are replaced in initView by stored preferences, which fall back to these same
     * values.
     */
    public int maxSingleGold = 100;// 单个红包最多才艺条
    public int maxCount = 50;// 最多设置多少个红包

    public PhotoPublishEnvelopeDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setSubmitListener(SubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    public void setEnvelope(PhotoRedEnvelope envelope) {
        // A null argument becomes an empty envelope, so initView and submit never see null.
        this.envelope = envelope != null ? envelope : new PhotoRedEnvelope();
    }

    @Override
    public Function1<LayoutInflater, RedEnvelopeDialogBinding> getBindingInflater() {
        return RedEnvelopeDialogBinding::inflate;
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden before the window goes away.
        hideInputs();
        super.dismiss();
    }

    public void onCancelClick() {
        dismiss();
    }

    public final void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    public void clickFriendToggle() {
        // Lets a tap anywhere on the row toggle the checkbox as if it were tapped directly.
        getBinding().checkBox.performClick();
    }

    public void onSendClick() {
    }

    public void submit() {
        // Empty inputs become 0; submit does not re-check the limits and relies on refreshState
        // having disabled the send button.
        envelope.gold = getBinding().totalGoldInput.getText().toString().length() > 0 ? Integer.parseInt(getBinding().totalGoldInput.getText().toString()) : 0;
        envelope.count = getBinding().totalCountInput.getText().toString().length() > 0 ? Integer.parseInt(getBinding().totalCountInput.getText().toString()) : 0;
        envelope.isFriend = getBinding().checkBox.isChecked();
        if (submitListener != null) {
            submitListener.onSubmit(envelope);
        }
        dismiss();
    }

    public final void hideInputs() {
        // Only an input holding focus is asked to hide the keyboard.
        if (getBinding().totalCountInput.hasFocus()) {
            KeyboardUtil.hideSoftInput(getBinding().totalCountInput);
        }
        if (getBinding().totalGoldInput.hasFocus()) {
            KeyboardUtil.hideSoftInput(getBinding().totalGoldInput);
        }
    }

    public final void initView() {
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        myGold = UserUtils.INSTANCE.getGoldCount();
        getBinding().myGoldText.setText(String.format("我有%s芝士条", myGold));

        maxSingleGold = PrefsUtil.get(getContext(), "PhotoPacketMaxSingleGold", 100);
        maxCount = PrefsUtil.get(getContext(), "PacketMaxNum", 50);

        getBinding().totalGoldInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs for every change, including setText calls made by initView and by
                // refreshState itself.
                refreshState();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        getBinding().totalCountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                refreshState();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Only positive values are restored, so a new envelope leaves both inputs empty; the
        // cursor is moved to the end of the restored text.
        if (envelope.gold > 0) {
            getBinding().totalGoldInput.setText("" + envelope.gold);
            getBinding().totalGoldInput.setSelection(getBinding().totalGoldInput.getText().length());
        }

        if (envelope.count > 0) {
            getBinding().totalCountInput.setText("" + envelope.count);
            getBinding().totalCountInput.setSelection(getBinding().totalCountInput.getText().length());
        }

        getBinding().checkBox.setChecked(envelope.isFriend);
        getBinding().rootLayout.setOnClickListener(v -> hideKeyboard());
        getBinding().sendButton.setOnClickListener(v -> submit());
        getBinding().cancelButton.setOnClickListener(v -> onCancelClick());
        getBinding().checkLayout.setOnClickListener(v -> clickFriendToggle());
        // Making the content clickable keeps taps inside it from reaching rootLayout, whose
        // listener hides the keyboard.
        getBinding().contentLayout.setOnClickListener(v -> onSendClick());
        
        getBinding().sendButton.setGrayOnDisabled(false);
        // Run once so the button and tips match the restored values before any edit.
        refreshState();

        KeyboardPopupWindow keyboardPopupWindow = new KeyboardPopupWindow(getHostActivity(), getWindow());
        keyboardPopupWindow.setListener(new PositionListener() {
            @Override
            public void onPositionChanged(int height, int mode) {
                Logger2.debug("keyboard", "onKeyboardHeightChanged height=" + height);

                // Space below the content if it is centered vertically, e.g. display 2000 px and
                // content 800 px gives 600 px.
                int contentLeft = (DeviceUtils.getDisplayHeight(getContext()) - getBinding().contentLayout.getMeasuredHeight()) / 2;
                // With a 900 px keyboard that gives 300, so the content moves up 300 px plus 20
                // dp; a 500 px keyboard gives a negative value and the content returns to 0.
                int transY = height - contentLeft;

                if (transY > 0)
                    getBinding().contentLayout.setTranslationY(-transY - DensityUtil2.dpToPx(20.0F));
                else
                    getBinding().contentLayout.setTranslationY(0);
            }
        });

        // The popup is shown from the content view's queue rather than during initView.
        getBinding().contentLayout.post(keyboardPopupWindow::show);
    }

    /**
     * Resets both tips, the text colors and the send button, then applies each rule in turn, so
     * any failing rule leaves the button disabled. Count rules share countTipText, so the last
     * failing one sets its text: count 60 and gold 30 with maxCount 50 fails both the
     * count-over-gold and the maximum-count rules and shows the maximum-count tip.
     */
    public final void refreshState() {
        int goldCount = getBinding().totalGoldInput.getText().toString().length() > 0 ? Integer.parseInt(getBinding().totalGoldInput.getText().toString()) : 0;
        int count = getBinding().totalCountInput.getText().toString().length() > 0 ? Integer.parseInt(getBinding().totalCountInput.getText().toString()) : 0;

        getBinding().countTipText.setVisibility(View.INVISIBLE);
        getBinding().goldMaxTipText.setVisibility(View.INVISIBLE);

        getBinding().totalCountInput.setTextColor(Color.parseColor("#68D4D5"));
        getBinding().totalGoldInput.setTextColor(Color.parseColor("#68D4D5"));

        getBinding().sendButton.setEnabled(true);

        // 金额为0，或者数量为0，都不准点击
        if (goldCount == 0 || count == 0) {
            getBinding().sendButton.setEnabled(false);
        }

        // Separates a typed 0 from an empty input: both disable the button, but only a typed 0
        // shows the tip.
        if (getBinding().totalCountInput.getText().toString().length() > 0 && Integer.parseInt(getBinding().totalCountInput.getText().toString()) == 0) {
            getBinding().countTipText.setVisibility(View.VISIBLE);
            getBinding().countTipText.setText("至少需要设置1个红包噢！");
            getBinding().totalCountInput.setTextColor(Color.parseColor("#e85753"));
            getBinding().totalGoldInput.setTextColor(Color.parseColor("#e85753"));
            getBinding().sendButton.setEnabled(false);
        }

        // 数量大于金额
        if (goldCount > 0 && count > goldCount) {
            getBinding().countTipText.setVisibility(View.VISIBLE);
            getBinding().countTipText.setText("红包个数不可以超过芝士条数量噢！");
            getBinding().totalCountInput.setTextColor(Color.parseColor("#e85753"));
            getBinding().totalGoldInput.setTextColor(Color.parseColor("#e85753"));
            getBinding().sendButton.setEnabled(false);
        }

        if (count > maxCount)  //红包总个数限制
        {
            getBinding().countTipText.setVisibility(View.VISIBLE);
            getBinding().countTipText.setText("红包最多只能发" + maxCount + "个噢！");
            getBinding().totalCountInput.setTextColor(Color.parseColor("#e85753"));
            getBinding().totalGoldInput.setTextColor(Color.parseColor("#e85753"));
            getBinding().sendButton.setEnabled(false);
        }

        // Gold above the balance colors only the gold input and shows no tip.
        if (goldCount > myGold) {
            getBinding().totalGoldInput.setTextColor(Color.parseColor("#e85753"));
            getBinding().sendButton.setEnabled(false);
        }

        // 红包计算最大单个红包金额
        if (count > 0 && (float) goldCount / count > maxSingleGold) {
            getBinding().goldMaxTipText.setText("单个红包金额不可超过" + maxSingleGold);
            getBinding().goldMaxTipText.setVisibility(View.VISIBLE);
            getBinding().totalCountInput.setTextColor(Color.parseColor("#e85753"));
            getBinding().totalGoldInput.setTextColor(Color.parseColor("#e85753"));
            getBinding().sendButton.setEnabled(false);
        }

        // The count input is capped at the number of digits in maxCount, e.g. 50 allows two
        // digits, so typing 123 becomes 12; values like 99 still fail the maxCount rule above.
        int maxInputNum = String.valueOf(maxCount).length();
        if (getBinding().totalCountInput.getText().toString().length() > maxInputNum) {
            // setText fires the watcher again, so refreshState runs once more on the shortened
            // text; the second pass is within the cap and does not truncate again.
            getBinding().totalCountInput.setText(getBinding().totalCountInput.getText().toString().substring(0, maxInputNum));
            getBinding().totalCountInput.setSelection(maxInputNum);
        }

        // The gold cap is the digit count of maxCount times maxSingleGold, e.g. 50 x 100 = 5000
        // allows four digits.
        int maxGoldInputNum = String.valueOf(maxCount * maxSingleGold).length();
        if (getBinding().totalGoldInput.getText().toString().length() > maxGoldInputNum) {
            getBinding().totalGoldInput.setText(getBinding().totalGoldInput.getText().toString().substring(0, maxGoldInputNum));
            getBinding().totalGoldInput.setSelection(maxGoldInputNum);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
    }

    @Override
    public void show() {
        super.show();
        // After a 200 ms delay the count input takes focus and the keyboard opens; the Handler
        // uses the looper of the thread calling show.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                getBinding().totalCountInput.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(getBinding().totalCountInput, 0);
            }
        }, 200);
    }
}
