/*
 * Drives a pull-to-refresh list whose paging state persists between requests. initViews wires the
 * PullToRefreshListView, the subclass adapter, the load-more footer and the no-data and error
 * views. refresh and loadNextPage both go through requestPage, which builds parameters for the
 * current listType and starts the request through the weakly held RequestStarter. On a response, a
 * refresh clears items, then one of four handlers runs parseItems and onModelParsed, stores the
 * paging cursor and picks the footer state, and the adapter is notified. loadNextPage therefore
 * depends on what the previous response stored.
 */
package unnamed;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.ralrelio.component.base.fragment.BaseFragment;
import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.model.base.XDPModelMethod;
import com.ralrelio.component.base.model.base.modelClient.XDPListModel;
import com.ralrelio.component.base.model.base.modelClient.XDPSearchIdListModel;
import com.ralrelio.component.base.model.base.modelClient.XDPSquareListModel;
import com.ralrelio.component.base.widget.LoadMoreView;
import com.ralrelio.component.base.widget.NetworkErrorView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BasePullListPresenter<T extends IModel> implements
        PullToRefreshBase.OnRefreshListener, PullToRefreshBase.OnLastItemVisibleListener,
        PullToRefreshBase.OnPullEventListener,
        AdapterView.OnItemClickListener,
        View.OnClickListener {
    /**
     * 内容项PullRefreshListView与ListView
     */
    public PullToRefreshListView pullRefreshView;
    /**
     * Taken from pullRefreshView in initViews and null before that, so notifyAdapterChanged and
     * the empty-view methods need initViews first.
     */
    public ListView listView;
    /**
     * Response callbacks read the view through this reference and stop early once it has been
     * cleared.
     */
    public WeakReference<PullToRefreshListView> pullRefreshViewRef;

    /**
     * 无数据缺省页
     */
    public ImageView noDataImage;

    /**
     * Used only for the inflater and the dp-to-pixel conversion in the empty header and footer
     * methods.
     */
    public WeakReference<Activity> activityRef;

    /**
     * 最低下标题图片
     */
    public ImageView bottomImage;

    /**
     * 网络错误view
     */
    public NetworkErrorView networkErrorView;

    /**
     * 加载更多按钮，要放在ListView中去
     */
    public LoadMoreView loadMoreView;

    /**
     * 列表为空时是否自动拉取
     */
    public boolean autoLoad = true;

    /**
     * This stored state is what loadNextPage and onError compare against;
     * setLoadMoreTypeWithoutValuation changes only the footer and leaves it as it was.
     */
    public LoadMoreView.LoadingType loadMoreType;

    /**
     * Every request starts through this object, and the refresh-mode methods check whether it is a
     * BaseFragment.
     */
    public WeakReference<RequestManager.RequestStarter> fragmentRef;

    /**
     * 刷新模式
     */
    public PullToRefreshBase.Mode refreshMode;

    /**
     * 列表数据
     */
    public ArrayList<T> items = new ArrayList<T>();

    /**
     * 列表类型，决定请求参数与解析方式
     */
    public int listType;

    /**
     * Sent as limit, or as each of the four section limits in square lists; in listType 2 a value
     * of 0 omits limit entirely.
     */
    public int pageLimit = 10;

    /**
     * Set by refresh and cleared by both callbacks; while true, items is cleared before the next
     * response is parsed.
     */
    public boolean refreshing = false; // 是否正在刷新
    /**
     * For listType 2 and 3, only when true does a non-zero page request send page or the section
     * ids.
     */
    public boolean pagingEnabled = false;
    /**
     * Cleared by the first loadNextPage; only while true does handleListModel switch to the
     * no-data view for an empty list.
     */
    public boolean firstLoadPending = true;
    public boolean loading;

    /**
     * Copied from the square response's name and sent back as hot_cycle on every square request;
     * empty before the first one.
     */
    public String hotCycle = "";

    /**
     * page holds the search-id response's page and is sent as page in listType 2. currentPage is
     * the cursor loadNextPage passes to requestPage: the list page for types 0 and 1, the search
     * id for type 2.
     */
    public long page = 0;
    public long currentPage;

    public long loadTime;
    public String currentListName;

    public List<T> currentPageItems;

    /**
     * Latest per-section ids from the last square response.
     */
    public long hotSearchId;
    public long noviceSearchId;
    public long lookSearchId;
    public long nowSearchId;

    /**
     * The id stored when a section first reported finished, with 0 meaning none stored; while that
     * section's flag is set, requests send this instead of the latest id.
     */
    public long finishedHotSearchId;
    public long finishedNoviceSearchId;
    public long finishedLookSearchId;
    public long finishedNowSearchId;

    /**
     * Overwritten by every square response, unlike the stored finished ids, which keep their first
     * value.
     */
    public boolean isFinishHot;
    public boolean isFinishNovice;
    public boolean isFinishLook;
    public boolean isFinishNow;

    public BasePullListPresenter(Activity activity, RequestManager.RequestStarter fragment) {
        this(activity, fragment, PullToRefreshBase.Mode.PULL_FROM_START);
    }

    /**
     * The activity and starter are held weakly so the presenter does not keep them reachable. The
     * footer is created here, before any view exists, so its state can be set before initViews,
     * and its taps come to onClick.
     */
    public BasePullListPresenter(Activity activity, RequestManager.RequestStarter fragment, PullToRefreshBase.Mode refreshMode) {
        super();
        activityRef = new WeakReference<Activity>(activity);
        this.refreshMode = refreshMode;

        fragmentRef = new WeakReference<RequestManager.RequestStarter>(fragment);

        loadMoreView = createLoadMoreView(activity);
        loadMoreView.setOnClickListener(this);
        setLoadMoreType(LoadMoreView.LoadingType.NONE);
    }

    /**
     * requestPage passes its built parameter map here, and each response goes to parseItems, whose
     * result feeds onModelParsed one item at a time.
     */
    public abstract XDPModelMethod createRequest(Map params);

    public abstract List<T> parseItems(BaseModel model);

    public abstract ModelAdapter createAdapter();

    public abstract void onModelParsed(T model);

    /**
     * 初始化各个控件，配置刷新与加载更多。
     */
    public void initViews(final ViewGroup view) {
        // If the layout has no listview_refresh, pullRefreshView keeps whatever was already
        // assigned to the public field.
        PullToRefreshListView refreshView = (PullToRefreshListView) view
                .findViewById(IdRes3.listview_refresh);
        if (refreshView != null) {
            pullRefreshView = refreshView;
        }

        // 设置刷新监听
        pullRefreshView.setOnRefreshListener(this);
        // Reaching the last item triggers loadNextPage, and pull events toggle bottomImage.
        pullRefreshView.setOnLastItemVisibleListener(this);
        pullRefreshView.setPullToRefreshOverScrollEnabled(false);
        pullRefreshView.setOnPullEventListener(this);

        pullRefreshView.setMode(refreshMode);

        if (isScrollListenerEnabled()) {
            pullRefreshView.setOnScrollListener(new PauseOnScrollListener(pullRefreshView.getContext()));
        }

        pullRefreshViewRef = new WeakReference<PullToRefreshListView>(pullRefreshView);

        listView = pullRefreshView.getRefreshableView();
        // 设置适配器
        ModelAdapter adapter = createAdapter();
        // Adding the footer afterwards makes the list wrap this adapter in a
        // HeaderViewListAdapter, which notifyAdapterChanged unwraps. The stored loadMoreType is
        // then pushed to the footer again, in case only the view was changed.
        listView.setAdapter(adapter);

        // 应用已有的加载状态
        setLoadMoreType(loadMoreType);

        // 添加加载更多
        listView.addFooterView(loadMoreView);

        /**本地缺省页设置*/
        noDataImage = (ImageView) view.findViewById(IdRes3.network_no_data_img);

        // 网络错误view
        networkErrorView = (NetworkErrorView) view.findViewById(IdRes3.network_error_view);
        // Tapping the error view hides it, shows the list again and refreshes with a popup.
        if (networkErrorView != null) {
            networkErrorView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (ClickGuard.onClick(v)) {
                        return;
                    }
                    if (networkErrorView != null) {
                        networkErrorView.setVisibility(View.GONE);
                        pullRefreshView.setVisibility(View.VISIBLE);
                    }
                    refresh(true);
                }
            });
        }

        bottomImage = (ImageView) view
                .findViewById(IdRes3.title_bottom_img);
    }

    /**
     * Holds the context weakly and does nothing once it is gone; ImageLoader failures are printed
     * and swallowed so scrolling goes on.
     */
    public static class PauseOnScrollListener implements AbsListView.OnScrollListener {

        public WeakReference<Context> contextRef;

        public PauseOnScrollListener(Context context) {
            contextRef = new WeakReference<Context>(context);
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (contextRef == null || contextRef.get() == null) {
                return;
            }
            Context ctx = contextRef.get();
            // 滚动时暂停图片请求，停止后恢复
            switch (scrollState) {
                case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                    try {
                        ImageLoader.resumeRequests(ctx);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // FLING falls through into TOUCH_SCROLL, so both states pause image requests and
                // only IDLE resumes them.
                case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                    // 当用户仅仅是掠过屏幕,这个状态的时候
                case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                    try {
                        ImageLoader.pauseRequests(ctx);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        }

    }

    /**
     * Hooks run after the list-type handler and before the adapter is notified; onItemsLoaded gets
     * only this response's parsed items, which may be null.
     */
    public void onItemsLoaded(List<T> items) {
    }

    public void onListLoaded(BaseModel model) {
    }

    public void finishRefresh() {
        pullRefreshViewRef.get().onRefreshComplete();
    }

    /**
     * The page parameter shadows the field of the same name, which case 2 reads as this.page.
     */
    public void requestPage(long page, boolean withPopup) {
        Map params;
        // listType 1 and the default branch send one-based pages: refresh passes 0 and sends page
        // 1, and a cursor of 2 sends page 3. Every branch copies createParams, so the puts and
        // removes never touch the subclass's map.
        switch (listType) {
            case 1:
                params = new HashMap<String, Object>(createParams());
                params.put("page", page + 1);
                params.put("limit", pageLimit);
                if (currentListName != null) {
                    params.put("table", currentListName);
                }
                if (loadTime != 0) {
                    params.put("search_time", loadTime);
                }
                break;
            // Here page is the search id. Page 0 drops name from the base parameters and sends
            // search_id 0, while later pages send the stored page field.
            case 2:
                params = new HashMap<String, Object>(createParams());
                if (page == 0) {
                    params.remove("name");
                }
                if (page != 0 && pagingEnabled) {
                    params.put("page", this.page);
                }
                params.put("search_id", page);
                if (pageLimit != 0) {
                    params.put("limit", pageLimit);
                }
                break;
            // Page 0 sends only hot_cycle and the four limits; later pages with paging on add each
            // section's id, using the stored finished id for any section marked finished.
            case 3:
                // 广场列表请求参数
                params = new HashMap<String, Object>(createParams());
                if (page != 0 && pagingEnabled) {
                    params.put("hot_search_id", isFinishHot ? finishedHotSearchId : hotSearchId);
                    params.put("look_search_id", isFinishLook ? finishedLookSearchId : lookSearchId);
                    params.put("novice_search_id", isFinishNovice ? finishedNoviceSearchId : noviceSearchId);
                    params.put("recommend_search_id", isFinishNow ? finishedNowSearchId : nowSearchId);
                }
                params.put("hot_cycle", hotCycle);
                params.put("hot_limit", pageLimit);
                params.put("novice_limit", pageLimit);
                params.put("look_limit", pageLimit);
                params.put("recommend_limit", pageLimit);
                break;
            // Used for listType 0 and any value other than 1 to 3.
            default:
                params = new HashMap<String, Object>(createParams());
                params.put("page", page + 1);
                params.put("limit", pageLimit);
        }

        XDPModelMethod request = createRequest(params);
        fragmentRef
                .get()
                .startModelRequest(
                        request,
                        withPopup,
                        true,
                        new RequestManager.ModelListener() {

                            // On success, loading stops and the pull indicator finishes first. A
                            // refresh then clears items, and the handler for listType parses the
                            // response; values outside 0 to 3 run no handler.
                            @Override
                            public void onModel(BaseModel rm) {
                                loading = false;
                                if (pullRefreshViewRef.get() == null) {
                                    return;
                                }
                                // A pull gesture or refresh() means this response replaces the
                                // list; otherwise it is a next page added after existing items.
                                boolean clearItems = pullRefreshViewRef.get().isRefreshing()
                                        || refreshing;
                                refreshing = false;

                                pullRefreshViewRef.get().onRefreshComplete();

                                onPageLoaded();

                                if (clearItems) {
                                    items.clear();
                                }
                                switch (listType) {
                                    case 0:
                                        handleListModel((XDPListModel) rm);
                                        break;
                                    case 1:
                                        handleTotalListModel((XDPListModel) rm);
                                        break;
                                    case 2:
                                        handleSearchIdModel((XDPSearchIdListModel) rm);
                                        break;
                                    case 3:
                                        handleSquareModel((XDPSquareListModel) rm);
                                        break;
                                }
                                // These run even when parseItems returned null.
                                onItemsLoaded(currentPageItems);
                                onListLoaded(rm);
                                notifyAdapterChanged();
                            }
                        }, new RequestManager.ErrorListener() {

                    // On failure, a footer left in LOADING goes back to LOAD_MORE so loadNextPage
                    // can retry, because it only acts in that state.
                    @Override
                    public void onError(HttpHelper.RequestError error) {
                        loading = false;
                        refreshing = false;

                        if (pullRefreshViewRef.get() == null) {
                            return;
                        }
                        if (loadMoreType == LoadMoreView.LoadingType.LOADING) {
                            setLoadMoreType(LoadMoreView.LoadingType.LOAD_MORE);
                        }
                        pullRefreshViewRef.get().onRefreshComplete();

                        // The error view replaces the list only when nothing is shown yet; with
                        // items present, the old list stays.
                        if (items.size() == 0 && networkErrorView != null) {
                            pullRefreshViewRef.get().setVisibility(View.GONE);
                            networkErrorView.setVisibility(View.VISIBLE);
                            networkErrorView.setErrorType(error);
                        }
                    }


                }, true);
    }

    /**
     * Does nothing beyond parsing when tableCount is 0 or less, leaving the cursor and footer as
     * they were. With totalPage 3 and currentPage 2 the footer offers LOAD_MORE; at page 2 of 2 it
     * shows NO_MORE for more than 5 items, otherwise NONE.
     */
    public final void handleListModel(XDPListModel listModel) {
        currentPageItems = parseItems(listModel);

        if (currentPageItems != null) {
            for (T model : currentPageItems) {
                onModelParsed(model);
            }

            if (listModel.tableCount > 0) {
                int totalPage = listModel.pageCount;
                currentPage = listModel.currentListPage;
                currentListName = listModel.currentListName;
                loadTime = listModel.loadTime;

                if (items.size() == 0 && firstLoadPending) {
                    showNoDataView();
                } else {
                    showListView();
                    // 根据总页数设置加载样式
                    setLoadMoreType(totalPage > currentPage ? LoadMoreView.LoadingType.LOAD_MORE
                            : items.size() > getMaxVisibleCount() ? LoadMoreView.LoadingType.NO_MORE
                            : LoadMoreView.LoadingType.NONE);
                }
            }
        }
    }

    /**
     * 根据总数量处理列表
     */
    public final void handleTotalListModel(XDPListModel listModel) {
        // Emptiness comes from the server's totalCount rather than items, so an empty page with a
        // non-zero total still shows the list.
        currentPageItems = parseItems(listModel);

        if (currentPageItems != null) {
            for (T model : currentPageItems) {
                onModelParsed(model);
            }
        }

        int total = listModel.totalCount;
        currentPage = listModel.currentListPage;
        int totalPage = listModel.pageCount;

        if (total == 0) {
            // 无数据
            showNoDataView();
        } else {
            showListView();
            // 根据总页数设置加载样式
            setLoadMoreType(totalPage > currentPage ? LoadMoreView.LoadingType.LOAD_MORE
                    : items.size() > getMinItemCount() ? LoadMoreView.LoadingType.NO_MORE
                    : LoadMoreView.LoadingType.NONE);
        }
    }

    /**
     * 设置加载句柄的状态
     */
    public void setLoadMoreType(LoadMoreView.LoadingType type) {
        // Keeps the field and the footer in step.
        this.loadMoreType = type;
        loadMoreView.setLoadingType(type);
    }

    /**
     * 设置加载句柄状态，不更新 loadMoreType
     */
    public void setLoadMoreTypeWithoutValuation(LoadMoreView.LoadingType type) {
        // Leaves loadMoreType unchanged, so loadNextPage and onError still see the earlier state.
        loadMoreView.setLoadingTypeWithOutValuation(type);
    }

    public boolean isScrollListenerEnabled() {
        return true;
    }

    /**
     * The response's searchId becomes the cursor for the next request, and the footer follows
     * isFinish, with NO_MORE only above getMinItemCount items.
     */
    public final void handleSearchIdModel(XDPSearchIdListModel model) {
        currentPageItems = parseItems(model);

        if (currentPageItems != null) {
            for (T tmodel : currentPageItems) {
                onModelParsed(tmodel);
            }
        }

        currentPage = model.searchId;
        page = model.page;

        if (items.size() == 0) {
            // 无数据
            showNoDataView();
        } else {
            showListView();

            if (model.isFinish) {
                setLoadMoreType(items.size() > getMinItemCount() ? LoadMoreView.LoadingType.NO_MORE
                        : LoadMoreView.LoadingType.NONE);
            } else {
                setLoadMoreType(LoadMoreView.LoadingType.LOAD_MORE);
            }

        }
    }

    /**
     * Emptiness is judged by items.size() after parseItems and onModelParsed have run.
     */
    public final void handleSquareModel(XDPSquareListModel model) {
        currentPageItems = parseItems(model);

        if (currentPageItems != null) {
            for (T tmodel : currentPageItems) {
                onModelParsed(tmodel);
            }
        }

        hotSearchId = model.hotSearchId;
        hotCycle = model.name;
        noviceSearchId = model.noviceSearchId;
        lookSearchId = model.lookSearchId;
        nowSearchId = model.nowSearchId;

        // 各分区首次加载完成时记录其最后的 id
        if (model.isFinishHot && finishedHotSearchId == 0) {
            finishedHotSearchId = hotSearchId;
        }
        if (model.isFinishLook && finishedLookSearchId == 0) {
            finishedLookSearchId = model.lookSearchId;
        }
        if (model.isFinishNovice && finishedNoviceSearchId == 0) {
            finishedNoviceSearchId = model.noviceSearchId;
        }
        if (model.isFinishNow && finishedNowSearchId == 0) {
            finishedNowSearchId = model.nowSearchId;
        }
        // The flags pick which id the next request sends per section.
        isFinishHot = model.isFinishHot;
        isFinishNovice = model.isFinishNovice;
        isFinishLook = model.isFinishLook;
        isFinishNow = model.isFinishNow;

        if (items.size() == 0) {
            // 无数据
            showNoDataView();
        } else {
            showListView();

            if (model.isFinish) {
                setLoadMoreType(items.size() > getMinItemCount() ? LoadMoreView.LoadingType.NO_MORE
                        : LoadMoreView.LoadingType.NONE);
            } else {
                setLoadMoreType(LoadMoreView.LoadingType.LOAD_MORE);
            }
        }
    }

    /**
     * The header and footer wrapper is removed first because only the wrapped adapter is a
     * BaseAdapter that can be notified.
     */
    public void notifyAdapterChanged() {
        ListAdapter adapter = listView.getAdapter();

        // remove Header or Footer
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }

        // notify change
        if (adapter instanceof BaseAdapter) {
            ((BaseAdapter) adapter).notifyDataSetChanged();
        }
    }

    /**
     * Both thresholds are 5: handleListModel uses getMaxVisibleCount, and the other handlers use
     * getMinItemCount to choose between NO_MORE and NONE.
     */
    public int getMinItemCount() {
        return 5;
    }

    public int getMaxVisibleCount() {
        return 5;
    }

    /**
     * Pairs with restoreRefreshMode; only a BaseFragment starter gets its pull gesture switched
     * off.
     */
    public void disableRefreshIfFragment() {
        if (fragmentRef.get() instanceof BaseFragment) {
            pullRefreshView.setMode(PullToRefreshBase.Mode.DISABLED);
        }
    }

    /**
     * Refreshes an empty list when autoLoad is set, then restores refreshMode 50 ms later for
     * BaseFragment starters.
     */
    public void restoreRefreshMode() {
        if (items.size() == 0 && autoLoad) {
            refresh(true);
        }

        if (fragmentRef.get() instanceof BaseFragment) {
            // new Handler() binds to the calling thread's Looper, so this must run on a thread
            // that has one.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    pullRefreshView.setMode(refreshMode);
                }
            }, 50);
            // delay 50 to pullrefreshview
        }
    }

    public void setListType(int listType) {
        this.listType = listType;
    }

    /**
     * For listType 1 the table name and load time are cleared so that page 1 is requested without
     * them.
     */
    public void refresh(boolean withPopup) {
        refreshing = true;

        if (listType == 1) {
            currentListName = null;
            loadTime = 0;
        }

        requestPage(0, withPopup);
    }

    /**
     * Runs after onRefreshComplete and before items is cleared or parsed.
     */
    public void onPageLoaded() {
    }

    public void onRelease() {
    }

    public Map<String, Object> createParams() {
        return new HashMap<String, Object>();
    }

    /**
     * Both methods act only when both views were found, and INVISIBLE keeps the hidden view's
     * layout space.
     */
    public void showListView() {
        if (noDataImage != null && listView != null) {
            noDataImage.setVisibility(View.INVISIBLE);
            listView.setVisibility(View.VISIBLE);
        }
    }

    public void showNoDataView() {
        if (noDataImage != null && listView != null) {
            noDataImage.setVisibility(View.VISIBLE);
            listView.setVisibility(View.INVISIBLE);
        }
    }

    // 添加空位到列表头部
    public void addHeaderEmptyView(int height) {
        // The height is in dp and converted to pixels. AbsListView.LayoutParams is used because
        // ListView children need that type.
        LayoutInflater inflater = (LayoutInflater) activityRef.get()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View footerView = inflater.inflate(LayoutIds2.view_empty, listView, false);
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(activityRef.get(), height));
        footerView.setLayoutParams(params);
        listView.addHeaderView(footerView);
    }

    // 添加空位到列表底部
    public void addFooterEmptyView(int height) {
        // Inflated against listView without attaching, then added as a footer after the load-more
        // footer if called after initViews.
        LayoutInflater inflater = (LayoutInflater) activityRef.get()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View footerView = inflater.inflate(LayoutIds2.view_empty, listView, false);
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(activityRef.get(), height));
        footerView.setLayoutParams(params);
        listView.addFooterView(footerView);
    }

    /**
     * Called from the constructor, so an override runs before the subclass's own field
     * initializers.
     */
    public LoadMoreView createLoadMoreView(Context context) {
        return new LoadMoreView(context);
    }

    @Override
    public void onLastItemVisible() {
        loadNextPage();
    }

    /**
     * The pull gesture refreshes without a popup.
     */
    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        refresh(false);
    }

    /**
     * bottomImage is hidden when a pull starts and shown again when the header resets.
     */
    @Override
    public void onPullEvent(PullToRefreshBase refreshView, PullToRefreshBase.State state,
                            PullToRefreshBase.Mode mode) {
        if (bottomImage != null) {
            if (state == PullToRefreshBase.State.PULL_TO_REFRESH
                    && bottomImage.getVisibility() == View.VISIBLE) {
                bottomImage.setVisibility(View.INVISIBLE);
            } else if (state == PullToRefreshBase.State.RESET
                    && bottomImage.getVisibility() == View.INVISIBLE) {
                bottomImage.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The presenter is the load-more footer's click listener.
     */
    @Override
    public void onClick(View v) {
        if (ClickGuard.onClick(v)) {
            return;
        }
        loadNextPage();
    }

    /**
     * Header and footer rows report id -1, so taps on them never reach onItemTapped.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View v,
                            int position, long id) {
        if (ClickGuard.onItemClick(adapterView, v)) {
            return;
        }
        if (id != -1) {
            onItemTapped(adapterView, v, position, (int) id);
        }
    }

    public void onItemTapped(AdapterView<?> adapterView, View v,
                             int position, int id) {
    }

    // 加载下一页
    public void loadNextPage() {
        // Switching to LOADING before the request stops repeated last-item events from sending
        // duplicate requests, since only LOAD_MORE passes the check.
        firstLoadPending = false;
        if (loadMoreType == LoadMoreView.LoadingType.LOAD_MORE) {
            setLoadMoreType(LoadMoreView.LoadingType.LOADING);
            requestPage(currentPage, false);
        }
    }

    /**
     * Count and items read the presenter's items list directly, so notifyAdapterChanged shows
     * whatever the handlers left there; item ids are positions.
     */
    public abstract class ModelAdapter extends BaseAdapter {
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
    }
}
