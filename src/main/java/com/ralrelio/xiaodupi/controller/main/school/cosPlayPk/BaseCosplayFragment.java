/*
 * Base fragment for a grid of cosplay contest players, showing either the daily list or the
 * friends list as chosen by isToday. The player list comes from the CosplayGame singleton.
 * bindPlayers refills it from the current Cosplay and sets up the footer and adapter. loadMore
 * fetches further players from getRequestUrl, using the last response's search id, and appends
 * them. The grid skips the first three players, so adapter positions and the index sent on item
 * click are offset by three.
 */
package com.ralrelio.xiaodupi.controller.main.school.cosPlayPk;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrelio.component.base.fragment.BaseFragment;
import com.ralrelio.component.base.widget.roundImageView.RoundedImageView;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.controller.main.school.cosPlayPk.view.CosplayNewItemView;
import com.ralrelio.xiaodupi.model.cosPlay.Cosplay;
import com.ralrelio.xiaodupi.model.cosPlay.CosplayGame;
import com.ralrelio.xiaodupi.model.cosPlay.CosplayTheme;
import com.ralrelio.xiaodupi.model.cosPlay.Player;
import com.ralrelio.xiaodupi.model.event.UpdateFriendCosplay;
import com.ralrelio.xiaodupi.model.event.UpdateTodayCosplay;
import com.ralrelio.xiaodupi.view.widget.commonpulltorefresh.loadmore.GridViewWithHeaderAndFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.ClickGuard;
import unnamed.RequestManager;
import org.greenrobot.eventbus.EventBus;
import unnamed.IdRes;
import unnamed.LayoutRes;

/**
 * Function: 装扮pk列表
 **/
public abstract class BaseCosplayFragment extends BaseFragment implements AdapterView.OnItemClickListener,
        AbsListView.OnScrollListener, View.OnClickListener {

    @BindView(R.id.cosplay_grid_view)
    public GridViewWithHeaderAndFooter gridView;
    @BindView(R.id.network_no_data_img)
    public ImageView noDataImg;
    @BindView(R.id.no_cosplay_img)
    public RoundedImageView noCosplayImg;
    @BindView(R.id.no_cosplay_text)
    public ImageView noCosplayText;

    /**
     * Footer views are created in bindPlayers and stay null until it runs, so loadMore and
     * updateLoadMoreState need bindPlayers to have run first.
     */
    public XDPTextView loadMoreTV;
    public ProgressBar progressBar;
    public CosplayAdapter adapter;

    public boolean isToday = true;// 是否是每日的pk 如果否 则是朋友的pk
    public CosplayTheme theme;
    public Cosplay cosplay;
    /**
     * Set from Cosplay.isFinished for each mode; once it is true, loadMore returns without a
     * request.
     */
    public boolean todayFinished = false;
    public boolean friendFinished = false;

    public long lastRefreshTime;

    /**
     * Latest values from onScroll, kept so onScrollStateChanged can tell whether the last item is
     * on screen.
     */
    public int firstVisibleItem;
    public int visibleItemCount;
    public int totalItemCount;

    /**
     * Only the list of the current mode is filled. onCreateView takes it from CosplayGame, and
     * bindPlayers refills it in place.
     */
    public ArrayList<Player> todayPlayers;
    public ArrayList<Player> friendPlayers;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes.view_cosplay_grid_view, container, false);
        ButterKnife.bind(this,view);

        lastRefreshTime = System.currentTimeMillis();
        // isToday must be set before the view is created, because only the list for the current
        // mode is fetched here.
        if (isToday) {
            todayPlayers = CosplayGame.getInstance().getTodayPlayers();
        } else {
            friendPlayers = CosplayGame.getInstance().getFriendPlayers();
        }
        setPageVisible(true);
        return view;
    }

    public abstract String getRequestUrl();

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        long nowTIme = System.currentTimeMillis();
        if (!hidden) {
            // 10*60*1000 is ten minutes in milliseconds. E.g. shown again eleven minutes after the
            // last refresh, the event for the current mode is posted and the timer restarts; at
            // nine minutes nothing is posted.
            if (nowTIme - lastRefreshTime > 10*60*1000) {
                if (isToday) {
                    EventBus.getDefault().post(new UpdateTodayCosplay());
                } else {
                    EventBus.getDefault().post(new UpdateFriendCosplay());
                }
                lastRefreshTime = nowTIme;
            }
        }

        // Runs whether the fragment is being hidden or shown. Pending changed players are applied
        // to the current mode's list, then the returned list is cleared so they are not applied
        // again.
        ArrayList<Player> players = CosplayGame.getInstance().getChangedPlayers();
        if (players.size() > 0) {
            CosplayGame.getInstance().updatePlayers(isToday ? todayPlayers : friendPlayers);
            players.clear();
        }

        updatePageState(!hidden);
    }

    @Override
    public void onClick(View v) {
        // Only the footer's load-more text registers this listener, in bindPlayers.
        if (ClickGuard.onClick(v)) return;
        loadMore();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(ClickGuard.onItemClick(parent, view)) return;
        // Grid position p maps to player index p + 3, and the bound check ignores clicks past the
        // list. E.g. with 10 players, position 6 opens index 9 while position 7 is ignored.
        if (position + 3 < (isToday ? todayPlayers : friendPlayers).size()) {
            ARouter.getInstance().build("/chs/CosplayRate")
                    .withBoolean("date", isToday)
                    .withString("summary", theme.summary)
                    .withInt("position", position + 3)
                    .withString("id", theme.id)
                    .navigation(getContext());
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.firstVisibleItem = firstVisibleItem;
        this.visibleItemCount = visibleItemCount;
        this.totalItemCount = totalItemCount;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Loads more when scrolling settles with the last item on screen and the list holds more
        // than five players; e.g. first 4, visible 8 and total 12 meet the first test.
        if (firstVisibleItem + visibleItemCount == totalItemCount && scrollState == SCROLL_STATE_IDLE
                && (isToday ? todayPlayers : friendPlayers).size() > 5) {
            loadMore();
        }
    }

    public void bindPlayers() {
        // Returns without touching the grid when there is no theme or the theme has no contest.
        // Otherwise cosplay must already be set, since its finished flag and players are read.
        if (theme == null || theme.noContest) {
            return;
        }

        ArrayList<Player> players = null;
        if (isToday) {
            todayFinished = cosplay.isFinished;
            players = todayPlayers;

        } else {
            friendFinished = cosplay.isFinished;
            // The friends list is re-read from CosplayGame on each call, while the daily list
            // keeps the instance taken in onCreateView.
            friendPlayers = CosplayGame.getInstance().getFriendPlayers();
            players = friendPlayers;
        }
        // Refilling in place keeps the existing list instance. A new list is created and stored in
        // the field only when it is null.
        if (players != null) {
            players.clear();
        } else {
            players = new ArrayList<>();
            if (isToday) {
                todayPlayers = players;
            } else {
                friendPlayers = players;
            }
        }
        players.addAll(cosplay.players);

        // loadThemeImage is an empty hook here, called only when the theme has a non-empty image
        // string.
        if (theme != null && (theme.image.length() > 0 || !theme.image.equals(""))) {
            loadThemeImage();
        }

        // The footer is added only once; later calls reuse the loadMoreTV and progressBar from the
        // first call.
        if (gridView.getFooterViewCount() < 1) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            View footer = inflater.inflate(LayoutRes.view_cosplay_footer_view, null);
            loadMoreTV = (XDPTextView) footer.findViewById(IdRes.load_more_tv);
            loadMoreTV.setOnClickListener(this);
            progressBar = (ProgressBar) footer.findViewById(IdRes.progress_bar);
            gridView.addFooterView(footer);
        }
        updateLoadMoreState();

        // The adapter and the grid's scroll and click listeners are attached on the first call
        // only.
        if (adapter == null) {
            adapter = new CosplayAdapter();
            gridView.setAdapter(adapter);
            gridView.setOnScrollListener(this);
            gridView.setOnItemClickListener(this);
        }
    }

    public void loadThemeImage() {
    }

    public final void loadMore() {
        if (isToday && todayFinished) {
            return;
        }
        if (!isToday && friendFinished) {
            return;
        }

        // Requests up to 12 players, starting from the search id of the last Cosplay, with
        // list_type "all" for the daily list or "friend" for the friends list.
        progressBar.setVisibility(View.VISIBLE);
        loadMoreTV.setText("芝士玩命加载中…");
        Map params = new HashMap();
        params.put("channel_id", theme.id);
        params.put("search_id", cosplay.searchId);
        params.put("limit", 12);
        String list_type = isToday?"all":"friend";
        params.put("list_type", list_type);
        startRequest(getRequestUrl(), params, JSONObject.class, true, true, new RequestManager.SuccessListener() {
            @Override
            public void onSuccess(Object o) {
                // The response replaces cosplay, so the next call sends the new search id. Its
                // players are appended to the current list and the finished flag is updated.
                cosplay = new Cosplay(getContext(), (JSONObject) o);
                if (isToday) {
                    todayFinished = cosplay.isFinished;
                    todayPlayers.addAll(cosplay.players);
                } else {
                    friendPlayers.addAll(cosplay.players);
                    friendFinished = cosplay.isFinished;
                }
                notifyAdapterChanged();
            }
        });
    }

    public void notifyAdapterChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            updateLoadMoreState();
        }
    }

    public void updateLoadMoreState() {
        // Fewer than six players means at most two grid cells after the three-player offset, so
        // the footer text is hidden; e.g. 5 players leave 2 cells.
        if (isToday ? todayPlayers.size() < 6 : friendPlayers.size() < 6) {
            loadMoreTV.setVisibility(View.INVISIBLE);

        } else {
            loadMoreTV.setVisibility(View.VISIBLE);
            // The footer shows the end text once the mode is finished, or the load-more text
            // otherwise. Either way the progress bar shown by loadMore is hidden.
            if (isToday ? todayFinished : friendFinished) {
                loadMoreTV.setText("看到底啦( ..›ᴗ‹..)");
            } else {
                loadMoreTV.setText("加载更多");
            }
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Shows players from index 3 onward of the current mode's list.
     */
    public class CosplayAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            if (!isToday && friendPlayers == null) {
                return 0;
            }
            // Math.max keeps the count at zero for lists of three players or fewer; e.g. 10
            // players give 7 cells.
            return Math.max(0, (isToday ? todayPlayers.size() : friendPlayers.size()) - 3);
        }

        @Override
        public Player getItem(int position) {
            return isToday ? todayPlayers.get(position + 3) : friendPlayers.get(position + 3);
        }

        @Override
        public long getItemId(int position) {
            return position + 3;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = new CosplayNewItemView(getContext());
            }
            ((CosplayNewItemView) convertView).setData(getItem(position));
            return convertView;
        }
    }
}
