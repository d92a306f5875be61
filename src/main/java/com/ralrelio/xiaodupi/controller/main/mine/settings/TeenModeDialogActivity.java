package com.ralrelio.xiaodupi.controller.main.mine.settings;

import android.app.AlertDialog;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Shown in teen mode where a page is closed to the user or its time is up: it says so, and the
 * guardian's password (TeenagerPasswordActivity, not closing teen mode) lets the user go on.
 */
@Route(path = "/chs/TeenagerForbiddenDialog")
public class TeenModeDialogActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new AlertDialog.Builder(this)
                .setTitle("青少年模式")
                .setMessage("青少年模式下暂时不能使用该功能，输入监护密码后可继续使用")
                .setPositiveButton("输入密码", (dialog, which) -> ARouter.getInstance()
                        .build("/chs/TeenagerPasswordActivity").withBoolean("isCloseMode", false).navigation(this))
                .setNegativeButton("知道了", null)
                .setOnDismissListener(dialog -> finish())
                .show();
    }
}
