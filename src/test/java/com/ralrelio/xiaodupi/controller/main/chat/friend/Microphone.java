package com.ralrelio.xiaodupi.controller.main.chat.friend;

import android.media.MediaRecorder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/** The phone's microphone in the chat tests: it hears a voice as loud as level, and a stopped recording leaves its file. */
@Implements(MediaRecorder.class)
public class Microphone extends ShadowMediaRecorder {
    static int level;

    @Implementation
    protected int getMaxAmplitude() {
        return level;
    }

    @Implementation
    @Override
    protected void stop() {
        super.stop();
        try (FileOutputStream out = new FileOutputStream(getOutputPath())) {
            out.write("#!AMR\n".getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
