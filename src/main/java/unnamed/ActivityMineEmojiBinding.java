/*
 * Gives the my stickers page typed references to the views of activity_mine_emoji. inflate builds
 * the layout with no parent, looks up every view by ID and throws if any is absent; otherwise the
 * private constructor stores each reference in a public final field. getRoot returns the layout's
 * outer ConstraintLayout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.ralrelio.component.base.widget.button.ScaleButton;

/**
 * View binding of the my stickers page: the grid, the upload button, the edit bar (done, take down) and the more popup (edit, share, more stickers).
 */
public final class ActivityMineEmojiBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final Space spaceTop;
    public final ImageView ivBack;
    public final RecyclerView rvEmoji;
    public final ScaleButton sbAdd;
    /**
     * A ConstraintLayout Group: setting its visibility shows or hides every view it references at
     * once, so the edit bar can be toggled through this one field.
     */
    public final Group groupEdit;
    public final TextView tvSelect;
    public final ScaleButton sbDelete;
    public final ConstraintLayout clPopup;
    public final ConstraintLayout clMore;
    public final TextView tvEdit;
    public final View viewPopLine1;
    public final TextView tvShare;
    public final View viewPopLine2;
    public final TextView tvMoreEmoji;

    /**
     * Private, so inflate is the only way to get an instance, and every field it fills has passed
     * the null check.
     */
    private ActivityMineEmojiBinding(ConstraintLayout rootView, Space spaceTop, ImageView ivBack, RecyclerView rvEmoji, ScaleButton sbAdd, Group groupEdit, TextView tvSelect, ScaleButton sbDelete, ConstraintLayout clPopup, ConstraintLayout clMore, TextView tvEdit, View viewPopLine1, TextView tvShare, View viewPopLine2, TextView tvMoreEmoji) {
        this.rootView = rootView;
        this.spaceTop = spaceTop;
        this.ivBack = ivBack;
        this.rvEmoji = rvEmoji;
        this.sbAdd = sbAdd;
        this.groupEdit = groupEdit;
        this.tvSelect = tvSelect;
        this.sbDelete = sbDelete;
        this.clPopup = clPopup;
        this.clMore = clMore;
        this.tvEdit = tvEdit;
        this.viewPopLine1 = viewPopLine1;
        this.tvShare = tvShare;
        this.viewPopLine2 = viewPopLine2;
        this.tvMoreEmoji = tvMoreEmoji;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityMineEmojiBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root's layout_ attributes are not turned into LayoutParams
        // here; the container the root is later added to supplies them.
        View root = inflater.inflate(R.layout.activity_mine_emoji, null, false);
        Space spaceTop = root.findViewById(R.id.spaceTop);
        ImageView ivBack = root.findViewById(R.id.ivBack);
        RecyclerView rvEmoji = root.findViewById(R.id.rvEmoji);
        ScaleButton sbAdd = root.findViewById(R.id.sbAdd);
        Group groupEdit = root.findViewById(R.id.groupEdit);
        TextView tvSelect = root.findViewById(R.id.tvSelect);
        ScaleButton sbDelete = root.findViewById(R.id.sbDelete);
        ConstraintLayout clPopup = root.findViewById(R.id.clPopup);
        ConstraintLayout clMore = root.findViewById(R.id.clMore);
        TextView tvEdit = root.findViewById(R.id.tvEdit);
        View viewPopLine1 = root.findViewById(R.id.viewPopLine1);
        TextView tvShare = root.findViewById(R.id.tvShare);
        View viewPopLine2 = root.findViewById(R.id.viewPopLine2);
        TextView tvMoreEmoji = root.findViewById(R.id.tvMoreEmoji);
        // Every lookup runs first, then the chain names the first missing view in field order:
        // with ivBack and tvShare both absent the message names ivBack. A null result means all
        // fourteen views were found.
        String missingId = spaceTop == null ? "spaceTop" : ivBack == null ? "ivBack" : rvEmoji == null ? "rvEmoji" : sbAdd == null ? "sbAdd" : groupEdit == null ? "groupEdit" : tvSelect == null ? "tvSelect" : sbDelete == null ? "sbDelete" : clPopup == null ? "clPopup" : clMore == null ? "clMore" : tvEdit == null ? "tvEdit" : viewPopLine1 == null ? "viewPopLine1" : tvShare == null ? "tvShare" : viewPopLine2 == null ? "viewPopLine2" : tvMoreEmoji == null ? "tvMoreEmoji" : null;
        if (missingId != null) {
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        // The cast assumes the layout's root element is a ConstraintLayout; any other root type
        // throws ClassCastException here.
        return new ActivityMineEmojiBinding((ConstraintLayout) root, spaceTop, ivBack, rvEmoji, sbAdd, groupEdit, tvSelect, sbDelete, clPopup, clMore, tvEdit, viewPopLine1, tvShare, viewPopLine2, tvMoreEmoji);
    }
}
