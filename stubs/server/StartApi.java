// Part of the backend stand-in (see StandInServer): the calls of the app's start (issue 6): the init data
// that SampleApplicationLike and TabActivity read, the splash info of SplashActivity and the default wardrobe.
// A release, a hot patch and teen mode's limits that the Store keeps ("app_version", "patch", "teenager_limit", put
// there by whoever publishes them) go out with the init data; their files ("file:<name>") are served by
// chsInit/download?name=<name>.
package server;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

public final class StartApi implements StandInServer.Area {
    /** The version that the init data gives as current; the app's own is "1.0" (SampleApplicationLike). */
    public static final String APP_VERSION = "1.0";

    @Override
    public void register(StandInServer server) {
        server.on("chsLogin/getInitData", StartApi::initData);
        server.on("chsInit/getSplashInfo", call -> splash(call.store));
        server.on("chsWardrobe/getDefaultWardrobe", call -> new LinkedHashMap<String, Object>());
        server.on("chsInit/download", call -> {
            Object file = call.store.kept.get("file:" + call.get("name"));
            if (!(file instanceof byte[])) {
                throw new StandInServer.Refusal(1001, "文件不存在");
            }
            return file;
        });
    }

    /** Init data: app_version must be an object; the rest as SampleApplicationLike.getInitData reads it. */
    @SuppressWarnings("unchecked")
    static Object initData(StandInServer.Call call) throws StandInServer.Refusal {
        Map<String, Object> data = new LinkedHashMap<>();
        Map<String, Object> version = new LinkedHashMap<>();
        version.put("now_version", APP_VERSION);
        version.put("apk", "");
        Object release = call.store.kept.get("app_version");
        data.put("app_version", release instanceof Map ? release : version);
        data.put("red_map", new LinkedHashMap<String, Object>());
        data.put("timestamp", System.currentTimeMillis() / 1000);
        Map<String, Object> redPacket = new LinkedHashMap<>();
        redPacket.put("isPhotoOpen", 1);
        redPacket.put("isChatOpen", 1);
        redPacket.put("maxNum", 100);
        redPacket.put("maxSingleGold", 1000);
        data.put("redPacket", redPacket);
        // TabActivity.applyInitData reads the same limits as "red_packet", named in snake case.
        Map<String, Object> redPacketSnake = new LinkedHashMap<>();
        redPacket.forEach((k, v) -> redPacketSnake.put(k.replaceAll("([A-Z])", "_$1").toLowerCase(), v));
        data.put("red_packet", redPacketSnake);
        Object patch = call.store.kept.get("patch");
        data.put("patch", patch instanceof Map ? patch : "");
        data.put("chat_red_packet_limit", ChatApi.redPacketLimit());
        data.put("payment_list", PayApi.paymentList());
        // the own page's decoration button shows while this is true (MineItemSelfView)
        data.put("close_home_item", true);
        Store.Account account = call.store.byUid(call.userId);
        if (account != null) {
            data.put("user_info", MineApi.userInfo(call.store, account));
            data.put("wallet", SchoolApi.wallet(call.store, account.uid));
            MineApi.putWardrobe(call.store, account, data);
            MineApi.putDecorations(call.store, account, data);
            teenMode(call.store, account.uid, data);
            ((Map<String, Object>) data.get("red_map")).put("friend_apply_count", ChatApi.openApplies(call));
        }
        return data;
    }

    /** Teen mode's part of the init data (the login's too): the user's switch and the limits. */
    static void teenMode(Store store, String uid, Map<String, Object> data) {
        data.put("is_teenager", MineApi.profile(store, uid).getOrDefault("is_teenager_mode", 0));
        Object limit = store.kept.get("teenager_limit");
        data.put("teenager_limit", limit instanceof Map ? limit : teenagerLimit());
    }

    /** Teen mode's limits: 40 minutes a day, none from 22:00 to 06:00. */
    static Map<String, Object> teenagerLimit() {
        Map<String, Object> night = new LinkedHashMap<>();
        night.put("begin_time", "22:00");
        night.put("end_time", "06:00");
        night.put("message", "现在是休息时间，青少年模式下22:00至次日6:00不能使用哦");
        Map<String, Object> limit = new LinkedHashMap<>();
        limit.put("daily_use_time", 2400);
        limit.put("daily_use_message", "今天的使用时间已经用完啦，明天再来吧");
        limit.put("startup_message", "青少年模式已开启，每天可以使用40分钟");
        limit.put("disable_list", Arrays.asList(night));
        return limit;
    }

    /** The splash ad: with no image the app shows none and goes on after its countdown. */
    @SuppressWarnings("unchecked")
    static Object splash(Store store) {
        Object kept = store.kept.get("splash");
        if (kept instanceof Map) {
            return kept;
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("image", "");
        data.put("url", "");
        data.put("hide_skip", false);
        return data;
    }

}
