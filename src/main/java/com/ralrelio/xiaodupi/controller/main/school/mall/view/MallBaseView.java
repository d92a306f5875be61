/*
 * Shows a grid of MallBaseItemView tiles, three columns on tablets and two otherwise, over a
 * private copy of the entities passed to setData. The adapter reads that list for its count and
 * for binding. A tile click that ClickGuard does not drop hands the whole list, along with the
 * clicked item's wardrobeId and type, to the listener set through setOnClickClothesDetailListener.
 */
package com.ralrelio.xiaodupi.controller.main.school.mall.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.xiaodupi.model.mall.MallItemModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClickGuard;
import unnamed.ClothesDetailListener;
import unnamed.DeviceUtils;
import unnamed.LayoutIds;

public class MallBaseView extends RelativeLayout {

    /**
     * Null until set, and clicks are ignored while it is null.
     */
    public ClothesDetailListener clickListener;

    /**
     * Owned by this view, because setData copies entries into it instead of keeping the model's
     * list, so later changes to that list are not seen until the next setData.
     */
    public List<MallItemModel.WardrobesEntity> wardrobes = new ArrayList<>();
    public MallBaseViewAdapter adapter;

    @BindView(6180)
    public RecyclerView recycleView;

    public Context context;


    public MallBaseView(Context context) {
        this(context, null);
    }

    public MallBaseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MallBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        initView();
    }

    public final void initView() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(LayoutIds.view_mall_base, this, true);
        ButterKnife.bind(this);

        // The layout manager and adapter are set once here, so the grid is ready before any data
        // arrives and shows zero items until setData.
        recycleView.setLayoutManager(new GridLayoutManager(context, DeviceUtils.isTablet(context) ? 3 : 2));
        adapter = new MallBaseViewAdapter();
        recycleView.setAdapter(adapter);
    }

    /**
     * A list that differs from the shown one, item by item, replaces and redraws it; the same
     * items again change nothing. model.wardrobes must be non-null.
     */
    public void setData(MallItemModel model) {
        if (!wardrobes.equals(model.wardrobes)) {
            wardrobes.clear();
            wardrobes.addAll(model.wardrobes);
            // Redraws every tile, since no per-item diff is made.
            adapter.notifyDataSetChanged();
        }
    }

    public void setOnClickClothesDetailListener(ClothesDetailListener listener) {
        clickListener = listener;
    }

    public class MallBaseViewAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each holder gets a new tile built from the outer view's context, and the parent
            // argument is not used.
            return new MallBaseViewHolder(new MallBaseItemView(context));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            MallBaseItemView itemView = (MallBaseItemView) holder.itemView;
            // Rebinding a recycled tile replaces its entity, which also makes any image still
            // loading for the old item be dropped.
            itemView.setData(wardrobes.get(position));
            // Captures the position at bind time, and the listener is replaced on each bind, so it
            // follows the tile's current item as long as every list change is followed by a
            // notify.
            final int id = position;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickGuard.onClick(v)) {
                        return;
                    }

                    if (clickListener != null) {
                        clickListener.onClickClothesDetail(wardrobes, wardrobes.get(id).wardrobeId, wardrobes.get(id).type);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return wardrobes.size();
        }

        public class MallBaseViewHolder extends RecyclerView.ViewHolder {

            public MallBaseViewHolder(View itemView) {
                super(itemView);
            }
        }

    }

}
