package unnamed;

/**
 * Aliases for the generated R animation resources under the names the code reads. The values come
 * from the generated R class and can change between builds, so never persist them.
 */
public final class AnimIds {
    public static final int in_from_left = R.anim.in_from_left;
    public static final int in_from_right = R.anim.in_from_right;
    public static final int out_to_left = R.anim.out_to_left;
    public static final int out_to_right = R.anim.out_to_right;
    public static final int slide_in_from_bottom = R.anim.slide_in_from_bottom;
    public static final int slide_in_from_top = R.anim.slide_in_from_top;
    public static final int slide_out_to_bottom = R.anim.slide_out_to_bottom;
    public static final int slide_out_to_top = R.anim.slide_out_to_top;
}
