package unnamed;

/**
 * Aliases for the generated R style resources under the names the code reads. The values come from
 * the generated R class and can change between builds, so never persist them.
 */
public final class StyleRes {
    public static final int BottomShowDialogFragment = R.style.BottomShowDialogFragment;
    public static final int ChatPhotoBrowserDialogTheme = R.style.ChatPhotoBrowserDialogTheme;
    public static final int DialogUnBlurFragmentTheme = R.style.DialogUnBlurFragmentTheme;
    public static final int DialogTheme = R.style.DialogTheme;
    public static final int DialogThemeTransparent = R.style.DialogThemeTransparent;
    public static final int FullScreenDialogTheme = R.style.FullScreenDialogTheme;
    public static final int TopDialogAnimation = R.style.TopDialogAnimation;
    public static final int translucent = R.style.translucent;
}
