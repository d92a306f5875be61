package unnamed;

import com.ralrelio.xiaodupi.controller.main.chat.emoji.model.EmotionClickActionModel;

import java.util.Collections;
import java.util.Map;

import io.reactivex.Observable;

/**
 * What tapping an emotion in a chat opens: the url of the emotion whose store id is given.
 */
public interface EmotionClickService {

    @ApiRoute(method = "POST", path = "chsEmotion/getEmotionClickAction", hasBody = true)
    Observable<ResponseWrapper<EmotionClickActionModel>> getEmotionClickAction(Map<String, ?> params);

    default Observable<ResponseWrapper<EmotionClickActionModel>> getEmotionClickAction(long storeId) {
        return getEmotionClickAction(Collections.singletonMap("emotion_id", storeId));
    }
}
