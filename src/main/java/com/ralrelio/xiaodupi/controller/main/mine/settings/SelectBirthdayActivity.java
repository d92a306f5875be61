package com.ralrelio.xiaodupi.controller.main.mine.settings;

import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

import unnamed.ToastHelper;
import unnamed.UserUtils;

/**
 * Birthday from the settings list: a date, solar or lunar; saving keeps it for the user.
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
        setContentView(root);
        btnSave.setOnClickListener(v -> {
            String birthday = String.format(Locale.US, "%04d-%02d-%02d",
                    datePicker.getYear(), datePicker.getMonth() + 1, datePicker.getDayOfMonth());
            UserUtils.INSTANCE.updateBirthday(birthday, cbLunar.isChecked() ? 1 : 0);
            ToastHelper.INSTANCE.show(this, "生日已保存");
            finish();
        });
    }
}
