/*
 * Shows a voice recording as a tappable bubble with a horn icon and a duration label, and plays it
 * through VoicePlayer. Callers hand in a path and duration through setRecording or
 * setRecordingAutoPlay; a tap or auto-play then goes to playFile, which plays a local file or,
 * when no file exists at the path, treats the path as a URL and downloads it. The playing flag is
 * the shared state: the click toggle, stopPlaying, updateHornAnimation and the player's
 * onPlayStateChanged callback all read or write it. readBase64 and getRecordingBase64 expose the
 * stored recording as Base64 text.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view.recording;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.component.base.widget.textView.XDPTextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Date;

import unnamed.AudioEncoder;
import unnamed.ClickGuard;
import unnamed.DeviceUtils;
import unnamed.DrawableRes;
import unnamed.LayoutIds;
import unnamed.StyleableRes;
import unnamed.ViewIds2;
import unnamed.VoicePlayer;
import unnamed.VoiceRecorder;

public class RecordingPlayView extends RelativeLayout implements VoicePlayer.VoicePlayListener {

    @BindView(ViewIds2.rl_root)
    public RelativeLayout rootRl;

    @BindView(ViewIds2.iv_horn)
    public ImageView ivHorn;

    @BindView(ViewIds2.tx_duration)
    public XDPTextView txDuration;

    /**
     * Set only by setRecordingAutoPlay; may be a local file path or a remote URL, since playFile
     * handles both.
     */
    public String recordingPath;
    public int recordingDuration;
    /**
     * Mirrors whether this view believes playback is running; decides whether a tap stops or
     * starts playback.
     */
    public boolean playing;

    public RecordingPlayView(Context context) {
        this(context, null);
    }

    public RecordingPlayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecordingPlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        playing = false;
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(LayoutIds.view_play_recording, this, true);
        // ButterKnife.bind looks up the generated RecordingPlayView_ViewBinding, which fills
        // rootRl, ivHorn and txDuration; they are null before this line.
        ButterKnife.bind(this);
        //默认点击即播放，可通过 rpv_click_play 属性设置为 false 关闭
        boolean clickPlay = true;
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableRes.RecordingPlayView);
            clickPlay = typedArray.getBoolean(StyleableRes.RecordingPlayView_rpv_click_play, true);
            typedArray.recycle();
        }

        // With the attribute set to false no click listener is attached, so playback only starts
        // through setRecordingAutoPlay or a direct playFile call.
        if (clickPlay) {
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When ClickGuard.onClick reports true the tap is dropped without changing
                    // playback.
                    if (ClickGuard.onClick(v)) {
                        return;
                    }
                    //如果正在播放，则停止播放
                    if (playing) {
                        stopPlaying();
                    } else {
                        playFile(recordingPath);
                    }
                }
            });
        }
        // Default bubble is half the screen width and a sixteenth of its height, e.g. 540 x 120 px
        // on a 1080 x 1920 screen; setVoiceBoxWidth replaces only the width.
        rootRl.setLayoutParams(new LayoutParams(DeviceUtils.getScreenWidth() * 5 / 10, DeviceUtils.getScreenHeight() * 1 / 16));
    }

    public void setVoiceBoxWidth(int width) {
        rootRl.setLayoutParams(new LayoutParams(width, DeviceUtils.getScreenHeight() * 1 / 16));
    }


    public void stopPlaying() {
        VoicePlayer.getInstance().stop();
        playing = false;
    }

    public final void downloadAndPlay(String url) {
        if (!TextUtils.isEmpty(url)) {
            // The file name is the current time in milliseconds plus .amr; getPath() is joined
            // with no separator added, so it must already end with one.
            String fileName = (new Date()).getTime() + ".amr";
            String filePath = VoiceRecorder.getInstance(getContext()).getPath() + fileName;
            File file = new File(filePath);
            AudioEncoder.getInstance().download(getContext().getApplicationContext(), file, url, new AudioEncoder.DownloadCallback() {
                @Override
                public void onDownloaded(File file) {
                    // Plays the downloaded file's local path, so the horn and listener are set up
                    // by the normal local-file branch of playFile.
                    playFile(file.getPath());
                }
            }, true);
        }
    }

    public void setRecording(String localPath, int duration) {
        setRecordingAutoPlay(localPath, duration, false);
    }

    public void setRecordingAutoPlay(final String localPath, final int duration, boolean isAutoPlay) {
        this.recordingPath = localPath;
        this.recordingDuration = duration;
        // The duration is shown as given, in whole seconds, e.g. 12 becomes "12s"; setRecordTime
        // instead expects milliseconds.
        txDuration.setText(recordingDuration + "s");

        if (isAutoPlay) {
            // post queues the call on the view's message queue, so playback starts after this
            // method returns rather than inside it.
            post(new Runnable() {
                @Override
                public void run() {
                    playFile(localPath);
                }
            });
        }
    }

    @Override
    public void onPlayStateChanged(boolean play) {
        updateHornAnimation(play);
    }

    /**
     * Returns null for an empty path, a missing file, or when the read gets no bytes, e.g. a
     * zero-length file, where read into a zero-length array returns 0.
     */
    public String readBase64(String voiceRecordFile) {
        if (TextUtils.isEmpty(voiceRecordFile)) {
            return null;
        }
        File file = new File(voiceRecordFile);
        //检查录音是否存在
        if (!file.exists()) {
            return null;
        }

        byte[] tmp = null;
        int ret = 0;
        try {
            FileInputStream fin = new FileInputStream(file);
            try {
                // The buffer is sized from file.length() and filled with a single read call.
                tmp = new byte[(int) file.length()];
                ret = fin.read(tmp);
            } finally {
                fin.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // ret is still 0 if the IOException is thrown before read returns.
        return ret != 0 ? Base64.encodeToString(tmp, Base64.DEFAULT) : null;
    }

    /**
     * Acts only when the requested state differs from playing, so repeated true or false calls do
     * not restart the animation or reset the icon.
     */
    public final void updateHornAnimation(boolean play) {
        if (playing != play) {
            playing = play;
            if (playing) {
                // The animation drawable is set as the background and then started, since a
                // freshly set AnimationDrawable does not run on its own.
                ivHorn.setBackgroundResource(DrawableRes.animation_photo_voice);
                Drawable background = ivHorn.getBackground();
                if (background instanceof AnimationDrawable) {
                    ((AnimationDrawable) background).start();
                }
            } else {
                ivHorn.setBackgroundResource(DrawableRes.yf_image_yuyin2);
            }
        }
    }

    public final void playFile(String filePath) {
        // Stopping first also sets playing to false, so a successful play below always counts as a
        // state change and starts the horn animation.
        stopPlaying();

        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        File file = new File(filePath);
        if (file.exists()) {
            // The listener is registered only after play() reports success, so a failed start
            // leaves no callback pointing at this view.
            boolean play = VoicePlayer.getInstance().play(getContext(), Uri.fromFile(file));
            updateHornAnimation(play);
            if (play) {
                VoicePlayer.getInstance().setPlayListener(this);
            }
        } else {
            // Any path with no file behind it, including a URL, is handed to downloadAndPlay,
            // which plays the file once it is downloaded.
            downloadAndPlay(filePath);
        }
    }

    public String getRecordingBase64() {
        return readBase64(recordingPath);
    }

    public int getRecordingDuration() {
        return recordingDuration;
    }

    public String getRecordingPath() {
        return recordingPath;
    }

    public void setRecoverBGMusic(boolean aBoolean) {
    }

    public void setRecordTime(int time) {
        // Converts milliseconds to whole seconds by integer division, e.g. 3500 becomes "3s".
        txDuration.setText(time / 1000 + "s");
    }
}
