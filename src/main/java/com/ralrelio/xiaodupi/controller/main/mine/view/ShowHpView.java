/*
 * Shows short-lived floating icons for received gifts and HP changes at random spots inside this
 * layout. A post-layout runnable sets the placement bounds. showGift picks an icon source and one
 * of three animations by type and level, and each animation removes its icon when it ends.
 * queueGifts feeds a list through messageHandler from a background thread, one item every 300 ms,
 * so queued items reach showGift on the handler's thread. releaseHandler clears pending messages
 * and nulls the handler, which also stops a running queue at its next item.
 */
package com.ralrelio.xiaodupi.controller.main.mine.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.ralrelio.xiaodupi.model.mine.ReceivedGift;

import java.io.Serializable;
import java.util.ArrayList;

import me.jessyan.autosize.utils.AutoSizeUtils;

import unnamed.DensityUtils;
import unnamed.DrawableLoadListener;
import unnamed.DrawableRequestBuilder;
import unnamed.DrawableRes;
import unnamed.ImageLoader;
import unnamed.LottieFileLoader;
import unnamed.LottieTask;
import unnamed.LottieTaskListener;

public class ShowHpView extends RelativeLayout {

    /**
     * Animators of the most recent rise. Each riseIcon call overwrites these three fields, so they
     * do not refer to earlier icons that are still animating.
     */
    public ObjectAnimator riseAnimator;
    public ObjectAnimator fadeAnimator;
    public AnimatorSet riseSetAnimator;

    /**
     * Animators of the most recent floatAndFade call, overwritten on each call in the same way.
     */
    public ObjectAnimator shortRiseAnimator;
    public ObjectAnimator shortFadeAnimator;
    public AnimatorSet shortSetAnimator;

    /**
     * Placement bounds in parent coordinates, set by setBounds. showGift uses only the differences
     * maxX - minX and maxY - minY as its random ranges.
     */
    public int minX;
    public int maxX;
    public int minY;
    public int maxY;
    public static int sCount;

    /**
     * Side length in dp given to gift icons after they load. HP icons keep their default size.
     */
    public int iconSize = 110;

    /**
     * Animators of the most recent fallIcon call, overwritten on each call.
     */
    public ObjectAnimator fallAnimator;
    public ObjectAnimator fallFadeAnimator;
    public AnimatorSet fallSetAnimator;

    /**
     * Created without a Looper argument, so it binds to the Looper of the thread that constructs
     * the view, and showGift runs there. It is volatile because queueGifts reads it from a
     * background thread while releaseHandler may null it.
     */
    public volatile Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // queueGifts stores each gift under the key addHp. The what code set by the sender is
            // not checked here.
            Bundle bundle = msg.getData();
            ReceivedGift hp = (ReceivedGift) bundle.getSerializable("addHp");
            showGift(hp);
        }
    };

    public ShowHpView(Context context) {
        this(context, null);
    }

    public ShowHpView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShowHpView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Drops queued messages and nulls the handler. After this, queueGifts returns at once, and a
     * queue that is already running stops before its next send. A second call does nothing.
     */
    public void releaseHandler() {
        if (messageHandler != null) {
            messageHandler.removeCallbacksAndMessages(null);
            messageHandler = null;
        }
    }

    /**
     * Shrinks the horizontal range by 50 dp on each side and keeps the vertical range as given.
     * Example: if 50 dp is 150 px and the view spans x 0..1080, minX becomes 150 and maxX becomes
     * 930, so x offsets fall in 0..779.
     */
    public void setBounds(int minX, int maxX, int minY, int maxY) {
        this.minX = minX + AutoSizeUtils.dp2px(getContext(), 50);
        this.maxX = maxX - AutoSizeUtils.dp2px(getContext(), 50);
        this.minY = minY;
        this.maxY = maxY;
    }

    /**
     * 获取星的x,y坐标,规定范围
     *
     * @param context
     */
    public final void init(Context context) {
        // Turning off clipping keeps icons visible when they animate outside this view, such as
        // during the 100 dp rise.
        setClipToPadding(false);
        setClipChildren(false);

        // Posting defers the read until after layout, when getX, getWidth and getHeight hold real
        // values. If showGift is called before this runs, all bounds are zero and every icon is
        // placed at 0,0.
        post(new Runnable() {
            @Override
            public void run() {
                int x = (int) ShowHpView.this.getX();
                int y = (int) ShowHpView.this.getY();
                int minX = x;
                int maxX = x + getWidth();
                int minY = y;
                int maxY = y + getHeight();
                ShowHpView.this.setBounds(minX, maxX, minY, maxY);
            }
        });
    }

    /**
     * Chooses how an item is shown. Type 0 is a gift: it loads as a Lottie animation when zipUrl
     * is set and as an image otherwise, and it rises if level is above 20 and falls if not. Any
     * other type shows a fixed drawable that floats briefly. Gift icons are added only when
     * loading completes, so they appear asynchronously, and a failed image load adds nothing.
     */
    public void showGift(ReceivedGift hp) {
        int x,y;
        ImageView hpIcon;
        if (hp.type == 0) {
            if (hp.level > 20) {
                // 礼物
                x = (int) (((maxX - minX) * Math.random()));
                y = (int) (((maxY - minY) * Math.random()));
                // 礼物
                if (!TextUtils.isEmpty(hp.zipUrl)) {
                    // 动效皮肤
                    LottieTask.Builder builder = LottieTask.with(getContext());
                    builder.setCategory("theme_lottie");
                    builder.setUrl(hp.zipUrl);
                    LottieTaskListener listener = new LottieTaskListener() {
                        @Override
                        public void onLoaded(LottieFileLoader lottieFileLoader) {
                            // LottieAnimationView is an ImageView, so the same rise animation
                            // applies to it.
                            LottieAnimationView iconShow = new LottieAnimationView(getContext());
                            lottieFileLoader.loadAnimation(iconShow);
                            // The view is added before sizing because getLayoutParams returns the
                            // params that addView assigned. Reading them before the add would give
                            // null.
                            addView(iconShow);

                            ViewGroup.LayoutParams lp = iconShow.getLayoutParams();
                            lp.width =  DensityUtils.dp2px(getContext(), iconSize);
                            lp.height =  DensityUtils.dp2px(getContext(), iconSize);
                            iconShow.setLayoutParams(lp);
                            iconShow.setX(x);
                            iconShow.setY(y);

                            // Starts the rise from the random y.
                            riseIcon(y, iconShow);
                        }
                    };
                    builder.setListener(listener);
                    builder.start();
                } else {
                    hpIcon = new ImageView(getContext());
                    DrawableRequestBuilder builder = ImageLoader.with(getContext()).load(hp.image);
                    final ImageView finalHpIcon = hpIcon;
                    DrawableLoadListener loadListener = new DrawableLoadListener() {
                        @Override
                        public void onFailed() {
                        }

                        @Override
                        public void onLoaded(Drawable drawable, String type) {
                            finalHpIcon.setImageDrawable(drawable);
                            addView(finalHpIcon);

                            ViewGroup.LayoutParams lp = finalHpIcon.getLayoutParams();
                            lp.width =  DensityUtils.dp2px(getContext(), iconSize);
                            lp.height =  DensityUtils.dp2px(getContext(), iconSize);
                            finalHpIcon.setLayoutParams(lp);
                            finalHpIcon.setX(x);
                            finalHpIcon.setY(y);

                            riseIcon(y, finalHpIcon);
                        }
                    };
                    builder.setListener(loadListener);
                    builder.start();
                }
            } else {
                // Placement is the same as in the high-level branch; only the animation differs.
                x = (int) (((maxX - minX) * Math.random()));
                y = (int) (((maxY - minY) * Math.random()));
                if (!TextUtils.isEmpty(hp.zipUrl)) {
                    // 动效皮肤
                    LottieTask.Builder builder = LottieTask.with(getContext());
                    builder.setCategory("theme_lottie");
                    builder.setUrl(hp.zipUrl);
                    LottieTaskListener listener = new LottieTaskListener() {
                        @Override
                        public void onLoaded(LottieFileLoader lottieFileLoader) {
                            LottieAnimationView iconShow = new LottieAnimationView(getContext());
                            lottieFileLoader.loadAnimation(iconShow);
                            addView(iconShow);

                            ViewGroup.LayoutParams lp = iconShow.getLayoutParams();
                            lp.width =  DensityUtils.dp2px(getContext(), iconSize);
                            lp.height =  DensityUtils.dp2px(getContext(), iconSize);
                            iconShow.setLayoutParams(lp);
                            iconShow.setX(x);
                            iconShow.setY(y);

                            // Gifts at level 20 or below use the falling animation instead of the
                            // rise.
                            fallIcon(y, iconShow);
                        }
                    };
                    builder.setListener(listener);
                    builder.start();
                } else {
                    hpIcon = new ImageView(getContext());
                    DrawableRequestBuilder builder = ImageLoader.with(getContext()).load(hp.image);
                    final ImageView finalHpIcon = hpIcon;
                    DrawableLoadListener loadListener = new DrawableLoadListener() {
                        @Override
                        public void onFailed() {
                        }

                        @Override
                        public void onLoaded(Drawable drawable, String type) {
                            finalHpIcon.setImageDrawable(drawable);
                            addView(finalHpIcon);

                            ViewGroup.LayoutParams lp = finalHpIcon.getLayoutParams();
                            lp.width =  DensityUtils.dp2px(getContext(), iconSize);
                            lp.height =  DensityUtils.dp2px(getContext(), iconSize);
                            finalHpIcon.setLayoutParams(lp);
                            finalHpIcon.setX(x);
                            finalHpIcon.setY(y);

                            fallIcon(y, finalHpIcon);
                        }
                    };
                    builder.setListener(loadListener);
                    builder.start();
                }
            }
        } else {
            int width = maxX - minX;
            int height = maxY - minY;
            x = (int) (width * Math.random());
            y = (int) (height * Math.random());
            hpIcon = new ImageView(getContext());
            switch (hp.type) {
                // Types 1 and -1 get their own drawables. Other non-zero types get no background,
                // yet the empty view is still added and animated.
                case 1:
                    hpIcon.setBackgroundResource(DrawableRes.tr_icon_hpjia);
                    break;
                case -1:
                    hpIcon.setBackgroundResource(DrawableRes.tr_icon_hpjian);
                    break;
                default:
                    break;
            }
            // Added without explicit layout params, so the view takes the layout's default params
            // and sizes itself to its background.
            addView(hpIcon);

            hpIcon.setX(x);
            hpIcon.setY(y);
            floatAndFade(y, hpIcon);
        }
    }

    /**
     * 有序显示礼物(收到多个礼物时用)
     *
     * @param hps
     */
    public void queueGifts(ArrayList<ReceivedGift> hps) {
        // Runs on a new thread so the 300 ms pauses do not block the caller. Each message is
        // delivered to showGift on the handler's thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (messageHandler == null) {
                    return;
                }
                try {
                    for (int i = 0; i < hps.size(); i++) {
                        // Reads the volatile field into a local once per item, so a concurrent
                        // releaseHandler cannot null it between the check and sendMessage.
                        Handler handler = messageHandler;
                        if (handler == null) {
                            return;
                        }
                        Message message = handler.obtainMessage();
                        message.what = 1;

                        Bundle bundle = new Bundle();
                        // The cast requires each ReceivedGift to be Serializable; otherwise it
                        // throws ClassCastException on this thread.
                        bundle.putSerializable("addHp", (Serializable) hps.get(i));
                        message.setData(bundle);
                        handler.sendMessage(message);

                        // Spacing between items: five gifts are sent at 0, 300, 600, 900 and 1200
                        // ms.
                        Thread.sleep(300);
                    }
                } catch (InterruptedException e) {
                    // Reached when the sleep is interrupted; the remaining items are not sent.
                    e.printStackTrace();
                }

            }
        }).start();
    }

    /**
     * iv缓慢上升
     *
     * @param y
     * @param iv
     */
    public final void riseIcon(int y, ImageView iv) {
        final ImageView finalHpIcon = iv;
        // Moves Y from y up by 100 dp over 2000 ms at constant speed.
        riseAnimator = ObjectAnimator.ofFloat(iv, "Y",
                new float[]{(float) y, (float) (y - DensityUtils.dp2px(getContext(), 100))});
        riseAnimator.setDuration(2000);
        riseAnimator.setInterpolator(new LinearInterpolator());

        fadeAnimator = ObjectAnimator.ofFloat(iv, "alpha",
                new float[]{1, 0});
        fadeAnimator.setDuration(1000);
        // The fade waits until the rise finishes, so the icon stops at the top and fades there.
        // The whole set lasts 3000 ms.
        fadeAnimator.setStartDelay(2000);
        fadeAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

        riseSetAnimator = new AnimatorSet();
        riseSetAnimator.playTogether(riseAnimator, fadeAnimator);
        riseSetAnimator.setTarget(iv);
        riseSetAnimator.start();
        // Removing the icon when the set ends keeps finished icons from piling up as children of
        // this layout.
        riseSetAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                ShowHpView.this.removeView(finalHpIcon);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * iv缓慢下降并消失
     *
     * @param y
     * @param iv
     */
    public final void fallIcon(int y, ImageView iv) {
        final ImageView finalHpIcon = iv;
        // The reverse of the rise: Y goes from 100 dp above y down to y, so the icon appears above
        // its random spot and settles onto it.
        fallAnimator = ObjectAnimator.ofFloat(iv, "Y",
                new float[]{(float) (y - DensityUtils.dp2px(getContext(), 100)), (float) y});
        fallAnimator.setDuration(2000);
        fallAnimator.setInterpolator(new LinearInterpolator());

        // With a single value, the animator fades from the view's current alpha to 0.
        fallFadeAnimator = ObjectAnimator.ofFloat(iv, "alpha",
                new float[]{0});
        fallFadeAnimator.setDuration(1000);
        fallFadeAnimator.setStartDelay(2000);
        fallFadeAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

        fallSetAnimator = new AnimatorSet();
        fallSetAnimator.playTogether(fallAnimator, fallFadeAnimator);
        fallSetAnimator.setTarget(iv);
        fallSetAnimator.start();
        fallSetAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                ShowHpView.this.removeView(finalHpIcon);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * iv缓慢飘动并消失
     *
     * @param y
     * @param iv
     */
    public final void floatAndFade(int y, ImageView iv) {
        final ImageView finalHpIcon = iv;
        // A single target value: Y moves from its current position up 30 dp over 2000 ms.
        shortRiseAnimator = ObjectAnimator.ofFloat(iv, "Y",
                new float[]{(float) (y - DensityUtils.dp2px(getContext(), 30))});
        shortRiseAnimator.setDuration(2000);
        shortRiseAnimator.setInterpolator(new LinearInterpolator());

        shortFadeAnimator = ObjectAnimator.ofFloat(iv, "alpha",
                new float[]{0});
        shortFadeAnimator.setDuration(1000);
        // The fade runs from 1000 ms to 2000 ms and ends with the rise, so these icons last 2 s in
        // total.
        shortFadeAnimator.setStartDelay(1000);
        shortFadeAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

        shortSetAnimator = new AnimatorSet();
        shortSetAnimator.playTogether(shortRiseAnimator, shortFadeAnimator);
        shortSetAnimator.setTarget(iv);
        shortSetAnimator.start();
        shortSetAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Removes the HP icon once both animations have ended.
                ShowHpView.this.removeView(finalHpIcon);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }
}
