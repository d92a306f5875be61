package com.ralrelio.xiaodupi.controller.main.mine.settings;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrelio.xiaodupi.R;

import unnamed.TeenagerSwitchBinding;
import unnamed.UserUtils;

/**
 * Teen mode from the settings list (TeenagerSwitchBinding): says whether it is on and what it limits, and its
 * button goes to the password page (TeenagerPasswordActivity in switch mode), which turns it on or off.
 */
public class SwitchTeenagerActivity extends AppCompatActivity {

    private TeenagerSwitchBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = TeenagerSwitchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.tvTitle.setText("青少年模式");
        binding.btnBack.setOnClickListener(v -> finish());
        binding.btnSwitch.setOnClickListener(v -> ARouter.getInstance()
                .build("/chs/TeenagerPasswordActivity").withBoolean("isCloseMode", true).navigation(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        boolean on = UserUtils.INSTANCE.isTeenagerMode();
        binding.tvTeenagerRule.setText((on ? "青少年模式已开启" : "青少年模式未开启") + "\n\n" + getString(R.string.teenager_rule));
        binding.btnSwitch.setText(on ? "关闭青少年模式" : "开启青少年模式");
    }
}
