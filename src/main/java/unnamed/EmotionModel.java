package unnamed;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ralrelio.xiaodupi.model.emoji.EmojiInfo;

/**
 * Carries the emotion picked in the keyboard's emotion page to the screen whose tag it names.
 */
public class EmotionModel extends ViewModel {
    public final MutableLiveData<EmojiEvent> emojiEvent = new MutableLiveData<>();

    public final MutableLiveData<EmojiEvent> getEmojiEvent() {
        return emojiEvent;
    }

    /**
     * Called by the emotion page when its view is made. The keyboard here has no skins, so there is no focused
     * skin item to set up.
     */
    public final void initSkinItemFocusInfo(Context context) {
    }

    public static final class EmojiEvent {
        public final EmojiInfo emojiInfo;
        public final String sendTag;

        public EmojiEvent(EmojiInfo emojiInfo, String sendTag) {
            this.emojiInfo = emojiInfo;
            this.sendTag = sendTag;
        }

        public EmojiInfo getEmojiInfo() {
            return emojiInfo;
        }

        public String getSendTag() {
            return sendTag;
        }
    }
}
