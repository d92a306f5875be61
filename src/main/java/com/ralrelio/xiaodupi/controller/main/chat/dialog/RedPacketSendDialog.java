/*
 * Shows a dialog where the user enters a red packet count and a total gold amount, checks the pair
 * on every keystroke, and posts the send request. The caller must call setChatType with type 0
 * (private) or 1 (discussion) and a non-empty id before the view is created; otherwise
 * onViewCreated dismisses at once. initData reads the per-packet and count limits from
 * preferences, works out today's remaining quota from a level-to-limit map, then registers the
 * dialog as the text watcher so each edit runs refreshSendState, which enables or disables
 * btnSend. A successful send adds the spent gold to the same preference counter the quota reads,
 * and reports through RedPacketSendCallback.
 */
package com.ralrelio.xiaodupi.controller.main.chat.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.fragment.BaseDialogFragment;
import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.R2;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import unnamed.ClickGuard;
import androidx.fragment.app.FragmentManager;
import unnamed.JsonParser;
import unnamed.KeyboardUtil;
import unnamed.LayoutIds;
import unnamed.Logger2;
import unnamed.PrefsUtil;
import unnamed.RequestManager;
import unnamed.ToastHelper;
import unnamed.TypeRef;
import unnamed.UserUtils;

/**
 * 发红包
 */
public class RedPacketSendDialog extends BaseDialogFragment implements TextWatcher {
    public static final String LOG_TAG = RedPacketSendDialog.class.getSimpleName();

    @BindView(R2.id.rl_root)
    public ConstraintLayout rlRoot;
    @BindView(R2.id.rl_red_packet)
    public RelativeLayout rlRedPacket;
    @BindView(R2.id.tv_dialog_title)
    public XDPTextView tvDialogTitle;
    @BindView(R2.id.tv_gold_max_tip)
    public XDPTextView tvGoldMaxTip;
    @BindView(R2.id.et_count)
    public EditText etCount;
    @BindView(R2.id.tv_tip_count)
    public XDPTextView tvTipCount;
    @BindView(R2.id.et_total_gold)
    public EditText etTotalGold;
    @BindView(R2.id.tv_tip_gold)
    public XDPTextView tvTipGold;

    @BindView(R2.id.btn_send)
    public ScaleButton btnSend;

    //单个红包克数上限
    public int perGoldLimit;
    //红包的数量上限
    public int maxCount;
    //当日可用该红包奖励
    public int dailyGoldRemain;

    /**
     * Cleared in dismissDialog, so a dialog reused after dismissal needs setCallback again before
     * it reports anything.
     */
    public RedPacketSendCallback callback;

    /**
     * -1 means unset; onViewCreated accepts only 0 and 1 and dismisses for anything else.
     */
    public int chatType = -1;
    //私聊或讨论组的ID
    public String typeId;
    /**
     * Sent as the request's type; it stays null for types other than 0 and 1, and clickSend then
     * logs and stops.
     */
    public String chatTypeKey;
    /**
     * Set in onViewCreated: GONE for private chat, INVISIBLE for discussion so the tip row keeps
     * its space; refreshSendState resets tvTipCount to it before running its checks.
     */
    public int tipVisibility;
    /**
     * Passed to onSent as the label, "private" or "discussion".
     */
    public String chatTypeLabel;

    public void setCallback(RedPacketSendCallback callback) {
        this.callback = callback;
    }

    /**
     * Stores the type and id; only 0 and 1 map to a request key.
     */
    public void setChatType(int type, String typeId) {
        this.chatType = type;
        this.typeId = typeId;
        switch (chatType) {
            case 0:
                chatTypeKey = "private_chat";
                break;
            case 1:
                chatTypeKey = "discussion_chat";
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutRes() {
        return LayoutIds.dialog_chat_send_red_packet;
    }

    @Override
    public void onContentClickReady() {
        super.onContentClickReady();

        // A tap on the root outside the packet area closes the dialog, unless ClickGuard.onClick
        // returns true.
        rlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickGuard.onClick(view)) return;
                clickBtnClose();
            }
        });
        // Giving rlRedPacket its own listener makes it consume taps, so taps inside the packet
        // area do not fall through to rlRoot and close the dialog.
        rlRedPacket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickGuard.onClick(view);
            }
        });
    }

    public void showWithKeyboard(FragmentManager manager, String tag) {
        super.show(manager, tag);

        // 弹出软键盘的处理
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                etTotalGold.requestFocus();
                InputMethodManager imm = (InputMethodManager) getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(etTotalGold, 0);
            }
        }, 200L);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both checks run before ButterKnife.bind, so a dialog without a valid type and id never
        // binds views or loads data.
        if (chatType != 0 && chatType != 1) {
            Logger2.error(LOG_TAG, "没有设置聊天类型！");
            dismissDialog();
            return;
        }

        tipVisibility = chatType == 0 ? View.GONE : View.INVISIBLE;
        chatTypeLabel = chatType == 0 ? "private" : "discussion";

        if (TextUtils.isEmpty(typeId)) {
            Logger2.error(LOG_TAG, "没有传入会话id！");
            dismissDialog();
            return;
        }

        ButterKnife.bind(this, view);
        // ADJUST_RESIZE shrinks the window above the soft keyboard so the inputs and send button
        // stay visible.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        initData();
    }

    /**
     * Resets colors and enables btnSend, then each check may disable it. Later checks overwrite
     * tvTipCount's text, so the last failing rule wins: in a discussion with count 60, gold 30 and
     * maxCount 50, the "more than gold" message is replaced by the "at most 50" one.
     */
    private void refreshSendState() {
        // Input is clipped by digit count, not by value. With maxCount 50 the field takes 2
        // digits, so 99 still fits and the maxCount check below rejects it. setText re-enters
        // refreshSendState through the text listener.
        int maxCountLen = String.valueOf(maxCount).length();
        if (etCount.getText().toString().length() > maxCountLen) {
            etCount.setText(etCount.getText().toString().substring(0, maxCountLen));
            etCount.setSelection(maxCountLen);
        }

        // The gold field is capped at the digit count of the largest total: with the defaults, 50
        // × 100 = 5000, so 4 digits.
        int maxGoldLen = String.valueOf(maxCount * perGoldLimit).length();
        if (etTotalGold.getText().toString().length() > maxGoldLen) {
            etTotalGold.setText(etTotalGold.getText().toString().substring(0, maxGoldLen));
            etTotalGold.setSelection(maxGoldLen);
        }

        // An empty field counts as 0, and a 0 in either field disables send just below.
        int goldNum = 0;
        if (etTotalGold.getText().toString().length() > 0) {
            goldNum = Integer.parseInt(etTotalGold.getText().toString());
        }
        int countNum = 0;
        if (etCount.getText().toString().length() > 0) {
            countNum = Integer.parseInt(etCount.getText().toString());
        }

        tvTipCount.setVisibility(tipVisibility);

        etCount.setTextColor(Color.parseColor("#3A4459"));
        etTotalGold.setTextColor(Color.parseColor("#3A4459"));

        btnSend.setEnabled(true);
        btnSend.setTextColor(Color.parseColor("#F69836"));
        if (goldNum == 0 || countNum == 0) {
            btnSend.setEnabled(false);
            btnSend.setTextColor(Color.parseColor("#9B9B9B"));
        }

        //至少需要设置1个红包
        if (etCount.getText().toString().length() > 0 && Integer.parseInt(etCount.getText().toString()) == 0) {
            tvTipCount.setVisibility(View.VISIBLE);
            tvTipCount.setText("至少需要设置1个红包噢！");
            etCount.setTextColor(Color.parseColor("#e85753"));

            btnSend.setEnabled(false);
            btnSend.setTextColor(Color.parseColor("#9B9B9B"));
        }

        // Discussion only: each packet needs at least one unit of gold, so count 5 with gold 3
        // fails.
        if (countNum > goldNum && chatType != 0) {
            tvTipCount.setVisibility(View.VISIBLE);
            tvTipCount.setText("红包个数不可以超过芝士条数量噢！");
            etCount.setTextColor(Color.parseColor("#e85753"));

            btnSend.setEnabled(false);
            btnSend.setTextColor(Color.parseColor("#9B9B9B"));
        }

        if (countNum > maxCount) {
            tvTipCount.setVisibility(View.VISIBLE);
            tvTipCount.setText("红包最多只能发" + maxCount + "个噢！");
            etCount.setTextColor(Color.parseColor("#e85753"));

            btnSend.setEnabled(false);
            btnSend.setTextColor(Color.parseColor("#9B9B9B"));
        }

        // With no quota map stored, dailyGoldRemain is 0, so any non-zero amount fails here.
        if (goldNum > dailyGoldRemain) {
            etTotalGold.setTextColor(Color.parseColor("#e85753"));

            btnSend.setEnabled(false);
            btnSend.setTextColor(Color.parseColor("#9B9B9B"));
        }

        tvGoldMaxTip.setText(String.format("单个红包上限%s芝士条", perGoldLimit));

        // Float division compares the average per packet with the limit: gold 250 and count 2
        // gives 125 > 100 and fails, while 200 and 2 passes. The countNum > 0 guard keeps an empty
        // count from being flagged.
        if (countNum > 0 && goldNum / (float) countNum > perGoldLimit) {
            tvGoldMaxTip.setTextColor(Color.parseColor("#FF8281"));
            etCount.setTextColor(Color.parseColor("#e85753"));
            etTotalGold.setTextColor(Color.parseColor("#e85753"));

            btnSend.setEnabled(false);
            btnSend.setTextColor(Color.parseColor("#9B9B9B"));
        } else {
            tvGoldMaxTip.setTextColor(Color.parseColor("#BB825E"));
        }
    }

    /**
     * 获取当日发红包剩余额度
     * @return 额度
     */
    private int getRemainingGoldLimit() {
        // The sent total is the same counter that clickSend increases after each successful send.
        int sentGold = PrefsUtil.get(getContext(), "ChatPacketSendRedPacketGold", 0);
        String goldMap = PrefsUtil.get(getContext(), "ChatPacketRedPacketGoldLimitMap", "");
        // No stored map gives a quota of 0.
        if (TextUtils.isEmpty(goldMap)) return 0;

        Type type = new TypeRef<Map<Integer, Integer>>(){}.getType();
        LinkedHashMap<Integer, Integer> goldLimitMap =
                (LinkedHashMap<Integer, Integer>) JsonParser.getInstance().fromJson(goldMap, type);
        if (goldLimitMap.size() == 0)    return 0;

        int userLevel = UserUtils.INSTANCE.getUserInfo().getLevel();

        List<Map.Entry<Integer, Integer>> list = new ArrayList<>(goldLimitMap.entrySet());
        // Entries are ordered by limit value, ascending, not by level key.
        Collections.sort(list, new Comparator<Map.Entry<Integer, Integer>>() {
            @Override
            public int compare(Map.Entry<Integer, Integer> o1, Map.Entry<Integer, Integer> o2) {
                return o1.getValue().compareTo(o2.getValue());
            }
        });

        // Starts from the smallest limit and moves up while the user's level is above the entry's
        // key. With {1:100, 5:300, 10:500} and level 6, it takes 100, then 300, and stops at key
        // 10, giving 300.
        int goldLimit = list.get(0).getValue();
        for (Map.Entry<Integer, Integer> levelLimitPair : list) {
            if (userLevel > levelLimitPair.getKey()) {
                goldLimit = levelLimitPair.getValue();
            } else {
                break;
            }
        }
        // The result can be negative when more has been sent than the current limit.
        return goldLimit - sentGold;
    }

    private void initData() {
        UserUtils.INSTANCE.getUserInfo();
        tvDialogTitle.setText("红包");

        // Defaults apply when the preferences hold no value: 100 per packet and 50 packets.
        perGoldLimit = PrefsUtil.get(getContext(), "ChatPacketPerGoldLimit", 100);
        maxCount = PrefsUtil.get(getContext(), "ChatPacketDiscussionNumLimit", 50);

        dailyGoldRemain = getRemainingGoldLimit();

        tvTipGold.setText(String.format("今日发红包额度剩余%s", dailyGoldRemain));

        // Private chat hides the count field and fixes it at "1". This runs before the listeners
        // are attached, so it triggers no refresh; the explicit refreshSendState call at the end
        // does the first check.
        if (chatType == 0) {
            etCount.setVisibility(View.GONE);
            tvTipCount.setVisibility(View.GONE);
            etTotalGold.setHint("红包金额");
            etCount.setText("1");
        } else {
            etCount.setVisibility(View.VISIBLE);
            tvTipCount.setVisibility(View.VISIBLE);
            etTotalGold.setHint("总金额");
        }

        etCount.addTextChangedListener(this);
        etTotalGold.addTextChangedListener(this);

        btnSend.setGrayOnDisabled(false);

        refreshSendState();
    }

    @OnClick(R2.id.btn_close)
    public void clickBtnClose() {
        if (callback != null) {
            callback.onClose();
        }
    }

    @OnClick(R2.id.btn_send)
    public void clickSend() {
        //发放红包奖励
        if (etTotalGold.getText().toString().length() > 0) {
            int giftGoldCount = Integer.parseInt(etTotalGold.getText().toString());
            if (giftGoldCount > UserUtils.INSTANCE.getGoldCount()){
                ToastHelper.INSTANCE.show(getContext(), "芝士条不够啦( ..›ᴗ‹..)");
                return;
            }
            final String giftGold = String.valueOf(giftGoldCount);

            Map<String, Object> params = new HashMap<>();
            params.put("gold", giftGold);
            params.put("num", etCount.getText().toString());
            // The chat key is checked after the balance toast, so an unset type fails silently
            // apart from the log.
            if (TextUtils.isEmpty(chatTypeKey)) {
                Logger2.error(LOG_TAG, "红包类型为空！");
                return;
            }
            params.put("type", chatTypeKey);
            params.put("type_id", typeId);

            startRequest("chsFriend/sendChatRedPacket", params, JSONObject.class, true, true, new RequestManager.SuccessListener() {
                @Override
                public void onSuccess(Object response) {
                    JSONObject resObj = (JSONObject) response;
                    String redId = IModel.optString(resObj, "red_packet_id");
                    String totalGold = IModel.optString(resObj, "gold");

                    //扣除发红包的克数
                    UserUtils.INSTANCE.addGold(-Integer.valueOf(totalGold));
                    int hasSentGold = PrefsUtil.get(getContext(), "ChatPacketSendRedPacketGold", 0);
                    PrefsUtil.put(getContext(), "ChatPacketSendRedPacketGold", hasSentGold + Integer.valueOf(totalGold));

                    if (callback != null) {
                        callback.onSent(redId, chatTypeLabel);
                    }
                }
            }, null);
        } else {
            Logger2.error(LOG_TAG, "红包总金额参数错误");
        }
    }

    @Override
    public void dismissDialog() {
        KeyboardUtil.hideKeyboard(getContext());
        // Restores the private-chat count of "1" and clears it otherwise. These setText calls
        // trigger refreshSendState through the listeners.
        if (chatType != -1 && chatType == 0) {
            etCount.setText("1");
        } else {
            etCount.setText("");
        }

        // Resetting type and id means the next show needs setChatType again, or onViewCreated
        // dismisses.
        chatType = -1;
        typeId = "";
        etTotalGold.setText("");
        callback = null;
        super.dismissDialog();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Each character change in either field re-runs the whole check.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        refreshSendState();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * onSent receives the server's packet id and chatTypeLabel.
     */
    public interface RedPacketSendCallback {
        /**
         * 当用户关闭弹窗
         */
        void onClose();

        /**
         * 当红包发送成功
         */
        void onSent(String redPacketId, String label);
    }
}
