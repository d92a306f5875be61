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
        server.on("chsPhoto/getUserPersonalPhotoList", MineApi::userPhotos);
        server.on("chsLogin/getChangeNicknameInitData", call -> nicknameInitData(call.store, call.account()));
        server.on("chsLogin/changeNickname", call -> {
            Store.Account a = call.account();
            Map<String, Object> p = profile(call.store, a.uid);
            if ((Integer) p.getOrDefault("nickname_cards", 1) <= 0) {
                throw new StandInServer.Refusal(1003, "没有改名卡了");
            }
            @SuppressWarnings("unchecked")
            Map<String, Object> data = (Map<String, Object>) rename(call.store, a, call.get("nickname").trim());
            p.put("nickname_cards", (Integer) p.getOrDefault("nickname_cards", 1) - 1);
            data.put("init_data", nicknameInitData(call.store, a));
            return data;
        });
        server.on("chsLogin/getRandomNicknameList", call -> {
            List<Object> result = new ArrayList<>();
            java.util.Random random = new java.util.Random();
            for (int i = 0; i < 5; i++) {
                String name = NAME_HEADS[random.nextInt(NAME_HEADS.length)] + NAME_TAILS[random.nextInt(NAME_TAILS.length)];
                Map<String, Object> n = new LinkedHashMap<>();
                n.put("nickname", name);
                n.put("nickname_id", name);
                n.put("lucky", random.nextInt(100));
                n.put("buff_list", new ArrayList<>());
                n.put("personality_list", new ArrayList<>());
                result.add(n);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("result", result);
            data.put("tip_message", "确定要使用这个昵称吗？");
            return data;
        });
        server.on("chsLogin/changeRandomNickname", call -> rename(call.store, call.account(), call.get("nickname_id")));
        server.on("chsLogin/getUserHistoryNicknameList", call -> {
            Store.Account a = call.account();
            List<Object> result = new ArrayList<>();
            List<String> names = nicknames(call.store, a);
            for (int i = names.size() - 1; i >= 0; i--) {
                Map<String, Object> n = new LinkedHashMap<>();
                n.put("history_nickname_id", i);
                n.put("nickname", names.get(i));
                n.put("using", names.get(i).equals(a.nickname));
                n.put("mark_text", i == 0 ? "注册时的昵称" : "");
                result.add(n);
            }
            Map<String, Object> pages = new LinkedHashMap<>();
            pages.put("search_id", "0");
            pages.put("is_finish", 1);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("result", result);
            data.put("pages", pages);
            return data;
        });
        server.on("chsLogin/useHistoryNickname", call -> {
            Store.Account a = call.account();
            List<String> names = nicknames(call.store, a);
            int i = call.get("history_nickname_id").isEmpty() ? -1 : Integer.parseInt(call.get("history_nickname_id"));
            if (i < 0 || i >= names.size()) {
                throw new StandInServer.Refusal(1001, "没有这个昵称");
            }
            return rename(call.store, a, names.get(i));
        });
        server.on("chsLogin/changeUserAvatar", call -> {
            Store.Account a = call.account();
            profile(call.store, a.uid).put("avatar", call.get("gallery_url"));
            return userInfo(call.store, a);
        });
        server.on("chsLogin/updateUserSign", call -> {
            Store.Account a = call.account();
            Map<String, Object> p = profile(call.store, a.uid);
            // The signature page sends a picked text as "text" (and its text_id), the voice page as "sign".
            p.put("sign", call.get("sign").isEmpty() ? call.get("text") : call.get("sign"));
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
        data.put("is_friend", ImServer.friends(call.store, viewer.uid).contains(a.uid));
        data.put("is_invite", ChatApi.invited(call, viewer.uid, a.uid));
        data.put("is_blacklist", false);
        data.put("is_friend_star", false);
        return data;
    }

    /** A user's posts on the home page (the caller's own without a uid), newest first, by page and limit. */
    static Object userPhotos(StandInServer.Call call) throws StandInServer.Refusal {
        String viewer = call.account().uid;
        String uid = call.get("uid").isEmpty() ? viewer : call.get("uid");
        List<PhotoApi.Post> posts = new ArrayList<>();
        for (PhotoApi.Post p : PhotoApi.posts(call.store).values()) {
            if (p.uid.equals(uid)) {
                posts.add(0, p);
            }
        }
        int limit = call.get("limit").isEmpty() ? 10 : Integer.parseInt(call.get("limit"));
        int page = call.get("page").isEmpty() ? 1 : Integer.parseInt(call.get("page"));
        List<Object> list = new ArrayList<>();
        for (int i = (page - 1) * limit; i < Math.min(posts.size(), page * limit); i++) {
            PhotoApi.Post p = posts.get(i);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", p.id);
            item.put("type", "photo");
            item.put("create_datetime", p.created);
            item.put("weight", "0");
            item.put("is_top", p.top);
            item.put("accept_reward", false);
            item.put("reward", 0);
            item.put("detail", PhotoApi.toJson(call.store, p, viewer, 3));
            list.add(item);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", list);
        data.put("pages", (posts.size() + limit - 1) / limit);
        data.put("total", posts.size());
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

    static final String[] NAME_HEADS = {"快乐的", "安静的", "爱笑的", "勇敢的", "迷糊的", "闪亮的"};
    static final String[] NAME_TAILS = {"小芝士", "布丁", "小熊", "汽水", "棉花糖", "星星"};

    /**
     * The nickname page's state: a random name may be taken at any time, a typed one with a
     * nickname card (every account is given one; more are bought through pay).
     */
    static Map<String, Object> nicknameInitData(Store store, Store.Account a) {
        int cards = (Integer) profile(store, a.uid).getOrDefault("nickname_cards", 1);
        Map<String, Object> canChange = new LinkedHashMap<>();
        canChange.put("can_random", true);
        canChange.put("random_message", "");
        canChange.put("can_diy", cards > 0);
        canChange.put("diy_message", cards > 0 ? "" : "没有改名卡了");
        Map<String, Object> tips = new LinkedHashMap<>();
        tips.put("user_card_num", cards);
        List<String> top = new ArrayList<>();
        top.add("随机昵称可以随时更换");
        top.add("自定义昵称需要使用一张改名卡");
        tips.put("tip_top_list", top);
        tips.put("tip_bottom", "昵称最多10个字");
        tips.put("btn_status", "normal");
        Map<String, Object> goods = new LinkedHashMap<>();
        goods.put("goods_type", "nickname_card");
        goods.put("goods_id", "1");
        goods.put("goods_price", 6);
        goods.put("goods_origin_price", 6);
        goods.put("goods_name", "改名卡");
        goods.put("goods_discount_text", "");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("can_change", canChange);
        data.put("tip_info", tips);
        data.put("change_status", false);
        data.put("goods_info", goods);
        return data;
    }

    /** The names the account had, the one it was given first. */
    @SuppressWarnings("unchecked")
    static List<String> nicknames(Store store, Store.Account a) {
        List<String> names = (List<String>) profile(store, a.uid).computeIfAbsent("nicknames", k -> new ArrayList<String>());
        if (names.isEmpty()) {
            names.add(a.nickname);
        }
        return names;
    }

    /** Gives the account a new nickname (1 to 10 units, a full-width character 1, ASCII 0.5). */
    static Object rename(Store store, Store.Account a, String nickname) throws StandInServer.Refusal {
        float units = 0;
        for (char c : nickname.toCharArray()) {
            units += c < 0x80 ? 0.5f : 1f;
        }
        if (nickname.isEmpty() || units > 10) {
            throw new StandInServer.Refusal(1002, "昵称需要1到10个字");
        }
        List<String> names = nicknames(store, a);
        a.nickname = nickname;
        if (!names.contains(nickname)) {
            names.add(nickname);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("nickname", nickname);
        data.put("init_data", nicknameInitData(store, a));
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
