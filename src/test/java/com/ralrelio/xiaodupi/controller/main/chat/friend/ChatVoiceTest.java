package com.ralrelio.xiaodupi.controller.main.chat.friend;

import static com.ralrelio.xiaodupi.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ralrelio.xiaodupi.Finger;
import com.ralrelio.xiaodupi.TestServer;
import com.ralrelio.xiaodupi.controller.im.model.DPMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.VoiceMessage;
import com.ralrelio.xiaodupi.controller.main.chat.ChatFragment;
import com.ralrelio.xiaodupi.controller.main.chat.ChatScreens;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import androidx.test.platform.app.InstrumentationRegistry;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import android.Manifest;
import android.app.Instrumentation;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.ralrelio.xiaodupi.controller.main.chat.friend.view.VoiceRecordBallDialog;

import com.ralrelio.xiaodupi.view.newKeyboard.zzkeyboard.NewKeyboardView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import server.Store;
import unnamed.ViewIds2;
import unnamed.VoiceRecorder;

/**
 * Holding the chat's talk button records and sends a voice message; a recording too quiet, or a press let go
 * before the recording starts, sends none. A voice recording is uploaded, sent, kept and comes back in the history as
 * a voice message, and a friend's voice message arrives as one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Microphone.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChatVoiceTest {
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @After
    public void leave() throws Exception {
        ChatScreens.leave();
    }

    static List<VoiceMessage> voices(IMChatActivity chat) {
        return chat.messages.stream().filter(o -> o instanceof DPMessage && ((DPMessage) o).getMsgContent() instanceof VoiceMessage
                && ((DPMessage) o).getId() != null).map(o -> (VoiceMessage) ((DPMessage) o).getMsgContent()).collect(Collectors.toList());
    }

    @Test
    public void aRecordingIsUploadedAndKeptAsAVoiceMessageAndAFriendsVoiceArrives() throws Exception {
        ChatFragment tab = ChatScreens.openChatTab();
        Store.Account kim = ChatScreens.friend("Kim");
        ChatScreens.friendWrites(kim, "hi");
        IMChatActivity chat = ChatScreens.openChat(tab, kim);
        File recorded = new File(chat.getCacheDir(), "3000.amr");
        Files.write(recorded.toPath(), "#!AMR\n recorded".getBytes(StandardCharsets.UTF_8));

        chat.sendVoice(recorded.getPath(), 3);
        await(() -> voices(chat).size() == 1 && voices(chat).get(0).isPreprocessed());
        chat.finish();

        Map<String, Object> voice = new LinkedHashMap<>();
        voice.put("voice", "file:/voice/kim.amr");
        voice.put("time", 2);
        ChatScreens.friendSends(kim, "voice", voice);
        IMChatActivity again = ChatScreens.openChat(tab, kim);
        await(() -> voices(again).size() == 2);
        // Both may be stamped in the same second (the history's times are in seconds): their order is not checked.
        VoiceMessage mine = voices(again).stream().filter(v -> v.getDuration() == 3).findFirst().orElse(null);
        assertNotNull(mine);
        assertTrue(mine.isPreprocessed());
        assertEquals(1, voices(again).stream().filter(v -> v.getDuration() == 2).count());
    }

    /**
     * The chat with a friend on screen, the microphone allowed, its input bar in voice mode (the apps panel's "语音").
     */
    static IMChatActivity voiceMode(String friend) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ChatFragment tab = ChatScreens.openChatTab();
        Store.Account account = ChatScreens.friend(friend);
        ChatScreens.friendWrites(account, "say something");
        IMChatActivity chat = ChatScreens.openChat(tab, account);
        ChatScreens.tapApp(chat, "语音");
        return chat;
    }

    /** The chat's input bar, whose input field is the talk button in voice mode. */
    static NewKeyboardView talk(IMChatActivity chat) {
        return chat.findViewById(ViewIds2.keyboard_id_keyboard);
    }

    /** The talk button held three seconds, with a voice as loud as level, and let go. */
    static void hold(IMChatActivity chat, int level) {
        Microphone.level = level;
        Finger.press(talk(chat).rlInput, 3000);
    }

    @Test
    public void holdingTheTalkButtonThreeSecondsSendsAVoiceMessage() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        IMChatActivity chat = voiceMode("Ann");
        // while the finger is held, the recording screen shows its ball that says it records and what letting go does
        List<View> seen = new ArrayList<>();
        new Handler(Looper.getMainLooper()).postDelayed(() -> seen.addAll(recordingScreen(chat)), 2000);
        hold(chat, 3000);
        await(() -> voices(chat).size() == 1);
        assertEquals(3, voices(chat).get(0).getDuration());
        assertEquals(2, seen.size());
    }

    @Test
    public void aPauseWhileTheTalkButtonIsHeldStopsTheMicrophoneAndSendsTheRecordingOnce() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        IMChatActivity chat = voiceMode("Cy");
        Instrumentation phone = InstrumentationRegistry.getInstrumentation();
        boolean[] recording = {true};
        // two seconds into the press a call pauses the chat under the finger; the chat is back before the finger lets go
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            phone.callActivityOnPause(chat);
            recording[0] = VoiceRecorder.getInstance(chat).isRecording();
            phone.callActivityOnResume(chat);
        }, 2000);
        hold(chat, 3000);
        assertFalse(recording[0]);
        await(() -> voices(chat).size() == 1);
        ShadowLooper.idleMainLooper();
        assertEquals(1, voices(chat).size());
    }

    /** The recording screen's ball and notice, each shown, sized and inside its window; the screen is saved. */
    static List<View> recordingScreen(IMChatActivity chat) {
        VoiceRecordBallDialog dialog = (VoiceRecordBallDialog) chat.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof VoiceRecordBallDialog).findFirst().orElseThrow();
        View window = dialog.getDialog().getWindow().getDecorView();
        // drawn as FriendSteps.shot draws, from within the held touch (no looper idling here)
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        new File("target/screens").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screens/chat-voice-recording.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        List<View> shown = new ArrayList<>();
        for (View v : new View[] {dialog.recordWaveBallView.recordBallIV, dialog.recordWaveBallView.recordNoticeIv}) {
            Rect r = new Rect();
            if (v.isShown() && v.getGlobalVisibleRect(r) && r.width() == v.getWidth() && r.height() == v.getHeight()
                    && r.left >= 0 && r.right <= window.getWidth() && r.bottom <= window.getHeight()) {
                shown.add(v);
            }
        }
        return shown;
    }

    @Test
    public void aQuietRecordingOrAPressLetGoBeforeTheRecordingStartsSendsNothing() throws Exception {
        IMChatActivity chat = voiceMode("Bo");
        hold(chat, 100);
        assertEquals("说话时间太短啦，一直按住说话就可以发语音咯～", ShadowToast.getTextOfLatestToast());

        Finger.press(talk(chat).rlInput, 0);
        assertEquals("时间太短啦！长按发语音噢(ﾉﾟ∀ﾟ)ﾉ", ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper();
        assertFalse(VoiceRecorder.getInstance(chat).isRecording());
        assertEquals(0, chat.messages.stream().filter(o -> o instanceof DPMessage && ((DPMessage) o).getMsgContent() instanceof VoiceMessage).count());
    }
}
