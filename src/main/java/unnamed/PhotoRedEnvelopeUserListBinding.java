/*
 * Binds the views of a user list screen (an avatar, a recycler list, a back button, a status bar
 * spacer, a title, a top background and two custom text views) to typed final fields. inflate
 * inflates the layout and hands it to bind, which looks up each child by id in a fixed order. It
 * returns a populated binding, or throws an exception naming the first view it could not find.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import androidx.viewbinding.ViewBinding;

public final class PhotoRedEnvelopeUserListBinding implements ViewBinding {
    public final RoundedAvatarView avatarView;
    public final XDPTextView envelopeInfoView;
    public final TextView titleView;
    /**
     * The view that bind received, cast to ConstraintLayout. getRoot returns it.
     */
    public final ConstraintLayout rootView;
    public final ScaleButton backButton;
    public final Space statusBarSpace;
    /**
     * Typed as a plain View because only the lookup is needed. Any view class with the viewTopBg
     * id satisfies bind.
     */
    public final View topBackground;
    public final RecyclerView userListView;
    public final XDPTextView userNameView;

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public PhotoRedEnvelopeUserListBinding(ConstraintLayout rootView, RoundedAvatarView avatarView, RecyclerView userListView, ScaleButton backButton, Space statusBarSpace, TextView titleView, View topBackground, XDPTextView envelopeInfoView, XDPTextView userNameView) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.userListView = userListView;
        this.backButton = backButton;
        this.statusBarSpace = statusBarSpace;
        this.titleView = titleView;
        this.topBackground = topBackground;
        this.envelopeInfoView = envelopeInfoView;
        this.userNameView = userNameView;
    }

    public static PhotoRedEnvelopeUserListBinding inflate(LayoutInflater inflater) {
        // A null parent means the root's layout params are not resolved against any container.
        return inflate(inflater, (ViewGroup) null, false);
    }

    public static PhotoRedEnvelopeUserListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false and adds the view by hand, so a given parent still supplies
        // layout params without attaching. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(LayoutIds.activity_photo_red_envelope_user_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PhotoRedEnvelopeUserListBinding bind(View rootView) {
        // Set only when a lookup fails. Each branch records the id name of the view that was not
        // found.
        String missingId;
        // Lookups are nested, so the first null result ends the search and later ids are never
        // looked up.
        RoundedAvatarView avatarView = rootView.findViewById(ViewIds2.ravUser);
        if (avatarView != null) {
            RecyclerView userListView = rootView.findViewById(ViewIds2.rvUsers);
            if (userListView != null) {
                ScaleButton backButton = rootView.findViewById(ViewIds2.sbBack);
                if (backButton != null) {
                    Space statusBarSpace = rootView.findViewById(ViewIds2.spBar);
                    if (statusBarSpace != null) {
                        TextView titleView = rootView.findViewById(ViewIds2.tvTitle);
                        if (titleView != null) {
                            View topBackground = rootView.findViewById(ViewIds2.viewTopBg);
                            if (topBackground != null) {
                                XDPTextView envelopeInfoView = rootView.findViewById(ViewIds2.xtvEnvelopeInfo);
                                if (envelopeInfoView != null) {
                                    XDPTextView userNameView = rootView.findViewById(ViewIds2.xtvUserName);
                                    if (userNameView != null) {
                                        // The root cast is unchecked, so a root that is not a
                                        // ConstraintLayout throws ClassCastException instead of
                                        // the missing-view exception.
                                        return new PhotoRedEnvelopeUserListBinding((ConstraintLayout) rootView, avatarView, userListView, backButton, statusBarSpace, titleView, topBackground, envelopeInfoView, userNameView);
                                    }
                                    missingId = "xtvUserName";
                                } else {
                                    missingId = "xtvEnvelopeInfo";
                                }
                            } else {
                                missingId = "viewTopBg";
                            }
                        } else {
                            missingId = "tvTitle";
                        }
                    } else {
                        missingId = "spBar";
                    }
                } else {
                    missingId = "sbBack";
                }
            } else {
                missingId = "rvUsers";
            }
        } else {
            missingId = "ravUser";
        }
        // The message carries the layout id name, not the field name. Example: a missing back
        // button reports sbBack, not backButton.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
