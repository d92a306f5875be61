/*
 * Shows a paged mall list in a pull-to-refresh ListView. requestList fetches a page using the
 * searchId cursor, mergePage folds it into items and wardrobeItems, and MallItemAdapter renders
 * items as base or common blocks. firstPage, lastPage, loadingState and footerAdded are shared by
 * the success callback, onLastItemVisible and reload. Reaching the list end requests another page
 * only while the load-more footer is in LOAD_MORE, and reload resets that state and restarts from
 * searchId 0. A failed request swaps the list for a network error view that reloads when tapped.
 */
package com.ralrelio.xiaodupi.controller.main.school.mall;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralrelio.component.base.model.userPage.UserPageModel;
import com.ralrelio.component.base.widget.LoadMoreView;
import com.ralrelio.component.base.widget.NetworkErrorView;
import com.ralrelio.xiaodupi.controller.main.school.mall.view.MallBaseView;
import com.ralrelio.xiaodupi.controller.main.school.mall.view.MallCommonView;
import com.ralrelio.xiaodupi.controller.main.school.mall.view.MallFooterView;
import com.ralrelio.xiaodupi.controller.main.school.mall.view.MallGoldView;
import com.ralrelio.xiaodupi.controller.main.school.mall.view.MallHeaderView;
import com.ralrelio.xiaodupi.model.mall.MallItemModel;
import com.ralrelio.xiaodupi.model.mall.MallModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

import unnamed.BaseActivity3;
import unnamed.ClickGuard;
import unnamed.HttpHelper;
import unnamed.LayoutIds;
import unnamed.ClothesDetailListener;
import unnamed.PrefsUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import unnamed.RequestManager;
import unnamed.TaskRedDotManager;
import unnamed.UserUtils;

@Route(path = "/chs/Mall")
public class MallActivity extends BaseActivity3 implements PullToRefreshBase.OnRefreshListener2, PullToRefreshBase.OnLastItemVisibleListener, ClothesDetailListener {
    /**
     * True until the first successful response of a load cycle has been merged and shown;
     * mergePage, the banner update and onRefreshComplete all depend on it.
     */
    public boolean firstPage = true;
    /**
     * Taken from pages.isFinish on each response, or true when the response has no pages block.
     */
    public boolean lastPage = false;
    /**
     * Rows the adapter shows; later pages only grow the wardrobes of the last row rather than
     * adding rows.
     */
    public List<MallItemModel> items = new ArrayList<>();
    /**
     * Flat count of wardrobe entries loaded so far; mergePage compares its size with 5 to decide
     * whether the load-more footer stays.
     */
    public List<MallItemModel.WardrobesEntity> wardrobeItems = new ArrayList<>();

    public MallModel mallModel;
    /**
     * Paging cursor sent as search_id; 0 asks for the first page, and each response may replace it
     * with the next cursor.
     */
    public long searchId;

    public LoadMoreView loadMoreView;
    /**
     * Mirrors the state last given to loadMoreView so onLastItemVisible and the error path can
     * check it.
     */
    public LoadMoreView.LoadingType loadingState;
    public MallItemAdapter itemAdapter;
    public ListView listView;
    public MallHeaderView headerView;
    public MallFooterView footerView;


    /**
     * Ensures the end-of-list MallFooterView is added only once per load cycle.
     */
    public boolean footerAdded = false;

    @BindView(5851)
    public PullToRefreshListView pullToRefreshListView;
    @BindView(5994)
    public NetworkErrorView networkErrorView;
    @BindView(5928)
    public MallGoldView mallGoldView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(LayoutIds.activity_mall);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        pullToRefreshListView.setOnRefreshListener(this);
        pullToRefreshListView.setOnLastItemVisibleListener(this);
        pullToRefreshListView.setPullToRefreshOverScrollEnabled(false);
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        listView = pullToRefreshListView.getRefreshableView();

        loadMoreView = new LoadMoreView(this);
        // The header and both footers are added before setAdapter, which older Android versions
        // require.
        setLoadingState(LoadMoreView.LoadingType.NONE);
        listView.addFooterView(loadMoreView);

        headerView = new MallHeaderView(this);
        listView.addHeaderView(headerView);

        itemAdapter = new MallItemAdapter();
        listView.setAdapter(itemAdapter);

        requestList(true);
    }

    /**
     * On the first page, every model and the page's dataList are taken as they are. On later
     * pages, only the wardrobes of the first mall_base model are appended, and only when the last
     * shown row is also mall_base; any other models on that page are not added.
     */
    public final void mergePage() {
        if (firstPage) {
            items.addAll(mallModel.modelList);
            wardrobeItems.addAll(mallModel.dataList);
        } else if (items.size() > 0 && items.get(items.size() - 1).type.equals("mall_base") && mallModel.modelList.size() > 0) {
            // Only the first base block of the new page is appended to the last base block
            for (MallItemModel model : mallModel.modelList) {
                if (model.type.equals("mall_base")) {
                    items.get(items.size() - 1).wardrobes.addAll(model.wardrobes);
                    wardrobeItems.addAll(model.wardrobes);
                    break;
                }
            }
        }

        LoadMoreView.LoadingType loadingType;
        // For example, on the last page with 6 wardrobe entries the load-more footer is removed
        // and nulled. With 5 entries it stays but shows NONE.
        if (lastPage) {
            if (wardrobeItems.size() > 5) {
                listView.removeFooterView(loadMoreView);
                loadMoreView = null;

                return;
            } else {
                loadingType = LoadMoreView.LoadingType.NONE;
            }
        } else {
            loadingType = LoadMoreView.LoadingType.LOAD_MORE;
        }
        setLoadingState(loadingType);
    }

    /**
     * Clears the MALL red-dot count, reports it, and stores the current time in whole seconds
     * under ClickMall. This runs after every successful page load, not only the first.
     */
    public final void reportEntry() {
        Set<TaskRedDotManager.RedDotType> typeSet = new HashSet<>();
        typeSet.add(TaskRedDotManager.RedDotType.MALL);
        TaskRedDotManager.getInstance().setCount(TaskRedDotManager.RedDotType.MALL, 0);
        TaskRedDotManager.getInstance().report(this, typeSet);
        PrefsUtil.put(getApplicationContext(), "ClickMall", (int) (System.currentTimeMillis() / 1000));
    }

    public final void setLoadingState(LoadMoreView.LoadingType loadingType) {
        this.loadingState = loadingType;
        loadMoreView.setLoadingType(loadingType);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        reload(false);
    }

    /**
     * Clears all rows and paging state. It re-adds the load-more footer if mergePage removed it,
     * so the next cycle has a footer to drive.
     */
    public final void reload(boolean refresh) {
        items.clear();
        wardrobeItems.clear();
        itemAdapter.notifyDataSetChanged();

        firstPage = true;
        searchId = 0;
        footerAdded = false;
        // Drops the end-of-list footer so onLastItemVisible can add a fresh one when the new cycle
        // reaches its last page.
        listView.removeFooterView(footerView);
        if (loadMoreView == null) {
            loadMoreView = new LoadMoreView(this);
            setLoadingState(LoadMoreView.LoadingType.NONE);
            listView.addFooterView(loadMoreView);
        }
        setLoadingState(LoadMoreView.LoadingType.NONE);

        requestList(refresh);
    }

    public final void requestList(boolean refresh) {
        Map<String, Object> params = new HashMap<>();
        params.put("search_id", searchId);

        sendRequest("xdpShop/getMallList", params, JSONObject.class, refresh, true, new RequestManager.SuccessListener() {
            @Override
            public void onSuccess(Object response) {
                mallModel = new MallModel((JSONObject) response);

                boolean finished = true;
                if (mallModel.pages != null) {
                    // The cursor for the next request comes from this response; without a pages
                    // block it keeps its previous value.
                    searchId = mallModel.pages.searchId;
                    finished = mallModel.pages.isFinish == 1;
                }
                lastPage = finished;

                // Runs while firstPage is still true for the first response, so that page is taken
                // whole rather than merged.
                mergePage();

                reportEntry();

                if (mallModel.bannerUrl != null && firstPage) {
                    headerView.setTopBackground(mallModel.bannerUrl);
                    // The gold balance is read from the current user page data only on the first
                    // page of a cycle, alongside the banner.
                    mallGoldView.setGold((int) ((UserPageModel) UserUtils.INSTANCE.getUserPageLiveData().getValue()).getWallet().getGold());
                }

                if (firstPage) {
                    firstPage = false;
                    // Ends the pull-to-refresh spinner only for the first page; later pages come
                    // from scrolling, not pulling.
                    pullToRefreshListView.onRefreshComplete();
                }

                pullToRefreshListView.setVisibility(View.VISIBLE);

                itemAdapter.notifyDataSetChanged();
            }
        }, new RequestManager.ErrorListener() {
            @Override
            public void onError(HttpHelper.RequestError error) {
                networkErrorView.setVisibility(View.VISIBLE);
                pullToRefreshListView.setVisibility(View.GONE);
                networkErrorView.setErrorType(error);
                networkErrorView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View p0) {
                        // Taps for which ClickGuard.onClick returns true are ignored, so a retry
                        // is not started again while it is already being handled.
                        if (ClickGuard.onClick(p0)) return;
                        networkErrorView.setVisibility(View.GONE);
                        reload(true);
                    }
                });

                // Returns a pending load-more to LOAD_MORE so that reaching the end again retries
                // the request.
                if (loadingState == LoadMoreView.LoadingType.LOADING)
                    setLoadingState(LoadMoreView.LoadingType.LOAD_MORE);
            }
        });
    }

    @Override
    public void onLastItemVisible() {
        if (loadingState == LoadMoreView.LoadingType.LOAD_MORE)
            setLoadingState(LoadMoreView.LoadingType.LOADING);
        else if (lastPage == false)
            return;

        if (lastPage == false) {
            requestList(false);
        } else {
            if (footerAdded == false) {
                footerView = new MallFooterView(this);
                footerView.setDate(mallModel.mallBaseTime);
                listView.addFooterView(footerView);
                footerAdded = true;
            }
        }
    }

    @Override
    public void onClickClothesDetail(List<MallItemModel.WardrobesEntity> wardrobes, String extraInfo, String openType) {
        // Clothes detail clicks are not handled in the mall
    }

    /**
     * Indexes items directly; ListView handles the header and footers outside this adapter.
     */
    public class MallItemAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            // Must match the two values getItemViewType returns, so that ListView only recycles a
            // convertView of the same type and the casts in getView hold.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            int viewType = 1;
            if (items.get(position).type.equals("mall_base")) {
                viewType = 0;
            }

            return viewType;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int type = getItemViewType(position);
            View view = null;

            switch (type) {
                case 0:
                    if (convertView == null) {
                        convertView = new MallBaseView(MallActivity.this);
                    }

                    ((MallBaseView) convertView).setData(items.get(position));
                    ((MallBaseView) convertView).setOnClickClothesDetailListener(MallActivity.this);
                    view = convertView;
                    break;
                case 1:
                    if (convertView == null) {
                        convertView = new MallCommonView(MallActivity.this);
                    }

                    ((MallCommonView) convertView).setData(items.get(position));
                    ((MallCommonView) convertView).setOnClickClothesDetailListener(MallActivity.this);
                    view = convertView;
                    break;
            }

            return view;
        }
    }

    /**
     * Opens the LevelWeb route with a fixed article url when the gold view is tapped; the click is
     * attached by MallActivity_ViewBinding.
     */
    @OnClick(5928)
    public void showTips() {
        ARouter.getInstance().build("/chs/LevelWeb")
                .withString("url", "https://www.shop.example/act/activity/artical?id=40")
                .navigation(this);
    }
}
