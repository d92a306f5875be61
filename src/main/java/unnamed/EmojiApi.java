package unnamed;

import com.ralrelio.xiaodupi.controller.main.chat.emoji.model.BuyEmojiModel;
import com.ralrelio.xiaodupi.controller.main.chat.emoji.model.EmojiShopListModel;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;

/**
 * The HttpClient calls of the sticker shop that chat bubbles, posts and the shop page make.
 */
public interface EmojiApi {

    /** One page of the shop (paging params). */
    @ApiRoute(method = "POST", path = "chsEmotion/getEmotionShopList", hasBody = true)
    Observable<ResponseWrapper<EmojiShopListModel>> getEmojiShopList(Map<String, ?> params);

    /** One page of the shop's packs whose name holds emotion_name. */
    @ApiRoute(method = "POST", path = "chsEmotion/searchEmotionShopList", hasBody = true)
    Observable<ResponseWrapper<EmojiShopListModel>> searchEmojiShopList(Map<String, ?> params);

    @ApiRoute(method = "POST", path = "chsEmotion/buyEmotionItem", hasBody = true)
    Observable<ResponseWrapper<BuyEmojiModel>> buyEmotion(Map<String, ?> params);

    /** Buys the sticker pack with the given id. */
    default Observable<ResponseWrapper<BuyEmojiModel>> buyEmotion(String emotionId) {
        Map<String, Object> params = new HashMap<>();
        params.put("emotion_id", emotionId);
        return buyEmotion(params);
    }
}
