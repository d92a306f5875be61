package unnamed;

/**
 * Aliases for the generated R raw sound resources under the names the code reads. The values come
 * from the generated R class and can change between builds, so never persist them.
 */
public final class StatIds {
    public static final int button = R.raw.button;
    public static final int task_get_award = R.raw.task_get_award;
}
