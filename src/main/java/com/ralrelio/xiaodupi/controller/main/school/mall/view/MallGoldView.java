/*
 * Shows a gold amount in a text view inflated from the mall gold layout, shortening large values
 * with 万 or 亿. All constructors lead to the three-argument one, which stores context before
 * initView uses it, so tvGold is bound once construction ends.
 */
package com.ralrelio.xiaodupi.controller.main.school.mall.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import unnamed.ActivityStack;
import unnamed.LayoutIds;

public class MallGoldView extends RelativeLayout {
    public Context context;
    @BindView(6937)
    public TextView tvGold;

    public MallGoldView(Context context) {
        this(context, null);
    }

    public MallGoldView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public MallGoldView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.context = context;
        initView();
    }

    public final void initView() {
        // With attachToRoot true the layout's children are added to this view, and ButterKnife
        // binds tvGold from the returned view.
        ButterKnife.bind(this, ((LayoutInflater) this.context.getSystemService("layout_inflater")).inflate(LayoutIds.mall_gold_view, this, true));
    }

    public void setGold(int i) {
        // This range is checked first: values from 99999500 up are divided by 1e8 and marked 亿,
        // e.g. 123456789 passes about 1.2345679 to formatFloat.
        if (i >= 99999500) {
            StringBuilder sb = new StringBuilder();
            float f = i;
            sb.append(ActivityStack.formatFloat(f / 1.0E8f, 1));
            sb.append("亿");
            this.tvGold.setText(sb.toString());
        } else if (i <= 9999999) {
            this.tvGold.setText("" + i);
        } else {
            StringBuilder sb = new StringBuilder();
            float f = i;
            sb.append(ActivityStack.formatFloat(f / 10000.0f, 1));
            sb.append("万");
            this.tvGold.setText(sb.toString());
        }
    }
}
