package unnamed;

/**
 * Aliases for the generated R colour resources under the names the code reads. The values come
 * from the generated R class and can change between builds, so never persist them.
 */
public final class ShareColors {
    public static final int dialog_bg_transparent = R.color.dialog_bg_transparent;
}
