// Part of the backend stand-in (see StandInServer): the chat area. It keeps the chat red
// packets (sender, gold, shares, who drew what), the gifts that each user holds and bought today, the files that chat
// messages upload (images, voice), friend requests, remarks, stars and blacklists (the friendships
// and their changes, which it notes there, are ImServer's), and the weather cities, and answers from them. Gold is SchoolApi's.
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

public final class ChatApi implements StandInServer.Area {
    /** The gifts on sale: id, name and price in gold. */
    static final String[][] GIFTS = {{"1", "小红花", "10"}, {"2", "棒棒糖", "30"}, {"3", "皇冠", "100"}};
    static final long PACKET_LIFE_MS = 24 * 3600 * 1000L;
    /** How many of one gift a user may buy a day. */
    static final int DAILY_BUY = 5;
    /** The flowers in a new user's backpack. */
    static final int FREE_FLOWERS = 3;

    static final class Packet {
        String id, sender, type, typeId;
        int gold, num;
        long created = System.currentTimeMillis();
        final Map<String, Integer> drawn = new LinkedHashMap<>();
        final Map<String, Long> drawnAt = new LinkedHashMap<>();
    }

    /** The weather's cities: code, city, district (the hot cities of the app's city list and some districts). */
    static final String[][] CITIES = {{"CN101010100", "北京", ""}, {"CN101010300", "北京", "朝阳"},
            {"CN101010200", "北京", "海淀"}, {"CN101020100", "上海", ""}, {"CN101020600", "上海", "浦东新区"},
            {"CN101280101", "广州", ""}, {"CN101280601", "深圳", ""}, {"CN101210101", "杭州", ""},
            {"CN101320101", "香港", ""}, {"CN101340101", "台北", ""}, {"JP1850147", "东京", ""},
            {"US3290117", "纽约", ""}, {"GB2643741", "伦敦", ""}, {"FR2988507", "巴黎", ""},
            {"CZ3067696", "布拉格", ""}, {"IT3164603", "威尼斯", ""}, {"BR3451190", "里约热内卢", ""},
            {"MV1282027", "马尔代夫", ""}, {"SG1880252", "新加坡", ""}, {"AE292223", "迪拜", ""},
            {"TR745044", "伊斯坦布尔", ""}, {"KR1835848", "首尔", ""}};
    static final String[] WEATHERS = {"晴", "多云", "阴", "小雨", "阵雨", "雷阵雨", "小雪"};
    static final int CITY_PAGE = 10;

    @Override
    public void register(StandInServer server) {
        server.on("chsWeather/searchCity", call -> {
            String name = call.get("name").trim();
            List<Object> found = new ArrayList<>();
            for (String[] c : CITIES) {
                if (!name.isEmpty() && (c[1].contains(name) || c[2].contains(name))) {
                    Map<String, Object> city = new LinkedHashMap<>();
                    city.put("area_id", c[0]);
                    city.put("city", c[1]);
                    city.put("district", c[2]);
                    found.add(city);
                }
            }
            int from = Math.min(Math.max(0, parse(call.get("search_id"))), found.size());
            int to = Math.min(from + CITY_PAGE, found.size());
            Map<String, Object> pages = new LinkedHashMap<>();
            pages.put("search_id", String.valueOf(to));
            pages.put("is_finish", to >= found.size() ? 1 : 0);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("city_list", new ArrayList<>(found.subList(from, to)));
            data.put("pages", pages);
            return data;
        });
        server.on("chsWeather/getWeather", call -> {
            String code = call.get("info_id");
            for (String[] c : CITIES) {
                if (c[0].equals(code)) {
                    // The day's weather of a city: the same all day, another the next day.
                    int seed = Math.abs((code + "/" + System.currentTimeMillis() / (24 * 3600 * 1000L)).hashCode());
                    int min = seed % 25 - 5;
                    Map<String, Object> data = new LinkedHashMap<>();
                    data.put("area_id", code);
                    data.put("city", c[2].isEmpty() ? c[1] : c[2]);
                    data.put("weather", WEATHERS[seed % WEATHERS.length]);
                    data.put("max_tmp", String.valueOf(min + 4 + seed % 9));
                    data.put("min_tmp", String.valueOf(min));
                    return data;
                }
            }
            throw new StandInServer.Refusal(1001, "城市不存在");
        });
        server.on("chsFriend/sendChatRedPacket", ChatApi::sendPacket);
        server.on("chsFriend/getChatRedPacketInfo", call -> packetState(call, packet(call)));
        server.on("chsFriend/receiveChatRedPacket", ChatApi::receivePacket);
        server.on("chsFriend/getRedPacketRecord", call -> {
            Packet p = packet(call);
            List<Object> result = new ArrayList<>();
            int best = p.drawn.values().stream().max(Integer::compare).orElse(0);
            for (Map.Entry<String, Integer> e : p.drawn.entrySet()) {
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("user_info", user(call, e.getKey()));
                r.put("receive_gold", e.getValue());
                r.put("create_datetime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(p.drawnAt.get(e.getKey()))));
                r.put("is_lucky", p.drawn.size() == p.num && e.getValue() == best ? 1 : 0);
                result.add(r);
            }
            Map<String, Object> data = packetState(call, p);
            data.put("result", result);
            return data;
        });
        server.on("chsGift/getGiftList", call -> {
            Map<String, Integer> held = gifts(call, call.account().uid);
            List<Object> mine = new ArrayList<>();
            for (String[] g : GIFTS) {
                // the flower stays first in the backpack, even when none is left
                if (g == GIFTS[0] || held.getOrDefault(g[0], 0) > 0) {
                    mine.add(gift(call, g, held.getOrDefault(g[0], 0)));
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("my_gifts", mine);
            data.put("sale_gift", gift(call, GIFTS[1], 0));
            return data;
        });
        server.on("chsGift/buyGift", call -> {
            String[] g = giftOf(call.get("gift_id"));
            int count = Math.max(1, parse(call.get("count")));
            if (count > remainToday(call, g[0])) {
                throw new StandInServer.Refusal(1003, "今日限购 已用完～");
            }
            SchoolApi.addGold(call, -count * Integer.parseInt(g[2]));
            gifts(call, call.account().uid + ":" + today()).merge(g[0], count, Integer::sum);
            Map<String, Integer> held = gifts(call, call.account().uid);
            held.merge(g[0], count, Integer::sum);
            Map<String, Object> data = gift(call, g, held.get(g[0]));
            data.put("gold", SchoolApi.gold(call));
            return data;
        });
        server.on("chs/sendHomepageGift", call -> {
            String[] g = giftOf(call.get("channel_id"));
            if (call.store.byUid(call.get("uid")) == null) {
                throw new StandInServer.Refusal(1001, "用户不存在");
            }
            int left = takeGift(call, g);
            gifts(call, "received:" + call.get("uid")).merge(g[0], 1, Integer::sum);
            MineApi.keepGift(call, g);
            Map<String, Object> data = gift(call, g, left);
            data.put("number", left);
            data.put("zip", "");
            data.put("send_time", String.valueOf(System.currentTimeMillis() / 1000));
            data.put("is_send_message", 1);
            return data;
        });
        server.on("chsInfo/getImageUrl", ChatApi::upload);
        server.on("chsInfo/upload/*", call -> {
            Object bytes = call.store.kept.get("upload:" + call.path.substring(call.path.lastIndexOf('/') + 1));
            if (!(bytes instanceof byte[])) {
                throw new StandInServer.Refusal(1001, "文件不存在");
            }
            return bytes;
        });

        server.on("chsFriend/applyFriend", ChatApi::applyFriend);
        server.on("chsFriend/searchUser", call -> {
            String uid = call.account().uid;
            String word = call.get("keyword").trim();
            List<Object> result = new ArrayList<>();
            for (Store.Account a : call.store.accounts.values()) {
                if (!word.isEmpty() && (a.uid.equals(word) || a.nickname.contains(word))) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("user_info", user(call, a.uid));
                    row.put("is_friend", ImServer.friends(call.store, uid).contains(a.uid));
                    row.put("is_invite", invited(call, uid, a.uid));
                    result.add(row);
                }
            }
            return list(result);
        });
        server.on("chsFriend/getFriendPageData", call -> applyList(call));
        server.on("chsFriend/applyFriendList", call -> applyList(call));
        server.on("chsFriend/applyFriendReceive", call -> {
            Map<String, Object> a = apply(call);
            a.put("status", "receive");
            ImServer.friends(call.store, (String) a.get("uid")).add((String) a.get("apply_uid"));
            ImServer.friends(call.store, (String) a.get("apply_uid")).add((String) a.get("uid"));
            changed(call, (String) a.get("uid"), "add", (String) a.get("apply_uid"), "");
            changed(call, (String) a.get("apply_uid"), "add", (String) a.get("uid"), "");
            return new LinkedHashMap<>();
        });
        server.on("chsFriend/applyFriendReject", call -> {
            apply(call).put("status", "reject");
            return new LinkedHashMap<>();
        });
        server.on("chsFriend/deleteFriend", call -> {
            String uid = call.account().uid;
            ImServer.friends(call.store, uid).remove(call.get("uid"));
            ImServer.friends(call.store, call.get("uid")).remove(uid);
            ImServer.removed(call.store, uid).add(call.get("uid"));
            changed(call, uid, "delete", call.get("uid"), "");
            changed(call, call.get("uid"), "delete", uid, "");
            return new LinkedHashMap<>();
        });
        server.on("chsFriend/searchFriend", call -> {
            String uid = call.account().uid;
            String word = call.get("content").trim();
            List<Object> result = new ArrayList<>();
            for (Store.Account a : call.store.accounts.values()) {
                if (!a.uid.equals(uid) && !word.isEmpty() && (a.uid.equals(word) || a.nickname.contains(word))) {
                    Map<String, Object> row = new LinkedHashMap<>(a.userInfo());
                    row.put("is_friend", ImServer.friends(call.store, uid).contains(a.uid) ? 1 : 0);
                    row.put("is_invite", invited(call, uid, a.uid) ? 1 : 0);
                    result.add(row);
                }
            }
            return list(result);
        });
        server.on("chsFriend/recommendFriend", ChatApi::recommend);
        server.on("chsFriend/recommendTagFriend", ChatApi::recommend);
        server.on("chsFriend/modifyFriendRemark", call -> {
            remarks(call.store, call.account().uid).put(call.get("uid"), call.get("nickname"));
            changed(call, call.account().uid, "remark", call.get("uid"), call.get("nickname"));
            return new LinkedHashMap<>();
        });
        server.on("chsFriend/setFriendStar", call -> {
            String uid = call.account().uid;
            boolean star = "1".equals(call.get("is_star")) || "true".equals(call.get("is_star"));
            String to = call.get("to_uid");
            if (star ? ImServer.stars(call.store, uid).add(to) : ImServer.stars(call.store, uid).remove(to)) {
                changed(call, uid, star ? "add_star" : "delete_star", to, "");
            }
            return new LinkedHashMap<>();
        });
        server.on("chsFriend/addBlacklist", call -> {
            blacklist(call).add(call.get("to_uid"));
            return new LinkedHashMap<>();
        });
        server.on("chsFriend/deleteBlacklist", call -> {
            blacklist(call).remove(call.get("to_uid"));
            return new LinkedHashMap<>();
        });
        server.on("chsFriend/getBlacklist", call -> {
            List<Object> result = new ArrayList<>();
            for (String uid : blacklist(call)) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("user_info", user(call, uid));
                result.add(row);
            }
            return list(result);
        });
    }

    /** Notes a change of the owner's friends, which the IM server pushes to the owner's app at once. */
    static void changed(StandInServer.Call call, String owner, String type, String target, String value) {
        List<Runnable> after = new ArrayList<>();
        ImServer.friendChange(call.store, owner, type, target, value, after);
        after.forEach(Runnable::run);
    }

    /** The friend requests that the user was sent, with who sent them (applyFriendList, getFriendPageData). */
    static Object applyList(StandInServer.Call call) throws StandInServer.Refusal {
        String uid = call.account().uid;
        List<Object> result = new ArrayList<>();
        for (Map<String, Object> a : applies(call)) {
            if (uid.equals(a.get("uid"))) {
                Map<String, Object> row = new LinkedHashMap<>(a);
                row.put("is_friend", ImServer.friends(call.store, uid).contains((String) a.get("apply_uid")));
                row.put("is_star", 0);
                row.put("user_info", user(call, (String) a.get("apply_uid")));
                result.add(row);
            }
        }
        return list(result);
    }

    /**
     * The chat red packets' limits of the init data (chat_red_packet_limit): gold a packet, packets a group
     * packet, and the day's gold by level (from level 1 on, 200; past level 10, 500).
     */
    static Map<String, Object> redPacketLimit() {
        Map<String, Object> byLevel = new LinkedHashMap<>();
        byLevel.put("1", 200);
        byLevel.put("10", 500);
        Map<String, Object> limit = new LinkedHashMap<>();
        limit.put("per_gold_limit", 100);
        limit.put("discussion_num_limit", 50);
        limit.put("red_packet_gold_limit_map", byLevel);
        return limit;
    }

    /** One page that holds everything: the pages object and the rows under result. */
    static Map<String, Object> list(List<Object> result) {
        Map<String, Object> pages = new LinkedHashMap<>();
        pages.put("is_finish", 1);
        pages.put("search_id", "");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("pages", pages);
        data.put("result", result);
        return data;
    }

    /** The friend requests, each {id, uid (the one asked), apply_uid (the asker), status}. */
    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> applies(StandInServer.Call call) {
        return (List<Map<String, Object>>) call.store.kept.computeIfAbsent("friend:applies", k -> new ArrayList<Map<String, Object>>());
    }

    static Map<String, Object> apply(StandInServer.Call call) throws StandInServer.Refusal {
        String uid = call.account().uid;
        for (Map<String, Object> a : applies(call)) {
            if (a.get("id").equals(call.get("channel_id")) && uid.equals(a.get("uid"))) {
                if (!"apply".equals(a.get("status"))) {
                    throw new StandInServer.Refusal(1003, "申请已处理");
                }
                return a;
            }
        }
        throw new StandInServer.Refusal(1001, "申请不存在");
    }

    /** The requests that the user was sent and has not answered (the init data's friend_apply_count). */
    static int openApplies(StandInServer.Call call) throws StandInServer.Refusal {
        int n = 0;
        for (Map<String, Object> a : applies(call)) {
            n += call.account().uid.equals(a.get("uid")) && "apply".equals(a.get("status")) ? 1 : 0;
        }
        return n;
    }

    static boolean invited(StandInServer.Call call, String from, String to) {
        for (Map<String, Object> a : applies(call)) {
            if (from.equals(a.get("apply_uid")) && to.equals(a.get("uid")) && "apply".equals(a.get("status"))) {
                return true;
            }
        }
        return false;
    }

    static Object applyFriend(StandInServer.Call call) throws StandInServer.Refusal {
        String uid = call.account().uid;
        String to = call.get("uid");
        if (call.store.byUid(to) == null || to.equals(uid)) {
            throw new StandInServer.Refusal(1001, "用户不存在");
        }
        if (ImServer.friends(call.store, uid).contains(to)) {
            throw new StandInServer.Refusal(1003, "你们已经是好友了");
        }
        if (!invited(call, uid, to)) {
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("id", String.valueOf(call.store.kept.merge("friend:applyNext", 1, (x, y) -> (Integer) x + 1)));
            a.put("uid", to);
            a.put("apply_uid", uid);
            a.put("status", "apply");
            applies(call).add(a);
        }
        return new LinkedHashMap<>();
    }

    /** Everyone who is not yet a friend, as recommend cards. */
    static Object recommend(StandInServer.Call call) throws StandInServer.Refusal {
        String uid = call.account().uid;
        List<Object> result = new ArrayList<>();
        for (Store.Account a : call.store.accounts.values()) {
            if (!a.uid.equals(uid) && !ImServer.friends(call.store, uid).contains(a.uid)) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("user_info", user(call, a.uid));
                row.put("is_friend", false);
                row.put("is_invite", invited(call, uid, a.uid));
                result.add(row);
            }
        }
        return list(result);
    }

    @SuppressWarnings("unchecked")
    static Map<String, String> remarks(Store store, String uid) {
        return (Map<String, String>) store.kept.computeIfAbsent("friend:remarks:" + uid, k -> new LinkedHashMap<String, String>());
    }

    @SuppressWarnings("unchecked")
    static java.util.Set<String> blacklist(StandInServer.Call call) throws StandInServer.Refusal {
        return (java.util.Set<String>) call.store.kept.computeIfAbsent("friend:blacklist:" + call.account().uid, k -> new java.util.LinkedHashSet<String>());
    }

    static int parse(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static Object user(StandInServer.Call call, String uid) {
        Store.Account a = call.store.byUid(uid);
        return a == null ? new LinkedHashMap<>() : MineApi.userInfo(call.store, a);
    }

    static Object sendPacket(StandInServer.Call call) throws StandInServer.Refusal {
        int gold = parse(call.get("gold"));
        int num = parse(call.get("num"));
        if (gold <= 0 || num <= 0 || num > gold) {
            throw new StandInServer.Refusal(1002, "红包金额或个数不正确");
        }
        Map<String, Object> limit = redPacketLimit();
        if (num > (Integer) limit.get("discussion_num_limit") || gold > num * (Integer) limit.get("per_gold_limit")) {
            throw new StandInServer.Refusal(1002, "红包金额或个数超过上限");
        }
        SchoolApi.addGold(call, -gold);
        Packet p = new Packet();
        p.id = String.valueOf(call.store.kept.merge("packet:next", 1, (a, b) -> (Integer) a + 1));
        p.sender = call.account().uid;
        p.gold = gold;
        p.num = num;
        p.type = call.get("type");
        p.typeId = call.get("type_id");
        call.store.kept.put("packet:" + p.id, p);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("red_packet_id", p.id);
        data.put("gold", gold);
        return data;
    }

    static Packet packet(StandInServer.Call call) throws StandInServer.Refusal {
        Object p = call.store.kept.get("packet:" + call.get("red_packet_id"));
        if (!(p instanceof Packet)) {
            throw new StandInServer.Refusal(1001, "红包不存在");
        }
        return (Packet) p;
    }

    static int left(Packet p) {
        return p.gold - p.drawn.values().stream().mapToInt(Integer::intValue).sum();
    }

    static Map<String, Object> packetState(StandInServer.Call call, Packet p) throws StandInServer.Refusal {
        String uid = call.account().uid;
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("id", p.id);
        info.put("user_info", user(call, p.sender));
        info.put("gold", p.gold);
        info.put("num", p.num);
        info.put("receive_num", p.drawn.size());
        info.put("type", p.type);
        Map<String, Object> mine = new LinkedHashMap<>();
        mine.put("receive_gold", p.drawn.getOrDefault(uid, 0));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("is_finish", p.drawn.size() >= p.num ? 1 : 0);
        data.put("is_receive", p.drawn.containsKey(uid) ? 1 : 0);
        data.put("is_expire", System.currentTimeMillis() - p.created > PACKET_LIFE_MS ? 1 : 0);
        data.put("red_packet_info", info);
        data.put("user_receive_info", mine);
        return data;
    }

    /** A random share of what is left, at least 1 gold, and the rest for the last share. */
    static Object receivePacket(StandInServer.Call call) throws StandInServer.Refusal {
        Packet p = packet(call);
        String uid = call.account().uid;
        if ("private_chat".equals(p.type) && !uid.equals(p.typeId)) {
            throw new StandInServer.Refusal(1003, "这个红包只有TA能领哦");
        }
        Map<String, Object> data = packetState(call, p);
        boolean open = data.get("is_finish").equals(0) && data.get("is_expire").equals(0) && !p.drawn.containsKey(uid);
        int gold = 0;
        if (open) {
            int shares = p.num - p.drawn.size();
            gold = shares == 1 ? left(p) : 1 + new Random().nextInt(Math.max(1, 2 * left(p) / shares - 1));
            gold = Math.min(gold, left(p) - (shares - 1));
            p.drawn.put(uid, gold);
            p.drawnAt.put(uid, System.currentTimeMillis());
            SchoolApi.addGold(call, gold);
            data = packetState(call, p);
        }
        data.put("is_success", open ? 1 : 0);
        data.put("gold", gold);
        return data;
    }

    /** The gifts kept under a key: a user's backpack (by uid; it starts with FREE_FLOWERS flowers), what they bought a day, what they received. */
    @SuppressWarnings("unchecked")
    static Map<String, Integer> gifts(StandInServer.Call call, String key) {
        return (Map<String, Integer>) call.store.kept.computeIfAbsent("gifts:" + key, k -> {
            Map<String, Integer> gifts = new LinkedHashMap<>();
            if (call.store.byUid(key) != null) {
                gifts.put(GIFTS[0][0], FREE_FLOWERS);
            }
            return gifts;
        });
    }

    /** Takes one of the gift from the user's backpack (refused when none is held); gives how many are left. */
    static int takeGift(StandInServer.Call call, String[] g) throws StandInServer.Refusal {
        Map<String, Integer> held = gifts(call, call.account().uid);
        if (held.getOrDefault(g[0], 0) <= 0) {
            throw new StandInServer.Refusal(1002, "礼物数量不足");
        }
        return held.merge(g[0], -1, Integer::sum);
    }

    static String[] giftOf(String id) throws StandInServer.Refusal {
        for (String[] g : GIFTS) {
            if (g[0].equals(id)) {
                return g;
            }
        }
        throw new StandInServer.Refusal(1001, "礼物不存在");
    }

    static String today() {
        return new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date());
    }

    /** How many more of the gift the user may buy today (DAILY_BUY a day). */
    static int remainToday(StandInServer.Call call, String giftId) throws StandInServer.Refusal {
        return DAILY_BUY - gifts(call, call.account().uid + ":" + today()).getOrDefault(giftId, 0);
    }

    static Map<String, Object> gift(StandInServer.Call call, String[] g, int held) throws StandInServer.Refusal {
        Map<String, Object> price = new LinkedHashMap<>();
        price.put("type", "gold");
        price.put("price", Integer.parseInt(g[2]));
        price.put("image", "");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", g[0]);
        m.put("name", g[1]);
        m.put("user_number", String.valueOf(held));
        // its level: its place among the gifts on sale, the dearer later
        m.put("level", String.valueOf(java.util.Arrays.asList(GIFTS).indexOf(g) + 1));
        String picture = WebApi.pictureUrl(call.store, "gift-" + g[0], g[1]);
        m.put("image", picture);
        m.put("small_image", picture);
        m.put("zip", "");
        m.put("price_info", price);
        m.put("remain_buy_num", remainToday(call, g[0]));
        // on sale until the end of the day: the seconds left until then, as the panel counts them down
        long now = System.currentTimeMillis() / 1000L;
        m.put("expire_time", (now / 86400L + 1) * 86400L - now);
        return m;
    }

    /** Keeps an uploaded file (base64 in image) and answers its url on this server (chsInfo/upload/*); an image's url carries its size. */
    static Object upload(StandInServer.Call call) throws StandInServer.Refusal {
        call.account();
        byte[] bytes;
        try {
            bytes = Base64.getDecoder().decode(call.get("image"));
        } catch (IllegalArgumentException e) {
            throw new StandInServer.Refusal(1002, "文件格式不正确");
        }
        if (bytes.length == 0) {
            throw new StandInServer.Refusal(1002, "文件为空");
        }
        String name = call.store.kept.merge("upload:next", 1, (a, b) -> (Integer) a + 1) + ("chat_voice".equals(call.get("unit")) ? ".amr" : ".jpg");
        call.store.kept.put("upload:" + name, bytes);
        String url = call.store.kept.get("baseUrl") + "chsInfo/upload/" + name;
        if (!call.get("width").isEmpty()) {
            url += "?width=" + call.get("width") + "&height=" + call.get("height");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("url", url);
        return data;
    }
}
