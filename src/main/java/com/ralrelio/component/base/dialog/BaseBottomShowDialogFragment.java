/*
 * Configures dialogs that fill the screen and sit against its bottom edge.
 */
package com.ralrelio.component.base.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.ralrelio.component.base.fragment.BaseDialogFragment;

import unnamed.StyleRes;

public abstract class BaseBottomShowDialogFragment extends BaseDialogFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate, so it replaces the unblur theme set there with the
        // bottom-show style.
        setStyle(STYLE_NORMAL, StyleRes.BottomShowDialogFragment);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getDialog().getWindow() != null) {
            // This replaces the window height computed by BaseDialogFragment.onViewCreated, which
            // runs first through super, with full screen height.
            getDialog().getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
            getDialog().getWindow().setGravity(Gravity.BOTTOM);
        }
    }
}
