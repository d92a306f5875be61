package com.ralrelio.xiaodupi.controller.main.mine.settings;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;

import unnamed.UserUtils;

/**
 * Teen mode from the settings list: says whether it is on, and its button goes to the password
 * page (TeenagerPasswordActivity in switch mode), which turns it on or off.
 */
public class SwitchTeenagerActivity extends AppCompatActivity {

    private TextView tvState;
    private Button btnSwitch;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        tvState = new TextView(this);
        btnSwitch = new Button(this);
        root.addView(tvState);
        root.addView(btnSwitch);
        setContentView(root);
        btnSwitch.setOnClickListener(v -> ARouter.getInstance()
                .build("/chs/TeenagerPasswordActivity").withBoolean("isCloseMode", true).navigation(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        boolean on = UserUtils.INSTANCE.isTeenagerMode();
        tvState.setText(on ? "青少年模式已开启" : "青少年模式未开启");
        btnSwitch.setText(on ? "关闭青少年模式" : "开启青少年模式");
    }
}
