/*
 * Holds typed references to the child views of one inflated dialog layout, so callers need no
 * lookups of their own. inflate builds the view tree and hands its root to bind, which finds each
 * child by ID in a fixed order and passes them all to the constructor. The first child not found
 * stops the lookup and raises NullPointerException naming it. All fields are final and set once in
 * the constructor.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import androidx.viewbinding.ViewBinding;

public final class RedEnvelopeDialogBinding implements ViewBinding {
    /**
     * The inflated layout root itself, returned by getRoot; bind casts it to RelativeLayout.
     */
    public final RelativeLayout rootView;

    public final ScaleButton cancelButton;

    public final CheckBox checkBox;

    public final EditText totalCountInput;

    public final EditText totalGoldInput;

    public final View redEnvelopeBg;

    public final RelativeLayout checkLayout;

    public final RelativeLayout contentLayout;

    /**
     * Found by ID inside rootView, separately from the rootView field.
     */
    public final RelativeLayout rootLayout;

    public final RelativeLayout totalCountLayout;

    public final RelativeLayout totalGoldLayout;

    public final ScaleButton sendButton;

    public final TextView countTipText;

    public final XDPTextView goldMaxTipText;

    public final TextView myGoldText;

    public final TextView titleText;

    /**
     * Stores the views as given with no null checks; bind is the path that proves each one is
     * present.
     */
    public RedEnvelopeDialogBinding(RelativeLayout rootView, ScaleButton cancelButton, CheckBox checkBox,
        EditText totalCountInput, EditText totalGoldInput, View redEnvelopeBg, RelativeLayout checkLayout,
        RelativeLayout contentLayout, RelativeLayout rootLayout, RelativeLayout totalCountLayout,
        RelativeLayout totalGoldLayout, ScaleButton sendButton, TextView countTipText, XDPTextView goldMaxTipText,
        TextView myGoldText, TextView titleText) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.checkBox = checkBox;
        this.totalCountInput = totalCountInput;
        this.totalGoldInput = totalGoldInput;
        this.redEnvelopeBg = redEnvelopeBg;
        this.checkLayout = checkLayout;
        this.contentLayout = contentLayout;
        this.rootLayout = rootLayout;
        this.totalCountLayout = totalCountLayout;
        this.totalGoldLayout = totalGoldLayout;
        this.sendButton = sendButton;
        this.countTipText = countTipText;
        this.goldMaxTipText = goldMaxTipText;
        this.myGoldText = myGoldText;
        this.titleText = titleText;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static RedEnvelopeDialogBinding inflate(LayoutInflater inflater) {
        // Passes a null parent, so the inflater has no parent to build the root's layout params
        // against, and nothing is attached.
        return inflate(inflater, null, false);
    }

    public static RedEnvelopeDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach false, because inflating with attach true returns the parent
        // instead of the new root; passing parent still lets the inflater make the root's layout
        // params. When attachToParent is true, parent must not be null, since addView is called on
        // it.
        View root = inflater.inflate(LayoutIds.dialog_photo_publish_red_envelope, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any already built view tree whose root is a RelativeLayout holding these IDs, not
     * only one made by inflate.
     */
    public static RedEnvelopeDialogBinding bind(View rootView) {
        // Each lookup records the binding name of its view, reported if that view is missing.
        String missingId;
        // A break leaves this labeled block with missingId holding the name of the failed lookup,
        // which skips the return and reaches the throw below; the binding is returned only when
        // all fifteen lookups succeed.
        missingId: {
            // Reported names follow the IDs, not the fields: this lookup reports cancelRedEnvelope
            // for the cancelButton field, and etTotalCount below belongs to totalCountInput.
            missingId = "cancelRedEnvelope";
            ScaleButton cancelButton = rootView.findViewById(ViewIds2.cancel_red_envelope);
            if (cancelButton == null) {
                break missingId;
            }

            missingId = "checkBox";
            CheckBox checkBox = rootView.findViewById(ViewIds2.check_box);
            if (checkBox == null) {
                break missingId;
            }

            missingId = "etTotalCount";
            EditText totalCountInput = rootView.findViewById(ViewIds2.et_total_count);
            if (totalCountInput == null) {
                break missingId;
            }

            missingId = "etTotalGold";
            EditText totalGoldInput = rootView.findViewById(ViewIds2.et_total_gold);
            if (totalGoldInput == null) {
                break missingId;
            }

            missingId = "redEnvelopeBg";
            View redEnvelopeBg = rootView.findViewById(ViewIds2.red_envelope_bg);
            if (redEnvelopeBg == null) {
                break missingId;
            }

            missingId = "rlCheck";
            RelativeLayout checkLayout = rootView.findViewById(ViewIds2.rl_check);
            if (checkLayout == null) {
                break missingId;
            }

            missingId = "rlContent";
            RelativeLayout contentLayout = rootView.findViewById(ViewIds2.rl_content);
            if (contentLayout == null) {
                break missingId;
            }

            missingId = "rlRoot";
            RelativeLayout rootLayout = rootView.findViewById(ViewIds2.rl_root);
            if (rootLayout == null) {
                break missingId;
            }

            missingId = "rlTotalCount";
            RelativeLayout totalCountLayout = rootView.findViewById(ViewIds2.rl_total_count);
            if (totalCountLayout == null) {
                break missingId;
            }

            missingId = "rlTotalGold";
            RelativeLayout totalGoldLayout = rootView.findViewById(ViewIds2.rl_total_gold);
            if (totalGoldLayout == null) {
                break missingId;
            }

            missingId = "sendRedEnvelope";
            ScaleButton sendButton = rootView.findViewById(ViewIds2.send_red_envelope);
            if (sendButton == null) {
                break missingId;
            }

            missingId = "tvCountTip";
            TextView countTipText = rootView.findViewById(ViewIds2.tv_count_tip);
            if (countTipText == null) {
                break missingId;
            }

            missingId = "tvGoldMaxTip";
            XDPTextView goldMaxTipText = rootView.findViewById(ViewIds2.tv_gold_max_tip);
            if (goldMaxTipText == null) {
                break missingId;
            }

            missingId = "tvMyGold";
            TextView myGoldText = rootView.findViewById(ViewIds2.tv_my_gold);
            if (myGoldText == null) {
                break missingId;
            }

            missingId = "tvTitle";
            TextView titleText = rootView.findViewById(ViewIds2.tv_title);
            if (titleText == null) {
                break missingId;
            }

            // Arguments must stay in constructor order, since several share a type and a swap
            // would still compile. The cast throws ClassCastException if the root is not a
            // RelativeLayout.
            return new RedEnvelopeDialogBinding((RelativeLayout) rootView, cancelButton, checkBox, totalCountInput,
                    totalGoldInput, redEnvelopeBg, checkLayout, contentLayout, rootLayout, totalCountLayout,
                    totalGoldLayout, sendButton, countTipText, goldMaxTipText, myGoldText, titleText);
        }
        // Reached only through a break; for example, a layout without the tv_title view throws
        // "Missing required view with ID: tvTitle".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
