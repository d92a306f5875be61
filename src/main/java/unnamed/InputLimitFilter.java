package unnamed;

import android.text.InputFilter;

/**
 * Keeps a field's text to at most the given number of characters.
 */
public class InputLimitFilter extends InputFilter.LengthFilter {
    public InputLimitFilter(int max) {
        super(max);
    }
}
