/*
 * Gives typed access to the activity_notification_center layout: a ConstraintLayout root plus
 * eight children, covering the back button, a tab bar, two red-dot counters, two labels and a
 * ViewPager2. inflate produces the tree and forwards it to bind, which finds each child by id in a
 * fixed sequence and either builds the binding or throws for the first id that is absent. getRoot
 * serves HasRootView.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.ralrelio.component.base.view.NumberRedDot;
import com.ralrelio.component.base.widget.button.ScaleButton;

public final class NotificationCenterBinding implements HasRootView {
    public final ScaleButton backButton;
    public final ViewPager2 contentPager;
    public final TextView messageText;
    public final TextView notificationText;
    public final ConstraintLayout root;
    public final ImageView selectedIcon;
    public final NumberRedDot systemRedDot;
    public final ConstraintLayout tabLayout;
    public final NumberRedDot userRedDot;

    /**
     * Plain field assignment; no view is checked here, only in bind.
     */
    public NotificationCenterBinding(ConstraintLayout rootView, ScaleButton btnBack, ConstraintLayout clTab, ImageView ivSelected, NumberRedDot ivSystemRedDot, NumberRedDot ivUserRedDot, TextView tvMessage, TextView tvNotification, ViewPager2 vpContent) {
        this.root = rootView;
        this.backButton = btnBack;
        this.tabLayout = clTab;
        this.selectedIcon = ivSelected;
        this.systemRedDot = ivSystemRedDot;
        this.userRedDot = ivUserRedDot;
        this.messageText = tvMessage;
        this.notificationText = tvNotification;
        this.contentPager = vpContent;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    public static NotificationCenterBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so the root is detached and gets no container layout params.
        return inflate(inflater, null, false);
    }

    public static NotificationCenterBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent only supplies layout params during inflation; attaching is done afterwards
        // with addView, which throws if attachToParent is true and viewGroup is null.
        View v = inflater.inflate(LayoutIds.activity_notification_center, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(v);
        }
        return bind(v);
    }

    public static NotificationCenterBinding bind(View rootView) {
        ScaleButton scaleButton = (ScaleButton) rootView.findViewById(ViewIds2.btnBack);
        String missingId;
        // The checks run btnBack, clTab, ivSelected, ivSystemRedDot, ivUserRedDot, tvMessage,
        // tvNotification, vpContent; only the first missing one in that order is reported.
        if (scaleButton != null) {
            ConstraintLayout constraintLayout = (ConstraintLayout) rootView.findViewById(ViewIds2.clTab);
            if (constraintLayout != null) {
                ImageView imageView = (ImageView) rootView.findViewById(ViewIds2.ivSelected);
                if (imageView != null) {
                    NumberRedDot numberRedDot = (NumberRedDot) rootView.findViewById(ViewIds2.ivSystemRedDot);
                    if (numberRedDot != null) {
                        NumberRedDot numberRedDot2 = (NumberRedDot) rootView.findViewById(ViewIds2.ivUserRedDot);
                        if (numberRedDot2 != null) {
                            TextView textView = (TextView) rootView.findViewById(ViewIds2.tvMessage);
                            if (textView != null) {
                                TextView textView2 = (TextView) rootView.findViewById(ViewIds2.tvNotification);
                                if (textView2 != null) {
                                    ViewPager2 viewPager2 = (ViewPager2) rootView.findViewById(ViewIds2.vpContent);
                                    if (viewPager2 != null) {
                                        // rootView must be a ConstraintLayout or this cast throws
                                        // ClassCastException.
                                        return new NotificationCenterBinding((ConstraintLayout) rootView, scaleButton, constraintLayout, imageView, numberRedDot, numberRedDot2, textView, textView2, viewPager2);
                                    }
                                    missingId = "vpContent";
                                } else {
                                    missingId = "tvNotification";
                                }
                            } else {
                                missingId = "tvMessage";
                            }
                        } else {
                            missingId = "ivUserRedDot";
                        }
                    } else {
                        missingId = "ivSystemRedDot";
                    }
                } else {
                    missingId = "ivSelected";
                }
            } else {
                missingId = "clTab";
            }
        } else {
            missingId = "btnBack";
        }
        // For example, a layout without vpContent ends with "Missing required view with ID:
        // vpContent".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
