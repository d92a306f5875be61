package unnamed;

/**
 * Aliases for the generated R view id resources under the names the code reads. The values come
 * from the generated R class and can change between builds, so never persist them.
 */
public final class ResIds {
    public static final int back_btn = R.id.back_btn;
    public static final int content_layout = R.id.content_layout;
    public static final int edit_text_search = R.id.edit_text_search;
    public static final int et_search = R.id.et_search;
    public static final int iv_avatar = R.id.iv_avatar;
    public static final int iv_clear = R.id.iv_clear;
    public static final int list_view = R.id.list_view;
    public static final int title_img = R.id.title_img;
    public static final int tv_discussion = R.id.tv_discussion;
    public static final int tv_hint = R.id.tv_hint;
    public static final int tv_no_search_data = R.id.tv_no_search_data;
    public static final int tv_private = R.id.tv_private;
    public static final int tv_user_name = R.id.tv_user_name;
}
