package unnamed;

// View resource ID constants; the fields declared without a value are assigned elsewhere in the class.
public final class ViewIds2 {

	/**
	 * This field has no initializer, so it is not a compile-time constant. It cannot serve as a
	 * switch case label or an annotation value. Every reader loads it from this class at run time,
	 * which also triggers this class's initialization. It must be assigned exactly once during
	 * static initialization; missing or repeating that assignment is a compile error.
	 */
	public final static int iv_url;

	/**
	 * This field has a constant initializer, so the compiler copies 2131362918 into every class
	 * that reads it. Changing the number here has no effect on those classes until they are
	 * recompiled. Fields without an initializer, such as iv_url, are read live and do not have
	 * this problem.
	 */
	public final static int iv_user_head = 2131362918;

	/**
	 * Where two given values are adjacent, they differ by one. Here 2131362918 + 1 = 2131362919
	 * for iv_user_head and this field. That holds only for the pair shown, not as a rule for the
	 * file.
	 */
	public final static int iv_user_head_bg = 2131362919;

	/**
	 * During class initialization, a read written as ViewIds2.iv_user_tip that runs before its
	 * assignment yields the default 0, not an ID. Any code that runs from this class's static
	 * initializers has to respect the assignment order.
	 */
	public final static int iv_user_tip;

	public final static int iv_vip;

	public final static int iv_vip_icon;

	public final static int iv_voice;

	public final static int iv_voice_sign;

	/**
	 * These numbers sit near the top of the int range. 2147483647 − 2131362925 = 16120722, so
	 * arithmetic that adds more than that to an ID overflows to a negative value. Comparisons and
	 * subtraction between two IDs stay within range.
	 */
	public final static int iv_vote = 2131362925;

	public final static int iv_wardrobe_red_dot;

	public final static int iv_wave_1;

	public final static int iv_wave_2;

	public final static int iv_wave_back;

	public final static int iv_wave_flower;

	public final static int iv_wave_front;

	public final static int iv_xdp = 2131362932;

	public final static int iv_xiaodupi;

	public final static int join_btn;

	public final static int join_cosplay_bottom_layout;

	public final static int join_cosplay_btn;

	public final static int jump_btn;

	public final static int jump_detail_tv;

	public final static int jump_user_iv;

	public final static int keyBoardView;

	public final static int keyboard_id_bottom_panel;

	public final static int keyboard_id_content;

	public final static int keyboard_id_func;

	public final static int keyboard_id_keyboard;

	public final static int keyboard_root;

	public final static int konw_btn;

	public final static int kv_bar;

	public final static int laBox;

	public final static int laBubble;

	public final static int laLight;

	public final static int laStar;

	public final static int laUpgrade;

	public final static int la_buy;

	public final static int la_effect;

	public final static int la_gift;

	public final static int la_loading = 2131362956;

	public final static int label_title;

	public final static int labeled = 2131362958;

	public final static int largeLabel = 2131362959;

	public final static int last_rank_btn;

	public final static int last_refresh_time = 2131362961;

	public final static int lavTip;

	/**
	 * The given values rise with declaration order but are not dense. last_refresh_time is
	 * 2131362961 and this is 2131362964, so 2131362962 and 2131362963 fall between them with only
	 * lavTip declared in that span. Never derive one ID from another by adding an offset.
	 */
	public final static int layout_aspect_ratio = 2131362964;

	public final static int layout_chat_fail_and_progressbar = 2131362965;

	public final static int layout_rotate_wheel = 2131362966;

	public final static int layout_scale_wheel = 2131362967;

	public final static int layout_title = 2131362968;

	public final static int layout_title_bar;

	public final static int layout_voice = 2131362970;

	/**
	 * left through leftTopCrop hold the seven consecutive values 2131362971 to 2131362977 in
	 * declaration order. Reordering or inserting a declaration here does not renumber them,
	 * because each value is written out.
	 */
	public final static int left = 2131362971;

	public final static int leftBottom = 2131362972;

	public final static int leftBottomCrop = 2131362973;

	public final static int leftCenter = 2131362974;

	public final static int leftCenterCrop = 2131362975;

	public final static int leftTop = 2131362976;

	public final static int leftTopCrop = 2131362977;

	public final static int left_btn;

	public final static int left_common_layout;

	public final static int levelSelectView;

	public final static int light = 2131362981;

	public final static int limited_time;

	public final static int line;

	public final static int line1 = 2131362984;

	public final static int line3 = 2131362985;

	public final static int line_1 = 2131362986;

	public final static int line_2 = 2131362987;

	public final static int line_3 = 2131362988;

	public final static int line_4 = 2131362989;

	public final static int line_view;

	public final static int linkView;

	public final static int link_image_content;

	public final static int link_view;

	public final static int listMode = 2131362996;

	public final static int listView;

	public final static int list_item = 2131362998;

	public final static int list_sidebar;

	public final static int list_view;

	public final static int listview;

	public final static int listview_header_arrow = 2131363002;

	public final static int listview_header_progressbar = 2131363003;

	public final static int listview_header_text = 2131363004;

	public final static int listview_refresh;

	public final static int listview_rule;

	public final static int listview_user;

	public final static int llContent;

	public final static int llControlPanel;

	public final static int llGetGold;

	public final static int llItem;

	public final static int ll_avatar = 2131363012;

	public final static int ll_banner_shortcuts;

	public final static int ll_barrage;

	public final static int ll_bottom;

	public final static int ll_bottom_btn;

	public final static int ll_btn = 2131363017;

	public final static int ll_btn_send = 2131363018;

	public final static int ll_commodity_info = 2131363019;

	public final static int ll_content;

	public final static int ll_content_1;

	public final static int ll_content_2;

	public final static int ll_content_3;

	public final static int ll_count_down;

	public final static int ll_edit_root;

	public final static int ll_get_gold;

	public final static int ll_header = 2131363027;

	public final static int ll_income = 2131363028;

	public final static int ll_input_box_store = 2131363029;

	public final static int ll_intimate;

	public final static int ll_level = 2131363031;

	public final static int ll_my_get_gold;

	public final static int ll_on_shop_credit;

	public final static int ll_price;

	public final static int ll_right = 2131363037;

	public final static int ll_root;

	public final static int ll_search_mark;

	public final static int ll_shop_level = 2131363040;

	public final static int ll_tab = 2131363041;

	public final static int ll_tap = 2131363042;

	public final static int ll_total_count;

	public final static int ll_user_info;

	public final static int ll_user_name = 2131363045;

	public final static int load_more_load_complete_view = 2131363046;

	public final static int load_more_load_end_view;

	public final static int load_more_load_fail_view;

	public final static int load_more_loading_view;

	public final static int load_more_text;

	public final static int load_more_tv;

	public final static int loading_bottom_layout = 2131363052;

	public final static int loading_end_text = 2131363053;

	public final static int loading_image_view = 2131363054;

	public final static int loading_layout;

	public final static int loading_progress;

	public final static int loading_progressbar = 2131363057;

	public final static int loading_text;

	public final static int loading_viewstub = 2131363059;

	public final static int loadmore_default_footer_progressbar;

	public final static int loadmore_default_footer_tv;

	public final static int localtionLL;

	public final static int locationTV;

	public final static int location_back_btn = 2131363064;

	public final static int location_rl = 2131363065;

	public final static int location_sure_btn = 2131363066;

	public final static int lock_img;

	public final static int logo_view;

	public final static int logout_btn = 2131363069;

	public final static int look_btn;

	public final static int look_title;

	public final static int lottie_layer_name = 2131363073;

	public final static int ltr = 2131363074;

	public final static int luck_bag;

	public final static int luck_cosplay_btn;

	public final static int luck_cosplay_layout;

	public final static int ly_foot_func;

	public final static int ly_kvml;

	public final static int ly_root;

	public final static int ly_tool;

	public final static int main_bg;

	public final static int main_layout;

	public final static int main_view;

	public final static int mall_gold_view;

	public final static int manage_product_logo;

	public final static int map_layout;

	public final static int margin_bottom;

	public final static int margin_right;

	public final static int mark_iv;

	public final static int masked = 2131363092;

	public final static int max_width_layout;

	public final static int media_actions = 2131363094;

	public final static int mengxin_title;

	public final static int menu_crop = 2131363096;

	public final static int menu_loader = 2131363097;

	public final static int message = 2131363098;

	public final static int messageRedDot;

	public final static int message_text;

	public final static int messege_text;

	public final static int miIndicator;

	public final static int miTabs;

	public final static int middle = 2131363104;

	public final static int mineRedDot;

	public final static int mine_base_view;

	public final static int mine_body;

	public final static int mine_rank_layout;

	public final static int mine_rank_tv;

	public final static int mine_self_view;

	public final static int minegiftview;

	public final static int mini = 2131363112;

	public final static int mirror = 2131363113;

	public final static int miter = 2131363114;

	public final static int money_text;

	public final static int monospace = 2131363116;

	public final static int month_grid_layout;

	public final static int month_lunar;

	public final static int month_title;

	public final static int more_btn;

	public final static int more_text;

	/**
	 * Every member is a public static final int, so two IDs are equal only by numeric value. A
	 * field given the same number as another would match wherever either is compared.
	 */
	public final static int move_btn;

	public final static int mtrl_child_content_container = 2131363123;

	public final static int mtrl_internal_children_alpha_tag = 2131363124;

	public final static int multiply = 2131363125;

	public final static int my_shop_enter_btn;

	public final static int name;

	public final static int name_text;

	public final static int name_tv;

	public final static int name_view_buy_emoji;

	public final static int name_view_photo_recommend;

	public final static int name_view_prosecute;

	public final static int nav_controller_view_tag = 2131363135;

	public final static int nav_fragment_chat;

	public final static int nav_fragment_mine;

	public final static int nav_fragment_photo;

	public final static int nav_graph_delete_account = 2131363139;

	public final static int nav_graph_main_tab = 2131363140;

	public final static int nav_graph_photo_publish = 2131363141;

	public final static int nav_host_fragment;

	public final static int nav_host_fragment_container = 2131363143;

	public final static int navigation_delete_account_confirm = 2131363144;

	public final static int navigation_delete_account_verify = 2131363145;

	public final static int navigation_edit_avatar_pick_image = 2131363146;

	public final static int navigation_header_container = 2131363147;

	public final static int navigation_publish_select_emotion;

	public final static int navigation_publish_select_photo;

	public final static int navigation_publish_select_text;

	public final static int networkErrorView;

	public final static int network_error_state_view;

	public final static int network_error_text = 2131363153;

	public final static int network_error_view;

	public final static int network_error_viewstub = 2131363155;

	public final static int network_no_data_img;

	public final static int never = 2131363157;

	public final static int new_message_layout;

	public final static int new_message_view;

	public final static int new_product_view;

	public final static int nick_name;

	public final static int nick_name_text;

	public final static int nick_name_tv;

	public final static int nicknameUpdateView;

	public final static int no_collect_text;

	public final static int no_cosplay_img;

	public final static int no_cosplay_text;

	public final static int no_data_layout;

	public final static int no_data_text;

	public final static int no_data_view;

	public final static int no_new_photo_view;

	public final static int no_product_text;

	public final static int no_read_view;

	public final static int no_recommend_product_text;

	public final static int no_shop_buy_layout;

	public final static int no_shop_buy_record_btn;

	public final static int no_shop_order_badge;

	public final static int none = 2131363178;

	public final static int normal = 2131363179;

	public final static int notification_background = 2131363180;

	public final static int notification_main_column = 2131363181;

	public final static int notification_main_column_container = 2131363182;

	public final static int nowrap = 2131363183;

	public final static int num_text;

	public final static int number_layout = 2131363185;

	public final static int number_text;

	/**
	 * off and on are plain ints like every other member here. They are not booleans, and checking
	 * one of them against a view's ID does not test any on or off state.
	 */
	public final static int off = 2131363187;

	public final static int off_barrage;

	public final static int ok_btn;

	public final static int on = 2131363190;

	public final static int onAttachStateChangeListener = 2131363191;

	public final static int onDateChanged = 2131363192;

	public final static int one_gift;

	public final static int one_gift_layout;

	public final static int one_gift_view;

	public final static int one_layout = 2131363196;

	public final static int open_profession_btn;

	public final static int open_red_envelope;

	public final static int option_one = 2131363199;

	public final static int option_two = 2131363200;

	public final static int order_badge;

	public final static int order_comment_img;

	public final static int order_comment_layout;

	public final static int order_list;

	public final static int order_num_text;

	public final static int order_record_btn;

	public final static int order_time_layout = 2131363207;

	public final static int order_time_text;

	public final static int origin_check_btn;

	public final static int origin_check_img;

	public final static int origin_price_progress_tv;

	public final static int outer_round;

	public final static int outline = 2131363213;

	public final static int outmost_container = 2131363214;

	public final static int overdue_img;

	public final static int overdue_iv;

	public final static int packed = 2131363217;

	public final static int pageControl;

	public final static int page_control;

	public final static int paint_pick_1;

	public final static int paint_pick_2;

	public final static int paint_pick_3;

	public final static int paint_pick_4;

	public final static int paint_pick_5;

	public final static int parallax = 2131363225;

	public final static int parent = 2131363226;

	public final static int parentPanel = 2131363227;

	public final static int parent_matrix = 2131363228;

	public final static int particle_layout;

	public final static int particle_parent;

	public final static int pay_btn;

	public final static int pay_coin_text;

	public final static int pc_photo_buy;

	public final static int pen = 2131363235;

	public final static int percent = 2131363236;

	public final static int phone_badge_img;

	public final static int photoAgreeTipItemView;

	public final static int photoPickBottomView;

	public final static int photoRedDot;

	public final static int photoTextDragDeleteView;

	public final static int photo_image_iv;

	public final static int photo_recycler_view;

	public final static int photo_text_tv;

	public final static int photo_view;

	public final static int picture_btn;

	public final static int picture_disable_iv;

	public final static int picture_viewer_iv_photo_tag = 2131363250;

	public final static int pin = 2131363251;

	public final static int pk_rank_tv;

	public final static int placeHolderView;

	public final static int placeholder_bottom;

	public final static int placeholder_space = 2131363255;

	/**
	 * There is a gap of six here. 2131363261 − 2131363255 = 6, yet no field sits between
	 * placeholder_space and price_layout. Neighbouring names in this file say nothing about
	 * neighbouring numbers.
	 */
	public final static int price_layout = 2131363261;

	public final static int price_progress_layout;

	public final static int price_progress_number_layout = 2131363263;

	public final static int price_progress_view;

	public final static int price_text;

	public final static int price_tv;

	public final static int privilege_name = 2131363267;

	public final static int prl_banner_root = 2131363268;

	public final static int prl_container;

	public final static int product_detail_layout;

	public final static int product_detail_title_rl = 2131363271;

	public final static int product_image_iv;

	public final static int product_layout;

	public final static int product_list;

	public final static int product_name;

	public final static int product_name_content;

	public final static int product_name_tv;

	public final static int product_now_price_tv;

	public final static int product_origin_price_line_layout;

	public final static int product_origin_price_tv;

	public final static int profession_badge_img = 2131363281;

	public final static int profession_content = 2131363282;

	public final static int profession_title = 2131363283;

	public final static int progress_bar;

	public final static int progress_circular = 2131363285;

	public final static int progress_horizontal = 2131363286;

	public final static int progress_img;

	public final static int progress_layout;

	public final static int progress_text;

	public final static int protocol_btn;

	public final static int ptr_classic_header_rotate_view;

	public final static int ptr_classic_header_rotate_view_header_last_update;

	public final static int ptr_classic_header_rotate_view_header_text = 2131363293;

	public final static int ptr_classic_header_rotate_view_header_title;

	public final static int ptr_classic_header_rotate_view_progressbar;

	public final static int ptvPhotoText;

	public final static int publishBoardView;

	public final static int publishKeyboardTab;

	public final static int publishTabBoard;

	public final static int publishTabEmotion;

	public final static int publishTabGift;

	public final static int publishTabImage;

	public final static int publishTabRecommend;

	public final static int publishTabRedPacket;

	public final static int publishTabText;

	public final static int publishTabVote;

	public final static int publishVoteView;

	public final static int pull_to_refresh_image = 2131363312;

	public final static int pull_to_refresh_progress = 2131363313;

	public final static int pull_to_refresh_sub_text = 2131363314;

	public final static int pull_to_refresh_text = 2131363315;

	/**
	 * There is a wider gap here. 2131363330 − 2131363315 = 15 separates this from
	 * pull_to_refresh_text with nothing declared between them. A lookup table indexed by (id −
	 * some base) would be mostly empty slots.
	 */
	public final static int radio = 2131363330;

	public final static int rank_cosplay_btn;

	public final static int rank_cosplay_layout;

	public final static int rate_animation_layout;

	public final static int rate_four;

	public final static int rate_one;

	public final static int rate_result_layout;

	public final static int rate_three;

	public final static int rate_tips_layout;

	public final static int rate_two;

	public final static int ravUser;

	public final static int rav_user_head;

	public final static int rb_achieve;

	public final static int rb_budget;

	public final static int rb_daily;

	public final static int rb_finished;

	public final static int rb_gregorian;

	public final static int rb_lunar;

	public final static int rb_paid;

	public final static int rb_product;

	public final static int rb_profession;

	public final static int rb_record;

	public final static int rb_sent;

	public final static int rb_shop;

	public final static int rb_system;

	public final static int rb_user;

	public final static int real_open_btn;

	public final static int receive_btn;

	public final static int receive_season_btn;

	public final static int recommendFriend;

	public final static int recommendFriendView;

	public final static int recommend_bottom;

	public final static int recommend_friend_view;

	public final static int recommend_product_list;

	public final static int rect = 2131363364;

	public final static int rectangle = 2131363365;

	public final static int recycle_view;

	public final static int recyclerView;

	public final static int recycler_view;

	public final static int redDot;

	public final static int red_envelope_bg;

	public final static int red_envelope_tips_text;

	public final static int redeem_code_layout;

	public final static int redeem_code_tips_tv;

	public final static int redeem_code_tv;

	public final static int redeem_convert_rl;

	public final static int redo;

	public final static int reduce_detail_content_tv;

	public final static int reduce_detail_title_rl;

	public final static int reduce_price_progress_tv;

	public final static int reduce_price_show_tv;

	public final static int refreshHeader;

	public final static int refreshLayout;

	public final static int refresh_layout;

	public final static int refresh_outer;

	public final static int refresh_status_textview = 2131363385;

	public final static int remind_time_title;

	public final static int remind_title;

	public final static int repeat = 2131363388;

	public final static int reply_zone;

	public final static int report_btn;

	public final static int report_btn_group;

	public final static int report_btn_line = 2131363392;

	public final static int reputation_img;

	public final static int restart = 2131363394;

	public final static int retroactive_btn;

	public final static int reverse = 2131363396;

	public final static int reward_daily_progressbar_bg;

	public final static int rg_flag = 2131363398;

	public final static int rg_tab;

	/**
	 * right through rightTopCrop mirror the left group. The only given values are 2131363400,
	 * 2131363401, 2131363402, 2131363404, 2131363405, 2131363406 and 2131363407. rightBtn takes
	 * the slot between the Crop and Center entries, so 2131363403 is not among the given values.
	 */
	public final static int right = 2131363400;

	public final static int rightBottom = 2131363401;

	public final static int rightBottomCrop = 2131363402;

	public final static int rightBtn;

	public final static int rightCenter = 2131363404;

	public final static int rightCenterCrop = 2131363405;

	public final static int rightTop = 2131363406;

	public final static int rightTopCrop = 2131363407;

	public final static int right_arrow_and_badge_layout;

	public final static int right_btn;

	public final static int right_btn_layout;

	public final static int right_common_layout;

	/**
	 * right_icon (2131363412) and right_side (2131363413) are adjacent numbers. right_tips,
	 * declared next, has no initializer, so nothing here fixes its value relative to them.
	 */
	public final static int right_icon = 2131363412;

	public final static int right_side = 2131363413;

	public final static int right_tips;

	public final static int rivEmoji;

	public final static int rivEmotion;

	public final static int riv_emoji;

	public final static int riv_emoji_buy_dialog;

	public final static int riv_emoji_buy_header;

	public final static int riv_evidence_item;

	public final static int riv_gift_detail;

	public final static int riv_gift_preview;

	public final static int riv_no_data_bg = 2131363423;

	public final static int riv_photo;

	public final static int riv_photo_buy;

	public final static int rlBottom;

	public final static int rlContent;

	public final static int rlIvContent;

	public final static int rlRedPacket = 2131363429;

	public final static int rlTipCount;

	public final static int rlTop;

	public final static int rl_anim_container;

	public final static int rl_avatar = 2131363433;

	public final static int rl_award_banner_shortcuts;

	public final static int rl_bg;

	public final static int rl_birthday_show;

	public final static int rl_bottom;

	public final static int rl_btn = 2131363438;

	public final static int rl_check;

	public final static int rl_collect_goods = 2131363440;

	public final static int rl_collected_store;

	public final static int rl_collection;

	public final static int rl_comment;

	public final static int rl_commodity_add_bac_cover;

	public final static int rl_complain;

	public final static int rl_container;

	public final static int rl_content;

	public final static int rl_content_item_setting;

	public final static int rl_content_root;

	public final static int rl_contradict_content;

	/**
	 * rl_create_shop is 2131363451 and rl_delete_role is 2131363455, with three fields declared
	 * between them that have no initializer. Any code that needs those three must read them from
	 * this class rather than count from a neighbour.
	 */
	public final static int rl_create_shop = 2131363451;

	public final static int rl_credit;

	public final static int rl_custom;

	public final static int rl_delete;

	public final static int rl_delete_role = 2131363455;

	public final static int rl_emoticons_label;

	public final static int rl_emotion;

	public final static int rl_express_emoji;

	public final static int rl_express_emoji_bg = 2131363459;

	public final static int rl_filter;

	public final static int rl_filter_recycler_view = 2131363461;

	public final static int rl_gengduo;

	public final static int rl_gift_bag;

}
