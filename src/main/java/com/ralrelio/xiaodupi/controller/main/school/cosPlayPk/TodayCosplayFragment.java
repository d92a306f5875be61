/*
 * Shows contest entries from a today list or a friend list in a grid whose header, a
 * CosplayHeaderView, features one player for rating. Tab taps set isToday, then either fetch the
 * friend list once or redraw from the cached lists. updateHeaderView picks the featured player,
 * dresses the figure (fetching clothes with loadPlayerClothes when missing) and chooses among the
 * no-data, rating and result panels. A pinned copy of the tab bar in headerLayout is shown by
 * onScroll whenever the header's own tabs leave the screen. Theme, lists, isToday and the grid
 * come from BaseCosplayFragment.
 */
package com.ralrelio.xiaodupi.controller.main.school.cosPlayPk;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.model.cosPlay.Cosplay;
import com.ralrelio.xiaodupi.model.cosPlay.Player;
import com.ralrelio.xiaodupi.model.event.UpdateCosplay;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.RequestManager;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TodayCosplayFragment extends BaseCosplayFragment {
    /**
     * Position of the featured player in the active list; recomputed on each updateHeaderView and
     * 0 when no unrated entry from another user exists.
     */
    public int selectedIndex;
    /**
     * List header; every use casts it to CosplayHeaderView. It stays null when the no-arg
     * constructor is used, and loadThemeImage and onScroll check for that.
     */
    public View headerView;
    @BindView(R.id.header_fragment_layout)
    public RelativeLayout headerLayout;
    @BindView(R.id.back_cosplay_fragment_btn)
    public ScaleButton backCosplayBtn;
    @BindView(R.id.all_cosplay_fragment_btn)
    public ScaleButton todayCosplayBtn;
    @BindView(R.id.friend_cosplay_fragment_btn)
    public ScaleButton friendCosplayBtn;

    /**
     * Takes the header at construction so that loadThemeImage can attach it to the grid.
     */
    public TodayCosplayFragment(View headerView) {
        this.headerView = headerView;
    }

    /**
     * This form leaves headerView null; the system uses a no-arg constructor when recreating a
     * fragment, and in that case no header is added.
     */
    public TodayCosplayFragment() {
    }

    /**
     * Refreshes the header for the active tab and calls the network only while the friend list is
     * still unloaded.
     */
    public void loadCosplayList() {
        // With no theme, or once friendPlayers exists, the cached lists are enough and the header
        // is redrawn without a request; a first visit to the friend tab takes the request branch.
        if (theme == null || friendPlayers != null)
            updateHeaderView();
        else if (!theme.noContest) {
            Map params = new HashMap();
            params.put("channel_id", theme.id);
            params.put("search_id", "");
            // Asks the contest list endpoint for at most 12 entries of list_type friend for the
            // theme's channel, with search_id left empty.
            params.put("limit", 12);
            params.put("list_type", "friend");

            startRequest("chsContest/getContestDetailList", params, JSONObject.class, true, true, new RequestManager.SuccessListener() {
                @Override
                public void onSuccess(Object o) {
                    // The response replaces the whole cosplay model, and bindPlayers runs before
                    // updateHeaderView so that the header reads the lists as bindPlayers leaves
                    // them.
                    cosplay = new Cosplay(getContext(), (JSONObject) o);
                    bindPlayers();
                    updateHeaderView();
                }
            });
        } else {
            ((CosplayHeaderView) headerView).noDataView.setVisibility(View.VISIBLE);
            ((CosplayHeaderView) headerView).girlView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Adds the header and wires the pinned tab bar only once: the guard returns when the grid
     * already has a header or there is no header to add.
     */
    @Override
    public void loadThemeImage() {
        super.loadThemeImage();
        if (gridView.getHeaderViewCount() >= 1 || headerView == null)
            return;

        ((CosplayHeaderView) headerView).setPlayersData(isToday ? todayPlayers : friendPlayers);
        gridView.addHeaderView(headerView);

        // These buttons act on ACTION_DOWN instead of a click, and returning true consumes the
        // whole gesture, so no click listener on them fires.
        backCosplayBtn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                    clickBack();
                return true;
            }
        });

        todayCosplayBtn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                    selectTodayTab();
                return true;
            }
        });

        friendCosplayBtn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                    selectFriendTab();
                return true;
            }
        });
    }

    /**
     * Draws the featured player for the active tab, then refreshes the header's player data and
     * the grid adapter.
     */
    public void updateHeaderView() {
        // An empty active list shows the no-data view and hides the figure and all rating panels.
        if (isToday ? todayPlayers.size() < 1 : friendPlayers.size() < 1) {
            ((CosplayHeaderView) headerView).noDataView.setVisibility(View.VISIBLE);
            ((CosplayHeaderView) headerView).girlView.setVisibility(View.INVISIBLE);
            ((CosplayHeaderView) headerView).cosplayRateReslutView.setVisibility(View.GONE);
            ((CosplayHeaderView) headerView).rateTipsLayout.setVisibility(View.GONE);
            ((CosplayHeaderView) headerView).cosplayRateLayout.setVisibility(View.GONE);
        } else {
            ((CosplayHeaderView) headerView).girlView.setVisibility(View.VISIBLE);
            ((CosplayHeaderView) headerView).noDataView.setVisibility(View.INVISIBLE);

            ArrayList<Player> players = isToday ? todayPlayers : friendPlayers;
            // show the first player that is not yet rated and is not the current user
            selectedIndex = 0;
            // Example: if scores are [3, 0, 0] and the second entry is the user's own, index 2 is
            // picked; if every entry is rated or the user's own, the index stays 0, so the first
            // entry is featured even though it is rated.
            for (int i = 0; i < players.size(); i++) {
                if (!(players.get(i).mineScore > 0 ||
                        players.get(i).uid.equals(((CosplayHeaderView) headerView).userInfo.getUid()))) {
                    selectedIndex = i;
                    break;
                }
            }

            ((CosplayHeaderView) headerView).player = players.get(selectedIndex);
            // Clothes already on the player are drawn at once, using xdpGender parsed as an
            // integer and a tag of uid plus "wear_type_pk"; without clothes, loadPlayerClothes
            // fetches them.
            if (((CosplayHeaderView) headerView).player.clothesArray != null) {
                ((CosplayHeaderView) headerView).girlView.switchGender(Integer.valueOf(((CosplayHeaderView) headerView).player.xdpGender));
                ((CosplayHeaderView) headerView).girlView.setClothesList(((CosplayHeaderView) headerView).player.clothesArray, ((CosplayHeaderView) headerView).player.uid + "wear_type_pk");
            } else {
                loadPlayerClothes();
            }

            // Four cases follow: another user's rated entry shows its result with the score image
            // looked up by mineScore; the user's own rated entry hides the result; another user's
            // unrated entry shows the rating prompts; the user's own unrated entry shows the
            // result panel with the rank text and mine-rank row hidden.
            if (((CosplayHeaderView) headerView).player.mineScore > 0) {
                if (((CosplayHeaderView) headerView).player.uid.equals(((CosplayHeaderView) headerView).userInfo.getUid())) {
                    ((CosplayHeaderView) headerView).cosplayRateReslutView.setVisibility(View.GONE);
                } else {
                    ((CosplayHeaderView) headerView).cosplayRateReslutView.bindPlayer(((CosplayHeaderView) headerView).player, false);
                    ((CosplayHeaderView) headerView).cosplayRateReslutView.setMineScore(((CosplayHeaderView) headerView).scoreDrawables.get((((CosplayHeaderView) headerView).player.mineScore)));
                    ((CosplayHeaderView) headerView).cosplayRateReslutView.setVisibility(View.VISIBLE);
                }
                ((CosplayHeaderView) headerView).rateTipsLayout.setVisibility(View.GONE);
                ((CosplayHeaderView) headerView).cosplayRateLayout.setVisibility(View.GONE);
            } else {
                if (!((CosplayHeaderView) headerView).player.uid.equals(((CosplayHeaderView) headerView).userInfo.getUid())) {
                    ((CosplayHeaderView) headerView).cosplayRateReslutView.setVisibility(View.GONE);
                    ((CosplayHeaderView) headerView).rateTipsLayout.setVisibility(View.VISIBLE);
                    ((CosplayHeaderView) headerView).cosplayRateLayout.setVisibility(View.VISIBLE);
                } else {
                    ((CosplayHeaderView) headerView).cosplayRateReslutView.bindPlayer(((CosplayHeaderView) headerView).player, false);
                    ((CosplayHeaderView) headerView).cosplayRateReslutView.pkRankTV.setVisibility(View.INVISIBLE);
                    ((CosplayHeaderView) headerView).cosplayRateReslutView.mineRankLayout.setVisibility(View.GONE);
                    ((CosplayHeaderView) headerView).cosplayRateReslutView.setVisibility(View.VISIBLE);
                    ((CosplayHeaderView) headerView).rateTipsLayout.setVisibility(View.GONE);
                    ((CosplayHeaderView) headerView).cosplayRateLayout.setVisibility(View.GONE);
                }
            }
        }

        ((CosplayHeaderView) headerView).setPlayersData(isToday ? todayPlayers : friendPlayers);
        // Runs in both branches so that the grid matches the active list.
        notifyAdapterChanged();
    }

    public final void clickBack() {
        getActivity().finish();
    }

    /**
     * Endpoint path reported to the base class; loadCosplayList calls the same path directly for
     * the friend list.
     */
    @Override
    public String getRequestUrl() {
        return "chsContest/getContestDetailList";
    }

    /**
     * EventBus delivers UpdateCosplay on the main thread, so these view changes are made directly;
     * the handler clears the empty-state placeholders and redraws from the current lists without a
     * request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateCosplay eventMessage) {
        noCosplayImg.setVisibility(View.INVISIBLE);
        noCosplayText.setVisibility(View.INVISIBLE);
        noDataImg.setVisibility(View.INVISIBLE);
        ((CosplayHeaderView) headerView).setPlayersData(isToday ? todayPlayers : friendPlayers);
        notifyAdapterChanged();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (headerView != null) {
            Rect rect = new Rect();
            // getGlobalVisibleRect returns false once the header's tab is fully off screen; the
            // in-list tabs are shown only when it is visible and the first visible item is at
            // position 0 or less, and otherwise the pinned bar is shown.
            if (((CosplayHeaderView) headerView).todayCosplayBtn.getGlobalVisibleRect(rect) && firstVisibleItem <= 0) {
                headerLayout.setVisibility(View.GONE);
                ((CosplayHeaderView) headerView).todayCosplayBtn.setVisibility(View.VISIBLE);
                ((CosplayHeaderView) headerView).friendCosplayBtn.setVisibility(View.VISIBLE);
            } else {
                headerLayout.setVisibility(View.VISIBLE);
                // Only the selected state is copied across; deselection is done by selectTodayTab
                // and selectFriendTab, which set both bars.
                if (((CosplayHeaderView) headerView).todayCosplayBtn.isSelected()) {
                    todayCosplayBtn.setSelected(true);
                }

                if (((CosplayHeaderView) headerView).friendCosplayBtn.isSelected()) {
                    friendCosplayBtn.setSelected(true);
                }
                ((CosplayHeaderView) headerView).todayCosplayBtn.setVisibility(View.INVISIBLE);
                ((CosplayHeaderView) headerView).friendCosplayBtn.setVisibility(View.INVISIBLE);
            }
        }

        // The base class still receives every scroll event after the tab bar is handled.
        super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }

    /**
     * Marks both tab bars and reloads; loadCosplayList skips the request once friendPlayers
     * exists, so the friend list is fetched only the first time.
     */
    public final void selectFriendTab() {
        isToday = false;
        ((CosplayHeaderView) headerView).todayCosplayBtn.setSelected(false);
        ((CosplayHeaderView) headerView).friendCosplayBtn.setSelected(true);

        friendCosplayBtn.setSelected(true);
        todayCosplayBtn.setSelected(false);
        loadCosplayList();
    }

    /**
     * No request is made here; the header is redrawn from todayPlayers as already loaded.
     */
    public final void selectTodayTab() {
        isToday = true;
        ((CosplayHeaderView) headerView).todayCosplayBtn.setSelected(true);
        ((CosplayHeaderView) headerView).friendCosplayBtn.setSelected(false);

        todayCosplayBtn.setSelected(true);
        friendCosplayBtn.setSelected(false);
        updateHeaderView();
    }

    /**
     * Fetches the featured player's outfit, sending player.id as channel_id and the header theme's
     * id as contest_id.
     */
    public final void loadPlayerClothes() {
        Map params = new HashMap();
        params.put("channel_id", ((CosplayHeaderView) headerView).player.id);
        params.put("contest_id", ((CosplayHeaderView) headerView).cosplayTheme.id);
        startRequest("chsContest/getContestDetailInfo", params, JSONObject.class, true, true, new RequestManager.SuccessListener() {
            @Override
            public void onSuccess(Object o) {
                // Only clothesArray is taken from the parsed reply and written into the header's
                // current player; the figure is then shown and dressed the same way as in
                // updateHeaderView.
                Player player = new Player(getContext(), (JSONObject) o);
                ((CosplayHeaderView) headerView).player.clothesArray = player.clothesArray;
                ((CosplayHeaderView) headerView).girlView.setVisibility(View.VISIBLE);
                ((CosplayHeaderView) headerView).girlView.switchGender(Integer.valueOf(((CosplayHeaderView) headerView).player.xdpGender));
                ((CosplayHeaderView) headerView).girlView.setClothesList(((CosplayHeaderView) headerView).player.clothesArray, ((CosplayHeaderView) headerView).player.uid + "wear_type_pk");
            }
        });
    }
}
