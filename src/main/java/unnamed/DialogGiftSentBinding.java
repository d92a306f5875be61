/*
 * Binds the gift-sent dialog layout, a RelativeLayout holding a close button, a confirm button, a
 * tips text view and two nested layouts. inflate and inflateAndAttach inflate the layout and call
 * bind. bind resolves each child by ID in order and either builds the immutable holder or throws,
 * naming the first missing child. getRoot returns the bound view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.widget.textView.XDPTextView;

public final class DialogGiftSentBinding implements HasRootView {
    public final ScaleButton closeBtn;

    public final RelativeLayout mainLayout;

    /**
     * The view passed to bind. It differs from rootLayout, which is a child found by the root_view
     * ID.
     */
    public final RelativeLayout rootView;

    public final RelativeLayout rootLayout;

    public final ScaleButton sureBtn;

    public final XDPTextView tipsContentTv;

    public DialogGiftSentBinding(RelativeLayout rootView, ScaleButton closeBtn, RelativeLayout mainLayout, RelativeLayout rootLayout, ScaleButton sureBtn, XDPTextView tipsContentTv) {
        this.rootView = rootView;
        this.closeBtn = closeBtn;
        this.mainLayout = mainLayout;
        this.rootLayout = rootLayout;
        this.sureBtn = sureBtn;
        this.tipsContentTv = tipsContentTv;
    }

    /**
     * Checks five children in order, so only the first missing one is reported. The bound view
     * must be a RelativeLayout, or the cast in the constructor call fails.
     */
    public static DialogGiftSentBinding bind(View view) {
        ScaleButton closeBtn = (ScaleButton) view.findViewById(ViewIds2.close_btn);
        String missingId;
        if (closeBtn != null) {
            RelativeLayout mainLayout = (RelativeLayout) view.findViewById(ViewIds2.main_layout);
            if (mainLayout != null) {
                // Looked up by root_view but stored as rootLayout; if it is absent, the message
                // says "rootView".
                RelativeLayout rootLayout = (RelativeLayout) view.findViewById(ViewIds2.root_view);
                if (rootLayout != null) {
                    ScaleButton sureBtn = (ScaleButton) view.findViewById(ViewIds2.sure_btn);
                    if (sureBtn != null) {
                        XDPTextView tipsContentTv = (XDPTextView) view.findViewById(ViewIds2.tips_content_tv);
                        if (tipsContentTv != null) {
                            return new DialogGiftSentBinding((RelativeLayout) view, closeBtn, mainLayout, rootLayout, sureBtn, tipsContentTv);
                        }
                        missingId = "tipsContentTv";
                    } else {
                        missingId = "sureBtn";
                    }
                } else {
                    missingId = "rootView";
                }
            } else {
                missingId = "mainLayout";
            }
        } else {
            missingId = "closeBtn";
        }
        // missingId is always set on every path that reaches here.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static DialogGiftSentBinding inflate(LayoutInflater layoutInflater) {
        return inflateAndAttach(layoutInflater, null, false);
    }

    public static DialogGiftSentBinding inflateAndAttach(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot false keeps the inflated dialog root as the view being bound; a null
        // viewGroup is allowed only when attachToParent is false.
        View inflate = layoutInflater.inflate(LayoutIds.dialog_gift_sent, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
