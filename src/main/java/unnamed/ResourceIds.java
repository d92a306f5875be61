/*
 * Defines a flat table of named int constants, with no methods and no instance state. Most fields
 * are compile-time constants set at their declaration, so javac copies their values into every
 * class that reads them, and changing one means recompiling those readers. The rest are declared
 * blank and assigned once in the static initializer at the end. Those are not constant
 * expressions, so each read goes through this class and first triggers its initialization. Taken
 * in declaration order, with blank fields at their assigned values, the numbers strictly rise but
 * leave gaps, so no value can be computed from another.
 */
package unnamed;

/**
 * Declared final so it cannot be subclassed. Every member is static, so callers reach values as
 * ResourceIds.name and never need an instance.
 */
public final class ResourceIds {
    /**
     * In the name order used here, uppercase sorts before lowercase and '_' sits between them,
     * which is why these BaseQuickAdapter_ fields come first. Their four values run 2131361796 to
     * 2131361799 with no gap. Being constant expressions, they may serve as switch case labels,
     * unlike the blank fields further down.
     */
    public static final int BaseQuickAdapter_databinding_support = 2131361796;
    public static final int BaseQuickAdapter_dragging_support = 2131361797;
    public static final int BaseQuickAdapter_swiping_support = 2131361798;
    public static final int BaseQuickAdapter_viewholder_support = 2131361799;
    /**
     * The sequence jumps here from 2131361799 to 2131361818, one of many gaps, so iterating over a
     * numeric range would hit values that no field holds.
     */
    public static final int accessibility_action_clickable_span = 2131361818;
    /**
     * The 32 custom action fields fill 2131361819 to 2131361850 without a gap. They are listed by
     * name as strings, so the suffix is not an offset: _1 is 2131361820, _10 is 2131361821, and _2
     * is 2131361831 rather than 2131361821.
     */
    public static final int accessibility_custom_action_0 = 2131361819;
    public static final int accessibility_custom_action_1 = 2131361820;
    public static final int accessibility_custom_action_10 = 2131361821;
    public static final int accessibility_custom_action_11 = 2131361822;
    public static final int accessibility_custom_action_12 = 2131361823;
    public static final int accessibility_custom_action_13 = 2131361824;
    public static final int accessibility_custom_action_14 = 2131361825;
    public static final int accessibility_custom_action_15 = 2131361826;
    public static final int accessibility_custom_action_16 = 2131361827;
    public static final int accessibility_custom_action_17 = 2131361828;
    public static final int accessibility_custom_action_18 = 2131361829;
    public static final int accessibility_custom_action_19 = 2131361830;
    /**
     * String order puts _2 right after _19, so its value 2131361831 is one above the 2131361830 of
     * _19.
     */
    public static final int accessibility_custom_action_2 = 2131361831;
    public static final int accessibility_custom_action_20 = 2131361832;
    public static final int accessibility_custom_action_21 = 2131361833;
    public static final int accessibility_custom_action_22 = 2131361834;
    public static final int accessibility_custom_action_23 = 2131361835;
    public static final int accessibility_custom_action_24 = 2131361836;
    public static final int accessibility_custom_action_25 = 2131361837;
    public static final int accessibility_custom_action_26 = 2131361838;
    public static final int accessibility_custom_action_27 = 2131361839;
    public static final int accessibility_custom_action_28 = 2131361840;
    public static final int accessibility_custom_action_29 = 2131361841;
    /**
     * Likewise _3 sits after _29, with _30 and _31 right behind it. As a result _31 is 2131361844
     * while _4 is 2131361845.
     */
    public static final int accessibility_custom_action_3 = 2131361842;
    public static final int accessibility_custom_action_30 = 2131361843;
    public static final int accessibility_custom_action_31 = 2131361844;
    public static final int accessibility_custom_action_4 = 2131361845;
    public static final int accessibility_custom_action_5 = 2131361846;
    public static final int accessibility_custom_action_6 = 2131361847;
    public static final int accessibility_custom_action_7 = 2131361848;
    public static final int accessibility_custom_action_8 = 2131361849;
    public static final int accessibility_custom_action_9 = 2131361850;
    /**
     * action0 follows accessibility_custom_action_9 by name and takes 2131361853, so 2131361851
     * and 2131361852 are held by no field here.
     */
    public static final int action0 = 2131361853;
    public static final int action_bar = 2131361854;
    public static final int action_bar_activity_content = 2131361855;
    public static final int action_bar_container = 2131361856;
    public static final int action_bar_root = 2131361857;
    public static final int action_bar_spinner = 2131361858;
    public static final int action_bar_subtitle = 2131361859;
    public static final int action_bar_title = 2131361860;
    public static final int action_container = 2131361861;
    public static final int action_context_bar = 2131361862;
    public static final int action_divider = 2131361863;
    public static final int action_image = 2131361864;
    public static final int action_menu_divider = 2131361865;
    public static final int action_menu_presenter = 2131361866;
    public static final int action_mode_bar = 2131361867;
    public static final int action_mode_bar_stub = 2131361868;
    public static final int action_mode_close_button = 2131361869;
    public static final int action_text = 2131361870;
    public static final int actions = 2131361872;
    public static final int activity_chooser_view_content = 2131361874;
    public static final int add = 2131361877;
    public static final int alertTitle = 2131361892;
    public static final int all = 2131361893;
    public static final int always = 2131361900;
    /**
     * animCheck is a blank final that gets its value, 2131361901, only in the static block below.
     * It is therefore not a constant expression and cannot be a switch case label, and each read
     * from another class loads and initializes ResourceIds first. The compiler requires exactly
     * one assignment, so dropping or duplicating its line in the static block breaks the build.
     */
    public static final int animCheck;
    /**
     * async is an ordinary inline constant even though the field before it is blank. Which form a
     * field uses is set per field and has to be checked at each declaration.
     */
    public static final int async = 2131361909;
    /**
     * The fourteen authsdk fields take the unbroken run 2131361910 to 2131361923, in the same name
     * order as declared.
     */
    public static final int authsdk_back_btn = 2131361910;
    public static final int authsdk_checkbox_view = 2131361911;
    public static final int authsdk_iv_loading = 2131361912;
    public static final int authsdk_login_view = 2131361913;
    public static final int authsdk_logorl_view = 2131361914;
    public static final int authsdk_nologobg_view = 2131361915;
    public static final int authsdk_number_view = 2131361916;
    public static final int authsdk_progressBar = 2131361917;
    public static final int authsdk_protocol_view = 2131361918;
    public static final int authsdk_switch_view = 2131361919;
    public static final int authsdk_title_rl = 2131361920;
    public static final int authsdk_title_tv = 2131361921;
    public static final int authsdk_title_view = 2131361922;
    public static final int authsdk_webview = 2131361923;
    public static final int auto = 2131361924;
    public static final int automatic = 2131361925;
    /**
     * back_btn (2131361955) is a separate value from btnBack (2131362004). The names are close,
     * but using one in place of the other still compiles and yields a different number.
     */
    public static final int back_btn = 2131361955;
    public static final int beginning = 2131361976;
    public static final int bevel = 2131361978;
    public static final int blocking = 2131361987;
    public static final int blur_view = 2131361988;
    public static final int bottom = 2131361994;
    /**
     * Seventeen blank btn fields follow. The static block assigns them values from 2131362001 to
     * 2131362070, which sit between bottom and btn_bind_confirm in the overall rising order.
     */
    public static final int btnAgree;
    public static final int btnBack;
    public static final int btnClear;
    public static final int btnClearConfirm;
    public static final int btnConfirm;
    public static final int btnLogin;
    public static final int btnMessage;
    public static final int btnMore;
    public static final int btnOtherLogin;
    public static final int btnPassword;
    public static final int btnPhoneLogin;
    public static final int btnProtocol;
    public static final int btnSendMessage;
    public static final int btnSetPassword;
    public static final int btnShow;
    public static final int btnShowConfirm;
    public static final int btnVerify;
    /**
     * From here the btn_ names are inline constants again. btn_bind_confirm (2131362075) and
     * btnConfirm (2131362016) are distinct fields with distinct values.
     */
    public static final int btn_bind_confirm = 2131362075;
    public static final int btn_clear_phone_bind = 2131362084;
    public static final int btn_close = 2131362085;
    public static final int btn_left = 2131362111;
    public static final int btn_right = 2131362128;
    public static final int btn_unbind_confirm = 2131362147;
    public static final int btn_unbind_phone = 2131362148;
    public static final int buttonPanel = 2131362154;
    public static final int button_img = 2131362155;
    public static final int button_title = 2131362157;
    public static final int calligraphy_tag_id = 2131362162;
    public static final int cancel_action = 2131362165;
    public static final int center = 2131362174;
    public static final int checkbox = 2131362204;
    public static final int checked = 2131362205;
    public static final int chronometer = 2131362209;
    /**
     * The cl fields mix both forms. clAccountList, clBindPhone, clDefaultAccount, clLocalAccount
     * and clStart are blank and set in the static block, while clContent and clRoot are inline, so
     * only those two may appear in switch labels.
     */
    public static final int clAccountList;
    public static final int clBindPhone;
    public static final int clContent = 2131362229;
    public static final int clDefaultAccount;
    public static final int clLocalAccount;
    public static final int clRoot = 2131362251;
    public static final int clStart;
    /**
     * clamp (2131362289) comes after clStart because a lowercase letter sorts after an uppercase
     * one. By the same rule, btnVerify precedes btn_bind_confirm.
     */
    public static final int clamp = 2131362289;
    public static final int collapseActionView = 2131362309;
    public static final int container = 2131362331;
    public static final int container_view = 2131362332;
    public static final int content = 2131362333;
    public static final int contentPanel = 2131362334;
    public static final int content_view = 2131362341;
    public static final int coordinator = 2131362345;
    public static final int custom = 2131362364;
    public static final int customPanel = 2131362365;
    public static final int dataBinding = 2131362367;
    public static final int decor_content_parent = 2131362370;
    public static final int default_activity_button = 2131362371;
    public static final int design_bottom_sheet = 2131362380;
    public static final int design_menu_item_action_area = 2131362381;
    public static final int design_menu_item_action_area_stub = 2131362382;
    public static final int design_menu_item_text = 2131362383;
    public static final int design_navigation_view = 2131362384;
    public static final int dialog_button = 2131362385;
    public static final int disableHome = 2131362390;
    public static final int dpbCancel = 2131362403;
    public static final int dpbClose = 2131362404;
    public static final int dpbConfirm = 2131362405;
    public static final int edit_query = 2131362412;
    public static final int empty_view = 2131362433;
    public static final int end = 2131362434;
    public static final int end_padder = 2131362436;
    public static final int end_viewstub = 2131362437;
    public static final int error_img = 2131362441;
    public static final int error_text = 2131362442;
    /**
     * The four et fields are blank finals. Their values, 2131362445 to 2131362449, skip
     * 2131362448, which no field here holds.
     */
    public static final int etPassword;
    public static final int etPasswordConfirm;
    public static final int etPhoneNumber;
    public static final int etVerificationCode;
    /**
     * et_phone_number_phone_bind (2131362468) is inline and differs from the blank etPhoneNumber
     * (2131362447), so the two cannot stand in for each other.
     */
    public static final int et_phone_number_phone_bind = 2131362468;
    public static final int et_verification_code_phone_bind = 2131362475;
    public static final int expand_activities_button = 2131362479;
    public static final int expanded_menu = 2131362480;
    public static final int fill = 2131362484;
    public static final int filled = 2131362488;
    public static final int fixed = 2131362498;
    public static final int flContent = 2131362500;
    public static final int fl_inner = 2131362505;
    public static final int forever = 2131362514;
    public static final int fragment_container_view_tag = 2131362517;
    public static final int ghost_view = 2131362540;
    public static final int ghost_view_holder = 2131362541;
    public static final int glide_custom_view_target_tag = 2131362556;
    public static final int gone = 2131362562;
    public static final int gridview = 2131362567;
    public static final int group_divider = 2131362573;
    public static final int hardware = 2131362579;
    public static final int home = 2131362591;
    public static final int homeAsUp = 2131362592;
    public static final int icon = 2131362608;
    public static final int icon_group = 2131362609;
    public static final int ifRoom = 2131362618;
    public static final int image = 2131362619;
    public static final int immersion_fits_layout_overlap = 2131362643;
    public static final int immersion_navigation_bar_view = 2131362644;
    public static final int immersion_status_bar_view = 2131362645;
    public static final int info = 2131362648;
    public static final int invisible = 2131362653;
    public static final int italic = 2131362655;
    public static final int item_touch_helper_previous_elevation = 2131362661;
    /**
     * ivAccount, ivAvatar and ivBootom are blank and assigned in the static block. The same goes
     * for ivSelected, ivStatus and ivTitle, which follow the inline ivRedPacket.
     */
    public static final int ivAccount;
    public static final int ivAvatar;
    public static final int ivBootom;
    /**
     * ivRedPacket is inline at 2131362709, between the blank ivBootom (2131362670) and ivSelected
     * (2131362713) in the rising order.
     */
    public static final int ivRedPacket = 2131362709;
    public static final int ivSelected;
    public static final int ivStatus;
    public static final int ivTitle;
    public static final int iv_user_head = 2131362918;
    public static final int iv_user_head_bg = 2131362919;
    public static final int la_loading = 2131362956;
    public static final int labeled = 2131362958;
    public static final int largeLabel = 2131362959;
    public static final int last_refresh_time = 2131362961;
    public static final int left = 2131362971;
    public static final int left_btn = 2131362978;
    public static final int line1 = 2131362984;
    public static final int line3 = 2131362985;
    public static final int listMode = 2131362996;
    public static final int list_item = 2131362998;
    public static final int listview_header_arrow = 2131363002;
    public static final int listview_header_progressbar = 2131363003;
    public static final int listview_header_text = 2131363004;
    public static final int listview_refresh = 2131363005;
    /**
     * The five load_more fields take the consecutive values 2131363046 to 2131363050.
     */
    public static final int load_more_load_complete_view = 2131363046;
    public static final int load_more_load_end_view = 2131363047;
    public static final int load_more_load_fail_view = 2131363048;
    public static final int load_more_loading_view = 2131363049;
    public static final int load_more_text = 2131363050;
    public static final int loading_end_text = 2131363053;
    public static final int loading_image_view = 2131363054;
    public static final int loading_progress = 2131363056;
    public static final int loading_progressbar = 2131363057;
    public static final int loading_text = 2131363058;
    public static final int loading_viewstub = 2131363059;
    /**
     * lotCheck is blank and set to 2131363072 in the static block, one below the inline
     * lottie_layer_name that follows it.
     */
    public static final int lotCheck;
    public static final int lottie_layer_name = 2131363073;
    public static final int masked = 2131363092;
    public static final int media_actions = 2131363094;
    public static final int message = 2131363098;
    public static final int middle = 2131363104;
    public static final int mini = 2131363112;
    public static final int mirror = 2131363113;
    public static final int miter = 2131363114;
    public static final int mtrl_child_content_container = 2131363123;
    public static final int mtrl_internal_children_alpha_tag = 2131363124;
    public static final int multiply = 2131363125;
    public static final int nav_controller_view_tag = 2131363135;
    public static final int nav_host_fragment_container = 2131363143;
    public static final int navigation_header_container = 2131363147;
    public static final int network_error_text = 2131363153;
    public static final int network_error_view = 2131363154;
    public static final int network_error_viewstub = 2131363155;
    public static final int network_no_data_img = 2131363156;
    public static final int never = 2131363157;
    public static final int none = 2131363178;
    public static final int normal = 2131363179;
    public static final int notification_background = 2131363180;
    public static final int notification_main_column = 2131363181;
    public static final int notification_main_column_container = 2131363182;
    public static final int off = 2131363187;
    public static final int on = 2131363190;
    public static final int onAttachStateChangeListener = 2131363191;
    public static final int onDateChanged = 2131363192;
    public static final int outline = 2131363213;
    public static final int packed = 2131363217;
    public static final int parallax = 2131363225;
    public static final int parent = 2131363226;
    public static final int parentPanel = 2131363227;
    public static final int parent_matrix = 2131363228;
    public static final int percent = 2131363236;
    public static final int pin = 2131363251;
    public static final int pns_nav_return = 2131363256;
    public static final int pns_nav_title = 2131363257;
    public static final int pns_optional_layer_container = 2131363258;
    public static final int pns_protocol_checkbox = 2131363259;
    public static final int pns_protocol_textview = 2131363260;
    public static final int progress_bar = 2131363284;
    public static final int progress_circular = 2131363285;
    public static final int progress_horizontal = 2131363286;
    /**
     * The four pull_to_refresh fields take 2131363312 to 2131363315 in a row.
     */
    public static final int pull_to_refresh_image = 2131363312;
    public static final int pull_to_refresh_progress = 2131363313;
    public static final int pull_to_refresh_sub_text = 2131363314;
    public static final int pull_to_refresh_text = 2131363315;
    public static final int radio = 2131363330;
    public static final int recycler_view = 2131363368;
    public static final int refresh_status_textview = 2131363385;
    public static final int repeat = 2131363388;
    public static final int restart = 2131363394;
    public static final int reverse = 2131363396;
    public static final int right = 2131363400;
    public static final int right_btn = 2131363409;
    public static final int right_icon = 2131363412;
    public static final int right_side = 2131363413;
    public static final int rlRedPacket = 2131363429;
    public static final int rl_hone_number_phone_bind = 2131363477;
    /**
     * rl_root is blank despite its snake_case name, while both rl_ neighbours are inline, so
     * naming style does not show which form a field has.
     */
    public static final int rl_root;
    public static final int rl_verification_code_phone_bind = 2131363540;
    public static final int round = 2131363556;
    /**
     * rvAccountList is blank (2131363576), while the next field, rvItem, is inline (2131363589).
     */
    public static final int rvAccountList;
    public static final int rvItem = 2131363589;
    public static final int save_non_transition_alpha = 2131363636;
    public static final int save_overlay_view = 2131363637;
    public static final int screen = 2131363663;
    public static final int scrollIndicatorDown = 2131363667;
    public static final int scrollIndicatorUp = 2131363668;
    public static final int scrollView = 2131363669;
    public static final int scrollable = 2131363673;
    public static final int scrollview = 2131363674;
    public static final int search_badge = 2131363676;
    public static final int search_bar = 2131363677;
    public static final int search_button = 2131363678;
    public static final int search_close_btn = 2131363679;
    public static final int search_edit_frame = 2131363680;
    public static final int search_go_btn = 2131363682;
    public static final int search_mag_icon = 2131363684;
    public static final int search_plate = 2131363685;
    public static final int search_src_text = 2131363686;
    public static final int search_voice_btn = 2131363687;
    public static final int select_dialog_listview = 2131363689;
    public static final int selected = 2131363690;
    public static final int shortcut = 2131363734;
    public static final int showCustom = 2131363735;
    public static final int showHome = 2131363736;
    public static final int showTitle = 2131363737;
    public static final int smallLabel = 2131363757;
    public static final int snackbar_action = 2131363761;
    public static final int snackbar_text = 2131363762;
    public static final int software = 2131363765;
    public static final int space_head_bg_bottom = 2131363798;
    public static final int spacer = 2131363810;
    public static final int split_action_bar = 2131363812;
    public static final int spread = 2131363814;
    public static final int spread_inside = 2131363815;
    public static final int src_atop = 2131363817;
    public static final int src_in = 2131363818;
    public static final int src_over = 2131363819;
    public static final int star_img = 2131363827;
    public static final int start = 2131363828;
    public static final int status_bar_latest_event_content = 2131363838;
    public static final int stretch = 2131363845;
    public static final int submenuarrow = 2131363850;
    public static final int submit_area = 2131363851;
    /**
     * svTextContainer is blank and gets 2131363856 in the static block, two below the inline
     * swipe.
     */
    public static final int svTextContainer;
    public static final int swipe = 2131363858;
    public static final int tabMode = 2131363863;
    /**
     * The tag_ fields do not form one unbroken run, since 2131363873 and 2131363876 are skipped
     * between them.
     */
    public static final int tag_accessibility_actions = 2131363869;
    public static final int tag_accessibility_clickable_spans = 2131363870;
    public static final int tag_accessibility_heading = 2131363871;
    public static final int tag_accessibility_pane_title = 2131363872;
    public static final int tag_screen_reader_focusable = 2131363874;
    public static final int tag_transition_group = 2131363875;
    public static final int tag_unhandled_key_event_manager = 2131363877;
    public static final int tag_unhandled_key_listeners = 2131363878;
    public static final int text = 2131363882;
    public static final int text2 = 2131363883;
    public static final int textSpacerNoButtons = 2131363884;
    public static final int textSpacerNoTitle = 2131363885;
    public static final int textWatcher = 2131363887;
    public static final int text_input_password_toggle = 2131363891;
    public static final int textinput_counter = 2131363897;
    public static final int textinput_error = 2131363898;
    public static final int textinput_helper_text = 2131363899;
    public static final int time = 2131363911;
    public static final int title = 2131363921;
    public static final int titleDividerNoCustom = 2131363923;
    public static final int title_bottom_img = 2131363926;
    public static final int title_img = 2131363928;
    public static final int title_template = 2131363929;
    public static final int title_text = 2131363930;
    public static final int top = 2131363939;
    public static final int topPanel = 2131363942;
    public static final int top_space = 2131363951;
    public static final int touch_outside = 2131363957;
    public static final int transition_current_scene = 2131363958;
    public static final int transition_layout_save = 2131363959;
    public static final int transition_position = 2131363960;
    public static final int transition_scene_layoutid_cache = 2131363961;
    public static final int transition_transform = 2131363962;
    /**
     * Most camelCase tv fields are blank and set in the static block, but tvHint, tvNum and tvText
     * are inline. Merged, the two kinds form one rising run from 2131363964 to 2131364082.
     */
    public static final int tvAgreement;
    public static final int tvContent;
    public static final int tvCountDown;
    public static final int tvError;
    public static final int tvHint = 2131364008;
    public static final int tvName;
    public static final int tvNum = 2131364031;
    public static final int tvPhoneNumber;
    public static final int tvReject;
    public static final int tvSend;
    public static final int tvSendTip;
    public static final int tvStatus;
    public static final int tvText = 2131364067;
    /**
     * tvTip (2131364070), tvTips (2131364075) and tv_tips (2131364297) are three different values.
     * A one-letter slip in the name still compiles and reads the wrong one.
     */
    public static final int tvTip;
    public static final int tvTips;
    public static final int tvTitle;
    public static final int tvVerifyCode;
    public static final int tv_get_verification_code_phone_bind = 2131364159;
    public static final int tv_gold = 2131364161;
    public static final int tv_message = 2131364194;
    public static final int tv_phone_number_already_bind = 2131364228;
    public static final int tv_prompt = 2131364239;
    public static final int tv_result = 2131364253;
    public static final int tv_tips = 2131364297;
    public static final int tv_verification_code_count_down_phone_bind = 2131364305;
    public static final int unchecked = 2131364325;
    public static final int uniform = 2131364327;
    public static final int unlabeled = 2131364328;
    public static final int up = 2131364329;
    public static final int useLogo = 2131364333;
    /**
     * vShowClick and vShowClickConfirm are blank finals set to the adjacent values 2131364349 and
     * 2131364350.
     */
    public static final int vShowClick;
    public static final int vShowClickConfirm;
    public static final int view_header = 2131364451;
    public static final int view_offset_helper = 2131364466;
    public static final int view_parting_line = 2131364470;
    public static final int visible = 2131364496;
    public static final int visible_removing_fragment_view_tag = 2131364497;
    public static final int webview = 2131364553;
    public static final int withText = 2131364556;
    public static final int wrap = 2131364557;
    /**
     * wrap_content holds the largest value here, 2131364558, which is 16119089 below
     * Integer.MAX_VALUE (2147483647). An int literal past that limit would not compile.
     */
    public static final int wrap_content = 2131364558;

    static {
        // Runs once when ResourceIds is initialized, and the JVM synchronizes class
        // initialization, so every thread sees the assigned values. Code that ran during that same
        // initialization but before this block would read these fields as 0. No assignment reads
        // another field, so their order does not change the result.
        animCheck = 2131361901;
        // Each line here must match a blank declaration above. Assigning a field that already has
        // an initializer, or leaving a blank one unassigned, is a compile error.
        btnAgree = 2131362001;
        btnBack = 2131362004;
        btnClear = 2131362012;
        btnClearConfirm = 2131362013;
        btnConfirm = 2131362016;
        btnLogin = 2131362028;
        btnMessage = 2131362029;
        btnMore = 2131362033;
        btnOtherLogin = 2131362036;
        btnPassword = 2131362038;
        btnPhoneLogin = 2131362039;
        btnProtocol = 2131362042;
        btnSendMessage = 2131362052;
        btnSetPassword = 2131362053;
        btnShow = 2131362056;
        btnShowConfirm = 2131362057;
        btnVerify = 2131362070;
        // The cl assignments cover 2131362214 to 2131362255 and interleave with the inline
        // clContent (2131362229) and clRoot (2131362251).
        clAccountList = 2131362214;
        clBindPhone = 2131362221;
        clDefaultAccount = 2131362231;
        clLocalAccount = 2131362242;
        clStart = 2131362255;
        etPassword = 2131362445;
        etPasswordConfirm = 2131362446;
        etPhoneNumber = 2131362447;
        etVerificationCode = 2131362449;
        ivAccount = 2131362663;
        ivAvatar = 2131362666;
        ivBootom = 2131362670;
        ivSelected = 2131362713;
        ivStatus = 2131362717;
        ivTitle = 2131362727;
        // lotCheck, rl_root, rvAccountList and svTextContainer are each assigned alone here, in
        // the same order as their declarations.
        lotCheck = 2131363072;
        rl_root = 2131363511;
        rvAccountList = 2131363576;
        svTextContainer = 2131363856;
        // The tv assignments follow declaration order. tvSend and tvSendTip get the adjacent
        // values 2131364058 and 2131364059, as do tvTips and tvTitle at 2131364075 and 2131364076.
        tvAgreement = 2131363964;
        tvContent = 2131363982;
        tvCountDown = 2131363985;
        tvError = 2131364000;
        tvName = 2131364025;
        tvPhoneNumber = 2131364043;
        tvReject = 2131364050;
        tvSend = 2131364058;
        tvSendTip = 2131364059;
        tvStatus = 2131364063;
        tvTip = 2131364070;
        tvTips = 2131364075;
        tvTitle = 2131364076;
        tvVerifyCode = 2131364082;
        // The two v assignments close the block, and vShowClickConfirm at 2131364350 is the
        // largest value set here rather than at a declaration.
        vShowClick = 2131364349;
        vShowClickConfirm = 2131364350;
    }
}
