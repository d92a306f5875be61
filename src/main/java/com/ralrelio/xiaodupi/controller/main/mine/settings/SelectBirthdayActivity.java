package com.ralrelio.xiaodupi.controller.main.mine.settings;

import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import unnamed.RequestManager;
import unnamed.ToastHelper;
import unnamed.UserUtils;

/**
 * Birthday from the settings list: a date, solar or lunar; saving sends it to the server and keeps it with the
 * user's saved info.
 */
public class SelectBirthdayActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        DatePicker datePicker = new DatePicker(this);
        CheckBox cbLunar = new CheckBox(this);
        cbLunar.setText("农历");
        cbLunar.setChecked(UserUtils.INSTANCE.getBirthdayLunarType() == 1);
        Button btnSave = new Button(this);
        btnSave.setText("保存");
        root.addView(datePicker);
        root.addView(cbLunar);
        root.addView(btnSave);
        // under a small window the calendar alone fills the height: the page scrolls to its save button
        ScrollView scroll = new ScrollView(this);
        scroll.addView(root);
        setContentView(scroll);
        btnSave.setOnClickListener(v -> {
            String birthday = String.format(Locale.US, "%04d-%02d-%02d",
                    datePicker.getYear(), datePicker.getMonth() + 1, datePicker.getDayOfMonth());
            int lunar = cbLunar.isChecked() ? 1 : 0;
            Map<String, Object> params = new LinkedHashMap<>();
            params.put("birthday", birthday);
            params.put("is_lunar", lunar);
            new RequestManager(this).requestData("chsLogin/updateUserBirthday", params, null, true, false, response -> {
                // kept on the server, and with the user's info that the app reads at its next start
                UserUtils.INSTANCE.updateBirthday(birthday, lunar);
                UserUtils.INSTANCE.saveUserInfo();
                ToastHelper.INSTANCE.show(this, "生日已保存");
                finish();
            }, null);
        });
    }
}
