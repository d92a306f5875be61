package unnamed;

/**
 * Aliases for the generated R styleable resources under the names the code reads (see
 * StyleableIds). The values come from the generated R class, so never persist them.
 */
public final class ResStyleables {
    public static final int[] SearchBoxView = R.styleable.SearchBoxView;
    public static final int SearchBoxView_hintText = R.styleable.SearchBoxView_hintText;

    private ResStyleables() {
    }
}
