/*
 * Gathers fifty-four view ids as static int fields, each copied from the R.id field of the same
 * name, so code can read them through this class. Because every field reads R.id directly,
 * renaming or removing an id in the layouts stops this class from compiling.
 */
package unnamed;

/**
 * Aliases for the generated R view id resources under the names the code reads. The values come
 * from the generated R class and can change between builds, so never persist them.
 */
public final class IdRes {
    /**
     * Seven ids have a second id of the same name plus _group. These are add_black_list_btn,
     * copy_id_btn, delete_friend_btn, report_btn, set_remark_name, shift_out_list_btn and
     * btn_star_friend. Each pair are separate resources with separate values, so code that targets
     * one does not reach the other.
     */
    public static final int add_black_list_btn = R.id.add_black_list_btn;
    public static final int add_black_list_btn_group = R.id.add_black_list_btn_group;
    public static final int black_list_btn = R.id.black_list_btn;
    public static final int btn_recommend_friend = R.id.btn_recommend_friend;
    public static final int btn_star_friend = R.id.btn_star_friend;
    public static final int btn_star_friend_group = R.id.btn_star_friend_group;
    public static final int clContent = R.id.clContent;
    public static final int copy_id_btn = R.id.copy_id_btn;
    public static final int copy_id_btn_group = R.id.copy_id_btn_group;
    public static final int cosplay_grid_view = R.id.cosplay_grid_view;
    public static final int delete_btn = R.id.delete_btn;
    public static final int delete_friend_btn = R.id.delete_friend_btn;
    public static final int delete_friend_btn_group = R.id.delete_friend_btn_group;
    public static final int edit_layout = R.id.edit_layout;
    public static final int grid_view = R.id.grid_view;
    public static final int iv_like = R.id.iv_like;
    public static final int ivImage = R.id.ivImage;
    public static final int jump_user_iv = R.id.jump_user_iv;
    /**
     * left_btn also appears in IdRes3 from the same R field, so both hold the same value.
     */
    public static final int left_btn = R.id.left_btn;
    public static final int load_more_tv = R.id.load_more_tv;
    public static final int move_btn = R.id.move_btn;
    /**
     * network_no_data_img is likewise shared with IdRes3 and equal there.
     */
    public static final int network_no_data_img = R.id.network_no_data_img;
    public static final int no_cosplay_img = R.id.no_cosplay_img;
    public static final int no_cosplay_text = R.id.no_cosplay_text;
    public static final int progress_bar = R.id.progress_bar;
    /**
     * The eight publishTab ids are Board, Emotion, Gift, Image, Recommend, RedPacket, Text and
     * Vote, each its own resource.
     */
    public static final int publishTabBoard = R.id.publishTabBoard;
    public static final int publishTabEmotion = R.id.publishTabEmotion;
    public static final int publishTabGift = R.id.publishTabGift;
    public static final int publishTabImage = R.id.publishTabImage;
    public static final int publishTabRecommend = R.id.publishTabRecommend;
    public static final int publishTabRedPacket = R.id.publishTabRedPacket;
    public static final int publishTabText = R.id.publishTabText;
    public static final int publishTabVote = R.id.publishTabVote;
    public static final int reduce_detail_content_tv = R.id.reduce_detail_content_tv;
    public static final int report_btn = R.id.report_btn;
    public static final int report_btn_group = R.id.report_btn_group;
    public static final int right_btn = R.id.right_btn;
    public static final int rivEmoji = R.id.rivEmoji;
    public static final int send_gift_btn = R.id.send_gift_btn;
    public static final int set_remark_name = R.id.set_remark_name;
    public static final int set_remark_name_group = R.id.set_remark_name_group;
    public static final int shift_out_list_btn = R.id.shift_out_list_btn;
    public static final int shift_out_list_btn_group = R.id.shift_out_list_btn_group;
    public static final int source_type_tv = R.id.source_type_tv;
    public static final int title_text = R.id.title_text;
    public static final int tv_common_number = R.id.tv_common_number;
    public static final int tv_get_gold_right = R.id.tv_get_gold_right;
    public static final int tv_like_number = R.id.tv_like_number;
    public static final int tv_user_id = R.id.tv_user_id;
    public static final int tvSelect = R.id.tvSelect;
    public static final int uploadBtn = R.id.uploadBtn;
    public static final int user_head_iv = R.id.user_head_iv;
    public static final int user_name_tv = R.id.user_name_tv;
    public static final int view_gold = R.id.view_gold;
}
