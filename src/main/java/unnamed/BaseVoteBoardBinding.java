/*
 * Holds the views of the poll and message-board dialog as public final fields, each taken once
 * from the constructor, so code reaches a view by its field instead of looking it up by id. The
 * constructor takes the binding's base arguments first and then one view per field.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrelio.component.base.widget.button.ScaleButton;

/**
 * Abstract binding for base_vote_board, the publish page's poll and message-board dialog. The
 * concrete binding is VoteBoardBinding.
 */
public abstract class BaseVoteBoardBinding extends ViewDataBinding {
    /**
     * btnClose and btnConfirm are both ScaleButtons, not plain buttons.
     */
    public final ScaleButton btnClose;

    public final ScaleButton btnConfirm;

    public final ConstraintLayout clBoard;

    public final ConstraintLayout clContainer;

    public final ConstraintLayout clVote;

    /**
     * etBoard1 and etBoard2 are editable fields, each with a matching background view,
     * viewBoard1Bg and viewBoard2Bg.
     */
    public final EditText etBoard1;

    public final EditText etBoard2;

    /**
     * Nothing here gives rvList an adapter or layout manager.
     */
    public final RecyclerView rvList;

    public final Space spaceVoteMid;

    /**
     * Despite its tv prefix, this field is typed as an EditText, so its text is editable.
     */
    public final EditText tvBoardTitle;

    public final TextView tvListTitle;

    public final TextView tvTitle;

    public final TextView tvVote1;

    public final TextView tvVote2;

    /**
     * Typed only as View, so callers can use View methods alone on these two backgrounds without a
     * cast.
     */
    public final View viewBoard1Bg;

    public final View viewBoard2Bg;

    /**
     * The view parameters follow the field order, and each is stored as given; nothing checks
     * them, so a null passed in stays null in its field.
     */
    public BaseVoteBoardBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ScaleButton btnClose, ScaleButton btnConfirm, ConstraintLayout clBoard,
            ConstraintLayout clContainer, ConstraintLayout clVote, EditText etBoard1, EditText etBoard2,
            RecyclerView rvList, Space spaceVoteMid, EditText tvBoardTitle, TextView tvListTitle,
            TextView tvTitle, TextView tvVote1, TextView tvVote2, View viewBoard1Bg, View viewBoard2Bg) {
        // Java requires the superclass constructor to run before any field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClose = btnClose;
        this.btnConfirm = btnConfirm;
        this.clBoard = clBoard;
        this.clContainer = clContainer;
        this.clVote = clVote;
        this.etBoard1 = etBoard1;
        this.etBoard2 = etBoard2;
        this.rvList = rvList;
        this.spaceVoteMid = spaceVoteMid;
        this.tvBoardTitle = tvBoardTitle;
        this.tvListTitle = tvListTitle;
        this.tvTitle = tvTitle;
        this.tvVote1 = tvVote1;
        this.tvVote2 = tvVote2;
        this.viewBoard1Bg = viewBoard1Bg;
        this.viewBoard2Bg = viewBoard2Bg;
    }
}
