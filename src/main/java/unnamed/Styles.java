package unnamed;

/**
 * Aliases for the generated R style resources under the names the code reads. The values come from
 * the generated R class and can change between builds, so never persist them.
 */
public final class Styles {
    public static final int BottomDialog = R.style.BottomDialog;
    public static final int DialogTheme = R.style.DialogTheme;
}
