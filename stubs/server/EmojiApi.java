// Part of the backend stand-in (see StandInServer): stickers. It keeps the sticker packs
// that users upload (with their labels), who bought which, what each user added to their sticker set, and each
// sale, in the Store. It answers the shop (all packs but the caller's own, newest first, or those whose name holds a
// word), a pack's detail with its maker's other packs, buying for gold (SchoolApi keeps the gold; the maker earns
// it), adding an owned pack to the set, a maker's list with their sales, taking packs down, the packs bought, the
// sales record, the set that the chat keyboard shows and a pack as a post shares it (PhotoApi). It starts with three packs of another player (the
// "表情师" account), so that a new user has packs to browse and buy. An uploaded pack keeps its sticker's picture, served
// at emotion/<id>.png; the maker's own packs have none and show WebApi's placeholder with their name (url).
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

public final class EmojiApi implements StandInServer.Area {
    /** The price of a pack that a user uploads. */
    private static final int UPLOAD_PRICE = 10;
    /** The labels that an upload may give its stickers. */
    private static final List<String> LABELS = List.of("开心", "难过", "生气", "搞笑", "可爱", "晚安");

    /** A pack as kept. */
    static final class Pack {
        String id;
        String uid;
        String name;
        int price;
        int sold;
        boolean down;
        String created;
        /** The uploaded sticker's picture; null for the stand-in's own packs. */
        byte[] picture;
    }

    /** A sale: who bought which pack, when. */
    static final class Sale {
        String id;
        String uid;
        Pack pack;
        String created;
    }

    static final class Stickers {
        final Map<String, Pack> packs = new LinkedHashMap<>();
        final Map<String, Set<String>> bought = new LinkedHashMap<>();
        final Map<String, Set<String>> added = new LinkedHashMap<>();
        final List<Sale> sales = new ArrayList<>();
        int next = 1;
    }

    @Override
    public void register(StandInServer server) {
        Stickers data = new Stickers();
        server.store.kept.put("stickers", data);
        Store.Account maker = server.store.newAccount("13900000002");
        maker.nickname = "表情师";
        newPack(data, maker.uid, "猫咪日常", 20);
        newPack(data, maker.uid, "小芝士开心", 10);
        newPack(data, maker.uid, "熊猫斗图", 30);

        server.on("emotion/*", call -> {
            Pack p = data(call).packs.get(call.path.replaceAll(".*/|\\.png$", ""));
            if (p == null || p.picture == null) {
                throw new StandInServer.Refusal(404, "图片不存在");
            }
            return p.picture;
        });
        server.on("chsEmotion/getEmotionShopList", call -> shop(call, p -> true));
        server.on("chsEmotion/searchEmotionShopList", call -> {
            String word = call.get("emotion_name");
            return shop(call, p -> p.name.contains(word));
        });
        server.on("chsEmotion/getEmotionDetail", EmojiApi::detail);
        server.on("chsEmotion/getEmotionList", call -> {
            Pack top = data(call).packs.get(call.get("top_emotion_id"));
            String uid = !call.get("emotion_uid").isEmpty() ? call.get("emotion_uid") : top == null ? "" : top.uid;
            return page(call, p -> p.uid.equals(uid) && p != top, null);
        });
        server.on("chsEmotion/buyEmotionItem", EmojiApi::buy);
        server.on("chsEmotion/addUserEmotion", call -> {
            String uid = call.account().uid;
            Pack p = pack(call, call.get("emotion_id"));
            if (!p.uid.equals(uid) && !set(data(call).bought, uid).contains(p.id)) {
                throw new StandInServer.Refusal(400, "请先购买该表情");
            }
            set(data(call).added, uid).add(p.id);
            return new LinkedHashMap<>();
        });
        server.on("chsEmotion/getEmotionStoreList", EmojiApi::storeList);
        server.on("chsEmotion/deleteEmotionStore", call -> {
            String uid = call.account().uid;
            for (String id : call.get("emotion_id").replaceAll("[\\[\\]\"\\s]", "").split(",")) {
                Pack p = data(call).packs.get(id);
                if (p != null && p.uid.equals(uid)) {
                    p.down = true;
                }
            }
            return new LinkedHashMap<>();
        });
        server.on("chsEmotion/getBuyEmotionList", call -> {
            Set<String> mine = set(data(call).bought, call.account().uid);
            return page(call, p -> mine.contains(p.id), null);
        });
        server.on("chsEmotion/uploadEmotion", EmojiApi::upload);
        server.on("chsEmotion/getEmotionSoldList", EmojiApi::soldList);
        server.on("chsEmotion/getUserEmotionList", call -> {
            String uid = call.account().uid;
            Set<String> added = set(data(call).added, uid);
            List<Object> result = new ArrayList<>();
            for (Pack p : data(call).packs.values()) {
                if (!p.down && (added.contains(p.id) || p.uid.equals(uid))) {
                    result.add(json(call, p));
                }
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("result", result);
            out.put("pages", pages(true, ""));
            return out;
        });
    }

    @SuppressWarnings("unchecked")
    static Stickers data(StandInServer.Call call) {
        return (Stickers) call.store.kept.get("stickers");
    }

    static Pack newPack(Stickers data, String uid, String name, int price) {
        Pack p = new Pack();
        p.id = String.valueOf(data.next++);
        p.uid = uid;
        p.name = name;
        p.price = price;
        p.created = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        data.packs.put(p.id, p);
        return p;
    }

    static Pack pack(StandInServer.Call call, String id) throws StandInServer.Refusal {
        Pack p = data(call).packs.get(id);
        if (p == null || p.down) {
            throw new StandInServer.Refusal(400, "该表情已下架");
        }
        return p;
    }

    static Set<String> set(Map<String, Set<String>> sets, String uid) {
        return sets.computeIfAbsent(uid, k -> new LinkedHashSet<>());
    }

    /** A pack as the app reads it (EmojiInfo), seen by the caller. */
    static Map<String, Object> json(StandInServer.Call call, Pack p) throws StandInServer.Refusal {
        String uid = call.account().uid;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", p.id);
        m.put("name", p.name);
        m.put("price", String.valueOf(p.price));
        m.put("sold_num", String.valueOf(p.sold));
        m.put("is_self", p.uid.equals(uid));
        m.put("is_buy", set(data(call).bought, uid).contains(p.id));
        m.put("is_user_emotion", set(data(call).added, uid).contains(p.id));
        m.put("disabled", p.down ? "1" : "0");
        m.put("uid", p.uid);
        Store.Account maker = call.store.byUid(p.uid);
        m.put("nickname", maker == null ? "" : maker.nickname);
        m.put("url", url(call.store, p));
        m.put("type", "png");
        m.put("width", 120);
        m.put("height", 120);
        m.put("status", "pass");
        m.put("is_default", false);
        m.put("user_emotion_id", p.id);
        return m;
    }

    /** The address of a pack's picture: its uploaded sticker, or a placeholder that reads its name. */
    static String url(Store store, Pack p) {
        return p.picture != null ? store.kept.get("baseUrl") + "emotion/" + p.id + ".png" : WebApi.pictureUrl(store, "emotion-" + p.id, p.name);
    }

    /**
     * A pack shared to the feed (PhotoApi) as the post's card reads it (EmojiShare): by its id for "emotion", or the
     * newest pack of the maker whose uid it is for "emotion_store"; null when there is none.
     */
    static Map<String, Object> share(StandInServer.Call call, String type, String id) {
        Pack shared = null;
        for (Pack p : data(call).packs.values()) {
            if (!p.down && ("emotion".equals(type) ? p.id.equals(id) : "emotion_store".equals(type) && p.uid.equals(id))) {
                shared = p;
            }
        }
        if (shared == null) {
            return null;
        }
        Store.Account maker = call.store.byUid(shared.uid);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", shared.id);
        m.put("name", shared.name);
        m.put("image", url(call.store, shared));
        m.put("uid", shared.uid);
        m.put("nickname", maker == null ? "" : maker.nickname);
        return m;
    }

    static Map<String, Object> pages(boolean finished, String searchId) {
        Map<String, Object> pages = new LinkedHashMap<>();
        pages.put("search_id", searchId);
        pages.put("is_finish", finished ? 1 : 0);
        return pages;
    }

    /** One page (search_id is the offset, limit the size) of the packs that pass, newest first. */
    static Map<String, Object> page(StandInServer.Call call, Predicate<Pack> keep, Map<String, Object> out)
            throws StandInServer.Refusal {
        List<Pack> all = new ArrayList<>();
        for (Pack p : data(call).packs.values()) {
            if (!p.down && keep.test(p)) {
                all.add(0, p);
            }
        }
        int from = call.get("search_id").isEmpty() ? 0 : Integer.parseInt(call.get("search_id"));
        int limit = call.get("limit").isEmpty() ? 10 : Integer.parseInt(call.get("limit"));
        int to = Math.min(all.size(), from + limit);
        List<Object> result = new ArrayList<>();
        for (Pack p : all.subList(Math.min(from, to), to)) {
            result.add(json(call, p));
        }
        if (out == null) {
            out = new LinkedHashMap<>();
        }
        out.put("result", result);
        out.put("pages", pages(to >= all.size(), String.valueOf(to)));
        return out;
    }

    static Object shop(StandInServer.Call call, Predicate<Pack> keep) throws StandInServer.Refusal {
        String uid = call.account().uid;
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("has_store", data(call).packs.values().stream().anyMatch(p -> !p.down && p.uid.equals(uid)) ? 1 : 0);
        return page(call, p -> !p.uid.equals(uid) && keep.test(p), out);
    }

    static Object detail(StandInServer.Call call) throws StandInServer.Refusal {
        Pack top = data(call).packs.get(call.get("emotion_id"));
        String makerUid = top != null ? top.uid : call.get("emotion_uid");
        if (top == null) {
            for (Pack p : data(call).packs.values()) {
                if (!p.down && p.uid.equals(makerUid)) {
                    top = p;
                }
            }
        }
        if (top == null) {
            throw new StandInServer.Refusal(400, "该表情已下架");
        }
        final Pack shown = top;
        Store.Account maker = call.store.byUid(makerUid);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("emotion_info", json(call, shown));
        out.put("user_info", maker == null ? new LinkedHashMap<>() : maker.userInfo());
        out.put("emotion_list", page(call, p -> p.uid.equals(shown.uid) && p != shown, null));
        out.put("is_buy", set(data(call).bought, call.account().uid).contains(shown.id));
        out.put("can_share", !shown.down);
        out.put("share_err_msg", shown.down ? "该表情已下架" : "");
        return out;
    }

    /** Spends the caller's gold on a pack, which the maker earns; the pack goes into the caller's set. */
    static Object buy(StandInServer.Call call) throws StandInServer.Refusal {
        Stickers data = data(call);
        String uid = call.account().uid;
        Pack p = pack(call, call.get("emotion_id"));
        if (p.uid.equals(uid)) {
            throw new StandInServer.Refusal(400, "不能购买自己的表情");
        }
        if (set(data.bought, uid).contains(p.id)) {
            throw new StandInServer.Refusal(400, "已经购买过该表情");
        }
        SchoolApi.addGold(call, -p.price);
        Object makerGold = call.store.kept.get("gold:" + p.uid);
        call.store.kept.put("gold:" + p.uid, (makerGold == null ? SchoolApi.START_GOLD : (Integer) makerGold) + p.price);
        set(data.bought, uid).add(p.id);
        set(data.added, uid).add(p.id);
        p.sold++;
        Sale s = new Sale();
        s.id = String.valueOf(data.sales.size() + 1);
        s.uid = uid;
        s.pack = p;
        s.created = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        data.sales.add(0, s);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("weight", String.valueOf(set(data.added, uid).size()));
        out.put("user_emotion_id", p.id);
        out.put("emotion_info", json(call, p));
        return out;
    }

    /** A maker's packs, with what they earned and sold, the labels for uploads and whether they can be shared. */
    static Object storeList(StandInServer.Call call) throws StandInServer.Refusal {
        String uid = call.get("uid").isEmpty() ? call.account().uid : call.get("uid");
        int gold = 0;
        int num = 0;
        for (Sale s : data(call).sales) {
            if (s.pack.uid.equals(uid)) {
                gold += s.pack.price;
                num++;
            }
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("sold_gold", gold);
        info.put("buy_num", num);
        Map<String, Object> out = new LinkedHashMap<>();
        boolean any = data(call).packs.values().stream().anyMatch(p -> !p.down && p.uid.equals(uid));
        out.put("can_share", any);
        out.put("share_err_msg", any ? "" : "还没有可以分享的表情");
        out.put("tag_list", LABELS);
        out.put("emotion_user_info", info);
        return page(call, p -> p.uid.equals(uid), out);
    }

    /** The caller's upload: one pack a file (files[], the i-th named by the i-th label of names, a JSON array). */
    static Object upload(StandInServer.Call call) throws StandInServer.Refusal {
        String uid = call.account().uid;
        String names = call.get("names").replaceAll("^\\[|\\]$", "");
        if (names.isEmpty()) {
            throw new StandInServer.Refusal(400, "请给每个表情选择标签");
        }
        List<Object> made = new ArrayList<>();
        String[] labels = names.split(",");
        for (int i = 0; i < labels.length; i++) {
            String label = labels[i].trim().replaceAll("^\"|\"$", "");
            if (label.isEmpty()) {
                throw new StandInServer.Refusal(400, "请给每个表情选择标签");
            }
            Pack p = newPack(data(call), uid, label, UPLOAD_PRICE);
            String picture = call.get("files[]@bytes#" + i);
            if (!picture.isEmpty()) {
                p.picture = picture.getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
            }
            made.add(json(call, p));
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("result", made);
        return out;
    }

    /** The sales of the caller's packs, newest first. */
    static Object soldList(StandInServer.Call call) throws StandInServer.Refusal {
        String uid = call.account().uid;
        List<Object> result = new ArrayList<>();
        for (Sale s : data(call).sales) {
            if (s.pack.uid.equals(uid)) {
                Store.Account buyer = call.store.byUid(s.uid);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", s.id);
                m.put("uid", s.uid);
                m.put("emotion_id", s.pack.id);
                m.put("create_datetime", s.created);
                m.put("buy_num", 1);
                m.put("emotion_info", json(call, s.pack));
                m.put("user_info", buyer == null ? new LinkedHashMap<>() : buyer.userInfo());
                result.add(m);
            }
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("result", result);
        out.put("pages", pages(true, ""));
        return out;
    }
}
