/*
 * Builds a ColorStateList for selectable controls by sampling a base ColorStateList at pressed,
 * hovered, focused and selected states. On Lollipop and later, the result has two entries,
 * selected and everything else, each taking the base's pressed color with its alpha doubled up to
 * 255. Before Lollipop, it has ten entries covering the state combinations, with plain selected
 * and the default state transparent.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.util.StateSet;

/**
 * Utility methods for create ColorStateList which support material pressed and selected state.
 */
public class ColorStateLists {
    /**
     * Read once when the class loads; it picks the list layout and decides whether alpha is
     * doubled.
     */
    public static final boolean isLollipopOrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;

    public static final int[] PRESSED_STATE = new int[] {android.R.attr.state_pressed};
    public static final int[] HOVERED_FOCUSED_STATE =
            new int[] {android.R.attr.state_hovered, android.R.attr.state_focused};
    public static final int[] FOCUSED_STATE = new int[] {android.R.attr.state_focused};
    public static final int[] HOVERED_STATE = new int[] {android.R.attr.state_hovered};
    public static final int[] SELECTED_PRESSED_STATE =
            new int[] {android.R.attr.state_selected, android.R.attr.state_pressed};
    public static final int[] SELECTED_HOVERED_FOCUSED_STATE =
            new int[] {android.R.attr.state_selected, android.R.attr.state_hovered, android.R.attr.state_focused};
    public static final int[] SELECTED_FOCUSED_STATE =
            new int[] {android.R.attr.state_selected, android.R.attr.state_focused};
    public static final int[] SELECTED_HOVERED_STATE =
            new int[] {android.R.attr.state_selected, android.R.attr.state_hovered};
    public static final int[] SELECTED_STATE = new int[] {android.R.attr.state_selected};

    public static ColorStateList createColorStateList(ColorStateList baseColor) {
        if (isLollipopOrLater) {
            int[][] states = new int[2][];
            int[] colors = new int[2];

            states[0] = SELECTED_STATE;
            colors[0] = getColorForStates(baseColor, SELECTED_PRESSED_STATE);
            // StateSet.NOTHING matches any state, and ColorStateList uses the first matching
            // entry, so this catch-all must stay last.
            states[1] = StateSet.NOTHING;
            colors[1] = getColorForStates(baseColor, PRESSED_STATE);

            return new ColorStateList(states, colors);
        } else {
            // Entries run from most to least specific: a view that is selected and focused but not
            // hovered skips indices 0 and 1 and matches SELECTED_FOCUSED at index 2.
            int[][] states = new int[10][];
            int[] colors = new int[10];

            states[0] = SELECTED_PRESSED_STATE;
            colors[0] = getColorForStates(baseColor, SELECTED_PRESSED_STATE);
            states[1] = SELECTED_HOVERED_FOCUSED_STATE;
            colors[1] = getColorForStates(baseColor, SELECTED_HOVERED_FOCUSED_STATE);
            states[2] = SELECTED_FOCUSED_STATE;
            colors[2] = getColorForStates(baseColor, SELECTED_FOCUSED_STATE);
            states[3] = SELECTED_HOVERED_STATE;
            colors[3] = getColorForStates(baseColor, SELECTED_HOVERED_STATE);
            states[4] = SELECTED_STATE;
            // A selected view that is not pressed, hovered or focused gets 0, a fully transparent
            // color.
            colors[4] = 0;
            states[5] = PRESSED_STATE;
            colors[5] = getColorForStates(baseColor, PRESSED_STATE);
            states[6] = HOVERED_FOCUSED_STATE;
            colors[6] = getColorForStates(baseColor, HOVERED_FOCUSED_STATE);
            states[7] = FOCUSED_STATE;
            colors[7] = getColorForStates(baseColor, FOCUSED_STATE);
            states[8] = HOVERED_STATE;
            colors[8] = getColorForStates(baseColor, HOVERED_STATE);
            states[9] = StateSet.NOTHING;
            // Views in none of the listed states also get 0, fully transparent.
            colors[9] = 0;

            return new ColorStateList(states, colors);
        }
    }

    public static int getColorForStates(ColorStateList color, int[] stateSet) {
        int colorIfExists =
                color != null ? color.getColorForState(stateSet, color.getDefaultColor()) : 0;
        return isLollipopOrLater ? doubleAlpha(colorIfExists) : colorIfExists;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static int doubleAlpha(int color) {
        // Example: alpha 64 becomes 128, while alpha 200 would become 400 and is capped at 255.
        return ColorBlendUtils.withAlpha(color, Math.min(Color.alpha(color) * 2, 255));
    }
}
