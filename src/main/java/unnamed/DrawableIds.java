/*
 * Holds each drawable ID under the same name as its R.drawable field, read from R when the class
 * is initialized; nothing else is computed.
 */
package unnamed;

/**
 * Aliases for the generated R drawable resources under the names the code reads. The values come
 * from the generated R class and can change between builds, so never persist them.
 */
public final class DrawableIds {
    public static final int animation_chat_emotion_voice = R.drawable.animation_chat_emotion_voice;
    public static final int biaoqing_nan = R.drawable.biaoqing_nan;
    public static final int biaoqing_nv = R.drawable.biaoqing_nv;
    public static final int common_icon_fanhui = R.drawable.common_icon_fanhui;
    public static final int dakai = R.drawable.dakai;
    public static final int default_image = R.drawable.default_image;
    public static final int hy_icon_xuankuang = R.drawable.hy_icon_xuankuang;
    public static final int img_xiaozhishi_default_131 = R.drawable.img_xiaozhishi_default_131;
    public static final int img_xiaozhishi_shangcheng_biao_s = R.drawable.img_xiaozhishi_shangcheng_biao_s;
    public static final int img_xiaozhishi_shangcheng_biao_s_plus = R.drawable.img_xiaozhishi_shangcheng_biao_s_plus;
    public static final int img_xiaozhishi_shangcheng_biao_ss = R.drawable.img_xiaozhishi_shangcheng_biao_ss;
    public static final int img_xiaozhishi_yigui_kuang = R.drawable.img_xiaozhishi_yigui_kuang;
    public static final int indicator_arrow = R.drawable.indicator_arrow;
    public static final int indicator_bg_bottom = R.drawable.indicator_bg_bottom;
    public static final int indicator_bg_top = R.drawable.indicator_bg_top;
    public static final int lt_item_feedback = R.drawable.lt_item_feedback;
    public static final int lt_item_liaotian_you_duihuakuang = R.drawable.lt_item_liaotian_you_duihuakuang;
    /**
     * Most clothing categories have a base constant and a _boy constant. Background and special
     * have only the base name here, so code that picks a _boy variant has none for those two.
     */
    public static final int mine_chest_cloth_type_background = R.drawable.mine_chest_cloth_type_background;
    public static final int mine_chest_cloth_type_coat = R.drawable.mine_chest_cloth_type_coat;
    public static final int mine_chest_cloth_type_coat_boy = R.drawable.mine_chest_cloth_type_coat_boy;
    public static final int mine_chest_cloth_type_decoration = R.drawable.mine_chest_cloth_type_decoration;
    public static final int mine_chest_cloth_type_decoration_boy = R.drawable.mine_chest_cloth_type_decoration_boy;
    public static final int mine_chest_cloth_type_dress = R.drawable.mine_chest_cloth_type_dress;
    public static final int mine_chest_cloth_type_dress_boy = R.drawable.mine_chest_cloth_type_dress_boy;
    public static final int mine_chest_cloth_type_hair = R.drawable.mine_chest_cloth_type_hair;
    public static final int mine_chest_cloth_type_hair_boy = R.drawable.mine_chest_cloth_type_hair_boy;
    public static final int mine_chest_cloth_type_head_wear = R.drawable.mine_chest_cloth_type_head_wear;
    public static final int mine_chest_cloth_type_head_wear_boy = R.drawable.mine_chest_cloth_type_head_wear_boy;
    public static final int mine_chest_cloth_type_pants = R.drawable.mine_chest_cloth_type_pants;
    public static final int mine_chest_cloth_type_pants_boy = R.drawable.mine_chest_cloth_type_pants_boy;
    public static final int mine_chest_cloth_type_shoes = R.drawable.mine_chest_cloth_type_shoes;
    public static final int mine_chest_cloth_type_shoes_boy = R.drawable.mine_chest_cloth_type_shoes_boy;
    public static final int mine_chest_cloth_type_socks = R.drawable.mine_chest_cloth_type_socks;
    public static final int mine_chest_cloth_type_socks_boy = R.drawable.mine_chest_cloth_type_socks_boy;
    public static final int mine_chest_cloth_type_special = R.drawable.mine_chest_cloth_type_special;
    public static final int mine_chest_cloth_type_wing = R.drawable.mine_chest_cloth_type_wing;
    public static final int mine_chest_cloth_type_wing_boy = R.drawable.mine_chest_cloth_type_wing_boy;
    public static final int mine_chest_item_bg_check = R.drawable.mine_chest_item_bg_check;
    public static final int ql_icon_shanchu = R.drawable.ql_icon_shanchu;
    public static final int ql_shanchuhaoyou_biaoti = R.drawable.ql_shanchuhaoyou_biaoti;
    public static final int ql_tixingderen_biaoti = R.drawable.ql_tixingderen_biaoti;
    public static final int qyx_middle_image_juese_normal = R.drawable.qyx_middle_image_juese_normal;
    public static final int qyx_middle_image_juese_selected = R.drawable.qyx_middle_image_juese_selected;
    public static final int share_photo_icon = R.drawable.share_photo_icon;
    public static final int shouhui1 = R.drawable.shouhui1;
    public static final int station_chat_icon_face_pop = R.drawable.station_chat_icon_face_pop;
    public static final int station_chat_input_expression_btn = R.drawable.station_chat_input_expression_btn;
    public static final int station_chat_voice_info_bg = R.drawable.station_chat_voice_info_bg;
    public static final int talk_btn_bofangyuyinbiaoqing = R.drawable.talk_btn_bofangyuyinbiaoqing;
    public static final int tr_top_image_beizhumingc = R.drawable.tr_top_image_beizhumingc;
    public static final int yf_btn_wancheng = R.drawable.yf_btn_wancheng;
}
