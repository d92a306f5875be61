package unnamed;

/**
 * Aliases for the generated R view id resources under the names the code reads. The values come
 * from the generated R class and can change between builds, so never persist them.
 */
public final class FragmentViewIds {
    public static final int visible_removing_fragment_view_tag = R.id.visible_removing_fragment_view_tag;
}
