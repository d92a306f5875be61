/*
 * Fills the two fields of MyQuestionAdapter$ViewHolder from a row view and clears them again on
 * unbind. Both lookups are required, so a row lacking either view throws during construction.
 */
package com.ralrelio.xiaodupi.controller.main.school;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.ViewIds2;

public class MyQuestionAdapter$ViewHolder_ViewBinding implements Unbinder {
    public MyQuestionAdapter$ViewHolder target;

    public MyQuestionAdapter$ViewHolder_ViewBinding(MyQuestionAdapter$ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        viewHolder.chooseItem = Utils.findRequiredViewAsType(view, ViewIds2.choose_item, "field 'chooseItem'", TextView.class);
        // No type check is made for line, so any view with that id is accepted.
        viewHolder.line = Utils.findRequiredView(view, ViewIds2.line, "field 'line'");
    }

    @Override
    public void unbind() {
        MyQuestionAdapter$ViewHolder viewHolder = this.target;
        // A second unbind throws here because the first one nulled target.
        if (viewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        viewHolder.chooseItem = null;
        viewHolder.line = null;
    }
}
