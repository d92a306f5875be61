package unnamed;

import com.ralrelio.xiaodupi.controller.main.chat.emoji.model.BuyEmojiModel;
import com.ralrelio.xiaodupi.controller.main.chat.emoji.model.EmojiShopListModel;
import com.ralrelio.xiaodupi.model.emoji.UserEmojiListModel;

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

    /** One page of the user's stickers of a type (type, type_id, source, search_id). */
    @ApiRoute(method = "POST", path = "chsEmotion/getUserEmotionList", hasBody = true)
    Observable<ResponseWrapper<UserEmojiListModel>> getUserEmotionList(Map<String, ?> params);

    @ApiRoute(method = "POST", path = "chsEmotion/buyEmotionItem", hasBody = true)
    Observable<ResponseWrapper<BuyEmojiModel>> buyEmotion(Map<String, ?> params);

    /** Buys the sticker pack with the given id. */
    default Observable<ResponseWrapper<BuyEmojiModel>> buyEmotion(String emotionId) {
        Map<String, Object> params = new HashMap<>();
        params.put("emotion_id", emotionId);
        return buyEmotion(params);
    }
}
