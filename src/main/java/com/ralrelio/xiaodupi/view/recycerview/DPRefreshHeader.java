package com.ralrelio.xiaodupi.view.recycerview;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

/**
 * The header that a DPSmartRefreshLayout shows while it is pulled down.
 */
public class DPRefreshHeader extends InternalAbstract implements RefreshHeader {
    public DPRefreshHeader(Context context) {
        this(context, null);
    }

    public DPRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }
}
