package unnamed;

/**
 * Aliases for the generated R view id resources under the names the code reads. The values come
 * from the generated R class and can change between builds, so never persist them.
 */
public final class MaterialViewIds {
    public static final int textinput_error = R.id.textinput_error;
    public static final int textinput_helper_text = R.id.textinput_helper_text;
}
