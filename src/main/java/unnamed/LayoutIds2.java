package unnamed;

/**
 * Aliases for the generated R layout resources under the names the code reads. The values come
 * from the generated R class and can change between builds, so never persist them.
 */
public final class LayoutIds2 {
    public static final int activity_table_network = R.layout.activity_table_network;
    public static final int dialog_common_content_text = R.layout.dialog_common_content_text;
    public static final int view_empty = R.layout.view_empty;
}
