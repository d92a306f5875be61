package unnamed;

import com.ralrelio.xiaodupi.model.emoji.EmojiInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The emoji set's holder, made once at start (SampleApplicationLike.initThirdPlatform): the small
 * emoji that text may name, and the user's sticker set, to which an owned pack is added on the
 * server.
 */
public class EmojiManager {
    private static EmojiManager instance;

    public static synchronized void init() {
        if (instance == null) {
            instance = new EmojiManager();
        }
    }

    public static EmojiManager getInstance() {
        init();
        return instance;
    }

    /**
     * The small emoji, one per "[name]" that EmojiConfig draws.
     */
    public static ArrayList<Emoji> getEmojiList() {
        ArrayList<Emoji> emojis = new ArrayList<>();
        for (String text : EmojiConfig.EMOJI_RESOURCES.keySet()) {
            emojis.add(new Emoji(text));
        }
        return emojis;
    }

    /**
     * Adds a pack that the user owns (bought or made) to their sticker set; the callback gets the
     * server's answer, or the request's error.
     */
    public void addEmotion(EmojiInfo emojiInfo, HttpHelper.ResultCallback2 callback) {
        DupiHttpClient client = new DupiHttpClient();
        client.listener = callback;
        Map<String, Object> params = new HashMap<>();
        params.put("emotion_id", emojiInfo.getId());
        client.post("chsEmotion/addUserEmotion", params, null, false);
    }
}
