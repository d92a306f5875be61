package com.ralrelio.xiaodupi.view.widget.mine;

import android.content.Context;
import android.util.AttributeSet;

import com.ralrelio.component.base.widget.roundImageView.DpRoundedImageView;

/**
 * The rounded image view of the app's pages under the name their layouts use.
 */
public class XdpRoundedImageView extends DpRoundedImageView {
    public XdpRoundedImageView(Context context) {
        super(context);
    }

    public XdpRoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
