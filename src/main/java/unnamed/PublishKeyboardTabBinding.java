/*
 * Binds the views of the publish keyboard tab layout to typed fields. inflate inflates the layout
 * without attaching it, adds it to parent itself when asked, and then calls bind. bind looks up
 * each required child by ID and builds the binding only when every one is found, otherwise it
 * throws. The inflated root is cast to ConstraintLayout and kept as rootView, while the container
 * found under clBottomTab becomes tabContainer.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralrelio.xiaodupi.view.jyKeyboard.CommonTabView;
import androidx.viewbinding.ViewBinding;

public final class PublishKeyboardTabBinding implements ViewBinding {
    public final CommonTabView boardTab;
    public final CommonTabView emotionTab;
    public final CommonTabView imageTab;
    public final CommonTabView redPacketTab;
    public final ConstraintLayout rootView;
    public final ConstraintLayout tabContainer;
    public final CommonTabView textTab;
    public final CommonTabView voteTab;
    public final View viewShadowLeft;
    public final View viewShadowRight;

    /**
     * The second argument is stored as tabContainer; bind passes the clBottomTab view there, and
     * the root view first.
     */
    public PublishKeyboardTabBinding(ConstraintLayout rootView, ConstraintLayout rootView2, CommonTabView boardTab, CommonTabView emotionTab, CommonTabView imageTab, CommonTabView redPacketTab, CommonTabView textTab, CommonTabView voteTab, View viewShadowLeft, View viewShadowRight) {
        this.rootView = rootView;
        this.tabContainer = rootView2;
        this.boardTab = boardTab;
        this.emotionTab = emotionTab;
        this.imageTab = imageTab;
        this.redPacketTab = redPacketTab;
        this.textTab = textTab;
        this.voteTab = voteTab;
        this.viewShadowLeft = viewShadowLeft;
        this.viewShadowRight = viewShadowRight;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static PublishKeyboardTabBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean z) {
        // parent is passed only so the inflater can build layout params, with attaching left to
        // the next step; when z is true, parent must be non-null or addView throws. The binding
        // always wraps the inflated view, never the parent.
        View inflate = inflater.inflate(LayoutIds.view_publish_keyboard_tab, parent, false);
        if (z) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Lookups run in a fixed order and stop at the first absent ID, so at most one name is
     * reported even if several views are absent.
     */
    public static PublishKeyboardTabBinding bind(View view) {
        // Name of the first required view that could not be found
        String missingId;
        // For example, if clBottomTab, publishTabBoard and publishTabEmotion are found but
        // publishTabImage is not, missingId becomes "publishTabImage" and the later IDs are never
        // looked up.
        ConstraintLayout constraintLayout = (ConstraintLayout) view.findViewById(ViewIds2.clBottomTab);
        if (constraintLayout != null) {
            CommonTabView boardTab = (CommonTabView) view.findViewById(ViewIds2.publishTabBoard);
            if (boardTab != null) {
                CommonTabView emotionTab = (CommonTabView) view.findViewById(ViewIds2.publishTabEmotion);
                if (emotionTab != null) {
                    CommonTabView imageTab = (CommonTabView) view.findViewById(ViewIds2.publishTabImage);
                    if (imageTab != null) {
                        CommonTabView redPacketTab = (CommonTabView) view.findViewById(ViewIds2.publishTabRedPacket);
                        if (redPacketTab != null) {
                            CommonTabView textTab = (CommonTabView) view.findViewById(ViewIds2.publishTabText);
                            if (textTab != null) {
                                CommonTabView voteTab = (CommonTabView) view.findViewById(ViewIds2.publishTabVote);
                                if (voteTab != null) {
                                    View findViewById2 = view.findViewById(ViewIds2.viewShadowLeft);
                                    if (findViewById2 != null) {
                                        View findViewById3 = view.findViewById(ViewIds2.viewShadowRight);
                                        if (findViewById3 != null) {
                                            // The root itself is cast to ConstraintLayout, which
                                            // throws ClassCastException if the layout's root is
                                            // another type.
                                            return new PublishKeyboardTabBinding((ConstraintLayout) view, constraintLayout, boardTab, emotionTab, imageTab, redPacketTab, textTab, voteTab, findViewById2, findViewById3);
                                        }
                                        missingId = "viewShadowRight";
                                    } else {
                                        missingId = "viewShadowLeft";
                                    }
                                } else {
                                    missingId = "publishTabVote";
                                }
                            } else {
                                missingId = "publishTabText";
                            }
                        } else {
                            missingId = "publishTabRedPacket";
                        }
                    } else {
                        missingId = "publishTabImage";
                    }
                } else {
                    missingId = "publishTabEmotion";
                }
            } else {
                missingId = "publishTabBoard";
            }
        } else {
            missingId = "clBottomTab";
        }
        // The message names the first absent view, for example "Missing required view with ID:
        // viewShadowLeft".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
