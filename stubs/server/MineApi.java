// Part of the backend stand-in (see StandInServer): the mine area. It keeps each
// user's profile (avatar, signature), teen mode and its password, and the wardrobe and its outfits in the Store,
// and answers a user's home page from them; the feedback chat with support is FeedbackApi's.
package server;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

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
        server.on("chs/getHomepageGiftPageInfo", MineApi::homepageGifts);
        server.on("chs/getUserHomepageGiftMessageList", MineApi::giftMessages);
        server.on("chsLogin/updateUserBirthday", call -> {
            Store.Account a = call.account();
            if (!call.get("birthday").matches("\\d{4}-\\d{2}-\\d{2}")) {
                throw new StandInServer.Refusal(1001, "生日格式错误");
            }
            profile(call.store, a.uid).put("birthday_info", Map.of("birthday", call.get("birthday"),
                    "is_lunar", "1".equals(call.get("is_lunar")) ? 1 : 0));
            return userInfo(call.store, a);
        });
        server.on("chsMember/getMemberPageInfo", MineApi::memberPageInfo);
        server.on("chsMember/receiveMemberGift", call -> {
            Store.Account a = call.account();
            long[] until = memberUntil(call.store, a.uid);
            boolean season = "season".equals(call.get("gift_id"));
            if ((season ? until[1] : until[0]) <= System.currentTimeMillis()) {
                throw new StandInServer.Refusal(1001, season ? "年度会员才能领取哦" : "开通会员才能领取哦");
            }
            if (call.store.kept.put("mine.vipGift." + a.uid + "." + (season ? "season" : "month"), true) != null) {
                throw new StandInServer.Refusal(1002, "礼包已经领取过了");
            }
            int gold = season ? 100 : 30;
            SchoolApi.addGold(call, gold);
            return Map.of("award_list", List.of(PhotoApi.award(call.store, "gold", "gold", "芝士条", gold, "")));
        });
        server.on("chsWardrobe/getUserWardrobe", MineApi::userWardrobe);
        server.on("chsWardrobe/getUserCustomSuits", MineApi::customSuits);
        server.on("chsWardrobe/saveUserSuit", MineApi::saveSuit);
        for (String[] c : CLOTHES) {
            server.on("wardrobe/" + c[0] + ".zip", call -> clothZip(c));
        }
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
        data.put("is_blacklist", ChatApi.blacklist(call).contains(a.uid));
        data.put("is_friend_star", ImServer.stars(call.store, viewer.uid).contains(a.uid));
        data.put("can_sim", ((java.util.Set<?>) call.store.kept.getOrDefault("sim.accounts", java.util.Set.of())).contains(viewer.uid));
        putWardrobe(call.store, a, data);
        putDecorations(call.store, a, data);
        return data;
    }

    /** Puts the background and bubble that the user has in use into a home page (or the init data). */
    static void putDecorations(Store store, Store.Account a, Map<String, Object> page) {
        for (String type : new String[]{"background", "bubble"}) {
            String id = DecorationApi.using(store, a.uid, type);
            if (!"0".equals(id)) {
                page.put(type, Map.of("url", DecorationApi.picture(store, id)));
            }
        }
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
            // The footprint viewer pages on from the last item's weight: the posts older than it (PhotoApi).
            item.put("weight", p.id);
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
        data.put("gift_message_list", giftMessages(call));
        return data;
    }

    /** Keeps a gift sent to a user (kept by ChatApi's chs/sendHomepageGift): its sender, the gift and the time. */
    static void keepGift(StandInServer.Call call, String[] gift) throws StandInServer.Refusal {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("user_info", userInfo(call.store, call.account()));
        m.put("is_star", 0);
        m.put("create_datetime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        m.put("gift_info", Map.of("id", gift[0], "name", gift[1], "image", "", "zip_url", ""));
        giftsOf(call.store, call.get("uid")).add(0, m);
    }

    @SuppressWarnings("unchecked")
    static List<Object> giftsOf(Store store, String uid) {
        return (List<Object>) store.kept.computeIfAbsent("mine.gifts." + uid, k -> new ArrayList<Object>());
    }

    /** A page of the gift messages of the caller, newest first, from search_id on. */
    static Map<String, Object> giftMessages(StandInServer.Call call) throws StandInServer.Refusal {
        List<Object> all = giftsOf(call.store, call.account().uid);
        int from = call.get("search_id").matches("\\d+") ? Integer.parseInt(call.get("search_id")) : 0;
        int to = Math.min(all.size(), from + (call.get("limit").matches("\\d+") ? Integer.parseInt(call.get("limit")) : 10));
        Map<String, Object> pages = new LinkedHashMap<>();
        pages.put("search_id", String.valueOf(to));
        pages.put("is_finish", to >= all.size() ? 1 : 0);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("result", new ArrayList<>(all.subList(Math.min(from, to), to)));
        data.put("pages", pages);
        return data;
    }

    /** A nickname card's price in yuan. */
    static final int NICKNAME_CARD_PRICE = 6;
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
        goods.put("goods_price", NICKNAME_CARD_PRICE);
        goods.put("goods_origin_price", NICKNAME_CARD_PRICE);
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
        for (String key : new String[]{"avatar", "sign", "is_teenager_mode", "birthday_info"}) {
            if (p.containsKey(key)) {
                info.put(key, p.get(key));
            }
        }
        String border = DecorationApi.using(store, a.uid, "avatar_border");
        info.put("avatar_border", "0".equals(border) ? "" : DecorationApi.picture(store, border));
        String colorName = DecorationApi.using(store, a.uid, "color_name");
        if (!"0".equals(colorName)) {
            info.put("color_name", Map.of("color_list", DecorationApi.colors(colorName)));
        }
        long[] until = memberUntil(store, a.uid);
        SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        info.put("is_vip", until[0] > System.currentTimeMillis());
        info.put("vip_info", Map.of("vip_expire_datetime", until[0] == 0 ? "" : time.format(new Date(until[0])),
                "year_vip_expire_datetime", until[1] == 0 ? "" : time.format(new Date(until[1]))));
        return info;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> profile(Store store, String uid) {
        return (Map<String, Object>) store.kept.computeIfAbsent("mine.profile." + uid, k -> new LinkedHashMap<String, Object>());
    }

    // The wardrobe. Every account starts with the same clothes of its gender, wears none and has three
    // outfit slots, the third for members only; saving an outfit keeps the clothes worn and the slot's clothes.

    /** The clothes: id, name, kind, suit, rarity, 1 when still in production. */
    static final String[][] CLOTHES = {
            {"2001", "樱花连衣裙", "dress", "s1", "20", "0"},
            {"2002", "星空连衣裙", "dress", "s2", "30", "0"},
            {"2003", "学院帽", "hat", "s1", "10", "0"},
            {"2004", "小皮鞋", "shoes", "s1", "10", "0"},
            {"2005", "礼服长裙", "dress", "s3", "40", "1"},
    };
    static final String[][] KINDS = {{"suit", "套装"}, {"dress", "连衣裙"}, {"hat", "帽子"}, {"shoes", "鞋子"}};
    static final String[][] SUITS = {{"s1", "樱花套装"}};

    /** A cloth as ClothModel reads it; its zip (served by this area) holds one picture for its one slot. */
    static Map<String, Object> cloth(String[] c, int gender, String baseUrl) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", c[0]);
        m.put("name", c[1]);
        m.put("slot_kind", c[2]);
        m.put("cloth_kind", c[2]);
        m.put("kind_name", kindName(c[2]));
        m.put("slots", List.of(c[2]));
        m.put("in_use_slots", List.of(c[2]));
        m.put("gender", gender);
        m.put("suit_id", c[3]);
        m.put("rarity", Integer.parseInt(c[4]));
        m.put("icon", "");
        m.put("zip_url", "");
        m.put("zip_url_alpha", baseUrl + "wardrobe/" + c[0] + ".zip");
        m.put("zip_info", List.of(Map.of("atta", c[2], "image", c[2] + "_" + c[0] + ".png")));
        m.put("exclude_slot_kind", new ArrayList<>());
        m.put("is_old_wardrobe", Integer.parseInt(c[5]));
        return m;
    }

    static String kindName(String kind) {
        for (String[] k : KINDS) {
            if (k[0].equals(kind)) {
                return k[1];
            }
        }
        return kind;
    }

    static String[] clothById(String id) {
        for (String[] c : CLOTHES) {
            if (c[0].equals(id)) {
                return c;
            }
        }
        return null;
    }

    /** The user's wardrobe: the ids worn, the outfit slot in use and each slot's cloth ids. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> wardrobeOf(Store store, String uid) {
        return (Map<String, Object>) store.kept.computeIfAbsent("mine.wardrobe." + uid, k -> {
            Map<String, Object> w = new LinkedHashMap<>();
            w.put("worn", new ArrayList<String>());
            w.put("number", 1);
            Map<Integer, List<String>> slots = new LinkedHashMap<>();
            for (int n = 1; n <= 3; n++) {
                slots.put(n, new ArrayList<>());
            }
            w.put("suits", slots);
            return w;
        });
    }

    static List<Object> clothes(Store store, Store.Account a, List<String> ids) {
        String base = String.valueOf(store.kept.getOrDefault("baseUrl", ""));
        List<Object> list = new ArrayList<>();
        for (String id : ids) {
            String[] c = clothById(id);
            if (c != null) {
                list.add(cloth(c, a.gender, base));
            }
        }
        return list;
    }

    /** Puts the account's wardrobe into a home page (or the init data that the app reads as one). */
    @SuppressWarnings("unchecked")
    static void putWardrobe(Store store, Store.Account a, Map<String, Object> page) {
        Map<String, Object> w = wardrobeOf(store, a.uid);
        page.put("cloth_list", clothes(store, a, (List<String>) w.get("worn")));
        page.put("suit_number", w.get("number"));
        Map<String, String> kinds = new LinkedHashMap<>();
        for (String[] k : KINDS) {
            kinds.put(k[0], k[1]);
        }
        page.put("wardrobe_kinds", kinds);
    }

    /** A page of the clothes of one kind ("suit": the suits that the clothes make), from search_id on, in sort_by's order. */
    static Object userWardrobe(StandInServer.Call call) throws StandInServer.Refusal {
        Store.Account a = call.account();
        String kind = call.get("kind");
        String base = String.valueOf(call.store.kept.getOrDefault("baseUrl", ""));
        List<Object> all = new ArrayList<>();
        if ("suit".equals(kind)) {
            for (String[] s : SUITS) {
                List<Object> pieces = new ArrayList<>();
                int rarity = 0;
                for (String[] c : CLOTHES) {
                    if (c[3].equals(s[0])) {
                        pieces.add(cloth(c, a.gender, base));
                        rarity = Math.max(rarity, Integer.parseInt(c[4]));
                    }
                }
                Map<String, Object> suit = new LinkedHashMap<>();
                suit.put("suit_id", s[0]);
                suit.put("name", s[1]);
                suit.put("gender", a.gender);
                suit.put("icon", "");
                suit.put("rarity", rarity);
                suit.put("cloth_list", pieces);
                all.add(suit);
            }
        } else {
            for (String[] c : CLOTHES) {
                if (c[2].equals(kind)) {
                    all.add(cloth(c, a.gender, base));
                }
            }
        }
        // sort_by "level": the highest rarity first; else as the clothes came ("time").
        String sortBy = call.get("sort_by").isEmpty() ? "time" : call.get("sort_by");
        if ("level".equals(sortBy)) {
            all.sort(Comparator.comparingInt(w -> -(Integer) ((Map<?, ?>) w).get("rarity")));
        }
        int from = call.get("search_id").isEmpty() ? 0 : Integer.parseInt(call.get("search_id"));
        int limit = call.get("limit").isEmpty() ? 10 : Integer.parseInt(call.get("limit"));
        int to = Math.min(all.size(), from + limit);
        Map<String, Object> pages = new LinkedHashMap<>();
        pages.put("search_id", String.valueOf(to));
        pages.put("is_finish", to >= all.size() ? 1 : 0);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("sort_by", sortBy);
        data.put("kind", kind);
        data.put("result", new ArrayList<>(all.subList(Math.min(from, to), to)));
        data.put("pages", pages);
        data.put("is_old_wardrobe", 0);
        data.put("cloth_count", CLOTHES.length);
        return data;
    }

    /** The outfit slots: the first two for everyone, the third for members. */
    @SuppressWarnings("unchecked")
    static Object customSuits(StandInServer.Call call) throws StandInServer.Refusal {
        Store.Account a = call.account();
        Map<Integer, List<String>> slots = (Map<Integer, List<String>>) wardrobeOf(call.store, a.uid).get("suits");
        List<Object> suits = new ArrayList<>();
        for (Map.Entry<Integer, List<String>> slot : slots.entrySet()) {
            Map<String, Object> s = new LinkedHashMap<>();
            s.put("number", slot.getKey());
            s.put("alias", slot.getKey() == 3 ? "会员搭配" : "搭配" + slot.getKey());
            s.put("kind", slot.getKey() == 3 ? "vip" : "normal");
            s.put("is_disabled", false);
            s.put("cloth_list", clothes(call.store, a, slot.getValue()));
            suits.add(s);
        }
        return Map.of("custom_suits", suits);
    }

    /** Saves the outfit worn (cloth_ids as the app writes a set: "[a, b]") into the slot number. */
    @SuppressWarnings("unchecked")
    static Object saveSuit(StandInServer.Call call) throws StandInServer.Refusal {
        Store.Account a = call.account();
        Map<String, Object> w = wardrobeOf(call.store, a.uid);
        Map<Integer, List<String>> slots = (Map<Integer, List<String>>) w.get("suits");
        int number = call.get("number").isEmpty() ? 0 : Integer.parseInt(call.get("number"));
        if (!slots.containsKey(number)) {
            throw new StandInServer.Refusal(1001, "没有这个搭配");
        }
        List<String> ids = new ArrayList<>();
        for (String id : call.get("cloth_ids").replaceAll("[\\[\\]\\s]", "").split(",")) {
            if (!id.isEmpty() && clothById(id) == null) {
                throw new StandInServer.Refusal(1002, "没有这件衣服");
            }
            if (!id.isEmpty()) {
                ids.add(id);
            }
        }
        w.put("worn", ids);
        w.put("number", number);
        slots.put(number, new ArrayList<>(ids));
        return new LinkedHashMap<String, Object>();
    }

    /** A cloth's zip: one small picture of the cloth's own colour for its slot. */
    static byte[] clothZip(String[] c) {
        try {
            BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            g.setColor(new Color(Integer.parseInt(c[0]) * 7919 & 0xFFFFFF));
            g.fillRect(0, 0, 16, 16);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                zip.putNextEntry(new ZipEntry(c[2] + "_" + c[0] + ".png"));
                ImageIO.write(image, "png", zip);
                zip.closeEntry();
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // Membership: a month's and a year's membership are on sale through the pay stand-in; the caller is a
    // member while a paid order ("member", marked paid by a test alone) of theirs lasts. A member receives the month's
    // gift bag once, a year's member the season's too (chsMember/receiveMemberGift, a path of the stand-in's own).

    /** The memberships: id, name, price, days. */
    static final String[][] MEMBER_SHOPS = {{"1", "月度会员", "30.00", "30"}, {"2", "年度会员", "198.00", "365"}};

    /** Until when (millis, 0 for never) the user is a member and a year's member, from their paid orders. */
    static long[] memberUntil(Store store, String uid) {
        long until = 0;
        long yearUntil = 0;
        for (Map<String, Object> order : PayApi.orders(store).values()) {
            if (uid.equals(order.get("uid")) && "member".equals(order.get("goods_type"))
                    && Boolean.TRUE.equals(order.get("paid"))) {
                for (String[] shop : MEMBER_SHOPS) {
                    if (shop[0].equals(order.get("shop_id"))) {
                        long start = Math.max(until, System.currentTimeMillis());
                        until = start + Long.parseLong(shop[3]) * 86_400_000L;
                        yearUntil = "2".equals(shop[0]) ? until : yearUntil;
                    }
                }
            }
        }
        return new long[]{until, yearUntil};
    }

    static Object memberPageInfo(StandInServer.Call call) throws StandInServer.Refusal {
        Store.Account a = call.account();
        long[] member = memberUntil(call.store, a.uid);
        long until = member[0];
        long yearUntil = member[1];
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        List<Object> shops = new ArrayList<>();
        for (String[] shop : MEMBER_SHOPS) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", shop[0]);
            m.put("name", shop[1]);
            m.put("short_name", shop[1]);
            m.put("sell_price", shop[2]);
            m.put("purchase_price", shop[2]);
            m.put("is_selected", "1".equals(shop[0]));
            List<Object> interests = new ArrayList<>();
            for (String name : "2".equals(shop[0]) ? new String[]{"会员装扮", "会员搭配", "月度礼包", "季度礼包"}
                    : new String[]{"会员装扮", "会员搭配", "月度礼包"}) {
                interests.add(Map.of("name", name, "image", "", "image_name", name, "level", 1, "is_gray", false));
            }
            m.put("interests_list", interests);
            shops.add(m);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("is_vip", until > System.currentTimeMillis());
        data.put("is_year_vip", yearUntil > System.currentTimeMillis());
        data.put("member_expire_datetime", until == 0 ? "" : day.format(new Date(until)));
        data.put("year_member_expire_datetime", yearUntil == 0 ? "" : day.format(new Date(yearUntil)));
        data.put("member_shop_list", shops);
        for (String gift : new String[]{"month", "season"}) {
            boolean season = "season".equals(gift);
            Map<String, Object> g = new LinkedHashMap<>();
            g.put("id", gift);
            g.put("name", season ? "季度礼包" : "月度礼包");
            g.put("image", "");
            g.put("intro", "年度会员每季度可以领取一次");
            g.put("is_received", call.store.kept.containsKey("mine.vipGift." + a.uid + "." + gift));
            g.put("can_receive_num", (season ? yearUntil : until) > System.currentTimeMillis() ? 1 : 0);
            data.put(season ? "season_gift_info" : "gift_info", g);
        }
        data.put("payment_list", PayApi.paymentList());
        return data;
    }
}
