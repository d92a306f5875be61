/*
 * Holds direct references to the views of the detail screen layout, so callers skip repeated id
 * lookups. inflate builds the view tree from LayoutIds.activity_detail, adds it to the parent if
 * asked, and hands the root to bind. bind looks up each required child by id in a fixed order. It
 * either builds the binding or throws, naming the first child it could not find. The root must be
 * a ConstraintLayout because bind casts it. Every field is final and set once by the constructor.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.controller.main.chat.view.ExpressEmojiPreviewView;
import com.ralrelio.xiaodupi.view.jyKeyboard.PhotoDetailKeyboardTab;
import com.ralrelio.xiaodupi.view.jyKeyboard.ZsKeyBoardView;

public final class ActivityDetailBinding implements HasRootView {
    public final ConstraintLayout rootView;

    public final ScaleButton btnMore;

    public final ConstraintLayout clTop;

    public final ZsKeyBoardView keyBoardView;

    public final ConstraintLayout keyboardIdContent;

    public final PullToRefreshListView listviewRefresh;

    public final PhotoDetailKeyboardTab publishKeyboardTab;

    public final ScaleButton sbCommon;

    public final TextView tvTitle;

    public final View viewBack;

    public final ExpressEmojiPreviewView viewExpressEmojiPreview;

    /**
     * Only stores the references and does no lookups or null checks; bind is what guarantees every
     * view is present.
     */
    public ActivityDetailBinding(ConstraintLayout rootView, ScaleButton btnMore, ConstraintLayout clTop, ZsKeyBoardView keyBoardView, ConstraintLayout keyboardIdContent, PullToRefreshListView listviewRefresh, PhotoDetailKeyboardTab publishKeyboardTab, ScaleButton sbCommon, TextView tvTitle, View viewBack, ExpressEmojiPreviewView viewExpressEmojiPreview) {
        this.rootView = rootView;
        this.btnMore = btnMore;
        this.clTop = clTop;
        this.keyBoardView = keyBoardView;
        this.keyboardIdContent = keyboardIdContent;
        this.listviewRefresh = listviewRefresh;
        this.publishKeyboardTab = publishKeyboardTab;
        this.sbCommon = sbCommon;
        this.tvTitle = tvTitle;
        this.viewBack = viewBack;
        this.viewExpressEmojiPreview = viewExpressEmojiPreview;
    }

    /**
     * Returns the same view that was given to bind, typed as ConstraintLayout.
     */
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is attached
     * to nothing.
     */
    public static ActivityDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    /**
     * The parent is used only to build layout params during inflation. If attachToParent is true
     * while parent is null, addView throws NullPointerException.
     */
    public static ActivityDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.activity_detail, parent, false);
        if (attachToParent) {
            // Adding the view here instead of letting inflate attach it keeps the layout root
            // itself as the value handed to bind, because an attaching inflate would return the
            // parent.
            parent.addView(root);
        }

        return bind(root);
    }

    /**
     * Each lookup searches the whole subtree of rootView, and the first null result ends the
     * search. For example, if tvTitle's id is absent, btnMore through sbCommon are found first,
     * then missingId becomes "tvTitle" and the message reads "Missing required view with ID:
     * tvTitle".
     */
    public static ActivityDetailBinding bind(View rootView) {

        String missingId;

        // The labeled block lets each failure branch set missingId and jump straight to the single
        // throw below.
        findViews:
        {
            ScaleButton btnMore = rootView.findViewById(ViewIds2.btnMore);
            if (btnMore != null) {
                ConstraintLayout clTop = rootView.findViewById(ViewIds2.clTop);
                if (clTop != null) {
                    ZsKeyBoardView keyBoardView = rootView.findViewById(ViewIds2.keyBoardView);
                    if (keyBoardView != null) {
                        ConstraintLayout keyboardIdContent = rootView.findViewById(ViewIds2.keyboard_id_content);
                        if (keyboardIdContent != null) {
                            PullToRefreshListView listviewRefresh = rootView.findViewById(ViewIds2.listview_refresh);
                            if (listviewRefresh != null) {
                                PhotoDetailKeyboardTab publishKeyboardTab = rootView.findViewById(ViewIds2.publishKeyboardTab);
                                if (publishKeyboardTab != null) {
                                    ScaleButton sbCommon = rootView.findViewById(ViewIds2.sbCommon);
                                    if (sbCommon != null) {
                                        TextView tvTitle = rootView.findViewById(ViewIds2.tvTitle);
                                        if (tvTitle != null) {
                                            View viewBack = rootView.findViewById(ViewIds2.viewBack);
                                            if (viewBack != null) {
                                                ExpressEmojiPreviewView viewExpressEmojiPreview = rootView.findViewById(ViewIds2.view_express_emoji_preview);
                                                if (viewExpressEmojiPreview != null) {
                                                    // If the layout root is not a ConstraintLayout, this
                                                    // cast throws ClassCastException even after every
                                                    // child was found.
                                                    return new ActivityDetailBinding((ConstraintLayout) rootView, btnMore, clTop, keyBoardView, keyboardIdContent, listviewRefresh, publishKeyboardTab, sbCommon, tvTitle, viewBack, viewExpressEmojiPreview);
                                                }

                                                missingId = "viewExpressEmojiPreview";
                                                break findViews;
                                            }

                                            missingId = "viewBack";
                                            break findViews;
                                        }

                                        missingId = "tvTitle";
                                        break findViews;
                                    }

                                    missingId = "sbCommon";
                                    break findViews;
                                }

                                missingId = "publishKeyboardTab";
                                break findViews;
                            }

                            missingId = "listviewRefresh";
                            break findViews;
                        }

                        missingId = "keyboardIdContent";
                        break findViews;
                    }

                    missingId = "keyBoardView";
                    break findViews;
                }

                missingId = "clTop";
                break findViews;
            }

            missingId = "btnMore";
        }

        // Reached only after a failed lookup; every path into this line sets missingId first.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
