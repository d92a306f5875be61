/*
 * Holds the views of the share-target conversation list: back and search buttons, the title bar
 * and the RecyclerView of conversations. Both inflate overloads create the layout and look the
 * views up in one step, as there is no separate bind.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * View binding for activity_select_conversation, the list of conversations to share into.
 */
public final class ActivitySelectConversationBinding implements HasRootView {
    public final LinearLayout rootView;
    public final View btnBack;
    public final View btnSearch;
    public final RecyclerView rvConversation;
    public final View titleBar;

    public ActivitySelectConversationBinding(LinearLayout rootView, View btnBack, View btnSearch, RecyclerView rvConversation,
                                             View titleBar) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnSearch = btnSearch;
        this.rvConversation = rvConversation;
        this.titleBar = titleBar;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivitySelectConversationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivitySelectConversationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_select_conversation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The title bar is found under the ID title_bar. The lookups go straight to the
        // constructor, so a view absent from the layout leaves its field null instead of throwing.
        return new ActivitySelectConversationBinding((LinearLayout) root, root.findViewById(R.id.btnBack),
                root.findViewById(R.id.btnSearch), root.findViewById(R.id.rvConversation), root.findViewById(R.id.title_bar));
    }
}
