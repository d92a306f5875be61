/*
 * Inflates activity_buy_emoji_new, finds its eight required child views by ID and keeps them in
 * final fields beside the ConstraintLayout root. inflate checks every lookup and throws a
 * NullPointerException naming the first missing ID before any binding exists, so a returned
 * binding has no null fields.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Space;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.ralrelio.component.base.widget.button.ScaleButton;

/**
 * View binding of a sticker's detail page: the sticker grid under a close button, and the more popup (more stickers, share).
 */
public final class ActivityBuyEmojiNewBinding implements ViewBinding {
    /**
     * Set only by the private constructor, so instances come only from inflate with every view
     * checked.
     */
    public final ConstraintLayout rootView;
    public final Space spaceTop;
    public final ScaleButton btnClose;
    public final RecyclerView rvEmoji;
    public final ConstraintLayout clPopup;
    public final ConstraintLayout clMore;
    public final TextView tvMoreEmoji;
    public final View viePopLine;
    public final TextView tvShare;

    private ActivityBuyEmojiNewBinding(ConstraintLayout rootView, Space spaceTop, ScaleButton btnClose, RecyclerView rvEmoji, ConstraintLayout clPopup, ConstraintLayout clMore, TextView tvMoreEmoji, View viePopLine, TextView tvShare) {
        this.rootView = rootView;
        this.spaceTop = spaceTop;
        this.btnClose = btnClose;
        this.rvEmoji = rvEmoji;
        this.clPopup = clPopup;
        this.clMore = clMore;
        this.tvMoreEmoji = tvMoreEmoji;
        this.viePopLine = viePopLine;
        this.tvShare = tvShare;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityBuyEmojiNewBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent; the caller attaches getRoot where it belongs.
        View root = inflater.inflate(R.layout.activity_buy_emoji_new, null, false);
        Space spaceTop = root.findViewById(R.id.spaceTop);
        ScaleButton btnClose = root.findViewById(R.id.btnClose);
        RecyclerView rvEmoji = root.findViewById(R.id.rvEmoji);
        ConstraintLayout clPopup = root.findViewById(R.id.clPopup);
        ConstraintLayout clMore = root.findViewById(R.id.clMore);
        TextView tvMoreEmoji = root.findViewById(R.id.tvMoreEmoji);
        View viePopLine = root.findViewById(R.id.viePopLine);
        TextView tvShare = root.findViewById(R.id.tvShare);
        // Tests in field order and names the first null: if only rvEmoji and tvShare were absent,
        // the message names rvEmoji.
        String missingId = spaceTop == null ? "spaceTop" : btnClose == null ? "btnClose" : rvEmoji == null ? "rvEmoji" : clPopup == null ? "clPopup" : clMore == null ? "clMore" : tvMoreEmoji == null ? "tvMoreEmoji" : viePopLine == null ? "viePopLine" : tvShare == null ? "tvShare" : null;
        if (missingId != null) {
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        // The root must be a ConstraintLayout or this cast throws ClassCastException.
        return new ActivityBuyEmojiNewBinding((ConstraintLayout) root, spaceTop, btnClose, rvEmoji, clPopup, clMore, tvMoreEmoji, viePopLine, tvShare);
    }
}
