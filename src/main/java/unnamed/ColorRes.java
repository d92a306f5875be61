package unnamed;

/**
 * Aliases for the generated R colour resources under the names the code reads. The values come
 * from the generated R class and can change between builds, so never persist them.
 */
public final class ColorRes {
    public static final int chest_suit_name_text_color_normal = R.color.chest_suit_name_text_color_normal;
    public static final int chest_suit_name_text_color_normal_selected = R.color.chest_suit_name_text_color_normal_selected;
    public static final int color_draft = R.color.color_draft;
    public static final int create_shop_cover_back_pink = R.color.create_shop_cover_back_pink;
    public static final int light_black = R.color.light_black;
    public static final int message_text_orange = R.color.message_text_orange;
    public static final int order_state_dialog_text_blue = R.color.order_state_dialog_text_blue;
    public static final int order_state_dialog_text_yellow = R.color.order_state_dialog_text_yellow;
    public static final int photo_item_like_text_color = R.color.photo_item_like_text_color;
    public static final int photo_item_text_color = R.color.photo_item_text_color;
    public static final int photo_item_text_color_blue = R.color.photo_item_text_color_blue;
    public static final int photo_user_name_text = R.color.photo_user_name_text;
    public static final int picture_viewer_content = R.color.picture_viewer_content;
    public static final int transparent = R.color.transparent;
    public static final int vipView_vipName_defaultColor = R.color.vipView_vipName_defaultColor;
    public static final int white = R.color.white;
}
