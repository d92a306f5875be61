/*
 * The same red envelope item view, inflated with the user-item layout.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view.redEnvelope;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.LayoutIds;

public class PhotoRedEnvelopeUserItemView extends PhotoRedEnvelopeItemView {
    /**
     * Only the three-argument constructor exists, so callers must pass all three arguments.
     */
    public PhotoRedEnvelopeUserItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.photo_red_envelope_user_item_view;
    }
}
