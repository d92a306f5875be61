package unnamed;

/**
 * Aliases for the generated R dimension resources under the names the code reads. The values come
 * from the generated R class and can change between builds, so never persist them.
 */
public final class DimenIds {
    public static final int chat_image_max_height = R.dimen.chat_image_max_height;
    public static final int chat_image_max_width = R.dimen.chat_image_max_width;
    public static final int chat_image_min_height = R.dimen.chat_image_min_height;
    public static final int chat_image_min_width = R.dimen.chat_image_min_width;
    public static final int design_textinput_caption_translate_y = R.dimen.design_textinput_caption_translate_y;
    public static final int indicator_internal_padding = R.dimen.indicator_internal_padding;
}
