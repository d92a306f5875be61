package unnamed;

/**
 * Aliases for the generated R dimension resources under the names the code reads. The values come
 * from the generated R class and can change between builds, so never persist them.
 */
public final class Dimens {
    public static final int accurate_4dp = R.dimen.accurate_4dp;
    public static final int accurate_8dp = R.dimen.accurate_8dp;
    public static final int dp_pay_dialog_item_width = R.dimen.dp_pay_dialog_item_width;
}
