/*
 * Holds typed references to the views of the edit-avatar layout, so callers can reach each child
 * without looking it up again. inflate and inflateAndAttach build the layout and hand it to bind.
 * bind finds each child by ID, casts it and passes all of them to the constructor. getRoot returns
 * the top-level view. All fields are final and set once in the constructor, so a binding never
 * changes after bind returns.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.widget.roundImageView.DpRoundedImageView;

public final class ActivityEditAvatarBinding implements HasRootView {
    public final ScaleButton btnBack;

    public final ScaleButton btnConfirm;

    public final ConstraintLayout clTop;

    public final DpRoundedImageView ivAvatar;

    /**
     * The view handed to bind, cast to ConstraintLayout; this is what getRoot returns.
     */
    public final ConstraintLayout rootView;

    public final TextView tvTitle;

    public final FragmentContainerView viewFragmentContainer;

    public ActivityEditAvatarBinding(ConstraintLayout rootView, ScaleButton btnBack, ScaleButton btnConfirm, ConstraintLayout clTop, DpRoundedImageView ivAvatar, TextView tvTitle, FragmentContainerView viewFragmentContainer) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnConfirm = btnConfirm;
        this.clTop = clTop;
        this.ivAvatar = ivAvatar;
        this.tvTitle = tvTitle;
        this.viewFragmentContainer = viewFragmentContainer;
    }

    /**
     * Looks up the six children in a fixed order and stops at the first one that is absent. For
     * example, if btnBack is found but btnConfirm is not, the exception message ends with
     * "btnConfirm". The passed view must itself be a ConstraintLayout, or the cast in the
     * constructor call throws ClassCastException.
     */
    public static ActivityEditAvatarBinding bind(View view) {
        ScaleButton btnBack = (ScaleButton) view.findViewById(ViewIds2.btnBack);
        String missingId;
        if (btnBack != null) {
            ScaleButton btnConfirm = (ScaleButton) view.findViewById(ViewIds2.btnConfirm);
            if (btnConfirm != null) {
                ConstraintLayout clTop = (ConstraintLayout) view.findViewById(ViewIds2.clTop);
                if (clTop != null) {
                    DpRoundedImageView ivAvatar = (DpRoundedImageView) view.findViewById(ViewIds2.ivAvatar);
                    if (ivAvatar != null) {
                        TextView tvTitle = (TextView) view.findViewById(ViewIds2.tv_title);
                        if (tvTitle != null) {
                            FragmentContainerView viewFragmentContainer = (FragmentContainerView) view.findViewById(ViewIds2.viewFragmentContainer);
                            if (viewFragmentContainer != null) {
                                return new ActivityEditAvatarBinding((ConstraintLayout) view, btnBack, btnConfirm, clTop, ivAvatar, tvTitle, viewFragmentContainer);
                            }
                            missingId = "viewFragmentContainer";
                        } else {
                            missingId = "tvTitle";
                        }
                    } else {
                        missingId = "ivAvatar";
                    }
                } else {
                    missingId = "clTop";
                }
            } else {
                missingId = "btnConfirm";
            }
        } else {
            missingId = "btnBack";
        }
        // Reached only after a lookup returned null; missingId then names the first missing view
        // in lookup order.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ActivityEditAvatarBinding inflate(LayoutInflater layoutInflater) {
        // A null parent with attach set to false inflates the layout detached from any parent.
        return inflateAndAttach(layoutInflater, null, false);
    }

    public static ActivityEditAvatarBinding inflateAndAttach(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflates with attachToRoot false and adds the view by hand afterwards, so bind always
        // receives the inflated layout rather than the parent. attachToParent true with a null
        // viewGroup throws NullPointerException at addView.
        View inflate = layoutInflater.inflate(LayoutIds.activity_edit_avatar, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
