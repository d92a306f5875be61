package unnamed;

// Resource ids of the app's views.
public final class ViewIds2 {
  /**
   * Every value here is a compile-time constant, so Java copies it into each class that reads it.
   * After a value changes, every user must be recompiled, or it keeps the old number. Because they
   * are constants, these values can also serve as switch case labels.
   */
  public static final int BLOCK=2131361793;
  public static final int BOTH=2131361794;
  public static final int BOTTOM=2131361795;
  /**
   * BOTTOM (2131361795) is placed before BaseQuickAdapter_databinding_support (2131361796) because
   * the capital 'O' sorts before the lowercase 'a'.
   */
  public static final int BaseQuickAdapter_databinding_support=2131361796;
  public static final int BaseQuickAdapter_dragging_support=2131361797;
  public static final int BaseQuickAdapter_swiping_support=2131361798;
  public static final int BaseQuickAdapter_viewholder_support=2131361799;
  /**
   * The sequence jumps here from 2131361799 to 2131361802, and jumps again elsewhere (2131361909
   * to 2131361924 before auto). An id can't be derived from its neighbours.
   */
  public static final int FixedBehind=2131361802;
  public static final int FixedFront=2131361803;
  public static final int LEFT=2131361804;
  public static final int MatchLayout=2131361806;
  public static final int NONE=2131361807;
  public static final int NORMAL=2131361808;
  public static final int RIGHT=2131361809;
  public static final int RecordingPlayView_sign;
  public static final int SELECT=2131361811;
  public static final int Scale=2131361814;
  public static final int TOP=2131361815;
  public static final int TRIANGLE=2131361816;
  public static final int Translate=2131361817;
  public static final int accessibility_action_clickable_span=2131361818;
  /**
   * Suffixes sort as text, not as numbers, so the suffix doesn't give the id. _0 is 2131361819, _1
   * is 2131361820 and _10 is 2131361821, but _2 is 2131361831, after _19. A loop over actions 0 to
   * 31 must look each name up, not add the index to _0.
   */
  public static final int accessibility_custom_action_0=2131361819;
  public static final int accessibility_custom_action_1=2131361820;
  public static final int accessibility_custom_action_10=2131361821;
  public static final int accessibility_custom_action_11=2131361822;
  public static final int accessibility_custom_action_12=2131361823;
  public static final int accessibility_custom_action_13=2131361824;
  public static final int accessibility_custom_action_14=2131361825;
  public static final int accessibility_custom_action_15=2131361826;
  public static final int accessibility_custom_action_16=2131361827;
  public static final int accessibility_custom_action_17=2131361828;
  public static final int accessibility_custom_action_18=2131361829;
  public static final int accessibility_custom_action_19=2131361830;
  public static final int accessibility_custom_action_2=2131361831;
  public static final int accessibility_custom_action_20=2131361832;
  public static final int accessibility_custom_action_21=2131361833;
  public static final int accessibility_custom_action_22=2131361834;
  public static final int accessibility_custom_action_23=2131361835;
  public static final int accessibility_custom_action_24=2131361836;
  public static final int accessibility_custom_action_25=2131361837;
  public static final int accessibility_custom_action_26=2131361838;
  public static final int accessibility_custom_action_27=2131361839;
  public static final int accessibility_custom_action_28=2131361840;
  public static final int accessibility_custom_action_29=2131361841;
  public static final int accessibility_custom_action_3=2131361842;
  public static final int accessibility_custom_action_30=2131361843;
  public static final int accessibility_custom_action_31=2131361844;
  public static final int accessibility_custom_action_4=2131361845;
  public static final int accessibility_custom_action_5=2131361846;
  public static final int accessibility_custom_action_6=2131361847;
  public static final int accessibility_custom_action_7=2131361848;
  public static final int accessibility_custom_action_8=2131361849;
  public static final int accessibility_custom_action_9=2131361850;
  public static final int achieve_badge_img;
  /**
   * action0 is a separate name from the accessibility_custom_action_ series. It has its own id,
   * 2131361853.
   */
  public static final int action0=2131361853;
  public static final int action_bar=2131361854;
  public static final int action_bar_activity_content=2131361855;
  public static final int action_bar_container=2131361856;
  public static final int action_bar_root=2131361857;
  public static final int action_bar_spinner=2131361858;
  public static final int action_bar_subtitle=2131361859;
  public static final int action_bar_title=2131361860;
  public static final int action_container=2131361861;
  public static final int action_context_bar=2131361862;
  public static final int action_divider=2131361863;
  public static final int action_image=2131361864;
  public static final int action_menu_divider=2131361865;
  public static final int action_menu_presenter=2131361866;
  public static final int action_mode_bar=2131361867;
  public static final int action_mode_bar_stub=2131361868;
  public static final int action_mode_close_button=2131361869;
  public static final int action_text=2131361870;
  public static final int action_verify_success;
  public static final int actions=2131361872;
  public static final int activityRedDot;
  public static final int activity_chooser_view_content=2131361874;
  public static final int ad_img;
  public static final int ad_line;
  public static final int add=2131361877;
  public static final int addBtn;
  public static final int add_black_list_btn;
  public static final int add_black_list_btn_group;
  public static final int add_black_list_btn_line=2131361881;
  public static final int add_btn;
  public static final int add_emotion_btn;
  public static final int add_friend_btn;
  public static final int add_friend_view;
  public static final int add_img;
  public static final int add_in_btn;
  public static final int add_layout;
  public static final int add_logo;
  public static final int add_out_btn;
  public static final int add_shop_btn;
  public static final int alertTitle=2131361892;
  public static final int all=2131361893;
  public static final int all_cosplay_btn;
  public static final int all_cosplay_fragment_btn;
  public static final int all_product_btn;
  public static final int all_view;
  public static final int already_opened;
  public static final int always=2131361900;
  public static final int animCheck;
  public static final int animaiton_view;
  public static final int answer_btn_bg=2131361903;
  /**
   * The id 2131361904 between answer_btn_bg and area_input has no name in this class.
   */
  public static final int area_input=2131361905;
  public static final int area_title=2131361906;
  public static final int arrow=2131361907;
  public static final int arrow_img=2131361908;
  public static final int async=2131361909;
  public static final int auto=2131361924;
  public static final int automatic=2131361925;
  public static final int avatar;
  public static final int avatar1;
  public static final int avatar2;
  public static final int avatar3;
  public static final int avatarUpdateView;
  public static final int avatar_badge_img;
  public static final int avatar_friend;
  public static final int avatar_img;
  public static final int avatar_layout;
  public static final int avatar_view;
  public static final int average_count_tv;
  public static final int average_layout;
  public static final int award1;
  public static final int award10;
  public static final int award2;
  public static final int award3;
  public static final int award4;
  public static final int award5;
  public static final int award6;
  public static final int award7;
  public static final int award8;
  public static final int award9;
  public static final int award_arrow;
  public static final int award_layout=2131361949;
  public static final int award_times;
  public static final int award_times_tips=2131361951;
  public static final int award_times_tv;
  public static final int award_tips_layout=2131361953;
  public static final int backBtn;
  public static final int back_btn;
  public static final int back_chest_btn=2131361956;
  public static final int back_cosplay_btn;
  public static final int back_cosplay_fragment_btn;
  public static final int back_ground=2131361959;
  public static final int back_rate_btn;
  public static final int background_img;
  public static final int backpack_title=2131361962;
  public static final int badge_change_bg_iv;
  public static final int badge_img;
  public static final int ball_divergency_light;
  public static final int ball_light_1;
  public static final int ball_light_2;
  public static final int ball_light_3;
  public static final int ball_light_4;
  public static final int ball_light_5;
  public static final int ball_light_6;
  public static final int banner;
  public static final int barrage_view;
  /**
   * baseline, beginning and bevel are consecutive (2131361975 to 2131361978 with 2131361977
   * between). Only names that carry a value take part in these neighbour relations.
   */
  public static final int baseline=2131361975;
  public static final int beginning=2131361976;
  public static final int best_wish_text;
  public static final int bevel=2131361978;
  public static final int bg;
  public static final int bgImage;
  public static final int bg_view;
  public static final int birthday_text;
  public static final int bl_emoticons;
  public static final int black_view;
  public static final int blocking=2131361987;
  public static final int blur_view=2131361988;
  public static final int boardView;
  public static final int board_view;
  public static final int body_click_area;
  /**
   * Field names are case-sensitive. bottom (2131361994) and BOTTOM (2131361795) are two different
   * ids, so one can't be used in place of the other.
   */
  public static final int bottom=2131361994;
  public static final int bottom_img;
  public static final int bottom_layout=2131361998;
  public static final int btn;
  public static final int btnActivity;
  public static final int btnApply;
  public static final int btnArrow;
  public static final int btnBack;
  public static final int btnBag;
  public static final int btnBought;
  public static final int btnBoy;
  public static final int btnBuy;
  public static final int btnCancle;
  public static final int btnChangeNicknameCard;
  public static final int btnCharge;
  public static final int btnClear;
  public static final int btnClose;
  public static final int btnCollect;
  public static final int btnConfirm;
  public static final int btnDelete;
  public static final int btnDeleteEmotion;
  public static final int btnDetail;
  public static final int btnDraw;
  public static final int btnDress;
  public static final int btnEdit;
  public static final int btnExpression;
  public static final int btnFinish;
  public static final int btnGift;
  public static final int btnGirl;
  public static final int btnJumpVip;
  public static final int btnMessageCenter;
  public static final int btnMine;
  public static final int btnMinus;
  public static final int btnMore;
  public static final int btnOnce;
  public static final int btnOnceMore;
  public static final int btnPacket;
  public static final int btnPhotoPublish;
  public static final int btnPlus;
  public static final int btnPublish;
  public static final int btnRandomNickname;
  public static final int btnReRandom;
  public static final int btnReceived;
  public static final int btnRedPacket;
  public static final int btnSave;
  public static final int btnSearch;
  public static final int btnSend;
  public static final int btnSendGift;
  public static final int btnShare;
  public static final int btnShopMall;
  public static final int btnShow;
  public static final int btnSingleSelect;
  public static final int btnSkip;
  public static final int btnSwitch;
  public static final int btnTag;
  public static final int btnTenTimes;
  public static final int btnText;
  public static final int btnTip;
  public static final int btnTopEmpty;
  public static final int btnUndo;
  public static final int btnUse;
  public static final int btnUsedName;
  public static final int btn_add;
  public static final int btn_affirm;
  public static final int btn_award_banner_shortcuts=2131362073;
  public static final int btn_back;
  public static final int btn_buy;
  public static final int btn_buy_dialog=2131362077;
  public static final int btn_buy_history;
  public static final int btn_cancel;
  public static final int btn_change;
  public static final int btn_change_decor;
  public static final int btn_change_gender;
  public static final int btn_change_photo;
  public static final int btn_close;
  public static final int btn_close_emoji_buy_dialog;
  public static final int btn_collect;
  public static final int btn_commit;
  public static final int btn_commit_board1;
  public static final int btn_commit_board2;
  public static final int btn_confirm;
  public static final int btn_decrease;
  public static final int btn_delete;
  public static final int btn_delete_board2;
  public static final int btn_delete_music_link;
  public static final int btn_delete_recording;
  public static final int btn_delete_user;
  public static final int btn_discount;
  public static final int btn_dismiss=2131362099;
  public static final int btn_dress;
  public static final int btn_express_emoji_switch;
  public static final int btn_face;
  public static final int btn_filter;
  public static final int btn_finish;
  public static final int btn_friend;
  public static final int btn_func;
  public static final int btn_get_invite_item;
  public static final int btn_increase;
  public static final int btn_input_id_affirm;
  public static final int btn_jubao;
  public static final int btn_left=2131362111;
  public static final int btn_left_arrow;
  public static final int btn_left_face;
  public static final int btn_magic_tower_banner_shortcuts;
  public static final int btn_more;
  public static final int btn_multimedia;
  public static final int btn_next_player;
  public static final int btn_option;
  public static final int btn_prosecute;
  public static final int btn_publish_record;
  public static final int btn_put_away;
  public static final int btn_quit_group;
  public static final int btn_receive;
  public static final int btn_recommend;
  public static final int btn_recommend_friend;
  public static final int btn_record;
  public static final int btn_report;
  public static final int btn_right=2131362128;
  public static final int btn_right_arrow;
  public static final int btn_save;
  public static final int btn_search;
  public static final int btn_sell_history;
  public static final int btn_send;
  public static final int btn_sent_association=2131362134;
  public static final int btn_share;
  public static final int btn_share_to_post;
  public static final int btn_sign_history;
  public static final int btn_sign_in_gift_bag;
  public static final int btn_sort_level;
  public static final int btn_sort_time;
  public static final int btn_speech;
  public static final int btn_star_friend;
  public static final int btn_star_friend_group;
  public static final int btn_star_friend_line=2131362144;
  public static final int btn_store;
  public static final int btn_sure;
  public static final int btn_voice;
  public static final int btn_voice_text_switch;
  public static final int btn_zhuye;
  public static final int butt=2131362152;
  public static final int buttonPanel=2131362154;
  public static final int button_img=2131362155;
  public static final int button_layout;
  public static final int button_title=2131362157;
  public static final int buy_badge;
  public static final int buy_btn;
  public static final int buy_list;
  public static final int buy_record_btn;
  public static final int calligraphy_tag_id=2131362162;
  public static final int camera_img;
  public static final int cancel_action=2131362165;
  public static final int cancel_backpack=2131362166;
  public static final int cancel_btn;
  public static final int cancel_red_envelope;
  public static final int cancleBtn;
  public static final int canvass_btn;
  public static final int canvass_layout;
  /**
   * The center family runs from 2131362174 to 2131362180 in text order, not in any layout order.
   * centerBottom comes before centerCrop, and centerTop comes last but one.
   */
  public static final int center=2131362174;
  public static final int centerBottom=2131362175;
  public static final int centerBottomCrop=2131362176;
  public static final int centerCrop=2131362177;
  public static final int centerInside=2131362178;
  public static final int centerTop=2131362179;
  public static final int centerTopCrop=2131362180;
  public static final int champion_sign_layout;
  public static final int change_another_btn;
  public static final int change_one_btn;
  public static final int change_one_view;
  public static final int change_profession_btn;
  public static final int chart_arrow;
  public static final int chatKeyboardTab;
  public static final int chatRedDot;
  public static final int chat_count;
  public static final int chat_fail_img;
  public static final int chat_fragment_bg;
  public static final int chat_not_disturb;
  public static final int chat_time;
  public static final int chat_weather_view;
  public static final int check_box;
  public static final int check_btn;
  public static final int check_img;
  public static final int check_one;
  public static final int check_status_img;
  public static final int check_two;
  /**
   * checkbox (2131362204) is a different name from check_box. Code that looks up one spelling
   * won't find the other.
   */
  public static final int checkbox=2131362204;
  public static final int checked=2131362205;
  public static final int checked_img;
  public static final int choose_img;
  public static final int choose_item;
  public static final int chronometer=2131362209;
  public static final int circle=2131362210;
  public static final int city_checked;
  public static final int city_logo;
  public static final int city_name;
  public static final int clAgree;
  public static final int clAlbum;
  public static final int clAvatar;
  public static final int clBackground;
  public static final int clBannerBg;
  public static final int clBg;
  public static final int clBoard;
  public static final int clBottom;
  public static final int clBottomTab;
  public static final int clCaptcha;
  public static final int clChildContainer;
  public static final int clClick;
  public static final int clContainer;
  public static final int clContent;
  public static final int clCountDown;
  public static final int clDelete;
  public static final int clDiamond;
  public static final int clDragDelete;
  public static final int clFuc;
  /**
   * clGold is the only cl-prefixed camel-case name in this run that carries a value (2131362236).
   * The clTab1 to clTab4 and clVote1 to clVote2 pairs come later.
   */
  public static final int clGold=2131362236;
  public static final int clGoodsTab;
  public static final int clHint;
  public static final int clJumpToVip;
  public static final int clLeft;
  public static final int clLine2;
  public static final int clMenu;
  public static final int clMiddle;
  public static final int clMore;
  public static final int clPassword;
  public static final int clPopup;
  public static final int clQuickReceived;
  public static final int clRight;
  public static final int clRoot;
  public static final int clSearch;
  public static final int clSelect;
  public static final int clSingleAward;
  public static final int clSwitch;
  public static final int clTab;
  /**
   * clTab1 to clTab4 happen to be consecutive (2131362258 to 2131362261). That is a consequence of
   * their names sorting next to each other, not a rule of this class. The gaps elsewhere show that
   * adjacency can't be relied on in general.
   */
  public static final int clTab1=2131362258;
  public static final int clTab2=2131362259;
  public static final int clTab3=2131362260;
  public static final int clTab4=2131362261;
  public static final int clTitle;
  public static final int clTop;
  public static final int clUsername;
  public static final int clVip;
  public static final int clVote;
  /**
   * clVote1 and clVote2 are consecutive (2131362268 and 2131362269). cl_association_user_select
   * follows at 2131362270 because '_' sorts after the digits.
   */
  public static final int clVote1=2131362268;
  public static final int clVote2=2131362269;
  /**
   * Underscore names such as cl_association_user_select sort after all clX camel-case names, since
   * '_' has a higher character code than the capital letters.
   */
  public static final int cl_association_user_select=2131362270;
  public static final int cl_bottom;
  public static final int cl_buy=2131362272;
  public static final int cl_container;
  public static final int cl_container1;
  public static final int cl_container2;
  public static final int cl_content;
  public static final int cl_discount;
  public static final int cl_gift_bottom=2131362278;
  public static final int cl_gift_info=2131362279;
  public static final int cl_mine_root;
  public static final int cl_navigation=2131362281;
  public static final int cl_root;
  public static final int cl_share_type=2131362283;
  public static final int cl_sort_view;
  public static final int cl_stick_view;
  public static final int cl_suit_list;
  public static final int cl_suit_spinner;
  public static final int cl_weather_bg;
  /**
   * clamp (2131362289) follows the whole cl_ block, because 'a' sorts after '_'.
   */
  public static final int clamp=2131362289;
  public static final int classify_text;
  public static final int click_layout;
  public static final int click_like_view;
  public static final int cloes_rule_btn;
  public static final int close_btn;
  public static final int clothRedDot;
  public static final int clothRv;
  public static final int cloth_item_bg;
  public static final int cloth_item_img;
  public static final int cloth_item_window=2131362301;
  public static final int cloth_iv;
  public static final int cloth_type_bg;
  public static final int cloth_type_picker;
  public static final int coin_count_tv;
  public static final int coin_layout;
  public static final int coin_text;
  public static final int collapseActionView=2131362309;
  public static final int collect_list;
  public static final int collection_btn;
  public static final int collection_shop_item_view;
  public static final int color_indicator;
  public static final int color_picker;
  public static final int color_picker_layout;
  public static final int color_round_layout;
  public static final int column=2131362317;
  public static final int column_reverse=2131362318;
  public static final int come_in_text;
  public static final int comment_count;
  public static final int comment_ll;
  public static final int comment_tab_btn;
  public static final int comment_view;
  public static final int common_btn;
  public static final int common_img;
  public static final int common_layout;
  public static final int common_tv;
  public static final int complain;
  public static final int complain_badge_img;
  /**
   * compound, container and container_view are consecutive (2131362330 to 2131362332).
   * container_view follows container directly, since a shorter prefix sorts first.
   */
  public static final int compound=2131362330;
  public static final int container=2131362331;
  public static final int container_view=2131362332;
  public static final int content;
  public static final int contentPanel=2131362334;
  public static final int content_container=2131362335;
  public static final int content_img;
  public static final int content_layout;
  public static final int content_text;
  public static final int content_title=2131362340;
  public static final int content_view;
  public static final int content_view_pager;
  public static final int controls_shadow=2131362343;
  public static final int controls_wrapper=2131362344;
  public static final int coordinator=2131362345;
  public static final int copy_id_btn;
  public static final int copy_id_btn_group;
  /**
   * Only the _line member of this copy_id group carries a value (2131362348). The same holds for
   * the add_black_list, btn_star_friend and delete_friend groups, whose _line ids are 2131361881,
   * 2131362144 and 2131362377.
   */
  public static final int copy_id_btn_line=2131362348;
  public static final int cosplay_bottom_bg_layout;
  public static final int cosplay_grid_view;
  public static final int cosplay_layout;
  public static final int cosplay_rate_head_layout=2131362352;
  public static final int cosplay_rate_layout;
  public static final int cosplay_rate_result_view;
  public static final int count_down_img=2131362355;
  public static final int create_shop_btn;
  public static final int currency_iv;
  public static final int current_city_layout;
  public static final int current_city_text;
  public static final int current_color;
  public static final int current_color_layout;
  public static final int current_month_view;
  public static final int cursor;
  public static final int custom=2131362364;
  public static final int customPanel=2131362365;
  public static final int daily_badge_img;
  public static final int dataBinding=2131362367;
  public static final int data_error_view;
  public static final int day_lunar;
  public static final int decor_content_parent=2131362370;
  public static final int default_activity_button=2131362371;
  public static final int default_font=2131362372;
  public static final int default_main_bg;
  public static final int delete_btn;
  public static final int delete_friend_btn;
  public static final int delete_friend_btn_group;
  /**
   * This is the highest id in the class, 2131362377. The lowest is BLOCK at 2131361793, so every
   * value lies between those two.
   */
  public static final int delete_friend_btn_line=2131362377;
}
