package unnamed;

import com.ralrelio.xiaodupi.model.chat.EmoticonEntity;

import java.util.ArrayList;

/**
 * One tab of the chat keyboard's emoticon panel: its icon (a drawable, or else a URL) and its
 * emoticons. The default group shows the small emoji in a denser grid.
 */
public class EmoticonGroup {
    public ArrayList<EmoticonEntity> emoticons = new ArrayList<>();
    public int iconRes;
    public String iconUrl;
    public boolean defaultGroup;
    public boolean showContent;

    public ArrayList<EmoticonEntity> getEmoticons() {
        return emoticons;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public boolean isDefaultGroup() {
        return defaultGroup;
    }

    public boolean isShowContent() {
        return showContent;
    }
}
