package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.ralrelio.xiaodupi.view.newKeyboard.zzkeyboard.KeyboardLayout;

/**
 * Shows the soft keyboard for an edit field, or hides it for a page; attached to a page, it puts
 * the chat keyboard (KeyboardLayout) around the page's content, the view with the id
 * keyboard_id_content, in that view's place.
 */
public class KeyboardHelper {
    public KeyboardLayout keyboardLayout;

    public void attach(Activity activity) {
        View content = activity.findViewById(KeyboardLayout.idContent);
        ViewGroup parent = (ViewGroup) content.getParent();
        int index = parent.indexOfChild(content);
        ViewGroup.LayoutParams params = content.getLayoutParams();
        parent.removeView(content);
        keyboardLayout = new KeyboardLayout(activity);
        keyboardLayout.addView(content, 0, new KeyboardLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        parent.addView(keyboardLayout, index, params);
    }

    public KeyboardLayout getKeyboardLayout() {
        return keyboardLayout;
    }

    public static void updateKeyboard(View editText) {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void updateKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(focus != null ? focus.getWindowToken() : activity.getWindow().getDecorView().getWindowToken(), 0);
    }
}
