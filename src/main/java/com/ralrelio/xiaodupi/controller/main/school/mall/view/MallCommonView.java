/*
 * Shows one titled mall section: a heading taken from the model's name and a grid of
 * MallCommonItemView tiles, three columns on tablets and two otherwise. setData styles the heading
 * by the model's type, with "mall_new" getting the new-title background and the second top
 * padding. It also points the adapter at the model's own wardrobes list. The grid's layout manager
 * and adapter are created on the first setData and only notified after that. A tile click that
 * ClickGuard does not drop goes to the listener set with setOnClickClothesDetailListener, along
 * with the full list and the clicked item's id and type.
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

import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.model.mall.MallItemModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClickGuard;
import unnamed.ClothesDetailListener;
import unnamed.DeviceUtils;
import unnamed.DimenRes;
import unnamed.DrawableRes;
import unnamed.LayoutIds;

public class MallCommonView extends RelativeLayout {

    public ClothesDetailListener clickListener;

    /**
     * Last model drawn, compared by reference in setData.
     */
    public MallItemModel model;
    /**
     * setData replaces it with the model's own list, so the list is shared with the model, not
     * copied, and caller changes to it show only after the adapter is notified.
     */
    public List<MallItemModel.WardrobesEntity> wardrobes = new ArrayList<>();
    public MallCommonViewAdapter adapter;

    @BindView(6989)
    public XDPTextView tvNewClothes;
    @BindView(6180)
    public RecyclerView recycleView;
    public Context context;


    public MallCommonView(Context context) {
        this(context, null);
    }

    public MallCommonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MallCommonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        initView();
    }

    public final void initView() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(LayoutIds.view_mall_common, this, true);
        ButterKnife.bind(this);
    }

    public void setData(MallItemModel data) {
        // Only a different object causes a redraw, so passing the same model again, even after
        // changing it, does nothing. data must be non-null, with non-null type and wardrobes.
        if (model == null || model != data) {
            model = data;
            tvNewClothes.setText(model.name);
            tvNewClothes.setBackgroundResource(model.type.equals("mall_new") ? DrawableRes.sc_image_xinpinbiaoti : DrawableRes.sc_image_putongbiaoti);
            // getDimension returns pixels as a float, and the cast drops the fraction.
            int topPadding = (int) getContext().getResources().getDimension(model.type.equals("mall_new") ? DimenRes.mall_commonItemTitle_paddingTop2 : DimenRes.mall_commonItemTitle_paddingTop1);
            // Also sets left, right and bottom padding to zero, overwriting any padding from the
            // layout.
            tvNewClothes.setPadding(0, topPadding, 0, 0);
            wardrobes = model.wardrobes;
            // Before the first setData the RecyclerView has no layout manager or adapter, and
            // creating them here lets the first data show without a notify.
            if (adapter == null) {
                recycleView.setLayoutManager(new GridLayoutManager(context, DeviceUtils.isTablet(context) ? 3 : 2));
                adapter = new MallCommonViewAdapter();
                recycleView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }

        }
    }

    public void setOnClickClothesDetailListener(ClothesDetailListener listener) {
        clickListener = listener;
    }

    public class MallCommonViewAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each holder gets a new tile built from the outer view's context, and the parent
            // argument is not used.
            return new MallCommonViewHolder(new MallCommonItemView(context));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            MallCommonItemView itemView = (MallCommonItemView) holder.itemView;
            // Rebinding a recycled tile replaces its entity, which makes any image still loading
            // for the old item be dropped.
            itemView.setData(wardrobes.get(position));
            // Captured at bind time, and the listener is replaced on each bind, so it follows the
            // tile's current item.
            final int id = position;
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickGuard.onClick(v)) {
                        return;
                    }

                    // Null until set, and clicks are ignored while it is null.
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

        public class MallCommonViewHolder extends RecyclerView.ViewHolder {

            public MallCommonViewHolder(View itemView) {
                super(itemView);
            }
        }

    }

}
