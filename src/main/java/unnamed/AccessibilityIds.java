/*
 * Holds int id constants for views, tags and accessibility actions. Each is a static final int
 * with a constant initializer, so the compiler copies the value into every place that reads it,
 * and a changed value only takes effect where that code is recompiled. Every name this class
 * shares with ViewIds3 has the same value there, so editing one class without the other leaves
 * them disagreeing for that name.
 */
package unnamed;

public final class AccessibilityIds {


    /**
     * Same value as ViewIds3.chronometer, like every other name the two classes share.
     */
    public static final int chronometer = 0x7f0a01a1;

    /**
     * This name has no counterpart in ViewIds3.
     */
    public static final int dialog_button = 0x7f0a0251;

    /**
     * Consecutive with icon, which is 0x7f0a0330, even though the two are declared far apart here.
     */
    public static final int icon_group = 0x7f0a0331;
    public static final int italic = 0x7f0a035f;
    /**
     * line1 and line3 take adjacent values, because no line2 lies between them.
     */
    public static final int line1 = 0x7f0a04a8;
    public static final int line3 = 0x7f0a04a9;
    public static final int normal = 0x7f0a056b;
    public static final int notification_background = 0x7f0a056c;
    public static final int notification_main_column = 0x7f0a056d;
    public static final int notification_main_column_container = 0x7f0a056e;
    /**
     * async, blocking and forever repeat the values that ViewIds3 gives them.
     */
    public static final int async = 0x7f0a0075;
    public static final int blocking = 0x7f0a00c3;
    public static final int forever = 0x7f0a02d2;
    public static final int icon = 0x7f0a0330;
    public static final int info = 0x7f0a0358;
    public static final int text = 0x7f0a082a;
    public static final int text2 = 0x7f0a082b;
    public static final int time = 0x7f0a0847;
    public static final int title = 0x7f0a0851;

    /**
     * The tag ids are not declared in value order: pane_title 0x7f0a0820 comes before heading
     * 0x7f0a081f. No field here holds 0x7f0a0821 or 0x7f0a0824, so a loop over this value range
     * would reach ids with no name.
     */
    public static final int tag_accessibility_pane_title = 0x7f0a0820;
    public static final int tag_accessibility_heading = 0x7f0a081f;
    public static final int tag_accessibility_actions = 0x7f0a081d;
    public static final int tag_accessibility_clickable_spans = 0x7f0a081e;
    public static final int tag_screen_reader_focusable = 0x7f0a0822;
    public static final int tag_transition_group = 0x7f0a0823;
    public static final int tag_unhandled_key_event_manager = 0x7f0a0825;
    public static final int tag_unhandled_key_listeners = 0x7f0a0826;
    /**
     * Values rise with the names in text order, not numeric order: _0 is 0x7f0a001b, _1 is
     * 0x7f0a001c, _10 is 0x7f0a001d. An id therefore can't be computed as _0 plus an index; _0
     * plus 2 gives 0x7f0a001d, which is _10, not _2.
     */
    public static final int accessibility_custom_action_0 = 0x7f0a001b;
    public static final int accessibility_custom_action_1 = 0x7f0a001c;
    public static final int accessibility_custom_action_10 = 0x7f0a001d;
    public static final int accessibility_custom_action_11 = 0x7f0a001e;
    public static final int accessibility_custom_action_12 = 0x7f0a001f;
    public static final int accessibility_custom_action_13 = 0x7f0a0020;
    public static final int accessibility_custom_action_14 = 0x7f0a0021;
    public static final int accessibility_custom_action_15 = 0x7f0a0022;
    public static final int accessibility_custom_action_16 = 0x7f0a0023;
    public static final int accessibility_custom_action_17 = 0x7f0a0024;
    public static final int accessibility_custom_action_18 = 0x7f0a0025;
    public static final int accessibility_custom_action_19 = 0x7f0a0026;
    /**
     * _2 is 0x7f0a0027, one past _19 at 0x7f0a0026, because "2" sorts after "19" as text.
     */
    public static final int accessibility_custom_action_2 = 0x7f0a0027;
    public static final int accessibility_custom_action_20 = 0x7f0a0028;
    public static final int accessibility_custom_action_21 = 0x7f0a0029;
    public static final int accessibility_custom_action_22 = 0x7f0a002a;
    public static final int accessibility_custom_action_23 = 0x7f0a002b;
    public static final int accessibility_custom_action_24 = 0x7f0a002c;
    public static final int accessibility_custom_action_25 = 0x7f0a002d;
    public static final int accessibility_custom_action_26 = 0x7f0a002e;
    public static final int accessibility_custom_action_27 = 0x7f0a002f;
    public static final int accessibility_custom_action_28 = 0x7f0a0030;
    public static final int accessibility_custom_action_29 = 0x7f0a0031;
    /**
     * _3 follows _29 directly (0x7f0a0031 to 0x7f0a0032) for the same text-order reason.
     */
    public static final int accessibility_custom_action_3 = 0x7f0a0032;
    public static final int accessibility_custom_action_30 = 0x7f0a0033;
    public static final int accessibility_custom_action_31 = 0x7f0a0034;
    public static final int accessibility_custom_action_4 = 0x7f0a0035;
    public static final int accessibility_custom_action_5 = 0x7f0a0036;
    public static final int accessibility_custom_action_6 = 0x7f0a0037;
    public static final int accessibility_custom_action_7 = 0x7f0a0038;
    public static final int accessibility_custom_action_8 = 0x7f0a0039;
    public static final int accessibility_custom_action_9 = 0x7f0a003a;
    /**
     * This is one below custom action _0, so it sits just outside that run.
     */
    public static final int accessibility_action_clickable_span = 0x7f0a001a;

    /**
     * These action ids match ViewIds3. 0x7f0a0049 to 0x7f0a004d between action_image and
     * action_text belong to other names in ViewIds3.
     */
    public static final int action_container = 0x7f0a0045;
    public static final int action_divider = 0x7f0a0047;
    public static final int action_image = 0x7f0a0048;
    public static final int action_text = 0x7f0a004e;
    public static final int actions = 0x7f0a0050;



    /**
     * right_icon and right_side are adjacent values, like their counterparts in ViewIds3.
     */
    public static final int right_icon = 0x7f0a0654;
    public static final int right_side = 0x7f0a0655;

}
