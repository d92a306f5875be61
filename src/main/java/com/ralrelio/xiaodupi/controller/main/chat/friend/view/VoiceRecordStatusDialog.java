/*
 * Status dialog shown while recording voice. In mode 1 it shows the mic icon, the volume bars and
 * a press hint or a countdown text. In mode 2 it shows the cancel image and a cancel hint on a
 * drawable background. It listens on the default EventBus between `onCreate` and `onDestroy`.
 * Mode-1 countdown events store the countdown text and show it at once when the text view exists.
 * Otherwise `setMode`, called again from `onCreateView`, shows it later.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ralrelio.xiaodupi.model.event.VoiceCountDownEvent;

import unnamed.BaseLayoutDialog;
import unnamed.ColorIds;
import unnamed.DrawableIds;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import unnamed.LayoutIds;

public class VoiceRecordStatusDialog extends BaseLayoutDialog {
    @BindView(R.id.voice_icon)
    public ImageView voiceIcon;
    @BindView(R.id.voice_volume)
    public VoiceVolumeView voiceVolumeView;
    @BindView(R.id.voice_info_text)
    public TextView infoText;
    @BindView(R.id.station_voice_cancel)
    public ImageView voiceCancelImg;

    /**
     * 1 is the recording state and 2 is the cancel state. Any other value leaves all views exactly
     * as they were.
     */
    public int mode;
    /**
     * Becomes true on the first mode-1 countdown event. It then makes `setMode(1)` show
     * `countdownText` in place of the press hint, until `onDestroy` resets it.
     */
    public boolean counting = false;
    public final String pressHint = "正在录音 松开发送";
    public final String cancelHint = "松开手指  取消发送";
    public String countdownText;

    @Override
    public int getLayoutId() {
        return LayoutIds.station_chat_voice_status_dialog;
    }

    /**
     * This touches the bound views with no null check, so it needs the view to exist. Before that,
     * callers can only rely on the later call from `onCreateView`.
     */
    public void setMode(int mode) {
        this.mode = mode;
        if (mode == 1) {
            voiceIcon.setVisibility(View.VISIBLE);
            voiceVolumeView.setVisibility(View.VISIBLE);
            voiceCancelImg.setVisibility(View.INVISIBLE);

            // After any countdown event, switching back from mode 2 restores the latest countdown
            // text rather than the press hint.
            infoText.setText(!counting ? pressHint : countdownText);
            infoText.setTextColor(getResources().getColor(ColorIds.black));
            infoText.setBackgroundDrawable(null);
        } else if (mode == 2) {
            voiceIcon.setVisibility(View.INVISIBLE);
            voiceVolumeView.setVisibility(View.INVISIBLE);
            voiceCancelImg.setVisibility(View.VISIBLE);

            // In the cancel state the text is white on the info background drawable, whereas mode
            // 1 uses black text with no background.
            infoText.setText(cancelHint);
            infoText.setTextColor(getResources().getColor(ColorIds.white));
            infoText.setBackgroundResource(DrawableIds.station_chat_voice_info_bg);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // Unregistering before `super.onDestroy` stops further events, and resetting `counting`
        // clears the countdown state for this instance.
        EventBus.getDefault().unregister(this);
        counting = false;
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Reapplies whatever mode was set before the view existed, now that `super.onCreateView`
        // has built the view.
        setMode(mode);
        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(VoiceCountDownEvent event) {
        // counting and countdownText are updated only in mode 1.
        if (mode == 1) {
            counting = true;
            // The count from the event is placed between the two fixed text parts. Each new event
            // overwrites the previous text.
            countdownText = "还可以说" + event.getSecondCount() + "秒";
            // An event can arrive before the view is bound. The text is already stored, so
            // `setMode` shows it once `onCreateView` runs.
            if (infoText == null) {
                return;
            }
            infoText.setText(countdownText);
            // `getResources` on a fragment that is not attached throws, so the colour is set only
            // while the dialog is attached.
            if (isAdded()) {
                infoText.setTextColor(getResources().getColor(ColorIds.black));
            }
            infoText.setBackgroundDrawable(null);
        }
    }
}
