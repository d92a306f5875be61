/*
 * Binds the senior-property layout to typed fields: a confirm button, containers, an image, a
 * RecyclerView and two text views. inflate and inflateAndAttach inflate the layout and delegate to
 * bind. bind resolves each child by ID, casts it and builds the immutable holder, or throws when
 * any child is absent. getRoot returns the view that was bound.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrelio.component.base.widget.button.ScaleButton;

public final class ActivitySeniorPropertyBinding implements HasRootView {
    public final ScaleButton btnConfirm;

    public final ConstraintLayout clContainer;

    public final ImageView ivContent;

    public final RecyclerView rlContent;
    /**
     * The bound view itself. It is distinct from rootLayout below, which is a child found by the
     * ID named rootView.
     */
    public final ConstraintLayout rootView;

    public final ConstraintLayout rootLayout;

    public final TextView subTitle;

    public final TextView tvTitle;

    public ActivitySeniorPropertyBinding(ConstraintLayout rootView, ScaleButton btnConfirm, ConstraintLayout clContainer, ImageView ivContent, RecyclerView rlContent, ConstraintLayout rootLayout, TextView subTitle, TextView tvTitle) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.clContainer = clContainer;
        this.ivContent = ivContent;
        this.rlContent = rlContent;
        this.rootLayout = rootLayout;
        this.subTitle = subTitle;
        this.tvTitle = tvTitle;
    }

    /**
     * Finds seven children in order and gives up at the first null, so the error names only the
     * earliest missing one. The bound view must be a ConstraintLayout for the cast in the
     * constructor call to succeed.
     */
    public static ActivitySeniorPropertyBinding bind(View view) {
        ScaleButton btnConfirm = (ScaleButton) view.findViewById(ViewIds2.btnConfirm);
        String missingId;
        if (btnConfirm != null) {
            ConstraintLayout clContainer = (ConstraintLayout) view.findViewById(ViewIds2.clContainer);
            if (clContainer != null) {
                ImageView ivContent = (ImageView) view.findViewById(ViewIds2.ivContent);
                if (ivContent != null) {
                    RecyclerView rlContent = (RecyclerView) view.findViewById(ViewIds2.rlContent);
                    if (rlContent != null) {
                        // The child with ID rootView is kept in the field rootLayout, and if it is
                        // absent the message names "rootView", not "rootLayout".
                        ConstraintLayout rootLayout = (ConstraintLayout) view.findViewById(ViewIds2.rootView);
                        if (rootLayout != null) {
                            TextView subTitle = (TextView) view.findViewById(ViewIds2.subTitle);
                            if (subTitle != null) {
                                TextView tvTitle = (TextView) view.findViewById(ViewIds2.tvTitle);
                                if (tvTitle != null) {
                                    return new ActivitySeniorPropertyBinding((ConstraintLayout) view, btnConfirm, clContainer, ivContent, rlContent, rootLayout, subTitle, tvTitle);
                                }
                                missingId = "tvTitle";
                            } else {
                                missingId = "subTitle";
                            }
                        } else {
                            missingId = "rootView";
                        }
                    } else {
                        missingId = "rlContent";
                    }
                } else {
                    missingId = "ivContent";
                }
            } else {
                missingId = "clContainer";
            }
        } else {
            missingId = "btnConfirm";
        }
        // Only reachable through a null lookup, with missingId holding that view's name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ActivitySeniorPropertyBinding inflate(LayoutInflater layoutInflater) {
        // Null parent and no attach: the layout is created standalone.
        return inflateAndAttach(layoutInflater, null, false);
    }

    public static ActivitySeniorPropertyBinding inflateAndAttach(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false here so that the inflated layout, not the parent, is returned and
        // bound. When attachToParent is true the parent must be non-null.
        View inflate = layoutInflater.inflate(LayoutIds.activity_senior_property, viewGroup, false);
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
