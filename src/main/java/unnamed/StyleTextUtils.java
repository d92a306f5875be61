package unnamed;

import android.widget.TextView;

/**
 * Sets a text in one colour.
 */
public class StyleTextUtils {

    public static void setTextWithColor(TextView textView, int color, String text) {
        textView.setText(text);
        textView.setTextColor(color);
    }
}
