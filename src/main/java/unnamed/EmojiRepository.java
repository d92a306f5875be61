package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Buys a sticker pack seen under a comment; the callback gets the server's answer, or the
 * request's error.
 */
public final class EmojiRepository {
    private static final EmojiRepository INSTANCE = new EmojiRepository();

    private EmojiRepository() {
    }

    public static EmojiRepository getInstance() {
        return INSTANCE;
    }

    public void buyEmotion(String emotionId, HttpHelper.ResultCallback2 callback) {
        DupiHttpClient client = new DupiHttpClient();
        client.listener = callback;
        Map<String, Object> params = new HashMap<>();
        params.put("emotion_id", emotionId);
        client.post("chsEmotion/buyEmotionItem", params, null, false);
    }
}
