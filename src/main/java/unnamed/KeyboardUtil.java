/*
 * Every show variant ends in showKeyboard, and every hide variant ends in hideKeyboard(View),
 * which uses InputMethodManager and the view's window token. The other names are aliases that only
 * delegate. The keyboard height is kept in the private "keyboard" preferences file under a single
 * key. It reads back as 0 until a value is saved.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Soft keyboard helpers: show, hide and the last keyboard height seen (kept in preferences).
 */
public final class KeyboardUtil {
    private static final String PREFS = "keyboard";
    private static final String KEY_HEIGHT = "keyboard_height";

    private KeyboardUtil() {
    }

    private static InputMethodManager imm(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static void showKeyboard(View view) {
        // A null view does nothing.
        if (view == null) {
            return;
        }
        // Focus is requested first, because the input method is shown for the focused view.
        view.requestFocus();
        imm(view.getContext()).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void openSoftKeyboard(View view) {
        showKeyboard(view);
    }

    public static void openSoftInput(View view) {
        showKeyboard(view);
    }

    public static void hideKeyboard(View view) {
        if (view != null) {
            // A null view is skipped; flags 0 means no special hide behaviour.
            imm(view.getContext()).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Hides the keyboard of the activity's focused view (or its window). */
    public static void hideKeyboard(Context context) {
        // A context that is not an Activity does nothing.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            View focus = activity.getCurrentFocus();
            // When nothing has focus, the decor view stands in, so the window's own token is used.
            hideKeyboard(focus != null ? focus : activity.getWindow().getDecorView());
        }
    }

    public static void hideSoftKeyboard(View view) {
        hideKeyboard(view);
    }

    public static void hideSoftKeyboard(Context context) {
        hideKeyboard(context);
    }

    public static void hideSoftInput(View view) {
        hideKeyboard(view);
    }

    public static void closeSoftKeyboard(View view) {
        hideKeyboard(view);
    }

    public static void hide(View view) {
        hideKeyboard(view);
    }

    /** A finishing or missing activity takes no focus. */
    public static boolean shouldBlockFocus(Activity activity) {
        return activity == null || activity.isFinishing();
    }

    public static int getKeyboardHeight(Context context) {
        // Returns 0 when no height has been saved yet.
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(KEY_HEIGHT, 0);
    }

    public static void saveKeyboardHeight(Context context, int height) {
        // apply() writes to disk in the background, but a read in the same process right after
        // already sees the new value.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt(KEY_HEIGHT, height).apply();
    }

    /** Emoji spans are drawn at the text size of the field. */
    public static int getEmojiSize(EditText editText) {
        // getTextSize is in pixels and is truncated, so 42.7 becomes 42.
        return (int) editText.getTextSize();
    }
}
