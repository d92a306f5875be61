/*
 * Adapts RecyclerView's info-based animation callbacks to simpler add, remove, move and change
 * hooks that subclasses implement with plain pixel coordinates. The animateAppearance,
 * animateDisappearance, animatePersistence and four-argument animateChange overrides compare the
 * left and top of the pre- and post-layout infos. Each holder goes to animateMove when its
 * position differs, and otherwise to animateAdd or animateRemove. The dispatch*Finished methods
 * run the matching on*Finished hook and then report completion to RecyclerView through
 * dispatchAnimationFinished, while dispatch*Starting only run their hook. animateChanges feeds
 * canReuseUpdatedViewHolder to decide whether a changed item gets a separate holder to animate.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseItemAnimator extends RecyclerView.ItemAnimator {
    /**
     * When true, which is the default, an updated holder is reused only if its view is invalid, so
     * a change is animated between distinct old and new holders; false lets RecyclerView reuse the
     * holder directly.
     */
    public boolean animateChanges = true;

    public abstract boolean animateAdd(RecyclerView.ViewHolder holder);

    public abstract boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder, int fromLeft, int fromTop, int toLeft, int toTop);

    public abstract boolean animateMove(RecyclerView.ViewHolder holder, int fromLeft, int fromTop, int toLeft, int toTop);

    public abstract boolean animateRemove(RecyclerView.ViewHolder holder);

    public void onAddFinished(RecyclerView.ViewHolder holder) {
    }

    public void onAddStarting(RecyclerView.ViewHolder holder) {
    }

    public void onChangeFinished(RecyclerView.ViewHolder holder, boolean z) {
    }

    public void onChangeStarting(RecyclerView.ViewHolder holder, boolean z) {
    }

    public void onMoveFinished(RecyclerView.ViewHolder holder) {
    }

    public void onMoveStarting(RecyclerView.ViewHolder holder) {
    }

    public void onRemoveFinished(RecyclerView.ViewHolder holder) {
    }

    public void onRemoveStarting(RecyclerView.ViewHolder holder) {
    }

    public void setAnimateChanges(boolean z) {
        this.animateChanges = z;
    }

    @Override
    public boolean animateDisappearance(RecyclerView.ViewHolder holder, RecyclerView.ItemAnimator.ItemHolderInfo preInfo, RecyclerView.ItemAnimator.ItemHolderInfo postInfo) {
        int i;
        int i2;
        int i3 = preInfo.left;
        int i4 = preInfo.top;
        View view = holder.itemView;
        // With no post-layout info, the target falls back to the view's current left and top, so
        // the item counts as staying where it is.
        if (postInfo == null) {
            i = view.getLeft();
        } else {
            i = postInfo.left;
        }
        if (postInfo == null) {
            i2 = view.getTop();
        } else {
            i2 = postInfo.top;
        }
        // A view that is not removed but whose position changed, say from (0,100) to (0,300),
        // becomes a move from (0,100) to (0,300); a removed item, or one that did not move, goes
        // to animateRemove.
        if (!((RecyclerView.LayoutParams) view.getLayoutParams()).isItemRemoved() && (i3 != i || i4 != i2)) {
            // Places the view at its target bounds, keeping its current width and height, before
            // animateMove receives both the old and new corners.
            view.layout(i, i2, view.getWidth() + i, view.getHeight() + i2);
            return animateMove(holder, i3, i4, i, i2);
        }
        return animateRemove(holder);
    }

    @Override
    public boolean canReuseUpdatedViewHolder(RecyclerView.ViewHolder holder) {
        // True lets RecyclerView keep the same holder for a changed item, which happens when
        // change animations are off or the view is invalid.
        return !this.animateChanges || ((RecyclerView.LayoutParams) holder.itemView.getLayoutParams()).isViewInvalid();
    }

    @Override
    public boolean animateAppearance(RecyclerView.ViewHolder holder, RecyclerView.ItemAnimator.ItemHolderInfo preInfo, RecyclerView.ItemAnimator.ItemHolderInfo postInfo) {
        // preInfo can be null for an item with no pre-layout position; then, or when the position
        // is unchanged, the item is animated as an add.
        if (preInfo != null && (preInfo.left != postInfo.left || preInfo.top != postInfo.top)) {
            return animateMove(holder, preInfo.left, preInfo.top, postInfo.left, postInfo.top);
        }
        return animateAdd(holder);
    }

    @Override
    public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder, RecyclerView.ItemAnimator.ItemHolderInfo preInfo, RecyclerView.ItemAnimator.ItemHolderInfo postInfo) {
        int fromLeft = preInfo.left;
        int fromTop = preInfo.top;
        int toLeft;
        int toTop;
        // For an ignored new holder the target equals the start, so the change carries no position
        // delta.
        if (newHolder.shouldIgnore()) {
            toLeft = preInfo.left;
            toTop = preInfo.top;
        } else {
            toLeft = postInfo.left;
            toTop = postInfo.top;
        }
        return animateChange(oldHolder, newHolder, fromLeft, fromTop, toLeft, toTop);
    }

    @Override
    public boolean animatePersistence(RecyclerView.ViewHolder holder, RecyclerView.ItemAnimator.ItemHolderInfo preInfo, RecyclerView.ItemAnimator.ItemHolderInfo postInfo) {
        if (preInfo.left != postInfo.left || preInfo.top != postInfo.top) {
            return animateMove(holder, preInfo.left, preInfo.top, postInfo.left, postInfo.top);
        }
        // With no movement there is nothing to animate, so the move is finished at once and false
        // reports that no animation is pending.
        dispatchMoveFinished(holder);
        return false;
    }

    /**
     * Each Finished dispatcher runs the hook first and then tells RecyclerView the holder's
     * animation ended; if none is called, RecyclerView is never told.
     */
    public final void dispatchAddFinished(RecyclerView.ViewHolder holder) {
        onAddFinished(holder);
        dispatchAnimationFinished(holder);
    }

    /**
     * Starting dispatchers only run the hook and report nothing to RecyclerView.
     */
    public final void dispatchAddStarting(RecyclerView.ViewHolder holder) {
        onAddStarting(holder);
    }

    public final void dispatchChangeFinished(RecyclerView.ViewHolder holder, boolean z) {
        onChangeFinished(holder, z);
        dispatchAnimationFinished(holder);
    }

    public final void dispatchChangeStarting(RecyclerView.ViewHolder holder, boolean z) {
        onChangeStarting(holder, z);
    }

    public final void dispatchMoveFinished(RecyclerView.ViewHolder holder) {
        onMoveFinished(holder);
        dispatchAnimationFinished(holder);
    }

    public final void dispatchMoveStarting(RecyclerView.ViewHolder holder) {
        onMoveStarting(holder);
    }

    public final void dispatchRemoveFinished(RecyclerView.ViewHolder holder) {
        onRemoveFinished(holder);
        dispatchAnimationFinished(holder);
    }

    public final void dispatchRemoveStarting(RecyclerView.ViewHolder holder) {
        onRemoveStarting(holder);
    }
}
