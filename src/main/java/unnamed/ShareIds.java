package unnamed;

/**
 * Aliases for the generated R view id resources under the names the code reads. The values come
 * from the generated R class and can change between builds, so never persist them.
 */
public final class ShareIds {
    public static final int bg_img = R.id.bg_img;
    public static final int bg_view = R.id.bg_view;
    public static final int button = R.id.button;
    public static final int camera_view = R.id.camera_view;
    public static final int close_btn = R.id.close_btn;
    public static final int content_view = R.id.content_view;
    public static final int img_camera1 = R.id.img_camera1;
    public static final int img_camera2 = R.id.img_camera2;
    public static final int img_shadow = R.id.img_shadow;
    public static final int iv_content = R.id.iv_content;
    public static final int picture_base_view = R.id.picture_base_view;
    public static final int picture_view = R.id.picture_view;
    public static final int rl_bg = R.id.rl_bg;
    public static final int share_btn_view = R.id.share_btn_view;
    public static final int share_view = R.id.share_view;
}
