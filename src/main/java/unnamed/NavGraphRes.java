package unnamed;

/**
 * Aliases for the generated R navigation graph resources under the names the code reads. The
 * values come from the generated R class and can change between builds, so never persist them.
 */
public final class NavGraphRes {
    public static final int nav_graph_edit_avatar = R.navigation.nav_graph_edit_avatar;
}
