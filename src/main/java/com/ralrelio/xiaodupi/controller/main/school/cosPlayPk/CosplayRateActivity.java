/*
 * Shows one cosplay contest entry so the user can rate it. The entry is first looked up in
 * CosplayGame's today or friend list by position. It is then replaced by the player that
 * getContestDetailInfo returns and drawn on the GirlView. Tapping one of four buttons sends a
 * score of 99, 79, 59 or 39, switches to the result card, plays a rise-and-fade animation driven
 * by a Timer and the main-thread Handler, and updates the award counters. The counters live in the
 * shared RateAward, which the TimerTextView callbacks count down and EventBus broadcasts as
 * UpdateCosplay or SyncRateAward. savePlayer writes the current player back into the list after
 * each change.
 */
package com.ralrelio.xiaodupi.controller.main.school.cosPlayPk;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.percentlayout.widget.PercentLayoutHelper;
import androidx.percentlayout.widget.PercentRelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.model.base.UserInfo;
import com.ralrelio.component.base.model.event.LevelEvent;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.R2;
import com.ralrelio.xiaodupi.controller.main.mine.view.GirlView.Design.GirlView;
import com.ralrelio.xiaodupi.controller.main.school.cosPlayPk.view.CosplayRateAwardView;
import com.ralrelio.xiaodupi.controller.main.school.cosPlayPk.view.CosplayRateItemView;
import com.ralrelio.xiaodupi.model.cosPlay.CosplayGame;
import com.ralrelio.xiaodupi.model.cosPlay.Player;
import com.ralrelio.xiaodupi.model.cosPlay.RateAward;
import com.ralrelio.xiaodupi.model.event.SyncRateAward;
import com.ralrelio.xiaodupi.model.event.UpdateCosplay;
import com.ralrelio.xiaodupi.view.dialog.BaseTipsDialog;
import com.ralrelio.xiaodupi.view.dialog.ChestSaveDialog;
import com.ralrelio.xiaodupi.view.dialog.GoldDeficiencyDialog;
import com.ralrelio.xiaodupi.view.widget.TimerTextView;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

import unnamed.ActivityStack;
import unnamed.BaseActivity3;
import unnamed.ChatRouter;
import unnamed.DeviceUtils;
import unnamed.DrawableRes;
import unnamed.LayoutIds;
import unnamed.RequestManager;
import unnamed.RewardDialogUtil;
import unnamed.StringRes;
import unnamed.StyleRes;
import unnamed.TimeFormatter;
import unnamed.UserUtils;
import unnamed.ViewIds2;
import org.greenrobot.eventbus.EventBus;

@Route(path = "/chs/CosplayRate")
public class CosplayRateActivity extends BaseActivity3 implements GestureDetector.OnGestureListener
        , CosplayRateAwardView.OnLuckBagClickListener
        , TimerTextView.OnTimeReduceListener, CosplayRateItemView.OnNextPlayerClickListener {
    /**
     * These views are bound by ButterKnife.bind in onCreate, and none of them may be touched
     * before that call.
     */
    @BindView(R2.id.root_view)
    public RelativeLayout rootView;
    @BindView(R2.id.tv_title)
    public TextView tvTitle;
    @BindView(R2.id.rate_animation_layout)
    public RelativeLayout rateAnimationLayout;
    @BindView(R2.id.rate_tips_layout)
    public RelativeLayout rateTipsLayout;
    @BindView(R2.id.hp_count_time_tv)
    public TimerTextView hpCountTimeTV;
    @BindView(R2.id.girl_view)
    public GirlView girlView;
    @BindView(R2.id.cosplay_rate_reslut_view)
    public CosplayRateItemView cosplayRateReslutView;
    @BindView(R2.id.award_time_tv)
    public TextView awardTimeTV;
    @BindView(R2.id.luck_cosplay_btn)
    public ScaleButton luckCosplayBtn;
    @BindView(R2.id.rate_four)
    public ScaleButton rateFour;
    @BindView(R2.id.rate_three)
    public ScaleButton rateThree;
    @BindView(R2.id.rate_two)
    public ScaleButton rateTwo;
    @BindView(R2.id.rate_one)
    public ScaleButton rateOne;
    @BindView(R2.id.cosplay_rate_layout)
    public RelativeLayout cosplayRateLayout;
    @BindView(R2.id.hp_time_tv)
    public TextView hpTimeTV;
    @BindView(R2.id.join_btn)
    public ScaleButton joinBtn;
    @BindView(R2.id.overdueIV)
    public ImageView overdueIV;

    /**
     * ARouter injects this from the launch intent in onCreate, and contestId is sent with every
     * contest request.
     */
    @Autowired(name = "id")
    public String contestId;
    /**
     * A non-empty userId lets canJoin show the join button and hides the next-player button after
     * rating. A swipe then only refreshes the join button instead of loading the neighbouring
     * entry.
     */
    @Autowired(name = "user_id")
    public String userId;
    /**
     * This indexes the list that isTodayList selects. With the default of -1, the lookup in
     * onCreate throws and leaves player null, and savePlayer skips its list write.
     */
    @Autowired(name = "position")
    public int position = -1;
    @Autowired(name = "summary")
    public String summary;
    @Autowired(name = "date")
    public boolean isTodayList = true;
    @Autowired(name = "join_self")
    public boolean joinSelf = false;


    /**
     * Starts true so that canJoin stays false until getContestDetailInfo reports is_exist.
     */
    public boolean joined = true;
    /**
     * Set from can_rate. When it is false, tapping a rating button only opens a dialog naming
     * rateLevel.
     */
    public boolean canRate = true;
    /**
     * Holds the last score chosen in confirmRate; its success callback reads it back to set
     * player.mineScore.
     */
    public int score = 0;
    public RateAward rateAward;
    public UserInfo userInfo;
    public GestureDetector gestureDetector;
    public Player player;
    public int joinGold;
    public int addExperience;
    /**
     * Timer state for startTimer, in milliseconds. The UI thread and the timer thread both use it
     * under the activity's monitor.
     */
    public Timer countTimer;
    public int targetTime = 0;
    public int elapsedTime = 0;
    public AnimationSet animationSet;
    public int rateLevel;
    public boolean isEnd = false;
    public String tipMessage;
    /**
     * Maps each score that confirmRate can send to the drawable shown on the result card.
     */
    public Map<Integer, Integer> scoreIconMap = new HashMap<>();
    public int joinLevel;


    /**
     * Built while the activity is constructed, so this handler runs on that thread's looper. The
     * timer thread posts here because the view animation has to start on the main thread.
     */
    public Handler animHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            rateAnimationLayout.startAnimation(animationSet);
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(LayoutIds.activity_cosplay_rate);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // inject must run before the list lookup below, because that lookup reads position and
        // isTodayList from the intent.
        EventBus.getDefault().register(this);ARouter.getInstance().inject(this);
        applyRootBackground();
        // On wide screens the award button's percent width is set to 12%. The edited layout info
        // applies at the first layout pass, which has not happened yet in onCreate.
        if (DeviceUtils.isWideScreen(this)) {
            PercentRelativeLayout.LayoutParams params = (PercentRelativeLayout.LayoutParams) luckCosplayBtn.getLayoutParams();
            PercentLayoutHelper.PercentLayoutInfo info = params.getPercentLayoutInfo();
            info.widthPercent = 0.12f;
        }
        // Moves the layout up 100 px while fading it out over 2000 ms. This matches startTimer's
        // period, so each tick plays exactly one cycle. AnimationSet(false) lets each animation
        // keep its own interpolator.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, -100);
        translateAnimation.setDuration(2000);
        translateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setDuration(2000);
        alphaAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        animationSet = new AnimationSet(false);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        gestureDetector = new GestureDetector(this, this);
        scoreIconMap.put(99, DrawableRes.ttx_btn_pingfen_99_normal);
        scoreIconMap.put(79, DrawableRes.ttx_btn_pingfen_79_normal);
        scoreIconMap.put(59, DrawableRes.ttx_btn_pingfen_59_normal);
        scoreIconMap.put(39, DrawableRes.ttx_btn_pingfen_39_normal);
        girlView.adjustPosition("type_Rate_mine");
        // If position is outside the list, get throws and player stays null. The request below
        // then takes channel_id from the PkRateUserId extra instead.
        try {
            if (isTodayList) {
                player = CosplayGame.getInstance().getTodayPlayers().get(position);
            } else {
                player = CosplayGame.getInstance().getFriendPlayers().get(position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        userInfo = UserUtils.INSTANCE.getUserInfo();

        HashMap map = new HashMap();
        map.put("channel_id", player != null ? player.id : getIntent().getStringExtra("PkRateUserId"));
        map.put("contest_id", contestId);
        if (joinSelf) {
            map.put("needs", "1");
        }
        requestData("chsContest/getContestDetailInfo", map, JSONObject.class, true, true, new RequestManager.SuccessListener() {
            @Override
            public void onSuccess(Object data) {
                final JSONObject responseObject = (JSONObject) data;
                JSONObject awardJson = responseObject.optJSONObject("rate_award");
                rateAward = new RateAward(CosplayRateActivity.this, awardJson);
                refreshAwardView();
                isEnd = responseObject.optBoolean("is_end");
                joined = responseObject.optInt("is_exist") == 1;
                joinLevel = IModel.optInt(responseObject, "join_level");

                JSONObject contestJson = IModel.optJSONObject(responseObject, "contest_info");
                if (contestJson != null) {
                    joinGold = IModel.optInt(contestJson, "join_gold");
                    addExperience = IModel.optInt(contestJson, "add_experience");
                }
                if (isEnd) {
                    overdueIV.setVisibility(View.VISIBLE);
                } else {
                    overdueIV.setVisibility(View.GONE);
                }
                rateLevel = responseObject.optInt("rate_level");
                canRate = (responseObject.optInt("can_rate") == 1) ? true : false;
                // The server's player replaces the list copy, so canJoin, refreshResultView and
                // savePlayer all see fresh scores.
                player = new Player(CosplayRateActivity.this, responseObject);
                girlView.switchGender(Integer.valueOf(player.xdpGender));
                girlView.setVisibility(View.VISIBLE);
                refreshResultView();
                // canJoin depends on joined, isEnd and the new player set just above, so it has to
                // run after them.
                if (canJoin()) {
                    joinBtn.setVisibility(View.VISIBLE);
                }
                // A summary passed in the intent wins; otherwise it falls back to
                // contest_info.summary from the response.
                if (TextUtils.isEmpty(summary)) {
                    JSONObject contestInfo = responseObject.optJSONObject("contest_info");
                    if (contestInfo != null) {
                        summary = contestInfo.optString("summary");
                    }
                }

                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(summary);
                girlView.setClothesList(player.clothesArray, player.uid + "wear_type_pk");
                savePlayer();
            }
        });
        cosplayRateReslutView.setOnClickNextBtnListener(this);
    }

    /**
     * Swaps in the alternate background only when both DeviceUtils checks pass; otherwise the
     * layout's own background stays.
     */
    public final void applyRootBackground() {
        if (DeviceUtils.isBbkDevice(this) &&
                DeviceUtils.isBbkScreen(this)
                ) {
            rootView.setBackgroundResource(DrawableRes.ttx_bg_beijing_bbk);
        }
    }

    @Override
    public void onDestroy() {
        // Balances the register call in onCreate, so the bus keeps no reference to a destroyed
        // activity.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Shows the time left until the next rating point. timeDiff is cast to int and reduced modulo
     * 300 s: 650.7 gives 650 % 300 = 50 s, while an exact multiple such as 600 gives 0 and falls
     * back to oneHpSecond. The countdown is paused first so that setTimes can restart a running
     * one.
     */
    public final void refreshHpCountdown() {
        if (rateAward.timeDiff > 0) {
            if (hpCountTimeTV.isCounting()) {
                hpCountTimeTV.pauseCounting();
            }
            int timeDiff = (int) rateAward.timeDiff % (5 * 60);
            if (timeDiff <= 0) {
                timeDiff = (int) rateAward.oneHpSecond;
            }
            hpCountTimeTV.setTimes(TimeFormatter.toTimes(timeDiff));
            hpCountTimeTV.setPrefixStr("计时");
            hpCountTimeTV.startCounting();
        } else {
            hpCountTimeTV.setText("计时00:00");
            hpCountTimeTV.setPrefixStr("");
            hpCountTimeTV.stopCounting();
        }
    }


    /**
     * Redraws both counters from rateAward. The award button uses its normal image once rate
     * reaches costRate (5/5 or 6/5) and its disabled image below that (3/5). The countdown is then
     * restarted and this activity registered for its ticks.
     */
    public final void refreshAwardView() {
        awardTimeTV.setText("领奖" + rateAward.rate + "/" + rateAward.costRate);
        if (rateAward.rate >= rateAward.costRate) {
            luckCosplayBtn.setBackgroundResource(DrawableRes.ttx_btn_lingjaing_normal);
        } else {
            luckCosplayBtn.setBackgroundResource(DrawableRes.ttx_btn_lingjaing_disable);
        }
        hpTimeTV.setText("次数" + rateAward.nowHp + "/" + rateAward.maxHp);
        hpCountTimeTV.setShowHour(false);
        refreshHpCountdown();
        hpCountTimeTV.setOnTimeReduceListener(this);
    }

    /**
     * True only when userId is non-empty, the user has already rated this entry, has not joined
     * and the contest is still open. player must not be null.
     */
    public final boolean canJoin() {
        return !TextUtils.isEmpty(userId) && player.mineScore > 0 && !joined && !isEnd;
    }

    @OnClick(R2.id.back_btn)
    public void clickBack() {
        onBackPressed();
    }


    /**
     * Level is checked before gold, so a user short of both sees only the level dialog. When both
     * checks pass, PKChestActivity opens with the contest data, and this page finishes so pressing
     * back does not return to it.
     */
    @OnClick(R2.id.join_btn)
    public void clickJoin() {
        if (UserUtils.INSTANCE.getLevel() < joinLevel) {
            BaseTipsDialog baseTipsDialog = new BaseTipsDialog(this, StyleRes.DialogTheme);
            baseTipsDialog.show();
            baseTipsDialog.showButtons(1, null, "知道了");
        } else if (UserUtils.INSTANCE.getGoldCount() < joinGold) {
            new GoldDeficiencyDialog(this).show();
        } else {
            Intent intent = new Intent(this, PKChestActivity.class);
            intent.putExtra("PkChestId", contestId);
            intent.putExtra("PkChestSummary", summary);
            intent.putExtra("PkChestGold", joinGold);
            intent.putExtra("PkChestExp", addExperience);
            intent.putExtra("PkChestFromRate", true);
            startActivity(intent);
            finish();
        }
    }

    // Replays the rate animation every 2 seconds until the elapsed time catches up with the target
    public final synchronized void startTimer() {
        // Each call adds one 2000 ms cycle to the target, and a new timer starts only if none is
        // running. One call sets the target to 2000: the tick at 0 ms raises elapsed from 0 to
        // 2000 and posts one animation, and the tick at 2000 ms finds the two equal and cancels.
        // Two quick calls give a target of 4000 and two animations.
        this.targetTime += 2000;
        if (this.countTimer == null) {
            this.countTimer = new Timer();
            this.countTimer.schedule(new TimerTask() {
                public void run() {
                    // Locks the same monitor as the synchronized startTimer, so a call on the UI
                    // thread cannot change targetTime between this check and the reset.
                    synchronized (CosplayRateActivity.this) {
                    if (CosplayRateActivity.this.elapsedTime == CosplayRateActivity.this.targetTime) {
                        CosplayRateActivity.this.countTimer.cancel();
                        CosplayRateActivity.this.countTimer = null;
                        CosplayRateActivity.this.targetTime = 0;
                        CosplayRateActivity.this.elapsedTime = 0;
                    } else {
                        CosplayRateActivity.this.elapsedTime += 2000;
                        CosplayRateActivity.this.animHandler.sendEmptyMessage(1);
                    }
                    }
                }
            }, 0, 2000);
        }
    }


    /**
     * 刷新评委结果界面
     */
    public final void refreshResultView() {
        // Chooses one of three layouts. Once the user has scored or the contest has ended, the
        // result card replaces the rating buttons, hidden for the user's own entry. The user's own
        // unscored entry shows the card without its rank views, and any other unscored entry shows
        // the rating buttons.
        if (player.mineScore > 0 || isEnd) {
            if (player.uid.equals(userInfo.getUid())) {
                cosplayRateReslutView.setVisibility(View.GONE);
            } else {
                cosplayRateReslutView.bindPlayer(player, false);
                if (player.mineScore > 0) {
                    cosplayRateReslutView.setMineScore(scoreIconMap.get(player.mineScore));
                    if (!TextUtils.isEmpty(userId)) {
                        cosplayRateReslutView.btnNextPlayer.setVisibility(View.GONE);
                    }
                }
                cosplayRateReslutView.setVisibility(View.VISIBLE);

            }
            rateTipsLayout.setVisibility(View.GONE);
            cosplayRateLayout.setVisibility(View.GONE);
        } else if (player.uid.equals(userInfo.getUid())) {
            cosplayRateReslutView.bindPlayer(player, false);
            cosplayRateReslutView.pkRankTV.setVisibility(View.INVISIBLE);
            cosplayRateReslutView.mineRankLayout.setVisibility(View.GONE);
            cosplayRateReslutView.setVisibility(View.VISIBLE);
            rateTipsLayout.setVisibility(View.GONE);
            cosplayRateLayout.setVisibility(View.GONE);
        } else {
            rateTipsLayout.setVisibility(View.VISIBLE);
            cosplayRateLayout.setVisibility(View.VISIBLE);
            cosplayRateReslutView.setVisibility(View.GONE);
        }
    }

    /**
     * Claims the rating award. On success, rate drops by the server's cost_rate (7 - 5 = 2), the
     * button is redrawn against costRate, the new RateAward is posted and the rewards in the
     * response are shown.
     */
    @Override
    @OnClick(R2.id.luck_cosplay_btn)
    public void clickLuckBag() {
        requestData("chsContest/getContestRateAward", null, JSONObject.class, true, true, new RequestManager.SuccessListener() {
            @Override
            public void onSuccess(Object data) {
                final JSONObject responseObject = (JSONObject) data;
                rateAward.rate -= responseObject.optInt("cost_rate");
                awardTimeTV.setText("领奖" + rateAward.rate + "/" + rateAward.costRate);
                if (rateAward.rate >= rateAward.costRate) {
                    luckCosplayBtn.setBackgroundResource(DrawableRes.ttx_btn_lingjaing_normal);
                } else {
                    luckCosplayBtn.setBackgroundResource(DrawableRes.ttx_btn_lingjaing_disable);
                }
                EventBus.getDefault().post(new UpdateCosplay(-1, rateAward));
                RewardDialogUtil.showRewards(CosplayRateActivity.this, responseObject);
            }
        });
    }

    @OnClick({R2.id.rate_one, R2.id.rate_two, R2.id.rate_three, R2.id.rate_four})
    public void confirmRate(final View view) {
        // When canRate is false, no request is sent; only the level dialog below opens.
        if (canRate) {
            if (view.getId() == ViewIds2.rate_one) {
                score = 99;
            } else if (view.getId() == ViewIds2.rate_two) {
                score = 79;
            } else if (view.getId() == ViewIds2.rate_three) {
                score = 59;
            } else if (view.getId() == ViewIds2.rate_four) {
                score = 39;
            }
            // tipMessage is set before the request goes out, whatever the request's outcome.
            showScoreTip(score);
            Map map = new HashMap();
            map.put("channel_id", player.id);
            map.put("contest_id", contestId);
            map.put("score", score);
            requestData("chsContest/newRateContestDetail", map, JSONObject.class, true, true, new RequestManager.SuccessListener() {
                @Override
                public void onSuccess(final Object data) {
                    final JSONObject responseObject = (JSONObject) data;
                    // Setting mineScore before refreshResultView makes it take the result-card
                    // branch.
                    player.mineScore = score;
                    player.orderNum = ActivityStack.round(Float.valueOf(responseObject.optString("order_num")), 2);
                    startTimer();
                    refreshResultView();
                    int addRate = responseObject.optInt("add_rate");
                    // Rating points are added only while nowHp is positive. With nowHp 3 and
                    // add_rate 1, nowHp becomes 2 and rate goes up by 1. timeDiff is then reset
                    // from full_hp_time and the countdown redrawn.
                    if (rateAward.nowHp > 0) {
                        rateAward.rate += addRate;
                        rateAward.nowHp -= addRate;
                        rateAward.timeDiff = responseObject.optDouble("full_hp_time");
                        refreshAwardView();
                    }
                    savePlayer();
                    EventBus.getDefault().post(new LevelEvent("ContestList"));
                    EventBus.getDefault().post(new LevelEvent("ContestRate"));
                    // With no userId this slides on to the next entry after every rating.
                    // Otherwise it refreshes the join button, which canJoin can now show because
                    // mineScore is set.
                    updateJoinButton(girlView);
                }
            });
        } else {
            ChestSaveDialog baseDialog = new ChestSaveDialog(this, StyleRes.DialogThemeTransparent);
            baseDialog.setCanceledOnTouchOutside(true);
            baseDialog.show();
            baseDialog.setMessage(this.rateLevel + "级就能给当评委啦\\(^o^)/");
        }
    }

    /**
     * Writes player back only when position lies inside the chosen list, so -1 or an out-of-range
     * index skips the write. The UpdateCosplay event carrying position and rateAward is posted in
     * every case.
     */
    public final void savePlayer() {
        if (isTodayList &&
                position >= 0 &&
                position < CosplayGame.getInstance().getTodayPlayers().size()
                ) {
            CosplayGame.getInstance().getTodayPlayers().set(position, player);
        } else if (!isTodayList &&
                position >= 0 &&
                position < CosplayGame.getInstance().getFriendPlayers().size()
                ) {
            CosplayGame.getInstance().getFriendPlayers().set(position, player);
        }
        EventBus.getDefault().post(new UpdateCosplay(position, rateAward));
    }


    /**
     * Only the four rating scores set tipMessage; any other value leaves the previous text in
     * place.
     */
    public final void showScoreTip(int score) {
        switch (score) {
            case 39:
                tipMessage = "好朋友，我只能帮你到这了";
                break;
            case 59:
                tipMessage = "你已经超越50%的分数啦~";
                break;
            case 79:
                tipMessage = "wow!! 搭配小能手~~";
                break;
            case 99:
                tipMessage = "天啊！这么美～只有满分配的上你！";
                break;
        }
    }


    /**
     * Of the gesture callbacks, only onFling acts; the rest do nothing or return false.
     */
    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    /**
     * Feeds every touch to the detector before normal dispatch, so a fling over any child view is
     * still seen. The return value comes from super, so child views still receive the event.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        gestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // A swipe counts as leftward when it ends more than 50 px left of where it began, for
        // example from x 300 to x 200. The velocity check rejects an end with zero horizontal
        // speed. Returning false leaves the event unconsumed.
        if ((e1.getX() - e2.getX()) > 50 && Math.abs(velocityX) > 0) {
            updateJoinButton(girlView);
        }
        return false;
    }

    /**
     * With no userId, the GirlView is posted a slide whose end loads the entry after this one.
     * With a userId, the join button is only shown or hidden according to canJoin.
     */
    public final void updateJoinButton(final GirlView girlView) {
        if (TextUtils.isEmpty(userId)) {
            girlView.post(new GirlSlideRunnable(this, girlView));
        } else if (canJoin()) {
            joinBtn.setVisibility(View.VISIBLE);
        } else {
            joinBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Takes the same path as a leftward fling.
     */
    @Override
    public void onNextPlayer() {
        updateJoinButton(girlView);
    }

    /**
     * Opens the profile page of the player currently shown.
     */
    @OnClick(6736)
    public void jumpUser() {
        ChatRouter.openUserPage(this, player.uid);
    }

    /**
     * Requests the entry next to the current one in the same list; only "after" is passed in this
     * code. A non-JSONObject result or an empty "{}" means there is none. In that case the current
     * player's clothes are put back on the GirlView and the dialog_isbottom message is shown.
     */
    public final void loadNearContest(String type) {
        Map map = new HashMap();
        map.put("channel_id", player.id);
        map.put("contest_id", contestId);
        map.put("type", type);
        map.put("list_type", isTodayList ? "all" : "friend");
        requestData("chsContest/getNearContestDetailInfo", map, JSONObject.class, true, true, new RequestManager.SuccessListener() {
            @Override
            public void onSuccess(Object data) {
                if ((data instanceof JSONObject) && !(data.toString()).equals("{}")) {
                    final JSONObject responseObject = (JSONObject) data;
                    player = new Player(CosplayRateActivity.this, responseObject);
                    refreshResultView();
                    girlView.switchGender(Integer.valueOf(player.xdpGender));
                    girlView.setClothesList(player.clothesArray, player.uid + "wear_type_pk");
                    // Advancing position by one keeps savePlayer writing the newly loaded player
                    // into the following slot of the list.
                    CosplayRateActivity.this.position++;
                    savePlayer();
                } else {
                    girlView.setClothesList(player.clothesArray, player.uid + "wear_type_pk");
                    ChestSaveDialog baseDialog = new ChestSaveDialog(CosplayRateActivity.this, StyleRes.DialogThemeTransparent);
                    baseDialog.setCanceledOnTouchOutside(true);
                    baseDialog.show();
                    baseDialog.setMessage(CosplayRateActivity.this.getString(StringRes.dialog_isbottom));
                }
            }
        });
    }

    /**
     * Runs on every countdown tick to keep timeDiff in step, clamping it at 0 so that
     * refreshHpCountdown then shows no time left.
     */
    @Override
    public void onTimeReduce() {
        if (rateAward.timeDiff > 0) {
            rateAward.timeDiff -= 1;
        } else {
            rateAward.timeDiff = 0;
        }
    }

    @Override
    public void onTimeOver() {
        rateAward.timeDiff -= 1;
        if (rateAward.nowHp < rateAward.maxHp) {
            rateAward.nowHp += 1;
            refreshAwardView();
        } else {
            refreshHpCountdown();
        }
        EventBus.getDefault().post(new UpdateCosplay(-1, rateAward));
    }

    @Override
    public void onLeavePage() {
        // Broadcasts the current counters when the page is left, after the base class's own
        // handling.
        super.onLeavePage();
        EventBus.getDefault().post(new SyncRateAward(rateAward));
    }
}
