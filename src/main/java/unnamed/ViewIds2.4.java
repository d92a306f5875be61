package unnamed;

/**
 * View resource identifiers.
 */
public final class ViewIds2 {
  /**
   * Each initialized value is a compile-time constant, so the compiler copies the number into
   * every class that reads it. If you change a number, every reader must be rebuilt, or it keeps
   * the old value. Initialized values rise in the same order as the field names: rl_gift_bag_item
   * is 0x7f0a0688 and the next field, rl_gift_detail, is 0x7f0a0689.
   */
  public static final int rl_gift_bag_item = 0x7f0a0688;

  public static final int rl_gift_detail = 0x7f0a0689;

  public static final int rl_gift_item = 0x7f0a068a;

  public static final int rl_gold_text = 0x7f0a068b;

  public static final int rl_goods = 0x7f0a068c;

  public static final int rl_group_info_bg = 0x7f0a068d;

  public static final int rl_group_info_name;

  public static final int rl_guess_like = 0x7f0a068f;

  public static final int rl_header;

  public static final int rl_history_buy;

  public static final int rl_history_buy_title = 0x7f0a0692;

  public static final int rl_history_sell;

  public static final int rl_history_sell_title = 0x7f0a0694;

  /**
   * Ids are not contiguous. rl_history_sell_title is 0x7f0a0694 and rl_id is 0x7f0a0696, skipping
   * 0x7f0a0695. Never derive one id from a neighbour by adding a fixed offset.
   */
  public static final int rl_id = 0x7f0a0696;

  public static final int rl_income;

  public static final int rl_input;

  public static final int rl_input_container;

  public static final int rl_input_id;

  public static final int rl_is_my_item;

  public static final int rl_iv_content;

  public static final int rl_iv_root = 0x7f0a069d;

  public static final int rl_keyboard_top;

  public static final int rl_leave_message;

  public static final int rl_like;

  public static final int rl_list = 0x7f0a06a1;

  public static final int rl_list_head;

  public static final int rl_location = 0x7f0a06a3;

  public static final int rl_magic_tower_banner_shortcuts = 0x7f0a06a4;

  public static final int rl_mall_bg;

  public static final int rl_message;

  public static final int rl_more_emotion;

  public static final int rl_my_group_disturb = 0x7f0a06a8;

  public static final int rl_my_group_nickname;

  public static final int rl_no_shop_buy;

  public static final int rl_not_receive_content;

  public static final int rl_outlook_bac;

  public static final int rl_parent;

  public static final int rl_photos;

  public static final int rl_profession_badge;

  public static final int rl_progress_invite_item;

  public static final int rl_prosecute_content;

  public static final int rl_prosecute_top = 0x7f0a06b2;

  public static final int rl_receive = 0x7f0a06b3;

  public static final int rl_receive_content;

  public static final int rl_record = 0x7f0a06b5;

  public static final int rl_red_packet;

  public static final int rl_root;

  public static final int rl_root_share_to_post;

  public static final int rl_root_view;

  public static final int rl_rounded;

  public static final int rl_rule;

  public static final int rl_rule_bg;

  public static final int rl_search;

  public static final int rl_search_box = 0x7f0a06be;

  public static final int rl_search_friend_data;

  public static final int rl_share;

  public static final int rl_shop_credit;

  public static final int rl_shop_name = 0x7f0a06c2;

  public static final int rl_sign_inpput = 0x7f0a06c3;

  public static final int rl_signature;

  public static final int rl_sold_gold = 0x7f0a06c5;

  public static final int rl_sticker;

  public static final int rl_sticker_recycler_view = 0x7f0a06c7;

  public static final int rl_store;

  public static final int rl_store_cover;

  public static final int rl_tip = 0x7f0a06ca;

  public static final int rl_tip_btn;

  public static final int rl_title;

  public static final int rl_top;

  public static final int rl_top_container;

  public static final int rl_top_view;

  public static final int rl_total_count;

  public static final int rl_total_gold;

  public static final int rl_url;

  public static final int rl_user_selected;

  public static final int rl_view_header = 0x7f0a06d5;

  public static final int rl_viewpager_buy;

  public static final int rl_voice;

  public static final int rl_vote;

  public static final int rl_wave;

  public static final int root;

  /**
   * Field order follows character codes, so capitals come before the underscore. rootLayout
   * (0x7f0a06db) precedes rootView, which precedes root_chest_layout, root_layout and root_view.
   * These fields and root are separate ids with separate values, and one cannot stand in for
   * another.
   */
  public static final int rootLayout = 0x7f0a06db;

  public static final int rootView;

  public static final int root_chest_layout;

  public static final int root_layout;

  public static final int root_rl;

  public static final int root_view;

  public static final int rotate_scroll_wheel = 0x7f0a06e2;

  public static final int rotate_view;

  public static final int round = 0x7f0a06e4;

  public static final int round_1;

  public static final int round_2;

  public static final int round_3;

  public static final int round_4;

  public static final int round_5;

  public static final int round_6;

  public static final int round_layout = 0x7f0a06eb;

  public static final int rounded_user;

  public static final int rounded_user_head;

  public static final int rounded_user_head_buy_emoji;

  public static final int rounded_user_head_prosecute;

  public static final int row = 0x7f0a06f0;

  public static final int row_reverse = 0x7f0a06f1;

  public static final int rtl = 0x7f0a06f2;

  public static final int rtv_msg_tip = 0x7f0a06f3;

  public static final int rule_btn;

  public static final int rule_tips_layout = 0x7f0a06f5;

  public static final int rule_tips_text;

  public static final int rule_title_layout = 0x7f0a06f7;

  public static final int rvAgreeOne;

  public static final int rvAgreeTwo;

  public static final int rvAlbumPick;

  public static final int rvChargeList;

  public static final int rvChats;

  public static final int rvEmoji;

  public static final int rvEmotionPick;

  public static final int rvFriendList;

  public static final int rvGift;

  public static final int rvGiftList;

  public static final int rvGoodList;

  public static final int rvImages;

  public static final int rvItem = 0x7f0a0705;

  public static final int rvItems;

  public static final int rvKeys;

  public static final int rvList;

  public static final int rvNotificationList;

  public static final int rvPhoto;

  public static final int rvPhotoList;

  public static final int rvPhotoPick;

  public static final int rvPhotoSelect;

  public static final int rvPhotoText;

  public static final int rvPictureList;

  public static final int rvPoolDetail;

  public static final int rvRandomCard;

  public static final int rvSetting;

  public static final int rvTabList;

  public static final int rvTextSelect;

  public static final int rvTip;

  public static final int rvUsers;

  public static final int rv_already_add_member;

  public static final int rv_board;

  public static final int rv_chat;

  public static final int rv_cloth;

  public static final int rv_commodity_add_photos;

  public static final int rv_decoration_list;

  public static final int rv_draw_price_list;

  public static final int rv_emoticons_preview;

  public static final int rv_emotion_picker;

  public static final int rv_express_emoji;

  public static final int rv_friend_list;

  public static final int rv_get_gift;

  public static final int rv_gift_list;

  public static final int rv_group_info_member;

  public static final int rv_label;

  public static final int rv_list;

  public static final int rv_location_list = 0x7f0a0727;

  public static final int rv_log;

  public static final int rv_mall;

  public static final int rv_photo;

  public static final int rv_prosecute_evidence;

  public static final int rv_suit;

  public static final int rv_tag_list;

  public static final int rv_vip_interest;

  public static final int rv_vip_type_list;

  /**
   * sTop sorts before sans_serif because 'T' has a lower code than 'a'. That is why its value,
   * 0x7f0a0731, is one below sans_serif's 0x7f0a0732.
   */
  public static final int sTop = 0x7f0a0731;

  public static final int sans_serif = 0x7f0a0732;

  public static final int save_btn;

  public static final int save_non_transition_alpha = 0x7f0a0734;

  public static final int save_overlay_view = 0x7f0a0735;

  public static final int sbAdd;

  public static final int sbBack;

  public static final int sbBuy;

  public static final int sbCancel;

  public static final int sbClear;

  public static final int sbClose;

  public static final int sbCommon;

  public static final int sbDelete;

  public static final int sbEmoji;

  public static final int sbEmojiPlay = 0x7f0a073f;

  public static final int sbHasBuy;

  public static final int sbMine;

  public static final int sbMore;

  public static final int sbSoldGold;

  public static final int sbTop;

  public static final int sbVoice;

  public static final int sb_buy;

  public static final int sb_close;

  public static final int sb_delete_commodity;

  public static final int sb_save_commodity;

  public static final int sbtnBack;

  public static final int sbtn_back;

  public static final int scale_scroll_wheel = 0x7f0a074c;

  public static final int score_layout;

  public static final int score_text;

  public static final int screen = 0x7f0a074f;

  public static final int screenshot_btn;

  public static final int scrollContent;

  public static final int scrollIndicatorDown = 0x7f0a0753;

  public static final int scrollIndicatorUp = 0x7f0a0754;

  public static final int scrollView;

  public static final int scroll_view;

  public static final int scroll_view_current_month;

  public static final int scrollable = 0x7f0a0759;

  public static final int scrollview = 0x7f0a075a;

  public static final int search_arrow = 0x7f0a075b;

  public static final int search_badge = 0x7f0a075c;

  public static final int search_bar = 0x7f0a075d;

  public static final int search_button = 0x7f0a075e;

  public static final int search_close_btn = 0x7f0a075f;

  public static final int search_edit_frame = 0x7f0a0760;

  public static final int search_extra_layout;

  public static final int search_go_btn = 0x7f0a0762;

  public static final int search_layout = 0x7f0a0763;

  public static final int search_mag_icon = 0x7f0a0764;

  public static final int search_plate = 0x7f0a0765;

  public static final int search_src_text = 0x7f0a0766;

  public static final int search_voice_btn = 0x7f0a0767;

  public static final int second_player_view;

  public static final int select_dialog_listview = 0x7f0a0769;

  public static final int selected = 0x7f0a076a;

  public static final int send_barrage;

  public static final int send_gift_btn;

  public static final int send_red_envelope;

  public static final int send_time_layout;

  public static final int send_time_text;

  public static final int sentTopPhotoLayout;

  public static final int separateLine;

  public static final int separate_line;

  public static final int seperator_img;

  public static final int serif = 0x7f0a0774;

  public static final int set_remark_name;

  public static final int set_remark_name_group;

  public static final int set_remark_name_line = 0x7f0a0777;

  public static final int set_top_btn;

  public static final int settingRedDot;

  public static final int shareView;

  public static final int share_big_btn;

  public static final int share_btn;

  public static final int share_pay_btn;

  public static final int share_small_btn;

  public static final int share_to_post_sign;

  public static final int shift_out_list_btn;

  public static final int shift_out_list_btn_group;

  public static final int shift_out_list_btn_line = 0x7f0a0785;

  public static final int shishi_title;

  public static final int shopCommonItem1;

  public static final int shopCommonItem2;

  public static final int shopCommonItem3;

  public static final int shopCommonItem4;

  public static final int shopRedDot;

  public static final int shop_deco;

  public static final int shop_img;

  public static final int shop_info_content;

  public static final int shop_list;

  public static final int shop_name;

  public static final int shop_name_content;

  public static final int shop_name_layout;

  public static final int shop_outlook_img;

  public static final int shop_outlook_layout;

  public static final int shop_outlook_list;

  public static final int shortcut = 0x7f0a0796;

  public static final int showCustom = 0x7f0a0797;

  public static final int showHome = 0x7f0a0798;

  public static final int showTitle = 0x7f0a0799;

  public static final int show_event = 0x7f0a079a;

  public static final int show_gift_view;

  public static final int sideBar;

  public static final int sidebar_item_root;

  public static final int sidebar_item_title;

  public static final int sidebar_title;

  public static final int sign_award_layout;

  public static final int sign_btn = 0x7f0a07a1;

  public static final int sign_free_times;

  public static final int signatureUpdateView;

  public static final int signatureView;

  public static final int signature_view_update;

  public static final int signatureview;

  public static final int single = 0x7f0a07a7;

  public static final int single_view = 0x7f0a07a8;

  public static final int six_gift_view;

  public static final int skeleton_container;

  public static final int skip_btn;

  public static final int smallLabel = 0x7f0a07ad;

  /**
   * smallLabel is 0x7f0a07ad and smaller_img is 0x7f0a07af, another gap of two. The distance
   * between neighbouring values varies across the class.
   */
  public static final int smaller_img = 0x7f0a07af;

  public static final int snackbar_action = 0x7f0a07b1;

  public static final int snackbar_text = 0x7f0a07b2;

  public static final int software = 0x7f0a07b5;

  public static final int sold_gold_tv;

  public static final int sold_num_tv;

  public static final int source_text;

  public static final int source_type_tv;

  public static final int spBar;

  public static final int spBottom;

  public static final int spHolder;

  public static final int spLikeHolder = 0x7f0a07bd;

  public static final int spTitle;

  public static final int spTop;

  public static final int sp_holder;

  public static final int space = 0x7f0a07c1;

  public static final int spaceCakeBgTop;

  public static final int spaceCloseSide;

  public static final int spaceDetailLeft;

  public static final int spaceLine;

  public static final int spaceTop;

  public static final int spaceVoteMid;

  public static final int space_around = 0x7f0a07ca;

  public static final int space_between = 0x7f0a07cb;

  public static final int space_board1_bottom = 0x7f0a07cc;

  public static final int space_board2_bottom = 0x7f0a07cd;

  public static final int space_bottom = 0x7f0a07ce;

  public static final int space_center = 0x7f0a07cf;

  public static final int space_content_bottom = 0x7f0a07d0;

  public static final int space_content_header = 0x7f0a07d1;

  public static final int space_evenly = 0x7f0a07d2;

  public static final int space_girlview_bottom = 0x7f0a07d3;

  public static final int space_head_bg_bottom = 0x7f0a07d6;

  public static final int space_header = 0x7f0a07d7;

  public static final int space_holder = 0x7f0a07d8;

  public static final int space_layout = 0x7f0a07d9;

  public static final int space_left = 0x7f0a07da;

  public static final int space_progress_header = 0x7f0a07dc;

  public static final int space_right = 0x7f0a07dd;

  public static final int space_shop_enter_btn = 0x7f0a07de;

  public static final int space_top = 0x7f0a07e0;

  public static final int space_view = 0x7f0a07e1;

  public static final int spacer = 0x7f0a07e2;

  public static final int spacer_back;

  public static final int split_action_bar = 0x7f0a07e4;

  public static final int split_joint_mode_btn;

  public static final int spread = 0x7f0a07e6;

  public static final int spread_inside = 0x7f0a07e7;

  public static final int square = 0x7f0a07e8;

  public static final int src_atop = 0x7f0a07e9;

  public static final int src_in = 0x7f0a07ea;

  public static final int src_over = 0x7f0a07eb;

  public static final int srl_classics_arrow = 0x7f0a07ec;

  public static final int srl_classics_center = 0x7f0a07ed;

  public static final int srl_classics_progress = 0x7f0a07ee;

  public static final int srl_classics_title = 0x7f0a07ef;

  public static final int srl_classics_update = 0x7f0a07f0;

  public static final int star = 0x7f0a07f2;

  public static final int star_img = 0x7f0a07f3;

  public static final int start = 0x7f0a07f4;

  public static final int startInside = 0x7f0a07f5;

  public static final int state_arrow;

  public static final int state_aspect_ratio = 0x7f0a07f7;

  public static final int state_btn;

  public static final int state_rotate = 0x7f0a07f9;

  public static final int state_scale = 0x7f0a07fa;

  public static final int station_chat_fail_img;

  public static final int station_sending_progressbar;

  public static final int station_voice_cancel;

  public static final int status_bar_latest_event_content = 0x7f0a07fe;

  public static final int status_layout = 0x7f0a07ff;

  public static final int status_text;

  public static final int status_title;

  public static final int sticker_layout;

  public static final int sticker_recycler_view;

  public static final int sticky_view_layout;

  public static final int stretch = 0x7f0a0805;

  public static final int stroke = 0x7f0a0806;

  public static final int subTitle;

  public static final int sub_title_first;

  public static final int sub_title_second;

  public static final int submenuarrow = 0x7f0a080a;

  public static final int submit_area = 0x7f0a080b;

  public static final int suit_list_spinner;

  public static final int summary_layout;

  public static final int sure_btn;

  public static final int svMain;

  public static final int sv_out_content;

  public static final int swipe = 0x7f0a0812;

  public static final int swipe_layout;

  public static final int switchButton;

  public static final int switch_btn;

  public static final int tabIndicator;

  public static final int tabMode = 0x7f0a0817;

  public static final int tab_bg_view;

  public static final int tab_btn_chat;

  public static final int tab_btn_mine;

  public static final int tab_btn_photo;

  public static final int tab_layout;

  public static final int tag_accessibility_actions = 0x7f0a081d;

  public static final int tag_accessibility_clickable_spans = 0x7f0a081e;

  public static final int tag_accessibility_heading = 0x7f0a081f;

  public static final int tag_accessibility_pane_title = 0x7f0a0820;

  public static final int tag_img;

  public static final int tag_screen_reader_focusable = 0x7f0a0822;

  public static final int tag_transition_group = 0x7f0a0823;

  public static final int tag_tv;

  public static final int tag_unhandled_key_event_manager = 0x7f0a0825;

  public static final int tag_unhandled_key_listeners = 0x7f0a0826;

  public static final int tansBg;

  public static final int test_grid_view;

  public static final int test_grid_view_frame;

  public static final int text;

  public static final int text2 = 0x7f0a082b;

  public static final int textSpacerNoButtons = 0x7f0a082c;

  public static final int textSpacerNoTitle = 0x7f0a082d;

  public static final int textWatcher = 0x7f0a082f;

  public static final int text_constellation;

  public static final int text_content;

  public static final int text_input;

  public static final int text_input_password_toggle = 0x7f0a0833;

  public static final int text_title_medium;

  public static final int text_view_crop = 0x7f0a0835;

  public static final int text_view_rotate = 0x7f0a0836;

  public static final int text_view_scale = 0x7f0a0837;

  public static final int text_view_spinner = 0x7f0a0838;

  public static final int textinput_counter = 0x7f0a0839;

  public static final int textinput_error = 0x7f0a083a;

  public static final int textinput_helper_text = 0x7f0a083b;

  public static final int theme_count_time_tv;

  public static final int theme_name_tv;

  public static final int third_player_view;

  public static final int three_gift;

  public static final int three_gift_view;

  public static final int three_players_layout;

  public static final int thumb_img;

  public static final int thumb_view = 0x7f0a0846;

  public static final int time = 0x7f0a0847;

  public static final int time_text;

  public static final int timepicker_lunar;

  public static final int tip_btn;

  public static final int tip_text;

  public static final int tip_tv;

  public static final int tips_content_tv;

  public static final int tips_one_tv = 0x7f0a084e;

  public static final int tips_share_tv;

  public static final int tips_text;

  public static final int title;

  public static final int titleBg;

  public static final int titleDividerNoCustom = 0x7f0a0853;

  public static final int titleText;

  public static final int title_bar;

  public static final int title_bottom_img = 0x7f0a0856;

  public static final int title_container = 0x7f0a0857;

  public static final int title_img;

  public static final int title_template = 0x7f0a0859;

  public static final int title_text;

  public static final int tl_indicator;

  public static final int tool_1;

  public static final int tool_2;

  public static final int tool_3;

  public static final int tool_4;

  public static final int tool_5;

  public static final int toolbar = 0x7f0a0861;

  public static final int toolbar_title = 0x7f0a0862;

  public static final int top = 0x7f0a0863;

  public static final int topLine = 0x7f0a0865;

  public static final int topPanel = 0x7f0a0866;

  public static final int top_bar;

  public static final int top_bg_space;

  public static final int top_btn;

  public static final int top_img = 0x7f0a086b;

  public static final int top_info_layout;

  public static final int top_layout;

  public static final int top_right_layout;

  public static final int top_space;

  public static final int top_spacer;

  public static final int top_title;

  public static final int top_view;

  public static final int total_sign_days;

  public static final int total_view;

  public static final int touch_outside = 0x7f0a0875;

  public static final int transition_current_scene = 0x7f0a0876;

  public static final int transition_layout_save = 0x7f0a0877;

  public static final int transition_position = 0x7f0a0878;

  public static final int transition_scene_layoutid_cache = 0x7f0a0879;

  public static final int transition_transform = 0x7f0a087a;

  public static final int tvActivityTime;

  public static final int tvAlbumName;

  public static final int tvArrage;

  public static final int tvAuditing;

  public static final int tvAvatar;

  public static final int tvBoardTitle;

  public static final int tvBottomTips;

  public static final int tvBuffTitle = 0x7f0a0883;

  public static final int tvBuffValue;

  public static final int tvButton;

  public static final int tvCancel;

  public static final int tvChangeNicknameCount;

  public static final int tvCheckMask;

  public static final int tvChecking;

  public static final int tvCode;

  public static final int tvComment;

  public static final int tvCommentCount;

  public static final int tvCommonNumber;

  public static final int tvContent;

  public static final int tvContentBg = 0x7f0a088f;

  public static final int tvCount;

  public static final int tvCountDown;

  public static final int tvCurrentPrice;

  public static final int tvDate;

  public static final int tvDatetime;

  public static final int tvDeleteTips;

  public static final int tvDescription;

  public static final int tvDiamond;

  public static final int tvDisableTips;

  public static final int tvDot = 0x7f0a0899;

  public static final int tvDragDelete;

  public static final int tvDragItem;

  public static final int tvDuration;

  public static final int tvEdit;

  public static final int tvEmojiName;

  public static final int tvEmpty;

  /**
   * tvExamine, 0x7f0a08a1, is the highest initialized value here. With rl_gift_bag_item at
   * 0x7f0a0688, the initialized ids share the upper half 0x7f0a and differ only in the low half,
   * spanning 0x8a1 - 0x688 = 0x219 (537).
   */
  public static final int tvExamine = 0x7f0a08a1;

  public static final int tvExpireTip;

  public static final int tvFirstTitle;

  public static final int tvFlowerNum;

  public static final int tvFullText;

  public static final int tvGetGoldRight;

  public static final int tvGold;

  public static final int tvHint;

  public static final int tvHotCityTitle;
}
