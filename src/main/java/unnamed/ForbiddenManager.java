/*
 * Holds a server-sent list of feature bans in static state and answers whether a given action is
 * blocked right now. update or parseForbiddenList replaces the ban map from JSON and records
 * lastCheckSeconds. checkForbidden then compares each ban's length with the seconds elapsed since
 * that record and may show a toast. A separate DisableGreen record carries a remaining-uses
 * counter: checkDisableGreen reports blocked once it reaches zero or below, and addLeftTimes
 * raises it. All state is static, so every caller shares one view.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ForbiddenManager {
    /**
     * Set by parseForbiddenList when an entry has type "all"; while it is true, every type is
     * answered from that entry.
     */
    public static boolean allForbidden;

    public static final ForbiddenManager INSTANCE = new ForbiddenManager();

    public static HashMap<String, ForbiddenInfo> forbiddenInfos = new HashMap<>();

    /**
     * Epoch seconds of the last parse that carried a non-null list; timed bans count from this
     * moment.
     */
    public static long lastCheckSeconds;

    /**
     * Null when the last update had no disable_green object; in that case checkDisableGreen
     * returns false and addLeftTimes does nothing.
     */
    public static DisableGreen disableGreen;

    /**
     * Default-argument bridge: the 2 bit of i marks needToast as omitted, and needToast then
     * becomes true.
     */
    public static boolean checkForbidden$default(ForbiddenManager forbiddenManager, String str, boolean z, int i, Object obj) {
        if ((i & 2) != 0) {
            z = true;
        }
        return forbiddenManager.checkForbidden(str, z);
    }

    public final void addLeftTimes(int count) {
        if (disableGreen != null) {
            // Adds count to the remaining uses; a negative count lowers it, and nothing clamps the
            // sum.
            disableGreen.setLeftTimes(disableGreen.getLeftTimes() + count);
        }
    }

    public final void loadDisableGreen(String disableGreenStr) {
        disableGreen = JsonParser.getGson().fromJson(disableGreenStr, DisableGreen.class);
    }

    public final void update(JSONObject jsonObject) {
        String forbiddenStr = jsonObject.toString();
        parseForbiddenList(forbiddenStr);
        if (jsonObject.optJSONObject("disable_green") != null) {
            String disableGreenStr = jsonObject.optJSONObject("disable_green").toString();
            loadDisableGreen(disableGreenStr);
        } else {
            // If disable_green is absent, any earlier record is dropped rather than kept.
            disableGreen = null;
        }
    }

    public final boolean checkDisableGreen() {
        if (disableGreen == null) {
            return false;
        }

        String message;
        // Blocked only at zero or fewer remaining uses; this method never decrements the count
        // itself.
        if (disableGreen.getLeftTimes() <= 0) {
            ToastHelper toastHelper = ToastHelper.INSTANCE;
            message = disableGreen.getMessage();
            toastHelper.show(message);
            return true;
        }
        return false;
    }

    /** As Kotlin callers write it: the instance's check, with a toast. */
    public static boolean checkForbidden(String type) {
        return INSTANCE.checkForbidden(type, true);
    }

    public final boolean checkForbidden(String type, boolean needToast) {
        String key;
        if (forbiddenInfos == null) {
            return false;
        }
        // When an "all" entry is present, its rule decides for every type, including types that
        // have their own entry.
        if (allForbidden) {
            key = "all";
        } else {
            if (!forbiddenInfos.containsKey(type)) {
                return false;
            }
            key = type;
        }
        ForbiddenInfo forbiddenInfo = forbiddenInfos.get(key);
        String message = forbiddenInfo.getMessage();
        // time is a ban length in seconds: -1 means permanent, 0 means not banned, and any other
        // value is a window counted from lastCheckSeconds.
        if (forbiddenInfo.getTime() == -1) {
            if (needToast) {
                ToastHelper.INSTANCE.show(message);
            }
            return true;
        } else if (forbiddenInfo.getTime() == 0) {
            return false;
        } else {
            long currentSeconds = TimeProvider.currentTimeMillis() / 1000;
            // Example: with time 600 and 200 s since the last parse, 200 < 600, so the action is
            // still banned with 400 s left; at 600 s or later the ban has lapsed.
            if (currentSeconds - lastCheckSeconds >= forbiddenInfo.getTime()) {
                return false;
            }
            // [TIME] is replaced with the remaining time, converted to milliseconds for
            // TimeFormatter: 400 s left becomes 400000.
            if (StringsKt.contains(message, "[TIME]", false)) {
                long l2 = 1000;
                long timeLeft = (forbiddenInfo.getTime() - (currentSeconds - lastCheckSeconds)) * l2;
                String timeString = TimeFormatter.format(timeLeft, true, true);
                message = StringsKt.replace(message, "[TIME]", timeString, false);
            }
            if (needToast) {
                ToastHelper.INSTANCE.show(message);
            }
            return true;
        }
    }

    public final void parseForbiddenList(String json) {
        ForbiddenList forbiddenList = JsonParser.getGson().fromJson(json, ForbiddenList.class);
        // State is cleared before the null-list check, so an update without a list lifts every ban
        // but leaves lastCheckSeconds as it was.
        forbiddenInfos.clear();
        allForbidden = false;
        if (forbiddenList.getInfos() == null) {
            return;
        }
        for (ForbiddenInfo forbiddenInfo : forbiddenList.getInfos()) {
            // If a type appears more than once, the last entry in the list wins.
            forbiddenInfos.put(forbiddenInfo.getType(), forbiddenInfo);
            if (Intrinsics.areEqual(forbiddenInfo.getType(), "all")) {
                allForbidden = true;
            }
        }
        lastCheckSeconds = TimeProvider.currentTimeMillis() / 1000;
    }

    /**
     * 排除绿灯状态
     */
    public static final class DisableGreen {
        /**
         * Remaining uses, read from the JSON key ntl.
         */
        @SerializedName("ntl")
        public int leftTimes;

        @SerializedName("message")
        public String message;

        public final int getLeftTimes() {
            return leftTimes;
        }

        public final void setLeftTimes(int leftTimes) {
            this.leftTimes = leftTimes;
        }

        public final String getMessage() {
            return message;
        }

        @Override
        public boolean equals(Object other) {
            DisableGreen disableGreen;
            return this == other || (other instanceof DisableGreen && leftTimes == (disableGreen = (DisableGreen) other).leftTimes && Intrinsics.areEqual(message, disableGreen.message));
        }

        @Override
        public int hashCode() {
            String str = message;
            return leftTimes * 31 + (str != null ? str.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "DisableGreen(leftTimes=" + leftTimes + ", message=" + message + ")";
        }
    }

    /**
     * 禁止信息
     */
    public static final class ForbiddenInfo {
        @SerializedName("message")
        public String message;

        /**
         * Ban length in seconds; -1 and 0 carry the special meanings that checkForbidden gives
         * them.
         */
        @SerializedName("time")
        public int time;

        /**
         * Key in the ban map; the value "all" bans every type.
         */
        @SerializedName("type")
        public String type;

        public final String getMessage() {
            return message;
        }

        public final int getTime() {
            return time;
        }

        public final String getType() {
            return type;
        }

        @Override
        public boolean equals(Object other) {
            ForbiddenInfo forbiddenInfo;
            return this == other || (other instanceof ForbiddenInfo && Intrinsics.areEqual(type, (forbiddenInfo = (ForbiddenInfo) other).type) && time == forbiddenInfo.time && Intrinsics.areEqual(message, forbiddenInfo.message));
        }

        @Override
        public int hashCode() {
            String str = type;
            int result = str != null ? str.hashCode() : 0;
            result = result * 31 + time;
            result = result * 31;
            String str2 = message;
            return result + (str2 != null ? str2.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "ForbiddenInfo(type=" + type + ", time=" + time + ", message=" + message + ")";
        }
    }

    public static final class ForbiddenList {
        /**
         * Read from forbidden_info_list. It stays null when that key is absent, which
         * parseForbiddenList treats as no bans.
         */
        @SerializedName("forbidden_info_list")
        public ArrayList<ForbiddenInfo> infos;

        public final ArrayList<ForbiddenInfo> getInfos() {
            return infos;
        }

        @Override
        public boolean equals(Object other) {
            return this == other || (other instanceof ForbiddenList && Intrinsics.areEqual(infos, ((ForbiddenList) other).infos));
        }

        @Override
        public int hashCode() {
            ArrayList<ForbiddenInfo> arrayList = infos;
            return arrayList != null ? arrayList.hashCode() : 0;
        }

        @Override
        public String toString() {
            return "ForbiddenList(infoList=" + infos + ")";
        }
    }
}
