// Part of the backend stand-in (see StandInServer): the mine area (issue 13, jobs 73-85). It keeps each
// user's profile (avatar, signature), teen mode and its password, and the feedback chat with support in the
// Store, and answers a user's home page from them.
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class MineApi implements StandInServer.Area {

    @Override
    public void register(StandInServer server) {
        server.on("chsHome/getUserPage", MineApi::userPage);
        server.on("chsLogin/changeUserAvatar", call -> {
            Store.Account a = call.account();
            profile(call.store, a.uid).put("avatar", call.get("gallery_url"));
            return userInfo(call.store, a);
        });
        server.on("chsLogin/updateUserSign", call -> {
            Store.Account a = call.account();
            Map<String, Object> p = profile(call.store, a.uid);
            p.put("sign", call.get("sign"));
            p.put("voice_content", call.get("voice_content"));
            p.put("voice_duration", call.get("voice_duration"));
            return userInfo(call.store, a);
        });
        server.on("chsUser/setTeenagerMode", call -> {
            Map<String, Object> p = profile(call.store, call.account().uid);
            boolean open = "1".equals(call.get("is_open"));
            if (!open && !call.get("password").equals(p.get("teen_password"))) {
                throw new StandInServer.Refusal(1002, "密码错误");
            }
            if (open) {
                p.put("teen_password", call.get("password"));
            }
            p.put("is_teenager_mode", open ? 1 : 0);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("is_teenager", open ? 1 : 0);
            data.put("default_tab", "photo");
            return data;
        });
        server.on("chsUser/extendTeenagerTime", call -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("is_ok", call.get("password").equals(profile(call.store, call.account().uid).get("teen_password")));
            return data;
        });
        server.on("chs/addFeedback", call -> feedback(call, "text", call.get("content")));
        server.on("chs/addPhotoFeedback", call -> {
            Map<String, Object> image = new LinkedHashMap<>();
            image.put("image_1080", "data:image/jpeg;base64," + call.get("image"));
            image.put("image_640", "data:image/jpeg;base64," + call.get("image"));
            return feedback(call, "image", Json.write(image));
        });
        server.on("chs/getHomepageGiftPageInfo", MineApi::homepageGifts);
        server.on("chs/getUserHomepageGiftMessageList", call -> giftMessages());
        server.on("chs/feedbackList", call -> {
            List<Map<String, Object>> all = feedbackOf(call.store, call.account().uid);
            Map<String, Object> pages = new LinkedHashMap<>();
            pages.put("page", 1);
            pages.put("pageCount", 1);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("result", new ArrayList<>(all));
            data.put("pages", pages);
            return data;
        });
    }

    /** A user's home page: the given uid's, or the caller's own when none is given. */
    static Object userPage(StandInServer.Call call) throws StandInServer.Refusal {
        Store.Account viewer = call.account();
        Store.Account a = call.get("uid").isEmpty() ? viewer : call.store.byUid(call.get("uid"));
        if (a == null) {
            throw new StandInServer.Refusal(1001, "用户不存在");
        }
        Map<String, Object> p = profile(call.store, a.uid);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("user_info", userInfo(call.store, a));
        data.put("sign", p.getOrDefault("sign", ""));
        data.put("cloth_list", new ArrayList<>());
        data.put("suit_number", 0);
        data.put("wardrobe_kinds", new LinkedHashMap<>());
        data.put("slot_atta_map", new LinkedHashMap<>());
        data.put("body_slot_atta_map", new LinkedHashMap<>());
        data.put("skel_default_kind", new ArrayList<>());
        data.put("gift_list", new ArrayList<>());
        data.put("has_password", !a.password.isEmpty());
        data.put("is_friend", 0);
        data.put("is_blacklist", 0);
        data.put("is_friend_star", 0);
        return data;
    }

    /**
     * The caller's received-gift page: every gift with how many of it the caller received (sent
     * with chs/sendHomepageGift, kept by ChatApi), the flowers (gift 1) and the gift messages.
     */
    static Object homepageGifts(StandInServer.Call call) throws StandInServer.Refusal {
        Map<String, Integer> received = ChatApi.gifts(call, "received:" + call.account().uid);
        List<Object> gifts = new ArrayList<>();
        for (String[] g : ChatApi.GIFTS) {
            Map<String, Object> gift = new LinkedHashMap<>();
            gift.put("id", g[0]);
            gift.put("name", g[1]);
            gift.put("image", "");
            gift.put("zip_url", "");
            gift.put("user_number", received.getOrDefault(g[0], 0));
            gifts.add(gift);
        }
        Map<String, Object> flowers = new LinkedHashMap<>();
        flowers.put("image", "");
        flowers.put("num", received.getOrDefault(ChatApi.GIFTS[0][0], 0));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("gift_list", gifts);
        data.put("flower_info", flowers);
        data.put("gift_message_list", giftMessages());
        return data;
    }

    /** The gift messages: the sends are kept only as counts, so the list is empty and finished. */
    static Map<String, Object> giftMessages() {
        Map<String, Object> pages = new LinkedHashMap<>();
        pages.put("search_id", "0");
        pages.put("is_finish", 1);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("result", new ArrayList<>());
        data.put("pages", pages);
        return data;
    }

    /** The account's user_info with what this area keeps of it. */
    static Map<String, Object> userInfo(Store store, Store.Account a) {
        Map<String, Object> info = a.userInfo();
        Map<String, Object> p = profile(store, a.uid);
        for (String key : new String[]{"avatar", "sign", "is_teenager_mode"}) {
            if (p.containsKey(key)) {
                info.put(key, p.get(key));
            }
        }
        return info;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> profile(Store store, String uid) {
        return (Map<String, Object>) store.kept.computeIfAbsent("mine.profile." + uid, k -> new LinkedHashMap<String, Object>());
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> feedbackOf(Store store, String uid) {
        return (List<Map<String, Object>>) store.kept.computeIfAbsent("mine.feedback." + uid, k -> new ArrayList<Map<String, Object>>());
    }

    /** Keeps a message of the user's to support and answers its id and time. */
    private static Object feedback(StandInServer.Call call, String type, String content) throws StandInServer.Refusal {
        Store.Account a = call.account();
        if (content.isEmpty()) {
            throw new StandInServer.Refusal(1005, "内容不能为空");
        }
        List<Map<String, Object>> all = feedbackOf(call.store, a.uid);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", String.valueOf(all.size() + 1));
        m.put("from_uid", a.uid);
        m.put("to_uid", "0");
        m.put("type", type);
        m.put("content", content);
        m.put("create_datetime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        all.add(m);
        return m;
    }
}
