package unnamed;

/**
 * Aliases for the generated R string resources under the names the code reads. The values come
 * from the generated R class and can change between builds, so never persist them.
 */
public final class ResStrings {
    public static final int bye_bye = R.string.bye_bye;
    public static final int ta_heart = R.string.ta_heart;
}
