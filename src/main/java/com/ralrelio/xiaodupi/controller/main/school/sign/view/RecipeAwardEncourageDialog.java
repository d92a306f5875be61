/*
 * Holds a gift's picture URL, name and tip in public fields, set through setAward and setTip, and
 * builds its dialog from them in code when the fragment asks for it. The values must be in place
 * before showDialog, since onCreateDialog reads them only once, when the dialog is built; later
 * calls change nothing on screen.
 */
package com.ralrelio.xiaodupi.controller.main.school.sign.view;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import unnamed.ImageLoader;

/**
 * Shows a sign-in gift's picture and name with a tip ("已获得", or the days it needs); a tap
 * closes it.
 */
public class RecipeAwardEncourageDialog extends DialogFragment {
    public String awardPic;
    public String awardName;
    public String tip;

    public void setAward(String awardPic, String awardName) {
        this.awardPic = awardPic;
        this.awardName = awardName;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public void showDialog(FragmentManager manager, String tag) {
        show(manager, tag);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext());
        LinearLayout content = new LinearLayout(requireContext());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setBackgroundColor(Color.parseColor("#FFF8E1"));
        // 24dp turned into pixels; it pads all four sides and, times four, sizes the square
        // picture: at density 2.0 that is 48px padding and a 192px picture.
        int padding = (int) (24 * getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        ImageView image = new ImageView(requireContext());
        content.addView(image, new LinearLayout.LayoutParams(padding * 4, padding * 4));
        // With no picture URL the image view stays blank instead of loading.
        if (awardPic != null && !awardPic.isEmpty()) {
            ImageLoader.with(requireContext()).load(awardPic).into(image);
        }
        // Name first, tip below, each centered in its own text view.
        for (String line : new String[]{awardName, tip}) {
            TextView text = new TextView(requireContext());
            text.setText(line);
            text.setTextColor(Color.parseColor("#5A3A00"));
            text.setGravity(Gravity.CENTER);
            content.addView(text);
        }
        // The text and image views are not clickable by default, so a tap on any part of the panel
        // reaches this listener and closes the dialog.
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        dialog.setContentView(content);
        return dialog;
    }
}
