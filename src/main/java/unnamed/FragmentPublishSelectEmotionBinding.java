/*
 * Binds the emotion-pick fragment layout, whose children are an empty-state view and a
 * RecyclerView for the choices. The inflate methods create the layout and call bind. bind finds
 * both children by ID and builds the immutable holder, or throws naming the first one missing.
 * getRoot returns the ConstraintLayout that was bound.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrelio.xiaodupi.controller.main.chat.view.CommonEmptyView;

public final class FragmentPublishSelectEmotionBinding implements HasRootView {
    public final CommonEmptyView emptyView;

    public final RecyclerView rvEmotionPick;
    /**
     * The bound view itself, returned by getRoot.
     */
    public final ConstraintLayout rootView;

    public FragmentPublishSelectEmotionBinding(ConstraintLayout rootView, CommonEmptyView emptyView, RecyclerView rvEmotionPick) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.rvEmotionPick = rvEmotionPick;
    }

    /**
     * emptyView is checked before rvEmotionPick, so if both are absent only "emptyView" appears in
     * the message. The root must be a ConstraintLayout for the cast.
     */
    public static FragmentPublishSelectEmotionBinding bind(View view) {
        CommonEmptyView emptyView = (CommonEmptyView) view.findViewById(ViewIds2.emptyView);
        String missingId;
        if (emptyView != null) {
            RecyclerView rvEmotionPick = (RecyclerView) view.findViewById(ViewIds2.rvEmotionPick);
            if (rvEmotionPick != null) {
                return new FragmentPublishSelectEmotionBinding((ConstraintLayout) view, emptyView, rvEmotionPick);
            }
            missingId = "rvEmotionPick";
        } else {
            missingId = "emptyView";
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static FragmentPublishSelectEmotionBinding inflate(LayoutInflater layoutInflater) {
        // Inflates with no parent and does not attach.
        return inflateAndAttach(layoutInflater, null, false);
    }

    public static FragmentPublishSelectEmotionBinding inflateAndAttach(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false so bind gets the fragment's own root; attaching with a null
        // viewGroup throws at addView.
        View inflate = layoutInflater.inflate(LayoutIds.fragment_publish_select_emotion, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
