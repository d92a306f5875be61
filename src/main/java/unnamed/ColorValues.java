package unnamed;

/**
 * Aliases for the generated R colour resources under the names the code reads. The values come
 * from the generated R class and can change between builds, so never persist them.
 */
public final class ColorValues {
    public static final int white = R.color.white;
}
