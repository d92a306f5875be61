package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;

import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Asks for the reason of a report of a post, user, group, message or product, and remembers
 * the reported ids, so that screens can hide what the user reported. The ids are kept in the
 * settings until reset (at logout).
 */
public final class ReportDialogHelper {
    private static final String KEY_REPORTED = "reported_item_ids";
    private static final String[] REASONS = {"色情低俗", "广告骚扰", "辱骂攻击", "欺诈骗钱", "其他"};
    private static final ReportDialogHelper INSTANCE = new ReportDialogHelper();

    private Set<String> reportedIds;

    public static ReportDialogHelper getInstance() {
        return INSTANCE;
    }

    /** Both steps are optional: onConfirm after a reason was picked, onDismiss whenever the dialog closes. */
    public interface Callback {
        default void onConfirm() {
        }

        default void onDismiss() {
        }
    }

    public interface ReportCallback {
        void onReportSuccess();
    }

    /**
     * Lists the reasons; picking one files the report: the id is remembered, the item is posted
     * on LiveEventBus as a ReportParams (lists that show it reload) and the callback is told.
     */
    public static void show(final Context context, final ReportParams item, final Callback callback) {
        new AlertDialog.Builder(context)
                .setTitle("举报")
                .setItems(REASONS, (dialog, which) -> {
                    getInstance().addReportedItem(context, item.getReportId());
                    LiveEventBus.get(ReportParams.class).post(item);
                    ToastHelper.INSTANCE.show(context, "举报成功");
                    if (callback != null) {
                        callback.onConfirm();
                    }
                })
                .setNegativeButton("取消", null)
                .setOnDismissListener(dialog -> {
                    if (callback != null) {
                        callback.onDismiss();
                    }
                })
                .show();
    }

    public static void showReportDialog(Context context, ReportParams item, final ReportCallback callback) {
        show(context, item, new Callback() {
            @Override
            public void onConfirm() {
                if (callback != null) {
                    callback.onReportSuccess();
                }
            }
        });
    }

    public boolean isReported(Context context, String id) {
        return !TextUtils.isEmpty(id) && ids(context).contains(id);
    }

    public void addReportedItem(Context context, String id) {
        if (TextUtils.isEmpty(id) || !ids(context).add(id)) {
            return;
        }
        PrefsUtil.put(context, KEY_REPORTED, TextUtils.join(",", reportedIds));
    }

    /** Forgets every reported id, in memory and in the settings. */
    public void reset() {
        reportedIds = new HashSet<>();
        PrefsUtil.remove(KEY_REPORTED);
    }

    private Set<String> ids(Context context) {
        if (reportedIds == null) {
            reportedIds = new HashSet<>();
            String saved = PrefsUtil.get(context, KEY_REPORTED, "");
            if (!TextUtils.isEmpty(saved)) {
                Collections.addAll(reportedIds, saved.split(","));
            }
        }
        return reportedIds;
    }
}
