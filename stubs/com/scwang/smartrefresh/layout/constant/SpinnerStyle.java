// Stand-in for SmartRefreshLayout 1.x's SpinnerStyle (not served here): written from BallPulseFooter, which picks
// a style by its ordinal from values and starts with Translate.
package com.scwang.smartrefresh.layout.constant;

public class SpinnerStyle {
    public static final SpinnerStyle Translate = new SpinnerStyle(0, false);
    public static final SpinnerStyle Scale = new SpinnerStyle(1, true);
    public static final SpinnerStyle FixedBehind = new SpinnerStyle(2, false);
    public static final SpinnerStyle FixedFront = new SpinnerStyle(3, false);
    public static final SpinnerStyle MatchLayout = new SpinnerStyle(4, false);
    public static final SpinnerStyle[] values = {Translate, Scale, FixedBehind, FixedFront, MatchLayout};

    public final int ordinal;
    public final boolean scale;

    protected SpinnerStyle(int ordinal, boolean scale) {
        this.ordinal = ordinal;
        this.scale = scale;
    }
}
