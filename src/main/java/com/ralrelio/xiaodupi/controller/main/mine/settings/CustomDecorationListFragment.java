/*
 * Shows one kind of home decoration as a paged list loaded from "chsHome/getDecorationList", with
 * a grid layout for avatar borders and colour names and a single column for bubbles, backgrounds
 * and comment effects. decorationType must be set through setDecorationType before the view is
 * created, because onViewCreated builds the layout from it and an unknown type throws. Each
 * request sends the searchId cursor from the previous response; load-more appends the next page,
 * and a refresh resets the cursor and replaces the data. The host activity, taken in onAttach,
 * supplies a per-type update datetime for requests and receives clearCache when the user swipes up
 * past the end of a fully loaded list. A bottom bar linking to the VIP page is shown or hidden
 * from the current user's membership for two of the types.
 */
package com.ralrelio.xiaodupi.controller.main.mine.settings;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnTouch;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.ralrelio.component.base.fragment.BaseXdpFragment;
import com.ralrelio.component.base.model.base.UserInfo;
import com.ralrelio.component.base.model.user.HomeDecorationItem;
import com.ralrelio.xiaodupi.controller.SampleApplicationLike;
import com.ralrelio.xiaodupi.model.mine.DecorationListModel;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import kotlin.jvm.functions.Function1;
import androidx.recyclerview.widget.SimpleItemAnimator;
import unnamed.BrowserUtils;
import unnamed.ClickGuard;
import unnamed.CrowdFundingEvent;
import unnamed.CrowdFundingListener;
import unnamed.CustomDecorationAdapter;
import unnamed.DecorationChangeListener;
import unnamed.DecorationLoadMoreView;
import unnamed.DecorationUpdateEvent;
import unnamed.DeviceUtils;
import unnamed.DimenRes;
import unnamed.JsonParser;
import unnamed.LayoutIds;
import unnamed.NameResolver;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import unnamed.RequestManager;
import kotlin.Unit;
import unnamed.UserUtils;

public class CustomDecorationListFragment extends BaseXdpFragment implements DecorationChangeListener, CrowdFundingListener {

    /**
     * The binding class fills these three fields and routes touches on the list to
     * touchRvDecorationList.
     */
    @BindView(6422)
    public RecyclerView rvDecorationList;
    @BindView(5154)
    public View bottomView;
    @BindView(6884)
    public TextView tvTip;

    public DecorationLoadMoreView loadMoreView;
    /**
     * Paging cursor taken from each response and sent with the next request; it is reset to ""
     * whenever the first page is reloaded.
     */
    public String searchId = "";
    /**
     * Chooses the layout in createLayoutManager, the "type" request parameter and the bottom-bar
     * rules in updateBottomView.
     */
    public String decorationType;
    /**
     * True once the server marks the current page as the last; it blocks further load-more
     * requests and gates clearCache in the touch handler.
     */
    public boolean loadFinished;
    /**
     * Read once in onViewCreated: when true, the first page is requested as soon as the adapter is
     * attached.
     */
    public boolean pendingRefresh = false;
    /**
     * Set by every request, so refreshIfNotRequested loads the first page at most once.
     */
    public boolean requested = false;
    public CustomDecorationAdapter adapter;
    /**
     * Host activity when it implements NameResolver, otherwise left null; it gives the update
     * datetime for requests and handles clearCache.
     */
    public NameResolver parentTarget;
    /**
     * Columns of the grid layouts: 3 on tablets, 2 otherwise, set in onViewCreated before the
     * layout manager is built.
     */
    public int spanCount;
    /**
     * Raw screen Y recorded at ACTION_DOWN and compared with the Y at ACTION_UP to detect an
     * upward swipe.
     */
    public float touchStartY;
    /**
     * Last item reported by the adapter's selection callback; onCrowdFundingUpdated matches events
     * against it.
     */
    public HomeDecorationItem selectedItem;

    /**
     * Only the type is stored; call this before the view is created so createLayoutManager
     * receives a known type.
     */
    public void setDecorationType(String decorationType, UserInfo userInfo) {
        this.decorationType = decorationType;
    }

    public final void addItems(List<HomeDecorationItem> insertItems) {
        adapter.addData((Collection) insertItems);
    }

    public final void replaceItems(List<HomeDecorationItem> replaceItems) {
        adapter.setNewData(replaceItems);
    }

    /**
     * With loadMore false the response replaces the list, and with true it is appended; for
     * example, a refresh sends search_id "" with limit 10, stores the returned searchId, and the
     * next load-more sends that id to get the following ten.
     */
    public final void requestDecorationList(final boolean loadMore) {
        requested = true;
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("type", decorationType);
        paramsMap.put("limit", 10);
        paramsMap.put("search_id", searchId);

        // The update datetime is added only when the host returns a non-empty string for this
        // type.
        String datetime = parentTarget.resolveName(decorationType);
        if (!TextUtils.isEmpty(datetime)) {
            paramsMap.put("decoration_update_datetime", datetime);
        }
        postRequest("chsHome/getDecorationList", paramsMap, null, !loadMore, true, new RequestManager.SuccessListener() {
            @Override
            public void onSuccess(Object returnObj) {
                DecorationListModel model = JsonParser.getInstance().fromJson(returnObj.toString(), DecorationListModel.class);
                // Tells the adapter which decoration is currently in use, so it can mark that
                // item.
                adapter.setUsingDecorationId(model.getMineItem().getDecorationId());
                // The cursor is stored before the items are added, so a load-more triggered by
                // this page sends the new id.
                searchId = model.getPages().getSearchId();
                if (loadMore) {
                    addItems(model.getResult());
                } else {
                    replaceItems(model.getResult());
                }
                // Once the server reports the last page, loadFinished is set and later
                // load-more calls end at once until a page that is not the last arrives.
                if (model.getPages().isFinish()) {
                    loadFinished = true;
                    adapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    loadFinished = false;
                    adapter.getLoadMoreModule().loadMoreComplete();
                }
            }
        });
    }

    @Override
    public int getLayoutRes() {
        return LayoutIds.fragment_custom_decoration_list;
    }

    /**
     * Grid for avatar_border and color_name, linear list for bubble, background and
     * comment_effect, and a RuntimeException for any other type; each call also adds one item
     * decoration that sets the spacing.
     */
    public final RecyclerView.LayoutManager createLayoutManager() {
        LinearLayoutManager layoutManager = null;
        if (TextUtils.equals(decorationType, "avatar_border") ||
                TextUtils.equals(decorationType, "color_name")) {
            layoutManager = new GridLayoutManager(getContext(), spanCount);
            rvDecorationList.addItemDecoration(new RecyclerView.ItemDecoration() {
                public final boolean isFirstRow(int position) {
                    // With spanCount 2, positions 0 and 1 give 0 and are the first row, while
                    // position 2 gives 1.
                    return position / spanCount == 0;
                }

                public final boolean isLastRowGroup(int position) {
                    // With 5 items and spanCount 2, the last group is (5-1)/2 = 2, so only
                    // position 4 is in the last row; with 4 items it is 1, covering positions 2
                    // and 3.
                    int lastRowGroup = (adapter.getData().size() - 1) / spanCount;
                    int curGroup = position / spanCount;
                    return curGroup == lastRowGroup;
                }

                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    int position = parent.getChildAdapterPosition(view);
                    // the color name list has a header in front of the items
                    if (TextUtils.equals(decorationType, "color_name")) {
                        // Shifting by one makes the header at adapter position 0 become -1, so the
                        // check below skips it and item indexes start at 0.
                        position--;
                    }
                    if (position < 0) {
                        return;
                    }
                    Resources resources = view.getContext().getResources();
                    // First-row items get 3dp above them and every later row 10dp; the last row
                    // also gets 9dp below.
                    outRect.top = resources.getDimensionPixelSize(isFirstRow(position) ? DimenRes.normal_3dp : DimenRes.normal_10dp);
                    if (isLastRowGroup(position)) {
                        outRect.bottom = resources.getDimensionPixelSize(DimenRes.normal_9dp);
                    }
                    // Only colour-name cells get 8dp on each side.
                    if (TextUtils.equals(decorationType, "color_name")) {
                        outRect.right = resources.getDimensionPixelSize(DimenRes.normal_8dp);
                        outRect.left = resources.getDimensionPixelSize(DimenRes.normal_8dp);
                    }
                }
            });
        } else if (TextUtils.equals(decorationType, "bubble") ||
                TextUtils.equals(decorationType, "background") ||
                TextUtils.equals(decorationType, "comment_effect")) {
            layoutManager = new LinearLayoutManager(getContext());
            rvDecorationList.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                           RecyclerView.State state) {
                    int position = parent.getChildAdapterPosition(view);
                    Resources resources = view.getContext().getResources();
                    // The first item gets 16dp on top and the others 9dp; the last item, index
                    // size-1, also gets 9dp below. No header shift is applied in this branch.
                    outRect.top = resources.getDimensionPixelSize(position == 0 ? DimenRes.normal_16dp : DimenRes.normal_9dp);
                    if (position == adapter.getData().size() - 1) {
                        outRect.bottom = resources.getDimensionPixelSize(DimenRes.normal_9dp);
                    }
                }
            });
        } else {
            throw new RuntimeException("wrong HomeDecorationItem type!");
        }
        return layoutManager;

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The context is kept only when it implements NameResolver; otherwise parentTarget
            // stays null.
            if (context instanceof NameResolver) {
                parentTarget = (NameResolver) context;
            }
        } catch (ClassCastException e) {
            throw new ClassCastException("Parent Activity must implement ICustomDecorationActivityTarget");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-evaluates the bottom bar from the current user info each time the page is shown
        // again.
        updateBottomView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must be set before createLayoutManager, since the grid and its item decoration read
        // spanCount.
        spanCount = DeviceUtils.isTablet(SampleApplicationLike.getAppContext()) ? 3 : 2;
        RecyclerView.LayoutManager layoutManager = createLayoutManager();
        rvDecorationList.setLayoutManager(layoutManager);
        adapter = new CustomDecorationAdapter(getChildFragmentManager());
        // A refresh from the adapter clears the cursor and reloads page one; null is returned to
        // satisfy the Kotlin function type.
        adapter.setOnRefreshListener(source -> {
            searchId = "";
            requestDecorationList(false);
            return null;
        });
        adapter.setOnItemSelectedListener(new Function1<HomeDecorationItem, Unit>() {
            @Override
            public Unit invoke(HomeDecorationItem t) {
                selectedItem = t;
                return Unit.INSTANCE;
            }
        });
        loadMoreView = new DecorationLoadMoreView();
        // Runs only after the adapter exists, because the color_name branch sets a header on it.
        updateBottomView();
        adapter.getLoadMoreModule().setLoadMoreView(loadMoreView);
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // After the last page, further load-more callbacks end at once without a request.
                if (loadFinished) {
                    adapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    requestDecorationList(true);
                }
            }
        });
        adapter.getLoadMoreModule().setAutoLoadMore(true);

        // The adapter shows this view when it has no items.
        View adapterView = LayoutInflater.from(getContext()).inflate(LayoutIds.empty_custom_decoration, null);
        adapter.setEmptyView(adapterView);
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) rvDecorationList.getItemAnimator();
        if (itemAnimator != null) {
            // Turning off change animations keeps the payload-only refresh in
            // onCrowdFundingUpdated from cross-fading every item.
            itemAnimator.setSupportsChangeAnimations(false);
        }
        rvDecorationList.setAdapter(adapter);
        if (pendingRefresh) {
            requestDecorationList(false);
        }

        bottomView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is dropped when ClickGuard.onClick returns true.
                if (ClickGuard.onClick(v)) {
                    return;
                }
                BrowserUtils.open(getContext(), "TinyCheese://chs/Vip");
            }
        });

        // The observer is tied to the view lifecycle, so it stops with the view; each update event
        // reloads the first page from an empty cursor.
        LiveEventBus.get(DecorationUpdateEvent.class)
                .observe(getViewLifecycleOwner(), event -> {
                    searchId = "";
                    requestDecorationList(false);
                });
    }

    @Override
    public void onDecorationChanged(String decorationType, JSONObject json) {
    }


    /**
     * Loads the first page only if no request has been made yet; later calls do nothing.
     */
    public void refreshIfNotRequested() {
        if (!requested) {
            requestDecorationList(false);
        }
    }

    /**
     * For color_name, a header is set and the bar is shown unless the user is a yearly VIP; for
     * comment_effect, it is hidden for either VIP kind; other types leave the bar as it is. For
     * example, a monthly-only VIP sees the bar under colour names but not under comment effects.
     */
    public final void updateBottomView() {
        if (TextUtils.equals(decorationType, "color_name")) {
            DecorationHeaderView headerView = new DecorationHeaderView(getContext());
            adapter.setHeaderView(headerView);
            UserInfo info = (UserInfo) UserUtils.INSTANCE.getUserInfoLiveData().getValue();
            bottomView.setVisibility(info.isYearVip() ? View.GONE : View.VISIBLE);
            tvTip.setText("去开通年会员");
        }
        if (TextUtils.equals(decorationType, "comment_effect")) {
            UserInfo info = (UserInfo) UserUtils.INSTANCE.getUserInfoLiveData().getValue();
            boolean isUnlock = info.isVip() || info.isYearVip();
            bottomView.setVisibility(isUnlock ? View.GONE : View.VISIBLE);
            tvTip.setText("去开通会员");
        }
    }

    /**
     * Detects an upward swipe that ends while the list cannot scroll further down and every page
     * is loaded, and then asks the host to clear its cache; for example, down at Y 800 and up at Y
     * 600 at the end of the list triggers it.
     */
    @OnTouch({6422})
    public boolean touchRvDecorationList(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            touchStartY = motionEvent.getRawY();
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            // upward swipe at the bottom of a fully loaded list
            if (!rvDecorationList.canScrollVertically(1) &&
                    touchStartY > motionEvent.getRawY() && loadFinished) {
                parentTarget.clearCache();
            }
        }
        // Returning false leaves the event to the RecyclerView, so normal scrolling still works.
        return false;
    }

    @Override
    public void onDecorationUsed(String decorationType, String decorationId) {
    }

    @Override
    public void onCrowdFundingUpdated(CrowdFundingEvent event) {
        // Only an event whose target id matches the selected item updates it.
        if (TextUtils.equals(selectedItem.getId(), event.getTargetId())) {
            selectedItem.setCrowdFundingUrl(event.getUrl());
            // The "payLoadsUpdateStatus" payload lets the adapter run a partial rebind for every
            // item instead of a full one.
            adapter.notifyItemRangeChanged(0, adapter.getItemCount(), "payLoadsUpdateStatus");
        }
    }
}
