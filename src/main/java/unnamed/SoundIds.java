package unnamed;

/**
 * Aliases for the generated R raw sound resources under the names the code reads. The values come
 * from the generated R class and can change between builds, so never persist them.
 */
public final class SoundIds {
    public static final int egg_bg = R.raw.egg_bg;
    public static final int button = R.raw.button;
}
