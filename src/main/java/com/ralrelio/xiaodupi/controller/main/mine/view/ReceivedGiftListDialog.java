/*
 * A full-screen dialog that lists received gifts in rows of up to three, paging more in from a
 * GiftListViewModel. onCreate sets up the list and load-more, subscribes to the model's gift and
 * status LiveData with observeForever, and then shows the initial rows. Each later page is merged
 * by the gift observer, which tops up a short last row through arrangeGifts. dismiss removes both
 * observers and resets the view model, since forever-observers are not tied to a lifecycle.
 */
package com.ralrelio.xiaodupi.controller.main.mine.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrelio.xiaodupi.model.mine.GiftInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import unnamed.BaseBindingDialog;
import kotlin.jvm.functions.Function1;
import unnamed.ClickGuard;
import kotlin.collections.CollectionsKt;
import unnamed.DialogReceivedGiftListBinding;
import unnamed.GiftListViewModel;
import kotlin.jvm.internal.Intrinsics;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import unnamed.CustomLoadMoreView;
import unnamed.LoadState;
import unnamed.MineReceivedDetailAdapter;
import unnamed.StyleRes;

public final class ReceivedGiftListDialog extends BaseBindingDialog<DialogReceivedGiftListBinding> {

    /**
     * Each adapter item is one row, a list of GiftInfo holding at most three gifts.
     */
    public final MineReceivedDetailAdapter adapter;
    public final GiftListViewModel viewModel;
    /**
     * Given to the adapter in onCreate, after the observers are registered.
     */
    public final List<List<GiftInfo>> initDataList;

    /**
     * Both observers are kept so dismiss can remove exactly these; they stay null until
     * observeData runs.
     */
    public Observer<List<List<GiftInfo>>> dataObserver;
    public Observer<LoadState.Status> statusObserver;

    public ReceivedGiftListDialog(Context context, GiftListViewModel mViewModel, List<List<GiftInfo>> initDataList) {
        super(context, StyleRes.DialogTheme);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(mViewModel, "mViewModel");
        Intrinsics.checkParameterIsNotNull(initDataList, "initDataList");

        this.adapter = new MineReceivedDetailAdapter();
        this.viewModel = mViewModel;
        this.initDataList = initDataList;
    }

    // Tops up the last row to three gifts, then adds the remaining gifts in rows of three.
    public final void arrangeGifts(List<List<GiftInfo>> newData) {
        // Flattens the incoming rows into one gift list before regrouping.
        List<GiftInfo> newGifts = new ArrayList<>();
        Iterator iterator = newData.iterator();

        while (iterator.hasNext()) {
            List<GiftInfo> list = (List) iterator.next();
            newGifts.addAll(list);
        }

        // CollectionsKt.last throws on an empty list, which is why the gift observer calls this
        // method only when the adapter already holds rows. Example: last row holds 2 gifts and
        // rows [[a,b,c],[d]] arrive; the flat list is a,b,c,d, take(1) yields [a], and the last
        // row becomes three gifts.
        List<GiftInfo> lastData = new ArrayList<>(CollectionsKt.last(this.adapter.getData()));
        List<GiftInfo> adding = CollectionsKt.take(newGifts, 3 - lastData.size());
        // The last row is replaced by a copy holding the added gifts, and only that row is
        // refreshed.
        lastData.addAll(adding);
        MineReceivedDetailAdapter currentAdapter = this.adapter;
        int lastIndex = currentAdapter.getData().size() - 1;
        currentAdapter.getData().set(lastIndex, lastData);
        currentAdapter.notifyItemChanged(lastIndex);
        // This leaves the gifts that were not placed in the last row; in the example, b, c and d.
        newGifts.removeAll(adding);

        List<List<GiftInfo>> newDataList = new ArrayList<>();
        // chunked(3) groups the remainder into rows of three with a shorter final row, so four
        // remaining gifts become rows of 3 and 1.
        Iterator<List<GiftInfo>> chunkIterator = CollectionsKt.chunked(newGifts, 3).iterator();

        while (chunkIterator.hasNext()) {
            newDataList.add(CollectionsKt.toList((Collection) chunkIterator.next()));
        }

        // The new rows are appended after the rewritten last row.
        this.adapter.addData((Collection) newDataList);
    }

    @Override
    public Function1<LayoutInflater, DialogReceivedGiftListBinding> getBindingInflater() {
        // The base dialog uses this singleton to inflate the binding.
        return ReceivedGiftListDialogInflater.INSTANCE;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (this.dataObserver != null) {
            this.viewModel.getGiftListLiveData().removeObserver(this.dataObserver);
        }

        if (this.statusObserver != null) {
            this.viewModel.getStatusLiveData().removeObserver(this.statusObserver);
        }

        // The observers are removed before the reset, so any LiveData changes the reset causes no
        // longer reach this dialog.
        this.viewModel.reset();
    }

    public final void observeData() {
        this.dataObserver = new Observer<List<List<GiftInfo>>>() {
            @Override
            public final void onChanged(List<List<GiftInfo>> newGiftList) {
                Intrinsics.checkParameterIsNotNull(newGiftList, "giftsList");
                // An empty adapter or a full last row (size 3) takes the rows as delivered; a last
                // row of one or two gifts sends the page through arrangeGifts to fill it first.
                if (!ReceivedGiftListDialog.this.adapter.getData().isEmpty() && CollectionsKt.last(ReceivedGiftListDialog.this.adapter.getData()).size() < 3) {
                    ReceivedGiftListDialog.this.arrangeGifts(newGiftList);
                } else {
                    ReceivedGiftListDialog.this.adapter.addData((Collection) newGiftList);
                }

            }
        };
        this.statusObserver = new Observer<LoadState.Status>() {
            @Override
            public final void onChanged(LoadState.Status status) {
                Intrinsics.checkParameterIsNotNull(status, "status");
                // Only the two load-more statuses act on the adapter; any other status is ignored.
                switch (status) {
                    case LoadMoreEnd:
                        // The no-more-data signal passes false to loadMoreEnd.
                        ReceivedGiftListDialog.this.adapter.getLoadMoreModule().loadMoreEnd(false);
                        break;
                    case LoadMoreComplete:
                        ReceivedGiftListDialog.this.adapter.getLoadMoreModule().loadMoreComplete();
                }

            }
        };
        // observeForever keeps these subscriptions alive regardless of any lifecycle, which is why
        // dismiss must remove them.
        LiveData liveData = this.viewModel.getGiftListLiveData();
        Observer observer = this.dataObserver;
        if (this.dataObserver == null) {
            Intrinsics.throwNpe();
        }

        liveData.observeForever(observer);
        liveData = this.viewModel.getStatusLiveData();
        observer = this.statusObserver;
        if (this.statusObserver == null) {
            Intrinsics.throwNpe();
        }

        liveData.observeForever(observer);
    }

    public final void setupViews() {
        ((DialogReceivedGiftListBinding) this.getBinding()).btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The dialog closes only when ClickGuard.onClick returns false for this view.
                if (!ClickGuard.onClick(it)) {
                    ReceivedGiftListDialog.this.dismiss();
                }

            }
        });
        RecyclerView rvGiftList = ((DialogReceivedGiftListBinding) this.getBinding()).rvGiftList;
        // Each row gets the 20 dp top gap from the decoration.
        rvGiftList.addItemDecoration(new ReceivedGiftListDialogItemDecoration());
        rvGiftList.setLayoutManager(new LinearLayoutManager(rvGiftList.getContext()));
        rvGiftList.setAdapter(this.adapter);
        BaseLoadMoreModule loadMoreModule = this.adapter.getLoadMoreModule();
        CustomLoadMoreView loadMoreView = new CustomLoadMoreView();
        // One color is used for the loading, end and failure states of the footer.
        loadMoreView.setLoadingColor(Color.parseColor("#8B4F3B"));
        loadMoreView.setEndColor(Color.parseColor("#8B4F3B"));
        loadMoreView.setFailColor(Color.parseColor("#8B4F3B"));
        loadMoreModule.setLoadMoreView(loadMoreView);
        this.adapter.getLoadMoreModule().setOnLoadMoreListener((OnLoadMoreListener) (new OnLoadMoreListener() {
            @Override
            public final void onLoadMore() {
                // Each load-more request goes to the view model; new rows arrive through the gift
                // observer.
                ReceivedGiftListDialog.this.viewModel.loadMore();
            }
        }));
        // Load-more is switched on only after the listener and footer view are in place.
        this.adapter.getLoadMoreModule().setEnableLoadMore(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);
        Window window = this.getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            // Width and height -1 are MATCH_PARENT, so the window fills the screen.
            attributes.width = -1;
            attributes.height = -1;
            window.setAttributes(attributes);
        }

        // Views come first, then observers, then the initial rows. If the gift LiveData already
        // holds a value, observeForever delivers it at once to the empty adapter, and setNewData
        // then replaces whatever that call added.
        this.setupViews();
        this.observeData();
        this.adapter.setNewData(this.initDataList);
    }

    /**
     * These static accessors give code holding a dialog reference access to its adapter,
     * arrangeGifts and view model.
     */
    public static final MineReceivedDetailAdapter getAdapter(ReceivedGiftListDialog dialog) {
        return dialog.adapter;
    }

    public static final void arrangeGiftsFor(ReceivedGiftListDialog dialog, List newData) {
        dialog.arrangeGifts(newData);
    }

    public static final GiftListViewModel getViewModel(ReceivedGiftListDialog dialog) {
        return dialog.viewModel;
    }
}
