/*
 * Fills a RecyclerView list in which each entry is either a board header or a row pairing one user
 * from each board. getDefItemViewType maps each model's class to a view type, and
 * onCreateDefViewHolder builds the matching holder with its own layout. convert then hands the
 * model to that holder. The dualBoard flag is adapter state that only headers read, and
 * setDualBoard does not rebind rows already on screen.
 */
package com.ralrelio.xiaodupi.controller.main.photo.board;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralrelio.xiaodupi.model.photo.PhotoBoardListHeader;
import com.ralrelio.xiaodupi.model.photo.PhotoBoardListItem;

import com.chad.library.adapter.base.BaseQuickAdapter;
import unnamed.LayoutIds;
import unnamed.ViewIds2;

public class PhotoBoardAdapter extends BaseQuickAdapter<PhotoBoardAdapter.BoardListModel, BaseViewHolder> {

    /**
     * View type codes shared by getDefItemViewType and onCreateDefViewHolder. The two methods must
     * agree on them.
     */
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_ITEM = 2;

    private boolean dualBoard = false;

    // No shared item layout; each view type inflates its own holder.
    public PhotoBoardAdapter() {
        super(0);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, BoardListModel model) {
        // Dispatches on the holder's class, which onCreateDefViewHolder picked from the model's
        // class, so the cast on model matches. A holder of any other class is left untouched.
        if(baseViewHolder instanceof ItemViewHolder) {
            ((ItemViewHolder) baseViewHolder).bindItem((PhotoBoardListItem) model);
        }else if (baseViewHolder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) baseViewHolder).bindHeader((PhotoBoardListHeader) model);
        }
    }

    @Override
    public int getDefItemViewType(int position) {
        // A model that implements BoardListModel but is neither a header nor an item makes this
        // throw, rather than drawing a wrong row.
        BoardListModel item = getItem(position);
        int type;
        if (item instanceof PhotoBoardListHeader) {
            type = TYPE_HEADER;
        } else if (item instanceof PhotoBoardListItem) {
            type = TYPE_ITEM;
        } else {
            throw new RuntimeException("wrong list model!");
        }

        return type;
    }

    @Override
    public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder;
        // Any other viewType throws. For example, a PhotoBoardListHeader yields type 1 and so gets
        // a HeaderViewHolder.
        if (viewType == TYPE_HEADER) {
            baseViewHolder = new HeaderViewHolder(parent);
        }else if (viewType == TYPE_ITEM) {
            baseViewHolder = new ItemViewHolder(parent);
        } else {
            throw new RuntimeException("wrong item view type!");
        }

        return  baseViewHolder;
    }

    public void setDualBoard(boolean dualBoard) {this.dualBoard = dualBoard;}

    /**
     * Marker interface for list entries. It has no methods, so the adapter tells entries apart
     * only by their concrete class.
     */
    public interface BoardListModel {

    }

    /**
     * An inner, non-static class, so each holder belongs to one adapter instance. HeaderViewHolder
     * relies on this to read dualBoard.
     */
    public class ItemViewHolder extends BaseViewHolder {

        @BindView(6950)
        public TextView tvLeft;
        @BindView(7025)
        public TextView tvRight;

        public ItemViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext())
                    .inflate(LayoutIds.item_board_list, parent, false));
            ButterKnife.bind(this, itemView);
            // Registers both cells for BaseQuickAdapter's child-click callbacks, so a tap on
            // either name can be told apart by its view id.
            addChildClickViewIds(new int[]{ViewIds2.tv_left, ViewIds2.tv_right});
        }

        public void bindItem(PhotoBoardListItem item) {
            // A missing user on either side shows as an empty cell instead of failing.
            tvLeft.setText(item.getBoard1User() == null ? "" : item.getBoard1User().nickName);
            tvRight.setText(item.getBoard2User() == null ? "" : item.getBoard2User().nickName);
        }
    }

    public class HeaderViewHolder extends BaseViewHolder {

        @BindView(5435)
        public Group groupSingleTitle;
        @BindView(5431)
        public Group groupBoard1Title;
        @BindView(5432)
        public Group groupBoard2Title;
        @BindView(7065)
        public TextView tvTitle;
        @BindView(6995)
        public TextView tvNum;
        @BindView(6879)
        public TextView tvBoard1Title;
        @BindView(6878)
        public TextView tvBoard1Num;
        @BindView(6882)
        public TextView tvBoard2Title;
        @BindView(6881)
        public TextView tvBoard2Num;

        public HeaderViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext())
                    .inflate(LayoutIds.item_board_header, parent, false));
            ButterKnife.bind(this, itemView);
        }

        /**
         * In dual mode both board groups show and the single group is hidden. Otherwise only the
         * single group shows, filled from board 1, and getBoardContent2 is never read.
         * String.valueOf turns each count into text before setText.
         */
        public void bindHeader(PhotoBoardListHeader header) {
            if (dualBoard) {
                groupSingleTitle.setVisibility(View.GONE);
                groupBoard1Title.setVisibility(View.VISIBLE);
                groupBoard2Title.setVisibility(View.VISIBLE);
                tvBoard1Title.setText(header.getBoardContent1().getContent());
                tvBoard1Num.setText(String.valueOf(header.getBoardContent1().getUserNum()));
                tvBoard2Title.setText(header.getBoardContent2().getContent());
                tvBoard2Num.setText(String.valueOf(header.getBoardContent2().getUserNum()));
            }else {
                groupSingleTitle.setVisibility(View.VISIBLE);
                groupBoard1Title.setVisibility(View.GONE);
                groupBoard2Title.setVisibility(View.GONE);
                tvTitle.setText(header.getBoardContent1().getContent());
                tvNum.setText(String.valueOf(header.getBoardContent1().getUserNum()));
            }
        }
    }
}
