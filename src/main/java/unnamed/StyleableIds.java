package unnamed;

/**
 * Aliases for the generated R styleable resources under the names the code reads. The values come
 * from the generated R class and can change between builds, so never persist them.
 */
public final class StyleableIds {
    public static final int[] MaxHeightRecyclerView = R.styleable.MaxHeightRecyclerView;
    public static final int MaxHeightRecyclerView_rv_maxHeight = R.styleable.MaxHeightRecyclerView_rv_maxHeight;
    public static final int[] PublishFuncButton = R.styleable.PublishFuncButton;
    public static final int PublishFuncButton_pb_func_button_image = R.styleable.PublishFuncButton_pb_func_button_image;
    public static final int[] RoundedAvatarView = R.styleable.RoundedAvatarView;
    public static final int RoundedAvatarView_avatarBgWidth = R.styleable.RoundedAvatarView_avatarBgWidth;
    public static final int RoundedAvatarView_hiddenVipBorder = R.styleable.RoundedAvatarView_hiddenVipBorder;
    public static final int[] RoundedRelativeLayout = R.styleable.RoundedRelativeLayout;
    public static final int RoundedRelativeLayout_cornersRadius = R.styleable.RoundedRelativeLayout_cornersRadius;
    public static final int[] SingleLineTextView = R.styleable.SingleLineTextView;
    public static final int SingleLineTextView_maxTextWidth = R.styleable.SingleLineTextView_maxTextWidth;
}
