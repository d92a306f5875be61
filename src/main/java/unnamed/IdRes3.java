package unnamed;

/**
 * Aliases for the generated R view id resources under the names the code reads. The values come
 * from the generated R class and can change between builds, so never persist them.
 */
public final class IdRes3 {
    public static final int la_loading = R.id.la_loading;
    public static final int left_btn = R.id.left_btn;
    public static final int listview_refresh = R.id.listview_refresh;
    public static final int loading_image_view = R.id.loading_image_view;
    public static final int network_error_view = R.id.network_error_view;
    public static final int network_no_data_img = R.id.network_no_data_img;
    public static final int title_bottom_img = R.id.title_bottom_img;
    public static final int tvText = R.id.tvText;
}
