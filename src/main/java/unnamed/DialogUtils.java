package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;

/**
 * 对话框样式工具类
 */
public class DialogUtils {

    /**
     * Uses the default button label and no listener, and discards the returned dialog.
     */
    public static void showMessage(Context context, String title, String message) {
        showDialog(context, title, message, null);
    }

    /**
     * 显示对话框
     *
     * @param context  上下文
     * @param title    标题
     * @param message  显示信息
     * @param btnLabel 动作按键标题
     * @return 对话框
     */
    public static AlertDialog showDialog(Context context, String title, String message, String btnLabel) {
        return showDialog(context, title, message, btnLabel, null);
    }

    /**
     * 显示带 [取消] 功能的对话框
     *
     * @param context  上下文
     * @param title    标题
     * @param message  显示信息
     * @param btnLabel 动作按键标题
     * @param btnExt   [取消]按键标题
     * @return 对话框
     */
    public static AlertDialog showDialog(Context context, String title, String message, String btnLabel, String btnExt) {
        return showDialog(context, title, message, btnLabel, btnExt, null);
    }

    /**
     * 显示带 [取消] 功能的对话框
     *
     * @param context  上下文
     * @param title    标题
     * @param message  显示信息
     * @param btnLabel 动作按键标题
     * @param btnExt   [取消]按键标题
     * @return 对话框
     */
    public static AlertDialog showDialog(Context context, String title, String message, String btnLabel, String btnExt, DialogInterface.OnClickListener onClickListener) {
        // API 21 and above use the Material light alert theme. Older versions fall back to Holo
        // light.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? android.R.style.Theme_Material_Light_Dialog_Alert : AlertDialog.THEME_HOLO_LIGHT);

        // Null title or message is simply left out of the dialog.
        if (title != null) {
            builder.setTitle(title);
        }
        if (message != null) {
            builder.setMessage(message);
        }
        // A positive button is always present, with "我造了" when btnLabel is null. A null listener
        // just lets the button dismiss the dialog.
        builder.setPositiveButton(btnLabel == null ? "我造了" : btnLabel, onClickListener);
        if (btnExt != null) {
            // The negative button appears only when btnExt is given. It has no listener, so it
            // only dismisses.
            builder.setNegativeButton(btnExt, null);
        }
        AlertDialog dialog = builder.show();
        return dialog;
    }
}
