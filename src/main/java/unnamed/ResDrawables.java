/*
 * Gives each drawable that callers reach through ResDrawables a field holding the same int id as
 * the generated R.drawable entry of that name. Nothing else is stored or computed; a field only
 * forwards the id.
 */
package unnamed;

/**
 * Aliases for the generated R drawable resources under the names the code reads. The values come
 * from the generated R class and can change between builds, so never persist them.
 */
public final class ResDrawables {
    /**
     * Each field needs a drawable of exactly that name in the resources. Renaming or deleting one
     * stops its R.drawable reference here from compiling, and callers keep reading the same field
     * name if only the right side is edited.
     */
    public static final int add_friend_add_btn = R.drawable.add_friend_add_btn;
    /**
     * Fields are separate ids even when their names share a prefix; reading one where another was
     * meant draws the wrong image without any error.
     */
    public static final int add_friend_have_been_invited = R.drawable.add_friend_have_been_invited;
    public static final int bg_xiaozhishi_xiaowo_shouji = R.drawable.bg_xiaozhishi_xiaowo_shouji;
    public static final int bg_xiaozhishi_xiaowo_shouji_nan = R.drawable.bg_xiaozhishi_xiaowo_shouji_nan;
    public static final int bg_xiaozhishi_yigui_nan = R.drawable.bg_xiaozhishi_yigui_nan;
    public static final int bq_btn_wancheng = R.drawable.bq_btn_wancheng;
    public static final int btn_xiaozhishi_anniu_da_huang = R.drawable.btn_xiaozhishi_anniu_da_huang;
    public static final int btn_xiaozhishi_anniu_da_hui = R.drawable.btn_xiaozhishi_anniu_da_hui;
    public static final int btn_xiaozhishi_fufei_huang = R.drawable.btn_xiaozhishi_fufei_huang;
    public static final int btn_xiaozhishi_fufei_lan = R.drawable.btn_xiaozhishi_fufei_lan;
    public static final int btn_xiaozhishi_gerenzhuye_jiahaoyou = R.drawable.btn_xiaozhishi_gerenzhuye_jiahaoyou;
    public static final int btn_xiaozhishi_gerenzhuye_liaotian = R.drawable.btn_xiaozhishi_gerenzhuye_liaotian;
    public static final int btn_xiaozhishi_gerenzhuye_yiyaoqing = R.drawable.btn_xiaozhishi_gerenzhuye_yiyaoqing;
    public static final int btn_xiaozhishi_xiaojiantou_shang = R.drawable.btn_xiaozhishi_xiaojiantou_shang;
    public static final int btn_xiaozhishi_xiaojiantou_xia = R.drawable.btn_xiaozhishi_xiaojiantou_xia;
    public static final int common_btn_bianji = R.drawable.common_btn_bianji;
    /**
     * To add a drawable, add a field in the same form: the field name is what callers read, and
     * the right side must match the resource file name.
     */
    public static final int default_image = R.drawable.default_image;
    public static final int dpb_btn_zengsongliwu = R.drawable.dpb_btn_zengsongliwu;
    public static final int icon_rect = R.drawable.icon_rect;
    public static final int img_xiaozhishi_fanhui = R.drawable.img_xiaozhishi_fanhui;
    public static final int img_xiaozhishi_shangcheng_zhishi = R.drawable.img_xiaozhishi_shangcheng_zhishi;
    public static final int img_xiaozhishi_shangcheng_zuanshi = R.drawable.img_xiaozhishi_shangcheng_zuanshi;
    public static final int img_xiaozhishi_zhanwei_liwu = R.drawable.img_xiaozhishi_zhanwei_liwu;
    public static final int lt_image_tianjiahaoyou = R.drawable.lt_image_tianjiahaoyou;
    public static final int offical_personal_bg = R.drawable.offical_personal_bg;
    public static final int photo_default_bg = R.drawable.photo_default_bg;
    public static final int ql_item_qunliao = R.drawable.ql_item_qunliao;
    public static final int view_yellow_border = R.drawable.view_yellow_border;
}
