package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The small emoji that text may name as "[name]": each bracketed name and the drawable that draws
 * it. A name is drawn only when the map holds it and the drawable ships with the app; the map
 * starts empty, as no emoji art ships here, so such names stay text.
 */
public final class EmojiConfig {
    public static final Map<String, String> EMOJI_RESOURCES = new HashMap<>();

    private EmojiConfig() {
    }
}
