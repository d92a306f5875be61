/*
 * Builds the header of the cosplay screen as a RelativeLayout that inflates its own layout, binds
 * its child views through ButterKnife, sizes them for phone or tablet, and prepares a two-second
 * rise-and-fade animation and a map from score keys to drawables. Callers pass players to
 * setPlayersData and give one click listener that is spread over the child views. They call
 * startTicker to queue animation runs: a Timer thread counts the runs and a Handler plays each one
 * on the thread that built the view. A left swipe on the view or on girlView asks the hosting
 * activity to play its switch animation.
 */
package com.ralrelio.xiaodupi.controller.main.school.cosPlayPk;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.percentlayout.widget.PercentRelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.component.base.model.base.UserInfo;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.controller.main.mine.view.GirlView.Design.GirlView;
import com.ralrelio.xiaodupi.controller.main.school.cosPlayPk.view.CosplayNewItemView;
import com.ralrelio.xiaodupi.controller.main.school.cosPlayPk.view.CosplayRateItemView;
import com.ralrelio.xiaodupi.model.cosPlay.Cosplay;
import com.ralrelio.xiaodupi.model.cosPlay.CosplayTheme;
import com.ralrelio.xiaodupi.model.cosPlay.Player;
import com.ralrelio.xiaodupi.model.cosPlay.RateAward;
import com.ralrelio.xiaodupi.view.widget.TimerTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.DeviceUtils;
import unnamed.DrawableRes;
import unnamed.LayoutIds;

public class CosplayHeaderView extends RelativeLayout {
    public float touchDownX;
    public float touchUpX;
    public float downRawX;
    public float downRawY;
    public float upRawX;
    public float upRawY;
    public AnimationSet animationSet;
    public Timer timer;
    public Context context;
    public UserInfo userInfo;
    public CosplayTheme cosplayTheme;
    public Player player;
    public Cosplay cosplay;
    /**
     * Filled in init with the keys 99, 79, 59 and 39, each mapped to its pingfen drawable; any
     * other key gives null from get.
     */
    public Map<Integer, Integer> scoreDrawables = new HashMap<>();
    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that
     * constructs the view, which lets the Timer thread start the animation through it. The message
     * content is ignored: each message restarts animationSet on rateAnimationLayout.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            rateAnimationLayout.startAnimation(animationSet);
        }
    };
    public boolean isRateRunning;
    public RateAward rateAward;
    public int rateIndex;
    public boolean isDragging;
    /**
     * Both counters are milliseconds in steps of 2000, and startTicker and its timer task touch
     * them only while holding this view's monitor.
     */
    public int totalDuration = 0;
    public int elapsed = 0;

    public CosplayHeaderView(Context context) {
        this(context, null);
    }

    public CosplayHeaderView(Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CosplayHeaderView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Kept because the swipe handlers cast it to CosplayNewActivity.
        this.context = context;
        this.init();
    }

    /**
     * Sets girlView's height to screen width times 1.19126 on a phone or 0.8004 on a tablet; for
     * example, a 1080 px wide phone gives (int) 1286.56 = 1286. It reads bound views, so it has to
     * run after ButterKnife.bind.
     */
    public final void adjustLayoutForScreen() {
        float screenRatio = (float) ((!DeviceUtils.isTablet(getContext()) ? 1.19126 : 0.8004));
        girlView.setHeight((int) (screenRatio * DeviceUtils.getScreenWidth(getContext())));

        // Only applies on a tablet where useAlternateBackground is true. The bottom layer becomes
        // screen width wide and width * 1.334 tall: 1200 px gives 1600. The casts throw
        // ClassCastException unless both views sit in a PercentRelativeLayout.
        if (DeviceUtils.isTablet(getContext()) && DeviceUtils.useAlternateBackground(getContext())) {
            this.headerLayout.setBackgroundResource(DrawableRes.yhwt_bg_tou_bbk);
            this.cosplayBottomBgLayout.setBackgroundResource(DrawableRes.yhwt_bg_zhezhao_bbk);
            PercentRelativeLayout.LayoutParams layoutParams = (PercentRelativeLayout.LayoutParams) this.cosplayBottomBgLayout.getLayoutParams();
            layoutParams.getPercentLayoutInfo().aspectRatio = 0.7495f;
            layoutParams.width = DeviceUtils.getScreenWidth(getContext());
            layoutParams.height = (int) (layoutParams.width * 1.334f);
            cosplayBottomBgLayout.setLayoutParams(layoutParams);
            PercentRelativeLayout.LayoutParams headerLayoutLayoutParams = (PercentRelativeLayout.LayoutParams) headerLayout.getLayoutParams();
            headerLayoutLayoutParams.getPercentLayoutInfo().aspectRatio = 3.03f;
        }
    }

    public final void init() {
        //inflate
        final LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true, the layout becomes a child of this view, and bind has to come
        // after this call because it looks the children up by id.
        inflater.inflate(LayoutIds.view_cosplay_head, this, true);
        ButterKnife.bind(this);
        //1.屏幕适配
        adjustLayoutForScreen();
        //2.设置动画
        TranslateAnimation ta = new TranslateAnimation(0.0f, 0.0f, 0.0f, -100.0f);
        ta.setDuration(2000);
        ta.setInterpolator(new AccelerateDecelerateInterpolator());
        AlphaAnimation aa = new AlphaAnimation(1.0f, 0.0f);
        aa.setDuration(2000);
        aa.setInterpolator(new AccelerateDecelerateInterpolator());
        animationSet = new AnimationSet(false);
        animationSet.addAnimation(ta);
        animationSet.addAnimation(aa);
        //3.分数枚举
        scoreDrawables.put(99, DrawableRes.ttx_btn_pingfen_99_normal);
        scoreDrawables.put(79, DrawableRes.ttx_btn_pingfen_79_normal);
        scoreDrawables.put(59, DrawableRes.ttx_btn_pingfen_59_normal);
        scoreDrawables.put(39, DrawableRes.ttx_btn_pingfen_39_normal);
    }

    //数值动画
    public synchronized void startTicker() {
        // Each call queues one more 2000 ms run, but only a call made while no timer exists starts
        // one, firing at once and then every 2000 ms. For example, two calls before the first tick
        // give 4000: the ticks at 0 and 2000 ms raise elapsed to 2000 and 4000 and play twice, and
        // the tick at 4000 ms stops.
        totalDuration += 2000;
        if (timer == null) {
            timer = new Timer();
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    synchronized (CosplayHeaderView.this) {
                        // Equality is always reached, because both values move in steps of 2000
                        // and elapsed only grows toward totalDuration. The reset to zero lets the
                        // next startTicker call create a new Timer.
                        if (elapsed == totalDuration) {
                            timer.cancel();
                            timer = null;
                            totalDuration = 0;
                            elapsed = 0;
                        } else {
                            elapsed += 2000;
                            handler.sendEmptyMessage(1);
                        }
                    }
                }
            };
            timer.schedule(task, 0, 2000);
        }
    }

    /**
     * Returning true claims the whole gesture for this view. A left swipe of more than 30 px,
     * measured from the down event to an up or cancel event, asks the activity to switch. The context
     * must be a CosplayNewActivity or the cast throws.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchDownX = event.getX();
            event.getY();
        }
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            touchUpX = event.getX();
            event.getY();
            // For example, a down at x 200 and an up at x 150 give 50 > 30, which switches; a
            // right swipe gives a negative difference and does nothing.
            if (touchDownX - touchUpX > 30) {
                ((CosplayNewActivity) context).playSwitchAnimation(girlView);
            }
        }
        return true;
    }

    /**
     * Super is not called, so this view itself gets no click listener. The one listener receives
     * clicks from every button, both result views and girlView, and has to tell them apart by the
     * View passed in. Each call also replaces girlView's touch listener.
     */
    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        todayCosplayBtn.setOnClickListener(onClickListener);
        friendCosplayBtn.setOnClickListener(onClickListener);
        backCosplayBtn.setOnClickListener(onClickListener);
        rankCosplayLayout.setOnClickListener(onClickListener);
        rankCosplayBtn.setOnClickListener(onClickListener);
        luckCosplayLayout.setOnClickListener(onClickListener);
        luckCosplayBtn.setOnClickListener(onClickListener);
        rateOne.setOnClickListener(onClickListener);
        rateTwo.setOnClickListener(onClickListener);
        rateThree.setOnClickListener(onClickListener);
        rateFour.setOnClickListener(onClickListener);
        firstPlayerView.setOnClickListener(onClickListener);
        secondPlayerView.setOnClickListener(onClickListener);
        thirdPlayerView.setOnClickListener(onClickListener);
        girlView.setOnClickListener(onClickListener);

        //打分结果布局
        cosplayRateReslutView.topLayout.setOnClickListener(onClickListener);
        cosplayRateReslutView.btnNextPlayer.setOnClickListener(onClickListener);
        //touch事件监听
        girlView.setOnTouchListener(new OnTouchListener() {
            // Same 30 px left-swipe rule as onTouchEvent, but with raw screen coordinates.
            // Returning false leaves the event to girlView, so a tap still fires its click listener;
            // a swipe reaches it as a cancel.
            @Override
            public boolean onTouch(final View v, final MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    downRawX = event.getRawX();
                    downRawY = event.getRawY();
                }
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    upRawX = event.getRawX();
                    upRawY = event.getRawY();
                    // Raw coordinates are screen positions, so the difference holds even if
                    // girlView moves between down and up; for example, raw x 500 down and 460 up
                    // gives 40 > 30.
                    if (downRawX - upRawX > 30) {
                        ((CosplayNewActivity) context).playSwitchAnimation(girlView);
                        event.setAction(MotionEvent.ACTION_CANCEL);
                    }
                }
                return false;
            }
        });
    }

    /**
     * The list must be non-null. An empty list hides the whole row with GONE. Otherwise all three
     * slots are hidden first, so no earlier player stays visible, and then the first min(size, 3)
     * players fill the slots in order; with two players, the third slot stays INVISIBLE but keeps
     * its space.
     */
    public void setPlayersData(ArrayList<Player> allPlayers) {
        if (allPlayers.size() > 0) {
            firstPlayerView.setVisibility(INVISIBLE);
            secondPlayerView.setVisibility(INVISIBLE);
            thirdPlayerView.setVisibility(INVISIBLE);
            int count = Math.min(allPlayers.size(), 3);
            for (int i = 0; i < count; i++) {
                Player player = allPlayers.get(i);
                if (i == 0) {
                    firstPlayerView.setData(player);
                    firstPlayerView.setVisibility(VISIBLE);
                } else if (i == 1) {
                    secondPlayerView.setData(player);
                    secondPlayerView.setVisibility(VISIBLE);
                } else if (i == 2) {
                    thirdPlayerView.setData(player);
                    thirdPlayerView.setVisibility(VISIBLE);
                }
            }
            threePlayersLayout.setVisibility(VISIBLE);
        } else {
            threePlayersLayout.setVisibility(GONE);
        }
    }

    /**
     * Set by CosplayHeaderView_ViewBinding when init calls ButterKnife.bind and reset to null by
     * its unbind, so any code using these fields has to run between those two calls.
     */
    @BindView(4873)
    public XDPTextView awardTimeTV;
    @BindView(4878)
    public RelativeLayout backCosplayBtn;
    @BindView(5228)
    public RelativeLayout cosplayBottomBgLayout;
    @BindView(5232)
    public RelativeLayout cosplayRateLayout;
    @BindView(5233)
    public CosplayRateItemView cosplayRateReslutView;
    @BindView(5354)
    public CosplayNewItemView firstPlayerView;
    @BindView(5380)
    public ScaleButton friendCosplayBtn;
    @BindView(5949)
    public GirlView girlView;
    @BindView(5446)
    public RelativeLayout headerLayout;
    @BindView(5457)
    public TimerTextView hpCountTimeTV;
    @BindView(5462)
    public XDPTextView hpTimeTV;
    @BindView(5919)
    public ScaleButton luckCosplayBtn;
    @BindView(5920)
    public RelativeLayout luckCosplayLayout;
    @BindView(6010)
    public RelativeLayout noDataView;
    @BindView(6145)
    public ScaleButton rankCosplayBtn;
    @BindView(6146)
    public RelativeLayout rankCosplayLayout;
    @BindView(6147)
    public RelativeLayout rateAnimationLayout;
    @BindView(6148)
    public ScaleButton rateFour;
    @BindView(6149)
    public ScaleButton rateOne;
    @BindView(6151)
    public ScaleButton rateThree;
    @BindView(6152)
    public RelativeLayout rateTipsLayout;
    @BindView(6153)
    public ScaleButton rateTwo;
    @BindView(6497)
    public CosplayNewItemView secondPlayerView;
    @BindView(6692)
    public TimerTextView themeCountTimeTV;
    @BindView(6693)
    public XDPTextView themeNameTV;
    @BindView(6694)
    public CosplayNewItemView thirdPlayerView;
    @BindView(6697)
    public LinearLayout threePlayersLayout;
    @BindView(4831)
    public ScaleButton todayCosplayBtn;
}
