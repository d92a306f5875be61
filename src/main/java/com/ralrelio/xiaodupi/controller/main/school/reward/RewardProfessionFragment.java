/*
 * Shows the user's profession salary card and lets the user claim the salary on a countdown.
 * onCreateView binds the views, sizes the card and disables the receive button. onActivityCreated
 * then loads the salary list and fills the card from its first entry, either enabling the button
 * at once or starting the timer. A claim posts the profession id, restarts the timer with the
 * returned wait, clears the salary red dot and schedules a reminder. The fragment registers itself
 * as the timer's listener each time the timer starts, so onTimeOver can re-enable the button.
 */
package com.ralrelio.xiaodupi.controller.main.school.reward;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.fragment.BaseFragment;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.widget.roundImageView.RoundedImageView;
import com.ralrelio.xiaodupi.model.reward.RewardProfession;
import com.ralrelio.xiaodupi.view.widget.TimerTextView;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.DrawableRes;
import unnamed.ImageLoadRequest;
import unnamed.ImageLoader;
import unnamed.LayoutIds;
import unnamed.NotificationHelper;
import unnamed.NotificationType;
import unnamed.NumberFormatUtils;
import unnamed.RequestManager;
import unnamed.TaskRedDotManager;
import unnamed.DateFormatter;
import unnamed.DensityUtils;
import unnamed.ScreenUtils;

public class RewardProfessionFragment extends BaseFragment implements TimerTextView.OnTimeReduceListener {

    @BindView(6261)
    public RelativeLayout rlContent;
    @BindView(5830)
    public TimerTextView limitedTime;
    @BindView(5632)
    public RoundedImageView ivContent;
    @BindView(5861)
    public LinearLayout llBottom;

    @BindView(6983)
    public TextView tvName;
    @BindView(7028)
    public TextView tvSalary;
    @BindView(7029)
    public TextView tvSalaryCycle;
    @BindView(6171)
    public ScaleButton receiveBtn;
    @BindView(5862)
    public RelativeLayout llBottomBtn;
    @BindView(6037)
    public ScaleButton openProfessionBtn;

    /**
     * Set from the first entry of the salary list and null until that request succeeds;
     * clickReceiveBtn reads its id, and the receive button is enabled only on paths that run after
     * it is set.
     */
    public RewardProfession profession;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragment_profession_reward, container, false);
        // unbinder is inherited rather than declared here.
        unbinder = ButterKnife.bind(this, view);
        // Runs after binding because it changes the bound views.
        adjustLayoutSize();
        return view;
    }

    @OnClick(5078)
    public void clickChangeProfessionBtn() {

    }

    @OnClick(6037)
    public void clickOpenProfessionBtn() {

    }

    public final void adjustLayoutSize() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rlContent.getLayoutParams();
        // The card height is the screen height minus 60dp. For example, if getScreenHeight returns
        // 1920 and 60dp converts to 180 px at a density of 3, the height is 1740.
        params.height = ScreenUtils.getScreenHeight(getContext()) - DensityUtils.dp2px(getContext(), 60.0F);

        if (ScreenUtils.isTablet(getContext())) {
            // On tablets the width is also set to the screen height, and the height repeats the
            // phone value.
            params.width = ScreenUtils.getScreenHeight(getContext());
            params.height = ScreenUtils.getScreenHeight(getContext()) - DensityUtils.dp2px(getContext(), 60.0F);
        }

        rlContent.setLayoutParams(params);

        // Stays disabled until the loaded entry has no countdown or its countdown ends.
        receiveBtn.setEnabled(false);

        // Screens reported as shorter than 700 get 12dp text in the name and salary fields.
        if (ScreenUtils.getScreenHeight(getContext()) < 700) {
            tvName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            tvSalary.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            tvSalaryCycle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        requestData("xdpMission/userOccupationSalaryList", null, JSONArray.class, true, true, new RequestManager.SuccessListener() {
            @Override
            public void onSuccess(Object resObj) {
                JSONArray jArray = (JSONArray) resObj;

                // Only the first entry of a non-empty list is shown.
                if (jArray.length() > 0) {
                    llBottomBtn.setVisibility(View.VISIBLE);
                    openProfessionBtn.setVisibility(View.GONE);
                    profession = new RewardProfession(jArray.optJSONObject(0));
                    // A countDown of 0 means the salary can be claimed now. Otherwise the timer
                    // counts down the seconds as split by DateFormatter, and onTimeOver enables
                    // the button.
                    if (profession.countDown == 0) {
                        limitedTime.setVisibility(View.INVISIBLE);
                        receiveBtn.setEnabled(true);
                    } else {
                        int[] times = DateFormatter.splitSeconds(profession.countDown);
                        limitedTime.setTimes(times);
                        limitedTime.setPrefixStr("");
                        limitedTime.setEndText(" 后可领取");
                        limitedTime.start();
                        limitedTime.setOnTimeReduceListener(RewardProfessionFragment.this);
                    }

                    tvName.setText(profession.showName);
                    // Concatenation sends text to setText(CharSequence) instead of setText(int),
                    // which takes a string resource id.
                    tvSalary.setText("" + profession.salary);
                    tvSalaryCycle.setText(NumberFormatUtils.format(profession.salaryCycle));

                    ImageLoadRequest request = ImageLoader.with(getContext()).load(profession.image);
                    request.setPlaceholderResId(DrawableRes.default_image);
                    request.into(ivContent);
                } else {
                    // For an empty list the card shows placeholder text with no timer, hides the
                    // claim area and shows the open-profession button.
                    tvName.setText("无职业");
                    tvSalary.setText("无");
                    tvSalaryCycle.setText("无");
                    limitedTime.setText(null);
                    llBottomBtn.setVisibility(View.GONE);
                    openProfessionBtn.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @OnClick(6171)
    public void clickReceiveBtn() {
        // The double-brace initializer builds an anonymous HashMap subclass that holds channel_id.
        HashMap<String, Object> params = new HashMap<String, Object>() {{
            put("channel_id", profession.id);
        }};
        requestData("xdpMission/getUserOccupationSalary", params, JSONObject.class, true, true,
            new RequestManager.SuccessListener() {
                @Override
                public void onSuccess(Object resObj) {
                    JSONObject jObject = (JSONObject) resObj;
                    // ttl is the wait in seconds until the next claim; optInt returns 0 when the
                    // field is missing, which puts the reminder at the current time.
                    int ttl = jObject.optInt("ttl");
                    int[] times = DateFormatter.splitSeconds(ttl);
                    limitedTime.setTimes(times);
                    limitedTime.setPrefixStr("");
                    limitedTime.setEndText(" 后可领取");
                    limitedTime.start();
                    limitedTime.setOnTimeReduceListener(RewardProfessionFragment.this);
                    limitedTime.setVisibility(View.VISIBLE);
                    receiveBtn.setEnabled(false);

                    Set<TaskRedDotManager.TaskType> taskTypeSet = new HashSet<>();
                    taskTypeSet.add(TaskRedDotManager.TaskType.OCCUPATION_SALARY);
                    // Sets the salary count to zero and clears its red dot, since the salary was
                    // just claimed.
                    TaskRedDotManager.getInstance().setCount(TaskRedDotManager.TaskType.OCCUPATION_SALARY, 0);
                    TaskRedDotManager.getInstance().clearRedDots(getContext(), taskTypeSet);

                    // ttl * 1000 is computed in int arithmetic, so it is exact only while ttl is
                    // at most 2147483. For example, ttl 3600 adds 3,600,000 ms, one hour from now.
                    Date date = new Date(System.currentTimeMillis() + ttl * 1000);
                    NotificationHelper.schedule(getContext().getApplicationContext(), "小芝士","发工资的时间到咯~快来领取吧~",
                        date, 1, false, null,
                        NotificationType.alarm);
                }
            });
    }

    @Override
    public void onTimeOver() {
        receiveBtn.setEnabled(true);
        limitedTime.stop();
        limitedTime.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onTimeReduce() {

    }
}
