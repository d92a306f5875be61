package com.ralrelio.xiaodupi.controller.main.chat.friend;

import static com.ralrelio.xiaodupi.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ralrelio.xiaodupi.TestServer;
import com.ralrelio.xiaodupi.controller.im.model.DPMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.VoiceMessage;
import com.ralrelio.xiaodupi.controller.main.chat.ChatFragment;
import com.ralrelio.xiaodupi.controller.main.chat.ChatScreens;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import server.Store;

/**
 * Job 20, the message side: a voice recording is uploaded, sent, kept and comes back in the history as a voice
 * message, and a friend's voice message arrives as one. (The hold-to-talk keyboard, ChatKeyboardController, is not in
 * the build yet; the microphone is a device: the recording is a file here.)
 */
@RunWith(RobolectricTestRunner.class)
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
}
