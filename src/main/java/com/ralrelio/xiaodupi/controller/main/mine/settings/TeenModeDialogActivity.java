package com.ralrelio.xiaodupi.controller.main.mine.settings;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import unnamed.ClickGuard;
import unnamed.TeenagerForbiddenBinding;

/**
 * Teen mode's notice (TeenModeUtils.showWarnDialog): the day's first start ("is_start_up"), a closed time window, or
 * the day's time used up ("is_time_out"), whose button asks for the guardian's password
 * (TeenagerPasswordActivity, not closing teen mode); a granted extension closes this page
 * (TeenModeUtils.refresh). Shown with no text, it says that the page asked for is closed in teen mode.
 */
@Route(path = "/chs/TeenagerForbiddenDialog")
public class TeenModeDialogActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TeenagerForbiddenBinding binding = TeenagerForbiddenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        String text = getIntent().getStringExtra("warn_text");
        boolean isTimeOut = getIntent().getBooleanExtra("is_time_out", false);
        binding.tvTitle.setText("青少年模式");
        binding.tvContent.setText(TextUtils.isEmpty(text) ? "青少年模式下暂时不能使用该功能" : text);
        binding.tvButton.setText(isTimeOut ? "输入监护密码" : "知道了");
        binding.btnConfirm.setOnClickListener(view -> {
            if (ClickGuard.onClick(view)) {
                return;
            }
            if (isTimeOut) {
                ARouter.getInstance().build("/chs/TeenagerPasswordActivity").withBoolean("isCloseMode", false).navigation(this);
            } else {
                finish();
            }
        });
    }
}
