/*
 * Sets SearchBoxView's two views from the inflated hierarchy: et_search as an EditText and tv_hint
 * as an XDPTextView, each required to exist with that type. unbind nulls both fields and the
 * stored target. A second unbind throws IllegalStateException.
 */
package com.ralrelio.xiaodupi.controller.main.chat.group.view;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.textView.XDPTextView;

import unnamed.ResIds;

public class SearchBoxView_ViewBinding implements Unbinder {
    public SearchBoxView target;

    public SearchBoxView_ViewBinding(SearchBoxView target, View source) {
        this.target = target;

        target.etSearch = Utils.findRequiredViewAsType(
                source, ResIds.et_search, "field 'etSearch'", EditText.class);
        target.tvHint = Utils.findRequiredViewAsType(
                source, ResIds.tv_hint, "field 'tvHint'", XDPTextView.class);
    }

    @Override
    public void unbind() {
        SearchBoxView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.etSearch = null;
        target.tvHint = null;
    }
}
