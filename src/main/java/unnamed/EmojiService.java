package unnamed;

import com.ralrelio.xiaodupi.controller.main.chat.emoji.model.MinePurchasedEmojiListModel;
import com.ralrelio.xiaodupi.controller.main.chat.emoji.model.UserEmotionStoreListModel;

import java.util.Map;

import io.reactivex.Observable;

/**
 * The HttpClient calls of "my stickers": what a user uploaded and what the caller bought.
 */
public interface EmojiService {

    /** One page of the stickers that uid uploaded (paging params + uid). */
    @ApiRoute(method = "POST", path = "chsEmotion/getEmotionStoreList", hasBody = true)
    Observable<ResponseWrapper<UserEmotionStoreListModel>> getEmotionStoreList(Map<String, ?> params);

    /** Takes the caller's uploaded stickers whose ids (a JSON array in emotion_id) are given off the shop. */
    @ApiRoute(method = "POST", path = "chsEmotion/deleteEmotionStore", hasBody = true)
    Observable<ResponseWrapper<Object>> deleteEmotions(Map<String, ?> params);

    /** One page of the packs that the caller bought (paging params). */
    @ApiRoute(method = "POST", path = "chsEmotion/getBuyEmotionList", hasBody = true)
    Observable<ResponseWrapper<MinePurchasedEmojiListModel>> getMinePurchasedEmojis(Map<String, ?> params);
}
