/*
 * Holds typed references to the views of the dialog_base_tips_small layout. inflate builds the
 * layout without attaching it, optionally adds it to a parent, then hands it to bind. bind looks
 * up six child views by id and throws a NullPointerException naming the first one it cannot find.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.legacy.widget.Space;
import androidx.percentlayout.widget.PercentRelativeLayout;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.view.PercentLinearLayout;

public final class DialogBaseTipsSmallBinding implements HasRootView {
    public final PercentRelativeLayout root;
    public final PercentLinearLayout buttonLayout;
    public final ScaleButton leftBtn;
    public final Space marginBottom;
    public final Space marginRight;
    public final XDPTextView messegeText;
    public final ScaleButton rightBtn;

    public DialogBaseTipsSmallBinding(PercentRelativeLayout paramPercentRelativeLayout, PercentLinearLayout paramPercentLinearLayout, ScaleButton paramScaleButton1, Space paramSpace1, Space paramSpace2, XDPTextView paramXDPTextView, ScaleButton paramScaleButton2) {
        this.root = paramPercentRelativeLayout;
        this.buttonLayout = paramPercentLinearLayout;
        this.leftBtn = paramScaleButton1;
        this.marginBottom = paramSpace1;
        this.marginRight = paramSpace2;
        this.messegeText = paramXDPTextView;
        this.rightBtn = paramScaleButton2;
    }

    /**
     * Views are checked in a fixed order: buttonLayout, leftBtn, marginBottom, marginRight,
     * messegeText, rightBtn. Only the first missing one is named; for example, if both leftBtn and
     * rightBtn are absent, the message ends with "leftBtn". The root itself is cast, so a root of
     * another type throws ClassCastException.
     */
    public static DialogBaseTipsSmallBinding bind(View paramView) {
        String str2;
        PercentLinearLayout percentLinearLayout = (PercentLinearLayout)paramView.findViewById(ViewIds2.button_layout);
        if (percentLinearLayout != null) {
            ScaleButton scaleButton1 = (ScaleButton)paramView.findViewById(ViewIds2.left_btn);
            if (scaleButton1 != null) {
                Space space1 = (Space)paramView.findViewById(ViewIds2.margin_bottom);
                if (space1 != null) {
                    Space space2 = (Space)paramView.findViewById(ViewIds2.margin_right);
                    if (space2 != null) {
                        XDPTextView xDPTextView = (XDPTextView)paramView.findViewById(ViewIds2.messege_text);
                        if (xDPTextView != null) {
                            ScaleButton scaleButton2 = (ScaleButton)paramView.findViewById(ViewIds2.right_btn);
                            if (scaleButton2 != null)
                                return new DialogBaseTipsSmallBinding((PercentRelativeLayout)paramView, percentLinearLayout, scaleButton1, space1, space2, xDPTextView, scaleButton2);
                            str2 = "rightBtn";
                        } else {
                            str2 = "messegeText";
                        }
                    } else {
                        str2 = "marginRight";
                    }
                } else {
                    str2 = "marginBottom";
                }
            } else {
                str2 = "leftBtn";
            }
        } else {
            str2 = "buttonLayout";
        }
        // Reached only when a lookup returned null; str2 then holds the name of that view.
        String str1 = "Missing required view with ID: ".concat(str2);
        throw new NullPointerException(str1);
    }

    /**
     * Inflates with no parent, so the returned root has no parent and gets no layout params from
     * one.
     */
    public static DialogBaseTipsSmallBinding inflate(LayoutInflater paramLayoutInflater) {
        return inflate(paramLayoutInflater, null, false);
    }

    public static DialogBaseTipsSmallBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean) {
        // Inflation never attaches here. Attaching happens below so that bind runs on the inflated
        // view itself, not on the parent that inflate returns when it attaches.
        View view = paramLayoutInflater.inflate(LayoutIds.dialog_base_tips_small, paramViewGroup, false);
        // When paramBoolean is true, paramViewGroup must be non-null, or addView throws a
        // NullPointerException.
        if (paramBoolean)
            paramViewGroup.addView(view);
        return bind(view);
    }

    @Override
    public PercentRelativeLayout getRoot() {
        return this.root;
    }
}
