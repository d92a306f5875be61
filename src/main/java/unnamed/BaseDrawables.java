package unnamed;

/**
 * Aliases for the generated R drawable resources under the names the code reads. The values come
 * from the generated R class and can change between builds, so never persist them.
 */
public final class BaseDrawables {
    public static final int common_loading_img = R.drawable.common_loading_img;
}
