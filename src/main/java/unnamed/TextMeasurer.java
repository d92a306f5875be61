package unnamed;

import android.graphics.Paint;
import android.widget.TextView;

/**
 * Sizes of a TextView's text, in pixels, for sizing icons set among it.
 */
public class TextMeasurer {
    /** The height of one line of the view's font (descent less ascent). */
    public static int getTextHeight(TextView textView) {
        Paint.FontMetricsInt fm = textView.getPaint().getFontMetricsInt();
        return fm.descent - fm.ascent;
    }

    /** The view's text size. */
    public static int getTextSize(TextView textView) {
        return (int) textView.getTextSize();
    }
}
