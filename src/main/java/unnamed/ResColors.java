package unnamed;

/**
 * Aliases for the generated R colour resources under the names the code reads. The values come
 * from the generated R class and can change between builds, so never persist them.
 */
public final class ResColors {
    public static final int ql_quanti_girl = R.color.ql_quanti_girl;
    public static final int white = R.color.white;
}
