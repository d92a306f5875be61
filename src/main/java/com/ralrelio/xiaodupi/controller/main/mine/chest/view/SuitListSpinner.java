/*
 * A compound view that shows the current suit name and a list of suits that can be toggled open.
 * refreshSuits loads a list and picks the selection, which it gives to both the adapter and the
 * name label. A tap in the list goes through selectSuit, which updates the adapter, the index and
 * the label, tells the listener, and closes the list. In PK chest mode no suit is preselected and
 * a prompt string is shown instead. While attached to an Activity, a KeyboardPopupWindow reports
 * position changes to onPositionChanged and is dismissed on detach.
 */
package com.ralrelio.xiaodupi.controller.main.mine.chest.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.xiaodupi.model.mine.CustomSuitModel;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import unnamed.ClickGuard;
import unnamed.ColorRes;
import unnamed.KeyboardPopupWindow;
import unnamed.LayoutIds;
import unnamed.PositionListener;
import androidx.core.content.ContextCompat;
import unnamed.StringRes;

public class SuitListSpinner extends ConstraintLayout implements OnItemClickListener, PositionListener {

    @BindView(6438)
    public RecyclerView rvSuit;
    @BindView(5169)
    public ConstraintLayout clSuitList;
    @BindView(7054)
    public TextView tvSuitName;

    public SuitListAdapter adapter;
    public OnSuitSelectedListener suitSelectedListener;
    /**
     * Position in the last list given to refreshSuits. It is -1 in PK chest mode and carries over
     * between refreshes.
     */
    public int selectedIndex;
    public KeyboardPopupWindow activityWatcher;
    /**
     * Read only by refreshSuits, so it must be set before that call to take effect.
     */
    public boolean pkChestMode;

    public SuitListSpinner(Context context) {
        this(context, null);
    }

    public SuitListSpinner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuitListSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * attachToRoot true adds the layout's content as children of this view. ButterKnife binds
     * before setupRecyclerView uses rvSuit.
     */
    public final void initView() {
        View view = ((LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(LayoutIds.view_suit_list_spinner, this, true);
        ButterKnife.bind(this, view);
        initPlaceholder();
        setupRecyclerView();
    }

    public final void setupRecyclerView() {
        adapter = new SuitListAdapter();
        rvSuit.setLayoutManager(new LinearLayoutManager(getContext()));
        rvSuit.setAdapter(adapter);
        // Routes item taps to this view's onItemClick.
        adapter.setOnItemClickListener(this);
    }


    public final void initPlaceholder() {
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The watcher needs an Activity, so in any other context none is created. The null check
        // in onDetachedFromWindow covers that case. A new watcher is created on every attach.
        if (getContext() instanceof Activity) {
            activityWatcher = new KeyboardPopupWindow(((Activity) getContext()));
            activityWatcher.setListener(SuitListSpinner.this);
            // show() is posted, so it runs on a later turn of the message loop, after attachment
            // has finished.
            post(new Runnable() {
                @Override
                public void run() {
                    activityWatcher.show();
                }
            });
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (activityWatcher != null) {
            activityWatcher.clearAndDismiss();
        }
    }

    public void setOnSuitSelectedListener(OnSuitSelectedListener onSuitSelectedListener) {
        suitSelectedListener = onSuitSelectedListener;
    }

    public void setPkChestMode(boolean pkChestMode) {
        this.pkChestMode = pkChestMode;
    }

    public void refreshSuits(List<CustomSuitModel> clothes, int suitNum) {
        // The first suit whose number equals suitNum becomes selected; if none matches,
        // selectedIndex keeps its previous value while it is within the list, else falls back to 0.
        for (int i = 0; i < clothes.size(); i++) {
            CustomSuitModel customSuitModel = clothes.get(i);
            if (suitNum == customSuitModel.getNumber()) {
                selectedIndex = i;
                break;
            }
        }
        // PK chest mode overrides any match with -1 and shows the prompt in the normal color. It
        // does not touch the adapter's selection. In normal mode an empty list leaves the label
        // and the selection unchanged. Example: suits numbered 3, 5, 7 with suitNum 5 give index
        // 1; suitNum 9 with a stale index of 4 falls back to 0.
        if(pkChestMode){
            selectedIndex = -1;
            tvSuitName.setText(StringRes.pk_chest_select_suit);
            tvSuitName.setTextColor(ContextCompat.getColor(tvSuitName.getContext(), ColorRes.chest_suit_name_text_color_normal));
        }else if(!clothes.isEmpty()){
            if (selectedIndex < 0 || selectedIndex >= clothes.size()) {
                selectedIndex = 0;
            }
            adapter.setSelectedSuit(clothes.get(selectedIndex));
            setSelectSuitName(clothes.get(selectedIndex));
        }
        // New data is set last, so rows are drawn with the selection already in place.
        adapter.setNewData(clothes);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Quick repeat taps are ignored, and the instanceof check guards the cast that follows.
        if (ClickGuard.isFastItemClick(adapter, view, position)) return;

        if (!(adapter instanceof SuitListAdapter)) return;
        selectSuit(((SuitListAdapter) adapter).getItem(position), position);
        hideSuitList();
    }

    /**
     * Selects a suit from code without closing the list. It expects a position within the current
     * data.
     */
    public void selectSuitAt(int position) {
        selectSuit(adapter.getItem(position), position);
    }

    /**
     * The adapter's selection is set before notifyDataSetChanged so the redraw shows the
     * highlight. The listener receives the index, not the model.
     */
    public final void selectSuit(CustomSuitModel suit, int position) {
        adapter.setSelectedSuit(suit);
        selectedIndex = position;
        setSelectSuitName(suit);
        if (suitSelectedListener != null) {
            suitSelectedListener.onSuitSelected(selectedIndex);
        }
        adapter.notifyDataSetChanged();
    }

    private void setSelectSuitName(CustomSuitModel suit) {
        tvSuitName.setText(suit.getAlias());
    }

    @Override
    public void onPositionChanged(int l, int t) {
        // Any l at or below zero shows the label again. Passing null keeps its current text, and t
        // is not used.
        if (l <= 0) {
            showSuitName(null);
        }
    }

    public final void showSuitName(String suitName) {
        // Null or empty keeps the existing text and only makes the label visible.
        if(!TextUtils.isEmpty(suitName)){
            tvSuitName.setText(suitName);
        }
        tvSuitName.setVisibility(VISIBLE);
    }

    @OnClick(5170)
    public void clickSuitSpinner() {
        // Each header click switches the list between VISIBLE and GONE.
        clSuitList.setVisibility(clSuitList.getVisibility() == VISIBLE ? GONE : VISIBLE);
    }

    public void hideSuitList() {
        clSuitList.setVisibility(GONE);
    }

    public interface OnSuitSelectedListener {
        void onSuitSelected(int position);
    }
}
