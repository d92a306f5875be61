/*
 * Drives a monthly sign-in screen: it loads this month's sign-ins from the server and binds them
 * to a calendar grid and up to six award progress dials, and it lets the user sign a missed day or
 * claim awards. Data enters through loadSignData, whose callback fills monthSignIn; later handlers
 * read it and update it in place after successful requests. Make-up signing runs retrocative, then
 * fetchRetroactiveInfo, then an optional confirm dialog, then retroactiveSign and signIn, whose
 * success marks fixDay and redraws the title and awards. Device tilt rotates the dials while the
 * sensor listener is registered between onResume and onPause.
 */
package com.ralrelio.xiaodupi.controller.main.school.sign;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralrelio.component.base.model.base.XDPModelMethod;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.controller.main.school.sign.view.MyScrollView;
import com.ralrelio.xiaodupi.controller.main.school.sign.view.RecipeAwardEncourageDialog;
import com.ralrelio.xiaodupi.controller.main.school.sign.view.SignCalendarItemView;
import com.ralrelio.xiaodupi.controller.main.school.sign.view.SignProgressView;
import com.ralrelio.xiaodupi.controller.main.school.view.SchoolMonthView;
import com.ralrelio.xiaodupi.model.event.SignCheckedUpdateEvent;
import com.ralrelio.xiaodupi.model.event.SignUpdateMissionEvent;
import com.ralrelio.xiaodupi.model.sign.LevelMonthSignIn;
import com.ralrelio.xiaodupi.model.sign.LevelNowMonthSignIn;
import com.ralrelio.xiaodupi.model.sign.LevelSignAward;
import com.ralrelio.xiaodupi.model.sign.Retroactive;
import com.ralrelio.xiaodupi.model.sign.SignEvent;
import com.ralrelio.xiaodupi.view.dialog.BaseTipsDialog;
import com.ralrelio.xiaodupi.view.dialog.GoldDeficiencyDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import unnamed.BackPressGuard;
import unnamed.BaseActivity3;
import unnamed.BaseModel;
import unnamed.DeviceUtils;
import unnamed.DialogUtils;
import unnamed.DimenRes;
import unnamed.DrawableRes;
import org.greenrobot.eventbus.EventBus;
import unnamed.ImageCaptureUtil;
import unnamed.LayoutIds;
import unnamed.NowMonthSignInModel;
import unnamed.PrefsUtil;
import unnamed.RawRes;
import unnamed.RequestManager;
import unnamed.RewardDialogUtil;
import unnamed.SoundPlayer;
import unnamed.StyleRes;
import unnamed.TaskRedDotManager;
import unnamed.TimeFormatter;
import unnamed.ToastHelper;
import unnamed.UserUtils;

@Route(path = "/chs/SchoolSign")
public class SchoolSignActivity extends BaseActivity3 implements SensorEventListener, SignProgressView.AwardListener, SchoolMonthView.OnDateSelectedListener,BaseTipsDialog.OnButtonClickListener {
    @BindView(5037)
    public ScaleButton giftBagBtn;
    @BindView(6481)
    public MyScrollView scrollViewCurrentMonth;
    @BindView(6209)
    public ScaleButton retrocativeBtn;
    @BindView(6684)
    public TextView textTitleMedium;
    @BindView(5752)
    public ImageView ivSignLight;
    /**
     * True once today's device day appears in the loaded sign list or today's sign-in succeeds;
     * retrocative uses it to decide whether any earlier day is left to make up.
     */
    public boolean signedToday = false;

    public SensorManager sensorManager;
    @BindView(6647)
    public TextView summaryText;
    @BindView(5241)
    public SchoolMonthView monthView;
    @BindView(6368)
    public SignProgressView progressView1;
    @BindView(6369)
    public SignProgressView progressView2;
    @BindView(6370)
    public SignProgressView progressView3;
    @BindView(6371)
    public SignProgressView progressView4;
    @BindView(6372)
    public SignProgressView progressView5;
    @BindView(6373)
    public SignProgressView progressView6;
    @BindView(4887)
    public ImageView ballLight1;
    @BindView(4888)
    public ImageView ballLight2;
    @BindView(4889)
    public ImageView ballLight3;
    @BindView(4890)
    public ImageView ballLight4;
    @BindView(4891)
    public ImageView ballLight5;
    @BindView(4892)
    public ImageView ballLight6;
    @BindView(4869)
    public ImageView awardArrow;
    @BindView(5911)
    public ImageView lockImg;
    @BindView(6552)
    public TextView signFreeTimes;
    @BindView(5513)
    public TextView itemName;
    @BindView(5511)
    public ImageView itemImg;
    @BindView(5751)
    public ImageView giftBagNewIV;
    @BindView(6550)
    public RelativeLayout signAwardLayout;

    /**
     * Holds the six bound dials in award order, so index i here matches award i in renderAwards
     * and ballLights index i.
     */
    public List<SignProgressView> progressViews;
    public List<ImageView> ballLights;

    /**
     * Last accelerometer tilt accepted by onSensorChanged, reused whenever a new reading is
     * rejected as too flat.
     */
    public float tiltX;
    public float tiltY;
    public Sensor motionSensor;
    public boolean sensorUnavailable;
    public TranslateAnimation arrowAnimation;

    public ObjectAnimator scaleXAnimator;
    public ObjectAnimator scaleYAnimator;
    /**
     * Stays null until the first loadSignData response arrives, so retrocative and retroactiveSign
     * return early before then.
     */
    public LevelNowMonthSignIn monthSignIn;
    public Retroactive retroactive;
    /**
     * today is the device's own day of month, set once in onCreate; todayDate is the
     * server-corrected day from updateSignState; fixDay is the day signIn marks on the calendar.
     */
    public int today;
    public int todayDate;
    public int fixDay;
    /**
     * Returned to the base class through getTaskRedDotStyles; this screen adds no entries.
     */
    public Map<TaskRedDotManager.Style, Integer> taskRedDotStyles = new HashMap<TaskRedDotManager.Style, Integer>() {};

    @Override
    public Map<TaskRedDotManager.Style, Integer> getTaskRedDotStyles() {
        return taskRedDotStyles;
    }

    /**
     * Builds a three-second pulse that scales the gift button to 108% and back, repeating forever.
     * onDestroy cancels both animators, so this must have run before the activity is destroyed.
     */
    public final void initGiftBagAnimators() {
        scaleXAnimator = ObjectAnimator.ofFloat(giftBagBtn, "scaleX", 1, 1.08f, 1);
        scaleYAnimator = ObjectAnimator.ofFloat(giftBagBtn, "scaleY", 1, 1.08f, 1);
        scaleXAnimator.setDuration(3000).setRepeatCount(-1);
        scaleYAnimator.setDuration(3000).setRepeatCount(-1);
    }


    /**
     * Rebuilds today's date from the device clock plus the stored server offset, which is kept in
     * seconds and so is multiplied by 1000. Its day of month becomes fixDay, the cell that today's
     * sign-in marks. If the corrected date falls on a different day than the raw device clock, a
     * dialog shows the corrected date to the user.
     */
    public final void checkPhoneTime() {
        long timeOffset = PrefsUtil.get(this.getApplicationContext(), "PreferenceTimeDiff", Long.valueOf(0L)).longValue();
        long timeNow = System.currentTimeMillis() + timeOffset * 1000L;
        Date date = new Date(timeNow);
        String dateStr = new SimpleDateFormat("yyyy-M-d").format(date);

        fixDay = Integer.parseInt(dateStr.split("-")[2]);
        Integer.parseInt(dateStr.split("-")[0]);
        Integer.parseInt(dateStr.split("-")[1]);
        //手机时间和服务器时间不一致，给出提示
        if (!TimeFormatter.isSameDay(date, new Date())) {
            String timeStr = TimeFormatter.format(date, true, false);
            DialogUtils.showMessage(this, "签到不对啦", "手机时间不对,你实际要签到的时间是" + timeStr);
        }
    }

    /**
     * Signs the day held in retroactive, sending its fixDate as the "day" parameter. If the user
     * has fewer coins than costGold, the out-of-gold dialog opens and no request is sent.
     */
    public void retroactiveSign() {
        Map<String, String> params = new HashMap<>();
        params.put("day", retroactive.fixDate);
        int gold = UserUtils.INSTANCE.getGoldCount();
        if (gold - retroactive.costGold < 0) {
            GoldDeficiencyDialog dialog = new GoldDeficiencyDialog(this);
            dialog.show();
            return;
        }
        if (this.monthSignIn == null) {
            return;
        }
        // signIn's success callback marks fixDay on the calendar, so it must point at the make-up
        // day before the request is sent.
        fixDay = retroactive.fixDay;
        // A remaining free make-up is used up locally; the label is hidden when the count reaches
        // zero instead of showing zero.
        if (monthSignIn.fixFreeNum > 0) {
            monthSignIn.fixFreeNum--;
            if (monthSignIn.fixFreeNum > 0) {
                signFreeTimes.setText("免费x" + monthSignIn.fixFreeNum);
            } else {
                signFreeTimes.setVisibility(View.GONE);
            }
        }
        // Deducts the cost from the local coin count before the request is sent.
        UserUtils.INSTANCE.addGold(-this.retroactive.costGold);
        Integer.parseInt(retroactive.fixDate.split("-")[0]);
        Integer.parseInt(retroactive.fixDate.split("-")[1]);
        signIn(params);
    }

    /**
     * Collects the bound dials and glow images into index-aligned lists. These lists must exist
     * before the load callback calls renderAwards.
     */
    public final void initViews() {
        progressViews = new ArrayList<>();
        progressViews.add(progressView1);
        progressViews.add(progressView2);
        progressViews.add(progressView3);
        progressViews.add(progressView4);
        progressViews.add(progressView5);
        progressViews.add(progressView6);

        ballLights = new ArrayList<>();
        ballLights.add(ballLight1);
        ballLights.add(ballLight2);
        ballLights.add(ballLight3);
        ballLights.add(ballLight4);
        ballLights.add(ballLight5);
        ballLights.add(ballLight6);

        // Waits 500 ms so the calendar has time to lay out, and the null checks cover a grid that
        // is still empty. If today's cell reaches below the top of the make-up button, the scroll
        // view jumps to the bottom so today is not covered.
        monthView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(monthView.gridLayout != null && monthView.getAdapter() != null && monthView.gridLayout.getChildAt(monthView.getAdapter().getTodayPosition()) != null){
                    SignCalendarItemView currentDay = (SignCalendarItemView) monthView.gridLayout.getChildAt(monthView.getAdapter().getTodayPosition());
                    int[] location = new int[2];
                    currentDay.getLocationOnScreen(location);
                    Rect retrocativeBtnRect = ImageCaptureUtil.getViewRect(retrocativeBtn);
                    if (location[1] + currentDay.getHeight() > retrocativeBtnRect.top){
                        scrollViewCurrentMonth.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                }
            }
        }, 500);
    }

    /**
     * Fetches this month's sign-in data with a server call. The response is copied into a
     * LevelMonthSignIn for the calendar and also drives the title, lock and free labels, and award
     * dials.
     */
    public final void loadSignData() {
        XDPModelMethod xdpModelMethod = new XDPModelMethod("chsInfo/getNewUserCheckDaily", null, JSONObject.class, NowMonthSignInModel.class);
        requestModel(xdpModelMethod, true, true, new RequestManager.ModelListener() {
            @Override
            public void onModel(BaseModel baseModel) {
                NowMonthSignInModel monthSignInData = (NowMonthSignInModel) baseModel;
                monthSignIn = monthSignInData.getSignIn();
                LevelMonthSignIn model = new LevelMonthSignIn();
                model.list = monthSignIn.signList;
                model.currentMonth = monthSignIn.month;
                model.currentYear = monthSignIn.year;
                model.signGolds = monthSignIn.signGolds;
                monthView.bindMonth(today, model);
                updateTitle();

                // Compares each signed day with the device day (today), not the server-corrected
                // todayDate.
                for (Integer day : monthSignIn.signList) {
                    if (day == today) {
                        signedToday = true;
                        break;
                    }
                }
                updateSignState(monthSignIn);
                renderAwards(monthSignIn.awards, monthSignIn.checkTimes);
            }
        }, null, true);
        initGiftBagAnimators();
    }

    @OnClick(5037)
    public void giftBagClick() {
    }

    /**
     * The x and y values are where the glow should be centred, so half the glow's size is
     * subtracted. Scrolling stays off while the 800 ms frame animation plays, and the delayed task
     * hides the glow and turns scrolling back on.
     */
    @Override
    public void onDateSelected(int x, int y, int position) {
        scrollViewCurrentMonth.setScrollable(false);
        ivSignLight.setX(x - ivSignLight.getWidth() / 2);
        ivSignLight.setY(y - ivSignLight.getHeight() / 2);

        ivSignLight.setVisibility(View.VISIBLE);
        ivSignLight.setBackgroundResource(DrawableRes.animation_sign_up_light);
        AnimationDrawable animationDrawable = (AnimationDrawable) ivSignLight.getBackground();
        animationDrawable.start();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ivSignLight.setVisibility(View.INVISIBLE);
                scrollViewCurrentMonth.setScrollable(true);
            }
        }, 800);
    }

    /**
     * An award already received only opens a preview dialog, with no request. Otherwise the claim
     * is posted by channel id, and on success that slot's rotating glow stops.
     */
    @Override
    public void onAwardClick(int channelId, boolean received, final SignProgressView progressView, final int position) {
        if (received) {
            RecipeAwardEncourageDialog recipeAwardEncourageDialog = new RecipeAwardEncourageDialog();
            LevelSignAward award = progressView.award;
            recipeAwardEncourageDialog.setAward(award.showAwardPic, award.showAwardName);
            recipeAwardEncourageDialog.setTip("已获得");
            recipeAwardEncourageDialog.showDialog(getSupportFragmentManager(), "encourageDialog");
            return;
        }
        Map params = new HashMap<>();
        params.put("channel_id", channelId);
        postRequest("chsInfo/getUserCheckDailyAward", params, null, true, true, new RequestManager.SuccessListener() {
            @Override
            public void onSuccess(Object response) {
                ballLights.get(position).clearAnimation();
                ballLights.get(position).setVisibility(View.INVISIBLE);
                // Only slot 0 gets the bouncing arrow from onProgressSelected, so only it has an
                // arrow animation to stop.
                if (position == 0) {
                    awardArrow.clearAnimation();
                    awardArrow.setVisibility(View.INVISIBLE);
                    if (arrowAnimation != null) {
                        arrowAnimation.cancel();
                    }
                }
                // Sets the received flag on both the dial's award and the shared list, so a later
                // renderAwards from refreshAwards draws the slot as claimed.
                progressView.award.isReceived = 1;
                monthSignIn.awards.get(position).isReceived = 1;
                RewardDialogUtil.showAward(SchoolSignActivity.this, (JSONObject) response);
                EventBus.getDefault().post(new SignCheckedUpdateEvent(monthSignIn.awards, monthSignIn.checkTimes));
            }
        });
    }

    /**
     * Asks the server for the make-up date and its cost, then wraps the response in retroactive. A
     * free make-up signs at once; a paid one opens a two-button confirm dialog whose listener is
     * this activity, so onButtonClick finishes the flow.
     */
    public final void fetchRetroactiveInfo() {
        postRequest("chsInfo/getUserCheckDateFixGold", null, JSONObject.class, true, true, new RequestManager.SuccessListener() {
            @Override
            public void onSuccess(Object response) {
                JSONObject responseObject = (JSONObject) response;
                retroactive = new Retroactive(SchoolSignActivity.this, responseObject);
                if (responseObject != null) {
                    BaseTipsDialog baseTipsDialog = new BaseTipsDialog(SchoolSignActivity.this, StyleRes.DialogTheme);
                    baseTipsDialog.listener = SchoolSignActivity.this;
                    if (retroactive.isFreeCheck) {
                        retroactiveSign();
                    } else {
                        baseTipsDialog.show();
                        baseTipsDialog.showButtons(2, "取消", "确定");
                    }
                }
            }
        });
    }

    /**
     * Only the dialog's "rightButton" continues the make-up; any other button name does nothing
     * here.
     */
    @Override
    public void onButtonClick(String buttonName) {
        if (buttonName.equals("rightButton")) {
            retroactiveSign();
        }
    }

    /**
     * Entry point for the make-up button. Rapid repeat taps and taps before data has loaded are
     * ignored.
     */
    @OnClick(6209)
    public void retrocative() {
        if(BackPressGuard.isFastClick()){
            return;
        }
        if (monthSignIn == null) {
            return;
        }
        // Users below the required level who are not VIP get a one-button notice whose listener
        // does nothing.
        if (monthSignIn.myLevel < monthSignIn.fixCheckLevel && !UserUtils.INSTANCE.getUserInfo().isVip()) {
            BaseTipsDialog baseTipsDialog = new BaseTipsDialog(this, StyleRes.DialogTheme);
            baseTipsDialog.listener = new BaseTipsDialog.OnButtonClickListener() {
                @Override
                public void onButtonClick(String buttonName) {
                }
            };
            baseTipsDialog.show();
            baseTipsDialog.showButtons(1, null, "知道了");
        } else if (!signedToday && monthSignIn.checkTimes == todayDate - 1 || signedToday && monthSignIn.checkTimes == todayDate  ) {
            showNoRetroactiveDate();
        } else {
            fetchRetroactiveInfo();
        }
    }

    @OnClick(5036)
    public void signHistoryClick() {
        Intent intent = new Intent(this, HistorySignInActivity.class);
        startActivity(intent);
    }

    /**
     * Preview for an award that is not yet reachable; the tip states how many total sign-in days
     * unlock it.
     */
    @Override
    public void onDaysClick(String days, LevelSignAward awardModel) {
        RecipeAwardEncourageDialog recipeAwardEncourageDialog = new RecipeAwardEncourageDialog();
        recipeAwardEncourageDialog.setAward(awardModel.showAwardPic, awardModel.showAwardName);
        recipeAwardEncourageDialog.setTip("累计签到" + days + "天可领取");
        recipeAwardEncourageDialog.showDialog(getSupportFragmentManager(), "encourageDialog");
    }

    /**
     * Binds award i to dial i with the current total day count. There are only six dials, so more
     * than six awards would run past the list.
     */
    public final void renderAwards(List<LevelSignAward> awards, int currentDays) {
        int i = 0;
        for (LevelSignAward award : awards) {
            SignProgressView progressView = progressViews.get(i);
            progressView.setVisibility(View.VISIBLE);
            progressView.setAwardListener(this);
            progressView.bind(award, i, currentDays);
            // Only awards whose threshold differs from the month's day count get a "N天" label; the
            // full-month award keeps whatever label bind gave it.
            if (award.checkTimes != monthView.getAdapter().getDayCount()) {
                progressView.setTimeText(award.checkTimes + "天");
            }

            i++;
        }
        // Hides the spare dials; for example, four awards leave dials 5 and 6 gone.
        if (awards.size() < 6) {
            for (int j = awards.size(); j < 6; j++) {
                SignProgressView progressView = progressViews.get(j);
                progressView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Spins the view once around its centre every time milliseconds, at a constant speed, forever;
     * the view is made visible so the spin can be seen.
     */
    public final void startRotation(final ImageView lightView, long time) {
        RotateAnimation rotateAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(time);
        rotateAnimation.setRepeatCount(-1);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        lightView.setVisibility(View.VISIBLE);
        lightView.startAnimation(rotateAnimation);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The content view is set before super.onCreate, and the base class's backButton is
        // touched only after that call.
        setContentView(LayoutIds.activity_school_sign);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        backButton.setBackgroundResource(DrawableRes.img_xiaozhishi_fanhui);
        // When sensors are disabled, sensorManager stays null; onPause and onResume check the same
        // flag before touching it.
        sensorUnavailable = DeviceUtils.isSensorDisabled(this);
        if (!sensorUnavailable) {
            sensorManager = (SensorManager) getSystemService(Activity.SENSOR_SERVICE);
            // Asks for sensor type 9 first and falls back to the accelerometer when the device has
            // none; onSensorChanged handles both.
            motionSensor = sensorManager.getDefaultSensor(9);
            if (motionSensor == null) {
                motionSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            }
        }
        // today comes from the raw device clock with no server offset, unlike todayDate and
        // fixDay.
        Date date = new Date();
        String dateStr = new SimpleDateFormat("yyyy-M-d").format(date);
        today = Integer.parseInt(dateStr.split("-")[2]);
        initViews();
        loadSignData();
        monthView.dateSelectedListener = this;
        checkPhoneTime();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        // Assumes loadSignData already created both animators during onCreate.
        scaleXAnimator.cancel();
        scaleYAnimator.cancel();
    }

    /**
     * The tilt listener is held only while the screen is in the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (!sensorUnavailable) {
            sensorManager.unregisterListener(this);
        }
    }

    /**
     * SENSOR_DELAY_GAME gives frequent enough readings for the dials to follow the tilt smoothly.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!sensorUnavailable) {
            sensorManager.registerListener(this, motionSensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    /**
     * Turns the device's tilt into one rotation applied to all six dials.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        float x;
        float y;
        if (event.sensor.getType() == Sensor.TYPE_GRAVITY) {
            x = event.values[0];
            y = event.values[1];
        } else if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            x = event.values[0];
            y = event.values[1];
            float z = event.values[2];
            // Readings are accepted only when the z axis is below 9.5, that is, when the phone is
            // not lying nearly flat with gravity on z. Otherwise the last accepted tilt is reused,
            // so the dials do not spin freely.
            if (Math.abs(z) < 9.5) {
                tiltX = x;
                tiltY = y;
            }
            x = tiltX;
            y = tiltY;
        } else {
            return;
        }

        // Subtracting pi/2 measures the angle from the device's upright axis. Upright (x 0, y 9.8)
        // gives atan2 of pi/2 and a rotation of 0; tilted fully sideways (x 9.8, y 0) gives -pi/2,
        // so the dials rotate by +90 degrees.
        double angle = Math.atan2(y, x) - 1.5707963267948966D;
        this.progressView1.setRotation(-(float) Math.toDegrees(angle));
        this.progressView2.setRotation(-(float) Math.toDegrees(angle));
        this.progressView3.setRotation(-(float) Math.toDegrees(angle));
        this.progressView4.setRotation(-(float) Math.toDegrees(angle));
        this.progressView5.setRotation(-(float) Math.toDegrees(angle));
        this.progressView6.setRotation(-(float) Math.toDegrees(angle));
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * Called for each dial that becomes selected; each one gets a glow turning once every 3 s.
     */
    @Override
    public void onProgressSelected(int position) {
        if (position == 0) {
            // For slot 0, after 200 ms an arrow starts bouncing 16 dp up and left and back, one
            // second each way, forever. It is kept in arrowAnimation so a successful claim can
            // cancel it.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    arrowAnimation = new TranslateAnimation(0, getResources().getDimension(DimenRes.standard_negative_16dp), 0, getResources().getDimension(DimenRes.standard_negative_16dp));
                    arrowAnimation.setRepeatMode(Animation.REVERSE);
                    arrowAnimation.setRepeatCount(Animation.INFINITE);
                    arrowAnimation.setDuration(1000);
                    arrowAnimation.setInterpolator(new LinearInterpolator());
                    awardArrow.setAnimation(arrowAnimation);
                    arrowAnimation.startNow();
                    awardArrow.setVisibility(View.VISIBLE);
                }
            }, 200);

        }

        startRotation(ballLights.get(position), 3000);

    }

    /**
     * Users below fixCheckLevel see the lock and no free-count label. Otherwise the label appears
     * only while free make-ups remain.
     */
    public final void updateSignState(LevelNowMonthSignIn monthSignIn) {
        if (monthSignIn.myLevel < monthSignIn.fixCheckLevel) {
            lockImg.setVisibility(View.VISIBLE);
            signFreeTimes.setVisibility(View.GONE);
        } else {
            lockImg.setVisibility(View.GONE);
            if (monthSignIn.fixFreeNum > 0) {
                signFreeTimes.setVisibility(View.VISIBLE);
                signFreeTimes.setText("免费x" + monthSignIn.fixFreeNum);
            }
        }
        // Recomputes todayDate from the server-corrected clock, the same way checkPhoneTime does;
        // retrocative compares it with checkTimes.
        long timeOffset = PrefsUtil.get(this.getApplicationContext(), "PreferenceTimeDiff", Long.valueOf(0L)).longValue();
        long timeNow = System.currentTimeMillis() + timeOffset * 1000L;
        Date date = new Date(timeNow);
        String dateStr = new SimpleDateFormat("yyyy-M-d").format(date);
        todayDate = Integer.parseInt(dateStr.split("-")[2]);
    }

    /**
     * Posts a sign-in. A null params marks today's own sign-in and posts SignEvent, while a map
     * with "day" is a make-up that posts SignUpdateMissionEvent. On success the day count goes up
     * by one, fixDay is marked on the calendar, and the title and awards are redrawn.
     */
    public final void signIn(final Map<String, String> params) {
        postRequest("chsInfo/newUserCheckDateChecked", params, JSONObject.class, true, true, new RequestManager.SuccessListener() {
            @Override
            public void onSuccess(Object response) {
                if (monthView != null) {
                    if (params == null) {
                        signedToday = true;
                        EventBus.getDefault().post(new SignEvent());
                    }

                    monthSignIn.checkTimes += 1;
                    monthView.getAdapter().markSigned(fixDay);
                    refreshAwards();
                    if (params.containsKey("day")) {
                        EventBus.getDefault().post(new SignUpdateMissionEvent(monthSignIn.awards, monthSignIn.checkTimes, params.get("day")));
                    }
                    JSONObject responseObject = (JSONObject) response;
                    RewardDialogUtil.showAward(SchoolSignActivity.this, responseObject);
                }
                // The reward sound plays on any success, even if monthView is gone.
                SoundPlayer.getInstance().play(SchoolSignActivity.this, RawRes.task_get_award, false);

            }
        });
    }

    public final void showNoRetroactiveDate() {
        ToastHelper.INSTANCE.show(this, "没有需要补签的日期");
    }

    /**
     * Pads the count to two digits (7 becomes "07") and colours it. lastIndexOf is used because
     * the month can hold the same digits earlier in the title; for example, month 12 with 12 days
     * starts with "12", so only the later "12" is coloured.
     */
    public final void updateTitle() {
        String checkTimesStr;
        if (monthSignIn.checkTimes < 10) {
            checkTimesStr = "0" + monthSignIn.checkTimes;
        } else {
            checkTimesStr = monthSignIn.checkTimes + "";
        }
        String title = monthSignIn.month + "月礼包 " + " 签到 " + " " + checkTimesStr + " " + " 天";
        SpannableString spannableString = new SpannableString(title);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFD34F")), title.lastIndexOf(checkTimesStr), title.lastIndexOf(checkTimesStr) + checkTimesStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        textTitleMedium.setText(spannableString);
    }

    /**
     * Redraws the title and the award dials from the shared monthSignIn after its count or award
     * flags change.
     */
    public final void refreshAwards() {
        updateTitle();
        renderAwards(monthSignIn.awards, monthSignIn.checkTimes);
    }
}
