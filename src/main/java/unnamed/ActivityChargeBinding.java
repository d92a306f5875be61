/*
 * Holds typed references to the views of the charge screen layout so callers avoid repeated
 * lookups. Either inflate overload creates the layout and hands its root to bind, which looks up
 * each of seven child views by ID and builds the binding only when all are found; otherwise it
 * throws, naming the first one missing. getRoot returns the ConstraintLayout that bind received,
 * satisfying HasRootView.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrelio.component.base.widget.button.ScaleButton;

public final class ActivityChargeBinding implements HasRootView {
    public final ImageView bgImage;
    public final ScaleButton btnBack;
    public final ConstraintLayout clDiamond;
    /**
     * This is the view passed to bind, cast to ConstraintLayout, so a layout whose root is another
     * type fails that cast.
     */
    @NonNull
    public final ConstraintLayout root;
    public final ImageView ivDiamond;
    public final ImageView ivTop;
    public final RecyclerView rvChargeList;
    public final TextView tvDiamond;

    public ActivityChargeBinding(@NonNull ConstraintLayout root, ImageView bgImage,
                                 ScaleButton btnBack, ConstraintLayout clDiamond,
                                 ImageView ivDiamond, ImageView ivTop,
                                 RecyclerView rvChargeList, TextView tvDiamond) {
        this.root = root;
        this.bgImage = bgImage;
        this.btnBack = btnBack;
        this.clDiamond = clDiamond;
        this.ivDiamond = ivDiamond;
        this.ivTop = ivTop;
        this.rvChargeList = rvChargeList;
        this.tvDiamond = tvDiamond;
    }

    /**
     * Inflates with no parent, so the layout's root gets no parent layout params and is left
     * detached.
     */
    public static ActivityChargeBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityChargeBinding inflate(@NonNull LayoutInflater layoutInflater,
                                                ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with attach set to false still lets a non-null parent supply layout params;
        // attaching is then done by addView below, so bind always receives the layout's own root
        // rather than the parent.
        View inflate = layoutInflater.inflate(LayoutIds.activity_charge,
                viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ActivityChargeBinding bind(@NonNull View view) {
        // Lookups run in a fixed order and stop at the first null, so with two views missing only
        // the earlier one in this order, starting with bgImage, is reported.
        ImageView bgImage = (ImageView) view.findViewById(ViewIds2.bgImage);
        String missingId;
        if (bgImage == null) {
            missingId = "bgImage";
        } else {
            ScaleButton btnBack = (ScaleButton) view.findViewById(ViewIds2.btn_back);
            if (btnBack == null) {
                missingId = "btnBack";
            } else {
                ConstraintLayout clDiamond = (ConstraintLayout) view.findViewById(ViewIds2.clDiamond);
                if (clDiamond == null) {
                    missingId = "clDiamond";
                } else {
                    ImageView ivDiamond = (ImageView) view.findViewById(ViewIds2.ivDiamond);
                    if (ivDiamond == null) {
                        missingId = "ivDiamond";
                    } else {
                        ImageView ivTop = (ImageView) view.findViewById(ViewIds2.ivTop);
                        if (ivTop == null) {
                            missingId = "ivTop";
                        } else {
                            RecyclerView rvChargeList = (RecyclerView) view.findViewById(ViewIds2.rvChargeList);
                            if (rvChargeList == null) {
                                missingId = "rvChargeList";
                            } else {
                                TextView tvDiamond = (TextView) view.findViewById(ViewIds2.tvDiamond);
                                if (tvDiamond != null) {
                                    return new ActivityChargeBinding((ConstraintLayout) view, bgImage,
                                            btnBack, clDiamond, ivDiamond, ivTop, rvChargeList,
                                            tvDiamond);
                                }
                                missingId = "tvDiamond";
                            }
                        }
                    }
                }
            }
        }
        // The message carries the field name, e.g. "Missing required view with ID: btnBack" when
        // the btn_back lookup fails.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
