/*
 * Holds typed references to the views of the dialog_common_tips layout. inflate builds the layout
 * from LayoutIds.dialog_common_tips and hands its root to bind. bind looks up eight required
 * children by id in a fixed order and then either constructs the binding or throws a
 * NullPointerException naming the first child it could not find. Every field is final and set once
 * in the constructor, and root is the inflated view itself, cast to RelativeLayout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.percentlayout.widget.PercentRelativeLayout;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.widget.textView.XDPTextView;

/**
 * A view binding, used to access views in layout more safely
 */
@SuppressWarnings("all")
public final class DialogCommonTipsBinding implements HasRootView {
    /**
     * The inflated top view returned by getRoot; it is the view handed to bind, not the result of
     * a lookup, unlike rlRoot below.
     */
    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final ImageView imageEmoji;
    @NonNull
    public final ScaleButton leftBtn;
    @NonNull
    public final XDPTextView messageText;
    @NonNull
    public final PercentRelativeLayout prlContainer;
    @NonNull
    public final ScaleButton rightBtn;
    @NonNull
    public final XDPTextView rightTips;
    /**
     * Found through the rl_root id; findViewById also matches the passed view itself if that view
     * carries the id.
     */
    @NonNull
    public final RelativeLayout rlRoot;
    @NonNull
    public final XDPTextView tipsText;

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent, so the root gets no container layout params and stays unattached.
     */
    @NonNull
    public static DialogCommonTipsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCommonTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach set to false lets the parent supply layout params; the
        // root is added only when attachToParent is true, and bind runs either way.
        View root = inflater.inflate(LayoutIds.dialog_common_tips, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static DialogCommonTipsBinding bind(@NonNull View view) {
        // Shared by the nested checks: each level sets id before its lookup, and only the branch
        // whose lookup returned null sets missingId.
        int id;
        String missingId;
        id = ViewIds2.image_emoji;
        ImageView imageEmoji = view.findViewById(id);
        if (imageEmoji != null) {
            id = ViewIds2.left_btn;
            ScaleButton leftBtn = view.findViewById(id);
            if (leftBtn != null) {
                id = ViewIds2.messege_text;
                XDPTextView messageText = view.findViewById(id);
                if (messageText != null) {
                    id = ViewIds2.prl_container;
                    PercentRelativeLayout prlContainer = view.findViewById(id);
                    if (prlContainer != null) {
                        id = ViewIds2.right_btn;
                        ScaleButton rightBtn = view.findViewById(id);
                        if (rightBtn != null) {
                            id = ViewIds2.right_tips;
                            XDPTextView rightTips = view.findViewById(id);
                            if (rightTips != null) {
                                id = ViewIds2.rl_root;
                                RelativeLayout rlRoot = view.findViewById(id);
                                if (rlRoot != null) {
                                    id = ViewIds2.tips_text;
                                    XDPTextView tipsText = view.findViewById(id);
                                    if (tipsText != null) {
                                        // Reached only when all eight lookups succeed; the passed
                                        // view must be a RelativeLayout, or the cast throws
                                        // ClassCastException.
                                        return new DialogCommonTipsBinding((RelativeLayout) view, imageEmoji, leftBtn, messageText, prlContainer, rightBtn, rightTips, rlRoot, tipsText);
                                    }
                                    missingId = "tipsText";
                                } else {
                                    missingId = "rlRoot";
                                }
                            } else {
                                missingId = "rightTips";
                            }
                        } else {
                            missingId = "rightBtn";
                        }
                    } else {
                        missingId = "prlContainer";
                    }
                } else {
                    missingId = "messegeText";
                }
            } else {
                missingId = "leftBtn";
            }
        } else {
            missingId = "imageEmoji";
        }
        // Only the first absent child in lookup order is reported: a layout lacking both left_btn
        // and tips_text yields a message ending in leftBtn.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Stores the given views as they are; only bind checks that each one was found.
     */
    public DialogCommonTipsBinding(
            @NonNull RelativeLayout root,
            @NonNull ImageView imageEmoji,
            @NonNull ScaleButton leftBtn,
            @NonNull XDPTextView messageText,
            @NonNull PercentRelativeLayout prlContainer,
            @NonNull ScaleButton rightBtn,
            @NonNull XDPTextView rightTips,
            @NonNull RelativeLayout rlRoot,
            @NonNull XDPTextView tipsText) {
        this.root = root;
        this.imageEmoji = imageEmoji;
        this.leftBtn = leftBtn;
        this.messageText = messageText;
        this.prlContainer = prlContainer;
        this.rightBtn = rightBtn;
        this.rightTips = rightTips;
        this.rlRoot = rlRoot;
        this.tipsText = tipsText;
    }
}
