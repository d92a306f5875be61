/*
 * Draws the voice-recording ball: a ball with a notice image or a countdown, surrounded by
 * rotating, spreading and wave rings that run only while sending. The constructor inflates the
 * view's own layout and binds its child views, so the fields are usable once construction returns.
 * startSendAnimation starts all the rings once and sets sending. resetState stops them and clears
 * the flag, and showCancelState goes through resetState, so a later startSendAnimation can run
 * again. The wave step reads the ball's measured size inside a posted task, which runs after
 * layout.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.xiaodupi.view.widget.XdpRoundedRelativeLayout;

import unnamed.DrawableRes;
import unnamed.LayoutIds;

public class RecordWaveBallView extends RelativeLayout {
    //context
    public Context context;
    //唤醒球的image
    @BindView(5728)
    public ImageView recordBallIV;
    //唤醒球外围的旋转的光环
    @BindView(5730)
    public ImageView rotateLightIv;
    //唤醒球外围的扩散的光环
    @BindView(5731)
    public ImageView scaleLightIv;
    //通过圆角Layout的缩小来使用水波效果在ImageView直接的边缘出现
    @BindView(6327)
    public XdpRoundedRelativeLayout roundedRl;
    //水波纹的波浪
    @BindView(5776)
    public ImageView waveOneIv;
    /**
     * Second wave; it is placed and moved with its right margin, while the first wave uses its
     * left margin.
     */
    @BindView(5777)
    public ImageView waveTwoIv;
    //取消箭头的提示
    @BindView(5610)
    public ImageView cancelArrowIv;
    /**
     * Notice image shown whenever the countdown is hidden; showCancelState and startSendAnimation
     * swap its background between the cancel and send drawables.
     */
    @BindView(5729)
    public ImageView recordNoticeIv;
    /**
     * Countdown block; showCountDown shows it in place of recordNoticeIv, and showRecordNotice
     * hides it again.
     */
    @BindView(5870)
    public LinearLayout countDownLL;
    @BindView(6906)
    public TextView countDownTv;


    //状态标识
    public boolean sending = false;

    /**
     * Every constructor chains to the three-argument one, so initView runs however the view is
     * created.
     */
    public RecordWaveBallView(Context context) {
        this(context, null);
    }

    public RecordWaveBallView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecordWaveBallView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Must be set before initView, which reads context to get the inflater; with the two lines
        // swapped, construction would throw a NullPointerException.
        this.context = context;
        initView();
    }

    /**
     * 显示录音提示
     */
    public void showRecordNotice(){
        recordNoticeIv.setVisibility(View.VISIBLE);
        countDownLL.setVisibility(View.GONE);
    }

    /**
     * 显示倒计时
     * @param time
     */
    public void showCountDown(int time){
        // The notice and the countdown are shown one at a time, and each method hides the other;
        // for a time of 5 the text becomes "5".
        recordNoticeIv.setVisibility(View.GONE);
        countDownLL.setVisibility(View.VISIBLE);
        countDownTv.setText(String.valueOf(time));
    }

    /**
     * 创建并开始旋转动画
     *
     * @param clockWise 是否顺时针
     * @param duration
     */
    public final void startRotateAnimation(boolean clockWise, long duration) {
        // The rotation pivots on the view's center (0.5 of its own width and height); the sign of
        // the end angle sets the direction, 360 for clockwise and -360 otherwise.
        RotateAnimation rotateAnimation = null;
        if (clockWise) {
            //顺时针
            rotateAnimation = new RotateAnimation(0, 360,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF,
                    0.5f);
        } else {
            rotateAnimation = new RotateAnimation(0, -360,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF,
                    0.5f);
        }
        rotateAnimation.setDuration(duration);
        // Repeats without end at constant speed, so one full turn takes duration ms until
        // resetState clears the animation.
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateLightIv.setAnimation(rotateAnimation);
        rotateAnimation.start();
    }

    /**
     * 布局的填充
     */
    public final void initView() {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // With attachToRoot true, the layout's views become children of this view, and
        // ButterKnife.bind(this) then looks them up, so the bound fields stay null until this
        // method finishes.
        inflater.inflate(LayoutIds.view_record_wave_ball,
                this, true);
        ButterKnife.bind(this);
    }

    /**
     * 显示取消的提示
     */
    public void showCancelState() {
        // The arrow is shown and every ring is stopped, so a cancel during sending also ends the
        // send animation and clears the sending flag.
        cancelArrowIv.setVisibility(View.VISIBLE);
        recordNoticeIv.setBackgroundResource(DrawableRes.sl_image_qsongkanquxiao);
        resetState();
        showRecordNotice();
    }

    /**
     * 设置发送的的提示
     */
    public  void  startSendAnimation(){
        // Repeated calls while sending do nothing until resetState clears the flag, so the rings
        // are not created a second time.
        if(sending){
            return;
        }
        cancelArrowIv.setVisibility(View.GONE);
        recordNoticeIv.setBackgroundResource(DrawableRes.sl_image_songkaifasong);
        sending = true;
        //唤醒球外围的动画，在这里，开始发送动画时才开始
        //旋转的光环
        startRotateAnimation(false, 2000);
        //最外部光环的不断扩散的效果
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 2, 1, 2,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF
                , 0.5f);
        // Grows from 1x to 2x its size around its center over 3000 ms, then jumps back to 1x and
        // starts again, because the default repeat mode restarts the animation.
        scaleAnimation.setDuration(3000);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        scaleAnimation.setInterpolator(new LinearInterpolator());
        scaleLightIv.setAnimation(scaleAnimation);
        scaleAnimation.start();

        //水波的动画，使用圆角的来添加的对应的波浪，
        // 因为要使用到中间唤醒球的尺寸来动态设置的宽高，所以放在开始显示的回调接口中添加
        recordBallIV.post(new Runnable() {
            @Override
            public void run() {
                // The area is made visible again here because resetState leaves it INVISIBLE.
                roundedRl.setVisibility(View.VISIBLE);
                //圆角区域的宽高取唤醒球尺寸的固定比例
                int width = (int) (recordBallIV.getWidth() * 0.7211009f);
                int height = (int) (recordBallIV.getHeight() * 0.7211009f);
                int waveOneWidth = waveOneIv.getWidth();
                int waveTwoWidth = waveTwoIv.getWidth();
                RelativeLayout.LayoutParams params = (LayoutParams) roundedRl.getLayoutParams();
                params.width = width;
                params.height = height;
                roundedRl.setLayoutParams(params);

                //偏移值
                int waveOneLeftMargin = width - waveOneWidth;
                int waveTwoRightMargin = width - waveTwoWidth;
                LayoutParams oneParams = (LayoutParams) waveOneIv.getLayoutParams();
                oneParams.leftMargin = waveOneLeftMargin;

                waveOneIv.setLayoutParams(oneParams);
                LayoutParams twoParams = (LayoutParams) waveTwoIv.getLayoutParams();

                twoParams.rightMargin = waveTwoRightMargin;
                waveTwoIv.setLayoutParams(twoParams);

                roundedRl.setBackgroundColor(Color.TRANSPARENT);
                // Wave one moves by waveOneWidth - width, the negative of its left margin; with
                // the numbers above it moves 156 px right, and REVERSE plays every other cycle
                // backwards, bringing it back.
                TranslateAnimation oneAnimation = new TranslateAnimation(0, waveOneWidth - width, 0, 0);
                oneAnimation.setDuration(2000);
                oneAnimation.setInterpolator(new LinearInterpolator());
                oneAnimation.setRepeatCount(Animation.INFINITE);
                oneAnimation.setRepeatMode(Animation.REVERSE);
                waveOneIv.setAnimation(oneAnimation);
                oneAnimation.start();

                // Wave two moves by its own right margin, so a 300 px wave moves 156 px left and
                // back; when both waves are wider than the area, they move in opposite directions,
                // 2000 ms each way.
                TranslateAnimation twoAnimation = new TranslateAnimation(0, waveTwoRightMargin, 0, 0);
                twoAnimation.setDuration(2000);
                twoAnimation.setInterpolator(new LinearInterpolator());
                twoAnimation.setRepeatCount(Animation.INFINITE);
                twoAnimation.setRepeatMode(Animation.REVERSE);

                waveTwoIv.setAnimation(twoAnimation);
                twoAnimation.start();
            }
        });
    }

    /**
     * 重置状态
     */
    public void resetState(){
        //隐藏圆角区域
        roundedRl.setVisibility(View.INVISIBLE);
        //旋转的重复的光环
        rotateLightIv.clearAnimation();
        //扩散的
        scaleLightIv.clearAnimation();
        //水波
        waveOneIv.clearAnimation();
        // Clearing the flag is what lets startSendAnimation run again after a reset.
        waveTwoIv.clearAnimation();
        sending = false;
    }
}
