package unnamed;

/**
 * Aliases for the generated R layout resources under the names the code reads. The values come
 * from the generated R class and can change between builds, so never persist them.
 */
public final class ShareLayouts {
    public static final int activity_share = R.layout.activity_share;
    public static final int dialog_share = R.layout.dialog_share;
    public static final int view_share = R.layout.view_share;
    public static final int view_share_btn = R.layout.view_share_btn;
    public static final int view_share_wrapcontent_btn = R.layout.view_share_wrapcontent_btn;
}
