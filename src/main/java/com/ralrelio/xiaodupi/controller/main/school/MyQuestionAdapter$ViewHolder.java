/*
 * Holds one list row's two views, filled from the resource ids named in the annotations.
 */
package com.ralrelio.xiaodupi.controller.main.school;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

public class MyQuestionAdapter$ViewHolder {
    @BindView(5098)
    public TextView chooseItem;

    @BindView(5831)
    public View line;
}
