/*
 * Shows a list of GiftModel items in a grid of 4 or 5 columns and highlights the cell that matches
 * a shared GiftSelection. A tap on a cell builds a new GiftSelection from the gift's id, this
 * list's type and the cell's position, and passes it to pickListener. The gifts and the selection
 * can arrive before the view exists: they are stored in fields, and initRecyclerView applies them,
 * while later updates go straight to the adapter. A selection change rebinds only the selected
 * state through a string payload. findGiftById and createSelectionById scan the current list
 * linearly.
 */
package com.ralrelio.xiaodupi.controller.main.mine.view.mineGift;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralrelio.component.base.fragment.BaseXdpFragment;
import com.ralrelio.component.base.model.user.GiftModel;
import com.ralrelio.xiaodupi.controller.SampleApplicationLike;
import com.ralrelio.xiaodupi.view.DPGiftView.DPGiftView;

import java.util.List;

import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.BaseQuickAdapter;
import unnamed.ClickGuard;
import unnamed.DeviceUtils;
import unnamed.DimenRes;
import unnamed.DrawableRes;
import unnamed.GiftPickListener;
import unnamed.GiftSelection;
import unnamed.LayoutIds;
import unnamed.ViewIds2;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

public class GiftListFragment extends BaseXdpFragment implements OnItemChildClickListener {
    @BindView(6429) public RecyclerView rvGiftList;

    public GiftListAdapter adapter;
    /**
     * This list's type. Selections are matched by type and position, so it tells this list's
     * selections apart from those of other lists.
     */
    public int type;
    public List<GiftModel> gifts;
    public GiftPickListener pickListener;
    public GiftSelection selection;
    public int spanCount;

    @Override
    public int getLayoutRes() {return LayoutIds.fragment_gift_list;}

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initRecyclerView();
    }

    public final void initRecyclerView() {
        // The column count depends on screen size, and both the item decoration and the layout
        // manager read it.
        spanCount = DeviceUtils.isLargeScreen(SampleApplicationLike.getAppContext()) ? 5 : 4;
        final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), spanCount);

        rvGiftList.addItemDecoration(new RecyclerView.ItemDecoration() {
            public final boolean isFirstRow(int pos) {
                // Integer division gives the row. For example, with 4 columns, positions 0 to 3
                // form row 0.
                if (pos / spanCount == 0) {
                    return true;
                }
                return false;
            }

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int pos = parent.getChildAdapterPosition(view);
                // Adds 5dp below the first row and 1dp below every later row.
                outRect.bottom = view.getResources().getDimensionPixelSize(
                        isFirstRow(pos) ? DimenRes.normal_5dp : DimenRes.normal_1dp);
                // These are raw pixels, not dp. Inner cell edges get 2 and the grid's outer edges
                // get 7. For example, with 4 columns, position 4 has a left offset of 7 and
                // position 7 has a right offset of 7.
                outRect.left = 2;
                outRect.right = 2;

                if (pos % spanCount == 0) {
                    outRect.left = 7;
                }
                if (pos % spanCount == spanCount - 1) {
                    outRect.right = 7;
                }
            }
        });
        rvGiftList.setLayoutManager(layoutManager);
        adapter = new GiftListAdapter();
        // Copies whatever selection was set before the view was created. It stays null if
        // setSelection was never called.
        adapter.setSelection(selection);
        adapter.setOnItemChildClickListener(this);
        // Load more is turned off, so the grid shows exactly the list it is given.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        rvGiftList.setAdapter(adapter);

        adapter.setList(gifts);
    }

    public void updateGifts(int type, List<GiftModel> gifts) {
        this.type = type;
        this.gifts = gifts;
        // Without an adapter, the data is only stored, and initRecyclerView applies it once the
        // view is created.
        if (adapter != null) {
            adapter.setList(gifts);
            adapter.notifyDataSetChanged();
        }
    }

    public void setPickListener(GiftPickListener pickListener) {
        this.pickListener = pickListener;
    }

    public void setSelection(GiftSelection selection) {
        this.selection = selection;
        if (adapter != null) {
            adapter.setSelection(selection);
            // The payload string has to match the one checked in onBindViewHolder. It refreshes
            // only each cell's selected state, with no full rebind and no reload of gift images.
            adapter.notifyItemRangeChanged(0, adapter.getItemCount(), "payLoadsUpdateSelectedStatus");
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Ignores guarded clicks, foreign adapters and positions without a gift.
        if (ClickGuard.shouldIgnoreItemClick(adapter, view, position)) return;
        if (!(adapter instanceof GiftListAdapter)) return;
        if (!(adapter.getItem(position) instanceof GiftModel)) return;
        final GiftModel gift = ((GiftListAdapter) adapter).getItem(position);
        if (gift == null) return;

        // A click on the already selected gift does nothing
        final GiftSelection selection = this.adapter.getSelection();
        // Matching uses type and position, not the gift id, so tapping the highlighted cell sends
        // nothing.
        if (selection != null && selection.matches(this.type, position)) {
            return;
        }

        // pickListener must be set before any tap. The highlight changes only when setSelection is
        // called, not here.
        this.pickListener.onSelect(new GiftSelection(gift.getId(), type, position));
    }

    public GiftModel findGiftById(String giftId) {
        GiftModel result = null;
        // gifts must be non-null. If ids repeat, the last match wins, and the result is null when
        // nothing matches.
        for (GiftModel e : this.gifts) {
            if (TextUtils.equals(giftId, e.getId())) {
                result = e;
            }
        }
        return result;
    }

    public GiftSelection createSelectionById(String giftId) {
        GiftSelection result = null;
        for (int i = 0; i < this.gifts.size(); i++) {
            GiftModel giftModel = this.gifts.get(i);
            if (TextUtils.equals(giftId, giftModel.getId())) {
                // Storing the index keeps this selection consistent with how convert and
                // onItemChildClick compare type and position.
                result = new GiftSelection(giftId, this.type, i);
            }
        }
        return result;
    }

    public class GiftListAdapter extends BaseQuickAdapter<GiftModel, GiftListAdapter.GiftListItemViewHolder> implements LoadMoreModule {
        public GiftSelection selection;

        public GiftListAdapter() {
            // Taps on the cl_root cell are sent to onItemChildClick, which the fragment registers
            // as the listener.
            super(LayoutIds.item_gift);
            // a tap on a gift's cell picks it (onItemChildClick)
            addChildClickViewIds(ViewIds2.cl_root);
        }

        @Override
        public GiftListItemViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(LayoutIds.item_gift, parent, false);
            return new GiftListItemViewHolder(view);
        }

        @Override
        public void convert(GiftListItemViewHolder holder, GiftModel item) {
            holder.dpGiftView.loadGift(item.getImage(), item.getZipUrl(), DrawableRes.img_xiaozhishi_default);
            holder.tvName.setText(item.getName());
            holder.tvCount.setText(item.getUserNumber());
            // The highlight uses the same type and position test as onItemChildClick.
            holder.clRoot.setSelected(selection != null && selection.matches(type, holder.getAdapterPosition()));
        }

        @Override
        public void onBindViewHolder(GiftListItemViewHolder holder, int position, List<Object> payloads) {
            // A non-empty payload list updates only the selected state. An empty one falls through
            // to the full bind, which ends in convert.
            if (payloads.size() > 0) {
                for (Object payload : payloads) {
                    if (payload instanceof String) {
                        if (TextUtils.equals("payLoadsUpdateSelectedStatus", (String) payload)) {
                            // The return skips any remaining payloads for this holder.
                            if (getItem(position) == null) return;

                            holder.clRoot.setSelected(selection != null && selection.matches(type, holder.getAdapterPosition()));
                        }
                    }
                }
            } else {
                super.onBindViewHolder(holder, position, payloads);
            }
        }

        public void setSelection(GiftSelection selection) {
            this.selection = selection;
        }

        public GiftSelection getSelection() {
            return selection;
        }

        public class GiftListItemViewHolder extends BaseViewHolder {
            @BindView(5165) public ConstraintLayout clRoot;
            @BindView(6983) public TextView tvName;
            @BindView(6905) public TextView tvCount;
            @BindView(5273) public DPGiftView dpGiftView;

            public GiftListItemViewHolder(View itemView) {
                super(itemView);
                // Fills clRoot, tvName, tvCount and dpGiftView before convert uses them.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
