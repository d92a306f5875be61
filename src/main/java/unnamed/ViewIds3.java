/*
 * Holds a flat table of int id constants for views, layout modes and tags. Names run mostly in
 * alphabetical order, and values rise with them. Each field is a static final int with a constant
 * initializer, so its value is copied into every place that reads it and only changes there on
 * recompile. Names shared with AccessibilityIds carry identical values, so both classes must
 * change together or they disagree for that name.
 */
package unnamed;

public final class ViewIds3 {

    /**
     * The action_bar ids run without gaps from 0x7f0a003e to 0x7f0a0044, then continue into
     * action_container at 0x7f0a0045.
     */
    public static final int action_bar = 0x7f0a003e;
    public static final int action_bar_activity_content = 0x7f0a003f;
    public static final int action_bar_container = 0x7f0a0040;
    public static final int action_bar_root = 0x7f0a0041;
    public static final int action_bar_spinner = 0x7f0a0042;
    public static final int action_bar_subtitle = 0x7f0a0043;
    public static final int action_bar_title = 0x7f0a0044;
    public static final int action_container = 0x7f0a0045;
    public static final int action_context_bar = 0x7f0a0046;
    public static final int action_divider = 0x7f0a0047;
    public static final int action_image = 0x7f0a0048;
    public static final int action_menu_divider = 0x7f0a0049;
    public static final int action_menu_presenter = 0x7f0a004a;
    public static final int action_mode_bar = 0x7f0a004b;
    public static final int action_mode_bar_stub = 0x7f0a004c;
    public static final int action_mode_close_button = 0x7f0a004d;
    public static final int action_text = 0x7f0a004e;
    /**
     * No field holds 0x7f0a004f or 0x7f0a0051, so a loop between the first and last value would
     * reach ids with no name here.
     */
    public static final int actions = 0x7f0a0050;
    public static final int activity_chooser_view_content = 0x7f0a0052;
    public static final int add = 0x7f0a0055;
    public static final int alertTitle = 0x7f0a0064;
    /**
     * async, blocking and forever match AccessibilityIds.
     */
    public static final int async = 0x7f0a0075;
    public static final int auto = 0x7f0a0084;
    public static final int blocking = 0x7f0a00c3;
    public static final int bottom = 0x7f0a00ca;
    public static final int buttonPanel = 0x7f0a016a;
    public static final int center = 0x7f0a017e;
    public static final int checkbox = 0x7f0a019c;
    /**
     * chronometer matches AccessibilityIds. The jump to 0x7f0a021b for container leaves a wide
     * span of values no field here holds.
     */
    public static final int chronometer = 0x7f0a01a1;

    /**
     * content is 0x7f0a021d, two past container, not one.
     */
    public static final int container = 0x7f0a021b;
    public static final int content = 0x7f0a021d;
    public static final int contentPanel = 0x7f0a021e;
    public static final int coordinator = 0x7f0a0229;

    public static final int custom = 0x7f0a023c;
    public static final int customPanel = 0x7f0a023d;

    /**
     * decor_content_parent and default_activity_button are adjacent values.
     */
    public static final int decor_content_parent = 0x7f0a0242;
    public static final int default_activity_button = 0x7f0a0243;
    /**
     * The design_ ids run from 0x7f0a024c to 0x7f0a0250 without gaps. 0x7f0a0251 is dialog_button
     * in AccessibilityIds, not here.
     */
    public static final int design_bottom_sheet = 0x7f0a024c;
    public static final int design_menu_item_action_area = 0x7f0a024d;
    public static final int design_menu_item_action_area_stub = 0x7f0a024e;
    public static final int design_menu_item_text = 0x7f0a024f;
    public static final int design_navigation_view = 0x7f0a0250;


    /**
     * Values stop rising by one here: edit_query and end are 0x16 apart.
     */
    public static final int edit_query = 0x7f0a026c;
    public static final int end = 0x7f0a0282;
    public static final int expand_activities_button = 0x7f0a02af;
    public static final int expanded_menu = 0x7f0a02b0;
    /**
     * fill and filled are 0x7f0a02b4 and 0x7f0a02b8, not adjacent.
     */
    public static final int fill = 0x7f0a02b4;
    public static final int filled = 0x7f0a02b8;

    public static final int fixed = 0x7f0a02c2;
    public static final int forever = 0x7f0a02d2;
    public static final int ghost_view = 0x7f0a02ec;

    public static final int group_divider = 0x7f0a030d;
    public static final int home = 0x7f0a031f;
    /**
     * icon and icon_group are consecutive, matching AccessibilityIds.
     */
    public static final int icon = 0x7f0a0330;
    public static final int icon_group = 0x7f0a0331;
    public static final int image = 0x7f0a033b;
    public static final int info = 0x7f0a0358;
    public static final int italic = 0x7f0a035f;
    public static final int item_touch_helper_previous_elevation = 0x7f0a0365;
    public static final int labeled = 0x7f0a048e;
    public static final int largeLabel = 0x7f0a048f;
    public static final int left = 0x7f0a049b;
    /**
     * line1 and line3 are consecutive values, because no line2 field comes between them.
     */
    public static final int line1 = 0x7f0a04a8;
    public static final int line3 = 0x7f0a04a9;
    public static final int listMode = 0x7f0a04b4;
    public static final int list_item = 0x7f0a04b6;
    /**
     * masked and message sit six values apart.
     */
    public static final int masked = 0x7f0a0514;
    public static final int message = 0x7f0a051a;
    public static final int mini = 0x7f0a0528;
    public static final int mtrl_child_content_container = 0x7f0a0533;
    public static final int mtrl_internal_children_alpha_tag = 0x7f0a0534;
    public static final int multiply = 0x7f0a0535;
    public static final int navigation_header_container = 0x7f0a054b;
    /**
     * none, normal and the three notification_ ids run from 0x7f0a056a to 0x7f0a056e with no gaps.
     */
    public static final int none = 0x7f0a056a;
    public static final int normal = 0x7f0a056b;
    public static final int notification_background = 0x7f0a056c;
    public static final int notification_main_column = 0x7f0a056d;
    public static final int notification_main_column_container = 0x7f0a056e;
    /**
     * The largest gaps between neighbours here are between outline, parallax and the panel ids.
     */
    public static final int outline = 0x7f0a058d;
    public static final int parallax = 0x7f0a0599;
    public static final int parentPanel = 0x7f0a059b;
    public static final int parent_matrix = 0x7f0a059c;
    public static final int pin = 0x7f0a05b3;
    public static final int progress_circular = 0x7f0a05d5;
    public static final int progress_horizontal = 0x7f0a05d6;
    public static final int radio = 0x7f0a0602;
    public static final int right = 0x7f0a0648;
    /**
     * right_icon and right_side match AccessibilityIds.
     */
    public static final int right_icon = 0x7f0a0654;
    public static final int right_side = 0x7f0a0655;
    public static final int save_non_transition_alpha = 0x7f0a0734;
    public static final int screen = 0x7f0a074f;
    public static final int scrollIndicatorDown = 0x7f0a0753;
    public static final int scrollIndicatorUp = 0x7f0a0754;
    public static final int scrollView = 0x7f0a0755;
    public static final int scrollable = 0x7f0a0759;
    /**
     * The search_ ids rise together, but 0x7f0a0761 and 0x7f0a0763 are skipped, so they are not
     * one unbroken run.
     */
    public static final int search_badge = 0x7f0a075c;
    public static final int search_bar = 0x7f0a075d;
    public static final int search_button = 0x7f0a075e;
    public static final int search_close_btn = 0x7f0a075f;
    public static final int search_edit_frame = 0x7f0a0760;
    public static final int search_go_btn = 0x7f0a0762;
    public static final int search_mag_icon = 0x7f0a0764;
    public static final int search_plate = 0x7f0a0765;
    public static final int search_src_text = 0x7f0a0766;
    public static final int search_voice_btn = 0x7f0a0767;
    public static final int select_dialog_listview = 0x7f0a0769;
    public static final int selected = 0x7f0a076a;
    public static final int shortcut = 0x7f0a0796;
    public static final int smallLabel = 0x7f0a07ad;
    public static final int snackbar_action = 0x7f0a07b1;
    public static final int snackbar_text = 0x7f0a07b2;
    public static final int spacer = 0x7f0a07e2;
    public static final int split_action_bar = 0x7f0a07e4;
    /**
     * src_atop, src_in and src_over take consecutive values.
     */
    public static final int src_atop = 0x7f0a07e9;
    public static final int src_in = 0x7f0a07ea;
    public static final int src_over = 0x7f0a07eb;
    public static final int start = 0x7f0a07f4;
    public static final int stretch = 0x7f0a0805;
    public static final int submenuarrow = 0x7f0a080a;
    public static final int submit_area = 0x7f0a080b;
    public static final int tabMode = 0x7f0a0817;

    /**
     * The tag ids here match AccessibilityIds. This class has no field for the accessibility tag
     * values declared there.
     */
    public static final int tag_transition_group = 0x7f0a0823;
    public static final int tag_unhandled_key_event_manager = 0x7f0a0825;
    public static final int tag_unhandled_key_listeners = 0x7f0a0826;
    /**
     * text and text2 match AccessibilityIds.
     */
    public static final int text = 0x7f0a082a;
    public static final int text2 = 0x7f0a082b;
    /**
     * The two spacer ids are adjacent, between text2 and the textinput ids.
     */
    public static final int textSpacerNoButtons = 0x7f0a082c;
    public static final int textSpacerNoTitle = 0x7f0a082d;
    public static final int textinput_counter = 0x7f0a0839;
    public static final int textinput_error = 0x7f0a083a;
    public static final int textinput_helper_text = 0x7f0a083b;
    /**
     * Declared out of value order: 0x7f0a0833 is lower than the textinput_ values listed before
     * it.
     */
    public static final int text_input_password_toggle = 0x7f0a0833;
    /**
     * time and title match AccessibilityIds.
     */
    public static final int time = 0x7f0a0847;
    public static final int title = 0x7f0a0851;
    public static final int titleDividerNoCustom = 0x7f0a0853;
    public static final int title_template = 0x7f0a0859;
    public static final int top = 0x7f0a0863;
    public static final int topPanel = 0x7f0a0866;

    /**
     * The transition_ ids are consecutive from 0x7f0a0876 to 0x7f0a087a.
     */
    public static final int transition_current_scene = 0x7f0a0876;
    public static final int transition_layout_save = 0x7f0a0877;
    public static final int transition_position = 0x7f0a0878;
    public static final int transition_scene_layoutid_cache = 0x7f0a0879;
    public static final int transition_transform = 0x7f0a087a;

    /**
     * touch_outside, at 0x7f0a0875, is just below transition_current_scene, although it is
     * declared after the whole transition run.
     */
    public static final int touch_outside = 0x7f0a0875;
    /**
     * uniform, unlabeled and up are consecutive values, well above the ids before them.
     */
    public static final int uniform = 0x7f0a09e7;
    public static final int unlabeled = 0x7f0a09e8;
    public static final int up = 0x7f0a09e9;
    public static final int view_offset_helper = 0x7f0a0a72;
    public static final int visible = 0x7f0a0a90;
    /**
     * wrap_content holds the largest value in the class.
     */
    public static final int wrap_content = 0x7f0a0ace;
}
