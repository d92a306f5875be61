package unnamed;

import com.ralrelio.xiaodupi.model.event.PickEmotionNotifyEvent;

/**
 * Told by the emoticon keyboard's pages (EmotionPickerFragment, NewKeyboardView) when an emoticon
 * is picked.
 */
public interface EmoticonPickListener {
    void onPick(PickEmotionNotifyEvent event);
}
