package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The default emoticon set as "drawable,text" lines (EmoticonParser reads them): the small emoji
 * of EmojiConfig.
 */
public final class ResourceKind {
    public static final String[] EMOTICON_NAMES = names();

    private ResourceKind() {
    }

    private static String[] names() {
        List<String> lines = new ArrayList<>();
        for (Map.Entry<String, String> emoji : EmojiConfig.EMOJI_RESOURCES.entrySet()) {
            lines.add(emoji.getValue() + "," + emoji.getKey());
        }
        return lines.toArray(new String[0]);
    }
}
