/*
 * Exposes the declare-styleable data of custom views as one int array per view plus one int per
 * attribute, each copied from the generated R.styleable entry of the same name. An array is the
 * attribute set that obtainStyledAttributes takes. Each following X_attr int is the position of
 * that attribute inside array X, used as the index for the resulting TypedArray's getters.
 */
package unnamed;

/**
 * The generated R styleable values of the custom views, under the names the views read.
 */
public final class StyleableRes {
    /**
     * An index only means something against its own view's array. For example,
     * ButtonTextView_button_drawable read from another view's TypedArray would fetch whatever
     * attribute sits at that position there.
     */
    public static final int[] ButtonTextView = R.styleable.ButtonTextView;
    public static final int ButtonTextView_button_drawable = R.styleable.ButtonTextView_button_drawable;
    public static final int[] GirlView = R.styleable.GirlView;
    public static final int GirlView_girlViewDesign = R.styleable.GirlView_girlViewDesign;
    public static final int GirlView_type = R.styleable.GirlView_type;
    public static final int[] GradeView = R.styleable.GradeView;
    public static final int GradeView_gradeViewHasText = R.styleable.GradeView_gradeViewHasText;
    public static final int GradeView_progressBgImg = R.styleable.GradeView_progressBgImg;
    public static final int GradeView_progressImg = R.styleable.GradeView_progressImg;
    public static final int GradeView_signImg = R.styleable.GradeView_signImg;
    public static final int[] NewMessageView = R.styleable.NewMessageView;
    public static final int NewMessageView_message_text = R.styleable.NewMessageView_message_text;
    public static final int[] PickItemView = R.styleable.PickItemView;
    public static final int PickItemView_innerWidth = R.styleable.PickItemView_innerWidth;
    public static final int PickItemView_outerWidth = R.styleable.PickItemView_outerWidth;
    public static final int[] RecordingPlayView = R.styleable.RecordingPlayView;
    public static final int RecordingPlayView_rpv_click_play = R.styleable.RecordingPlayView_rpv_click_play;
    /**
     * RoundPointLayout's three attribute names are snake_case, so these field names keep that form
     * to match R.
     */
    public static final int[] RoundPointLayout = R.styleable.RoundPointLayout;
    public static final int RoundPointLayout_inner_circle_color = R.styleable.RoundPointLayout_inner_circle_color;
    public static final int RoundPointLayout_inner_radius = R.styleable.RoundPointLayout_inner_radius;
    public static final int RoundPointLayout_outer_margin = R.styleable.RoundPointLayout_outer_margin;
    public static final int[] SchoolMonthView = R.styleable.SchoolMonthView;
    public static final int SchoolMonthView_title_visible = R.styleable.SchoolMonthView_title_visible;
    /**
     * VipNameView has the most entries, eight indices, and all of them index into the VipNameView
     * array only.
     */
    public static final int[] VipNameView = R.styleable.VipNameView;
    public static final int VipNameView_isBold = R.styleable.VipNameView_isBold;
    public static final int VipNameView_maxLength = R.styleable.VipNameView_maxLength;
    public static final int VipNameView_nameColor = R.styleable.VipNameView_nameColor;
    public static final int VipNameView_nameSize = R.styleable.VipNameView_nameSize;
    public static final int VipNameView_normalHasStroke = R.styleable.VipNameView_normalHasStroke;
    public static final int VipNameView_showGender = R.styleable.VipNameView_showGender;
    public static final int VipNameView_vipHasStroke = R.styleable.VipNameView_vipHasStroke;
    public static final int VipNameView_vipNameColor = R.styleable.VipNameView_vipNameColor;
}
