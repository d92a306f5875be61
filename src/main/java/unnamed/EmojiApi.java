package unnamed;

import com.ralrelio.xiaodupi.controller.main.chat.emoji.model.BuyEmojiModel;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;

/**
 * The HttpClient calls of the sticker shop that chat bubbles and posts make.
 */
public interface EmojiApi {

    @ApiRoute(method = "POST", path = "chsEmotion/buyEmotionItem", hasBody = true)
    Observable<ResponseWrapper<BuyEmojiModel>> buyEmotion(Map<String, ?> params);

    /** Buys the sticker pack with the given id. */
    default Observable<ResponseWrapper<BuyEmojiModel>> buyEmotion(String emotionId) {
        Map<String, Object> params = new HashMap<>();
        params.put("emotion_id", emotionId);
        return buyEmotion(params);
    }
}
