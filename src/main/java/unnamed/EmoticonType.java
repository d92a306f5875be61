package unnamed;

/**
 * Where a picked emotion comes from, as the keyboard's listeners compare it: the default set or a
 * normal sticker pack (NORMAL), or the user's own custom stickers (CUSTOM).
 */
public final class EmoticonType {
    public static final int NORMAL = 0;
    public static final int CUSTOM = 1;

    private EmoticonType() {
    }
}
