/*
 * Inflates view_publish_vote and keeps its LinearLayout root, the delete control and the two
 * option labels, found by id without null checks.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Binds the poll card of the publish page (view_publish_vote): its two options and the delete button.
 */
public final class ViewPublishVoteBinding implements HasRootView {
    public final LinearLayout root;
    /**
     * A plain View, so any widget type with that id fits.
     */
    public final View deleteButton;
    public final TextView tvVoteText1;
    public final TextView tvVoteText2;

    public ViewPublishVoteBinding(LinearLayout root, View deleteButton, TextView tvVoteText1, TextView tvVoteText2) {
        this.root = root;
        this.deleteButton = deleteButton;
        this.tvVoteText1 = tvVoteText1;
        this.tvVoteText2 = tvVoteText2;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * A missing id leaves its field null, and a label of the wrong type or a root that is not a
     * LinearLayout throws ClassCastException. parent must be non-null when attachToParent is true.
     */
    public static ViewPublishVoteBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_publish_vote, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ViewPublishVoteBinding((LinearLayout) root, root.findViewById(R.id.deleteButton),
                (TextView) root.findViewById(R.id.tvVoteText1), (TextView) root.findViewById(R.id.tvVoteText2));
    }
}
