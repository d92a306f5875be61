/*
 * Data-binding class for a layout with no bound expressions. It maps sixteen identified child
 * views into a slot array, hands them to the base binding, and keeps a dirty flag that a rebind
 * only clears. The first constructor collects the views through mapBindings using the static id
 * table; the second casts each slot to its view type and passes them on. markDirty runs at the end
 * of construction, sets the flag and asks for a rebind, after which executeBindings resets the
 * flag to zero.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrelio.component.base.widget.button.ScaleButton;

public class VoteBoardBinding extends BaseVoteBoardBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slots 1 to 16 are filled from this
     * table, while slot 0 is never filled from it and is read as mboundView0.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(ViewIds2.btnClose, 1);
        sViewsWithIds.put(ViewIds2.tvTitle, 2);
        sViewsWithIds.put(ViewIds2.btnConfirm, 3);
        sViewsWithIds.put(ViewIds2.clContainer, 4);
        sViewsWithIds.put(ViewIds2.clVote, 5);
        sViewsWithIds.put(ViewIds2.tvVote1, 6);
        sViewsWithIds.put(ViewIds2.spaceVoteMid, 7);
        sViewsWithIds.put(ViewIds2.tvVote2, 8);
        sViewsWithIds.put(ViewIds2.clBoard, 9);
        sViewsWithIds.put(ViewIds2.tvBoardTitle, 10);
        sViewsWithIds.put(ViewIds2.view_board1_bg, 11);
        sViewsWithIds.put(ViewIds2.et_board1, 12);
        sViewsWithIds.put(ViewIds2.view_board2_bg, 13);
        sViewsWithIds.put(ViewIds2.et_board2, 14);
        sViewsWithIds.put(ViewIds2.tvListTitle, 15);
        sViewsWithIds.put(ViewIds2.rvList, 16);
    }
    /**
     * -1 sets every bit, so a new binding counts as pending; markDirty in the constructor then
     * replaces it with 1.
     */
    public long dirtyFlags = -1L;
    public final ConstraintLayout mboundView0;

    public VoteBoardBinding(DataBindingComponent bindingComponent, View root) {
        // 17 is the slot count, covering indices 0 through 16, one more than the highest index in
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    public VoteBoardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots reach the base constructor in its parameter order, not in index order; for
        // example, bindings[9] comes before bindings[4].
        super(bindingComponent, root, 0
            , (ScaleButton) bindings[1]
            , (ScaleButton) bindings[3]
            , (ConstraintLayout) bindings[9]
            , (ConstraintLayout) bindings[4]
            , (ConstraintLayout) bindings[5]
            , (EditText) bindings[12]
            , (EditText) bindings[14]
            , (RecyclerView) bindings[16]
            , (Space) bindings[7]
            , (EditText) bindings[10]
            , (TextView) bindings[15]
            , (TextView) bindings[2]
            , (TextView) bindings[6]
            , (TextView) bindings[8]
            , (View) bindings[11]
            , (View) bindings[13]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag, from ViewDataBinding, records this binding on the root view.
        setRootTag(root);
        markDirty();
    }

    /**
     * Nothing is bound here, so executing the bindings only clears the dirty flags.
     */
    @Override
    public void executeBindings() {
        // With no expressions to evaluate, clearing the flags is the whole job. The lock is shared
        // with markDirty and hasPendingBindings, so the long flag is always read and written under
        // the same monitor.
        synchronized(this) {
                dirtyFlags = 0L;
                return;
        }
    }

    /**
     * @return {@code true} if the bindings are marked dirty, {@code false} otherwise.
     */
    @Override
    public boolean hasPendingBindings() {
        // Any nonzero value counts as pending, including the initial -1.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void markDirty() {

        synchronized(this) {
            // The flag is set before requestRebind, so any rebind it starts finds pending work.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
