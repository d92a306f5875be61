package unnamed;

/**
 * The styleable of CountdownTextView, named by the generated R values.
 */
public final class ResourceIds2 {
    public static final int[] CountdownTextView = R.styleable.CountdownTextView;
    public static final int CountdownTextView_text = R.styleable.CountdownTextView_text;
    public static final int CountdownTextView_total_time = R.styleable.CountdownTextView_total_time;

    private ResourceIds2() {
    }
}
