/*
 * Fixed image format constants, each with an integer code and flags for resizable and animated.
 * The constructor takes resizable before animated, so FORMAT_LEGACY is the only animated one and
 * FORMAT_SOLID the only one that can't be resized. ALL_FORMATS lists them in code order 0 to 4, so
 * an index equals its code.
 */
package unnamed;

public class ImageFormat {

    public static final ImageFormat FORMAT_DEFAULT = new ImageFormat(0, true, false);
    @Deprecated public static final ImageFormat FORMAT_LEGACY = new ImageFormat(1, true, true);
    public static final ImageFormat FORMAT_SOLID = new ImageFormat(2, false, false);
    public static final ImageFormat FORMAT_TILED = new ImageFormat(3, true, false);
    public static final ImageFormat FORMAT_ALPHA = new ImageFormat(4, true, false);


    public static final ImageFormat[] ALL_FORMATS = new ImageFormat[]{ FORMAT_DEFAULT, FORMAT_LEGACY, FORMAT_SOLID, FORMAT_TILED, FORMAT_ALPHA};

    public final int code;
    public final boolean animated;
    public final boolean resizable;

    public ImageFormat(int code, boolean resizable, boolean animated) {
        this.code = code;
        this.resizable = resizable;
        this.animated = animated;
    }
}
