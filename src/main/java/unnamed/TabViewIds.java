/*
 * Static aliases that expose resource view ids under tab-layout style names, each copied from R.id
 * when the class initializes.
 */
package unnamed;

public final class TabViewIds {
    public static final int BLOCK = R.id.block;
    public static final int BOTH = R.id.both;
    public static final int BOTTOM = R.id.bottom;
    public static final int LEFT = R.id.left;
    public static final int NONE = R.id.none;
    public static final int NORMAL = R.id.normal;
    public static final int RIGHT = R.id.right;
    public static final int SELECT = R.id.select;
    public static final int TOP = R.id.top;
    public static final int TRIANGLE = R.id.triangle;
    /**
     * These four keep their own names but point at ids that are named differently.
     */
    public static final int iv_tab_icon = R.id.icon_image_view;
    public static final int ll_tap = R.id.ll_tap;
    public static final int rtv_msg_tip = R.id.tip_msg;
    public static final int tv_tab_title = R.id.title_text_view;
}
