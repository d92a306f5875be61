/*
 * Runs the cosplay contest screen. onCreate builds a CosplayHeaderView, adds one
 * TodayCosplayFragment and calls requestCurrentContest; when that request succeeds it calls
 * loadCurrentPlayer, which picks and fetches the player to rate. Shared state lives in headerView
 * (contest, theme, rate award, current player, user info) and in todayFragment (isToday picks the
 * today or friend list in CosplayGame, and selectedIndex points into that list). Rating goes from
 * onClick to submitRate. That call writes the result back through publishPlayerUpdate and then
 * runs SwitchAnimation, which ends in showNearPlayer fetching the next player. Calls that read
 * cosplayTheme need the contest request to have succeeded first.
 */
package com.ralrelio.xiaodupi.controller.main.school.cosPlayPk;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrelio.component.base.activity.BaseActivity;
import com.ralrelio.component.base.model.event.LevelEvent;
import com.ralrelio.component.base.widget.NetworkErrorView;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.R;
import com.ralrelio.xiaodupi.controller.main.mine.view.GirlView.Design.GirlView;
import com.ralrelio.xiaodupi.controller.main.school.cosPlayPk.view.CosplayItemContentView;
import com.ralrelio.xiaodupi.model.cosPlay.Cosplay;
import com.ralrelio.xiaodupi.model.cosPlay.CosplayGame;
import com.ralrelio.xiaodupi.model.cosPlay.CosplayTheme;
import com.ralrelio.xiaodupi.model.cosPlay.Player;
import com.ralrelio.xiaodupi.model.cosPlay.RateAward;
import com.ralrelio.xiaodupi.model.event.UpdateCosplay;
import com.ralrelio.xiaodupi.model.event.UpdateJoinBtn;
import com.ralrelio.xiaodupi.view.dialog.BaseTipsDialog;
import com.ralrelio.xiaodupi.view.dialog.ChestSaveDialog;
import com.ralrelio.xiaodupi.view.widget.TimerTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.ActivityStack;
import unnamed.BackPressGuard;
import unnamed.ChatRouter;
import unnamed.ClickGuard;
import unnamed.DrawableRes;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import unnamed.HttpHelper;
import unnamed.LayoutIds;
import unnamed.PrefsUtil;
import unnamed.RequestManager;
import unnamed.RewardDialogUtil;
import unnamed.StringRes;
import unnamed.StyleRes;
import unnamed.TimeFormatter;
import unnamed.UserUtils;
import unnamed.ViewIds;

/**
 * The activity is opened through this ARouter path. It acts as the click listener for the header
 * and join button, and as the tick and finish listener of the hp countdown in the header.
 */
@Route(path = "/chs/CosplayNew")
public class CosplayNewActivity extends BaseActivity implements View.OnClickListener, TimerTextView.OnTimeReduceListener {

    /**
     * Holds most of the screen's state and is handed to TodayCosplayFragment, so both read and
     * write the same player, theme and award objects.
     */
    public CosplayHeaderView headerView;

    @BindView(R.id.cosplay_fragment_relative_layout)
    public RelativeLayout joinCosplayBottomLayout;
    @BindView(R.id.join_cosplay_button)
    public ScaleButton joinCosplayBtn;

    @BindView(R.id.back_cosplay_btn)
    public ScaleButton btnBack;

    @BindView(R.id.data_error_layout)
    public RelativeLayout dataErrorView;
    @BindView(R.id.network_error_view)
    public NetworkErrorView networkErrorView;
    @BindView(R.id.fl_no_data)
    public FrameLayout flNoData;

    /**
     * The only fragment this activity adds. Its isToday and selectedIndex fields are read and
     * changed directly from here.
     */
    public TodayCosplayFragment todayFragment;
    public String fragmentTag = "TodayCosplay";
    public FragmentManager fragmentManager;
    /**
     * Set to todayFragment in onCreate. clickJoin casts it to BaseCosplayFragment.
     */
    public Fragment currentFragment;
    /**
     * Filled in by loadCurrentPlayer. While it is empty, playSwitchAnimation does nothing, so no
     * next-player fetch can start before a player load has begun.
     */
    public String selectedPlayerId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(LayoutIds.activity_new_cosplay);

        // The base class gets null instead of the saved state, so the fragment added below is
        // built fresh on each creation.
        super.onCreate(null);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy. Both @Subscribe handlers run on the main
        // thread.
        EventBus.getDefault().register(this);


        btnBack.setBackgroundResource(DrawableRes.common_icon_fanhui);
        btnBack.setMusicEnable(false);

        headerView = new CosplayHeaderView(this);
        // The header forwards its clicks to onClick, which dispatches on the clicked view's id.
        headerView.setOnClickListener(this);
        headerView.setClickable(true);
        joinCosplayBtn.setOnClickListener(this);

        fragmentManager = getSupportFragmentManager();
        todayFragment = new TodayCosplayFragment(headerView);
        headerView.todayCosplayBtn.setSelected(true);
        // The screen starts on the today list: the header's today button is selected and the
        // fragment's flag is set to match.
        todayFragment.isToday = true;

        FragmentTransaction transaction;
        // currentFragment is still null on this path, so only the plain transaction is built
        // before the fragment is added.
        if (currentFragment != null) {
            transaction = fragmentManager.beginTransaction();
            transaction.hide(currentFragment);
        } else {
            transaction = fragmentManager.beginTransaction();
        }
        transaction.add(ViewIds.cosplay_layout, todayFragment, fragmentTag);
        transaction.commit();
        currentFragment = todayFragment;

        requestCurrentContest();
        // Stores the time of this visit under a key that includes the user id, so each user gets
        // their own timestamp.
        PrefsUtil.put(getApplicationContext(),"LastClickPk" + UserUtils.INSTANCE.getUserId(),System.currentTimeMillis());
    }

    @OnClick(R.id.back_cosplay_btn)
    public void onClickBack() {
        finish();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Lets CosplayItemContentView release its cached bitmap once this screen is torn down.
        CosplayItemContentView.recycleCachedBitmap();
    }

    /**
     * A non-null rate award refreshes the header counters. A position of -1 skips the player part,
     * so the UpdateCosplay(-1, null) posted by publishPlayerUpdate changes nothing here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final UpdateCosplay updateCosplay) {
        if (updateCosplay.getRateAward() != null) {
            headerView.rateAward.setData(updateCosplay.getRateAward());
            updateHeaderStats();
        }
        if (updateCosplay.getPosition() != -1 && headerView != null) {
            ArrayList<Player> players;
            if (todayFragment.isToday) {
                players = CosplayGame.getInstance().getTodayPlayers();
            } else {
                players = CosplayGame.getInstance().getFriendPlayers();
            }
            // Shows the first player in the active list that the user has not scored and who is
            // not the user. For example, with scores [30, 0, 0] and the user at index 1, index 2
            // is chosen.
            for (int i = 0; i < players.size(); i++) {
                if (players.get(i).mineScore <= 0 &&
                        !players.get(i).uid.equals(headerView.userInfo.getUid())) {
                    headerView.noDataView.setVisibility(View.INVISIBLE);
                    headerView.girlView.setVisibility(View.VISIBLE);
                    headerView.player = players.get(i);
                    updateRateView();
                    headerView.girlView.switchGender(Integer.valueOf(headerView.player.xdpGender));
                    headerView.girlView.setClothesList(headerView.player.clothesArray, headerView.player.uid + "wear_type_pk");
                    todayFragment.selectedIndex = i;
                    headerView.noDataView.setVisibility(View.INVISIBLE);
                    headerView.girlView.setVisibility(View.VISIBLE);
                    return;
                }
            }

            // If every player is scored or is the user, the event's position is clamped to the
            // last index; position 5 with three players gives index 2.
            todayFragment.selectedIndex = Math.min(players.size() - 1, updateCosplay.getPosition());
            headerView.player = players.get(todayFragment.selectedIndex);
            updateRateView();
            headerView.girlView.switchGender(Integer.valueOf(headerView.player.xdpGender));
            headerView.girlView.setClothesList(headerView.player.clothesArray, headerView.player.uid + "wear_type_pk");
            headerView.noDataView.setVisibility(View.INVISIBLE);
            headerView.girlView.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final UpdateJoinBtn joinBtn) {
        // UpdateJoinBtn hides both the join button and its bottom bar, with no other checks.
        joinCosplayBtn.setVisibility(View.INVISIBLE);
        joinCosplayBottomLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onTimeReduce() {
        // Each tick from hpCountTimeTV takes one from timeDiff. The value stops at zero and never
        // goes below it.
        if (headerView.rateAward.timeDiff > 0) {
            headerView.rateAward.timeDiff -= 1;
        } else {
            headerView.rateAward.timeDiff = 0;
        }
    }

    @Override
    public void onTimeOver() {
        // When the countdown finishes, one hp is restored if below the maximum (for example nowHp
        // 3 of 5 becomes 4). updateHeaderStats then restarts the countdown. At full hp, only the
        // countdown display is refreshed.
        RateAward rateAward = headerView.rateAward;
        rateAward.timeDiff -= 1;
        if (rateAward.nowHp < rateAward.maxHp) {
            rateAward.nowHp += 1;
            updateHeaderStats();
        } else {
            updateHpCountdown();
        }
    }

    /**
     * Loads the current contest. On success it replaces the rate award, may offer a reward claim,
     * builds the theme and then either shows the no-contest view or fills the screen and loads a
     * player. On failure the network error view is shown and a tap on it retries.
     */
    public final void requestCurrentContest() {
        startRequest("chsContest/getCurrentContest", null, null, true, true, new RequestManager.SuccessListener() {
            @Override
            public void onSuccess(Object object) {
                if (object instanceof JSONObject) {
                    JSONObject result = (JSONObject) object;
                    Object awardObj;
                    // The rate award is rebuilt on every load. updateHeaderStats reads it, so it
                    // has to be set first.
                    headerView.rateAward = new RateAward(CosplayNewActivity.this, result.optJSONObject("rate_award"));
                    updateHeaderStats();
                    if ((awardObj = result.opt("award_info")) instanceof JSONObject) {
                        JSONObject award = (JSONObject) awardObj;
                        // Kept for the claim request, which sends it as channel_id when the
                        // dialog's right button is pressed.
                        String channelId = award.optString("id");
                        String rank = award.optString("rank");

                        BaseTipsDialog dialog = new BaseTipsDialog(CosplayNewActivity.this, StyleRes.DialogTheme);

                        dialog.show();
                        if (rank.endsWith("%")) {
                            dialog.showButtons(1, "", "领取奖励");
                        } else {
                            dialog.showButtons(1, "", "领取奖励");
                        }
                        dialog.listener = new BaseTipsDialog.OnButtonClickListener() {
                            @Override
                            public void onButtonClick(String buttonType) {
                                // Only the right button sends the claim. Its success response is
                                // passed unchanged to RewardDialogUtil.
                                if (buttonType.equals("rightButton")) {
                                    Map<String, Object> params = new HashMap<String, Object>();
                                    params.put("channel_id", channelId);

                                    startRequest("chsContest/receiveContestAward", params, JSONObject.class,
                                            true, false, new RequestManager.SuccessListener() {
                                                @Override
                                                public void onSuccess(Object object) {
                                                    JSONObject response = (JSONObject) object;
                                                    RewardDialogUtil.showReward(CosplayNewActivity.this, response);
                                                }
                                            });
                                }
                            }
                        };
                    }
                    headerView.cosplayTheme = new CosplayTheme(result);
                    // A no_contest value of exactly 1 marks the contest as absent; any other
                    // value, including a missing key, counts as running.
                    headerView.cosplayTheme.noContest = (result.optInt("no_contest") == 1);

                    if (headerView.cosplayTheme.noContest) {
                        flNoData.setVisibility(View.VISIBLE);
                        dataErrorView.setVisibility(View.VISIBLE);
                        networkErrorView.setVisibility(View.GONE);
                    } else {

                        // Hides the empty-state overlay before the contest data is bound.
                        flNoData.setVisibility(View.GONE);
                        headerView.cosplay = new Cosplay(CosplayNewActivity.this, result);

                        if (headerView.cosplayTheme != null) {
                            headerView.themeNameTV.setText(headerView.cosplayTheme.summary);
                            startThemeCountdown(headerView.cosplayTheme.endTime);
                        }

                        // Users already in the contest do not see the join button or its bar.
                        if (headerView.cosplay.isSelfIn) {
                            joinCosplayBtn.setVisibility(View.GONE);
                            joinCosplayBottomLayout.setVisibility(View.GONE);
                        } else {
                            joinCosplayBtn.setVisibility(View.VISIBLE);
                            joinCosplayBottomLayout.setVisibility(View.VISIBLE);
                        }

                        // The fragment gets theme and cosplay before bindPlayers.
                        // loadCurrentPlayer comes last because it reads cosplayTheme.id.
                        todayFragment.theme = headerView.cosplayTheme;
                        todayFragment.cosplay = headerView.cosplay;
                        todayFragment.bindPlayers();
                        //加载添加可以打分的美少女
                        loadCurrentPlayer();
                    }
                }
            }
        }, new RequestManager.ErrorListener() {
            @Override
            public void onError(HttpHelper.RequestError error) {
                flNoData.setVisibility(View.VISIBLE);
                dataErrorView.setVisibility(View.GONE);
                networkErrorView.setVisibility(View.VISIBLE);
                networkErrorView.setErrorType(error);
                networkErrorView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ClickGuard returns true for clicks it filters out, so rapid taps do not
                        // start several retries.
                        if (ClickGuard.onClick(v)) {
                            return;
                        }

                        requestCurrentContest();
                    }
                });
            }
        });
    }


    /**
     * Picks a player from the today list, whatever isToday says, and fetches that player's
     * details. With an empty list it only asks the fragment to refresh the header and sends no
     * request.
     */
    public final void loadCurrentPlayer() {
        headerView.userInfo = UserUtils.INSTANCE.getUserInfo();

        boolean haveMyself = todayFragment.isToday;


        ArrayList<Player> players = CosplayGame.getInstance().getTodayPlayers();
        // If no player qualifies, selectedIndex keeps whatever value it already had.
        for (int i = 0; i < players.size(); i++) {
            if (players.get(i).mineScore <= 0 &&
                    !players.get(i).uid.equals(headerView.userInfo.getUid())) {
                todayFragment.selectedIndex = i;
                break;
            }
        }

        if (players.size() <= 0) {
            todayFragment.updateHeaderView();
            return;
        }

        headerView.player = players.get(todayFragment.selectedIndex);

        Map<String, Object> params = new HashMap<String, Object>();

        // The fallback id comes from the "PkRateUserId" intent extra.
        if (headerView.player == null)
            selectedPlayerId = getIntent().getStringExtra("PkRateUserId");
        else {
            selectedPlayerId = headerView.player.id;
        }

        params.put("channel_id", selectedPlayerId);
        params.put("contest_id", headerView.cosplayTheme.id);

        startRequest("chsContest/getContestDetailInfo", params, JSONObject.class, true, true, new RequestManager.SuccessListener() {
            @Override
            public void onSuccess(Object object) {
                JSONObject response = (JSONObject) object;
                response.optJSONObject("rate_award");
                // is_end is stored in isRateRunning and rate_level in rateIndex, which the level
                // message in submitRate shows. can_rate equal to 1 sets isDragging, which decides
                // whether submitRate may send a score.
                headerView.isRateRunning = response.optBoolean("is_end");
                headerView.rateIndex = response.optInt("rate_level");
                headerView.isDragging = (response.optInt("can_rate") == 1);

                // The fetched player replaces the list entry. publishPlayerUpdate writes it back
                // into CosplayGame at selectedIndex.
                headerView.player = new Player(CosplayNewActivity.this, response);
                headerView.girlView.setVisibility(View.VISIBLE);
                headerView.girlView.switchGender(Integer.valueOf(headerView.player.xdpGender));
                headerView.girlView.setClothesList(headerView.player.clothesArray, headerView.player.uid + "wear_type_pk");

                updateRateView();
                publishPlayerUpdate();

            }
        });
    }

    /**
     * Shows the wait until the next hp. A positive timeDiff is cast to int and reduced modulo 300:
     * 650 shows 50 seconds, while 600 gives 0 and falls back to oneHpSecond. Otherwise the timer
     * shows zero and is reset.
     */
    public final void updateHpCountdown() {
        if (headerView.rateAward.timeDiff > 0) {
            // A running timer is stopped first so the new time replaces the old countdown.
            if (headerView.hpCountTimeTV.isRunning()) {
                headerView.hpCountTimeTV.stop();
            }
            int hpSecond = (int) headerView.rateAward.timeDiff % 300;
            if (hpSecond <= 0) {
                hpSecond = (int) headerView.rateAward.oneHpSecond;
            }
            headerView.hpCountTimeTV.setTimes(TimeFormatter.toTimeParts(hpSecond));
            headerView.hpCountTimeTV.setPrefixStr("计时");
            headerView.hpCountTimeTV.start();
        } else {
            headerView.hpCountTimeTV.setText("计时00:00");
            headerView.hpCountTimeTV.setPrefixStr("");
            headerView.hpCountTimeTV.reset();
        }
    }

    /**
     * Refreshes the award and hp labels from rateAward and chooses the claim button image: rate 3
     * with costRate 5 shows the disabled image, rate 5 shows the normal one. It then restarts the
     * hp countdown and reattaches this activity as its listener.
     */
    public final void updateHeaderStats() {
        headerView.awardTimeTV.setText("领奖" + headerView.rateAward.rate + "/" + headerView.rateAward.costRate);
        headerView.luckCosplayBtn.setBackgroundResource(headerView.rateAward.rate >= headerView.rateAward.costRate ?
                DrawableRes.yhwt_btn_lingjiang_normal :
                DrawableRes.yhwt_btn_lingjiang_disable);

        headerView.hpTimeTV.setText("次数" + headerView.rateAward.nowHp + "/" + headerView.rateAward.maxHp);
        headerView.hpCountTimeTV.setShowHour(false);

        updateHpCountdown();

        headerView.hpCountTimeTV.setOnTimeReduceListener(this);
    }

    /**
     * Writes headerView.player into the active list at selectedIndex only when the index is in
     * range; index 3 in a list of three skips the write. The UpdateCosplay event is posted either
     * way.
     */
    public final void publishPlayerUpdate() {

        boolean today = todayFragment.isToday;
        int index = todayFragment.selectedIndex;
        ArrayList<Player> players;

        if (today) {
            if (index >= 0 && index < CosplayGame.getInstance().getTodayPlayers().size()) {
                players = CosplayGame.getInstance().getTodayPlayers();
                players.set(todayFragment.selectedIndex, headerView.player);
            }
        } else {
            if (index >= 0 && index < CosplayGame.getInstance().getFriendPlayers().size()) {
                players = CosplayGame.getInstance().getFriendPlayers();
                players.set(todayFragment.selectedIndex, headerView.player);
            }
        }

        EventBus.getDefault().post(new UpdateCosplay(-1, null));
    }

    /**
     * Score above zero: the rating controls are hidden, and the result view is shown with the
     * score image for other players but hidden for the user. Score zero or less: other players get
     * the rating controls, while the user gets the result view without the rank items.
     */
    public final void updateRateView() {
        Player player = headerView.player;

        int score = player.mineScore;
        boolean isMine = player.uid.equals(headerView.userInfo.getUid());

        if (score > 0) {
            if (isMine) {
                headerView.cosplayRateReslutView.setVisibility(View.GONE);
            } else {
                headerView.cosplayRateReslutView.bindPlayer(headerView.player, false);
                // The score image is looked up by the score value itself, so the key is the
                // submitted score, not a rank.
                headerView.cosplayRateReslutView.setMineScore(headerView.scoreDrawables.get(headerView.player.mineScore));
                headerView.cosplayRateReslutView.setVisibility(View.VISIBLE);
            }
            headerView.rateTipsLayout.setVisibility(View.GONE);
            headerView.cosplayRateLayout.setVisibility(View.GONE);
        } else {
            if (!isMine) {
                headerView.rateTipsLayout.setVisibility(View.VISIBLE);
                headerView.cosplayRateLayout.setVisibility(View.VISIBLE);
                headerView.cosplayRateReslutView.setVisibility(View.GONE);
            } else {
                headerView.cosplayRateReslutView.bindPlayer(headerView.player, false);
                headerView.cosplayRateReslutView.pkRankTV.setVisibility(View.INVISIBLE);
                headerView.cosplayRateReslutView.mineRankLayout.setVisibility(View.GONE);
                headerView.cosplayRateReslutView.setVisibility(View.VISIBLE);
                headerView.rateTipsLayout.setVisibility(View.GONE);
                headerView.cosplayRateLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Seconds left are the end time minus now, less the stored "PreferenceTimeDiff" offset: an end
     * 1000 seconds away with an offset of 10 gives 990. The timer runs only if some part of the
     * split time is positive. Otherwise it is hidden.
     */
    public void startThemeCountdown(String endTimeStr) {
        try {
            int second = (int) (TimeFormatter.parseDate(endTimeStr, true, true).getTime() / 1000 - System.currentTimeMillis() / 1000 -
                    PrefsUtil.getLong(getApplicationContext(), "PreferenceTimeDiff", 0L));

            int[] timeParts = TimeFormatter.toTimeParts(second);

            boolean start = false;

            for (int part : timeParts) {
                if (part > 0) {
                    start = true;
                    break;
                }
            }

            if (start) {
                headerView.themeCountTimeTV.setVisibility(View.VISIBLE);
                headerView.themeCountTimeTV.setTimes(timeParts);
                headerView.themeCountTimeTV.setPrefixStr("装扮倒计时  ");
                headerView.themeCountTimeTV.start();
            } else {
                headerView.themeCountTimeTV.setVisibility(View.INVISIBLE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        // ClickGuard returns true for clicks it filters out, and those are dropped here.
        if (ClickGuard.onClick(view))
            return;

        int id = view.getId();

        // Both tab branches keep the header's buttons and the fragment's buttons selected in step.
        // The today tab only refreshes the header, while the friend tab reloads the list.
        if (id == ViewIds.all_cosplay_btn) {
            todayFragment.isToday = true;
            headerView.todayCosplayBtn.setSelected(true);
            headerView.friendCosplayBtn.setSelected(false);
            todayFragment.todayCosplayBtn.setSelected(true);
            todayFragment.friendCosplayBtn.setSelected(false);

            todayFragment.updateHeaderView();
        } else if (id == ViewIds.friend_cosplay_btn) {
            todayFragment.isToday = false;
            headerView.todayCosplayBtn.setSelected(false);
            headerView.friendCosplayBtn.setSelected(true);
            todayFragment.todayCosplayBtn.setSelected(false);
            todayFragment.friendCosplayBtn.setSelected(true);
            todayFragment.loadCosplayList();
        } else if (id == ViewIds.rank_cosplay_layout || id == ViewIds.rank_cosplay_btn) {
            navigateToPkRank();
        } else if (id == ViewIds.luck_cosplay_layout || id == ViewIds.luck_cosplay_btn) {
            clickLuckBag();
        } else if (id == ViewIds.join_cosplay_btn) {
            clickJoin();
        } else if (id == ViewIds.back_cosplay_btn) {
            clickBack();
        } else if (id == ViewIds.top_layout) {
            // Opens the profile of the player currently shown, unless back was pressed too
            // quickly.
            if (BackPressGuard.isPressedTooFast()) return;

            ChatRouter.openUserInfo(this, headerView.player.uid);
        } else if (id ==ViewIds.rate_one) {
            submitRate(99);
        } else if (id == ViewIds.rate_two) {
            submitRate(79);
        } else if(id == ViewIds.rate_three) {
            submitRate(59);
        } else if (id == ViewIds.rate_four) {
            submitRate(39);
        } else if (id == ViewIds.first_player_view) {
            todayFragment.selectedIndex = 0;
            navigateToRate();
        } else if (id == ViewIds.second_player_view) {
            todayFragment.selectedIndex = 1;
            navigateToRate();
        } else  if (id == ViewIds.third_player_view) {
            todayFragment.selectedIndex = 2;
            navigateToRate();
        } else if (id == ViewIds.mine_body) {
            navigateToRate();
        } else if (id == ViewIds.btn_next_player) {
            playSwitchAnimation(headerView.girlView);
        }
    }

    public void navigateToPkRank() {
        if (headerView.cosplayTheme != null) {
            ARouter.getInstance().build("/chs/PKRank").withString("id", headerView.cosplayTheme.id).navigation(this);
        }
    }

    /**
     * Claims the rate award. The server's cost_rate is subtracted from the local rate, and the
     * button image uses the same rule as updateHeaderStats: rate 7 minus 5 gives 2, below a
     * costRate of 5, so the button shows as disabled. Hp is not refreshed here.
     */
    public void clickLuckBag() {
        startRequest("chsContest/getContestRateAward", null, JSONObject.class, true, true, new RequestManager.SuccessListener() {
            @Override
            public void onSuccess(Object object) {
                JSONObject obj = (JSONObject) object;

                headerView.rateAward.rate -= obj.optInt("cost_rate");
                headerView.awardTimeTV.setText("领奖" + headerView.rateAward.rate + "/" + headerView.rateAward.costRate);
                headerView.luckCosplayBtn.setBackgroundResource(headerView.rateAward.rate >= headerView.rateAward.costRate ?
                        DrawableRes.yhwt_btn_lingjiang_normal :
                        DrawableRes.yhwt_btn_lingjiang_disable);
                RewardDialogUtil.showReward(CosplayNewActivity.this, obj);
            }
        });
    }

    /**
     * Only users not yet in the contest navigate, to the rate screen; with no contest running
     * (cosplay unset) nothing happens. This relies on currentFragment being a BaseCosplayFragment.
     */
    public void clickJoin() {
        if (headerView.cosplay != null) {
            if (!headerView.cosplay.isSelfIn) {
                ARouter.getInstance().build("/chs/CosplayRate")
                        .withBoolean("date", ((BaseCosplayFragment) currentFragment).isToday)
                        .withString("summary", headerView.cosplayTheme.summary)
                        .withInt("position", 0)
                        .withString("id", headerView.cosplayTheme.id)
                        .navigation(this);
            }
        }
    }

    /**
     * Goes through onBackPressed, so any back handling in the base class applies, unlike
     * onClickBack, which calls finish directly.
     */
    public void clickBack() {
        onBackPressed();
    }

    /**
     * Sends a score only when the last detail load allowed rating; otherwise a dialog shows the
     * level from rateIndex. On success the player is updated and written back, award and hp
     * change, two LevelEvents are posted and the view slides to the next player.
     */
    public void submitRate(final int score) {
        if (headerView.isDragging) {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("channel_id", headerView.player.id);
            params.put("contest_id", headerView.cosplayTheme.id);
            params.put("score", score);
            startRequest("chsContest/newRateContestDetail", params, JSONObject.class,
                    true, true, new RequestManager.SuccessListener() {
                        @Override
                        public void onSuccess(Object object) {
                            JSONObject response = (JSONObject) object;
                            // The score is recorded locally before the views refresh, so
                            // updateRateView takes the already-scored branch.
                            headerView.player.mineScore = score;
                            // order_num comes as a string and is rounded to two decimals.
                            headerView.player.orderNum = ActivityStack.round(Float.valueOf(response.optString("order_num")), 2);
                            headerView.startTicker();

                            updateRateView();
                            publishPlayerUpdate();

                            int rateScore = response.optInt("add_rate");

                            // Award and hp change only while hp is above zero: nowHp 3 with
                            // add_rate 1 gives rate plus 1 and nowHp 2. timeDiff is reset from
                            // full_hp_time.
                            if (headerView.rateAward.nowHp > 0) {
                                headerView.rateAward.rate += rateScore;
                                headerView.rateAward.nowHp -= rateScore;
                                headerView.rateAward.timeDiff = response.optDouble("full_hp_time");

                                updateHeaderStats();
                            }

                            EventBus.getDefault().post(new LevelEvent("ContestList"));
                            EventBus.getDefault().post(new LevelEvent("ContestRate"));

                            playSwitchAnimation(headerView.girlView);
                        }
                    });
        } else {
            ChestSaveDialog dialog = new ChestSaveDialog(this, StyleRes.DialogThemeTransparent);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
            dialog.setMessage(headerView.rateIndex + "级就能给当评委啦\\(^o^)/");
        }
    }

    /**
     * Opens the rate screen for the current list and selectedIndex. It reads cosplayTheme, so it
     * needs a loaded contest.
     */
    public void navigateToRate() {
            ARouter.getInstance().build("/chs/CosplayRate")
                    .withBoolean("date", todayFragment.isToday)
                    .withString("summary", headerView.cosplayTheme.summary)
                    .withInt("position", todayFragment.selectedIndex)
                    .withString("id", headerView.cosplayTheme.id)
                    .navigation(this);
    }

    public void playSwitchAnimation(GirlView gl) {
        // The animation is posted to the view's message queue, so it runs on the UI thread after
        // work already queued there.
        if (!TextUtils.isEmpty(selectedPlayerId)) {
            gl.post(new SwitchAnimation(this, gl));
        }
    }

    /**
     * Asks the server for the player after the current one in the "all" or "friend" list. A
     * non-empty object becomes the new player, and selectedIndex is raised before the write-back,
     * so 1 becomes 2 and the entry at 2 is replaced. An empty "{}" or a reply that is not a JSON
     * object shows the end-of-list dialog.
     */
    public final void showNearPlayer(final GirlView gl) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("channel_id", headerView.player.id);
        params.put("contest_id", todayFragment.theme.id);
        params.put("type", "after");
        params.put("list_type", (todayFragment.isToday ? "all" : "friend"));
        startRequest("chsContest/getNearContestDetailInfo", params, JSONObject.class, true, true, new RequestManager.SuccessListener() {
            @Override
            public void onSuccess(Object object) {
                if (object instanceof JSONObject && !object.toString().equals("{}")) {
                    headerView.player = new Player(CosplayNewActivity.this, (JSONObject) object);
                    updateRateView();
                    gl.switchGender(Integer.valueOf(headerView.player.xdpGender));
                    gl.setClothesList(headerView.player.clothesArray, headerView.player.uid + "wear_type_pk");
                    todayFragment.selectedIndex ++;
                    publishPlayerUpdate();
                } else {
                    ChestSaveDialog dialog = new ChestSaveDialog(CosplayNewActivity.this, StyleRes.DialogThemeTransparent);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.show();
                    dialog.setMessage(getString(StringRes.dialog_isbottom));
                }
            }
        });
    }
}
