package unnamed;

/**
 * Aliases for the generated R integer resources under the names the code reads. The values come
 * from the generated R class and can change between builds, so never persist them.
 */
public final class IntegerIds {
    public static final int paddingTop_2 = R.integer.paddingTop_2;
}
