package unnamed;

/**
 * Where a picked emotion comes from: the user's own custom stickers or a normal sticker pack.
 */
public enum EmoticonType {
    NORMAL,
    CUSTOM
}
