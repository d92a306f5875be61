package unnamed;

import com.ralrelio.xiaodupi.model.event.PickEmotionNotifyEvent;

/**
 * The screen that hosts a KeyboardLayout (a chat, the PK ranking's barrage) and gets the emoticons
 * picked on it.
 */
public interface UrlClickListener {
    void onPickEmotion(PickEmotionNotifyEvent event);

    /** A link of the given type was tapped in a message; screens that show links override this. */
    default void onUrlClick(int type, String url) {
    }
}
