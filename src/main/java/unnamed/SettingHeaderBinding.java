/*
 * Binds the setting-header layout's views to typed fields, either by inflating that layout or by
 * looking up each child by ID under an existing root. inflate always ends in bind, and bind builds
 * the object only when all 26 child views are found. The first missing view stops the lookups and
 * throws NullPointerException naming it. getRoot returns the ConstraintLayout given to the
 * constructor, which fulfils HasRootView.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.component.base.widget.button.ScaleButton;

/**
 * Every field is final and set once by the constructor; an instance made through bind never holds
 * a null field.
 */
public final class SettingHeaderBinding implements HasRootView {
    /**
     * The layout's top-level view, which bind requires to be a ConstraintLayout.
     */
    public final ConstraintLayout root;
    /**
     * Typed as ScaleButton, so the view found under btnJumpVip must be that class or a subclass,
     * or the assignment in bind throws ClassCastException.
     */
    public final ScaleButton btnJumpVip;
    /**
     * The four nested containers are found beneath root, and bind checks them in the order they
     * are declared here.
     */
    public final ConstraintLayout clAvatar;
    public final ConstraintLayout clContent;
    public final ConstraintLayout clUsername;
    public final ConstraintLayout clVip;
    /**
     * ivAvatar is typed as RoundedAvatarView, so a plain ImageView under that ID would fail the
     * assignment in bind.
     */
    public final RoundedAvatarView ivAvatar;
    /**
     * The five TextViews are held by reference only; binding sets no text on them.
     */
    public final TextView tvAvatar;
    public final TextView tvExpireTip;
    public final TextView tvMoreBenefit;
    public final TextView tvUsername;
    public final TextView tvUsernameTitle;
    /**
     * The arrow, line, star and sign views are held only as View, so any widget type under these
     * IDs is accepted.
     */
    public final View viewAvatarArrow;
    public final View viewAvatarLine;
    /**
     * The seven benefit images are separate fields, not an array; adding an eighth needs a new
     * field, a constructor parameter and a lookup in bind.
     */
    public final ImageView viewBenefit1;
    public final ImageView viewBenefit2;
    public final ImageView viewBenefit3;
    public final ImageView viewBenefit4;
    public final ImageView viewBenefit5;
    public final ImageView viewBenefit6;
    public final ImageView viewBenefit7;
    public final View viewMoreBenefitArrow;
    public final View viewStarLeft;
    public final View viewStarRight;
    public final View viewUsernameArrow;
    public final View viewUsernameLine;
    public final View viewVipSign;

    /**
     * Takes its arguments in field order, and bind passes them in that same order, so reordering
     * the parameters means changing that call too.
     */
    public SettingHeaderBinding(ConstraintLayout root, ScaleButton btnJumpVip, ConstraintLayout clAvatar, ConstraintLayout clContent, ConstraintLayout clUsername, ConstraintLayout clVip, RoundedAvatarView ivAvatar, TextView tvAvatar, TextView tvExpireTip, TextView tvMoreBenefit, TextView tvUsername, TextView tvUsernameTitle, View viewAvatarArrow, View viewAvatarLine, ImageView viewBenefit1, ImageView viewBenefit2, ImageView viewBenefit3, ImageView viewBenefit4, ImageView viewBenefit5, ImageView viewBenefit6, ImageView viewBenefit7, View viewMoreBenefitArrow, View viewStarLeft, View viewStarRight, View viewUsernameArrow, View viewUsernameLine, View viewVipSign) {
        this.root = root;
        this.btnJumpVip = btnJumpVip;
        this.clAvatar = clAvatar;
        this.clContent = clContent;
        this.clUsername = clUsername;
        this.clVip = clVip;
        this.ivAvatar = ivAvatar;
        this.tvAvatar = tvAvatar;
        this.tvExpireTip = tvExpireTip;
        this.tvMoreBenefit = tvMoreBenefit;
        this.tvUsername = tvUsername;
        this.tvUsernameTitle = tvUsernameTitle;
        this.viewAvatarArrow = viewAvatarArrow;
        this.viewAvatarLine = viewAvatarLine;
        this.viewBenefit1 = viewBenefit1;
        this.viewBenefit2 = viewBenefit2;
        this.viewBenefit3 = viewBenefit3;
        this.viewBenefit4 = viewBenefit4;
        this.viewBenefit5 = viewBenefit5;
        this.viewBenefit6 = viewBenefit6;
        this.viewBenefit7 = viewBenefit7;
        this.viewMoreBenefitArrow = viewMoreBenefitArrow;
        this.viewStarLeft = viewStarLeft;
        this.viewStarRight = viewStarRight;
        this.viewUsernameArrow = viewUsernameArrow;
        this.viewUsernameLine = viewUsernameLine;
        this.viewVipSign = viewVipSign;
    }

    /**
     * Narrows the View return type of HasRootView to ConstraintLayout, so callers get the root
     * without a cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates without a parent, so the root is left unattached and the caller must add it to a
     * view tree.
     */
    public static SettingHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToRoot is false, since attaching calls parent.addView.
     */
    public static SettingHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        // Passing false here and attaching by hand below keeps the returned view the layout's own
        // root, not the parent that inflate returns when it attaches itself; a non-null parent
        // still supplies the layout params.
        View root = inflater.inflate(LayoutIds.view_setting_header, parent, false);
        if (attachToRoot) {
            // addView runs before bind, so a missing child ID throws after the root is already
            // inside parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any root that is already inflated; rootView must be a ConstraintLayout, or the cast
     * at the end throws ClassCastException.
     */
    public static SettingHeaderBinding bind(View rootView) {
        // Holds the name of the first child not found; every path that does not return assigns it,
        // so the final throw always has a name.
        String missingId;
        // findViewById searches rootView and its descendants and returns null when no view has the
        // ID.
        ScaleButton btnJumpVip = rootView.findViewById(ViewIds.btnJumpVip);
        // Each lookup runs only after the one before it succeeded, so when several IDs are
        // missing, only the first in field order is reported.
        if (btnJumpVip == null) {
            // The recorded string is the same name as the ViewIds constant that was looked up.
            missingId = "btnJumpVip";
        } else {
            ConstraintLayout clAvatar = rootView.findViewById(ViewIds.clAvatar);
            if (clAvatar == null) {
                missingId = "clAvatar";
            } else {
                ConstraintLayout clContent = rootView.findViewById(ViewIds.clContent);
                if (clContent == null) {
                    missingId = "clContent";
                } else {
                    ConstraintLayout clUsername = rootView.findViewById(ViewIds.clUsername);
                    if (clUsername == null) {
                        missingId = "clUsername";
                    } else {
                        ConstraintLayout clVip = rootView.findViewById(ViewIds.clVip);
                        if (clVip == null) {
                            missingId = "clVip";
                        } else {
                            // ivAvatar is checked after the four containers, so if clVip and
                            // ivAvatar are both absent, the message names clVip.
                            RoundedAvatarView ivAvatar = rootView.findViewById(ViewIds.ivAvatar);
                            if (ivAvatar == null) {
                                missingId = "ivAvatar";
                            } else {
                                TextView tvAvatar = rootView.findViewById(ViewIds.tvAvatar);
                                if (tvAvatar == null) {
                                    missingId = "tvAvatar";
                                } else {
                                    TextView tvExpireTip = rootView.findViewById(ViewIds.tvExpireTip);
                                    if (tvExpireTip == null) {
                                        missingId = "tvExpireTip";
                                    } else {
                                        TextView tvMoreBenefit = rootView.findViewById(ViewIds.tvMoreBenefit);
                                        if (tvMoreBenefit == null) {
                                            missingId = "tvMoreBenefit";
                                        } else {
                                            TextView tvUsername = rootView.findViewById(ViewIds.tvUsername);
                                            if (tvUsername == null) {
                                                missingId = "tvUsername";
                                            } else {
                                                TextView tvUsernameTitle = rootView.findViewById(ViewIds.tvUsernameTitle);
                                                if (tvUsernameTitle == null) {
                                                    missingId = "tvUsernameTitle";
                                                } else {
                                                    View viewAvatarArrow = rootView.findViewById(ViewIds.viewAvatarArrow);
                                                    if (viewAvatarArrow == null) {
                                                        missingId = "viewAvatarArrow";
                                                    } else {
                                                        View viewAvatarLine = rootView.findViewById(ViewIds.viewAvatarLine);
                                                        if (viewAvatarLine == null) {
                                                            missingId = "viewAvatarLine";
                                                        } else {
                                                            // The benefit images are checked from 1 to 7, so a
                                                            // layout missing viewBenefit3 and viewBenefit6
                                                            // reports viewBenefit3.
                                                            ImageView viewBenefit1 = rootView.findViewById(ViewIds.viewBenefit1);
                                                            if (viewBenefit1 == null) {
                                                                missingId = "viewBenefit1";
                                                            } else {
                                                                ImageView viewBenefit2 = rootView.findViewById(ViewIds.viewBenefit2);
                                                                if (viewBenefit2 == null) {
                                                                    missingId = "viewBenefit2";
                                                                } else {
                                                                    ImageView viewBenefit3 = rootView.findViewById(ViewIds.viewBenefit3);
                                                                    if (viewBenefit3 == null) {
                                                                        missingId = "viewBenefit3";
                                                                    } else {
                                                                        ImageView viewBenefit4 = rootView.findViewById(ViewIds.viewBenefit4);
                                                                        if (viewBenefit4 == null) {
                                                                            missingId = "viewBenefit4";
                                                                        } else {
                                                                            ImageView viewBenefit5 = rootView.findViewById(ViewIds.viewBenefit5);
                                                                            if (viewBenefit5 == null) {
                                                                                missingId = "viewBenefit5";
                                                                            } else {
                                                                                ImageView viewBenefit6 = rootView.findViewById(ViewIds.viewBenefit6);
                                                                                if (viewBenefit6 == null) {
                                                                                    missingId = "viewBenefit6";
                                                                                } else {
                                                                                    ImageView viewBenefit7 = rootView.findViewById(ViewIds.viewBenefit7);
                                                                                    if (viewBenefit7 == null) {
                                                                                        missingId = "viewBenefit7";
                                                                                    } else {
                                                                                        View viewMoreBenefitArrow = rootView.findViewById(ViewIds.viewMoreBenefitArrow);
                                                                                        if (viewMoreBenefitArrow == null) {
                                                                                            missingId = "viewMoreBenefitArrow";
                                                                                        } else {
                                                                                            View viewStarLeft = rootView.findViewById(ViewIds.viewStarLeft);
                                                                                            if (viewStarLeft == null) {
                                                                                                missingId = "viewStarLeft";
                                                                                            } else {
                                                                                                View viewStarRight = rootView.findViewById(ViewIds.viewStarRight);
                                                                                                if (viewStarRight == null) {
                                                                                                    missingId = "viewStarRight";
                                                                                                } else {
                                                                                                    View viewUsernameArrow = rootView.findViewById(ViewIds.viewUsernameArrow);
                                                                                                    if (viewUsernameArrow == null) {
                                                                                                        missingId = "viewUsernameArrow";
                                                                                                    } else {
                                                                                                        View viewUsernameLine = rootView.findViewById(ViewIds.viewUsernameLine);
                                                                                                        if (viewUsernameLine == null) {
                                                                                                            missingId = "viewUsernameLine";
                                                                                                        } else {
                                                                                                            // viewVipSign is the last check, and only when it is
                                                                                                            // present does control reach the constructor.
                                                                                                            View viewVipSign = rootView.findViewById(ViewIds.viewVipSign);
                                                                                                            if (viewVipSign == null) {
                                                                                                                missingId = "viewVipSign";
                                                                                                            } else {
                                                                                                                // The cast of rootView happens only after all 26
                                                                                                                // children are found, so a root of the wrong type
                                                                                                                // shows up as ClassCastException, not as the
                                                                                                                // missing-view error.
                                                                                                                return new SettingHeaderBinding((ConstraintLayout) rootView, btnJumpVip, clAvatar, clContent, clUsername, clVip, ivAvatar, tvAvatar, tvExpireTip, tvMoreBenefit, tvUsername, tvUsernameTitle, viewAvatarArrow, viewAvatarLine, viewBenefit1, viewBenefit2, viewBenefit3, viewBenefit4, viewBenefit5, viewBenefit6, viewBenefit7, viewMoreBenefitArrow, viewStarLeft, viewStarRight, viewUsernameArrow, viewUsernameLine, viewVipSign);
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only from a failed lookup; a missing tvUsername, for example, gives the message
        // "Missing required view with ID: tvUsername".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
