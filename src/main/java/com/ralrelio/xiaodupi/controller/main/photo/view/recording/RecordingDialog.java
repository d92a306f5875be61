/*
 * Lets the user record a voice clip by holding a button, preview it, and then finish, delete or
 * cancel. Pressing btnRecord schedules RecordingStartTask 200 ms later to start VoiceRecorder and
 * vibrate. Releasing stops the recorder, and when the clip is loud enough prepareRecording reads
 * its length, hands the path and seconds to viewPlayRecording and enables finish and delete. A
 * SendVoiceMessageEvent can end a running recording the same way. recordingPath and recordDuration
 * are read on resume and showDelete on view creation, so callers set them before showing the
 * dialog.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view.recording;

import android.app.Service;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrelio.component.base.fragment.BaseDialogFragment;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.R2;
import com.ralrelio.xiaodupi.controller.main.chat.view.ChatVoiceBaseView;
import com.ralrelio.xiaodupi.model.event.SendVoiceMessageEvent;

import java.lang.ref.WeakReference;
import java.util.Date;

import unnamed.DialogUtil;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import unnamed.LayoutIds;
import unnamed.StringRes;
import unnamed.ToastHelper;
import unnamed.VoicePlayer;
import unnamed.VoiceRecorder;

public class RecordingDialog extends BaseDialogFragment implements View.OnTouchListener {

    @BindView(R2.id.tx_duration)
    public XDPTextView txDuration;
    @BindView(R2.id.view_play_recording)
    public RecordingPlayView viewPlayRecording;

    @BindView(R2.id.btn_record)
    public Button btnRecord;
    @BindView(R2.id.btn_finish)
    public ScaleButton btnFinish;
    @BindView(R2.id.tv_tip)
    public XDPTextView tvTip;

    @BindView(R2.id.view_wave)
    public LineWaveVoiceView viewWave;
    @BindView(R2.id.tv_record_notice)
    public TextView recordNotice;
    @BindView(R2.id.btn_delete)
    public ScaleButton btnDelete;

    @OnClick(R2.id.btn_back)
    public void clickBack() {
        confirmCancel();
    }

    @OnClick(R2.id.root_view)
    public void clickRoot() {
        confirmCancel();
    }


    public final void confirmCancel() {
        // Asks before closing only when the play view holds a clip other than the one passed in
        // and its duration exceeds 15. For example, a new clip of 20 prompts, while a clip of 10,
        // or the original clip, closes at once.
        if(!TextUtils.equals(viewPlayRecording.getRecordingPath(), recordingPath) && viewPlayRecording.getRecordingDuration() > 15) {
            DialogUtil.showConfirmGameDialog(getContext(), getResources().getString(StringRes.photo_cancel_text), false, new DialogUtil.ConfirmCallback() {
                @Override
                public void onConfirm() {
                    dismissDialog();
                }
            }, null);
        } else {
            dismissDialog();
        }
    }

    @OnClick(R2.id.btn_finish)
    public void clickFinish() {
        if(finishListener != null) {
            finishListener.onFinish(viewPlayRecording.getRecordingPath(), viewPlayRecording.getRecordingDuration());
        }
        dismissDialog();
    }

    @OnClick(R2.id.btn_delete)
    public void clickDelete() {
        if (deleteListener != null) {
            deleteListener.onDelete();
        }
        // Only notifies the listener and stops playback; the play view and button states are left
        // as they are.
        VoicePlayer.getInstance().stop();
    }

    @OnClick(R2.id.vote_rl)
    public void clickVoteRl() {

    }

    @Override
    public int getLayoutRes() {
        return LayoutIds.dialog_recording;
    }

    @Override
    public boolean isClickToDismiss() {
        return false;
    }

    @Override
    public boolean isShadowEnabled() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // A raw touch listener sees both press and release, which a click would not; this relies
        // on btnRecord being assigned once super.onCreateView returns.
        btnRecord.setOnTouchListener(this);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Registered here and unregistered in onDestroyView, so events arrive only while the view
        // exists.
        EventBus.getDefault().register(this);

        // Finish and delete stay disabled until a clip exists; onResume later re-enables delete if
        // a clip path was supplied.
        btnFinish.setEnabled(false);
        viewPlayRecording.setRecoverBGMusic(false);

        btnDelete.setVisibility(showDelete ? View.VISIBLE : View.INVISIBLE);
        btnDelete.setEnabled(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SendVoiceMessageEvent event) {
        // Ends an in-progress recording as a release would, but without the volume check.
        if (VoiceRecorder.getInstance(getContext()).isRecording()) {
            VoiceRecorder.getInstance(getContext()).stopRecording();
            tvTip.setText("录音完成，按住重录");

            viewWave.hideWave();

            prepareRecording();
        }
    }

    public class RecordingStartTask implements Runnable {
        public String fileName;

        public RecordingStartTask(String fileName) {
            this.fileName = fileName;
        }

        @Override
        public void run() {
            VoiceRecorder.getInstance(getContext()).startRecording(getContext(), fileName);
            VoiceRecorder.getInstance(getContext()).setListener(new RecordingDialog.WeakDialogListener(RecordingDialog.this));
            if (vibrator == null) {
                vibrator = (Vibrator) getContext().getSystemService(Service.VIBRATOR_SERVICE);
            }
            vibrator.vibrate(200);
            // Set last, so a release that arrives before this task has run is treated as a tap
            // rather than the end of a recording.
            recordReady = true;
        }
    }

    public Vibrator vibrator;

    public Handler handler = new Handler();

    /**
     * Starts as a placeholder so removeCallbacks in onTouch has a task to remove even before the
     * first press.
     */
    public RecordingStartTask startTask = new RecordingStartTask("test");

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (VoiceRecorder.getInstance(getContext()).isReady()) {
                    tvTip.setText("松开停止");
                    viewWave.showWave();
                    recordReady = false;

                    VoicePlayer.getInstance().stop();

                    // Each recording gets a file named after the current time in milliseconds plus
                    // .amr, and the 200 ms delay means a quick tap never starts the recorder.
                    startTask = new RecordingStartTask(new Date().getTime() + ".amr");
                    handler.postDelayed(startTask, 200);

                }
                break;
            case MotionEvent.ACTION_UP:
                viewWave.hideWave();
                if (recordReady && VoiceRecorder.getInstance(getContext()).isRecording()) {
                    VoiceRecorder.getInstance(getContext()).stopRecording();
                    // A clip whose reported volume is below 500 is rejected with a toast and is
                    // not prepared, so the finish button keeps its previous state.
                    if (VoiceRecorder.getInstance(getContext()).getVolume() < 500) {
                        ToastHelper.INSTANCE.showToast(getContext(), "说话时间太短啦，一直按住说话就可以发语音咯～");
                        tvTip.setText("按住录音");
                        return false;
                    }
                    tvTip.setText("录音完成，按住重录");
                    prepareRecording();
                    return false;
                }else if (recordReady) {
                    return false;
                } else {
                    // With no break here, a release before the start task ran continues into the
                    // cancel case, which removes the pending task so recording never begins.
                    tvTip.setText("按住录音");
                }
            case MotionEvent.ACTION_CANCEL:
                handler.removeCallbacks(startTask);
                viewWave.hideWave();
                if (recordReady && VoiceRecorder.getInstance(getContext()).isRecording()) {
                    VoiceRecorder.getInstance(getContext()).stopRecording();
                    tvTip.setText("按住录音");
                }

                break;
        }
        return false;
    }

    public final void prepareRecording() {
        // Needs the recorder's last file on disk; with none, the play view and buttons are left
        // unchanged.
        if (VoiceRecorder.getInstance(getContext()).getFile() != null && VoiceRecorder.getInstance(getContext()).getFile().exists()) {
            String filePath = VoiceRecorder.getInstance(getContext()).getFile().getAbsolutePath();
            try {
                MediaPlayer player = MediaPlayer.create(getContext(), Uri.parse(filePath));
                // getDuration is in milliseconds and is converted with ChatVoiceBaseView.toSeconds
                // before it reaches the play view.
                int duration2 = player.getDuration();
                // the player only serves to read the duration
                player.release();

                viewPlayRecording.setRecording(filePath, ChatVoiceBaseView.toSeconds(duration2));

                if (!TextUtils.isEmpty(filePath)) {
                    btnFinish.setEnabled(true);
                    btnDelete.setEnabled(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public boolean recordReady;

    @Override
    public void onResume() {
        super.onResume();


        // A clip supplied by the caller is loaded into the play view and played at once, with
        // recoverBgMusic passed along.
        if (!TextUtils.isEmpty(recordingPath)) {

            viewPlayRecording.setRecordingAutoPlay(recordingPath, recordDuration, recoverBgMusic);
        }

        btnDelete.setEnabled(!TextUtils.isEmpty(recordingPath));
    }
    public interface OnDeleteListener {
        void onDelete();
    }

    public interface OnFinishListener {
        void onFinish(String path, int duration);

        void onCancel();
    }

    public static class WeakDialogListener implements VoiceRecorder.Listener {

        public WeakDialogListener(RecordingDialog context) {
            new WeakReference<>(context);
        }

    }

    /**
     * Caller-supplied clip; confirmCancel compares the play view's path against it to decide
     * whether a new clip would be lost.
     */
    public String recordingPath;
    public int recordDuration;
    public boolean showDelete;

    public boolean recoverBgMusic = false;

    public RecordingDialog.OnFinishListener finishListener;
    public RecordingDialog.OnDeleteListener deleteListener;

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        // Runs on every dismissal, however the dialog was closed, so finishListener must be set
        // before the dialog is shown.
        finishListener.onCancel();

        VoicePlayer.getInstance().stop();
    }
}
