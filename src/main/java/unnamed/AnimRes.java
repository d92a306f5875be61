package unnamed;

/**
 * Aliases for the generated R animation resources under the names the code reads. The values come
 * from the generated R class and can change between builds, so never persist them.
 */
public final class AnimRes {
    public static final int animo_no = R.anim.animo_no;
    public static final int award_anim_in = R.anim.award_anim_in;
    public static final int fade_in_activity = R.anim.fade_in_activity;
    public static final int fade_in_splash = R.anim.fade_in_splash;
    public static final int fade_out_activity = R.anim.fade_out_activity;
    public static final int hold_splash = R.anim.hold_splash;
    public static final int in_award_image = R.anim.in_award_image;
    public static final int in_from_left = R.anim.in_from_left;
    public static final int in_from_right = R.anim.in_from_right;
    public static final int out_to_left = R.anim.out_to_left;
    public static final int out_to_right = R.anim.out_to_right;
    public static final int photo_board_activity_special_exit_anim = R.anim.photo_board_activity_special_exit_anim;
    public static final int scale_in = R.anim.scale_in;
    public static final int scale_out = R.anim.scale_out;
    public static final int slide_up = R.anim.slide_up;
}
