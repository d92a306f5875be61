/*
 * Holds typed references to the root ConstraintLayout and nine child views of the
 * activity_buy_gift_bag layout, so callers skip repeated lookups. Both inflate overloads build the
 * view tree from that layout and hand it to bind. bind looks up each child by id in a fixed order
 * and either constructs the binding or throws on the first id it cannot find. getRoot exposes the
 * top view through HasRootView.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralrelio.component.base.widget.button.ScaleButton;

public final class BuyGiftBagBinding implements HasRootView {
    public final ScaleButton backButton;
    public final TextView btnText;
    public final ScaleButton buyButton;
    public final ImageView bgImage;
    public final TextView countDownText;
    public final ImageView giftBagBgImage;
    public final ImageView giftBagImage;
    /**
     * The view passed to bind, cast to ConstraintLayout; getRoot returns it.
     */
    public final ConstraintLayout root;
    public final TextView titleText;
    public final ConstraintLayout topLayout;

    /**
     * Only stores references; the lookups and null checks happen in bind, so calling this directly
     * skips the missing-view check.
     */
    public BuyGiftBagBinding(ConstraintLayout rootView, ScaleButton btnBack, TextView btnText, ConstraintLayout clTop, ScaleButton dpbBuy, ImageView ivBg, ImageView ivGiftBag, ImageView ivGiftBagBg, TextView tvCountDown, TextView tvTitle) {
        this.root = rootView;
        this.backButton = btnBack;
        this.btnText = btnText;
        this.topLayout = clTop;
        this.buyButton = dpbBuy;
        this.bgImage = ivBg;
        this.giftBagImage = ivGiftBag;
        this.giftBagBgImage = ivGiftBagBg;
        this.countDownText = tvCountDown;
        this.titleText = tvTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    public static BuyGiftBagBinding inflate(LayoutInflater inflater) {
        // With no parent the inflated root gets no layout params from a container and is never
        // attached.
        return inflate(inflater, null, false);
    }

    public static BuyGiftBagBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToParent) {
        // Always inflates unattached and adds the view afterwards; the parent is still passed so
        // the inflater can build matching layout params. With attachToParent true, viewGroup must
        // be non-null or addView throws.
        View v = inflater.inflate(LayoutIds.activity_buy_gift_bag, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(v);
        }
        return bind(v);
    }

    public static BuyGiftBagBinding bind(View rootView) {
        ScaleButton scaleButton = (ScaleButton) rootView.findViewById(ViewIds2.btn_back);
        String missingId;
        // Lookups run in a fixed order and stop at the first absent id, so when several views are
        // missing only the earliest in that order is named.
        if (scaleButton != null) {
            TextView textView = (TextView) rootView.findViewById(ViewIds2.btnText);
            if (textView != null) {
                ConstraintLayout constraintLayout = (ConstraintLayout) rootView.findViewById(ViewIds2.clTop);
                if (constraintLayout != null) {
                    ScaleButton scaleButton2 = (ScaleButton) rootView.findViewById(ViewIds2.dpbBuy);
                    if (scaleButton2 != null) {
                        ImageView imageView = (ImageView) rootView.findViewById(ViewIds2.ivBg);
                        if (imageView != null) {
                            ImageView imageView2 = (ImageView) rootView.findViewById(ViewIds2.ivGiftBag);
                            if (imageView2 != null) {
                                ImageView imageView3 = (ImageView) rootView.findViewById(ViewIds2.ivGiftBagBg);
                                if (imageView3 != null) {
                                    TextView textView2 = (TextView) rootView.findViewById(ViewIds2.tvCountDown);
                                    if (textView2 != null) {
                                        TextView textView3 = (TextView) rootView.findViewById(ViewIds2.tv_title);
                                        if (textView3 != null) {
                                            // rootView is cast to ConstraintLayout here, so a root
                                            // of another type throws ClassCastException even when
                                            // every child is found.
                                            return new BuyGiftBagBinding((ConstraintLayout) rootView, scaleButton, textView, constraintLayout, scaleButton2, imageView, imageView2, imageView3, textView2, textView3);
                                        }
                                        missingId = "tvTitle";
                                    } else {
                                        missingId = "tvCountDown";
                                    }
                                } else {
                                    missingId = "ivGiftBagBg";
                                }
                            } else {
                                missingId = "ivGiftBag";
                            }
                        } else {
                            missingId = "ivBg";
                        }
                    } else {
                        missingId = "dpbBuy";
                    }
                } else {
                    missingId = "clTop";
                }
            } else {
                missingId = "btnText";
            }
        } else {
            missingId = "btnBack";
        }
        // Reports the binding's field-style name rather than the resource name, e.g. a missing
        // tv_title yields "Missing required view with ID: tvTitle".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
