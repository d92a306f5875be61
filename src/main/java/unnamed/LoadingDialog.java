/*
 * Shows a modal progress dialog with a custom layout whose spinner is either a Lottie animation or
 * a rotating image, optionally started only after a delay. The static factories all lead into
 * createDialogWithDelayAndListener, which configures, shows and then animates the dialog. show()
 * stamps the display time and clears the dismissed flag; dismissWithDelay uses that stamp to keep
 * the dialog up for at least minDisplayMillis, and dismiss() sets the flag that delayed spinner
 * starts check. Both useLottie and dismissed are static, so every instance reads and writes the
 * same values.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;

/**
 * 自定义圆圈加载动画.
 * 默认展示圆圈动画
 */
public class LoadingDialog extends ProgressDialog {

    /**
     * Resolved from the constructor's context; when it is null, dismiss() never closes the window.
     */
    public Activity activity = null;
    /**
     * Zero until show() runs; dismissWithDelay treats a non-positive value as never shown.
     */
    public Long showTimeMillis = 0L; // 显示的时间戳
    public final Long minDisplayMillis = 500L; // 至少需要展示多少时间
    /**
     * Static, so the last setUseLottie call on any instance decides which spinner the next factory
     * call builds.
     */
    public static boolean useLottie = false; // 是否使用Lottie动画，默认不开启
    /**
     * Class-wide: dismissing one dialog, or showing another, changes what every pending delayed
     * spinner start sees.
     */
    public static boolean dismissed;

    /**
     * Created lazily by dismissWithDelay on the calling thread's looper and cleared by show() and
     * by the dismiss runnable itself.
     */
    public Handler handler = null;
    public Runnable dismissRunnable = null;

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
        activity = ContextUtils.getActivity(context);
    }

    /**
     * 延时加载进度框
     */
    public static LoadingDialog createDelayedDialog(Context context, CharSequence title,
                                                    CharSequence message,
                                                    boolean indeterminate,
                                                    int delayMills,
                                                    boolean lottie)
    {
        // Not cancelable and without a cancel listener; only the spinner waits for delayMills, the
        // window itself shows at once.
        return createDialogWithDelayAndListener(context, title, message, indeterminate, lottie,
                false, delayMills, null);
    }

    /**
     * 新建一个加载进度框
     */
    public static LoadingDialog createDialog(Context context, CharSequence title,
                                             CharSequence message,
                                             boolean indeterminate,
                                             boolean lottie,
                                             boolean cancelable) {
        // A zero delay starts the spinner in the same call.
        return createDialogWithListener(context, title, message, indeterminate, lottie, cancelable, null);
    }

    /**
     * 新建一个加载进度框
     */
    public static LoadingDialog createDialogWithListener(Context context, CharSequence title, CharSequence message,
                                                         boolean indeterminate, boolean lottie, boolean cancelable,
                                                         DialogInterface.OnCancelListener cancelListener) {
        return createDialogWithDelayAndListener(context, title, message, indeterminate, lottie,
                cancelable, 0, cancelListener);
    }

    /**
     * 新建一个加载进度框,延时显示
     */
    public static LoadingDialog createDialogWithDelayAndListener(Context context, CharSequence title, CharSequence message,
                                                         boolean indeterminate, boolean lottie, boolean cancelable,
                                                         int delayMills,
                                                         DialogInterface.OnCancelListener cancelListener) {
        final LoadingDialog dialog = new LoadingDialog(context, BaseStyles.base_CustomDialog);
        dialog.setUseLottie(lottie);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setIndeterminate(indeterminate);
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(cancelListener);
        dialog.show();
        // The custom layout is applied after show() has created the dialog, so the findViewById
        // calls below look up views of this layout.
        dialog.setContentView(BaseLayouts.base_my_customer_progress_dialog);

        // 必须放在 setContentView 后加载相应的动画
        if (useLottie) {
            LottieAnimationView lottieView = dialog.findViewById(IdRes3.la_loading);
            // Zero starts the spinner now; any other value posts the start to the current thread's
            // looper.
            if (delayMills == 0) {
                lottieView.setVisibility(View.VISIBLE);
                lottieView.resumeAnimation();
            } else {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Reads the static flag, so a dismissal within delayMills leaves the
                        // spinner unstarted unless another dialog was shown meanwhile.
                        if (!isDismissed()) {
                            lottieView.setVisibility(View.VISIBLE);
                            lottieView.resumeAnimation();
                        }
                    }
                }, delayMills);
            }
        } else {
            ImageView imageView = dialog.findViewById(IdRes3.loading_image_view);
            if (delayMills == 0) {
                imageView.setBackgroundResource(BaseDrawables.common_loading_img);
                // One full turn around the image's centre every 1000 ms, at constant speed,
                // repeated without end (repeat count -1).
                RotateAnimation animation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                animation.setDuration(1000);
                animation.setInterpolator(new LinearInterpolator());
                animation.setRepeatCount(-1);
                imageView.startAnimation(animation);
            } else {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isDismissed()) {
                            imageView.setBackgroundResource(BaseDrawables.common_loading_img);
                            RotateAnimation animation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                                    Animation.RELATIVE_TO_SELF, 0.5f);
                            animation.setDuration(1000);
                            animation.setInterpolator(new LinearInterpolator());
                            animation.setRepeatCount(-1);
                            imageView.startAnimation(animation);
                        }
                    }
                }, delayMills);
            }
        }
        return dialog;
    }

    public static boolean isDismissed() {
        return dismissed;
    }

    public static LoadingDialog show(Context context, CharSequence title, CharSequence message,
                                     boolean indeterminate, boolean showLottie) {
        return createDialog(context, title, message, indeterminate, showLottie, false);
    }

    public void dismissWithDelay() {
        if (dismissed) {
            // 如果已经取消了，就不再进行取消
            return;
        }
        Long delayTimeMillis;
        // Example: shown 200 ms ago gives 500 - 200 = 300 ms of delay; shown 700 ms ago gives
        // -200, so the dialog closes at once.
        Long displayTime = System.currentTimeMillis() - showTimeMillis;
        delayTimeMillis = minDisplayMillis - displayTime;
        if (showTimeMillis <= 0) { // 如果没有显示时间，则按最短展示时间延迟取消
            delayTimeMillis = minDisplayMillis;
        }

        if (delayTimeMillis <= 0) {
            dismiss();
            return;
        }

        if (this.handler == null) {
            this.handler = new Handler();
        }
        // Reused across calls, so calling again before it fires posts the same runnable twice;
        // when it runs, removeCallbacksAndMessages drops the extra post.
        if (this.dismissRunnable == null) {
            this.dismissRunnable = () -> {
                dismiss();
                this.handler.removeCallbacksAndMessages(null);
                this.dismissRunnable = null;
                this.handler = null;
            };
        }
        this.handler.postDelayed(dismissRunnable, delayTimeMillis);
    }

    public void setUseLottie(boolean use) {
        useLottie = use;
    }

    @Override
    public void dismiss() {
        // The flag is set before the checks, so it reads true even when the window is left open
        // because the activity is missing or finishing.
        dismissed = true;
        try {
            if (activity != null && !activity.isFinishing() && this.isShowing()) {
                super.dismiss();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void show() {
        super.show();
        // Cancels a pending delayed dismiss from an earlier showing so it cannot close this one.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (dismissRunnable != null) {
            dismissRunnable = null;
        }
        // Stamped after super.show() returns, so the minimum display time counts from when the
        // window is shown.
        showTimeMillis = System.currentTimeMillis();
        dismissed = false;
    }

}
