package unnamed;

/**
 * Aliases for the generated R style resources under the names the code reads. The values come from
 * the generated R class and can change between builds, so never persist them.
 */
public final class BaseStyles {
    public static final int base_CustomDialog = R.style.base_CustomDialog;
}
