/*
 * Holds typed references to the views of the text-house list screen layout, found once by ID so
 * callers avoid repeated lookups. The inflate overloads create the layout and hand it to bind,
 * which either returns a fully populated instance or throws, so no partially filled binding
 * exists. getRoot exposes the inflated top view for callers to attach or display.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.view.SearchView;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Every field is final and set only by the constructor, so a binding stays tied to the views it
 * was built with.
 */
public final class ActivityTextHouseListBinding implements HasRootView {

    public final ScaleButton btnBack;

    public final ConstraintLayout clRoot;

    public final ConstraintLayout clSearch;

    public final ConstraintLayout clTop;

    public final SearchView etSearch;

    public final FrameLayout flSearchContainer;

    /**
     * The view passed to bind, cast to ConstraintLayout; it is distinct from clRoot, which is a
     * child found by its own ID.
     */
    public final ConstraintLayout rootView;

    public final Space spaceTop;

    public final MagicIndicator tabIndicator;

    public final TextView tvCancel;

    public final TextView tvTip;

    public final ImageView viewClearSearch;

    /**
     * Kept as a plain View, so bind stores it without a cast and a view of any type with that ID
     * is accepted.
     */
    public final View viewMask;

    public final ViewPager2 vpGalleryList;

    /**
     * Argument order matches bind's call: root first, then the children in lookup order; swapping
     * two ConstraintLayout arguments would still compile but store the wrong views.
     */
    public ActivityTextHouseListBinding(ConstraintLayout constraintLayout, ScaleButton scaleButton, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, ConstraintLayout constraintLayout4, SearchView searchView, FrameLayout frameLayout, Space space, MagicIndicator magicIndicator, TextView textView, TextView textView2, ImageView imageView, View view, ViewPager2 viewPager2) {
        this.rootView = constraintLayout;
        this.btnBack = scaleButton;
        this.clRoot = constraintLayout2;
        this.clSearch = constraintLayout3;
        this.clTop = constraintLayout4;
        this.etSearch = searchView;
        this.flSearchContainer = frameLayout;
        this.spaceTop = space;
        this.tabIndicator = magicIndicator;
        this.tvCancel = textView;
        this.tvTip = textView2;
        this.viewClearSearch = imageView;
        this.viewMask = view;
        this.vpGalleryList = viewPager2;
    }

    // Looks up every required child view; throws naming the first one that is missing.
    public static ActivityTextHouseListBinding bind(View view) {
        // Holds the ID name of the first missing view and is only assigned when a lookup returns
        // null.
        String str;
        // Lookups run in a fixed order, so when several views are missing the message names the
        // earliest: with both tvTip and viewMask absent, the exception reads "Missing required
        // view with ID: tvTip".
        ScaleButton scaleButton = (ScaleButton) view.findViewById(ViewIds2.btnBack);
        if (scaleButton != null) {
            ConstraintLayout constraintLayout = (ConstraintLayout) view.findViewById(ViewIds2.clRoot);
            if (constraintLayout != null) {
                ConstraintLayout constraintLayout2 = (ConstraintLayout) view.findViewById(ViewIds2.clSearch);
                if (constraintLayout2 != null) {
                    ConstraintLayout constraintLayout3 = (ConstraintLayout) view.findViewById(ViewIds2.clTop);
                    if (constraintLayout3 != null) {
                        SearchView searchView = (SearchView) view.findViewById(ViewIds2.etSearch);
                        if (searchView != null) {
                            FrameLayout frameLayout = (FrameLayout) view.findViewById(ViewIds2.flSearchContainer);
                            if (frameLayout != null) {
                                Space space = (Space) view.findViewById(ViewIds2.spaceTop);
                                if (space != null) {
                                    MagicIndicator magicIndicator = (MagicIndicator) view.findViewById(ViewIds2.tabIndicator);
                                    if (magicIndicator != null) {
                                        TextView textView = (TextView) view.findViewById(ViewIds2.tvCancel);
                                        if (textView != null) {
                                            TextView textView2 = (TextView) view.findViewById(ViewIds2.tvTip);
                                            if (textView2 != null) {
                                                ImageView imageView = (ImageView) view.findViewById(ViewIds2.viewClearSearch);
                                                if (imageView != null) {
                                                    View findViewById = view.findViewById(ViewIds2.viewMask);
                                                    if (findViewById != null) {
                                                        ViewPager2 viewPager2 = (ViewPager2) view.findViewById(ViewIds2.vpGalleryList);
                                                        if (viewPager2 != null) {
                                                            // Casting the passed view to ConstraintLayout means
                                                            // bind throws ClassCastException if the layout's top
                                                            // element is of another type, even when every child
                                                            // is found.
                                                            return new ActivityTextHouseListBinding((ConstraintLayout) view, scaleButton, constraintLayout, constraintLayout2, constraintLayout3, searchView, frameLayout, space, magicIndicator, textView, textView2, imageView, findViewById, viewPager2);
                                                        }
                                                        str = "vpGalleryList";
                                                    } else {
                                                        str = "viewMask";
                                                    }
                                                } else {
                                                    str = "viewClearSearch";
                                                }
                                            } else {
                                                str = "tvTip";
                                            }
                                        } else {
                                            str = "tvCancel";
                                        }
                                    } else {
                                        str = "tabIndicator";
                                    }
                                } else {
                                    str = "spaceTop";
                                }
                            } else {
                                str = "flSearchContainer";
                            }
                        } else {
                            str = "etSearch";
                        }
                    } else {
                        str = "clTop";
                    }
                } else {
                    str = "clSearch";
                }
            } else {
                str = "clRoot";
            }
        } else {
            str = "btnBack";
        }
        // Throwing with a descriptive message instead of returning null means callers never
        // receive a binding with absent views.
        throw new NullPointerException("Missing required view with ID: ".concat(str));
    }

    public static ActivityTextHouseListBinding inflate(LayoutInflater layoutInflater) {
        // No parent is given, so the inflated root gets no layout parameters from a container and
        // is not attached anywhere.
        return inflate(layoutInflater, null, false);
    }

    public static ActivityTextHouseListBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflates with attachToRoot false even when z is true and adds the view manually below;
        // the parent still supplies layout parameters, and bind receives the layout's own root
        // rather than the parent.
        View inflate = layoutInflater.inflate(LayoutIds.activity_text_house_list, viewGroup, false);
        // When z is true viewGroup must be non-null, otherwise addView is called on null.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
