/*
 * Declares int id constants as public static fields of a final class that has no methods, so
 * callers only read them by name. Values arrive in three ways. Some fields have literal
 * initializers, in decimal or in hexadecimal such as 0x7f0a0688, which makes them compile-time
 * constants that code compiled against them copies in. Others are blank finals that the static
 * block at the end of the class assigns exactly once each. Six fields are initialized from fields
 * declared in another class. Static field initializers and the static block run in textual order
 * during class initialization, which the first read of any non-constant field triggers.
 */
package unnamed;

// Resource ids of the app's views.
public final class ViewIds2 {
  /**
   * BLOCK has a literal initializer, so it is a compile-time constant. A class compiled against it
   * stores 2131361793 itself rather than reading this field. Changing the number here has no
   * effect on such a class until that class is recompiled. The same holds for every field here
   * whose declaration carries a literal value. Reading a constant like this one does not
   * initialize the class, so the static block does not run because of it.
   */
  public static final int BLOCK=2131361793;
  public static final int BOTH=2131361794;
  public static final int BOTTOM=2131361795;
  /**
   * Names are ordered by character code, and uppercase letters sort before lowercase ones. In this
   * stretch the values climb with that order: BOTTOM, whose second letter is 'O', holds
   * 2131361795, and BaseQuickAdapter_databinding_support, whose second letter is 'a', holds the
   * next value, 2131361796. SELECT, Scale, TOP, TRIANGLE and Translate below follow the same rule,
   * because 'E' is below 'c' and 'R' is below 'r'.
   */
  public static final int BaseQuickAdapter_databinding_support=2131361796;
  public static final int BaseQuickAdapter_dragging_support=2131361797;
  public static final int BaseQuickAdapter_swiping_support=2131361798;
  public static final int BaseQuickAdapter_viewholder_support=2131361799;
  /**
   * FixedBehind and FixedFront hold 2131361802 and 2131361803, one apart. Both are literal
   * constants, so either can serve as a switch case label or an annotation value. The fields
   * declared without a value cannot be used that way.
   */
  public static final int FixedBehind=2131361802;
  public static final int FixedFront=2131361803;
  public static final int LEFT=2131361804;
  public static final int MatchLayout=2131361806;
  public static final int NONE=2131361807;
  public static final int NORMAL=2131361808;
  public static final int RIGHT=2131361809;
  /**
   * RecordingPlayView_sign is declared without a value, which makes it a blank final. The class
   * only compiles if the static block assigns it exactly once, and there it gets 2131361810, the
   * number between RIGHT at 2131361809 and SELECT at 2131361811. Its value is not a compile-time
   * constant, so it cannot be a switch case label. Callers read the field at run time, and that
   * first read triggers this class's initialization.
   */
  public static final int RecordingPlayView_sign;
  public static final int SELECT=2131361811;
  public static final int Scale=2131361814;
  public static final int TOP=2131361815;
  public static final int TRIANGLE=2131361816;
  public static final int Translate=2131361817;
  /**
   * The accessibility_custom_action_ names sort as text, not as numbers, so their values do not
   * follow the numeric suffix. After _0 at 2131361819 and _1 at 2131361820 come _10 through _19 at
   * 2131361821 to 2131361830, and only then _2 at 2131361831. Adding a suffix to the value of _0
   * gives the matching id only for 0 and 1: for 2 it gives 2131361821, which belongs to _10.
   */
  public static final int accessibility_action_clickable_span=2131361818;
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
  /**
   * accessibility_custom_action_2 holds 2131361831, twelve above _0, because _1 and the ten names
   * _10 to _19 sort between them. Likewise _3 lands at 2131361842 after _20 to _29, and _4 at
   * 2131361845, right after _30 and _31.
   */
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
  /**
   * achieve_badge_img is a blank final, and its value, 2131361851, is assigned in the static block
   * far from this declaration. To read its number, look up the matching assignment by name there.
   * Removing either the declaration or that assignment on its own stops the class from compiling.
   */
  public static final int achieve_badge_img;
  /**
   * action0, at 2131361853, and accessibility_custom_action_0, at 2131361819, are separate fields
   * with unrelated numbers. Only the exact field name selects the intended id.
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
  /**
   * action_verify_success gets 2131361871 in the static block, between action_text at 2131361870
   * and actions at 2131361872. Both neighbours are literals, so blank and literal fields share one
   * number sequence.
   */
  public static final int action_verify_success;
  public static final int actions=2131361872;
  public static final int activityRedDot;
  public static final int activity_chooser_view_content=2131361874;
  public static final int ad_img;
  public static final int ad_line;
  /**
   * add holds 2131361877. addBtn and add_btn, which differ only in case and an underscore, get
   * 2131361878 and 2131361882 in the static block. They are three distinct ids, and picking the
   * wrong spelling compiles without complaint but yields another number.
   */
  public static final int add=2131361877;
  public static final int addBtn;
  public static final int add_black_list_btn;
  public static final int add_black_list_btn_group;
  /**
   * add_black_list_btn_line is the only member of its trio with a literal value, 2131361881.
   * add_black_list_btn and add_black_list_btn_group are blank and get 2131361879 and 2131361880 in
   * the static block. The same split, with the _line field literal and its two siblings blank,
   * recurs for copy_id_btn, delete_friend_btn, btn_star_friend, report_btn, set_remark_name and
   * shift_out_list_btn. In each trio only the _line id can be a case label.
   */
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
  public static final int area_input=2131361905;
  public static final int area_title=2131361906;
  public static final int arrow=2131361907;
  public static final int arrow_img=2131361908;
  public static final int async=2131361909;
  /**
   * auto, at 2131361924, and automatic, at 2131361925, are consecutive literals. async, a literal
   * at 2131361909, sorts ahead of both because 'y' is below 'u' only after "a" and "s" are
   * compared with "a" and "u", and 's' is below 'u'.
   */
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
  /**
   * avatar_view is written with spaces around the equals sign, unlike its neighbours, which
   * changes nothing. It is a literal at 2131361935, one above avatar_layout, whose blank final
   * gets 2131361934. Earlier in the same family, avatar, avatar1, avatar2 and avatar3 get
   * consecutive values from 2131361926 to 2131361929.
   */
  public static final int avatar_view = 2131361935;
  public static final int average_count_tv;
  public static final int average_layout;
  /**
   * award10 sorts between award1 and award2, so award1 is 2131361938, award10 is 2131361939 and
   * award2 is 2131361940, and award9 ends the run at 2131361947. Computing award n as award1 plus
   * n minus 1 fails from n = 2 on: for 2 it gives 2131361939, the value of award10.
   */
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
  /**
   * backBtn gets 2131361954 and back_btn gets 2131361955; they differ by one in value and only in
   * spelling. back_chest_btn, the next name, is the literal 2131361956.
   */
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
  /**
   * banner is a literal at 2131361972, sitting between ball_light_6 at 2131361971 and barrage_view
   * at 2131361973, both blank finals. Within one alphabetical run, literal and blank declarations
   * interleave without affecting the numbering.
   */
  public static final int banner = 2131361972;
  public static final int barrage_view;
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
   * bottom, at 2131361994, and BOTTOM, at 2131361795, are different fields because Java names are
   * case-sensitive, and their values are 199 apart. The same split holds for right and RIGHT, top
   * and TOP, none and NONE, and normal and NORMAL.
   */
  public static final int bottom=2131361994;
  public static final int bottom_img;
  public static final int bottom_layout=2131361998;
  /**
   * btn is the shortest of a large family. It gets 2131361999, and the camel-case names follow
   * from btnActivity at 2131362000. The underscore names start only at btn_add, 2131362071,
   * because the underscore's character code is above every uppercase letter.
   */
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
  /**
   * btnClose, at 2131362014, and btn_close, at 2131362085, are two fields for two different ids.
   * The same split holds for btnSend at 2131362050 against btn_send at 2131362133, and for btnBack
   * at 2131362004 against btn_back at 2131362074.
   */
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
  /**
   * btn_express_emoji_switch and btn_face hold 2131362101 and 2131362102 and follow btn_dress,
   * whose blank final gets 2131362100. Neither spacing style nor literal versus blank declaration
   * affects the numbering.
   */
  public static final int btn_express_emoji_switch = 2131362101;
  public static final int btn_face = 2131362102;
  public static final int btn_filter;
  public static final int btn_finish;
  public static final int btn_friend;
  public static final int btn_func;
  public static final int btn_get_invite_item;
  public static final int btn_increase;
  public static final int btn_input_id_affirm;
  public static final int btn_jubao;
  /**
   * btn_left, at 2131362111, and btn_right, at 2131362128, are literals. btn_left_arrow and
   * btn_right_arrow, one above each at 2131362112 and 2131362129, are blank finals, so a
   * left/right pair does not share one declaration style.
   */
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
  /**
   * btn_send, btn_sent_association and btn_share are three consecutive literals, 2131362133 to
   * 2131362135, with mixed spacing. btn_share_to_post, a blank final, continues at 2131362136.
   */
  public static final int btn_send = 2131362133;
  public static final int btn_sent_association=2131362134;
  public static final int btn_share = 2131362135;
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
  /**
   * butt holds 2131362152. Nearby, button_img at 2131362155 and button_title at 2131362157 are
   * literals, while button_layout between them is a blank final assigned 2131362156.
   */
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
   * center and its six variants hold consecutive literals from 2131362174 to 2131362180 in
   * character order: centerBottom, centerBottomCrop, centerCrop, centerInside, centerTop,
   * centerTopCrop. fitCenter through fitXY follow the same pattern at 2131362493 to 2131362496.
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
   * checkbox, at 2131362204, and check_box, a blank final at 2131362198, differ only by an
   * underscore but are six apart. check_box sorts first because the underscore's code is lower
   * than that of 'b'.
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
  /**
   * Among the camel-case cl names from clAgree to clVote2, the only literals are clGold, clTab1 to
   * clTab4, clVote1 and clVote2; the rest are blank finals. clGold's literal, 2131362236, sits
   * between clFuc at 2131362235 and clGoodsTab at 2131362237.
   */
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
   * clTab1 to clTab4, at 2131362258 to 2131362261, are literals directly above clTab, a blank
   * final given 2131362257. Because the numbered tabs are consecutive, clTab1 plus n minus 1 gives
   * clTab n for n from 1 to 4. For example, clTab3 is 2131362258 plus 2, which is 2131362260.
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
  public static final int clVote1=2131362268;
  public static final int clVote2=2131362269;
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
   * clamp, at 2131362289, follows cl_weather_bg at 2131362288. The letter 'a' has a higher code
   * than '_', so "cla" sorts after every cl_ name.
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
  public static final int collection_shop_item_view = 2131362312;
  public static final int color_indicator;
  public static final int color_picker;
  public static final int color_picker_layout;
  public static final int color_round_layout;
  public static final int column=2131362317;
  public static final int column_reverse=2131362318;
  /**
   * come_in_text, comment_count, comment_ll, comment_tab_btn and comment_view are five consecutive
   * literals from 2131362319 to 2131362323, all written with spaces around the equals sign.
   * common_btn, the next name, is a blank final at 2131362324.
   */
  public static final int come_in_text = 2131362319;
  public static final int comment_count = 2131362320;
  public static final int comment_ll = 2131362321;
  public static final int comment_tab_btn = 2131362322;
  public static final int comment_view = 2131362323;
  public static final int common_btn;
  public static final int common_img;
  public static final int common_layout;
  public static final int common_tv;
  public static final int complain;
  public static final int complain_badge_img;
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
  public static final int copy_id_btn_line=2131362348;
  public static final int cosplay_bottom_bg_layout;
  public static final int cosplay_grid_view;
  public static final int cosplay_layout;
  public static final int cosplay_rate_head_layout=2131362352;
  public static final int cosplay_rate_layout;
  public static final int cosplay_rate_result_view;
  public static final int count_down_img=2131362355;
  public static final int create_shop_btn = 2131362356;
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
  public static final int delete_friend_btn_line=2131362377;

// Static view id constants; the class is spread over several files.
    public static final int delete_tips_tv;
    /**
     * desc_text and delete_tips_tv just above it are blank finals given 2131362379 and 2131362378.
     * The literals that follow, from design_bottom_sheet at 2131362380 to design_navigation_view
     * at 2131362384, continue the count without a break at the comment.
     */
    public static final int desc_text;
    public static final int design_bottom_sheet = 2131362380;
    public static final int design_menu_item_action_area = 2131362381;
    public static final int design_menu_item_action_area_stub = 2131362382;
    public static final int design_menu_item_text = 2131362383;
    public static final int design_navigation_view = 2131362384;
    public static final int dialog_button = 2131362385;
    public static final int dialog_layout;
    public static final int diliver_line = 2131362387;
    public static final int disableHome = 2131362390;
    public static final int displayAward;
    public static final int done_btn;
    public static final int doodle_three;
    public static final int dotted_img;
    /**
     * dpGiftView, dp_gift_view and dp_gift_view_selected hold 2131362398, 2131362399 and
     * 2131362400. Only the last is a literal, so of the three only dp_gift_view_selected can be a
     * case label.
     */
    public static final int dpGiftView;
    public static final int dp_gift_view;
    public static final int dp_gift_view_selected = 2131362400;
    public static final int dpbBackToTop;
    public static final int dpbBuy;
    public static final int dpbCancel;
    public static final int dpbClose = 2131362404;
    public static final int dpbConfirm;
    public static final int dpbSendCaptcha;
    public static final int dpcoin_badge;
    public static final int draw = 2131362408;
    public static final int draw_view;
    public static final int edit_content;
    public static final int edit_layout;
    public static final int edit_query = 2131362412;
    public static final int edit_shop_view = 2131362413;
    public static final int edit_text_search;
    public static final int emoji_button;
    public static final int emoji_content_iv = 2131362416;
    public static final int emoji_edit_btn = 2131362417;
    public static final int emoji_gif_view = 2131362418;
    public static final int emoji_shop_bg = 2131362419;
    public static final int emoji_title_rl = 2131362420;
    public static final int emoticons_grid_item;
    public static final int emotionIV;
    public static final int emotionPlayBtn = 2131362423;
    public static final int emotion_btn;
    public static final int emotion_disable_iv;
    public static final int emotion_iv;
    public static final int emotion_play_btn = 2131362427;
    public static final int emotion_store_btn;
    public static final int emotion_store_layout = 2131362429;
    /**
     * emptyView, empty_img, empty_text and empty_view hold 2131362430 to 2131362433 in that order.
     * The first three are blank finals; only empty_view, the underscore twin of emptyView, is a
     * literal.
     */
    public static final int emptyView;
    public static final int empty_img;
    public static final int empty_text;
    public static final int empty_view = 2131362433;
    /**
     * end and endInside, at 2131362434 and 2131362435, pair in spelling with start and startInside
     * further down. Those are written 0x7f0a07f4 and 0x7f0a07f5, which is 2131363828 and
     * 2131363829. All four are literals, but the two pairs are 1394 apart.
     */
    public static final int end = 2131362434;
    public static final int endInside = 2131362435;
    public static final int end_padder = 2131362436;
    public static final int end_viewstub = 2131362437;
    public static final int eraser = 2131362440;
    public static final int error_img = 2131362441;
    public static final int error_text = 2131362442;
    /**
     * etCaptcha, etNickname, etPassword and etSearch get 2131362443, 2131362444, 2131362445 and
     * 2131362448 in the static block. et_search later gets 2131362470, so etSearch and et_search
     * are two different ids.
     */
    public static final int etCaptcha;
    public static final int etNickname;
    public static final int etPassword;
    public static final int etSearch;
    public static final int et_board1;
    public static final int et_board2;
    public static final int et_board_title;
    public static final int et_chat = 2131362453;
    public static final int et_commodity_name;
    public static final int et_commodity_number;
    public static final int et_commodity_price;
    public static final int et_count;
    public static final int et_describe_contradict;
    public static final int et_describe_prosecute;
    public static final int et_emoticons_label;
    public static final int et_group_name;
    public static final int et_input_id;
    public static final int et_leave_message;
    public static final int et_location = 2131362465;
    public static final int et_music_link;
    public static final int et_name;
    public static final int et_prosecute_title;
    public static final int et_search;
    public static final int et_shop_search;
    public static final int et_tag;
    public static final int et_total_count;
    public static final int et_total_gold;
    public static final int event_url = 2131362476;
    public static final int exp_text = 2131362478;
    public static final int expand_activities_button = 2131362479;
    public static final int expanded_menu = 2131362480;
    public static final int express_emoji_img;
    public static final int expressionRedDot;
    /**
     * fill, fill_stroke and filled are literals at 2131362484, 2131362486 and 2131362488. stroke,
     * written 0x7f0a0806 and equal to 2131363846, is a separate constant that nothing here links
     * to fill_stroke.
     */
    public static final int fill = 2131362484;
    public static final int fill_stroke = 2131362486;
    public static final int filled = 2131362488;
    public static final int filter_recycler_view;
    public static final int final_price_progress_tv;
    public static final int finish_btn;
    public static final int first_player_view;
    public static final int fitCenter = 2131362493;
    public static final int fitEnd = 2131362494;
    public static final int fitStart = 2131362495;
    public static final int fitXY = 2131362496;
    public static final int five_gift_view;
    public static final int fixed = 2131362498;
    /**
     * flContainer, a blank final at 2131362499, and flContent, a literal at 2131362500, are
     * neighbours with different declaration styles. fl_content, a separate blank final, gets
     * 2131362503.
     */
    public static final int flContainer;
    public static final int flContent = 2131362500;
    public static final int flSearchContainer;
    public static final int fl_cloth_list;
    public static final int fl_content;
    public static final int fl_editor_shade = 2131362504;
    public static final int fl_inner = 2131362505;
    public static final int fl_limit_buy;
    public static final int fl_no_data;
    public static final int fl_root;
    public static final int fl_skeleton_container;
    public static final int flex_end = 2131362510;
    public static final int flex_start = 2131362511;
    public static final int flow = 2131362513;
    public static final int forever = 2131362514;
    public static final int four_gift_view;
    public static final int fragment_container;
    public static final int fragment_container_view_tag = 2131362517;
    public static final int fragment_inject_id;
    public static final int friend_cosplay_btn;
    public static final int friend_cosplay_fragment_btn;
    public static final int friend_name;
    public static final int friend_title;
    public static final int friend_word;
    public static final int galleryPreviewPop;
    public static final int galleryRedDot;
    public static final int game_bottom_layout = 2131362526;
    public static final int game_start_info_layout = 2131362527;
    public static final int game_start_player_add;
    public static final int game_start_player_change_layout = 2131362529;
    public static final int game_start_player_decrease;
    public static final int game_start_player_edit_delete;
    public static final int game_start_player_increase;
    public static final int game_start_player_num;
    public static final int game_start_player_show_btn;
    public static final int game_start_player_show_layout;
    public static final int game_start_title = 2131362536;
    public static final int game_start_title_edit;
    public static final int game_start_title_edit_layout = 2131362538;
    public static final int game_start_total_num;
    public static final int ghost_view = 2131362540;
    public static final int ghost_view_holder = 2131362541;
    public static final int gif_preview;
    /**
     * giftItem1 to giftItem7 are blank finals assigned the consecutive values 2131362543 to
     * 2131362549, so giftItem1 plus 6 equals giftItem7. Since none of them is a compile-time
     * constant, none can be a switch case label.
     */
    public static final int giftItem1;
    public static final int giftItem2;
    public static final int giftItem3;
    public static final int giftItem4;
    public static final int giftItem5;
    public static final int giftItem6;
    public static final int giftItem7;
    public static final int giftRedDot;
    public static final int gift_add_minus_view;
    public static final int gift_count_text;
    public static final int gift_main_layout;
    public static final int gift_name;
    public static final int gift_number;
    public static final int glide_custom_view_target_tag = 2131362556;
    public static final int go_mall_btn = 2131362557;
    public static final int goldView;
    public static final int gold_img;
    public static final int gold_layout = 2131362560;
    public static final int gold_text;
    /**
     * gone, at 2131362562, invisible, at 2131362653, and visible, at 2131364496, are three
     * independent literals scattered through the alphabet. No one of them is computed from
     * another.
     */
    public static final int gone = 2131362562;
    public static final int good_img;
    public static final int grade_text;
    public static final int grade_view;
    public static final int grid_view;
    public static final int gridview;
    public static final int groupEdit;
    public static final int groupMoney;
    public static final int group_board1_title;
    public static final int group_board2_title;
    public static final int group_btn;
    public static final int group_divider = 2131362573;
    public static final int group_single_title;
    public static final int guideLine = 2131362576;
    public static final int gv_apps;
    public static final int gv_emotion;
    public static final int hardware = 2131362579;
    public static final int has_buy_rl = 2131362580;
    public static final int head_cage_img = 2131362581;
    public static final int head_receive_btn;
    public static final int header = 2131362583;
    public static final int header_ditiao;
    public static final int header_fragment_layout;
    public static final int header_layout;
    public static final int history_sign_in_view;
    /**
     * home, homeAsUp and horizontal are consecutive literals from 2131362591 to 2131362593.
     * horizontal_header, next, is a blank final at 2131362594. vertical, the matching word, is the
     * literal 2131364357.
     */
    public static final int home = 2131362591;
    public static final int homeAsUp = 2131362592;
    public static final int horizontal = 2131362593;
    public static final int horizontal_header;
    public static final int horizontal_more_recommend_btn;
    public static final int hot_city_view;
    public static final int hot_horizontal_list;
    public static final int hp_count_down;
    public static final int hp_count_down_tips = 2131362599;
    public static final int hp_count_time_tv;
    public static final int hp_layout = 2131362601;
    public static final int hp_text = 2131362602;
    public static final int hp_times;
    public static final int hp_times_tips = 2131362604;
    public static final int hp_times_tv;
    public static final int hsv_toolbar;
    public static final int html_layout;
    /**
     * The icon names alternate in declaration style. icon (2131362608) and icon_group (2131362609)
     * are literals, icon_img is a blank final given 2131362610, and icon_img_layout is the literal
     * 2131362611.
     */
    public static final int icon = 2131362608;
    public static final int icon_group = 2131362609;
    public static final int icon_img;
    public static final int icon_img_layout = 2131362611;
    public static final int id_autolayout;
    public static final int id_photo_red_envelope_view;
    public static final int id_photo_tip_view;
    public static final int id_tag_pageset;
    public static final int id_toolbar_left = 2131362616;
    public static final int id_toolbar_right = 2131362617;
    public static final int ifRoom = 2131362618;
    /**
     * image, imageView and image_view are three separate blank finals, given 2131362619,
     * 2131362620 and 2131362628. The camel-case imageView and imageView_bg sort ahead of every
     * image_ name because 'V' has a lower code than '_'.
     */
    public static final int image;
    public static final int imageView;
    public static final int imageView_bg;
    public static final int image_bottom_rl = 2131362622;
    public static final int image_content = 2131362623;
    public static final int image_content_layout;
    public static final int image_emoji;
    public static final int image_gif_preview;
    public static final int image_tag_glide;
    public static final int image_view;
    public static final int image_view_crop = 2131362629;
    public static final int image_view_logo = 2131362630;
    public static final int image_view_state_aspect_ratio = 2131362631;
    public static final int image_view_state_rotate = 2131362632;
    public static final int image_view_state_scale = 2131362633;
    public static final int img = 2131362634;
    public static final int img_clothes;
    public static final int img_is_have;
    public static final int img_normal_clothes = 2131362639;
    public static final int img_top;
    public static final int img_yellow_light = 2131362642;
    public static final int immersion_fits_layout_overlap = 2131362643;
    public static final int immersion_navigation_bar_view = 2131362644;
    public static final int immersion_status_bar_view = 2131362645;
    public static final int indicator_container = 2131362646;
    public static final int indicator_img;
    public static final int info = 2131362648;
    public static final int info_layout;
    public static final int info_text;
    public static final int inner_round;
    public static final int input_layout = 2131362652;
    public static final int invisible = 2131362653;
    public static final int invite_all_btn;
    public static final int italic = 2131362655;
    public static final int item_bg = 2131362656;
    public static final int item_img;
    public static final int item_iv_face;
    public static final int item_name;
    public static final int item_space = 2131362660;
    public static final int item_touch_helper_previous_elevation = 2131362661;
    /**
     * iv is a literal, 2131362662. The camel-case iv names follow from ivActivity at 2131362664,
     * and the underscore names begin at iv_1, 2131362734, right after ivUserRedDot at 2131362733.
     * Digits sort below letters, so iv_1, iv_2 and iv_3 come before iv_add at 2131362737.
     */
    public static final int iv = 2131362662;
    public static final int ivActivity;
    public static final int ivArrow;
    public static final int ivAvatar;
    public static final int ivAward;
    public static final int ivBackground;
    public static final int ivBg;
    public static final int ivBoy;
    public static final int ivBoyBtn;
    public static final int ivClock;
    public static final int ivCloth;
    public static final int ivContent;
    public static final int ivCurrency;
    public static final int ivDiamond;
    public static final int ivDivider;
    public static final int ivEmoji;
    public static final int ivEmotion;
    public static final int ivEmpty = 2131362681;
    public static final int ivFlower;
    public static final int ivGiftBag;
    public static final int ivGiftBagBg;
    public static final int ivGirl;
    public static final int ivGirlBtn;
    public static final int ivGold = 2131362687;
    public static final int ivGoods;
    public static final int ivHeader;
    public static final int ivHint;
    public static final int ivIcon;
    public static final int ivImage;
    public static final int ivInfo;
    public static final int ivLevel;
    public static final int ivLike;
    public static final int ivLikeArrow = 2131362696;
    public static final int ivMark;
    public static final int ivMonthGift;
    public static final int ivNew;
    public static final int ivNoData;
    public static final int ivNoEmoji;
    public static final int ivNum = 2131362702;
    public static final int ivOwnBg;
    public static final int ivOwnDiamond;
    public static final int ivPack;
    public static final int ivParentImage;
    public static final int ivPlus = 2131362707;
    public static final int ivProduction;
    public static final int ivRedPacket;
    public static final int ivSale;
    public static final int ivSearch;
    public static final int ivSeasonGift;
    public static final int ivSelected;
    public static final int ivShopMall;
    public static final int ivSpeechless = 2131362715;
    public static final int ivStart;
    public static final int ivStatus;
    public static final int ivSwitch = 2131362718;
    public static final int ivSystemRedDot;
    public static final int ivTabBg;
    public static final int ivTag;
    public static final int ivTeenager;
    public static final int ivTicket = 2131362723;
    public static final int ivTicketBg;
    public static final int ivTip;
    /**
     * ivTip_count is the literal 2131362726, between ivTip, a blank final at 2131362725, and
     * ivTitle at 2131362727. It sorts before ivTitle because after the shared "ivTi" the letter
     * 'p' is below 't'.
     */
    public static final int ivTip_count = 2131362726;
    public static final int ivTitle;
    public static final int ivTitleBg;
    public static final int ivTop;
    public static final int ivTopBg;
    public static final int ivTopEmpty = 2131362731;
    public static final int ivTopSpace = 2131362732;
    public static final int ivUserRedDot;
    public static final int iv_1;
    public static final int iv_2;
    public static final int iv_3;
    public static final int iv_add;
    public static final int iv_add_friend = 2131362738;
    public static final int iv_animation;
    public static final int iv_arrow;
    public static final int iv_atlas;
    public static final int iv_avatar;
    public static final int iv_avatar_bg = 2131362743;
    public static final int iv_avatar_photo_recommend;
    public static final int iv_award;
    public static final int iv_award_invite;
    public static final int iv_background;
    public static final int iv_badge_achieve_award_banner_shortcuts = 2131362748;
    public static final int iv_badge_daily_award_banner_shortcuts = 2131362749;
    public static final int iv_badge_img;
    public static final int iv_badge_lucky_draw = 2131362751;
    public static final int iv_badge_profession_salary_banner_shortcuts = 2131362752;
    public static final int iv_best = 2131362753;
    public static final int iv_bg;
    public static final int iv_bling;
    public static final int iv_bottom_arrow;
    public static final int iv_bottom_mall_entrance;
    public static final int iv_cancel_arrow;
    public static final int iv_change_avatar;
    public static final int iv_check;
    public static final int iv_check_hook;
    public static final int iv_cheese;
    public static final int iv_clear;
    public static final int iv_clear_commodity_name;
    public static final int iv_clear_commodity_number;
    public static final int iv_clear_commodity_price;
    public static final int iv_clear_name;
    public static final int iv_clear_shop_intro = 2131362770;
    public static final int iv_clear_shop_name = 2131362771;
    public static final int iv_clear_text;
    public static final int iv_clear_voice;
    public static final int iv_close;
    public static final int iv_close_buy;
    public static final int iv_comment = 2131362776;
    public static final int iv_commodity_add_mark_cover;
    public static final int iv_commodity_edit_delete;
    public static final int iv_commodity_edit_notice;
    public static final int iv_constellation;
    public static final int iv_constellation_photo_recommend;
    public static final int iv_content;
    public static final int iv_content_xdplab_item;
    public static final int iv_cover;
    public static final int iv_currency;
    public static final int iv_current_rank;
    public static final int iv_custom;
    public static final int iv_decorate;
    public static final int iv_decoration;
    public static final int iv_delete = 2131362791;
    public static final int iv_delete_evidence;
    public static final int iv_dialog_img;
    public static final int iv_diamond;
    public static final int iv_disable;
    public static final int iv_disable_bg;
    /**
     * iv_dot and iv_dot_1 to iv_dot_4 are five consecutive literals from 2131362797 to 2131362801.
     * So iv_dot_n equals iv_dot plus n for n from 1 to 4, and all five can appear as labels in one
     * switch.
     */
    public static final int iv_dot = 2131362797;
    public static final int iv_dot_1 = 2131362798;
    public static final int iv_dot_2 = 2131362799;
    public static final int iv_dot_3 = 2131362800;
    public static final int iv_dot_4 = 2131362801;
    public static final int iv_dpcoin_shop;
    public static final int iv_dress;
    public static final int iv_dupi_sugar;
    public static final int iv_dupi_sugar_invite = 2131362805;
    public static final int iv_edit;
    public static final int iv_egg = 2131362807;
    public static final int iv_emoji_shop;
    public static final int iv_emoticon;
    public static final int iv_expire;
    public static final int iv_expression;
    public static final int iv_failed;
    public static final int iv_fangding;
    public static final int iv_finish = 2131362814;
    public static final int iv_friend_decorate = 2131362815;
    public static final int iv_friend_list_arrow;
    public static final int iv_friend_list_title;
    public static final int iv_full_star;
    public static final int iv_gender_logo;
    public static final int iv_get_gift_item_ball;
    public static final int iv_gift;
    public static final int iv_gift_already_get;
    public static final int iv_gift_bag_arrow_down;
    public static final int iv_gift_bag_arrow_left;
    public static final int iv_gift_bag_arrow_right;
    public static final int iv_gift_content;
    public static final int iv_gift_item_badge;
    public static final int iv_gift_received;
    public static final int iv_gift_top;
    /**
     * iv_gold, at 2131362830, and ivGold, at 2131362687, differ only by the underscore and case
     * and are 143 apart. iv_gold_ball follows at 2131362831, and iv_gold_bg, a blank final, at
     * 2131362832.
     */
    public static final int iv_gold = 2131362830;
    public static final int iv_gold_ball = 2131362831;
    public static final int iv_gold_bg;
    public static final int iv_gold_buy_btn;
    public static final int iv_group_info_member_btn;
    public static final int iv_head;
    public static final int iv_header;
    public static final int iv_header_bg = 2131362837;
    public static final int iv_horn = 2131362838;
    public static final int iv_icon;
    public static final int iv_image;
    public static final int iv_img;
    public static final int iv_info_bg;
    public static final int iv_initiator = 2131362843;
    public static final int iv_input_voice;
    public static final int iv_invite_msg;
    public static final int iv_invite_qq;
    public static final int iv_invite_wechat;
    public static final int iv_large;
    public static final int iv_left_icon = 2131362849;
    public static final int iv_left_line = 2131362850;
    public static final int iv_like = 2131362851;
    public static final int iv_limit_end;
    public static final int iv_line1 = 2131362853;
    public static final int iv_lock;
    public static final int iv_magic_stone = 2131362855;
    public static final int iv_middle_shade_bg;
    public static final int iv_minus;
    public static final int iv_my_group_nickname_arrow = 2131362858;
    public static final int iv_name_arrow = 2131362859;
    public static final int iv_new;
    public static final int iv_new_sign;
    public static final int iv_no_message;
    public static final int iv_outlook_bac;
    public static final int iv_photos_bac;
    public static final int iv_place_holder;
    public static final int iv_plus;
    public static final int iv_price_dp_sugar;
    public static final int iv_price_icon;
    public static final int iv_producing;
    public static final int iv_progress;
    public static final int iv_progress_invite_item;
    public static final int iv_question_bg_decorate = 2131362872;
    public static final int iv_rarity;
    public static final int iv_rb_finished_tip = 2131362874;
    public static final int iv_rb_paid_tip = 2131362875;
    public static final int iv_rb_sent_tip = 2131362876;
    public static final int iv_receive;
    public static final int iv_receive_flower;
    public static final int iv_record_ball;
    public static final int iv_record_notice;
    public static final int iv_record_rotate_light;
    public static final int iv_record_scale_light;
    public static final int iv_red_envelope = 2131362883;
    public static final int iv_red_packet;
    public static final int iv_red_packet_bg = 2131362885;
    public static final int iv_reward;
    public static final int iv_right_icon = 2131362887;
    public static final int iv_right_line = 2131362888;
    public static final int iv_rotate = 2131362889;
    public static final int iv_search = 2131362890;
    public static final int iv_season_content;
    public static final int iv_season_top;
    public static final int iv_select_box_xdplab_item;
    public static final int iv_select_list_top = 2131362894;
    public static final int iv_selected;
    public static final int iv_selected_xdplab_item;
    public static final int iv_share;
    public static final int iv_sheep_anim;
    public static final int iv_shift_out;
    public static final int iv_shop;
    public static final int iv_shop_sign = 2131362901;
    public static final int iv_sign_in_gift_bag_new;
    public static final int iv_sign_light;
    public static final int iv_sold_out;
    public static final int iv_star;
    public static final int iv_stick;
    public static final int iv_store_cover_custom = 2131362907;
    public static final int iv_store_cover_diy;
    public static final int iv_store_head_register = 2131362909;
    public static final int iv_system_tip;
    public static final int iv_tab_bottom = 2131362911;
    public static final int iv_tab_icon = 2131362912;
    public static final int iv_tip;
    public static final int iv_title = 2131362914;
    public static final int iv_top_container = 2131362915;
    /**
     * iv_top_mall_entrance is a blank final that gets 2131362916. It is the last declaration
     * before the run whose declarations put the modifiers as final static. iv_url, the first of
     * that run, gets 2131362917.
     */
    public static final int iv_top_mall_entrance;

// View resource ID constants; the fields declared without a value are assigned elsewhere in the class.

	public final static int iv_url;

	/**
	 * Writing public final static instead of public static final, as the declarations from here on
	 * do, changes nothing, because Java accepts modifiers in any order. iv_user_head is a literal,
	 * 2131362918, one above iv_url, whose blank final gets 2131362917 in the static block.
	 */
	public final static int iv_user_head = 2131362918;

	public final static int iv_user_head_bg = 2131362919;

	public final static int iv_user_tip;

	public final static int iv_vip;

	public final static int iv_vip_icon;

	public final static int iv_voice;

	public final static int iv_voice_sign;

	/**
	 * iv_vote is the literal 2131362925, between iv_voice_sign at 2131362924 and
	 * iv_wardrobe_red_dot at 2131362926. Both neighbours are blank finals assigned in the static
	 * block.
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

	/**
	 * keyboard_id_bottom_panel, at 2131362941, and keyboard_id_keyboard, at 2131362944, are
	 * literals. keyboard_id_content and keyboard_id_func between them are blank finals given
	 * 2131362942 and 2131362943.
	 */
	public final static int keyboard_id_bottom_panel = 2131362941;

	public final static int keyboard_id_content;

	public final static int keyboard_id_func;

	public final static int keyboard_id_keyboard = 2131362944;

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

	/**
	 * laBox to laUpgrade and la_buy to la_gift are eight blank finals given 2131362948 to
	 * 2131362955 in the static block. la_loading, a literal, continues the run at 2131362956.
	 */
	public final static int la_loading = 2131362956;

	public final static int label_title;

	/**
	 * labeled, at 2131362958, and unlabeled, at 2131364328, are separate literals far apart.
	 * largeLabel, at 2131362959, and smallLabel, written 0x7f0a07ad and equal to 2131363757, are
	 * likewise unrelated in value.
	 */
	public final static int labeled = 2131362958;

	public final static int largeLabel = 2131362959;

	public final static int last_rank_btn;

	public final static int last_refresh_time = 2131362961;

	public final static int lavTip;

	public final static int layout_aspect_ratio = 2131362964;

	public final static int layout_chat_fail_and_progressbar = 2131362965;

	public final static int layout_rotate_wheel = 2131362966;

	public final static int layout_scale_wheel = 2131362967;

	public final static int layout_title = 2131362968;

	public final static int layout_title_bar;

	public final static int layout_voice = 2131362970;

	/**
	 * left and leftBottom through leftTopCrop hold 2131362971 to 2131362977, in the same character
	 * order as the center variants. So leftTopCrop minus left equals centerTopCrop minus center:
	 * six. The right variants do not form the same clean run, as explained at right.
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

	/**
	 * line1, at 2131362984, and line3, at 2131362985, are adjacent values, so the digit in these
	 * names is not an offset. line_1 to line_4 hold 2131362986 to 2131362989, and line itself, a
	 * blank final, gets 2131362983.
	 */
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

	/**
	 * listMode, at 2131362996, and list_item, at 2131362998, are literals. listView, list_view and
	 * listview are three separate blank finals given 2131362997, 2131363000 and 2131363001.
	 * listView sorts before list_item because 'V' is below '_', and listview sorts after every
	 * list_ name because 'v' is above it.
	 */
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

	public final static int ll_content = 2131363020;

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

	public final static int ll_on_shop_credit = 2131363033;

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

	/**
	 * load_more_load_complete_view is a literal, 2131363046. load_more_load_end_view,
	 * load_more_load_fail_view and load_more_loading_view are blank finals given 2131363047 to
	 * 2131363049 in the static block.
	 */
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

	public final static int ly_foot_func = 2131363078;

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

	/**
	 * message, at 2131363098, is a literal. messageRedDot, message_text and messege_text are blank
	 * finals given 2131363099, 2131363100 and 2131363101. message_text and messege_text are
	 * different fields with adjacent values, so the exact spelling picks the id.
	 */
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

	/**
	 * never, at 2131363157, and always, at 2131361900, are separate literals 1257 apart. forever,
	 * at 2131362514, is a third unrelated constant.
	 */
	public final static int never = 2131363157;

	public final static int new_message_layout;

	public final static int new_message_view;

	public final static int new_product_view;

	public final static int nick_name = 2131363161;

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

	public final static int no_read_view = 2131363173;

	public final static int no_recommend_product_text;

	public final static int no_shop_buy_layout;

	public final static int no_shop_buy_record_btn;

	public final static int no_shop_order_badge;

	/**
	 * none, at 2131363178, and NONE, at 2131361807, are distinct constants because identifiers are
	 * case-sensitive. normal, at 2131363179, and NORMAL, at 2131361808, split the same way.
	 * Swapping the case of one of these names still compiles but yields a value 1371 away.
	 */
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
	 * off, at 2131363187, and on, at 2131363190, are literals. Between them sit off_barrage and
	 * ok_btn, blank finals given 2131363188 and 2131363189, so nothing links off to on by
	 * arithmetic.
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

	/**
	 * parent, parentPanel and parent_matrix are consecutive literals from 2131363226 to
	 * 2131363228. particle_layout, a blank final, follows at 2131363229.
	 */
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
	 * The price names alternate in declaration style. price_layout (2131363261) is a literal,
	 * price_progress_layout a blank final given 2131363262, price_progress_number_layout the
	 * literal 2131363263, and price_progress_view a blank final given 2131363264.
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

	public final static int protocol_btn = 2131363290;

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

	/**
	 * pull_to_refresh_image, pull_to_refresh_progress, pull_to_refresh_sub_text and
	 * pull_to_refresh_text are four consecutive literals, 2131363312 to 2131363315. radio, the
	 * next name, is the literal 2131363330.
	 */
	public final static int pull_to_refresh_image = 2131363312;

	public final static int pull_to_refresh_progress = 2131363313;

	public final static int pull_to_refresh_sub_text = 2131363314;

	public final static int pull_to_refresh_text = 2131363315;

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

	/**
	 * rb_finished (2131363345), rb_paid (2131363348) and rb_sent (2131363352) are the only
	 * literals among the rb_ fields. The others, such as rb_daily at 2131363344 and rb_gregorian
	 * at 2131363346, are blank finals.
	 */
	public final static int rb_finished = 2131363345;

	public final static int rb_gregorian;

	public final static int rb_lunar;

	public final static int rb_paid = 2131363348;

	public final static int rb_product;

	public final static int rb_profession;

	public final static int rb_record;

	public final static int rb_sent = 2131363352;

	public final static int rb_shop;

	public final static int rb_system;

	public final static int rb_user;

	public final static int real_open_btn = 2131363356;

	public final static int receive_btn;

	public final static int receive_season_btn;

	public final static int recommendFriend;

	public final static int recommendFriendView;

	public final static int recommend_bottom;

	public final static int recommend_friend_view;

	public final static int recommend_product_list;

	/**
	 * rect and rectangle are consecutive literals, 2131363364 and 2131363365. square, written
	 * 0x7f0a07e8 and equal to 2131363816, and circle, at 2131362210, are unrelated constants.
	 */
	public final static int rect = 2131363364;

	public final static int rectangle = 2131363365;

	public final static int recycle_view;

	/**
	 * recyclerView, at 2131363367, sits between recycle_view at 2131363366 and recycler_view at
	 * 2131363368. All three are blank finals assigned in the static block, and each spelling names
	 * a separate id. recycle_view sorts first because '_' is below 'r'.
	 */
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

	public final static int rg_tab = 2131363399;

	/**
	 * right holds 2131363400 and its variants follow, but rightBtn, a blank final at 2131363403,
	 * sorts between rightBottomCrop at 2131363402 and rightCenter at 2131363404. That happens
	 * because "Bo" sorts before "Bt", and "Bt" before "C". As a result rightCenter minus right is
	 * 4, while leftCenter minus left is 3.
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

	/**
	 * rl_avatar is a literal, 2131363433, between rl_anim_container at 2131363432 and
	 * rl_award_banner_shortcuts at 2131363434, both blank finals.
	 */
	public final static int rl_avatar = 2131363433;

	public final static int rl_award_banner_shortcuts;

	public final static int rl_bg;

	public final static int rl_birthday_show;

	public final static int rl_bottom;

	public final static int rl_btn = 2131363438;

	public final static int rl_check;

	public final static int rl_collect_goods = 2131363440;

	public final static int rl_collected_store = 2131363441;

	public final static int rl_collection = 2131363442;

	public final static int rl_comment;

	public final static int rl_commodity_add_bac_cover;

	public final static int rl_complain;

	public final static int rl_container;

	public final static int rl_content;

	public final static int rl_content_item_setting;

	public final static int rl_content_root;

	public final static int rl_contradict_content;

	public final static int rl_create_shop = 2131363451;

	public final static int rl_credit = 2131363452;

	public final static int rl_custom;

	public final static int rl_delete;

	public final static int rl_delete_role = 2131363455;

	public final static int rl_emoticons_label;

	public final static int rl_emotion;

	public final static int rl_express_emoji = 2131363458;

	public final static int rl_express_emoji_bg = 2131363459;

	public final static int rl_filter;

	public final static int rl_filter_recycler_view = 2131363461;

	public final static int rl_gengduo;

	/**
	 * rl_gift_bag, a blank final, gets 2131363463 in the static block. rl_gift_bag_item, the next
	 * field, is written in hexadecimal as 0x7f0a0688, which equals 2131363464, so the count runs
	 * straight on across the change of notation.
	 */
	public final static int rl_gift_bag;


/**
 * View resource identifiers.
 */
  public static final int rl_gift_bag_item = 0x7f0a0688;

  /**
   * Each hexadecimal literal here reads as 0x7f0a0000, which is 2131361792, plus its last three
   * hex digits. For example, rl_gift_detail is 0x7f0a0689: 2131361792 plus 0x689 (1673) gives
   * 2131363465. The leading digit 7 leaves the sign bit clear, so each literal of this form is a
   * positive int. Comparing a hex value with a decimal one by eye needs this conversion.
   */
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
   * rl_id is 0x7f0a0696, which is 2131363478. rl_income, the next field, is written in decimal as
   * 2131363479, which is 0x7f0a0697. Equal values compare equal whichever notation wrote them, so
   * the mix of forms does not change any comparison.
   */
  public static final int rl_id = 0x7f0a0696;

  public static final int rl_income = 2131363479;

  public static final int rl_input;

  public static final int rl_input_container;

  public static final int rl_input_id;

  public static final int rl_is_my_item;

  public static final int rl_iv_content;

  /**
   * rl_iv_root, 0x7f0a069d, equals 2131363485. It falls between rl_iv_content at 2131363484 and
   * rl_keyboard_top at 2131363486, both blank finals assigned decimal values in the static block.
   */
  public static final int rl_iv_root = 0x7f0a069d;

  public static final int rl_keyboard_top;

  public static final int rl_leave_message;

  public static final int rl_like;

  /**
   * rl_list is 0x7f0a06a1, which is 2131363489. rl_list_head, a blank final, gets 2131363490, and
   * rl_location follows as 0x7f0a06a3, which is 2131363491.
   */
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

  /**
   * rl_root (2131363511) and rl_root_view (2131363513) are written in decimal although hex
   * literals surround them. rl_root_share_to_post between them is a blank final given 2131363512.
   * rl_record above is 0x7f0a06b5, which is 2131363509.
   */
  public static final int rl_root = 2131363511;

  public static final int rl_root_share_to_post;

  public static final int rl_root_view = 2131363513;

  public static final int rl_rounded;

  public static final int rl_rule;

  public static final int rl_rule_bg;

  public static final int rl_search;

  public static final int rl_search_box = 0x7f0a06be;

  public static final int rl_search_friend_data;

  public static final int rl_share;

  public static final int rl_shop_credit = 2131363521;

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
   * root, rootLayout and rootView hold 2131363546, 2131363547 and 2131363548. rootLayout is
   * written as 0x7f0a06db, while the other two are blank finals. root_layout and root_view are
   * different fields holding 2131363550 and 2131363552.
   */
  public static final int rootLayout = 0x7f0a06db;

  public static final int rootView;

  public static final int root_chest_layout;

  public static final int root_layout;

  public static final int root_rl;

  public static final int root_view;

  public static final int rotate_scroll_wheel = 0x7f0a06e2;

  public static final int rotate_view;

  /**
   * round, 0x7f0a06e4 or 2131363556, precedes round_1 to round_6, blank finals at 2131363557 to
   * 2131363562. So round_n equals round plus n for n from 1 to 6. round_layout follows as
   * 0x7f0a06eb, which is 2131363563.
   */
  public static final int round = 0x7f0a06e4;

  public static final int round_1;

  public static final int round_2;

  public static final int round_3;

  public static final int round_4;

  public static final int round_5;

  public static final int round_6;

  public static final int round_layout = 0x7f0a06eb;

  public static final int rounded_user;

  public static final int rounded_user_head = 2131363565;

  public static final int rounded_user_head_buy_emoji;

  public static final int rounded_user_head_prosecute;

  /**
   * row, row_reverse, rtl and rtv_msg_tip are consecutive hex literals from 0x7f0a06f0 to
   * 0x7f0a06f3, that is 2131363568 to 2131363571. ltr, written in decimal, is the unrelated
   * 2131363074. column and column_reverse, at 2131362317 and 2131362318, form a separate pair.
   */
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

  /**
   * rvItem (0x7f0a0705, or 2131363589) and rvItems (a blank final given 2131363590) are one apart
   * in value and one letter apart in spelling. rvImages, just below, is 2131363588.
   */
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

  /**
   * rv_express_emoji is a decimal literal, 2131363616, inside a run of blank finals:
   * rv_emotion_picker gets 2131363615 and rv_friend_list gets 2131363617. rl_express_emoji, at
   * 2131363458, is a different field.
   */
  public static final int rv_express_emoji = 2131363616;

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
   * sTop, 0x7f0a0731 or 2131363633, sorts before sans_serif (0x7f0a0732) because uppercase 'T' is
   * below 'a', and it lands right after rv_vip_type_list at 2131363632. sbTop, a different field,
   * gets 2131363652 in the static block.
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

  /**
   * sbEmojiPlay, 0x7f0a073f or 2131363647, is the only literal among the camel-case sb names.
   * sbEmoji just before it gets 2131363646, and sbHasBuy after it gets 2131363648 in the static
   * block.
   */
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

  /**
   * scrollview, 0x7f0a075a or 2131363674, is a third id besides scrollView (2131363669) and
   * scroll_view (2131363671), both blank finals. scrollable, 0x7f0a0759 or 2131363673, sits right
   * before it. scrollContent, at 2131363666, sorts ahead of them all because uppercase sorts low.
   */
  public static final int scrollview = 0x7f0a075a;

  /**
   * search_arrow through search_voice_btn are hex literals from 0x7f0a075b to 0x7f0a0767, that is
   * 2131363675 to 2131363687. The one exception is search_extra_layout, a blank final that gets
   * 2131363681, the value 0x7f0a0761 would hold, from the static block.
   */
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

  /**
   * selected, 0x7f0a076a or 2131363690, is distinct from viewSelected (2131364403), view_selected
   * (2131364476) and ivSelected (2131362713). select_dialog_listview just before it is 0x7f0a0769.
   */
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

  /**
   * shopCommonItem1 to shopCommonItem4 are decimal literals from 2131363719 to 2131363722. They
   * follow shift_out_list_btn_line at 0x7f0a0785 (2131363717), with shishi_title, a blank final
   * given 2131363718, between them.
   */
  public static final int shopCommonItem1 = 2131363719;

  public static final int shopCommonItem2 = 2131363720;

  public static final int shopCommonItem3 = 2131363721;

  public static final int shopCommonItem4 = 2131363722;

  public static final int shopRedDot;

  public static final int shop_deco = 2131363724;

  public static final int shop_img;

  public static final int shop_info_content = 2131363726;

  public static final int shop_list = 2131363727;

  public static final int shop_name = 2131363728;

  public static final int shop_name_content = 2131363729;

  public static final int shop_name_layout;

  public static final int shop_outlook_img = 2131363731;

  public static final int shop_outlook_layout = 2131363732;

  public static final int shop_outlook_list = 2131363733;

  /**
   * shortcut, showCustom, showHome and showTitle are hex literals from 0x7f0a0796 to 0x7f0a0799,
   * that is 2131363734 to 2131363737. show_event continues at 0x7f0a079a, and show_gift_view, a
   * blank final, takes 2131363739.
   */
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

  /**
   * single (0x7f0a07a7, or 2131363751) and single_view (0x7f0a07a8) are literals. six_gift_view, a
   * blank final, gets 2131363753.
   */
  public static final int single = 0x7f0a07a7;

  public static final int single_view = 0x7f0a07a8;

  public static final int six_gift_view;

  public static final int skeleton_container;

  public static final int skip_btn;

  public static final int smallLabel = 0x7f0a07ad;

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

  /**
   * space, 0x7f0a07c1 or 2131363777, comes first among the space names. The camel-case
   * spaceCakeBgTop to spaceVoteMid are blank finals from 2131363778 to 2131363783. The underscore
   * names starting at space_around, 0x7f0a07ca or 2131363786, are hex literals.
   */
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

  /**
   * spacer (0x7f0a07e2, or 2131363810) and spacer_back (a blank final given 2131363811) are
   * adjacent. split_action_bar (0x7f0a07e4) and split_joint_mode_btn (a blank final given
   * 2131363813) form a similar pair.
   */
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

  /**
   * star, star_img and start are consecutive: 0x7f0a07f2 to 0x7f0a07f4, that is 2131363826 to
   * 2131363828. star_img sorts before start because '_' is below 't'.
   */
  public static final int star = 0x7f0a07f2;

  public static final int star_img = 0x7f0a07f3;

  public static final int start = 0x7f0a07f4;

  public static final int startInside = 0x7f0a07f5;

  /**
   * The state_ names alternate in declaration style. state_arrow (2131363830) and state_btn
   * (2131363832) are blank finals, while state_aspect_ratio, state_rotate and state_scale are hex
   * literals equal to 2131363831, 2131363833 and 2131363834.
   */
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

  /**
   * sticker_layout is written in decimal as 2131363842, which in hexadecimal would be 0x7f0a0802.
   * status_text and status_title, blank finals, take 2131363840 and 2131363841 between it and
   * status_layout at 0x7f0a07ff.
   */
  public static final int sticker_layout = 2131363842;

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

  /**
   * tabIndicator (a blank final given 2131363862) and tabMode (0x7f0a0817, or 2131363863) sort
   * before the tab_ names because uppercase is below '_'.
   */
  public static final int tabMode = 0x7f0a0817;

  public static final int tab_bg_view;

  public static final int tab_btn_chat;

  public static final int tab_btn_mine;

  public static final int tab_btn_photo;

  /**
   * tab_layout is written in decimal as 2131363868. It comes after tab_btn_chat, tab_btn_mine and
   * tab_btn_photo, blank finals given 2131363865 to 2131363867.
   */
  public static final int tab_layout = 2131363868;

  /**
   * tag_accessibility_actions through tag_accessibility_pane_title are hex literals from
   * 0x7f0a081d to 0x7f0a0820, that is 2131363869 to 2131363872. tag_img and tag_tv are blank
   * finals that take 2131363873 and 2131363876 among the other tag_ literals.
   */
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

  public static final int test_grid_view = 2131363880;

  public static final int test_grid_view_frame = 2131363881;

  public static final int text;

  /**
   * text2 is 0x7f0a082b, which is 2131363883, exactly one above text, a blank final given
   * 2131363882. The digit in the name happens to match the difference here, unlike line1 and
   * line3.
   */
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

  /**
   * time (0x7f0a0847, or 2131363911) and time_text (a blank final given 2131363912) are adjacent.
   * tvTime (2131364069) and tv_time (2131364290) are two further ids, separate from these and from
   * each other.
   */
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

  /**
   * title_img is written in decimal as 2131363928. It sits between title_container (0x7f0a0857, or
   * 2131363927) and title_template (0x7f0a0859, or 2131363929). title, titleBg and title_text are
   * blank finals given 2131363921, 2131363922 and 2131363930.
   */
  public static final int title_img = 2131363928;

  public static final int title_template = 0x7f0a0859;

  public static final int title_text;

  public static final int tl_indicator;

  public static final int tool_1;

  public static final int tool_2;

  public static final int tool_3;

  public static final int tool_4;

  public static final int tool_5;

  /**
   * toolbar (0x7f0a0861, or 2131363937) and toolbar_title (0x7f0a0862) follow tool_1 to tool_5,
   * blank finals at 2131363932 to 2131363936. So tool_n equals tool_1 plus n minus 1 for n from 1
   * to 5.
   */
  public static final int toolbar = 0x7f0a0861;

  public static final int toolbar_title = 0x7f0a0862;

  /**
   * top is 0x7f0a0863, which is 2131363939, and TOP is 2131361815: the two differ by 2124. Using
   * one where the other is meant compiles but yields another id.
   */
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

  /**
   * tvBuffTitle is 0x7f0a0883, which is 2131363971. tvBottomTips at 2131363970 and tvBuffValue at
   * 2131363972 are blank finals on either side of it.
   */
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

  /**
   * tvContentBg, 0x7f0a088f or 2131363983, sits between tvContent (2131363982) and tvCount
   * (2131363984), two blank finals. tv_content, a separate field, gets 2131364124.
   */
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

  public static final int tvExamine = 0x7f0a08a1;

  public static final int tvExpireTip;

  public static final int tvFirstTitle;

  public static final int tvFlowerNum;

  public static final int tvFullText;

  public static final int tvGetGoldRight;

  public static final int tvGold;

  public static final int tvHint;

  public static final int tvHotCityTitle;


    /**
     * tvHotCityTitle and tvJumpToVip, on either side of the break in the listing, are blank finals
     * given the consecutive values 2131364009 and 2131364010.
     */
    public static final int tvJumpToVip;

    public static final int tvLike;

    public static final int tvLikeCount;

    public static final int tvLikeNumber;

    public static final int tvLimit;

    public static final int tvListTitle;

    /**
     * In each Title/Value pair, the Title field is a literal and the Value field a blank final.
     * tvBuffTitle (0x7f0a0883, or 2131363971) pairs with tvBuffValue at 2131363972, tvLuckyTitle
     * at 2131364016 with tvLuckyValue at 2131364017, and tvPersonalityTitle at 2131364040 with
     * tvPersonalityValue at 2131364041.
     */
    public static final int tvLuckyTitle = 2131364016;

    public static final int tvLuckyValue;

    public static final int tvMark;

    public static final int tvMessage;

    public static final int tvMonth;

    public static final int tvMonthGift;

    /**
     * tvMore is a literal, 2131364022. tvMoreBenefit and tvMoreEmoji are blank finals given
     * 2131364023 and 2131364024, and tv_more, a different field, gets 2131364198.
     */
    public static final int tvMore = 2131364022;

    public static final int tvMoreBenefit;

    public static final int tvMoreEmoji;

    public static final int tvName;

    public static final int tvNewAgreeNum;

    public static final int tvNewFriend;

    public static final int tvNickname;

    public static final int tvNoData;

    public static final int tvNotification;

    public static final int tvNum;

    public static final int tvOriginPrice;

    public static final int tvOwn;

    public static final int tvOwnCount;

    public static final int tvOwned;

    public static final int tvPackName;

    public static final int tvPage;

    public static final int tvParentText;

    public static final int tvPasswordHint;

    public static final int tvPersonalityTitle = 2131364040;

    public static final int tvPersonalityValue;

    public static final int tvPhone;

    public static final int tvPhotoNum;

    public static final int tvPhotoText;

    public static final int tvPosition;

    public static final int tvPrice;

    public static final int tvProbability;

    public static final int tvRedNum;

    public static final int tvResult;

    public static final int tvSale;

    public static final int tvSales;

    public static final int tvSearch;

    public static final int tvSeasonGift;

    public static final int tvSelect;

    public static final int tvSelectNum;

    public static final int tvShare;

    public static final int tvSignature;

    /**
     * tvSoldHint (2131364062) and tvSwitch (2131364064) are literals with tvStatus, a blank final
     * given 2131364063, between them. ivSwitch, at 2131362718, is a separate id.
     */
    public static final int tvSoldHint = 2131364062;

    public static final int tvStatus;

    public static final int tvSwitch = 2131364064;

    public static final int tvTab;

    public static final int tvTeenagerRule;

    public static final int tvText;

    public static final int tvTicket;

    public static final int tvTime;

    public static final int tvTip;

    public static final int tvTip1;

    public static final int tvTip2;

    public static final int tvTipCount;

    public static final int tvTipRulesTitle;

    public static final int tvTips;

    public static final int tvTitle;

    public static final int tvUpdateProgress;

    public static final int tvUserNum;

    public static final int tvUsername;

    public static final int tvUsernameTitle;

    public static final int tvVS;

    /**
     * tvVote1 and tvVote2 are blank finals given 2131364083 and 2131364084. tvVS, at 2131364081,
     * sorts ahead of them because 'S' is below 'o'. viewVS, a literal at 2131364418, is a separate
     * id.
     */
    public static final int tvVote1;

    public static final int tvVote2;

    public static final int tvVoteText1;

    public static final int tvVoteText2;

    public static final int tvWeather;

    public static final int tv_1;

    public static final int tv_2;

    public static final int tv_3;

    public static final int tv_add_commodity;

    public static final int tv_add_member_num;

    public static final int tv_arrive_date;

    public static final int tv_award_describe;

    public static final int tv_award_name;

    public static final int tv_below_title;

    public static final int tv_board1_name1;

    public static final int tv_board1_num;

    public static final int tv_board1_title;

    public static final int tv_board2_name1;

    public static final int tv_board2_num;

    public static final int tv_board2_title;

    public static final int tv_board_title;

    public static final int tv_bottom_tip;

    public static final int tv_buy_num;

    /**
     * tv_buy_tip (2131364106) and tv_change_avatar (2131364107) are consecutive literals.
     * tv_buy_num (2131364105) and tv_change_count (2131364108), on either side of them, are blank
     * finals.
     */
    public static final int tv_buy_tip = 2131364106;

    public static final int tv_change_avatar = 2131364107;

    public static final int tv_change_count;

    public static final int tv_change_nickname = 2131364109;

    public static final int tv_change_signature = 2131364110;

    public static final int tv_chat_tab_status;

    public static final int tv_check;

    public static final int tv_clip_board;

    public static final int tv_cloth_kind;

    public static final int tv_clothes_name;

    public static final int tv_clothes_price;

    public static final int tv_collect_goods = 2131364117;

    public static final int tv_commodity_name;

    public static final int tv_commodity_remind_product_name;

    public static final int tv_commodity_remind_product_number;

    public static final int tv_commodity_remind_product_price;

    public static final int tv_common_number = 2131364122;

    public static final int tv_content;

    public static final int tv_copy = 2131364125;

    public static final int tv_count;

    public static final int tv_count_down;

    public static final int tv_count_tip;

    public static final int tv_create_shop_gold = 2131364129;

    public static final int tv_create_shop_hint = 2131364130;

    public static final int tv_credit = 2131364131;

    public static final int tv_custom;

    public static final int tv_date;

    public static final int tv_day_number;

    /**
     * tv_delete (2131364135) and tv_delete_conv (2131364136) are consecutive literals.
     * tv_day_number (2131364134) and tv_dialog_content (2131364137) are blank finals around them.
     */
    public static final int tv_delete = 2131364135;

    public static final int tv_delete_conv = 2131364136;

    public static final int tv_dialog_content;

    public static final int tv_dialog_title;

    public static final int tv_diamond;

    public static final int tv_discount;

    public static final int tv_discount_icon;

    public static final int tv_discount_title;

    public static final int tv_discussion;

    public static final int tv_discussion_group_info_name;

    public static final int tv_dp_sugar;

    public static final int tv_dupi_sugar_amount;

    public static final int tv_emoji_name;

    public static final int tv_emoticons_label;

    public static final int tv_expired_tip;

    public static final int tv_extra;

    public static final int tv_finish_count;

    public static final int tv_from = 2131364154;

    public static final int tv_full_text;

    public static final int tv_get_gift_day;

    public static final int tv_get_gold_left;

    public static final int tv_get_gold_right = 2131364158;

    public static final int tv_gift_name;

    public static final int tv_gold;

    public static final int tv_gold_max_tip;

    public static final int tv_goods = 2131364164;

    public static final int tv_group_member_name = 2131364165;

    public static final int tv_guess_like = 2131364166;

    public static final int tv_hint;

    public static final int tv_history_buy_title = 2131364168;

    public static final int tv_history_sell_title = 2131364169;

    public static final int tv_index;

    public static final int tv_interest_title;

    public static final int tv_introduce = 2131364172;

    public static final int tv_invite_friend_amount;

    public static final int tv_label_name;

    public static final int tv_left;

    public static final int tv_level;

    /**
     * tv_level1 to tv_level6 are blank finals given 2131364177 to 2131364182, one above tv_level
     * at 2131364176. So tv_level n equals tv_level plus n for n from 1 to 6.
     */
    public static final int tv_level1;

    public static final int tv_level2;

    public static final int tv_level3;

    public static final int tv_level4;

    public static final int tv_level5;

    public static final int tv_level6;

    public static final int tv_like_number = 2131364183;

    public static final int tv_limit_buy;

    public static final int tv_limit_time;

    public static final int tv_load_end;

    public static final int tv_load_more;

    public static final int tv_loading;

    public static final int tv_location = 2131364189;

    public static final int tv_location_label = 2131364190;

    public static final int tv_lucky;

    public static final int tv_magic_stone_count;

    public static final int tv_menber_num;

    public static final int tv_message = 2131364194;

    public static final int tv_message_count;

    public static final int tv_mine_role;

    public static final int tv_month;

    public static final int tv_more;

    public static final int tv_music_link_desc;

    public static final int tv_music_link_title;

    public static final int tv_my_credit = 2131364203;

    public static final int tv_my_credit_level = 2131364204;

    public static final int tv_my_get_gold_right;

    public static final int tv_my_gift_title;

    public static final int tv_my_gold;

    public static final int tv_my_group_nickname;

    public static final int tv_my_invite_code;

    /**
     * tv_name is a literal, 2131364210, and tv_name1 to tv_name3 are blank finals given 2131364211
     * to 2131364213. tvName, at 2131364025, is a separate id.
     */
    public static final int tv_name = 2131364210;

    public static final int tv_name1;

    public static final int tv_name2;

    public static final int tv_name3;

    public static final int tv_name_emoji_buy_dialog;

    public static final int tv_name_emoji_buy_header;

    public static final int tv_new_clothes;

    public static final int tv_new_shop_provision = 2131364217;

    public static final int tv_no_content;

    public static final int tv_no_data;

    public static final int tv_no_search_data;

    public static final int tv_not_receive_tip;

    public static final int tv_num;

    public static final int tv_ordinal;

    public static final int tv_origin_price;

    public static final int tv_other_warn;

    public static final int tv_own_product;

    public static final int tv_photo_item_user_name;

    public static final int tv_player_number;

    public static final int tv_positive_ratio;

    public static final int tv_previous_nickname;

    public static final int tv_price;

    public static final int tv_price_buy_btn;

    public static final int tv_private;

    public static final int tv_product_num;

    public static final int tv_progress;

    public static final int tv_progress_invite_item;

    public static final int tv_prompt;

    public static final int tv_rank;

    public static final int tv_receive_date;

    public static final int tv_receive_gold;

    public static final int tv_receive_tip1;

    public static final int tv_receive_tip2;

    public static final int tv_recommend_title1;

    public static final int tv_recommend_title2;

    public static final int tv_recommend_title3;

    public static final int tv_record_notice;

    public static final int tv_red_packet_detail;

    public static final int tv_red_packet_detail_self;

    public static final int tv_relation;

    public static final int tv_reward;

    public static final int tv_reward_gold;

    public static final int tv_right;

    public static final int tv_rmb_sign;

    public static final int tv_role = 2131364258;

    public static final int tv_salary;

    public static final int tv_salary_cycle;

    public static final int tv_sales;

    public static final int tv_sales_emoji_buy_dialog;

    public static final int tv_sales_emoji_buy_header;

    public static final int tv_search;

    public static final int tv_season_intro;

    public static final int tv_select_gift_name = 2131364266;

    public static final int tv_send;

    public static final int tv_send_user_name;

    public static final int tv_sent;

    public static final int tv_sent_tips;

    public static final int tv_set_conv_top = 2131364271;

    public static final int tv_share;

    public static final int tv_share_to_post;

    public static final int tv_shop_agreement = 2131364274;

    public static final int tv_shop_credit_level = 2131364275;

    public static final int tv_shop_keywords;

    public static final int tv_shop_level = 2131364277;

    public static final int tv_shop_search;

    public static final int tv_show_origin;

    public static final int tv_signature;

    public static final int tv_signature_photo_recommend;

    public static final int tv_single_board_title;

    public static final int tv_sort;

    public static final int tv_store_collect_number;

    public static final int tv_suit_name;

    public static final int tv_sum;

    public static final int tv_tab_title = 2131364287;

    public static final int tv_temperature_weather_chat;

    /**
     * tv_time (2131364290) and tv_time_limit_title (2131364291) are literals.
     * tv_temperature_weather_chat (2131364289) and tv_tip (2131364292) are blank finals on either
     * side.
     */
    public static final int tv_time = 2131364290;

    public static final int tv_time_limit_title = 2131364291;

    public static final int tv_tip;

    public static final int tv_tip_count;

    public static final int tv_tip_gold = 2131364295;

    public static final int tv_tip_number = 2131364296;

    public static final int tv_tips;

    public static final int tv_title;

    public static final int tv_total_count;

    public static final int tv_url;

    public static final int tv_user_id;

    public static final int tv_user_name = 2131364303;

    public static final int tv_user_nickname;

    public static final int tv_vip;

    public static final int tv_vip_gift_bag;

    public static final int tv_vip_gift_left_time;

    public static final int tv_vip_season_gift;

    public static final int tv_vip_season_gift_letf_time;

    public static final int tv_vip_time;

    public static final int tv_vote_option_one;

    public static final int tv_vote_option_two;

    public static final int tv_warn;

    public static final int tv_weather_weather_chat;

    public static final int tv_year_vip_time;

    public static final int two_gift;

    public static final int two_gift_layout;

    public static final int two_gift_view;

    /**
     * two_layout is the literal 2131364320, after two_gift_view, a blank final given 2131364319.
     * one_layout, at 2131363196, is an unrelated literal.
     */
    public static final int two_layout = 2131364320;

    public static final int tx_duration = 2131364321;

    /**
     * ucrop, ucrop_frame and ucrop_photobox are consecutive literals from 2131364322 to
     * 2131364324, followed by unchecked at 2131364325. checked, at 2131362205, is a literal
     * nowhere near it.
     */
    public static final int ucrop = 2131364322;

    public static final int ucrop_frame = 2131364323;

    public static final int ucrop_photobox = 2131364324;

    public static final int unchecked = 2131364325;

    public static final int undo;

    public static final int uniform = 2131364327;

    public static final int unlabeled = 2131364328;

    /**
     * up (2131364329) and useLogo (2131364333) are literals. updateBtn, uploadBtn and
     * upload_pregress_text are blank finals given 2131364330 to 2131364332 and must be referenced
     * with these exact spellings.
     */
    public static final int up = 2131364329;

    public static final int updateBtn;

    public static final int uploadBtn;

    public static final int upload_pregress_text;

    public static final int useLogo = 2131364333;

    public static final int user_comment_img;

    public static final int user_comment_layout;

    public static final int user_head_iv;

    public static final int user_head_view;

    public static final int user_info_layout;

    /**
     * user_name (2131364339) is a literal and user_name_tv (2131364340) a blank final.
     * tv_user_name (2131364303) and tvUsername (2131364079) are further separate ids.
     */
    public static final int user_name = 2131364339;

    public static final int user_name_tv;

    public static final int vClick;

    public static final int vDivider = 2131364342;

    public static final int vHeader;

    public static final int vIndicator = 2131364344;

    public static final int vLine;

    public static final int vLine1;

    public static final int vMiddleLine;

    public static final int vPhoneBg;

    /**
     * vDivider, vIndicator and vTopBg are the literals among the camel-case v names, at
     * 2131364342, 2131364344 and 2131364351. vClick, vHeader, vLine, vLine1, vMiddleLine and
     * vPhoneBg are blank finals given 2131364341, 2131364343 and 2131364345 to 2131364348.
     */
    public static final int vTopBg = 2131364351;

    public static final int v_spit;

    public static final int veiw_line_left = 2131364353;

    public static final int version_text;

    public static final int vertical = 2131364357;

    public static final int vertical_header;

    public static final int vertical_more_recommend_btn;

    public static final int viePopLine;

    /**
     * view is the literal 2131364361 and precedes the camel-case view names, which start at
     * viewArrageIcon, 2131364362. viePopLine, spelled as it is, sorts just before view at
     * 2131364360 because 'P' is below 'w'.
     */
    public static final int view = 2131364361;

    public static final int viewArrageIcon;

    public static final int viewArrange;

    public static final int viewArrow;

    public static final int viewAvatarArrow;

    public static final int viewAvatarLine;

    public static final int viewBack;

    public static final int viewBackClick;

    /**
     * viewBenefit1 to viewBenefit7 are blank finals given 2131364369 to 2131364375. They are
     * consecutive, so viewBenefit1 plus 6 equals viewBenefit7.
     */
    public static final int viewBenefit1;

    public static final int viewBenefit2;

    public static final int viewBenefit3;

    public static final int viewBenefit4;

    public static final int viewBenefit5;

    public static final int viewBenefit6;

    public static final int viewBenefit7;

    public static final int viewBg;

    public static final int viewBottom;

    public static final int viewBottomBg;

    public static final int viewCakeTop;

    public static final int viewCard;

    public static final int viewChangeNicknameText;

    public static final int viewCheeseIcon;

    public static final int viewClearSearch;

    public static final int viewClick;

    public static final int viewClickDiamond;

    public static final int viewDecorate = 2131364386;

    public static final int viewDragDelete;

    public static final int viewEmpty;

    public static final int viewEtBg;

    public static final int viewFlowerBg;

    public static final int viewFragmentContainer;

    public static final int viewGifIcon;

    public static final int viewHeader;

    public static final int viewIcon;

    public static final int viewImage;

    public static final int viewLine;

    public static final int viewMask;

    public static final int viewMoreBenefitArrow;

    public static final int viewPager;

    public static final int viewPopLine1;

    public static final int viewPopLine2;

    public static final int viewSelect;

    public static final int viewSelected;

    public static final int viewSeparate = 2131364404;

    public static final int viewShadowLeft;

    public static final int viewShadowRight;

    public static final int viewSoldIcon = 2131364407;

    public static final int viewStar;

    public static final int viewStarLeft;

    public static final int viewStarRight;

    public static final int viewTabClick;

    public static final int viewTopBg;

    public static final int viewTopDecorate;

    public static final int viewTopMask;

    public static final int viewUsernameArrow;

    public static final int viewUsernameLine;

    public static final int viewUsing;

    /**
     * viewVS is the literal 2131364418, between viewUsing (2131364417) and viewVip (2131364419),
     * both blank finals.
     */
    public static final int viewVS = 2131364418;

    public static final int viewVip;

    public static final int viewVipSign;

    public static final int view_add_member_notice;

    public static final int view_avatar_update;

    public static final int view_bg;

    public static final int view_board;

    public static final int view_board1;

    public static final int view_board1_bg;

    public static final int view_board1_line_left = 2131364427;

    public static final int view_board1_line_right = 2131364428;

    public static final int view_board2;

    public static final int view_board2_bg;

    public static final int view_board2_line_left = 2131364431;

    public static final int view_board2_line_right = 2131364432;

    public static final int view_board_content;

    public static final int view_click_add;

    public static final int view_click_area;

    public static final int view_click_btn;

    public static final int view_click_like;

    public static final int view_click_minus;

    public static final int view_common = 2131364439;

    public static final int view_eiv;

    public static final int view_epv;

    public static final int view_etv;

    public static final int view_express_emoji_preview;

    public static final int view_gift_five;

    public static final int view_gift_four;

    public static final int view_gift_one;

    public static final int view_gift_three;

    public static final int view_gift_two;

    public static final int view_gold;

    public static final int view_header;

    public static final int view_indicatorView;

    public static final int view_input_decorate_top;

    public static final int view_input_theme;

    public static final int view_introduce_photo;

    public static final int view_item_bg;

    /**
     * view_line (2131364457) and view_line_right (2131364458) are literals. viewLine (2131364396),
     * vLine (2131364345), line_view (2131362990) and line (2131362983) are other fields with
     * separate values.
     */
    public static final int view_line = 2131364457;

    public static final int view_line_right = 2131364458;

    public static final int view_link_info_bg;

    public static final int view_message_count_notice;

    public static final int view_my_credit_grade = 2131364462;

    public static final int view_my_shop_header;

    public static final int view_new;

    public static final int view_nick_name_update = 2131364465;

    public static final int view_offset_helper = 2131364466;

    public static final int view_other_shop_header;

    public static final int view_overlay = 2131364468;

    public static final int view_pager;

    public static final int view_parting_line;

    public static final int view_play_recording;

    public static final int view_progress;

    public static final int view_recommend_friend_photo = 2131364473;

    public static final int view_record_wave_ball;

    public static final int view_search_box;

    public static final int view_selected;

    public static final int view_shop_credit_grade = 2131364477;

    public static final int view_shop_grade = 2131364478;

    public static final int view_shop_item;

    public static final int view_sign_week_title = 2131364480;

    public static final int view_signature_update = 2131364481;

    public static final int view_spit1 = 2131364482;

    public static final int view_spit2 = 2131364483;

    public static final int view_stub;

    public static final int view_time_icon = 2131364485;

    public static final int view_title_bg = 2131364486;

    public static final int view_vip_gift_bag_bg;

    public static final int view_vip_season_gift;

    public static final int view_wave;

    public static final int viewpage_stick;

    /**
     * viewpager is the literal 2131364491. viewPager (2131364399), view_pager (2131364469) and
     * viewpage_stick (2131364490) are blank finals, and each spelling is its own id.
     */
    public static final int viewpager = 2131364491;

    public static final int vipNameView;

    public static final int vip_1_btn;

    public static final int vip_img;

    public static final int vip_text = 2131364495;

    /**
     * visible (2131364496) and visible_removing_fragment_view_tag (2131364497) are consecutive
     * literals. invisible and gone hold their own unrelated values.
     */
    public static final int visible = 2131364496;

    public static final int visible_removing_fragment_view_tag = 2131364497;

    public static final int vnv_initiator;

    public static final int voice_content_layout;

    public static final int voice_icon;

    public static final int voice_img;

    public static final int voice_info_text;

    public static final int voice_iv;

    public static final int voice_layout;

    public static final int voice_volume;

    public static final int volume_five;

    public static final int volume_four;

    public static final int volume_one;

    public static final int volume_three;

    public static final int volume_two;

    public static final int voteView;

    public static final int vote_back_btn;

    public static final int vote_clear_1_btn;

    public static final int vote_clear_2_btn;

    /**
     * vote_count (2131364515), vote_one_bottom (2131364522), vote_tab_btn (2131364533) and
     * vote_two_bottom (2131364534) are the literals among the vote_ names. The rest, from
     * vote_back_btn at 2131364512 to vote_view at 2131364537, are blank finals.
     */
    public static final int vote_count = 2131364515;

    public static final int vote_edit_1;

    public static final int vote_edit_2;

    public static final int vote_edit_layout_1;

    public static final int vote_edit_layout_2;

    public static final int vote_icon_one;

    public static final int vote_icon_two;

    public static final int vote_one_bottom = 2131364522;

    public static final int vote_one_num;

    public static final int vote_one_process;

    public static final int vote_result_one;

    public static final int vote_result_two;

    public static final int vote_rl;

    public static final int vote_select_one;

    public static final int vote_select_two;

    public static final int vote_support_one;

    public static final int vote_support_two;

    public static final int vote_sure_btn;

    public static final int vote_tab_btn = 2131364533;

    public static final int vote_two_bottom = 2131364534;

    public static final int vote_two_num;

    public static final int vote_two_process;

    public static final int vote_view;

    public static final int vpAutoLoop;

    public static final int vpContent;

    public static final int vpEmotion;

    public static final int vpGalleryList;

    public static final int vpGoodsPage;

    public static final int vpPictureList;

    public static final int vpPoolDetail;

    public static final int vp_get_gift;

    public static final int vp_gift;

    public static final int vp_photo_buy;

    public static final int wallet = 2131364548;

    public static final int warn_view;

    public static final int watermark;

    public static final int watermark_check;

    public static final int wave_view;

    public static final int webview = 2131364553;

    public static final int whole_layout;

    public static final int window_layout = 2131364555;

    public static final int withText = 2131364556;

    /**
     * wrap (2131364557), wrap_content (2131364558) and wrap_reverse (2131364560) are literals
     * around wrap_layout, a blank final assigned 2131364559. nowrap, at 2131363183, is unrelated.
     */
    public static final int wrap = 2131364557;

    public static final int wrap_content = 2131364558;

    public static final int wrap_layout;

    public static final int wrap_reverse = 2131364560;

    public static final int wrapper_controls = 2131364561;

    public static final int wrapper_reset_rotate = 2131364562;

    public static final int wrapper_rotate_by_angle = 2131364563;

    public static final int wrapper_states = 2131364564;

    public static final int xtvCheeseNum;

    public static final int xtvEnvelopeInfo;

    public static final int xtvSoldNum;

    public static final int xtvUserName;

    public static final int year_lunar;

    /**
     * znsvScroll is a blank final given 2131364571 by the last statement of the static block.
     * Above that value, 16119076 int values remain before Integer.MAX_VALUE, 2147483647.
     */
    public static final int znsvScroll;


// View-id constants; every id is assigned in the static block below.

	// Ids of the photo post row that the first commit's holder lacks; aapt numbers them.
	public static final int photo_agree_tip_item_view = R.id.photo_agree_tip_item_view;
	/**
	 * photo_introduce_view and the four fields below it, like photo_agree_tip_item_view above,
	 * take their values from fields declared outside this class. Whether they count as
	 * compile-time constants, and so whether they can be switch labels, depends on how those
	 * source fields are declared. Their initializers run in textual order, before the static
	 * block. Renaming or removing a source field stops this class from compiling.
	 */
	public static final int photo_introduce_view = R.id.photo_introduce_view;
	/**
	 * rl_like_layout is a separate field from rl_like, which gets 2131363488. Nothing in this
	 * class ties their values together, so changing one leaves the other as it is.
	 */
	public static final int rl_like_layout = R.id.rl_like_layout;
	/**
	 * rr_root is distinct from rl_root (2131363511), root_rl (2131363551) and root (2131363546).
	 * Its number is not written anywhere in this class.
	 */
	public static final int rr_root = R.id.rr_root;
	/**
	 * space_detail_left and spaceDetailLeft, which gets 2131363780, spell the same words
	 * differently and are separate fields. Nothing in this class relates their values.
	 */
	public static final int space_detail_left = R.id.space_detail_left;
	/**
	 * view_click_list, unlike view_click_add at 2131364434 or view_click_minus at 2131364438, has
	 * no number written in this class; it copies the outside field it names.
	 */
	public static final int view_click_list = R.id.view_click_list;

	static {
		// The static block runs once, when the class is initialized, after the field initializers
		// above it, because static initializers execute in textual order. It is the only place the
		// blank finals receive values. Until it finishes they hold 0, so a read of one of them
		// during this class's own initialization, as through an initialization cycle, would see 0.
		RecordingPlayView_sign = 2131361810;
		achieve_badge_img = 2131361851;
		action_verify_success = 2131361871;
		activityRedDot = 2131361873;
		ad_img = 2131361875;
		ad_line = 2131361876;
		addBtn = 2131361878;
		add_black_list_btn = 2131361879;
		add_black_list_btn_group = 2131361880;
		add_btn = 2131361882;
		add_emotion_btn = 2131361883;
		add_friend_btn = 2131361884;
		add_friend_view = 2131361885;
		add_img = 2131361886;
		add_in_btn = 2131361887;
		add_layout = 2131361888;
		add_logo = 2131361889;
		add_out_btn = 2131361890;
		add_shop_btn = 2131361891;
		all_cosplay_btn = 2131361894;
		all_cosplay_fragment_btn = 2131361895;
		all_product_btn = 2131361896;
		all_view = 2131361897;
		already_opened = 2131361899;
		animCheck = 2131361901;
		animaiton_view = 2131361902;
		// Each assignment stores a literal and depends on no other field, so reordering the lines
		// inside this block changes no value. What the block must keep is one assignment for each
		// blank final: a second assignment, or none, stops the class from compiling.
		avatar = 2131361926;
		avatar1 = 2131361927;
		avatar2 = 2131361928;
		avatar3 = 2131361929;
		avatarUpdateView = 2131361930;
		avatar_badge_img = 2131361931;
		avatar_friend = 2131361932;
		avatar_img = 2131361933;
		avatar_layout = 2131361934;
		average_count_tv = 2131361936;
		average_layout = 2131361937;
		award1 = 2131361938;
		award10 = 2131361939;
		award2 = 2131361940;
		award3 = 2131361941;
		award4 = 2131361942;
		award5 = 2131361943;
		award6 = 2131361944;
		award7 = 2131361945;
		award8 = 2131361946;
		award9 = 2131361947;
		award_arrow = 2131361948;
		award_times = 2131361950;
		award_times_tv = 2131361952;
		backBtn = 2131361954;
		back_btn = 2131361955;
		back_cosplay_btn = 2131361957;
		back_cosplay_fragment_btn = 2131361958;
		back_rate_btn = 2131361960;
		background_img = 2131361961;
		badge_change_bg_iv = 2131361963;
		badge_img = 2131361964;
		ball_divergency_light = 2131361965;
		ball_light_1 = 2131361966;
		ball_light_2 = 2131361967;
		ball_light_3 = 2131361968;
		ball_light_4 = 2131361969;
		ball_light_5 = 2131361970;
		ball_light_6 = 2131361971;
		barrage_view = 2131361973;
		best_wish_text = 2131361977;
		bg = 2131361979;
		bgImage = 2131361980;
		bg_view = 2131361982;
		birthday_text = 2131361984;
		bl_emoticons = 2131361985;
		black_view = 2131361986;
		boardView = 2131361989;
		board_view = 2131361990;
		body_click_area = 2131361991;
		bottom_img = 2131361997;
		// Down the block the values rise in step with the names, as btn at 2131361999 followed by
		// btnActivity at 2131362000 shows. Placing a new entry by name keeps that reading order,
		// although position has no effect on any value.
		btn = 2131361999;
		btnActivity = 2131362000;
		btnApply = 2131362002;
		btnArrow = 2131362003;
		btnBack = 2131362004;
		btnBag = 2131362005;
		btnBought = 2131362006;
		btnBoy = 2131362007;
		btnBuy = 2131362008;
		btnCancle = 2131362009;
		btnChangeNicknameCard = 2131362010;
		btnCharge = 2131362011;
		btnClear = 2131362012;
		btnClose = 2131362014;
		btnCollect = 2131362015;
		btnConfirm = 2131362016;
		btnDelete = 2131362017;
		btnDeleteEmotion = 2131362018;
		btnDetail = 2131362019;
		btnDraw = 2131362020;
		btnDress = 2131362021;
		btnEdit = 2131362022;
		btnExpression = 2131362023;
		btnFinish = 2131362024;
		btnGift = 2131362025;
		btnGirl = 2131362026;
		btnJumpVip = 2131362027;
		btnMessageCenter = 2131362030;
		btnMine = 2131362031;
		btnMinus = 2131362032;
		btnMore = 2131362033;
		btnOnce = 2131362034;
		btnOnceMore = 2131362035;
		btnPacket = 2131362037;
		btnPhotoPublish = 2131362040;
		btnPlus = 2131362041;
		btnPublish = 2131362043;
		btnRandomNickname = 2131362044;
		btnReRandom = 2131362045;
		btnReceived = 2131362046;
		btnRedPacket = 2131362047;
		btnSave = 2131362048;
		btnSearch = 2131362049;
		btnSend = 2131362050;
		btnSendGift = 2131362051;
		btnShare = 2131362054;
		btnShopMall = 2131362055;
		btnShow = 2131362056;
		btnSingleSelect = 2131362058;
		btnSkip = 2131362059;
		btnSwitch = 2131362060;
		btnTag = 2131362061;
		btnTenTimes = 2131362063;
		btnText = 2131362064;
		btnTip = 2131362065;
		btnTopEmpty = 2131362066;
		btnUndo = 2131362067;
		btnUse = 2131362068;
		btnUsedName = 2131362069;
		btn_add = 2131362071;
		btn_affirm = 2131362072;
		btn_back = 2131362074;
		btn_buy = 2131362076;
		btn_buy_history = 2131362078;
		btn_cancel = 2131362079;
		btn_change = 2131362080;
		btn_change_decor = 2131362081;
		btn_change_gender = 2131362082;
		btn_change_photo = 2131362083;
		btn_close = 2131362085;
		btn_close_emoji_buy_dialog = 2131362086;
		btn_collect = 2131362087;
		btn_commit = 2131362088;
		btn_commit_board1 = 2131362089;
		btn_commit_board2 = 2131362090;
		btn_confirm = 2131362091;
		btn_decrease = 2131362092;
		btn_delete = 2131362093;
		btn_delete_board2 = 2131362094;
		btn_delete_music_link = 2131362095;
		btn_delete_recording = 2131362096;
		btn_delete_user = 2131362097;
		btn_discount = 2131362098;
		btn_dress = 2131362100;
		btn_filter = 2131362103;
		btn_finish = 2131362104;
		btn_friend = 2131362105;
		btn_func = 2131362106;
		btn_get_invite_item = 2131362107;
		btn_increase = 2131362108;
		btn_input_id_affirm = 2131362109;
		btn_jubao = 2131362110;
		btn_left_arrow = 2131362112;
		btn_left_face = 2131362113;
		btn_magic_tower_banner_shortcuts = 2131362114;
		btn_more = 2131362115;
		btn_multimedia = 2131362116;
		btn_next_player = 2131362117;
		btn_option = 2131362118;
		btn_prosecute = 2131362119;
		btn_publish_record = 2131362120;
		btn_put_away = 2131362121;
		btn_quit_group = 2131362122;
		btn_receive = 2131362123;
		btn_recommend = 2131362124;
		btn_recommend_friend = 2131362125;
		btn_record = 2131362126;
		btn_report = 2131362127;
		btn_right_arrow = 2131362129;
		btn_save = 2131362130;
		btn_search = 2131362131;
		btn_sell_history = 2131362132;
		btn_share_to_post = 2131362136;
		btn_sign_history = 2131362137;
		btn_sign_in_gift_bag = 2131362138;
		btn_sort_level = 2131362139;
		btn_sort_time = 2131362140;
		btn_speech = 2131362141;
		btn_star_friend = 2131362142;
		btn_star_friend_group = 2131362143;
		btn_store = 2131362145;
		btn_sure = 2131362146;
		btn_voice = 2131362149;
		btn_voice_text_switch = 2131362150;
		btn_zhuye = 2131362151;
		button_layout = 2131362156;
		buy_badge = 2131362158;
		buy_btn = 2131362159;
		buy_list = 2131362160;
		buy_record_btn = 2131362161;
		camera_img = 2131362163;
		cancel_btn = 2131362168;
		cancel_red_envelope = 2131362170;
		cancleBtn = 2131362171;
		canvass_btn = 2131362172;
		canvass_layout = 2131362173;
		champion_sign_layout = 2131362184;
		change_another_btn = 2131362185;
		change_one_btn = 2131362186;
		change_one_view = 2131362187;
		change_profession_btn = 2131362188;
		chart_arrow = 2131362189;
		chatKeyboardTab = 2131362190;
		chatRedDot = 2131362191;
		chat_count = 2131362192;
		chat_fail_img = 2131362193;
		chat_fragment_bg = 2131362194;
		chat_not_disturb = 2131362195;
		chat_time = 2131362196;
		chat_weather_view = 2131362197;
		check_box = 2131362198;
		check_btn = 2131362199;
		check_img = 2131362200;
		check_one = 2131362201;
		check_status_img = 2131362202;
		check_two = 2131362203;
		checked_img = 2131362206;
		choose_img = 2131362207;
		choose_item = 2131362208;
		city_checked = 2131362211;
		city_logo = 2131362212;
		city_name = 2131362213;
		clAgree = 2131362215;
		clAlbum = 2131362216;
		clAvatar = 2131362217;
		clBackground = 2131362218;
		clBannerBg = 2131362219;
		clBg = 2131362220;
		clBoard = 2131362222;
		clBottom = 2131362223;
		clBottomTab = 2131362224;
		clCaptcha = 2131362225;
		clChildContainer = 2131362226;
		clClick = 2131362227;
		clContainer = 2131362228;
		clContent = 2131362229;
		clCountDown = 2131362230;
		clDelete = 2131362232;
		clDiamond = 2131362233;
		clDragDelete = 2131362234;
		clFuc = 2131362235;
		clGoodsTab = 2131362237;
		clHint = 2131362238;
		clJumpToVip = 2131362239;
		clLeft = 2131362240;
		clLine2 = 2131362241;
		clMenu = 2131362243;
		clMiddle = 2131362244;
		clMore = 2131362245;
		clPassword = 2131362246;
		clPopup = 2131362248;
		clQuickReceived = 2131362249;
		clRight = 2131362250;
		clRoot = 2131362251;
		clSearch = 2131362252;
		clSelect = 2131362253;
		clSingleAward = 2131362254;
		clSwitch = 2131362256;
		clTab = 2131362257;
		clTitle = 2131362263;
		clTop = 2131362264;
		clUsername = 2131362265;
		clVip = 2131362266;
		clVote = 2131362267;
		cl_bottom = 2131362271;
		cl_container = 2131362273;
		cl_container1 = 2131362274;
		cl_container2 = 2131362275;
		cl_content = 2131362276;
		cl_discount = 2131362277;
		cl_mine_root = 2131362280;
		cl_root = 2131362282;
		cl_sort_view = 2131362284;
		cl_stick_view = 2131362285;
		cl_suit_list = 2131362286;
		cl_suit_spinner = 2131362287;
		cl_weather_bg = 2131362288;
		classify_text = 2131362290;
		click_layout = 2131362291;
		click_like_view = 2131362292;
		cloes_rule_btn = 2131362295;
		close_btn = 2131362296;
		clothRedDot = 2131362297;
		clothRv = 2131362298;
		cloth_item_bg = 2131362299;
		cloth_item_img = 2131362300;
		cloth_iv = 2131362302;
		cloth_type_bg = 2131362303;
		cloth_type_picker = 2131362304;
		coin_count_tv = 2131362306;
		coin_layout = 2131362307;
		coin_text = 2131362308;
		collect_list = 2131362310;
		collection_btn = 2131362311;
		color_indicator = 2131362313;
		color_picker = 2131362314;
		color_picker_layout = 2131362315;
		color_round_layout = 2131362316;
		common_btn = 2131362324;
		common_img = 2131362325;
		common_layout = 2131362326;
		common_tv = 2131362327;
		complain = 2131362328;
		complain_badge_img = 2131362329;
		content = 2131362333;
		content_img = 2131362336;
		content_layout = 2131362337;
		content_text = 2131362338;
		content_view = 2131362341;
		content_view_pager = 2131362342;
		copy_id_btn = 2131362346;
		copy_id_btn_group = 2131362347;
		cosplay_bottom_bg_layout = 2131362349;
		cosplay_grid_view = 2131362350;
		cosplay_layout = 2131362351;
		cosplay_rate_layout = 2131362353;
		cosplay_rate_result_view = 2131362354;
		currency_iv = 2131362357;
		current_city_layout = 2131362358;
		current_city_text = 2131362359;
		current_color = 2131362360;
		current_color_layout = 2131362361;
		current_month_view = 2131362362;
		cursor = 2131362363;
		daily_badge_img = 2131362366;
		data_error_view = 2131362368;
		day_lunar = 2131362369;
		default_main_bg = 2131362373;
		delete_btn = 2131362374;
		delete_friend_btn = 2131362375;
		delete_friend_btn_group = 2131362376;
		delete_tips_tv = 2131362378;
		desc_text = 2131362379;
		dialog_layout = 2131362386;
		displayAward = 2131362392;
		done_btn = 2131362394;
		doodle_three = 2131362395;
		dotted_img = 2131362396;
		dpGiftView = 2131362398;
		dp_gift_view = 2131362399;
		dpbBackToTop = 2131362401;
		dpbBuy = 2131362402;
		dpbCancel = 2131362403;
		dpbConfirm = 2131362405;
		dpbSendCaptcha = 2131362406;
		dpcoin_badge = 2131362407;
		draw_view = 2131362409;
		edit_content = 2131362410;
		edit_layout = 2131362411;
		edit_text_search = 2131362414;
		emoji_button = 2131362415;
		emoticons_grid_item = 2131362421;
		emotionIV = 2131362422;
		emotion_btn = 2131362424;
		emotion_disable_iv = 2131362425;
		emotion_iv = 2131362426;
		emotion_store_btn = 2131362428;
		emptyView = 2131362430;
		empty_img = 2131362431;
		empty_text = 2131362432;
		etCaptcha = 2131362443;
		etNickname = 2131362444;
		etPassword = 2131362445;
		etSearch = 2131362448;
		et_board1 = 2131362450;
		et_board2 = 2131362451;
		et_board_title = 2131362452;
		et_commodity_name = 2131362454;
		et_commodity_number = 2131362455;
		et_commodity_price = 2131362456;
		et_count = 2131362457;
		et_describe_contradict = 2131362459;
		et_describe_prosecute = 2131362460;
		et_emoticons_label = 2131362461;
		et_group_name = 2131362462;
		et_input_id = 2131362463;
		et_leave_message = 2131362464;
		et_music_link = 2131362466;
		et_name = 2131362467;
		et_prosecute_title = 2131362469;
		et_search = 2131362470;
		et_shop_search = 2131362471;
		et_tag = 2131362472;
		et_total_count = 2131362473;
		et_total_gold = 2131362474;
		express_emoji_img = 2131362482;
		expressionRedDot = 2131362483;
		filter_recycler_view = 2131362489;
		final_price_progress_tv = 2131362490;
		finish_btn = 2131362491;
		first_player_view = 2131362492;
		five_gift_view = 2131362497;
		flContainer = 2131362499;
		flSearchContainer = 2131362501;
		fl_cloth_list = 2131362502;
		fl_content = 2131362503;
		fl_limit_buy = 2131362506;
		fl_no_data = 2131362507;
		fl_root = 2131362508;
		fl_skeleton_container = 2131362509;
		four_gift_view = 2131362515;
		fragment_container = 2131362516;
		fragment_inject_id = 2131362518;
		friend_cosplay_btn = 2131362519;
		friend_cosplay_fragment_btn = 2131362520;
		friend_name = 2131362521;
		friend_title = 2131362522;
		friend_word = 2131362523;
		galleryPreviewPop = 2131362524;
		galleryRedDot = 2131362525;
		game_start_player_add = 2131362528;
		game_start_player_decrease = 2131362530;
		game_start_player_edit_delete = 2131362531;
		game_start_player_increase = 2131362532;
		game_start_player_num = 2131362533;
		game_start_player_show_btn = 2131362534;
		game_start_player_show_layout = 2131362535;
		game_start_title_edit = 2131362537;
		game_start_total_num = 2131362539;
		gif_preview = 2131362542;
		giftItem1 = 2131362543;
		giftItem2 = 2131362544;
		giftItem3 = 2131362545;
		giftItem4 = 2131362546;
		giftItem5 = 2131362547;
		giftItem6 = 2131362548;
		giftItem7 = 2131362549;
		giftRedDot = 2131362550;
		gift_add_minus_view = 2131362551;
		gift_count_text = 2131362552;
		gift_main_layout = 2131362553;
		gift_name = 2131362554;
		gift_number = 2131362555;
		goldView = 2131362558;
		gold_img = 2131362559;
		gold_text = 2131362561;
		good_img = 2131362563;
		grade_text = 2131362564;
		grade_view = 2131362565;
		grid_view = 2131362566;
		gridview = 2131362567;
		groupEdit = 2131362568;
		groupMoney = 2131362569;
		group_board1_title = 2131362570;
		group_board2_title = 2131362571;
		group_btn = 2131362572;
		group_single_title = 2131362574;
		gv_apps = 2131362577;
		gv_emotion = 2131362578;
		head_receive_btn = 2131362582;
		header_ditiao = 2131362584;
		header_fragment_layout = 2131362585;
		header_layout = 2131362586;
		history_sign_in_view = 2131362587;
		horizontal_header = 2131362594;
		horizontal_more_recommend_btn = 2131362595;
		hot_city_view = 2131362596;
		hot_horizontal_list = 2131362597;
		hp_count_down = 2131362598;
		hp_count_time_tv = 2131362600;
		hp_times = 2131362603;
		hp_times_tv = 2131362605;
		hsv_toolbar = 2131362606;
		html_layout = 2131362607;
		icon_img = 2131362610;
		id_autolayout = 2131362612;
		id_photo_red_envelope_view = 2131362613;
		id_photo_tip_view = 2131362614;
		id_tag_pageset = 2131362615;
		image = 2131362619;
		imageView = 2131362620;
		imageView_bg = 2131362621;
		image_content_layout = 2131362624;
		image_emoji = 2131362625;
		image_gif_preview = 2131362626;
		image_tag_glide = 2131362627;
		image_view = 2131362628;
		img_clothes = 2131362637;
		img_is_have = 2131362638;
		img_top = 2131362641;
		indicator_img = 2131362647;
		info_layout = 2131362649;
		info_text = 2131362650;
		inner_round = 2131362651;
		invite_all_btn = 2131362654;
		item_img = 2131362657;
		item_iv_face = 2131362658;
		item_name = 2131362659;
		ivActivity = 2131362664;
		ivArrow = 2131362665;
		ivAvatar = 2131362666;
		ivAward = 2131362667;
		ivBackground = 2131362668;
		ivBg = 2131362669;
		ivBoy = 2131362671;
		ivBoyBtn = 2131362672;
		ivClock = 2131362673;
		ivCloth = 2131362674;
		ivContent = 2131362675;
		ivCurrency = 2131362676;
		ivDiamond = 2131362677;
		ivDivider = 2131362678;
		ivEmoji = 2131362679;
		ivEmotion = 2131362680;
		ivFlower = 2131362682;
		ivGiftBag = 2131362683;
		ivGiftBagBg = 2131362684;
		ivGirl = 2131362685;
		ivGirlBtn = 2131362686;
		ivGoods = 2131362688;
		ivHeader = 2131362689;
		ivHint = 2131362690;
		ivIcon = 2131362691;
		ivImage = 2131362692;
		ivInfo = 2131362693;
		ivLevel = 2131362694;
		ivLike = 2131362695;
		ivMark = 2131362697;
		ivMonthGift = 2131362698;
		ivNew = 2131362699;
		ivNoData = 2131362700;
		ivNoEmoji = 2131362701;
		ivOwnBg = 2131362703;
		ivOwnDiamond = 2131362704;
		ivPack = 2131362705;
		ivParentImage = 2131362706;
		ivProduction = 2131362708;
		ivRedPacket = 2131362709;
		ivSale = 2131362710;
		ivSearch = 2131362711;
		ivSeasonGift = 2131362712;
		ivSelected = 2131362713;
		ivShopMall = 2131362714;
		ivStart = 2131362716;
		ivStatus = 2131362717;
		ivSystemRedDot = 2131362719;
		ivTabBg = 2131362720;
		ivTag = 2131362721;
		ivTeenager = 2131362722;
		ivTicketBg = 2131362724;
		ivTip = 2131362725;
		ivTitle = 2131362727;
		ivTitleBg = 2131362728;
		ivTop = 2131362729;
		ivTopBg = 2131362730;
		ivUserRedDot = 2131362733;
		iv_1 = 2131362734;
		iv_2 = 2131362735;
		iv_3 = 2131362736;
		iv_add = 2131362737;
		iv_animation = 2131362739;
		iv_arrow = 2131362740;
		iv_atlas = 2131362741;
		iv_avatar = 2131362742;
		iv_avatar_photo_recommend = 2131362744;
		iv_award = 2131362745;
		iv_award_invite = 2131362746;
		iv_background = 2131362747;
		iv_badge_img = 2131362750;
		iv_bg = 2131362754;
		iv_bling = 2131362755;
		iv_bottom_arrow = 2131362756;
		iv_bottom_mall_entrance = 2131362758;
		iv_cancel_arrow = 2131362759;
		iv_change_avatar = 2131362760;
		iv_check = 2131362761;
		iv_check_hook = 2131362762;
		iv_cheese = 2131362764;
		iv_clear = 2131362765;
		iv_clear_commodity_name = 2131362766;
		iv_clear_commodity_number = 2131362767;
		iv_clear_commodity_price = 2131362768;
		iv_clear_name = 2131362769;
		iv_clear_text = 2131362772;
		iv_clear_voice = 2131362773;
		iv_close = 2131362774;
		iv_close_buy = 2131362775;
		iv_commodity_add_mark_cover = 2131362777;
		iv_commodity_edit_delete = 2131362778;
		iv_commodity_edit_notice = 2131362779;
		iv_constellation = 2131362780;
		iv_constellation_photo_recommend = 2131362781;
		iv_content = 2131362782;
		iv_content_xdplab_item = 2131362784;
		iv_cover = 2131362785;
		iv_currency = 2131362786;
		iv_current_rank = 2131362787;
		iv_custom = 2131362788;
		iv_decorate = 2131362789;
		iv_decoration = 2131362790;
		iv_delete_evidence = 2131362792;
		iv_dialog_img = 2131362793;
		iv_diamond = 2131362794;
		iv_disable = 2131362795;
		iv_disable_bg = 2131362796;
		iv_dpcoin_shop = 2131362802;
		iv_dress = 2131362803;
		iv_dupi_sugar = 2131362804;
		iv_edit = 2131362806;
		iv_emoji_shop = 2131362808;
		iv_emoticon = 2131362809;
		iv_expire = 2131362810;
		iv_expression = 2131362811;
		iv_failed = 2131362812;
		iv_fangding = 2131362813;
		iv_friend_list_arrow = 2131362816;
		iv_friend_list_title = 2131362817;
		iv_full_star = 2131362818;
		iv_gender_logo = 2131362819;
		iv_get_gift_item_ball = 2131362820;
		iv_gift = 2131362821;
		iv_gift_already_get = 2131362822;
		iv_gift_bag_arrow_down = 2131362823;
		iv_gift_bag_arrow_left = 2131362824;
		iv_gift_bag_arrow_right = 2131362825;
		iv_gift_content = 2131362826;
		iv_gift_item_badge = 2131362827;
		iv_gift_received = 2131362828;
		iv_gift_top = 2131362829;
		iv_gold_bg = 2131362832;
		iv_gold_buy_btn = 2131362833;
		iv_group_info_member_btn = 2131362834;
		iv_head = 2131362835;
		iv_header = 2131362836;
		iv_icon = 2131362839;
		iv_image = 2131362840;
		iv_img = 2131362841;
		iv_info_bg = 2131362842;
		iv_input_voice = 2131362844;
		iv_invite_msg = 2131362845;
		iv_invite_qq = 2131362846;
		iv_invite_wechat = 2131362847;
		iv_large = 2131362848;
		iv_limit_end = 2131362852;
		iv_lock = 2131362854;
		iv_middle_shade_bg = 2131362856;
		iv_minus = 2131362857;
		iv_new = 2131362860;
		iv_new_sign = 2131362861;
		iv_no_message = 2131362862;
		iv_outlook_bac = 2131362863;
		iv_photos_bac = 2131362864;
		iv_place_holder = 2131362865;
		iv_plus = 2131362866;
		iv_price_dp_sugar = 2131362867;
		iv_price_icon = 2131362868;
		iv_producing = 2131362869;
		iv_progress = 2131362870;
		iv_progress_invite_item = 2131362871;
		iv_rarity = 2131362873;
		iv_receive = 2131362877;
		iv_receive_flower = 2131362878;
		iv_record_ball = 2131362879;
		iv_record_notice = 2131362880;
		iv_record_rotate_light = 2131362881;
		iv_record_scale_light = 2131362882;
		iv_red_packet = 2131362884;
		iv_reward = 2131362886;
		iv_season_content = 2131362891;
		iv_season_top = 2131362892;
		iv_select_box_xdplab_item = 2131362893;
		iv_selected = 2131362895;
		iv_selected_xdplab_item = 2131362896;
		iv_share = 2131362897;
		iv_sheep_anim = 2131362898;
		iv_shift_out = 2131362899;
		iv_shop = 2131362900;
		iv_sign_in_gift_bag_new = 2131362902;
		iv_sign_light = 2131362903;
		iv_sold_out = 2131362904;
		iv_star = 2131362905;
		iv_stick = 2131362906;
		iv_store_cover_diy = 2131362908;
		iv_system_tip = 2131362910;
		iv_tip = 2131362913;
		iv_top_mall_entrance = 2131362916;
		// iv_url is declared with the modifiers in the order final static, yet it is assigned here
		// in the same way as the blank finals declared static final; modifier order has no effect
		// on assignment.
		iv_url = 2131362917;
		iv_user_tip = 2131362920;
		iv_vip = 2131362921;
		iv_vip_icon = 2131362922;
		iv_voice = 2131362923;
		iv_voice_sign = 2131362924;
		iv_wardrobe_red_dot = 2131362926;
		iv_wave_1 = 2131362927;
		iv_wave_2 = 2131362928;
		iv_wave_back = 2131362929;
		iv_wave_flower = 2131362930;
		iv_wave_front = 2131362931;
		iv_xiaodupi = 2131362933;
		join_btn = 2131362934;
		join_cosplay_bottom_layout = 2131362935;
		join_cosplay_btn = 2131362936;
		jump_btn = 2131362937;
		jump_detail_tv = 2131362938;
		jump_user_iv = 2131362939;
		keyBoardView = 2131362940;
		keyboard_id_content = 2131362942;
		keyboard_id_func = 2131362943;
		keyboard_root = 2131362945;
		konw_btn = 2131362946;
		kv_bar = 2131362947;
		laBox = 2131362948;
		laBubble = 2131362949;
		laLight = 2131362950;
		laStar = 2131362951;
		laUpgrade = 2131362952;
		la_buy = 2131362953;
		la_effect = 2131362954;
		la_gift = 2131362955;
		label_title = 2131362957;
		last_rank_btn = 2131362960;
		lavTip = 2131362962;
		layout_title_bar = 2131362969;
		left_btn = 2131362978;
		left_common_layout = 2131362979;
		levelSelectView = 2131362980;
		limited_time = 2131362982;
		line = 2131362983;
		line_view = 2131362990;
		linkView = 2131362993;
		link_image_content = 2131362994;
		link_view = 2131362995;
		listView = 2131362997;
		list_sidebar = 2131362999;
		list_view = 2131363000;
		listview = 2131363001;
		listview_refresh = 2131363005;
		listview_rule = 2131363006;
		listview_user = 2131363007;
		llContent = 2131363008;
		llControlPanel = 2131363009;
		llGetGold = 2131363010;
		llItem = 2131363011;
		ll_banner_shortcuts = 2131363013;
		ll_barrage = 2131363014;
		ll_bottom = 2131363015;
		ll_bottom_btn = 2131363016;
		ll_content_1 = 2131363021;
		ll_content_2 = 2131363022;
		ll_content_3 = 2131363023;
		ll_count_down = 2131363024;
		ll_edit_root = 2131363025;
		ll_get_gold = 2131363026;
		ll_intimate = 2131363030;
		ll_my_get_gold = 2131363032;
		ll_price = 2131363036;
		ll_root = 2131363038;
		ll_search_mark = 2131363039;
		ll_total_count = 2131363043;
		ll_user_info = 2131363044;
		load_more_load_end_view = 2131363047;
		load_more_load_fail_view = 2131363048;
		load_more_loading_view = 2131363049;
		load_more_text = 2131363050;
		load_more_tv = 2131363051;
		loading_layout = 2131363055;
		loading_progress = 2131363056;
		loading_text = 2131363058;
		loadmore_default_footer_progressbar = 2131363060;
		loadmore_default_footer_tv = 2131363061;
		localtionLL = 2131363062;
		locationTV = 2131363063;
		lock_img = 2131363067;
		logo_view = 2131363068;
		look_btn = 2131363070;
		look_title = 2131363071;
		luck_bag = 2131363075;
		luck_cosplay_btn = 2131363076;
		luck_cosplay_layout = 2131363077;
		ly_kvml = 2131363079;
		ly_root = 2131363080;
		ly_tool = 2131363081;
		main_bg = 2131363082;
		main_layout = 2131363083;
		main_view = 2131363084;
		mall_gold_view = 2131363085;
		manage_product_logo = 2131363086;
		map_layout = 2131363088;
		margin_bottom = 2131363089;
		margin_right = 2131363090;
		mark_iv = 2131363091;
		max_width_layout = 2131363093;
		mengxin_title = 2131363095;
		messageRedDot = 2131363099;
		message_text = 2131363100;
		messege_text = 2131363101;
		miIndicator = 2131363102;
		miTabs = 2131363103;
		mineRedDot = 2131363105;
		mine_base_view = 2131363106;
		mine_body = 2131363107;
		mine_rank_layout = 2131363108;
		mine_rank_tv = 2131363109;
		mine_self_view = 2131363110;
		minegiftview = 2131363111;
		money_text = 2131363115;
		month_grid_layout = 2131363117;
		month_lunar = 2131363118;
		month_title = 2131363119;
		more_btn = 2131363120;
		more_text = 2131363121;
		move_btn = 2131363122;
		my_shop_enter_btn = 2131363126;
		// name, name_text and name_tv are three blank finals given 2131363127, 2131363129 and
		// 2131363131. nick_name, a literal at 2131363161, is yet another id.
		name = 2131363127;
		name_text = 2131363129;
		name_tv = 2131363131;
		name_view_buy_emoji = 2131363132;
		name_view_photo_recommend = 2131363133;
		name_view_prosecute = 2131363134;
		nav_fragment_chat = 2131363136;
		nav_fragment_mine = 2131363137;
		nav_fragment_photo = 2131363138;
		nav_host_fragment = 2131363142;
		navigation_publish_select_emotion = 2131363148;
		navigation_publish_select_photo = 2131363149;
		navigation_publish_select_text = 2131363150;
		networkErrorView = 2131363151;
		network_error_state_view = 2131363152;
		network_error_view = 2131363154;
		network_no_data_img = 2131363156;
		new_message_layout = 2131363158;
		new_message_view = 2131363159;
		new_product_view = 2131363160;
		nick_name_text = 2131363162;
		nick_name_tv = 2131363163;
		nicknameUpdateView = 2131363164;
		no_collect_text = 2131363165;
		no_cosplay_img = 2131363166;
		no_cosplay_text = 2131363167;
		no_data_layout = 2131363168;
		no_data_text = 2131363169;
		no_data_view = 2131363170;
		no_new_photo_view = 2131363171;
		no_product_text = 2131363172;
		no_recommend_product_text = 2131363174;
		no_shop_buy_layout = 2131363175;
		no_shop_buy_record_btn = 2131363176;
		no_shop_order_badge = 2131363177;
		num_text = 2131363184;
		number_text = 2131363186;
		off_barrage = 2131363188;
		ok_btn = 2131363189;
		one_gift = 2131363193;
		one_gift_layout = 2131363194;
		one_gift_view = 2131363195;
		open_profession_btn = 2131363197;
		open_red_envelope = 2131363198;
		order_badge = 2131363201;
		order_comment_img = 2131363202;
		order_comment_layout = 2131363203;
		order_list = 2131363204;
		order_num_text = 2131363205;
		order_record_btn = 2131363206;
		order_time_text = 2131363208;
		origin_check_btn = 2131363209;
		origin_check_img = 2131363210;
		origin_price_progress_tv = 2131363211;
		outer_round = 2131363212;
		overdue_img = 2131363215;
		overdue_iv = 2131363216;
		pageControl = 2131363218;
		page_control = 2131363219;
		paint_pick_1 = 2131363220;
		paint_pick_2 = 2131363221;
		paint_pick_3 = 2131363222;
		paint_pick_4 = 2131363223;
		paint_pick_5 = 2131363224;
		particle_layout = 2131363229;
		particle_parent = 2131363230;
		pay_btn = 2131363231;
		pay_coin_text = 2131363232;
		pc_photo_buy = 2131363234;
		phone_badge_img = 2131363237;
		// photoAgreeTipItemView is given 2131363238 here. The similarly named
		// photo_agree_tip_item_view is initialized from an outside field, and nothing in this
		// class compares or links the two.
		photoAgreeTipItemView = 2131363238;
		photoPickBottomView = 2131363239;
		photoRedDot = 2131363240;
		photoTextDragDeleteView = 2131363241;
		photo_image_iv = 2131363242;
		photo_recycler_view = 2131363243;
		photo_text_tv = 2131363244;
		photo_view = 2131363245;
		picture_btn = 2131363247;
		picture_disable_iv = 2131363248;
		pk_rank_tv = 2131363252;
		placeHolderView = 2131363253;
		placeholder_bottom = 2131363254;
		price_progress_layout = 2131363262;
		price_progress_view = 2131363264;
		price_text = 2131363265;
		price_tv = 2131363266;
		prl_container = 2131363269;
		product_detail_layout = 2131363270;
		product_image_iv = 2131363272;
		product_layout = 2131363273;
		product_list = 2131363274;
		product_name = 2131363275;
		product_name_content = 2131363276;
		product_name_tv = 2131363277;
		product_now_price_tv = 2131363278;
		product_origin_price_line_layout = 2131363279;
		product_origin_price_tv = 2131363280;
		progress_bar = 2131363284;
		progress_img = 2131363287;
		progress_layout = 2131363288;
		progress_text = 2131363289;
		ptr_classic_header_rotate_view = 2131363291;
		ptr_classic_header_rotate_view_header_last_update = 2131363292;
		ptr_classic_header_rotate_view_header_title = 2131363294;
		ptr_classic_header_rotate_view_progressbar = 2131363295;
		ptvPhotoText = 2131363296;
		publishBoardView = 2131363297;
		publishKeyboardTab = 2131363298;
		publishTabBoard = 2131363299;
		publishTabEmotion = 2131363300;
		publishTabGift = 2131363301;
		publishTabImage = 2131363302;
		publishTabRecommend = 2131363303;
		publishTabRedPacket = 2131363304;
		publishTabText = 2131363305;
		publishTabVote = 2131363306;
		publishVoteView = 2131363307;
		rank_cosplay_btn = 2131363331;
		rank_cosplay_layout = 2131363332;
		rate_animation_layout = 2131363333;
		rate_four = 2131363334;
		rate_one = 2131363335;
		rate_result_layout = 2131363336;
		rate_three = 2131363337;
		rate_tips_layout = 2131363338;
		rate_two = 2131363339;
		ravUser = 2131363340;
		rav_user_head = 2131363341;
		rb_achieve = 2131363342;
		rb_budget = 2131363343;
		rb_daily = 2131363344;
		rb_gregorian = 2131363346;
		rb_lunar = 2131363347;
		rb_product = 2131363349;
		rb_profession = 2131363350;
		rb_record = 2131363351;
		rb_shop = 2131363353;
		rb_system = 2131363354;
		rb_user = 2131363355;
		receive_btn = 2131363357;
		receive_season_btn = 2131363358;
		recommendFriend = 2131363359;
		recommendFriendView = 2131363360;
		recommend_bottom = 2131363361;
		recommend_friend_view = 2131363362;
		recommend_product_list = 2131363363;
		recycle_view = 2131363366;
		recyclerView = 2131363367;
		recycler_view = 2131363368;
		redDot = 2131363369;
		red_envelope_bg = 2131363370;
		red_envelope_tips_text = 2131363371;
		redeem_code_layout = 2131363372;
		redeem_code_tips_tv = 2131363373;
		redeem_code_tv = 2131363374;
		redeem_convert_rl = 2131363375;
		redo = 2131363376;
		reduce_detail_content_tv = 2131363377;
		reduce_detail_title_rl = 2131363378;
		reduce_price_progress_tv = 2131363379;
		reduce_price_show_tv = 2131363380;
		refreshHeader = 2131363381;
		refreshLayout = 2131363382;
		refresh_layout = 2131363383;
		refresh_outer = 2131363384;
		remind_time_title = 2131363386;
		remind_title = 2131363387;
		reply_zone = 2131363389;
		report_btn = 2131363390;
		report_btn_group = 2131363391;
		reputation_img = 2131363393;
		retroactive_btn = 2131363395;
		reward_daily_progressbar_bg = 2131363397;
		rightBtn = 2131363403;
		right_arrow_and_badge_layout = 2131363408;
		right_btn = 2131363409;
		right_btn_layout = 2131363410;
		right_common_layout = 2131363411;
		right_tips = 2131363414;
		rivEmoji = 2131363415;
		rivEmotion = 2131363416;
		riv_emoji = 2131363417;
		riv_emoji_buy_dialog = 2131363418;
		riv_emoji_buy_header = 2131363419;
		riv_evidence_item = 2131363420;
		riv_gift_detail = 2131363421;
		riv_gift_preview = 2131363422;
		riv_photo = 2131363424;
		riv_photo_buy = 2131363425;
		rlBottom = 2131363426;
		rlContent = 2131363427;
		rlIvContent = 2131363428;
		rlTipCount = 2131363430;
		rlTop = 2131363431;
		rl_anim_container = 2131363432;
		rl_award_banner_shortcuts = 2131363434;
		rl_bg = 2131363435;
		rl_birthday_show = 2131363436;
		rl_bottom = 2131363437;
		rl_check = 2131363439;
		rl_comment = 2131363443;
		rl_commodity_add_bac_cover = 2131363444;
		rl_complain = 2131363445;
		rl_container = 2131363446;
		rl_content = 2131363447;
		rl_content_item_setting = 2131363448;
		rl_content_root = 2131363449;
		rl_contradict_content = 2131363450;
		rl_custom = 2131363453;
		rl_delete = 2131363454;
		rl_emoticons_label = 2131363456;
		rl_emotion = 2131363457;
		rl_filter = 2131363460;
		rl_gengduo = 2131363462;
		rl_gift_bag = 2131363463;
		rl_group_info_name = 2131363470;
		rl_header = 2131363472;
		rl_history_buy = 2131363473;
		rl_history_sell = 2131363475;
		rl_input = 2131363480;
		rl_input_container = 2131363481;
		rl_input_id = 2131363482;
		rl_is_my_item = 2131363483;
		rl_iv_content = 2131363484;
		rl_keyboard_top = 2131363486;
		rl_leave_message = 2131363487;
		rl_like = 2131363488;
		rl_list_head = 2131363490;
		rl_mall_bg = 2131363493;
		rl_message = 2131363494;
		rl_more_emotion = 2131363495;
		rl_my_group_nickname = 2131363497;
		rl_no_shop_buy = 2131363498;
		rl_not_receive_content = 2131363499;
		rl_outlook_bac = 2131363500;
		rl_parent = 2131363501;
		rl_photos = 2131363502;
		rl_profession_badge = 2131363503;
		rl_progress_invite_item = 2131363504;
		rl_prosecute_content = 2131363505;
		rl_receive_content = 2131363508;
		rl_red_packet = 2131363510;
		rl_root_share_to_post = 2131363512;
		rl_rounded = 2131363514;
		rl_rule = 2131363515;
		rl_rule_bg = 2131363516;
		rl_search = 2131363517;
		rl_search_friend_data = 2131363519;
		rl_share = 2131363520;
		rl_signature = 2131363524;
		rl_sticker = 2131363526;
		rl_store = 2131363528;
		rl_store_cover = 2131363529;
		rl_tip_btn = 2131363531;
		rl_title = 2131363532;
		rl_top = 2131363533;
		rl_top_container = 2131363534;
		rl_top_view = 2131363535;
		rl_total_count = 2131363536;
		rl_total_gold = 2131363537;
		rl_url = 2131363538;
		rl_user_selected = 2131363539;
		rl_viewpager_buy = 2131363542;
		rl_voice = 2131363543;
		rl_vote = 2131363544;
		rl_wave = 2131363545;
		root = 2131363546;
		rootView = 2131363548;
		root_chest_layout = 2131363549;
		root_layout = 2131363550;
		root_rl = 2131363551;
		root_view = 2131363552;
		rotate_view = 2131363555;
		round_1 = 2131363557;
		round_2 = 2131363558;
		round_3 = 2131363559;
		round_4 = 2131363560;
		round_5 = 2131363561;
		round_6 = 2131363562;
		rounded_user = 2131363564;
		rounded_user_head_buy_emoji = 2131363566;
		rounded_user_head_prosecute = 2131363567;
		rule_btn = 2131363572;
		rule_tips_text = 2131363574;
		rvAgreeOne = 2131363577;
		rvAgreeTwo = 2131363578;
		rvAlbumPick = 2131363579;
		rvChargeList = 2131363580;
		rvChats = 2131363581;
		rvEmoji = 2131363582;
		rvEmotionPick = 2131363583;
		rvFriendList = 2131363584;
		rvGift = 2131363585;
		rvGiftList = 2131363586;
		rvGoodList = 2131363587;
		rvImages = 2131363588;
		rvItems = 2131363590;
		rvKeys = 2131363591;
		rvList = 2131363592;
		rvNotificationList = 2131363593;
		rvPhoto = 2131363594;
		rvPhotoList = 2131363595;
		rvPhotoPick = 2131363596;
		rvPhotoSelect = 2131363597;
		rvPhotoText = 2131363598;
		rvPictureList = 2131363599;
		rvPoolDetail = 2131363600;
		rvRandomCard = 2131363601;
		rvSetting = 2131363602;
		rvTabList = 2131363603;
		rvTextSelect = 2131363604;
		rvTip = 2131363605;
		rvUsers = 2131363606;
		rv_already_add_member = 2131363607;
		rv_board = 2131363608;
		rv_chat = 2131363609;
		rv_cloth = 2131363610;
		rv_commodity_add_photos = 2131363611;
		rv_decoration_list = 2131363612;
		rv_draw_price_list = 2131363613;
		rv_emoticons_preview = 2131363614;
		rv_emotion_picker = 2131363615;
		rv_friend_list = 2131363617;
		rv_get_gift = 2131363618;
		rv_gift_list = 2131363619;
		rv_group_info_member = 2131363620;
		rv_label = 2131363621;
		rv_list = 2131363622;
		rv_log = 2131363624;
		rv_mall = 2131363625;
		rv_photo = 2131363626;
		rv_prosecute_evidence = 2131363627;
		rv_suit = 2131363629;
		rv_tag_list = 2131363630;
		rv_vip_interest = 2131363631;
		rv_vip_type_list = 2131363632;
		save_btn = 2131363635;
		sbAdd = 2131363638;
		sbBack = 2131363639;
		sbBuy = 2131363640;
		sbCancel = 2131363641;
		sbClear = 2131363642;
		sbClose = 2131363643;
		sbCommon = 2131363644;
		sbDelete = 2131363645;
		sbEmoji = 2131363646;
		sbHasBuy = 2131363648;
		sbMine = 2131363649;
		sbMore = 2131363650;
		sbSoldGold = 2131363651;
		sbTop = 2131363652;
		sbVoice = 2131363653;
		sb_buy = 2131363654;
		sb_close = 2131363655;
		sb_delete_commodity = 2131363656;
		sb_save_commodity = 2131363657;
		sbtnBack = 2131363658;
		sbtn_back = 2131363659;
		score_layout = 2131363661;
		score_text = 2131363662;
		screenshot_btn = 2131363664;
		scrollContent = 2131363666;
		scrollView = 2131363669;
		scroll_view = 2131363671;
		scroll_view_current_month = 2131363672;
		search_extra_layout = 2131363681;
		second_player_view = 2131363688;
		send_barrage = 2131363691;
		send_gift_btn = 2131363692;
		send_red_envelope = 2131363693;
		send_time_layout = 2131363694;
		send_time_text = 2131363695;
		sentTopPhotoLayout = 2131363696;
		separateLine = 2131363697;
		separate_line = 2131363698;
		seperator_img = 2131363699;
		set_remark_name = 2131363701;
		set_remark_name_group = 2131363702;
		set_top_btn = 2131363704;
		settingRedDot = 2131363705;
		shareView = 2131363706;
		share_big_btn = 2131363707;
		share_btn = 2131363708;
		share_pay_btn = 2131363710;
		share_small_btn = 2131363711;
		share_to_post_sign = 2131363713;
		shift_out_list_btn = 2131363715;
		shift_out_list_btn_group = 2131363716;
		shishi_title = 2131363718;
		shopRedDot = 2131363723;
		shop_img = 2131363725;
		shop_name_layout = 2131363730;
		show_gift_view = 2131363739;
		sideBar = 2131363740;
		sidebar_item_root = 2131363741;
		sidebar_item_title = 2131363742;
		sidebar_title = 2131363743;
		sign_award_layout = 2131363744;
		sign_free_times = 2131363746;
		signatureUpdateView = 2131363747;
		signatureView = 2131363748;
		signature_view_update = 2131363749;
		signatureview = 2131363750;
		six_gift_view = 2131363753;
		skeleton_container = 2131363755;
		skip_btn = 2131363756;
		sold_gold_tv = 2131363766;
		sold_num_tv = 2131363767;
		source_text = 2131363768;
		source_type_tv = 2131363769;
		spBar = 2131363770;
		spBottom = 2131363771;
		spHolder = 2131363772;
		spTitle = 2131363774;
		spTop = 2131363775;
		sp_holder = 2131363776;
		spaceCakeBgTop = 2131363778;
		spaceCloseSide = 2131363779;
		// spaceDetailLeft gets 2131363780 here, independent of space_detail_left, whose value
		// comes from outside the class.
		spaceDetailLeft = 2131363780;
		spaceLine = 2131363781;
		spaceTop = 2131363782;
		spaceVoteMid = 2131363783;
		spacer_back = 2131363811;
		split_joint_mode_btn = 2131363813;
		state_arrow = 2131363830;
		state_btn = 2131363832;
		station_chat_fail_img = 2131363835;
		station_sending_progressbar = 2131363836;
		station_voice_cancel = 2131363837;
		status_text = 2131363840;
		status_title = 2131363841;
		sticker_recycler_view = 2131363843;
		sticky_view_layout = 2131363844;
		subTitle = 2131363847;
		sub_title_first = 2131363848;
		sub_title_second = 2131363849;
		suit_list_spinner = 2131363852;
		summary_layout = 2131363853;
		sure_btn = 2131363854;
		svMain = 2131363855;
		sv_out_content = 2131363857;
		swipe_layout = 2131363859;
		switchButton = 2131363860;
		switch_btn = 2131363861;
		tabIndicator = 2131363862;
		tab_bg_view = 2131363864;
		tab_btn_chat = 2131363865;
		tab_btn_mine = 2131363866;
		tab_btn_photo = 2131363867;
		tag_img = 2131363873;
		tag_tv = 2131363876;
		tansBg = 2131363879;
		text = 2131363882;
		text_constellation = 2131363888;
		text_content = 2131363889;
		text_input = 2131363890;
		text_title_medium = 2131363892;
		theme_count_time_tv = 2131363900;
		theme_name_tv = 2131363901;
		third_player_view = 2131363905;
		three_gift = 2131363906;
		three_gift_view = 2131363907;
		three_players_layout = 2131363908;
		thumb_img = 2131363909;
		time_text = 2131363912;
		timepicker_lunar = 2131363913;
		tip_btn = 2131363914;
		tip_text = 2131363915;
		tip_tv = 2131363916;
		tips_content_tv = 2131363917;
		tips_share_tv = 2131363919;
		tips_text = 2131363920;
		title = 2131363921;
		titleBg = 2131363922;
		titleText = 2131363924;
		title_bar = 2131363925;
		title_text = 2131363930;
		tl_indicator = 2131363931;
		tool_1 = 2131363932;
		tool_2 = 2131363933;
		tool_3 = 2131363934;
		tool_4 = 2131363935;
		tool_5 = 2131363936;
		top_bar = 2131363944;
		top_bg_space = 2131363945;
		top_btn = 2131363946;
		top_info_layout = 2131363948;
		top_layout = 2131363949;
		top_right_layout = 2131363950;
		top_space = 2131363951;
		top_spacer = 2131363952;
		top_title = 2131363953;
		top_view = 2131363954;
		total_sign_days = 2131363955;
		total_view = 2131363956;
		tvActivityTime = 2131363963;
		tvAlbumName = 2131363965;
		tvArrage = 2131363966;
		tvAuditing = 2131363967;
		tvAvatar = 2131363968;
		tvBoardTitle = 2131363969;
		tvBottomTips = 2131363970;
		tvBuffValue = 2131363972;
		tvButton = 2131363973;
		tvCancel = 2131363974;
		tvChangeNicknameCount = 2131363975;
		tvCheckMask = 2131363976;
		tvChecking = 2131363977;
		tvCode = 2131363978;
		tvComment = 2131363979;
		tvCommentCount = 2131363980;
		tvCommonNumber = 2131363981;
		tvContent = 2131363982;
		tvCount = 2131363984;
		tvCountDown = 2131363985;
		tvCurrentPrice = 2131363986;
		tvDate = 2131363987;
		tvDatetime = 2131363988;
		tvDeleteTips = 2131363989;
		tvDescription = 2131363990;
		tvDiamond = 2131363991;
		tvDisableTips = 2131363992;
		tvDragDelete = 2131363994;
		tvDragItem = 2131363995;
		tvDuration = 2131363996;
		tvEdit = 2131363997;
		tvEmojiName = 2131363998;
		tvEmpty = 2131363999;
		tvExpireTip = 2131364002;
		tvFirstTitle = 2131364003;
		tvFlowerNum = 2131364004;
		tvFullText = 2131364005;
		tvGetGoldRight = 2131364006;
		tvGold = 2131364007;
		tvHint = 2131364008;
		tvHotCityTitle = 2131364009;
		tvJumpToVip = 2131364010;
		tvLike = 2131364011;
		tvLikeCount = 2131364012;
		tvLikeNumber = 2131364013;
		tvLimit = 2131364014;
		tvListTitle = 2131364015;
		tvLuckyValue = 2131364017;
		tvMark = 2131364018;
		tvMessage = 2131364019;
		tvMonth = 2131364020;
		tvMonthGift = 2131364021;
		tvMoreBenefit = 2131364023;
		tvMoreEmoji = 2131364024;
		tvName = 2131364025;
		tvNewAgreeNum = 2131364026;
		tvNewFriend = 2131364027;
		tvNickname = 2131364028;
		tvNoData = 2131364029;
		tvNotification = 2131364030;
		tvNum = 2131364031;
		tvOriginPrice = 2131364032;
		tvOwn = 2131364033;
		tvOwnCount = 2131364034;
		tvOwned = 2131364035;
		tvPackName = 2131364036;
		tvPage = 2131364037;
		tvParentText = 2131364038;
		tvPasswordHint = 2131364039;
		tvPersonalityValue = 2131364041;
		tvPhone = 2131364042;
		tvPhotoNum = 2131364044;
		tvPhotoText = 2131364045;
		tvPosition = 2131364046;
		tvPrice = 2131364047;
		tvProbability = 2131364048;
		tvRedNum = 2131364049;
		tvResult = 2131364051;
		tvSale = 2131364052;
		tvSales = 2131364053;
		tvSearch = 2131364054;
		tvSeasonGift = 2131364055;
		tvSelect = 2131364056;
		tvSelectNum = 2131364057;
		tvShare = 2131364060;
		tvSignature = 2131364061;
		tvStatus = 2131364063;
		tvTab = 2131364065;
		tvTeenagerRule = 2131364066;
		tvText = 2131364067;
		tvTicket = 2131364068;
		tvTime = 2131364069;
		tvTip = 2131364070;
		tvTip1 = 2131364071;
		tvTip2 = 2131364072;
		tvTipCount = 2131364073;
		tvTipRulesTitle = 2131364074;
		tvTips = 2131364075;
		tvTitle = 2131364076;
		tvUpdateProgress = 2131364077;
		tvUserNum = 2131364078;
		tvUsername = 2131364079;
		tvUsernameTitle = 2131364080;
		tvVS = 2131364081;
		tvVote1 = 2131364083;
		tvVote2 = 2131364084;
		tvVoteText1 = 2131364085;
		tvVoteText2 = 2131364086;
		tvWeather = 2131364087;
		tv_1 = 2131364088;
		tv_2 = 2131364089;
		tv_3 = 2131364090;
		tv_add_commodity = 2131364091;
		tv_add_member_num = 2131364092;
		tv_arrive_date = 2131364093;
		tv_award_describe = 2131364094;
		tv_award_name = 2131364095;
		tv_below_title = 2131364096;
		tv_board1_name1 = 2131364097;
		tv_board1_num = 2131364098;
		tv_board1_title = 2131364099;
		tv_board2_name1 = 2131364100;
		tv_board2_num = 2131364101;
		tv_board2_title = 2131364102;
		tv_board_title = 2131364103;
		tv_bottom_tip = 2131364104;
		tv_buy_num = 2131364105;
		tv_change_count = 2131364108;
		tv_chat_tab_status = 2131364111;
		tv_check = 2131364112;
		tv_clip_board = 2131364113;
		tv_cloth_kind = 2131364114;
		tv_clothes_name = 2131364115;
		tv_clothes_price = 2131364116;
		tv_commodity_name = 2131364118;
		tv_commodity_remind_product_name = 2131364119;
		tv_commodity_remind_product_number = 2131364120;
		tv_commodity_remind_product_price = 2131364121;
		tv_content = 2131364124;
		tv_count = 2131364126;
		tv_count_down = 2131364127;
		tv_count_tip = 2131364128;
		tv_custom = 2131364132;
		tv_date = 2131364133;
		tv_day_number = 2131364134;
		tv_dialog_content = 2131364137;
		tv_dialog_title = 2131364138;
		tv_diamond = 2131364139;
		tv_discount = 2131364140;
		tv_discount_icon = 2131364141;
		tv_discount_title = 2131364142;
		tv_discussion = 2131364143;
		tv_discussion_group_info_name = 2131364144;
		tv_dp_sugar = 2131364145;
		tv_dupi_sugar_amount = 2131364146;
		tv_emoji_name = 2131364148;
		tv_emoticons_label = 2131364149;
		tv_expired_tip = 2131364150;
		tv_extra = 2131364152;
		tv_finish_count = 2131364153;
		tv_full_text = 2131364155;
		tv_get_gift_day = 2131364156;
		tv_get_gold_left = 2131364157;
		tv_gift_name = 2131364160;
		tv_gold = 2131364161;
		tv_gold_max_tip = 2131364162;
		tv_hint = 2131364167;
		tv_index = 2131364170;
		tv_interest_title = 2131364171;
		tv_invite_friend_amount = 2131364173;
		tv_label_name = 2131364174;
		tv_left = 2131364175;
		tv_level = 2131364176;
		tv_level1 = 2131364177;
		tv_level2 = 2131364178;
		tv_level3 = 2131364179;
		tv_level4 = 2131364180;
		tv_level5 = 2131364181;
		tv_level6 = 2131364182;
		tv_limit_buy = 2131364184;
		tv_limit_time = 2131364185;
		tv_load_end = 2131364186;
		tv_load_more = 2131364187;
		tv_loading = 2131364188;
		tv_lucky = 2131364191;
		tv_magic_stone_count = 2131364192;
		tv_menber_num = 2131364193;
		tv_message_count = 2131364195;
		tv_mine_role = 2131364196;
		tv_month = 2131364197;
		tv_more = 2131364198;
		tv_music_link_desc = 2131364201;
		tv_music_link_title = 2131364202;
		tv_my_get_gold_right = 2131364205;
		tv_my_gift_title = 2131364206;
		tv_my_gold = 2131364207;
		tv_my_group_nickname = 2131364208;
		tv_my_invite_code = 2131364209;
		tv_name1 = 2131364211;
		tv_name2 = 2131364212;
		tv_name3 = 2131364213;
		tv_name_emoji_buy_dialog = 2131364214;
		tv_name_emoji_buy_header = 2131364215;
		tv_new_clothes = 2131364216;
		tv_no_content = 2131364218;
		tv_no_data = 2131364219;
		tv_no_search_data = 2131364220;
		tv_not_receive_tip = 2131364221;
		tv_num = 2131364222;
		tv_ordinal = 2131364224;
		tv_origin_price = 2131364225;
		tv_other_warn = 2131364226;
		tv_own_product = 2131364227;
		tv_photo_item_user_name = 2131364229;
		tv_player_number = 2131364230;
		tv_positive_ratio = 2131364231;
		tv_previous_nickname = 2131364232;
		tv_price = 2131364233;
		tv_price_buy_btn = 2131364234;
		tv_private = 2131364235;
		tv_product_num = 2131364236;
		tv_progress = 2131364237;
		tv_progress_invite_item = 2131364238;
		tv_prompt = 2131364239;
		tv_rank = 2131364241;
		tv_receive_date = 2131364242;
		tv_receive_gold = 2131364243;
		tv_receive_tip1 = 2131364244;
		tv_receive_tip2 = 2131364245;
		tv_recommend_title1 = 2131364246;
		tv_recommend_title2 = 2131364247;
		tv_recommend_title3 = 2131364248;
		tv_record_notice = 2131364249;
		tv_red_packet_detail = 2131364250;
		tv_red_packet_detail_self = 2131364251;
		tv_relation = 2131364252;
		tv_reward = 2131364254;
		tv_reward_gold = 2131364255;
		tv_right = 2131364256;
		tv_rmb_sign = 2131364257;
		tv_salary = 2131364259;
		tv_salary_cycle = 2131364260;
		tv_sales = 2131364261;
		tv_sales_emoji_buy_dialog = 2131364262;
		tv_sales_emoji_buy_header = 2131364263;
		tv_search = 2131364264;
		tv_season_intro = 2131364265;
		tv_send = 2131364267;
		tv_send_user_name = 2131364268;
		tv_sent = 2131364269;
		tv_sent_tips = 2131364270;
		tv_share = 2131364272;
		tv_share_to_post = 2131364273;
		tv_shop_keywords = 2131364276;
		tv_shop_search = 2131364278;
		tv_show_origin = 2131364279;
		tv_signature = 2131364280;
		tv_signature_photo_recommend = 2131364281;
		tv_single_board_title = 2131364282;
		tv_sort = 2131364283;
		tv_store_collect_number = 2131364284;
		tv_suit_name = 2131364285;
		tv_sum = 2131364286;
		tv_temperature_weather_chat = 2131364289;
		tv_tip = 2131364292;
		tv_tip_count = 2131364294;
		tv_tips = 2131364297;
		tv_title = 2131364298;
		tv_total_count = 2131364299;
		tv_url = 2131364301;
		tv_user_id = 2131364302;
		tv_user_nickname = 2131364304;
		tv_vip = 2131364306;
		tv_vip_gift_bag = 2131364307;
		tv_vip_gift_left_time = 2131364308;
		tv_vip_season_gift = 2131364309;
		tv_vip_season_gift_letf_time = 2131364310;
		tv_vip_time = 2131364311;
		tv_vote_option_one = 2131364312;
		tv_vote_option_two = 2131364313;
		tv_warn = 2131364314;
		tv_weather_weather_chat = 2131364315;
		tv_year_vip_time = 2131364316;
		two_gift = 2131364317;
		two_gift_layout = 2131364318;
		two_gift_view = 2131364319;
		undo = 2131364326;
		updateBtn = 2131364330;
		uploadBtn = 2131364331;
		upload_pregress_text = 2131364332;
		user_comment_img = 2131364334;
		user_comment_layout = 2131364335;
		user_head_iv = 2131364336;
		user_head_view = 2131364337;
		user_info_layout = 2131364338;
		user_name_tv = 2131364340;
		vClick = 2131364341;
		vHeader = 2131364343;
		vLine = 2131364345;
		vLine1 = 2131364346;
		vMiddleLine = 2131364347;
		vPhoneBg = 2131364348;
		v_spit = 2131364352;
		version_text = 2131364355;
		vertical_header = 2131364358;
		vertical_more_recommend_btn = 2131364359;
		viePopLine = 2131364360;
		viewArrageIcon = 2131364362;
		viewArrange = 2131364363;
		viewArrow = 2131364364;
		viewAvatarArrow = 2131364365;
		viewAvatarLine = 2131364366;
		viewBack = 2131364367;
		viewBackClick = 2131364368;
		viewBenefit1 = 2131364369;
		viewBenefit2 = 2131364370;
		viewBenefit3 = 2131364371;
		viewBenefit4 = 2131364372;
		viewBenefit5 = 2131364373;
		viewBenefit6 = 2131364374;
		viewBenefit7 = 2131364375;
		viewBg = 2131364376;
		viewBottom = 2131364377;
		viewBottomBg = 2131364378;
		viewCakeTop = 2131364379;
		viewCard = 2131364380;
		viewChangeNicknameText = 2131364381;
		viewCheeseIcon = 2131364382;
		viewClearSearch = 2131364383;
		viewClick = 2131364384;
		viewClickDiamond = 2131364385;
		viewDragDelete = 2131364387;
		viewEmpty = 2131364388;
		viewEtBg = 2131364389;
		viewFlowerBg = 2131364390;
		viewFragmentContainer = 2131364391;
		viewGifIcon = 2131364392;
		viewHeader = 2131364393;
		viewIcon = 2131364394;
		viewImage = 2131364395;
		viewLine = 2131364396;
		viewMask = 2131364397;
		viewMoreBenefitArrow = 2131364398;
		viewPager = 2131364399;
		viewPopLine1 = 2131364400;
		viewPopLine2 = 2131364401;
		viewSelect = 2131364402;
		viewSelected = 2131364403;
		viewShadowLeft = 2131364405;
		viewShadowRight = 2131364406;
		viewStar = 2131364408;
		viewStarLeft = 2131364409;
		viewStarRight = 2131364410;
		viewTabClick = 2131364411;
		viewTopBg = 2131364412;
		viewTopDecorate = 2131364413;
		viewTopMask = 2131364414;
		viewUsernameArrow = 2131364415;
		viewUsernameLine = 2131364416;
		viewUsing = 2131364417;
		viewVip = 2131364419;
		viewVipSign = 2131364420;
		view_add_member_notice = 2131364421;
		view_avatar_update = 2131364422;
		view_bg = 2131364423;
		view_board = 2131364424;
		view_board1 = 2131364425;
		view_board1_bg = 2131364426;
		view_board2 = 2131364429;
		view_board2_bg = 2131364430;
		view_board_content = 2131364433;
		view_click_add = 2131364434;
		view_click_area = 2131364435;
		view_click_btn = 2131364436;
		view_click_like = 2131364437;
		view_click_minus = 2131364438;
		view_eiv = 2131364441;
		view_epv = 2131364442;
		view_etv = 2131364443;
		view_express_emoji_preview = 2131364444;
		view_gift_five = 2131364445;
		view_gift_four = 2131364446;
		view_gift_one = 2131364447;
		view_gift_three = 2131364448;
		view_gift_two = 2131364449;
		view_gold = 2131364450;
		view_header = 2131364451;
		view_indicatorView = 2131364452;
		view_input_decorate_top = 2131364453;
		view_input_theme = 2131364454;
		view_introduce_photo = 2131364455;
		view_item_bg = 2131364456;
		view_link_info_bg = 2131364459;
		view_message_count_notice = 2131364460;
		view_my_shop_header = 2131364463;
		view_new = 2131364464;
		view_other_shop_header = 2131364467;
		view_pager = 2131364469;
		view_parting_line = 2131364470;
		view_play_recording = 2131364471;
		view_progress = 2131364472;
		view_record_wave_ball = 2131364474;
		view_search_box = 2131364475;
		view_selected = 2131364476;
		view_shop_item = 2131364479;
		view_stub = 2131364484;
		view_vip_gift_bag_bg = 2131364487;
		view_vip_season_gift = 2131364488;
		view_wave = 2131364489;
		viewpage_stick = 2131364490;
		vipNameView = 2131364492;
		vip_1_btn = 2131364493;
		vip_img = 2131364494;
		vnv_initiator = 2131364498;
		voice_content_layout = 2131364499;
		voice_icon = 2131364500;
		voice_img = 2131364501;
		voice_info_text = 2131364502;
		voice_iv = 2131364503;
		voice_layout = 2131364504;
		voice_volume = 2131364505;
		volume_five = 2131364506;
		volume_four = 2131364507;
		volume_one = 2131364508;
		volume_three = 2131364509;
		volume_two = 2131364510;
		voteView = 2131364511;
		vote_back_btn = 2131364512;
		vote_clear_1_btn = 2131364513;
		vote_clear_2_btn = 2131364514;
		vote_edit_1 = 2131364516;
		vote_edit_2 = 2131364517;
		vote_edit_layout_1 = 2131364518;
		vote_edit_layout_2 = 2131364519;
		vote_icon_one = 2131364520;
		vote_icon_two = 2131364521;
		vote_one_num = 2131364523;
		vote_one_process = 2131364524;
		vote_result_one = 2131364525;
		vote_result_two = 2131364526;
		vote_rl = 2131364527;
		vote_select_one = 2131364528;
		vote_select_two = 2131364529;
		vote_support_one = 2131364530;
		vote_support_two = 2131364531;
		vote_sure_btn = 2131364532;
		vote_two_num = 2131364535;
		vote_two_process = 2131364536;
		vote_view = 2131364537;
		vpAutoLoop = 2131364538;
		vpContent = 2131364539;
		vpEmotion = 2131364540;
		vpGalleryList = 2131364541;
		vpGoodsPage = 2131364542;
		vpPictureList = 2131364543;
		vpPoolDetail = 2131364544;
		vp_get_gift = 2131364545;
		vp_gift = 2131364546;
		vp_photo_buy = 2131364547;
		warn_view = 2131364549;
		watermark = 2131364550;
		watermark_check = 2131364551;
		wave_view = 2131364552;
		whole_layout = 2131364554;
		wrap_layout = 2131364559;
		xtvCheeseNum = 2131364566;
		xtvEnvelopeInfo = 2131364567;
		xtvSoldNum = 2131364568;
		xtvUserName = 2131364569;
		year_lunar = 2131364570;
		znsvScroll = 2131364571;
	}
}
