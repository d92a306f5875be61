/*
 * Footer of the mall that inflates its layout in the constructor, binds the date text, and shows a
 * given date string wrapped in angle brackets.
 */
package com.ralrelio.xiaodupi.controller.main.school.mall.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.component.base.widget.textView.XDPTextView;

import unnamed.LayoutIds;

/**
 * 商城底部View
 */
public class MallFooterView extends RelativeLayout {

    @BindView(6912)
    public XDPTextView tvDate;

    public MallFooterView(Context context) {
        this(context, null);
    }

    public MallFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MallFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(LayoutIds.view_mall_footer, this, true);
        ButterKnife.bind(this);
    }

    /**
     * An empty or null date leaves the current text unchanged instead of clearing it; a value d is
     * shown as "< d >".
     */
    public void setDate(String date) {
        if (!TextUtils.isEmpty(date)) {
            tvDate.setText("< " + date + " >");
        }
    }
}
