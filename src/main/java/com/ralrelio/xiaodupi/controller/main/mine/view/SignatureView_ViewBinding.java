/*
 * Connects a SignatureView to the views found under source and wires its two click handlers.
 * unbind undoes all of it.
 */
package com.ralrelio.xiaodupi.controller.main.mine.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.textView.XDPTextView;

import unnamed.ClickGuard;
import unnamed.ViewIds2;

public class SignatureView_ViewBinding implements Unbinder {

    /**
     * Nulled by unbind, which marks this binding as cleared.
     */
    public SignatureView target;

    public View voiceSignView;
    public View rlSignView;

    public SignatureView_ViewBinding(final SignatureView target, View source) {
        this.target = target;

        // Required lookups throw when the view is missing from source, so the layout must contain
        // the text view and the voice icon.
        target.signatureTv = Utils.findRequiredViewAsType(source, ViewIds2.tv_signature, "field 'signatureTv'", XDPTextView.class);

        View view = Utils.findRequiredView(source, ViewIds2.iv_voice_sign, "field 'voiceSignIv' and method 'clickVoiceSign'");
        target.voiceSignIv = Utils.castView(view, ViewIds2.iv_voice_sign, "field 'voiceSignIv'", ImageView.class);
        voiceSignView = view;
        // A tap must pass both ButterKnife's debouncing listener and ClickGuard before it reaches
        // the view.
        voiceSignView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (!ClickGuard.isFastClick(v)) target.clickVoiceSign();
            }
        });

        // Looked up without the required check: when the container is absent, no listener is set
        // and rlSignView stays null.
        view = source.findViewById(ViewIds2.rl_signature);
        if (view != null) {
            rlSignView = view;
            rlSignView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    if (!ClickGuard.isFastClick(v)) target.clickRlSign();
                }
            });

        }
    }

    @Override
    public void unbind() {
        SignatureView target = this.target;
        if (target == null) {
            // A second call to unbind throws here.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.signatureTv = null;
        target.voiceSignIv = null;

        voiceSignView.setOnClickListener(null);
        voiceSignView = null;

        // Cleared only if the container was found during binding.
        if (rlSignView != null) {
            rlSignView.setOnClickListener(null);
            rlSignView = null;
        }
    }
}
