/*
 * Drives a pull-to-refresh ListView that is filled from a paged HTTP request. reload asks for the
 * first page. Reaching the last row or tapping the footer calls loadNextPage, which asks for the
 * page after the stored searchId. requestPage shapes its parameters by requestType and sends them
 * through the weakly held RequestStarter. On success it clears items if this was a refresh, parses
 * the result with one of three parsers that feed the subclass's parseItem, then runs the hooks and
 * notifies the adapter. The footer's LoadMoreView state gates paging, and initViews must run
 * before any response arrives because the callbacks use refreshList and listView.
 */
package unnamed;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralrelio.component.base.fragment.BaseFragment;
import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.widget.LoadMoreView;
import com.ralrelio.component.base.widget.NetworkErrorView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class RefreshableListPage<T extends IModel>
    implements PullToRefreshBase.OnRefreshListener,
      PullToRefreshBase.OnLastItemVisibleListener,
      PullToRefreshBase.OnPullEventListener, AdapterView.OnItemClickListener,
      View.OnClickListener {
  /**
   * Static, so one setting applies to every page, and it is passed to each request.
   */
  public static boolean useCache = false;
  public PullToRefreshListView refreshList;
  public ArrayList<T> items = new ArrayList<>();
  public int pageSize = 10;
  public boolean useCursorPage = false;
  public ListView listView;
  public ImageView noDataImage;
  public ImageView bottomImage;
  public NetworkErrorView errorView;
  /**
   * Held weakly so this page does not keep the request starter reachable; get() returns null once
   * it has been collected.
   */
  public WeakReference<RequestManager.RequestStarter> requestListener;
  public LoadMoreView footerView;
  /**
   * Position of the last page loaded, set by the parsers; 0 means nothing has loaded yet and is
   * what reload requests.
   */
  public long searchId;
  /**
   * 2 selects cursor paging with search_id, 1 selects a JSON array response with table and
   * search_time, and any other value selects a page-numbered JSON object.
   */
  public int requestType;
  public LoadMoreView.LoadingType loadMoreState;
  public long pageNumber = 0;
  public String listName;
  public String tableName;
  public long searchTime;
  /**
   * Set by reload, so the success callback clears old items even when the pull widget itself is
   * not refreshing.
   */
  public boolean refreshing = false;
  public PullToRefreshBase.Mode refreshMode;
  public boolean autoLoad = true;
  /**
   * Cleared by loadNextPage; parsePagedArray shows the empty view only while this is still true.
   */
  public boolean firstLoad = true;

  public RefreshableListPage(Activity activity,
                             RequestManager.RequestStarter requestStarter) {
    this(activity, requestStarter, PullToRefreshBase.Mode.PULL_FROM_START);
  }

  public RefreshableListPage(Activity activity,
                             RequestManager.RequestStarter requestStarter,
                             PullToRefreshBase.Mode refreshMode) {
    WeakReference weakReference = new WeakReference(activity);
    this.refreshMode = refreshMode;
    this.requestListener = new WeakReference<>(requestStarter);
    // The footer exists from construction, so setLoadMoreState works before initViews attaches it
    // to the list.
    this.footerView = this.createFooterView(activity);
    this.footerView.setOnClickListener(this);
    this.setLoadMoreState(LoadMoreView.LoadingType.NONE);
  }

  public LoadMoreView createFooterView(Context context) {
    return new LoadMoreView(context);
  }

  public Map<String, Object> buildParams(long lastSearchId) {
    return new HashMap();
  }

  public void clearItems() {
    this.items.clear();
  }

  public void setRequestType(int requestType) {
    this.requestType = requestType;
  }

  public final void requestPage(final long lastSearchId, final boolean showLoadingDialog) {
    // Copies the subclass's map, so the removals and puts below never touch the map it returned.
    HashMap params = new HashMap(this.buildParams(lastSearchId));
    if (this.requestType == 2) {
      // The first cursor page drops any "name" that buildParams supplied.
      if (lastSearchId == 0L) {
        params.remove("name");
      }
      if (lastSearchId != 0L && this.useCursorPage) {
        params.put("page", this.pageNumber);
      }
      params.put("search_id", lastSearchId);
      params.put("limit", this.pageSize);
    } else {
      // The wire page is 1-based while lastSearchId is the last page loaded: 0 requests page 1,
      // and once page 1 sets searchId to 1, the next call requests page 2.
      params.put("page", lastSearchId + 1L);
      params.put("limit", this.pageSize);

      if (this.requestType == 1) {
        if (this.tableName != null) {
          params.put("table", this.tableName);
        }

        if (this.searchTime != 0L) {
          params.put("search_time", this.searchTime);
        }
      }

    }

    this.requestListener.get().startRequest(
        this.getRequestUrl(),
        params,
        this.requestType == 1 ? JSONArray.class : JSONObject.class,
        showLoadingDialog,
        useCache,
        new RequestManager.SuccessListener() {
          @Override
          public void onSuccess(Object result) {
            // Read before onRefreshComplete and the reset of refreshing below, because both erase
            // the evidence that this response answers a refresh.
            final boolean isReset =
                refreshList.isRefreshing() || refreshing;
            refreshing = false;
            refreshList.onRefreshComplete();
            if (isReset) {
              clearItems();
            }

            onResponseParsed(result);
            if (requestType == 2) {
              RefreshableListPage.applyResponse(RefreshableListPage.this, result);
            } else if (requestType == 1) {
              RefreshableListPage.applyArray(RefreshableListPage.this, (JSONArray) result);
            } else {
              parseJsonObject((JSONObject) result);
            }

            // Hooks run in this order, and all of them run before the adapter is told that items
            // changed.
            onPageLoaded();
            onDataParsed(result);
            onItemsChanged(items);
            notifyAdapterChanged();
          }
        },
        new RequestManager.ErrorListener() {
          @Override
          public void onError(HttpHelper.RequestError requestError) {
            // A failed next-page load puts the footer back to LOAD_MORE, so a footer tap or scroll
            // can retry.
            if (loadMoreState == LoadMoreView.LoadingType.LOADING) {
              setLoadMoreState(LoadMoreView.LoadingType.LOAD_MORE);
            }

            refreshing = false;
            refreshList.onRefreshComplete();
            // The error view replaces the list only when nothing has been loaded; otherwise
            // existing rows stay visible.
            if (items.size() == 0 && errorView != null) {
              refreshList.setVisibility(View.GONE);
              errorView.setVisibility(View.VISIBLE);
              errorView.setErrorType(requestError);
            }

            onLoadFailed();
          }
        },
      Boolean.valueOf(true),
        this.getEmptyTag());
  }

  public void initViews(ViewGroup view) {
    this.refreshList = (PullToRefreshListView) view.findViewById(ResourceIds.listview_refresh);
    this.refreshList.setOnRefreshListener(this);
    this.refreshList.setOnLastItemVisibleListener(this);
    this.refreshList.setPullToRefreshOverScrollEnabled(false);
    this.refreshList.setOnPullEventListener(this);
    this.refreshList.setMode(this.refreshMode);
    this.listView = (ListView) this.refreshList.getRefreshableView();
    this.listView.setAdapter(this.createAdapter());
    // Reapplies the state set while the view did not exist yet.
    this.setLoadMoreState(this.loadMoreState);
    this.listView.addFooterView(this.footerView);
    this.noDataImage = (ImageView) view.findViewById(ResourceIds.network_no_data_img);
    this.errorView = (NetworkErrorView) view.findViewById(ResourceIds.network_error_view);
    if (this.errorView != null) {
      this.errorView.setOnClickListener(view1 -> {

        if (ClickGuard.onClick(view1)) return;
        if (errorView != null) {
          errorView.setVisibility(View.GONE);
          refreshList.setVisibility(View.VISIBLE);
        }

        // Retries from the first page with the loading dialog after the error view is dismissed.
        reload(true);
      });
    }

    this.bottomImage = (ImageView) view.findViewById(ResourceIds.title_bottom_img);
  }

  public abstract ItemAdapter createAdapter();

  public void onListItemClicked(AdapterView<?> parent, View view, int position, int itemId) {
  }

  /**
   * Keeps the field and the footer in step; loadNextPage decides from the field.
   */
  public void setLoadMoreState(LoadMoreView.LoadingType state) {
    this.loadMoreState = state;
    this.footerView.setLoadingType(state);
  }

  public abstract String getRequestUrl();

  @Override
  public void onRefresh(PullToRefreshBase baseView) {
    this.reload(false);
  }

  @Override
  public void onPullEvent(PullToRefreshBase baseView, PullToRefreshBase.State state,
                PullToRefreshBase.Mode mode) {
    // Hides the bottom image while the user pulls and shows it again when the pull resets.
    if (this.bottomImage != null) {
      if (state == PullToRefreshBase.State.PULL_TO_REFRESH &&
          this.bottomImage.getVisibility() == View.VISIBLE) {
        this.bottomImage.setVisibility(View.INVISIBLE);
      } else if (state == PullToRefreshBase.State.RESET &&
          this.bottomImage.getVisibility() == View.INVISIBLE) {
        this.bottomImage.setVisibility(View.VISIBLE);
      }
    }

  }

  public void onResponseParsed(Object result) {
  }

  public void onItemsChanged(List<T> items) {
  }

  public static void applyArray(RefreshableListPage refreshableListPage, JSONArray array) {
    refreshableListPage.parsePagedArray(array);
  }

  /**
   * Each array element carries its own "result" rows and "pages" info, and every row is tagged
   * with that element's table. Paging state comes from the last element only.
   */
  public final void parsePagedArray(JSONArray array)
  {
    for (int i = 0; i < array.length(); i++) {
      JSONObject item = array.optJSONObject(i);

      JSONArray itemArray = item.optJSONArray("result");
      JSONObject itemPages = item.optJSONObject("pages");
      for (int j = 0; j < itemArray.length(); j++) {
        this.parseItem(itemArray.optJSONObject(j), itemPages.optString("table"));
      }
    }

    boolean isReachEnd = false;

    if (array.length() > 0)
    {
      JSONObject last = array.optJSONObject(array.length() - 1);
      JSONObject pages = last.optJSONObject("pages");
      final int pageCount = pages.optInt("pageCount");

      this.searchId = (long) pages.optInt("page");
      this.tableName = pages.optString("table");
      this.searchTime = (long) pages.optInt("datetime");

      // On a first load with no rows, the empty view is shown and the footer state is left as it
      // was.
      if (this.items.size() == 0 && this.firstLoad)
      {
        this.showEmptyView();
      } else
      {
        this.showListView();
        // The end is reached once the page reaches pageCount: with pageCount 3 and page 3, 8 items
        // (more than 5) give NO_MORE and 4 items give NONE; page 2 gives LOAD_MORE.
        isReachEnd = pageCount <= this.searchId;

        setLoadMoreState(
            isReachEnd
            ?
                (this.items.size() > this.getArrayThreshold()
                    ? LoadMoreView.LoadingType.NO_MORE
                    : LoadMoreView.LoadingType.NONE)
                : LoadMoreView.LoadingType.LOAD_MORE
        );
      }
    }
  }

  public int getArrayThreshold()
  {
    return 5;
  }

  public void parseJsonObject(JSONObject obj) {
    // A response without a "result" array changes neither items nor paging state.
    JSONArray itemSet = obj.optJSONArray("result");
    if (itemSet != null)
    {
      for (int i = 0; i < itemSet.length(); i++) {
        this.parseItem(itemSet.optJSONObject(i), null);
      }

      JSONObject pages = obj.optJSONObject("pages");
      int itemCount = pages.optInt("itemCount");

      this.searchId = IModel.optLargeLong(pages, "page");
      final int pageCount = pages.optInt("pageCount");

      // Emptiness here comes from the server's itemCount, not from the local item list.
      if (itemCount == 0)
      {
        this.showEmptyView();
      }
      else
      {
        this.showListView();

        setLoadMoreState(
            pageCount <= this.searchId
            ?
                (this.items.size() > this.getObjectThreshold() ?
                    LoadMoreView.LoadingType.NO_MORE
                    :
                    LoadMoreView.LoadingType.NONE)
            :
            LoadMoreView.LoadingType.LOAD_MORE
        );

      }
    }
  }

  public int getObjectThreshold()
  {
    return 5;
  }

  public static PullToRefreshBase.Mode getRefreshMode(RefreshableListPage page) {
    return page.refreshMode;
  }

  /**
   * With last true, 6 items exceed the object threshold of 5 and give NO_MORE while 3 give NONE;
   * with last false it gives LOAD_MORE.
   */
  public void updateLoadMoreState(boolean last) {
    this.setLoadMoreState(last
        ?
            (this.items.size() > this.getObjectThreshold() ? LoadMoreView.LoadingType.NO_MORE : LoadMoreView.LoadingType.NONE)
        :
        LoadMoreView.LoadingType.LOAD_MORE);
  }

  public static void applyResponse(RefreshableListPage page, Object result) {
    page.parseResponse(result);
  }

  public abstract void parseItem(JSONObject item, String table);

  public String getEmptyTag() {
    return "NONE";
  }

  public void onDataParsed(Object result) {
  }

  @Override
  public void onLastItemVisible() {
    this.loadNextPage();
  }

  public void onLoadFailed() {
  }

  public void reload(boolean showLoadingDialog) {
    this.refreshing = true;
    // Array-type lists drop table and search_time, so the first-page request omits both
    // parameters.
    if (this.requestType == 1) {
      this.tableName = null;
      this.searchTime = 0L;
    }

    this.requestPage(0L, showLoadingDialog);
  }

  public final void parseResponse(Object result) {
    boolean last = false;
    if (result instanceof JSONObject) {
      JSONObject dataArray = (JSONObject) result;
      JSONObject pages = dataArray.optJSONObject("pages");
      // Without page info the list counts as finished
      last = true;
      if (pages != null) {
        this.searchId = IModel.optLargeLong(pages, "search_id");
        last = pages.optInt("is_finish") == 1;
      }

      JSONArray array = dataArray.optJSONArray("result");
      if (array != null) {
        for (int i = 0; i < array.length(); ++i) {
          this.parseItem(array.optJSONObject(i), null);
        }
      }
    } else if (result instanceof JSONArray) {
      JSONArray array = (JSONArray) result;

      for (int i = 0; i < array.length(); ++i) {
        JSONObject page = array.optJSONObject(i);
        JSONArray pageItems = page.optJSONArray("result");
        JSONObject pageInfo = page.optJSONObject("pages");
        for (int j = 0; j < pageItems.length(); ++j) {
          this.parseItem(pageItems.optJSONObject(j), pageInfo.optString("table"));
        }
      }

      // Paging state, list name and cursor page number come from the last element of the array.
      JSONObject page = array.optJSONObject(array.length() - 1);
      JSONObject pageInfo = page.optJSONObject("pages");
      this.searchId = IModel.optLargeLong(pageInfo, "search_id");
      last = pageInfo.optInt("is_finish") == 1;
      this.listName = pageInfo.optString("name");
      this.pageNumber = pageInfo.optInt("page");
    }

    // Decided by the accumulated items, so an empty later page still keeps the list visible.
    if (this.items.size() == 0) {
      this.showEmptyView();
    } else {
      updateLoadMoreState(last);
    }
  }

  public void loadNextPage() {
    this.firstLoad = false;
    // Only LOAD_MORE starts a request. Switching to LOADING first means repeated last-row events
    // or footer taps during the request send nothing more.
    if (this.loadMoreState == LoadMoreView.LoadingType.LOAD_MORE) {
      this.setLoadMoreState(LoadMoreView.LoadingType.LOADING);
      this.requestPage(this.searchId, false);
    }
  }

  public void onPageLoaded() {
  }

  public void notifyAdapterChanged() {
    ListAdapter adapter = this.listView.getAdapter();
    // addFooterView wraps the adapter in a HeaderViewListAdapter, so it is unwrapped to reach the
    // BaseAdapter that can be notified.
    if (adapter instanceof HeaderViewListAdapter) {
      adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
    }

    if (adapter instanceof BaseAdapter) {
      ((BaseAdapter) adapter).notifyDataSetChanged();
    }

  }

  public void onShow() {
    // Loads automatically only while the list is empty and autoLoad is set.
    if (this.items.size() == 0 && this.autoLoad) {
      this.reload(true);
    }

    if (this.requestListener.get() instanceof BaseFragment) {
      // After 50 ms, restores the configured refresh mode, which undoes disableRefresh for
      // starters that are BaseFragments.
      new Handler().postDelayed(new Runnable() {
        @Override
        public void run() {
          refreshList.setMode(getRefreshMode(RefreshableListPage.this));
        }
      }, 50L);
    }

  }

  public void disableRefresh() {
    if (this.requestListener.get() instanceof BaseFragment) {
      this.refreshList.setMode(PullToRefreshBase.Mode.DISABLED);
    }

  }

  public void showListView() {
    if (this.noDataImage != null && this.listView != null) {
      this.noDataImage.setVisibility(View.INVISIBLE);
      this.listView.setVisibility(View.VISIBLE);
    }

  }

  public void showEmptyView() {
    if (this.noDataImage != null && this.listView != null) {
      this.noDataImage.setVisibility(View.VISIBLE);
      this.listView.setVisibility(View.INVISIBLE);
    }

  }

  @Override
  public void onClick(View view) {
    if (ClickGuard.onClick(view)) return;
    this.loadNextPage();
  }

  @Override
  public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
    if (ClickGuard.onItemClick(adapterView, view)) return;
    // HeaderViewListAdapter reports id -1 for header and footer rows, so the footer is kept out of
    // onListItemClicked.
    if (id != -1L) {
      this.onListItemClicked(adapterView, view, position, (int) id);
    }

  }

  /**
   * Reads the outer page's items directly, so notifyAdapterChanged is enough to show changes; each
   * row id is its position.
   */
  public abstract class ItemAdapter extends BaseAdapter {
    public ItemAdapter() {
    }

    @Override
    public int getCount() {
      return RefreshableListPage.this.items.size();
    }

    @Override
    public Object getItem(int position) {
      return RefreshableListPage.this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
      return (long) position;
    }
  }
}
