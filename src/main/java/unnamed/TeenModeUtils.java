/*
 * Tracks daily app use in teen mode against a TeenagerLimit. startUsageTiming resets the stored
 * total when the date changes and computes the seconds left. It then either reports that the limit
 * is reached or starts a timer that adds 10 seconds every 10 seconds. stopUsageTiming adds the
 * in-memory count to the stored per-user total and cancels the timer. Disabled time windows are
 * checked at start and on every tick, and a hit posts a warning dialog to the main thread through
 * ARouter. Timer state is static and shared, and the timing methods and the tick lock on INSTANCE.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrelio.xiaodupi.controller.SampleApplicationLike;
import com.ralrelio.xiaodupi.controller.main.mine.settings.TeenModeDialogActivity;
import com.ralrelio.xiaodupi.model.teenagerMode.DisableTimeQuantum;
import com.ralrelio.xiaodupi.model.teenagerMode.TeenagerLimit;
import com.ralrelio.zztcp.ZLog;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;
import kotlin.jvm.internal.Ref;

public final class TeenModeUtils {

  public static final TeenModeUtils INSTANCE = new TeenModeUtils();
  /**
   * Null until setTeenagerLimit; while it is null, startUsageTiming returns false and starts
   * nothing.
   */
  public static TeenagerLimit teenagerLimit = null;
  public static Timer usageTimer = null;
  public static TimerTask usageTimerTask = null;
  /**
   * Seconds counted by the current timer run that are not yet in the stored total.
   */
  public static int usedSeconds = 0;

  /**
   * 停止已经开始了的计时，将已用时长持久化存储
   */
  public final synchronized void stopUsageTiming() {
    // Example: stored 600 with usedSeconds 120 gives stored 720 and usedSeconds 0. A repeated call
    // adds 0, so a second stop does not count twice.
    int usedSeconds_ = PrefsUtil.get("preferenceTeenModeTimeUsed_" + UserUtils.INSTANCE.getUserId2(), 0);
    PrefsUtil.put("preferenceTeenModeTimeUsed_" + UserUtils.INSTANCE.getUserId2(), usedSeconds_ + usedSeconds);
    Timer tempTimer = usageTimer;
    if (tempTimer != null) {
      tempTimer.cancel();
    }

    TimerTask tempTask = usageTimerTask;
    if (tempTask != null) {
      tempTask.cancel();
    }

    usageTimer = null;
    usageTimerTask = null;
    usedSeconds = 0;
  }

  public final void setTeenagerLimit(TeenagerLimit limit) {
    teenagerLimit = limit;
  }

  public final void showWarnDialog(String text, boolean isTimeOut, boolean isStartUp) {
    ZLog.logD("TeenModeUtils", "showWarnDialog text:" + text + " isTimeOut:" + isTimeOut + " isStartUp:" + isStartUp);
    ARouter.getInstance().build("/chs/TeenagerForbiddenDialog").withString("warn_text", text)
        .withBoolean("is_start_up", isStartUp)
        .withBoolean("is_time_out", isTimeOut).navigation();
  }

  /**
   * 检查当前时间是否处于禁用时段，是则停止计时并弹出提示
   */
  public final boolean checkTimeQuantum() {
    // teenagerLimit must be set before this runs; the current time is formatted to a string, and
    // each disabled window tests that string.
    long now = TimeProvider.getCurrentTime();
    String currentTime = TimeFormatter.formatTime(new Date(now));
    TeenagerLimit limit = teenagerLimit;

    for (DisableTimeQuantum quantum : limit.getDisableList()) {
      if (quantum.isInQuantum(currentTime)) {
        // Stops at the first matching window: timing is stopped, and that window's message is
        // posted.
        stopUsageTiming();
        ZLog.logD("TeenModeUtils", "checkTimeQuantum in time quantum");
        (new Handler(Looper.getMainLooper())).post((Runnable) (new QuantumWarnRunnable(quantum)));
        return true;
      }
    }
    return false;
  }

  public final void closeDialogActivity() {
    SampleApplicationLike.finishActivity(TeenModeDialogActivity.class.getSimpleName());
  }

  public final TeenagerLimit getTeenagerLimit() {
    return teenagerLimit;
  }

  /**
   * 重置可用时长
   */
  public final void refresh() {
    ZLog.logD("TeenModeUtils", "resetTimeLimit");
    // stopUsageTiming runs before this zeroing, so seconds counted by a running timer are cleared
    // with the old total.
    stopUsageTiming();
    PrefsUtil.put("preferenceTeenModeTimeUsed_" + UserUtils.INSTANCE.getUserId2(), 0);
    closeDialogActivity();
    startUsageTiming();
  }

  public final void showDailyWarn() {
    ZLog.logD("TeenModeUtils", "showDailyWarn");
    long now = TimeProvider.getCurrentTime();
    String dateDisplay = TimeFormatter.formatDate(new Date(now), true, false);
    // The date of the last startup warning is stored, so the dialog shows at most once per
    // formatted date; teenagerLimit must be set.
    String dateDayWarn = PrefsUtil.get("preferenceTeenModeDayWarn", "");
    if (!TextUtils.equals(dateDisplay, dateDayWarn)) {
      ZLog.logD("TeenModeUtils", "showDailyWarn show");
      TeenagerLimit limit = teenagerLimit;

      String startupMessage = limit.getStartupMessage();
      showWarnDialog(startupMessage, false, true);
      PrefsUtil.put("preferenceTeenModeDayWarn", dateDisplay);
    }
  }

  /**
   * 开始已用时长统计
   *
   * @return 如果超出时长或处于禁用时段返回true否则返回false
   */
  public final synchronized boolean startUsageTiming() {
    // Timing applies when either the user flag or the stored per-user teenager preference is true.
    if (!UserUtils.INSTANCE.isTeenagerMode()) {
      Object isTeen = PrefsUtil.get("PreferenceIsTeenager_" + UserUtils.INSTANCE.getUserId2(), false);
      if (!(Boolean) isTeen) {
        return false;
      }
    }

    TeenagerLimit limit = teenagerLimit;
    if (limit != null) {
      long now = TimeProvider.getCurrentTime();
      String dateDisplay = TimeFormatter.formatDate(new Date(now), true, false);
      String dateUsed = PrefsUtil.get("preferenceTeenModeTimeDate_" + UserUtils.INSTANCE.getUserId2(), "");
      // On a new date the stored total restarts at 0 and the new date is recorded.
      if (!TextUtils.equals(dateUsed, dateDisplay)) {
        PrefsUtil.put("preferenceTeenModeTimeUsed_" + UserUtils.INSTANCE.getUserId2(), 0);
        PrefsUtil.put("preferenceTeenModeTimeDate_" + UserUtils.INSTANCE.getUserId2(), dateDisplay);
      }

      // IntRef lets the timer task share the budget computed here.
      Ref.IntRef maxUseSeconds;
      maxUseSeconds = new Ref.IntRef();
      int useTime = teenagerLimit.getUseTime();
      int usedSeconds_ = PrefsUtil.get("preferenceTeenModeTimeUsed_" + UserUtils.INSTANCE.getUserId2(), 0);
      // Example: useTime 3600 with 3590 stored leaves 10 seconds; with 3600 stored it leaves 0,
      // which shows the time-up dialog and returns true.
      maxUseSeconds.element = useTime - usedSeconds_;

      if (maxUseSeconds.element <= 0) {
        showWarnDialog(this, teenagerLimit.getUseMessage(), true, false, 4, (Object) null);
        stopUsageTiming();
        return true;
      } else if (usageTimer != null) {
        return false;
      } else {
        // checkTimeQuantum stops timing and posts its own dialog when the time falls in a window.
        if (checkTimeQuantum()) {
          return true;
        } else {
          usageTimer = new Timer();
          usageTimerTask = (TimerTask) (new TeenModeUtils.UsageTimerTask(maxUseSeconds));
          Timer timer = usageTimer;
          if (timer == null) {
            return false;
          }

          // First tick after 10 s and then every 10 s, matching the 10 seconds each tick adds.
          timer.schedule(usageTimerTask, 10000L, 10000L);
          return false;
        }
      }
    } else {
      return false;
    }
  }

  public static final void setUsedSeconds(TeenModeUtils utils, int seconds) {
    usedSeconds = seconds;
  }

  public static void showWarnDialog(TeenModeUtils utils, String text, boolean isTimeOut, boolean isStartUp, int defaultsMask, Object marker) {
    // Bit 4 of defaultsMask forces isStartUp to false; every call in this class passes 4.
    if ((defaultsMask & 4) != 0) {
      isStartUp = false;
    }

    utils.showWarnDialog(text, isTimeOut, isStartUp);
  }

  public static final boolean isInTimeQuantum(TeenModeUtils utils) {
    return utils.checkTimeQuantum();
  }

  public static final int getUsedSeconds(TeenModeUtils utils) {
    return usedSeconds;
  }

  /**
   * Carries the matched window so that its own message is shown on the main thread.
   */
  public static final class QuantumWarnRunnable implements Runnable {
    public final DisableTimeQuantum quantum;

    @Override
    public final void run() {
      TeenModeUtils utils = TeenModeUtils.INSTANCE;
      String message = this.quantum.getMessage();
      TeenModeUtils.showWarnDialog(utils, message, false, false, 4, (Object) null);
    }

    public QuantumWarnRunnable(DisableTimeQuantum quantum) {
      this.quantum = quantum;
    }
  }

  public static final class UsageTimerTask extends TimerTask {
    public final Ref.IntRef counter;


    @Override
    public void run() {
      synchronized (TeenModeUtils.INSTANCE) {
      // stopUsageTiming clears usageTimerTask, so a tick that gets the lock after a stop or a
      // restart does nothing.
      if (usageTimerTask != this) {
        return;
      }
      // Time is counted only while user info, a non-empty user id and a non-empty stored
      // "auth_Key" exist; otherwise the tick adds nothing.
      if (UserUtils.INSTANCE.getUserInfo() != null && UserUtils.INSTANCE.getUserId2().length() != 0) {
        Object token = PrefsUtil.get(SampleApplicationLike.getAppContext(),
                "auth_Key", "");
        if (((CharSequence) token).length() != 0) {
          int newUsedSeconds = usedSeconds + 10;
          TeenModeUtils.setUsedSeconds(INSTANCE, newUsedSeconds);
          // Example: with counter 30 and 20 already used, this tick makes 30 >= 30, so the total
          // is stored and the time-up dialog is posted; otherwise the disabled windows are checked
          // again.
          if (usedSeconds >= counter.element) {
            TeenModeUtils.INSTANCE.stopUsageTiming();
            (new Handler(Looper.getMainLooper())).post(TeenModeUtils.UsageTimerTask.TimeUpRunnable.INSTANCE);
          } else {
            TeenModeUtils.isInTimeQuantum(INSTANCE);
          }

          Logger2.debug("TeenModeUtils", " online_time: " + usedSeconds + " left time: " + (this.counter.element - usedSeconds));
        }
      }
      }
    }

    public UsageTimerTask(Ref.IntRef counter) {
      this.counter = counter;
    }

    public static final class TimeUpRunnable implements Runnable {
      /**
       * One shared instance is enough because the runnable keeps no state and reads the current
       * limit each time it runs.
       */
      public static final TeenModeUtils.UsageTimerTask.TimeUpRunnable INSTANCE = new TimeUpRunnable();

      @Override
      public final void run() {
        TeenModeUtils utils = TeenModeUtils.INSTANCE;
        TeenagerLimit limit = utils.getTeenagerLimit();

        String useMessage = limit.getUseMessage();
        TeenModeUtils.showWarnDialog(utils, useMessage, true, false, 4, (Object) null);
      }
    }
  }
}
