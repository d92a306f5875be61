package unnamed;

import com.ralrelio.xiaodupi.controller.main.chat.emoji.model.EmojiItemDetail;
import com.ralrelio.xiaodupi.controller.main.chat.emoji.model.EmojiShopListModel;

import java.util.Map;

import io.reactivex.Observable;

/**
 * The HttpClient calls of a sticker's detail page.
 */
public interface EmojiHttpApi {

    /** A sticker (emotion_id) with its maker (emotion_uid) and the first page of the maker's stickers. */
    @ApiRoute(method = "POST", path = "chsEmotion/getEmotionDetail", hasBody = true)
    Observable<ResponseWrapper<EmojiItemDetail>> getEmojiDetail(Map<String, ?> params);

    /** A further page of the maker's stickers, leaving out top_emotion_id (paging params). */
    @ApiRoute(method = "POST", path = "chsEmotion/getEmotionList", hasBody = true)
    Observable<ResponseWrapper<EmojiShopListModel>> getEmojiList(Map<String, ?> params);
}
