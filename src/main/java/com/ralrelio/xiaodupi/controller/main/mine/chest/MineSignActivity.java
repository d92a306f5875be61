/*
 * Lets the signed-in user edit their signature text and voice clip, then sends the changes to
 * "chsLogin/updateUserSign". onCreate fills the input from the cached user info and keeps that
 * text as the baseline; the text watcher only shows or hides the clear icon. The confirm button
 * compares the current state with the baseline and either closes the screen or trims, checks and
 * submits. On success the returned sign is written to local user state and preferences, change
 * events are posted over EventBus, and the screen finishes. voiceChanged is set only by
 * clearVoice, and it decides whether voice fields are sent.
 */
package com.ralrelio.xiaodupi.controller.main.mine.chest;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.model.base.UserInfo;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.controller.main.mine.settings.view.ShareToPostView;
import com.ralrelio.xiaodupi.controller.main.photo.view.recording.RecordingPlayView;
import com.ralrelio.xiaodupi.model.event.MinePostRefreshEvent;
import com.ralrelio.xiaodupi.model.event.UserInfoChangeEvent;

import java.util.HashMap;

import org.json.JSONObject;

import unnamed.BaseActivity3;
import unnamed.DeviceUtils;
import unnamed.DrawableRes;
import org.greenrobot.eventbus.EventBus;
import unnamed.LayoutIds;
import unnamed.PrefsUtil;
import unnamed.RequestManager;
import unnamed.StringRes;
import unnamed.ToastHelper;
import unnamed.UrlCodec;
import unnamed.UserUtils;
import unnamed.VoicePlayer;

public class MineSignActivity extends BaseActivity3 implements TextWatcher {
    @BindView(6717)
    public ImageView titleIv;
    @BindView(6223)
    public ScaleButton rightBtn;
    @BindView(6682)
    public EditText inputET;
    @BindView(5693)
    public ImageView inputVoiceIV;
    @BindView(4750)
    public RecordingPlayView recordingPlayViewSign;
    @BindView(5622)
    public ImageView clearTextIv;
    @BindView(5623)
    public ImageView clearVoiceIv;
    @BindView(6520)
    public ShareToPostView shareToPostView;

    /**
     * Baseline for spotting a text edit. It starts as an empty string, and onCreate replaces it
     * with the user's current sign.
     */
    public String originalSign = "";
    /**
     * Compared in clickRightBtn with the player's current recording path to decide whether the
     * voice is unchanged.
     */
    public String originalRecordingPath;

    /**
     * Becomes true only when the voice is cleared. submitSign adds the voice_content and
     * voice_duration keys only while it is true.
     */
    public boolean voiceChanged = false;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so the base class starts with the views already
        // inflated, and ButterKnife.bind can then find them by id.
        setContentView(LayoutIds.layout_mine_sign);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setSwipeBackEnabled(false);

        UserInfo user = UserUtils.INSTANCE.getUserInfo();
        titleIv.setImageDrawable(getResources().getDrawable(DrawableRes.sz_xiugaiqianming_biaoti));
        rightBtn.setBackgroundResource(DrawableRes.common_icon_queding);

        // The watcher is attached before setText, so the initial text also passes through
        // afterTextChanged. The visibility call after it runs later and sets the icon's starting
        // state from the untrimmed sign.
        inputET.addTextChangedListener(this);
        originalSign = user.sign;
        inputET.setText(originalSign);
        clearTextIv.setVisibility(TextUtils.isEmpty(user.sign) ? View.GONE : View.VISIBLE);
        inputET.requestFocus();

        // The voice box is 60% of the screen width, cut down to an int. For example, a 1080 px
        // screen gives 648.
        recordingPlayViewSign.setVoiceBoxWidth((int) (DeviceUtils.getScreenWidth() * 0.6));
    }

    @OnClick(5622)
    public void clearText() {
        // Setting empty text triggers afterTextChanged, which then hides the clear icon.
        inputET.setText("");
    }

    @OnClick(5693)
    public void clickVoice() {

    }

    @OnClick(5623)
    public void clearVoice() {
        // Hides the player and its clear icon and resets the recording to an empty path with zero
        // duration. It also marks the voice as changed, so the next submit sends voice fields.
        recordingPlayViewSign.setVisibility(View.GONE);
        clearVoiceIv.setVisibility(View.GONE);
        recordingPlayViewSign.setRecording("", 0);
        voiceChanged = true;
    }

    @Override
    public void afterTextChanged(Editable s) {
        String content = inputET.getText().toString();
        content = content.trim();
        while (content.startsWith("　")) {//去掉字符串前面的全角空格
            content = content.substring(1, content.length()).trim();
        }
        while (content.endsWith("　")) {//去掉字符串尾部的全角空格
            content = content.substring(0, content.length() - 1).trim();
        }
        clearTextIv.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @OnClick(6223)
    public void clickRightBtn() {
        String content = inputET.getText().toString();
        // Nothing counts as changed when the raw, untrimmed text equals the baseline and the
        // recording path either matches the original or is null. In that case the screen closes
        // without a request.
        if (content.equals(originalSign) && (TextUtils.equals(originalRecordingPath, recordingPlayViewSign.getRecordingPath()) || recordingPlayViewSign.getRecordingPath() == null)) {
            finish();
        } else {
            // The length limit is checked on the untrimmed text, before any trimming. Over 18
            // shows a toast and keeps the screen open.
            float length = UrlCodec.getCharLength(content);
            if (length > 18) {
                ToastHelper.INSTANCE.show(this, "不能超过18个字符长度!");
                return;
            }
            // Uses the same half-width and full-width space trimming as afterTextChanged, so the
            // submitted sign has no leading or trailing spaces of either kind.
            content = content.trim();
            while (content.startsWith("　")) {//去掉字符串前面的全角空格
                content = content.substring(1, content.length()).trim();
            }
            while (content.endsWith("　")) {//去掉字符串尾部的全角空格
                content = content.substring(0, content.length() - 1).trim();
            }
            // Recording data is passed only after the voice was cleared. Otherwise null and 0 are
            // passed, and submitSign leaves out the voice keys anyway.
            if(voiceChanged){
                submitSign(content, recordingPlayViewSign.getRecordingBase64(), recordingPlayViewSign.getRecordingDuration());
            }else{
                submitSign(content, null, 0);
            }
        }
    }

    /**
     * When voiceChanged is set and the recording is null, the keys are not left out: voice_content
     * is sent as the literal string "NULL" with voice_duration 1. is_share always follows the
     * share toggle.
     */
    public final void submitSign(final String sign, String recordingBase64, int duration) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("sign", sign);
        if (voiceChanged) {
            if (recordingBase64 == null) {
                params.put("voice_content", "NULL");
                params.put("voice_duration", 1);
            } else {
                params.put("voice_content", recordingBase64);
                params.put("voice_duration", duration);
            }
        }
        params.put("is_share", shareToPostView.isShareSelected());
        requestData("chsLogin/updateUserSign", params, null, true, true, new RequestManager.SuccessListener() {
            @Override
            public void onSuccess(Object response) {
                // Uses the server's "sign" when the response is a JSONObject with a non-empty
                // value, and falls back to the submitted sign otherwise. For example, submitting
                // "hi" and receiving {"sign":""} keeps "hi".
                String newSign = sign;
                if (response instanceof JSONObject) {
                    newSign = ((JSONObject) response).optString("sign");
                    if (TextUtils.isEmpty(newSign)) {
                        newSign = sign;
                    }
                }
                // The per-user "IsOpenSign" flag, keyed by getUid(), is false only when the final
                // sign is empty, for example when an empty signature is submitted and the response
                // has none either.
                if (newSign.equals("")) {
                    PrefsUtil.put(getApplicationContext(), "IsOpenSign" + UserUtils.INSTANCE.getUserInfo().getUid(), false);
                } else {
                    PrefsUtil.put(getApplicationContext(), "IsOpenSign" + UserUtils.INSTANCE.getUserInfo().getUid(), true);
                }
                JSONObject object = (JSONObject) response;
                IModel.optString(object, "voice_content");
                IModel.optInt(object, "voice_duration");
                ToastHelper.INSTANCE.show(MineSignActivity.this, getResources().getString(StringRes.success_change));
                // The local sign is updated before UserInfoChangeEvent is posted.
                // MinePostRefreshEvent is posted only when sharing was selected.
                UserUtils.INSTANCE.setSign(newSign);
                EventBus.getDefault().post(new UserInfoChangeEvent());
                if(shareToPostView.isShareSelected()){
                    EventBus.getDefault().post(new MinePostRefreshEvent());
                }
                // Stores a per-user success flag keyed by getUserId2(), just before the screen
                // closes.
                PrefsUtil.put(MineSignActivity.this, "SuccessChangeSignature" + UserUtils.INSTANCE.getUserId2(), true);
                finish();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the shared VoicePlayer whenever the screen leaves the foreground, so a clip
        // started here does not keep playing.
        VoicePlayer.getInstance().stop();
    }
}
