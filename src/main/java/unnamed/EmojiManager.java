package unnamed;

/**
 * The emoji set's holder, made once at start (SampleApplicationLike.initThirdPlatform).
 */
public class EmojiManager {
    private static EmojiManager instance;

    public static synchronized void init() {
        if (instance == null) {
            instance = new EmojiManager();
        }
    }

    public static EmojiManager getInstance() {
        init();
        return instance;
    }
}
