package unnamed;

/**
 * Aliases for the generated R colour resources under the names the code reads. The values come
 * from the generated R class and can change between builds, so never persist them.
 */
public final class ColorIds {
    public static final int black = R.color.black;
    public static final int picker_title_bar_bg_alpha = R.color.picker_title_bar_bg_alpha;
    public static final int settings_list_item_text_color = R.color.settings_list_item_text_color;
    public static final int white = R.color.white;
}
