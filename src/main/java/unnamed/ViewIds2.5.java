package unnamed;

/**
 * Holds int view identifiers, one per field, and nothing else; the class is final and has no
 * methods. Declarations run in ASCII order of name, so capitals sort before the underscore and the
 * underscore before lowercase letters. That is why tvWeather comes before tv_1, and
 * tv_year_vip_time before two_gift. Every value assigned below rises in that same order.
 */
public final class ViewIds2 {

    /**
     * Fields that have an initializer hold constant expressions, so Java copies their values into
     * every class that reads them. Changing one of those values means recompiling the readers too,
     * or they keep the old number. Fields declared without an initializer are not constant
     * expressions, so reads of them are not copied this way.
     */
    public static final int tvJumpToVip;

    public static final int tvLike;

    public static final int tvLikeCount;

    public static final int tvLikeNumber;

    public static final int tvLimit;

    public static final int tvListTitle;

    /**
     * This is the lowest value assigned in this file. Counting by declaration, tvMore is six
     * fields later and holds 2131364022, exactly 2131364016 + 6.
     */
    public static final int tvLuckyTitle = 2131364016;

    public static final int tvLuckyValue;

    public static final int tvMark;

    public static final int tvMessage;

    public static final int tvMonth;

    public static final int tvMonthGift;

    /**
     * From here to tvPersonalityTitle is 18 declarations, and the value rises by exactly 18, from
     * 2131364022 to 2131364040. That steady step only holds between some neighbours, though; see
     * tvSoldHint.
     */
    public static final int tvMore = 2131364022;

    public static final int tvMoreBenefit;

    public static final int tvMoreEmoji;

    /**
     * tvName and tv_name are two separate constants. Names that differ only in case or underscores
     * are never aliases, so pick the exact one a caller needs. tvMessage and tv_message
     * (2131364194) are another such pair, and so are viewPager, view_pager and viewpager.
     */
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

    /**
     * tvSoldHint is also 18 declarations further on, but it holds 2131364062, which is 22 more
     * than 2131364040. Gaps like this mean an unassigned field's value can't be worked out by
     * counting from an assigned neighbour.
     */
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
     * From tvSoldHint to tvSwitch the step is again one per declaration, 2131364062 to 2131364064
     * across two fields. Steps stay even only between some neighbours, not across the whole file.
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

    /**
     * tvVS sorts before tv_1 because 'V' has a lower code than '_'. A new name containing capitals
     * has to go where ASCII order puts it, not where it would fall in dictionary order.
     */
    public static final int tvVS;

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
     * These four run tv_buy_tip 2131364106, tv_change_avatar 2131364107, tv_change_count (no
     * initializer), tv_change_nickname 2131364109. The missing 2131364108 sits exactly where
     * tv_change_count falls.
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

    public static final int tv_common_number;

    public static final int tv_content;

    public static final int tv_copy = 2131364125;

    public static final int tv_count;

    public static final int tv_count_down;

    public static final int tv_count_tip;

    public static final int tv_create_shop_gold;

    public static final int tv_create_shop_hint = 2131364130;

    public static final int tv_credit = 2131364131;

    public static final int tv_custom;

    public static final int tv_date;

    public static final int tv_day_number;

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

    public static final int tv_get_gold_right;

    public static final int tv_gift_name;

    public static final int tv_gold;

    public static final int tv_gold_max_tip;

    public static final int tv_goods = 2131364164;

    public static final int tv_group_member_name;

    public static final int tv_guess_like = 2131364166;

    public static final int tv_hint;

    public static final int tv_history_buy_title = 2131364168;

    public static final int tv_history_sell_title = 2131364169;

    public static final int tv_index;

    public static final int tv_interest_title;

    public static final int tv_introduce;

    public static final int tv_invite_friend_amount;

    public static final int tv_label_name;

    public static final int tv_left;

    public static final int tv_level;

    public static final int tv_level1;

    public static final int tv_level2;

    public static final int tv_level3;

    public static final int tv_level4;

    public static final int tv_level5;

    public static final int tv_level6;

    public static final int tv_like_number;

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

    /**
     * tv_message keeps its own value, 2131364194, apart from tvMessage. The two must not be
     * swapped even where they label similar text.
     */
    public static final int tv_message = 2131364194;

    public static final int tv_message_count;

    public static final int tv_mine_role;

    public static final int tv_month;

    public static final int tv_more;

    public static final int tv_music_link_desc;

    public static final int tv_music_link_title;

    public static final int tv_my_credit = 2131364203;

    public static final int tv_my_credit_level;

    public static final int tv_my_get_gold_right;

    public static final int tv_my_gift_title;

    public static final int tv_my_gold;

    public static final int tv_my_group_nickname;

    public static final int tv_my_invite_code;

    public static final int tv_name;

    public static final int tv_name1;

    public static final int tv_name2;

    public static final int tv_name3;

    public static final int tv_name_emoji_buy_dialog;

    public static final int tv_name_emoji_buy_header;

    public static final int tv_new_clothes;

    public static final int tv_new_shop_provision;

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

    public static final int tv_role;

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

    public static final int tv_shop_agreement;

    public static final int tv_shop_credit_level;

    public static final int tv_shop_keywords;

    public static final int tv_shop_level;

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

    public static final int tv_time;

    public static final int tv_time_limit_title = 2131364291;

    public static final int tv_tip;

    public static final int tv_tip_count;

    public static final int tv_tip_gold;

    public static final int tv_tip_number;

    public static final int tv_tips;

    public static final int tv_title;

    public static final int tv_total_count;

    public static final int tv_url;

    public static final int tv_user_id;

    public static final int tv_user_name;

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
     * two_layout (2131364320) and ucrop (2131364322) are two declarations apart and differ by 2.
     * tx_duration sits between them, which fits a one-step rise here.
     */
    public static final int two_layout = 2131364320;

    public static final int tx_duration;

    public static final int ucrop = 2131364322;

    public static final int ucrop_frame = 2131364323;

    public static final int ucrop_photobox = 2131364324;

    public static final int unchecked = 2131364325;

    public static final int undo;

    public static final int uniform = 2131364327;

    public static final int unlabeled = 2131364328;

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

    public static final int user_name;

    public static final int user_name_tv;

    public static final int vClick;

    public static final int vDivider = 2131364342;

    public static final int vHeader;

    public static final int vIndicator = 2131364344;

    public static final int vLine;

    public static final int vLine1;

    public static final int vMiddleLine;

    public static final int vPhoneBg;

    public static final int vTopBg = 2131364351;

    public static final int v_spit;

    /**
     * veiw_line_left is used exactly as spelled. It sorts before version_text because "vei" comes
     * before "ver".
     */
    public static final int veiw_line_left = 2131364353;

    public static final int version_text;

    /**
     * vertical is two declarations after veiw_line_left but 4 higher (2131364353 to 2131364357).
     * This is another gap where counting declarations would give the wrong number.
     */
    public static final int vertical = 2131364357;

    public static final int vertical_header;

    public static final int vertical_more_recommend_btn;

    /**
     * viePopLine is spelled as it stands and sorts ahead of view because 'P' has a lower code than
     * 'w'.
     */
    public static final int viePopLine;

    /**
     * view (2131364361) is the shortest name in the view block. Every longer name that starts with
     * "view" follows it, capitalised ones first, then view_ ones, then viewpage_stick and
     * viewpager.
     */
    public static final int view = 2131364361;

    public static final int viewArrageIcon;

    public static final int viewArrange;

    public static final int viewArrow;

    public static final int viewAvatarArrow;

    public static final int viewAvatarLine;

    public static final int viewBack;

    public static final int viewBackClick;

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

    public static final int view_line = 2131364457;

    public static final int view_line_right = 2131364458;

    public static final int view_link_info_bg;

    public static final int view_message_count_notice;

    public static final int view_my_credit_grade;

    public static final int view_my_shop_header;

    public static final int view_new;

    public static final int view_nick_name_update;

    public static final int view_offset_helper = 2131364466;

    public static final int view_other_shop_header;

    public static final int view_overlay = 2131364468;

    public static final int view_pager;

    public static final int view_parting_line;

    public static final int view_play_recording;

    public static final int view_progress;

    public static final int view_recommend_friend_photo;

    public static final int view_record_wave_ball;

    public static final int view_search_box;

    public static final int view_selected;

    public static final int view_shop_credit_grade;

    public static final int view_shop_grade;

    public static final int view_shop_item;

    public static final int view_sign_week_title = 2131364480;

    public static final int view_signature_update;

    public static final int view_spit1 = 2131364482;

    public static final int view_spit2 = 2131364483;

    public static final int view_stub;

    public static final int view_time_icon = 2131364485;

    public static final int view_title_bg = 2131364486;

    public static final int view_vip_gift_bag_bg;

    public static final int view_vip_season_gift;

    public static final int view_wave;

    public static final int viewpage_stick;

    public static final int viewpager;

    public static final int vipNameView;

    public static final int vip_1_btn;

    public static final int vip_img;

    public static final int vip_text;

    /**
     * visible (2131364496) and visible_removing_fragment_view_tag (2131364497) are adjacent in
     * both name order and value.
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

    public static final int vote_count;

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

    public static final int vote_tab_btn;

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

    public static final int wallet;

    public static final int warn_view;

    public static final int watermark;

    public static final int watermark_check;

    public static final int wave_view;

    /**
     * webview (2131364553) and window_layout (2131364555) are two declarations apart and differ by
     * 2, so whole_layout between them fits a one-step rise.
     */
    public static final int webview = 2131364553;

    public static final int whole_layout;

    public static final int window_layout = 2131364555;

    public static final int withText = 2131364556;

    public static final int wrap = 2131364557;

    public static final int wrap_content = 2131364558;

    public static final int wrap_layout;

    public static final int wrap_reverse = 2131364560;

    public static final int wrapper_controls = 2131364561;

    public static final int wrapper_reset_rotate = 2131364562;

    public static final int wrapper_rotate_by_angle = 2131364563;

    /**
     * wrapper_states, 2131364564, is the highest value assigned here. It is positive and leaves
     * 2147483647 − 2131364564 = 16119083 below the int maximum, so every listed value fits in an
     * int without wrapping negative.
     */
    public static final int wrapper_states = 2131364564;

    /**
     * The x-prefixed names come after every w name, and znsvScroll comes last, as ASCII order
     * requires.
     */
    public static final int xtvCheeseNum;

    public static final int xtvEnvelopeInfo;

    public static final int xtvSoldNum;

    public static final int xtvUserName;

    public static final int year_lunar;

    public static final int znsvScroll;

}
