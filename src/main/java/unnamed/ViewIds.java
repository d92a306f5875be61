package unnamed;

/**
 * Fixed int ids looked up by name. Code compares against these exact values, so changing one
 * affects every use of that name.
 */
public final class ViewIds {
    public static final int bottom = 2131361994;
    public static final int end = 2131362434;
    public static final int gone = 2131362562;
    public static final int invisible = 2131362653;
    public static final int left = 2131362971;
    public static final int packed = 2131363217;
    public static final int parent = 2131363226;
    public static final int percent = 2131363236;
    public static final int right = 2131363400;
    public static final int spread = 2131363814;
    public static final int spread_inside = 2131363815;
    public static final int start = 2131363828;
    public static final int top = 2131363939;
    public static final int wrap = 2131364557;
}
