// Part of the backend stand-in (see StandInServer): the calls of the app's start (issue 6): the init data
// that SampleApplicationLike and TabActivity read, the splash info of SplashActivity and the default wardrobe.
package server;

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
    }

    /** Init data: app_version must be an object; the rest as SampleApplicationLike.getInitData reads it. */
    static Object initData(StandInServer.Call call) {
        Map<String, Object> data = new LinkedHashMap<>();
        Map<String, Object> version = new LinkedHashMap<>();
        version.put("now_version", APP_VERSION);
        version.put("apk", "");
        data.put("app_version", version);
        data.put("red_map", new LinkedHashMap<String, Object>());
        data.put("timestamp", System.currentTimeMillis() / 1000);
        Map<String, Object> redPacket = new LinkedHashMap<>();
        redPacket.put("isPhotoOpen", 1);
        redPacket.put("isChatOpen", 1);
        redPacket.put("maxNum", 100);
        redPacket.put("maxSingleGold", 1000);
        data.put("redPacket", redPacket);
        data.put("patch", "");
        data.put("chat_red_packet_limit", ChatApi.redPacketLimit());
        Store.Account account = call.store.byUid(call.userId);
        if (account != null) {
            data.put("user_info", account.userInfo());
            data.put("wallet", SchoolApi.wallet(call.store, account.uid));
            MineApi.putWardrobe(call.store, account, data);
        }
        return data;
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
