/*
 * Binds the photo tip user list layout: an avatar, a user list, a back button, a status bar
 * spacer, title and count texts, two plain views and two XDPTextView labels. The inflate overloads
 * create the layout and pass its root to bind, which resolves ten child views in turn. It
 * constructs the binding only if every one is present, and otherwise throws a NullPointerException
 * naming the first absent ID. Fields are set once in the constructor, and getRoot exposes the root
 * ConstraintLayout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.widget.textView.XDPTextView;

public final class ActivityPhotoTipUserListBinding implements HasRootView {
    public final RoundedAvatarView avatar;
    public final ScaleButton backButton;
    /**
     * This is the view given to bind, cast to ConstraintLayout, so bind fails with a
     * ClassCastException if the layout root is another type.
     */
    @NonNull
    public final ConstraintLayout root;
    /**
     * Several parameters share a type (two TextViews, two Views, two XDPTextViews), so swapping
     * arguments in bind would still compile yet bind the wrong views; keep the order root, avatar,
     * userList, backButton, statusBarSpace, title, userNumText, icon, topBackground, cheeseNum,
     * userName.
     */
    public ActivityPhotoTipUserListBinding(@NonNull ConstraintLayout root, RoundedAvatarView avatar,
                                           RecyclerView userList,
                                           ScaleButton backButton, Space statusBarSpace,
                                           TextView title, TextView userNumText,
                                           View icon, View topBackground,
                                           XDPTextView cheeseNum, XDPTextView userName) {
        this.root = root;
        this.avatar = avatar;
        this.userList = userList;
        this.backButton = backButton;
        this.statusBarSpace = statusBarSpace;
        this.title = title;
        this.userNumText = userNumText;
        this.icon = icon;
        this.topBackground = topBackground;
        this.cheeseNum = cheeseNum;
        this.userName = userName;
    }

    public final RecyclerView userList;
    public final Space statusBarSpace;
    public final TextView title;
    public final TextView userNumText;
    /**
     * icon and topBackground are kept as plain Views, so only View methods are available on them
     * without a cast.
     */
    public final View icon;
    public final View topBackground;
    public final XDPTextView cheeseNum;
    public final XDPTextView userName;

    /**
     * Inflates without a parent and without attaching, giving a detached root with no parent
     * layout params.
     */
    public static ActivityPhotoTipUserListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPhotoTipUserListBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with attach set to false lets a given parent supply layout params while bind
        // still receives the layout root; attachment happens only through addView when requested.
        View inflate = layoutInflater.inflate(LayoutIds.activity_photo_tip_user_list, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ActivityPhotoTipUserListBinding bind(@NonNull View view) {
        // Each lookup is tried only after the previous one succeeded, so the reported ID is the
        // first missing one in this order, starting with ravUser.
        RoundedAvatarView avatar = (RoundedAvatarView) view.findViewById(ViewIds2.ravUser);
        String missingId;
        if (avatar == null) {
            missingId = "ravUser";
        } else {
            RecyclerView userList = (RecyclerView) view.findViewById(ViewIds2.rvUsers);
            if (userList == null) {
                missingId = "rvUsers";
            } else {
                ScaleButton backButton = (ScaleButton) view.findViewById(ViewIds2.sbBack);
                if (backButton == null) {
                    missingId = "sbBack";
                } else {
                    Space statusBarSpace = (Space) view.findViewById(ViewIds2.spBar);
                    if (statusBarSpace == null) {
                        missingId = "spBar";
                    } else {
                        TextView title = (TextView) view.findViewById(ViewIds2.tvTitle);
                        if (title == null) {
                            missingId = "tvTitle";
                        } else {
                            TextView userNumText = (TextView) view.findViewById(ViewIds2.tvUserNum);
                            if (userNumText == null) {
                                missingId = "tvUserNum";
                            } else {
                                // Fetched without a cast, so any view type under this ID is
                                // accepted.
                                View icon = view.findViewById(ViewIds2.viewIcon);
                                if (icon == null) {
                                    missingId = "viewIcon";
                                } else {
                                    View topBackground = view.findViewById(ViewIds2.viewTopBg);
                                    if (topBackground == null) {
                                        missingId = "viewTopBg";
                                    } else {
                                        XDPTextView cheeseNum = (XDPTextView) view.findViewById(ViewIds2.xtvCheeseNum);
                                        if (cheeseNum == null) {
                                            missingId = "xtvCheeseNum";
                                        } else {
                                            XDPTextView userName = (XDPTextView) view.findViewById(ViewIds2.xtvUserName);
                                            if (userName != null) {
                                                return new ActivityPhotoTipUserListBinding((ConstraintLayout) view, avatar, userList, backButton, statusBarSpace, title, userNumText, icon, topBackground, cheeseNum, userName);
                                            }
                                            missingId = "xtvUserName";
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Unlike the field names, the message uses the resource ID name, e.g. "Missing required
        // view with ID: sbBack" when the back button is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
