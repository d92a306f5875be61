/*
 * Binds the views of one screen layout (back, confirm and delete buttons, a search area, a tab
 * indicator, text views and a ViewPager2) to typed final fields. Either inflate overload inflates
 * the layout and passes the result to bind. bind looks up every required child by id and then
 * builds the binding through the constructor. If any lookup returns null, no binding is created
 * and an exception names the missing view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.ralrelio.component.base.widget.button.ScaleButton;

import net.lucode.hackware.magicindicator.MagicIndicator;
import androidx.viewbinding.ViewBinding;

public final class ActivityChangeSignatureBinding implements ViewBinding {
    /**
     * Root of the inflated layout and the value getRoot returns. bind casts the root view to
     * ConstraintLayout, so the layout's top element must be one.
     */
    public final ConstraintLayout rootView2;
    public final ScaleButton btnBack;
    public final ScaleButton btnConfirm;
    public final ConstraintLayout clBottom;
    public final ConstraintLayout clSearch;
    public final ConstraintLayout clTop;
    public final ScaleButton sbDelete;
    public final MagicIndicator tabIndicator;
    public final TextView tvSearch;
    public final TextView tvSignature;
    public final TextView tvTitle;
    public final ViewPager2 vpGalleryList;

    public ActivityChangeSignatureBinding(ConstraintLayout rootView2, ScaleButton btnBack, ScaleButton btnConfirm, ConstraintLayout clBottom, ConstraintLayout clSearch, ConstraintLayout clTop, ScaleButton sbDelete, MagicIndicator tabIndicator, TextView tvSearch, TextView tvSignature, TextView tvTitle, ViewPager2 vpGalleryList) {
        this.rootView2 = rootView2;
        this.btnBack = btnBack;
        this.btnConfirm = btnConfirm;
        this.clBottom = clBottom;
        this.clSearch = clSearch;
        this.clTop = clTop;
        this.sbDelete = sbDelete;
        this.tabIndicator = tabIndicator;
        this.tvSearch = tvSearch;
        this.tvSignature = tvSignature;
        this.tvTitle = tvTitle;
        this.vpGalleryList = vpGalleryList;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView2;
    }

    public static ActivityChangeSignatureBinding inflate(LayoutInflater inflater) {
        // Passes no parent, so the root's layout params are not resolved against any container.
        return inflate(inflater, (ViewGroup) null, false);
    }

    public static ActivityChangeSignatureBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach false and adds the view by hand afterwards, so a given
        // parent still supplies layout params even when the view is not attached.
        View root = inflater.inflate(LayoutIds.activity_change_signature, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must not be null or this line throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityChangeSignatureBinding bind(View rootView) {
        // Holds the name of the first view not found. It is read only on the failure path at the
        // end.
        String missingId;
        // Lookups run in a fixed order and each is nested in the previous one's null check, so the
        // search stops at the first missing view and later ids are never looked up.
        ScaleButton btnBack = rootView.findViewById(ViewIds2.btnBack);
        if (btnBack != null) {
            ScaleButton btnConfirm = rootView.findViewById(ViewIds2.btnConfirm);
            if (btnConfirm != null) {
                ConstraintLayout clBottom = rootView.findViewById(ViewIds2.clBottom);
                if (clBottom != null) {
                    ConstraintLayout clSearch = rootView.findViewById(ViewIds2.clSearch);
                    if (clSearch != null) {
                        ConstraintLayout clTop = rootView.findViewById(ViewIds2.clTop);
                        if (clTop != null) {
                            ScaleButton sbDelete = rootView.findViewById(ViewIds2.sbDelete);
                            if (sbDelete != null) {
                                MagicIndicator tabIndicator = rootView.findViewById(ViewIds2.tabIndicator);
                                if (tabIndicator != null) {
                                    TextView tvSearch = rootView.findViewById(ViewIds2.tvSearch);
                                    if (tvSearch != null) {
                                        TextView tvSignature = rootView.findViewById(ViewIds2.tvSignature);
                                        if (tvSignature != null) {
                                            // The id looked up is tv_title, but a failure reports
                                            // it as tvTitle.
                                            TextView tvTitle = rootView.findViewById(ViewIds2.tv_title);
                                            if (tvTitle != null) {
                                                ViewPager2 vpGalleryList = rootView.findViewById(ViewIds2.vpGalleryList);
                                                if (vpGalleryList != null) {
                                                    // The root cast is unchecked. A root that is not a
                                                    // ConstraintLayout throws ClassCastException here,
                                                    // not the missing-view exception.
                                                    return new ActivityChangeSignatureBinding((ConstraintLayout) rootView, btnBack, btnConfirm, clBottom, clSearch, clTop, sbDelete, tabIndicator, tvSearch, tvSignature, tvTitle, vpGalleryList);
                                                }
                                                missingId = "vpGalleryList";
                                            } else {
                                                missingId = "tvTitle";
                                            }
                                        } else {
                                            missingId = "tvSignature";
                                        }
                                    } else {
                                        missingId = "tvSearch";
                                    }
                                } else {
                                    missingId = "tabIndicator";
                                }
                            } else {
                                missingId = "sbDelete";
                            }
                        } else {
                            missingId = "clTop";
                        }
                    } else {
                        missingId = "clSearch";
                    }
                } else {
                    missingId = "clBottom";
                }
            } else {
                missingId = "btnConfirm";
            }
        } else {
            missingId = "btnBack";
        }
        // Example: if btnBack and btnConfirm are found but clBottom is not, missingId is clBottom
        // and the message ends with that name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
