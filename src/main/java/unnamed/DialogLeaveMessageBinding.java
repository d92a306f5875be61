/*
 * Binds the dialog_base_tips_share_and_leave_message layout: a RelativeLayout root and eight child
 * views, among them the message input, two buttons, and the avatar and name views. inflate creates
 * the tree and passes it to bind, which resolves every child by id in a set order and builds the
 * binding only when all are present; otherwise it throws naming the first missing one. getRoot
 * returns the root for HasRootView callers.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.view.keyboard.view.EmoticonsEditText;
import com.ralrelio.xiaodupi.view.widget.VipNameView;

public final class DialogLeaveMessageBinding implements HasRootView {
    public final EmoticonsEditText messageInput;
    public final ScaleButton leftButton;
    /**
     * The view given to bind, cast to RelativeLayout; getRoot returns it.
     */
    public final RelativeLayout root;
    public final RelativeLayout leaveMessageLayout;
    public final ScaleButton rightButton;
    public final RoundedAvatarView userAvatar;
    public final LinearLayout userInfoLayout;
    public final VipNameView userNameView;
    public final XDPTextView titleText;

    /**
     * Assigns fields without checking them; bind is where null children are rejected, so direct
     * callers must supply every view themselves.
     */
    public DialogLeaveMessageBinding(RelativeLayout rootView, EmoticonsEditText etLeaveMessage, ScaleButton leftBtn, LinearLayout llUserInfo, ScaleButton rightBtn, RelativeLayout rlLeaveMessage, RoundedAvatarView roundedUserHead, XDPTextView tvTitle, VipNameView tvUserName) {
        this.root = rootView;
        this.messageInput = etLeaveMessage;
        this.leftButton = leftBtn;
        this.userInfoLayout = llUserInfo;
        this.rightButton = rightBtn;
        this.leaveMessageLayout = rlLeaveMessage;
        this.userAvatar = roundedUserHead;
        this.titleText = tvTitle;
        this.userNameView = tvUserName;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.root;
    }

    public static DialogLeaveMessageBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root is neither attached nor given layout params from any
        // container.
        return inflate(inflater, null, false);
    }

    public static DialogLeaveMessageBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflation is never attached directly; when attachToParent is true the view is added by
        // hand, which needs a non-null viewGroup or addView throws.
        View v = inflater.inflate(LayoutIds.dialog_base_tips_share_and_leave_message, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(v);
        }
        return bind(v);
    }

    public static DialogLeaveMessageBinding bind(View rootView) {
        EmoticonsEditText emoticonsEditText = (EmoticonsEditText) rootView.findViewById(ViewIds2.et_leave_message);
        String missingId;
        // Each lookup is nested in the previous one's success, so the first null in the order
        // etLeaveMessage, leftBtn, llUserInfo, rightBtn, rlLeaveMessage, roundedUserHead, tvTitle,
        // tvUserName decides the reported name.
        if (emoticonsEditText != null) {
            ScaleButton scaleButton = (ScaleButton) rootView.findViewById(ViewIds2.left_btn);
            if (scaleButton != null) {
                LinearLayout linearLayout = (LinearLayout) rootView.findViewById(ViewIds2.ll_user_info);
                if (linearLayout != null) {
                    ScaleButton scaleButton2 = (ScaleButton) rootView.findViewById(ViewIds2.right_btn);
                    if (scaleButton2 != null) {
                        RelativeLayout relativeLayout = (RelativeLayout) rootView.findViewById(ViewIds2.rl_leave_message);
                        if (relativeLayout != null) {
                            RoundedAvatarView roundedAvatarView = (RoundedAvatarView) rootView.findViewById(ViewIds2.rounded_user_head);
                            if (roundedAvatarView != null) {
                                XDPTextView xDPTextView = (XDPTextView) rootView.findViewById(ViewIds2.tv_title);
                                if (xDPTextView != null) {
                                    VipNameView vipNameView = (VipNameView) rootView.findViewById(ViewIds2.tv_user_name);
                                    if (vipNameView != null) {
                                        // Casting rootView to RelativeLayout throws
                                        // ClassCastException if the inflated root has another
                                        // type, even when all eight children exist.
                                        return new DialogLeaveMessageBinding((RelativeLayout) rootView, emoticonsEditText, scaleButton, linearLayout, scaleButton2, relativeLayout, roundedAvatarView, xDPTextView, vipNameView);
                                    }
                                    missingId = "tvUserName";
                                } else {
                                    missingId = "tvTitle";
                                }
                            } else {
                                missingId = "roundedUserHead";
                            }
                        } else {
                            missingId = "rlLeaveMessage";
                        }
                    } else {
                        missingId = "rightBtn";
                    }
                } else {
                    missingId = "llUserInfo";
                }
            } else {
                missingId = "leftBtn";
            }
        } else {
            missingId = "etLeaveMessage";
        }
        // The message uses the binding's name, e.g. a missing et_leave_message gives "Missing
        // required view with ID: etLeaveMessage".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
