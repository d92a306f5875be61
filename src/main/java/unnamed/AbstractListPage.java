/*
 * Drives a paged list screen. bindViews wires a pull-to-refresh LRecyclerView to an adapter that
 * the subclass creates, and refresh or loadMore then call loadPage, which builds request
 * parameters according to mode and sends them through the weakly held request starter. On success
 * the result goes to one of three parsers; each calls the subclass's parseItem to fill items and
 * updates the paging cursor, the empty image and the no-more footer. On failure an error view or a
 * retry hook is shown. bindViews must run before any load, because both callbacks use recyclerView
 * and adapter.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnNetWorkErrorListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.widget.NetworkErrorView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class AbstractListPage<T extends IModel> {

    /**
     * Shared by every page and passed to startRequest on each load.
     */
    public static boolean debugMode;
    public LRecyclerView recyclerView;
    public ImageView emptyImage;
    /**
     * Both references are weak, so the page does not keep the activity or request starter
     * reachable. loadPage and addEmptyHeader call get() without a check, so these objects must
     * still exist when those methods run.
     */
    public WeakReference<Activity> activityRef;
    public WeakReference<RequestManager.RequestStarter> requestRef;
    /**
     * The subclass's own adapter; lRecyclerAdapter wraps it so the list can add headers and
     * footers, and data changes are announced on this inner adapter.
     */
    public RecyclerView.Adapter adapter;
    public LRecyclerViewAdapter lRecyclerAdapter;
    public NetworkErrorView errorView;
    public ImageView titleImage;
    public ArrayList<T> items = new ArrayList<>();
    public String name;
    /**
     * In mode 1 these hold the server's last table and datetime and are sent back on the next
     * request; refresh resets both so the first page omits them.
     */
    public String table;
    public long searchTime;
    public int mode;              //0：普通分页，1：按表分页（返回JSONArray），2：搜索分页
    public int pageSize = 10;
    /**
     * 默认为非分页模式
     */
    public boolean pageMode = false;
    /**
     * Cursor that loadMore passes to loadPage as currentPage; the parsers set it from the server's
     * "page" or "search_id".
     */
    public long pageCursor;
    /**
     * Used only in mode 2 with pageMode set, and only after the first request; it is taken from
     * the last group of a JSONArray search result.
     */
    public long page = 0;

    /**
     * Set by refresh and cleared in both callbacks. While it is set, the success callback clears
     * items before parsing, so refreshed data replaces the list instead of being appended to it.
     */
    public boolean refreshing = false;
    public boolean autoLoad = true;
    /**
     * hasMore returns this flag. loadMore clears it before each request, and parseArray shows its
     * empty image only while it is still true.
     */
    public boolean moreAvailable = true;

    public boolean pullRefreshEnabled;
    public boolean loadMoreEnabled;


    /**
     * Pull-to-refresh is off and load-more is on.
     */
    public AbstractListPage(Activity activity, RequestManager.RequestStarter requestStarter) {
        this(activity, requestStarter, false);
    }

    public AbstractListPage(Activity activity, RequestManager.RequestStarter requestStarter, boolean refreshEnabled) {
        this(activity, requestStarter, refreshEnabled, true);
    }

    public AbstractListPage(Activity activity, RequestManager.RequestStarter requestStarter, boolean pullRefreshEnabled, boolean loadMoreEnabled) {
        activityRef = new WeakReference<>(activity);
        requestRef = new WeakReference<>(requestStarter);
        this.pullRefreshEnabled = pullRefreshEnabled;
        this.loadMoreEnabled = loadMoreEnabled;
    }

    public ArrayList<T> getItems() {
        return items;
    }

    public abstract RecyclerView.LayoutManager createLayoutManager();

    public abstract RecyclerView.Adapter createAdapter();

    /**
     * Called once for each element of a "result" array and expected to add to items; optJSONObject
     * can pass null when an element is not an object. tablevalue is null for mode 0 and for
     * object-shaped search results, and is the group's "table" otherwise.
     */
    public abstract void parseItem(JSONObject jsonObject, String tablevalue);

    public abstract String getRequestPath();

    /**
     * Hook with an empty default. loadPage copies the map it returns, so the keys that loadPage
     * adds never change the subclass's map.
     */
    public Map<String, Object> buildParams(long currentPage) {
        return new HashMap<>();
    }

    public boolean hasMore() {
        return moreAvailable;
    }

    public void setPageSize(int size) {
        this.pageSize = size;
    }

    public final void loadPage(long currentPage, final boolean isRefresh) {
        Map<String, Object> params = buildParams(currentPage);
        Map<String, Object> actualParams = new HashMap<>(params);
        // In mode 2 currentPage is a search cursor, not a page number. The first request (cursor
        // 0) drops any "name" parameter and sends search_id 0 with limit pageSize.
        if (mode == 2) {
            if (currentPage == 0) {
                actualParams.remove("name");
            }
            if (currentPage != 0 && pageMode) {
                actualParams.put("page", page);
            }
            actualParams.put("search_id", currentPage);
            actualParams.put("limit", pageSize);

            if(table!=null){
                actualParams.put("table",table);
            }
        } else {
            // Server pages are one-based. For example, refresh sends page 1; if the reply carries
            // page 1, pageCursor becomes 1 and loadMore sends page 2.
            actualParams.put("page", currentPage + 1);
            actualParams.put("limit", pageSize);
            if (mode == 1) {
                if(table!=null) {
                    actualParams.put("table", table);
                }
                if(searchTime != 0){
                    actualParams.put("search_time", searchTime);
                }
            }
        }

        // Mode 1 asks for a JSONArray and every other mode for a JSONObject; the success callback
        // casts the result to the same type.
        requestRef.get().startRequest(getRequestPath(), actualParams, ((mode == 1) ? JSONArray.class : JSONObject.class), isRefresh, debugMode, new RequestManager.SuccessListener() {
            @Override
            public void onSuccess(Object result) {
                onDataLoaded(result);

                if (refreshing) {
                    items.clear();
                }

                // Ends the header or footer loading state before parsing, so a later failure in
                // parsing does not leave the spinner running.
                recyclerView.refreshComplete(pageSize);
                refreshing = false;

                // Mode 2 goes to parseResponse, which accepts either JSON shape; the other modes
                // use fixed casts.
                if (mode == 2) {
                    parseResponse(result);
                } else if (mode == 1) {
                    JSONArray arrayResult = (JSONArray) result;
                    parseArray(arrayResult);
                } else {
                    JSONObject objectResult = (JSONObject) result;
                    parseObject(objectResult);
                }

                // The hooks run in this order, and notifyDataChanged runs last so the adapter sees
                // the final list.
                onLoadSucceeded();
                onAfterLoad(result);
                onItemsChanged(items);
                notifyDataChanged();
            }
        }, new RequestManager.ErrorListener() {
            @Override
            public void onError(HttpHelper.RequestError errorInfo) {
                // A failed refresh still empties the list and tells the adapter, so stale rows do
                // not stay on screen.
                if (refreshing) {
                    items.clear();
                    adapter.notifyDataSetChanged();
                }
                refreshing = false;
                recyclerView.refreshComplete(pageSize);


                // With nothing loaded and an error view present, the list is swapped for the error
                // view. Otherwise the footer's network-error retry calls loadMore, which asks for
                // pageCursor again.
                if (items.size() == 0 && errorView != null) {
                    recyclerView.setVisibility(View.GONE);
                    errorView.setVisibility(View.VISIBLE);
                    errorView.setErrorType(errorInfo);
                } else {
                    recyclerView.setOnNetWorkErrorListener(new OnNetWorkErrorListener() {
                        @Override
                        public void reload() {
                            loadMore();
                        }
                    });
                }
                onLoadFailed();
            }
        });
    }


    /**
     * Only recycler_view is required; the empty image, error view and title image may be absent,
     * and their uses check for null. The layout manager is set before onRecyclerReady, so the
     * subclass sees a configured list.
     */
    public void bindViews(ViewGroup rootView) {
        recyclerView = (LRecyclerView) rootView.findViewById(R.id.recycler_view);
        emptyImage = (ImageView) rootView.findViewById(R.id.network_no_data_img);
        errorView = (NetworkErrorView) rootView.findViewById(R.id.network_error_view);
        titleImage = (ImageView) rootView.findViewById(R.id.title_img);
        if (errorView != null) {
            errorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click is ignored whenever ClickGuard.onClick returns true.
                    if (ClickGuard.onClick(v)) {
                        return;
                    }
                    if (errorView != null) {
                        errorView.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                    // A retry from the error view passes true, while a pull-to-refresh passes
                    // false; refresh hands this on as startRequest's isRefresh.
                    refresh(true);
                }
            });
        }

        recyclerView.setPullRefreshEnabled(pullRefreshEnabled);
        recyclerView.setLayoutManager(createLayoutManager());
        onRecyclerReady(recyclerView);

        adapter = createAdapter();
        lRecyclerAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(lRecyclerAdapter);


        recyclerView.setLoadingMoreProgressStyle(22);
        recyclerView.setLoadMoreEnabled(loadMoreEnabled);
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh(false);
            }
        });
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
    }

    public void onRecyclerReady(LRecyclerView recyclerView) {

    }

    public void onDataLoaded(Object result) {

    }

    public void onItemsChanged(List<T> items) {

    }

    /**
     * 解析回来的数据，并设置各种参数
     */
    public void parseResponse(Object result) {
        // Handles the two search reply shapes. An object carries one "pages" block. An array holds
        // groups, each with its own "result" and "pages", and the last group's pages supplies the
        // cursor, name, page and table for the next request.
        boolean noMore = false;
        if (result instanceof JSONObject) {
            JSONObject jsonObject = (JSONObject) result;
            // 解析page部分，判断是否还有更多了；没有page部分时视为没有更多
            JSONObject pageObject = jsonObject.optJSONObject("pages");
            noMore = true;
            if (pageObject != null) {
                pageCursor = IModel.optLargeLong(pageObject, "search_id");
                int isFinish = pageObject.optInt("is_finish");
                noMore = isFinish == 1;
            }
            JSONArray jsonArray = jsonObject.optJSONArray("result");
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    parseItem(jsonArray.optJSONObject(i), null);
                }
            }
        } else if (result instanceof JSONArray) {
            JSONArray arrayResult = (JSONArray) result;
            for (int i = 0; i < arrayResult.length(); i++) {
                JSONObject tempObject = arrayResult.optJSONObject(i);
                JSONArray jsonArray = tempObject.optJSONArray("result");
                JSONObject pages = tempObject.optJSONObject("pages");
                for (int j = 0; j < jsonArray.length(); j++) {
                    parseItem(jsonArray.optJSONObject(j), pages.optString("table"));
                }
            }

            // Only the final group decides paging, so earlier groups affect only items.
            JSONObject pageObject = arrayResult.optJSONObject(arrayResult.length() - 1).optJSONObject("pages");
            pageCursor = IModel.optLargeLong(pageObject, "search_id");
            noMore = pageObject.optInt("is_finish") == 1;
            name = pageObject.optString("name");
            page = pageObject.optInt("page");
            table = pageObject.optString("table");
        }
        // The no-more footer is updated only when there are items; with an empty list the empty
        // image is shown instead.
        if (items.size() == 0) {
            showEmptyImage();
        } else {
            hideEmptyImage();
            setNoMore(noMore);
        }
    }

    /**
     * Fills items from every group of a mode 1 reply and takes paging state from the last group.
     * The next request then sends its "table" and its "datetime" as search_time.
     */
    public final void parseArray(JSONArray arrayResult) {

        for (int i = 0; i < arrayResult.length(); i++) {
            JSONObject tempObject = arrayResult.optJSONObject(i);
            JSONArray jsonArray = tempObject.optJSONArray("result");
            JSONObject pages = tempObject.optJSONObject("pages");
            for (int j = 0; j < jsonArray.length(); j++) {
                parseItem(jsonArray.optJSONObject(j), pages.optString("table"));
            }
        }
        // An empty array leaves the cursor, table and searchTime unchanged and shows nothing.
        if (arrayResult.length() > 0) {
            JSONObject pageObject= arrayResult.optJSONObject(arrayResult.length() - 1).optJSONObject("pages");
            int pageCount = pageObject.optInt("pageCount");
            pageCursor= pageObject.optInt("page");
            table = pageObject.optString("table");
            searchTime = pageObject.optInt("datetime");
            if (items.size() == 0 && moreAvailable) {
                showEmptyImage();
            } else {
                hideEmptyImage();
                // For example, pageCount 3 with page 3 shows the no-more footer, while page 2 of 3
                // keeps load-more active.
                if(pageCount <= pageCursor){
                    recyclerView.setNoMore(true);
                }else {
                    recyclerView.setNoMore(false);
                }
            }
        }
    }
    /**
     * Reads a mode 0 reply. The paging block is read only when a "result" array is present, and
     * emptiness is decided by the server's itemCount, not by items.size().
     */
    public void parseObject(JSONObject result) {
        JSONArray jsonArray = result.optJSONArray("result");
        if (jsonArray != null) {
            for (int j = 0; j < jsonArray.length(); j++) {
                parseItem(jsonArray.optJSONObject(j), null);
            }
            JSONObject pages = result.optJSONObject("pages");
            int itemCount = pages.optInt("itemCount");
            pageCursor = IModel.optLargeLong(pages, "page");
            int pageCount = pages.optInt("pageCount");
            if (itemCount == 0) {
                showEmptyImage();
            } else {
                hideEmptyImage();
                // For example, page 2 of 4 leaves load-more on, and page 4 of 4 turns it off.
                if (pageCount <= pageCursor) {
                    recyclerView.setNoMore(true);
                } else {
                    recyclerView.setNoMore(false);
                }
            }
        }
    }

    public void onLoadFailed() {

    }

    public void onLoadSucceeded() {
    }

    public void onAfterLoad(Object result) {

    }


    public void loadMore() {
        moreAvailable = false;
        loadPage(pageCursor, false);
    }

    /**
     * The argument reaches startRequest as its isRefresh flag. Mode 1 resets table and searchTime
     * so the first page is requested without them.
     */
    public void refresh(boolean isShowDialog) {
        refreshing = true;
        if (mode == 1) {
            table = null;
            searchTime = 0;
        }
        loadPage(0, isShowDialog);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Does nothing until bindViews has created the adapter; once it exists, the empty image
     * follows whether items is empty.
     */
    public void notifyDataChanged() {
        if (adapter != null && items != null) {
            if(emptyImage!=null) {
                emptyImage.setVisibility(items.size() > 0 ? View.GONE : View.VISIBLE);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Starts a refresh only when the list is empty and autoLoad allows it.
     */
    public void loadIfEmpty() {
        if (items.size() == 0 && autoLoad) {
            refresh(true);
        }
    }

    public void hideEmptyImage() {
        if (emptyImage != null) {
            emptyImage.setVisibility(View.GONE);
        }
    }

    public void showEmptyImage() {
        if (emptyImage != null) {
            emptyImage.setVisibility(View.VISIBLE);
        }
    }

    public void setNoMore(boolean noMore) {
        recyclerView.setNoMore(noMore);
    }

    /**
     * height is in dp and is converted to pixels. The view is added as a header of the wrapping
     * adapter, so it sits above every item.
     */
    public void addEmptyHeader(int height) {
        LayoutInflater mLayoutInflater = (LayoutInflater) activityRef.get().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View emptyView = mLayoutInflater.inflate(R.layout.view_empty, recyclerView, false);
        emptyView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(activityRef.get(), height)));
        lRecyclerAdapter.addHeaderView(emptyView);
    }
}
