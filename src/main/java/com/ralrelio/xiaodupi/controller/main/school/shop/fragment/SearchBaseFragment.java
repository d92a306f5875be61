/*
 * Base for the shop search tabs. It runs a paged keyword search against the URL passed in the
 * arguments, appends parsed results to a list that a subclass supplies, and manages the footer
 * text, the loading bar, the empty image and pull-to-refresh. Each request sends the keyword, the
 * page limit and, for later pages, the search_id from the previous response; the response's
 * "pages" object then updates searchId and isFinished. Further pages are requested from the footer
 * button or when scrolling stops at the last item while moving down. Subclasses supply the layout
 * manager, decoration, adapter, item list, parser, page limit and scrolled-down test.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.ralrelio.component.base.fragment.BaseFragment;
import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.widget.textView.XDPTextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ClickGuard;
import unnamed.LayoutIds;
import unnamed.LoadingHeader;
import unnamed.RequestManager;
import unnamed.ViewIds2;

public abstract class SearchBaseFragment extends BaseFragment {

    @BindView(ViewIds2.shop_list)
    public LRecyclerView shopListView;
    @BindView(ViewIds2.empty_view)
    public ImageView emptyView;
    /**
     * Implemented by the host activity to learn, on each vertical scroll, whether scrolling of the
     * surrounding tab area should be enabled.
     */
    public interface TabInfoCallback {
        void onScrollEnableChanged(boolean scrollEnable);
    }

    public TabInfoCallback callback;
    public LRecyclerViewAdapter lRecyclerAdapter;
    public RecyclerView.Adapter adapter;
    /**
     * Page cursor that is 0 before any response and afterwards holds the search_id of the last
     * response; passing -1 to searchKeyword means start over instead.
     */
    public long searchId = 0L;
    /**
     * Set from the last response; while it is true, neither scrolling nor the footer requests
     * another page.
     */
    public boolean isFinished = false;
    public String searchUrl;
    public String lastKeyword;
    /**
     * Keyword queued to be searched when the fragment next becomes visible; lastKeyword, by
     * contrast, changes only after a successful response.
     */
    public String pendingKeyword;
    public XDPTextView loadMoreView;
    public ProgressBar loadingBar;
    public boolean isScrollingDown = false;

    public static TabInfoCallback getCallback(SearchBaseFragment fragment) {
        return fragment.callback;
    }

    public static void applyPageInfo(SearchBaseFragment fragment,
                                     JSONObject jsonObject) {
        fragment.readPageInfo(jsonObject);
    }

    public abstract int getPageLimit();

    /**
     * Needs shopListView already bound and the fragment attached to an activity. The footer starts
     * with the loading bar gone and the load-more text invisible, so nothing shows in it until
     * updateLoadMoreState runs.
     */
    public final View createFooterView() {
        LayoutInflater inflater = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View footerView = inflater.inflate(LayoutIds.view_cosplay_footer_view, shopListView, false);
        loadMoreView = footerView.findViewById(ViewIds2.load_more_tv);
        loadingBar = footerView.findViewById(ViewIds2.progress_bar);
        footerView.findViewById(ViewIds2.empty_view).setVisibility(View.GONE);
        loadingBar.setVisibility(View.GONE);
        loadMoreView.setVisibility(View.INVISIBLE);
        loadMoreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When ClickGuard.onClick returns true, the tap is ignored.
                if (ClickGuard.onClick(v)) {
                    return;
                }
                if (!isFinished) {
                    searchKeyword(lastKeyword, searchId);
                }
            }
        });
        return footerView;
    }

    public final void addScrollListener() {
        shopListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The cast works for both subclasses because GridLayoutManager extends
                // LinearLayoutManager.
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) shopListView.getLayoutManager();
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !isFinished) {
                    if (linearLayoutManager.findLastCompletelyVisibleItemPosition() == linearLayoutManager
                            .getItemCount() - 1) {
                        // Loads more only when the scroll stopped while moving down and the check
                        // on findLastCompletelyVisibleItemPosition() against the last item index holds.
                        if (isScrollingDown) {
                            searchKeyword(lastKeyword, searchId);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Records the direction of the latest scroll step for the idle check above; a dy
                // of 0 counts as not moving down.
                isScrollingDown = dy > 0;
                if (getCallback(SearchBaseFragment.this) != null && dy != 0) {
                    boolean isScrollingUp = dy < 0;
                    // The callback receives false only when the list is moving down while
                    // isScrolledDown() holds; for example, dy = 12 past the top rows gives false,
                    // while dy = -12 gives true wherever the list is.
                    getCallback(SearchBaseFragment.this).onScrollEnableChanged(!(!isScrollingUp && isScrolledDown()));
                }
            }
        });
    }

    public void initList() {
        shopListView.setLayoutManager(createLayoutManager());
        if (createItemDecoration() != null) {
            shopListView.addItemDecoration(createItemDecoration());
        }
        // The subclass adapter is wrapped by LRecyclerViewAdapter so the footer and refresh header
        // show around its items; pull refresh starts disabled and is enabled by the first
        // successful response.
        adapter = createAdapter();
        shopListView.setRefreshHeader(new LoadingHeader(getContext()));
        lRecyclerAdapter = new LRecyclerViewAdapter(adapter);
        lRecyclerAdapter.addFooterView(createFooterView());
        shopListView.setAdapter(lRecyclerAdapter);
        shopListView.setPullRefreshEnabled(false);
        shopListView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull refresh repeats the last successful keyword from the first page, so the
                // list is replaced.
                searchKeyword(lastKeyword, -1);
            }
        });
    }

    public abstract RecyclerView.LayoutManager createLayoutManager();

    public abstract RecyclerView.ItemDecoration createItemDecoration();

    public abstract RecyclerView.Adapter createAdapter();

    public abstract List getItems();

    public void showLoading() {
        loadingBar.setVisibility(View.VISIBLE);
        loadMoreView.setText("芝士玩命加载中…");
    }


    public void updateLoadMoreState() {
        int dataCount = getItems().size();
        // For example, with 5 items the footer text is hidden, and with 6 or more it shows either
        // the end-of-list text when isFinished is true or the load-more text.
        if (dataCount < 6) {
            //若商品数量过少，则隐藏加载更多按钮
            loadMoreView.setVisibility(View.INVISIBLE);
        } else {
            loadMoreView.setVisibility(View.VISIBLE);
            loadMoreView.setText(isFinished ? "看到底啦( ..›ᴗ‹..)" : "加载更多");
        }
        //数据加载完毕，隐藏loading框
        loadingBar.setVisibility(View.GONE);
        // The empty image appears only when the list holds no items at all.
        emptyView.setVisibility(dataCount == 0 ? View.VISIBLE : View.GONE);
    }


    public abstract Object parseItem(JSONObject item);

    public void searchKeyword(final String keyword, final long searchId) {
        // Null or empty keywords send no request; this also stops load-more after reset() has
        // emptied lastKeyword.
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("name", keyword);
        params.put("limit", getPageLimit());
        // Leaving out search_id asks for the first page; otherwise the stored id continues paging.
        if (searchId != -1L) {
            params.put("search_id", searchId);
        }
        showLoading();
        startRequest(searchUrl, params, JSONObject.class,
                true, true, new RequestManager.SuccessListener() {
                    @Override
                    public void onSuccess(Object response) {
                        // A page whose id has already been consumed by an earlier response is
                        // dropped, so the same page is not appended twice.
                        if (searchId != -1L && searchId != SearchBaseFragment.this.searchId) {
                            return;
                        }
                        // A fresh search replaces the old results, because the list is cleared
                        // before the new page is appended.
                        if (searchId == -1L) {
                            getItems().clear();
                        }
                        JSONObject jsonObject = (JSONObject) response;
                        appendItems(jsonObject);
                        // Page info is read after appending, so the next request carries the
                        // search_id that this response returned.
                        applyPageInfo(SearchBaseFragment.this, jsonObject);
                        lastKeyword = keyword;
                        updateLoadMoreState();
                        shopListView.setPullRefreshEnabled(true);
                        // Ends the list's refresh state, passing the page size.
                        shopListView.refreshComplete(getPageLimit());
                    }
                });
    }

    public void appendItems(JSONObject jsonObject) {
        // Each element of "result" is parsed by the subclass's parseItem and added in order, and
        // the adapter is notified once after the loop.
        JSONArray itemArray = IModel.optJSONArray(jsonObject, "result");
        for (int i = 0; i < itemArray.length(); i++) {
            JSONObject itemModel = IModel.optJSONObject(itemArray, i);
            getItems().add(parseItem(itemModel));
        }
        adapter.notifyDataSetChanged();
    }

    public final void readPageInfo(JSONObject jsonObject) {
        // Expects a "pages" object; if its keys are absent, optLong gives a searchId of 0 and
        // optInt gives 0, so isFinished becomes false.
        JSONObject pageInfo = jsonObject.optJSONObject("pages");
        searchId = pageInfo.optLong("search_id");
        isFinished = pageInfo.optInt("is_finish") == 1;
    }

    public void setPendingKeyword(String keyword) {
        pendingKeyword = keyword;
    }

    public void searchFromStart(String keyword) {
        searchKeyword(keyword, -1);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The callback is set only when the host context implements TabInfoCallback; otherwise
            // it stays null and scroll changes go unreported.
            if (context instanceof TabInfoCallback) {
                callback = (TabInfoCallback) context;
            }
        } catch (ClassCastException e) {
            throw new ClassCastException("must implement TabInfoCallback");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The search URL comes from the "ShopSearchUrl" argument, so the arguments must be set
        // before the fragment is created.
        searchUrl = getArguments().getString("ShopSearchUrl");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragment_shop_search,
                container, false);
        unbinder = ButterKnife.bind(this, view);
        // initList runs before addScrollListener because the scroll listener reads the layout
        // manager that initList installs.
        initList();
        addScrollListener();
        return view;
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Becoming visible again starts a fresh search if a different keyword was queued while
            // the fragment was hidden.
            refreshIfKeywordChanged();
        }
    }

    public final void refreshIfKeywordChanged() {
        // For example, with lastKeyword "tea" and pendingKeyword "cake" the search restarts; with
        // equal keywords, or a null pending keyword, nothing happens.
        if (pendingKeyword != null && (lastKeyword == null || !lastKeyword.equals(pendingKeyword))) {
            searchFromStart(pendingKeyword);
        }
    }

    public void reset() {
        // After reset the list is empty and pull refresh is off, and a pending keyword that
        // differs from the cleared one is searched on the next unhide.
        lastKeyword = "";
        getItems().clear();
        adapter.notifyDataSetChanged();
        shopListView.setPullRefreshEnabled(false);
    }

    public abstract boolean isScrolledDown();
}
