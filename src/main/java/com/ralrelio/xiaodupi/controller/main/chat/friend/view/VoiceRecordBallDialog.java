/*
 * Dialog fragment that shows a wave-ball animation while a voice message is recorded. It registers
 * with the default EventBus for its whole fragment lifetime. In mode 1, each VoiceCountDownEvent
 * is passed to the ball as a countdown. The animation starts once the view is created and is reset
 * on dismiss. `stopWave` and `startWave` let callers switch the ball between its cancel state and
 * the send animation.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.ralrelio.component.base.fragment.BaseDialogFragment;
import com.ralrelio.xiaodupi.controller.main.chat.view.RecordWaveBallView;
import com.ralrelio.xiaodupi.model.event.VoiceCountDownEvent;

import unnamed.ClickGuard;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import unnamed.LayoutIds;

public class VoiceRecordBallDialog extends BaseDialogFragment {
    @BindView(R.id.rl_root)
    public RelativeLayout rlRoot;
    @BindView(R.id.view_record_wave_ball)
    public RecordWaveBallView recordWaveBallView;

    /**
     * Set by the caller through `setMode`. Only the value 1 turns countdown events into display
     * updates; other values ignore them.
     */
    public int mode;


    @Override
    public boolean isShadowEnabled() {
        return false;
    }

    @Override
    public int getLayoutRes() {
        return LayoutIds.voice_record_ball_dialog;
    }


    @Override
    public void onContentClickReady() {
        super.onContentClickReady();
        // The root's click listener only calls `ClickGuard.onClick`; no dismiss or other action is
        // wired here.
        rlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickGuard.onClick(v);
            }
        });
    }

    public void stopWave() {
        // The null check lets callers invoke this before the view is bound, or after it is
        // cleared, without failing.
        if (recordWaveBallView != null) {
            recordWaveBallView.showCancelState();
        }
    }

    public void startWave() {
        if (recordWaveBallView != null) {
            recordWaveBallView.startSendAnimation();
        }
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration in `onCreate` is paired with unregistration in `onDestroy`, so events are
        // received even while the dialog's view is gone.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The ball's state is reset on every dismiss, which can happen many times during a single
        // fragment lifetime.
        recordWaveBallView.resetState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(VoiceCountDownEvent event) {
        // Countdown events arrive on the main thread because of ThreadMode.MAIN, so the view can
        // be updated directly.
        if (mode == 1) {
            recordWaveBallView.showCountDown(event.getSecondCount());
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The send animation starts each time the view is created, independent of any later
        // `startWave` call.
        recordWaveBallView.startSendAnimation();
    }

}
