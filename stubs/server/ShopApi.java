// Part of the backend stand-in (see StandInServer): the players' shops (issue 12, jobs 63 and 64) as ShopActivity,
// ShopSearchActivity, OtherShopActivity, CreateShopActivity, CommodityAddActivity and BuyGoodsFragment call them:
// shops and their items, favourites, search by name, and buying an item for gold (SchoolApi keeps the gold), which
// makes an order for the shop's owner. It starts with one shop of another player (the "小芝士" account) with two
// items, so that a new user has a shop to browse and buy in.
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ShopApi implements StandInServer.Area {
    static final int PAGE = 10;

    static final class Shop {
        String id;
        String uid;
        String name;
        String desc;
        String icon = "";
        int saleNum;
        int saleGold;
    }

    static final class Item {
        String id;
        Shop shop;
        String name;
        int price;
        int num;
        int sold;
        String image = "";
        String created = now();
    }

    static final class Order {
        String id;
        Item item;
        String buyer;
        int num;
        int gold;
        String status = "paid";
    }

    /** Everything the shops keep, under Store.kept "shops". */
    static final class Shops {
        final Map<String, Shop> shops = new LinkedHashMap<>();
        final Map<String, Item> items = new LinkedHashMap<>();
        final List<Order> orders = new ArrayList<>();
        final Map<String, Set<String>> favourites = new LinkedHashMap<>();
        int nextId = 1;

        Shop shopOf(String uid) {
            for (Shop s : shops.values()) {
                if (s.uid.equals(uid)) {
                    return s;
                }
            }
            return null;
        }
    }

    @Override
    public void register(StandInServer server) {
        Shops data = new Shops();
        server.store.kept.put("shops", data);
        Store.Account keeper = server.store.newAccount("13900000001");
        keeper.nickname = "小芝士";
        Shop shop = newShop(data, keeper.uid, "小芝士的衣橱", "好看的裙子和帽子");
        newItem(data, shop, "碎花连衣裙", 120, 5);
        newItem(data, shop, "草编帽", 60, 3);

        server.on("xdpStore/getStoreList", ShopApi::storeList);
        server.on("xdpStore/getStoreModuleList", call -> moduleList(call, shops(call)));
        server.on("xdpShop/getShopRecommendKeyWord", ShopApi::keywords);
        server.on("xdpStore/getStoreByName", ShopApi::shopsByName);
        server.on("xdpStore/getStoreItemByName", ShopApi::itemsByName);
        server.on("xdpStore/getSoldStoreInfo", ShopApi::shopPage);
        server.on("xdpStore/saveFavoriteStore", ShopApi::favourite);
        server.on("xdpStore/getStoreItemInfo", ShopApi::itemInfo);
        server.on("xdpStore/buyStoreItem", ShopApi::buy);
        server.on("xdpStore/addStoreInfo", ShopApi::openShop);
        server.on("xdpStore/addStoreItemInfo", ShopApi::addItem);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static Shops shops(StandInServer.Call call) {
        return (Shops) call.store.kept.get("shops");
    }

    static Shop newShop(Shops data, String uid, String name, String desc) {
        Shop s = new Shop();
        s.id = String.valueOf(data.nextId++);
        s.uid = uid;
        s.name = name;
        s.desc = desc;
        data.shops.put(s.id, s);
        return s;
    }

    static Item newItem(Shops data, Shop shop, String name, int price, int num) {
        Item i = new Item();
        i.id = String.valueOf(data.nextId++);
        i.shop = shop;
        i.name = name;
        i.price = price;
        i.num = num;
        data.items.put(i.id, i);
        return i;
    }

    static Map<String, Object> user(StandInServer.Call call, String uid) {
        Store.Account a = call.store.byUid(uid);
        return a == null ? new LinkedHashMap<>() : a.userInfo();
    }

    static Map<String, Object> item(Item i) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", i.id);
        m.put("store_id", i.shop.id);
        m.put("name", i.name);
        m.put("name_word", i.name);
        m.put("first_image_url", i.image);
        m.put("price", String.valueOf(i.price));
        m.put("num", String.valueOf(i.num));
        m.put("sold_num", String.valueOf(i.sold));
        m.put("status", i.num > 0 ? "sold" : "sold_out");
        m.put("create_datetime", i.created);
        m.put("update_datetime", i.created);
        m.put("egg", "0");
        m.put("flower", "0");
        m.put("score", 100);
        List<Object> images = new ArrayList<>();
        if (!i.image.isEmpty()) {
            Map<String, Object> url = new LinkedHashMap<>();
            url.put("url", i.image);
            images.add(url);
        }
        m.put("image_list", images);
        return m;
    }

    static List<Object> itemsOf(Shops data, Shop shop) {
        List<Object> list = new ArrayList<>();
        for (Item i : data.items.values()) {
            if (i.shop == shop) {
                list.add(item(i));
            }
        }
        return list;
    }

    static Map<String, Object> shop(StandInServer.Call call, Shops data, Shop s) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", s.id);
        m.put("uid", s.uid);
        m.put("name", s.name);
        m.put("desc", s.desc);
        m.put("icon", s.icon);
        m.put("sale_num", s.saleNum);
        m.put("egg", 0);
        m.put("flower", 0);
        m.put("sale_gold", s.saleGold);
        m.put("score", 100);
        m.put("user_info", user(call, s.uid));
        m.put("item_list", itemsOf(data, s));
        m.put("friend_info", new LinkedHashMap<String, Object>());
        return m;
    }

    static Set<String> favouritesOf(Shops data, String uid) {
        return data.favourites.computeIfAbsent(uid, k -> new HashSet<>());
    }

    /** One page of {"pages": {search_id, is_finish}, "result": [...]}; search_id is the next offset. */
    static Map<String, Object> page(List<Object> all, long from, int limit) {
        int start = (int) Math.min(Math.max(from, 0), all.size());
        int end = Math.min(start + limit, all.size());
        Map<String, Object> pages = new LinkedHashMap<>();
        pages.put("search_id", end);
        pages.put("is_finish", end >= all.size() ? 1 : 0);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("pages", pages);
        m.put("result", new ArrayList<>(all.subList(start, end)));
        return m;
    }

    static long number(StandInServer.Call call, String key) {
        try {
            return Long.parseLong(call.get(key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static Object storeList(StandInServer.Call call) throws StandInServer.Refusal {
        Store.Account me = call.account();
        Shops data = shops(call);
        Shop mine = data.shopOf(me.uid);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("is_store", mine != null);
        m.put("store_name", mine == null ? "" : mine.name);
        Map<String, Object> mall = new LinkedHashMap<>();
        mall.put("result", new ArrayList<>());
        m.put("mall_list", mall);
        m.put("friend_list", new ArrayList<>());
        m.put("is_new_order", false);
        m.put("is_new_buy", false);
        List<Object> favourites = new ArrayList<>();
        for (String id : favouritesOf(data, me.uid)) {
            Shop s = data.shops.get(id);
            if (s != null) {
                Map<String, Object> f = new LinkedHashMap<>();
                f.put("store_info", shop(call, data, s));
                f.put("user_info", user(call, s.uid));
                favourites.add(f);
            }
        }
        m.put("favorite_list", favourites);
        m.put("module_list", moduleList(call, data));
        return m;
    }

    /** The hot items and shops of the shop square, other players' first. */
    static Object moduleList(StandInServer.Call call, Shops data) {
        List<Object> items = new ArrayList<>();
        for (Item i : data.items.values()) {
            if (i.num > 0 && !i.shop.uid.equals(call.userId)) {
                items.add(item(i));
            }
        }
        List<Object> stores = new ArrayList<>();
        for (Shop s : data.shops.values()) {
            if (!s.uid.equals(call.userId)) {
                stores.add(shop(call, data, s));
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("item_list", page(items, number(call, "search_item_id"), PAGE));
        m.put("store_list", page(stores, number(call, "search_store_id"), PAGE));
        return m;
    }

    static Object keywords(StandInServer.Call call) {
        Shops data = shops(call);
        List<String> itemWords = new ArrayList<>();
        for (Item i : data.items.values()) {
            itemWords.add(i.name);
        }
        List<String> shopWords = new ArrayList<>();
        for (Shop s : data.shops.values()) {
            shopWords.add(s.name);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("item", words(itemWords));
        m.put("shop", words(shopWords));
        return m;
    }

    static Map<String, Object> words(List<String> words) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("show_award", words.isEmpty() ? "" : words.get(0));
        m.put("word_list", words.subList(0, Math.min(9, words.size())));
        return m;
    }

    static int limit(StandInServer.Call call) {
        long limit = number(call, "limit");
        return limit <= 0 ? PAGE : (int) limit;
    }

    static Object shopsByName(StandInServer.Call call) {
        Shops data = shops(call);
        List<Object> found = new ArrayList<>();
        for (Shop s : data.shops.values()) {
            if (!call.get("name").isEmpty() && s.name.contains(call.get("name"))) {
                found.add(shop(call, data, s));
            }
        }
        return page(found, number(call, "search_id"), limit(call));
    }

    static Object itemsByName(StandInServer.Call call) {
        List<Object> found = new ArrayList<>();
        for (Item i : shops(call).items.values()) {
            if (!call.get("name").isEmpty() && i.name.contains(call.get("name"))) {
                found.add(item(i));
            }
        }
        return page(found, number(call, "search_id"), limit(call));
    }

    static Shop shopById(Shops data, String id) throws StandInServer.Refusal {
        Shop s = data.shops.get(id);
        if (s == null) {
            throw new StandInServer.Refusal(400, "店铺不存在");
        }
        return s;
    }

    static Object shopPage(StandInServer.Call call) throws StandInServer.Refusal {
        Store.Account me = call.account();
        Shops data = shops(call);
        Shop s = shopById(data, call.get("channel_id"));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("store_info", shop(call, data, s));
        m.put("user_info", user(call, s.uid));
        m.put("friend_info", new LinkedHashMap<String, Object>());
        m.put("item_list", itemsOf(data, s));
        m.put("recommend_list", new ArrayList<>());
        m.put("is_favorite", favouritesOf(data, me.uid).contains(s.id));
        m.put("is_item_red_dot", false);
        return m;
    }

    static Object favourite(StandInServer.Call call) throws StandInServer.Refusal {
        Store.Account me = call.account();
        Shops data = shops(call);
        Shop s = shopById(data, call.get("channel_id"));
        if ("1".equals(call.get("is_favorite"))) {
            favouritesOf(data, me.uid).add(s.id);
        } else {
            favouritesOf(data, me.uid).remove(s.id);
        }
        return null;
    }

    static Item itemById(Shops data, String id) throws StandInServer.Refusal {
        Item i = data.items.get(id);
        if (i == null) {
            throw new StandInServer.Refusal(400, "商品不存在");
        }
        return i;
    }

    static Object itemInfo(StandInServer.Call call) throws StandInServer.Refusal {
        Store.Account me = call.account();
        Item i = itemById(shops(call), call.get("channel_id"));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("month_num", i.sold);
        m.put("is_my_item", i.shop.uid.equals(me.uid) ? 1 : 0);
        m.put("item_Info", item(i));
        return m;
    }

    /** Spends the buyer's gold and makes an order that the shop's owner ships. */
    static Object buy(StandInServer.Call call) throws StandInServer.Refusal {
        Store.Account me = call.account();
        Shops data = shops(call);
        Item i = itemById(data, call.get("channel_id"));
        int num = (int) number(call, "num");
        if (i.shop.uid.equals(me.uid)) {
            throw new StandInServer.Refusal(400, "不能购买自己店铺的商品");
        }
        if (num <= 0 || num > i.num) {
            throw new StandInServer.Refusal(400, "商品库存不足");
        }
        if (number(call, "price") != i.price) {
            throw new StandInServer.Refusal(400, "商品价格已变化，请刷新后再买");
        }
        int gold = i.price * num;
        SchoolApi.addGold(call, -gold);
        i.num -= num;
        i.sold += num;
        i.shop.saleNum += num;
        i.shop.saleGold += gold;
        Order o = new Order();
        o.id = String.valueOf(data.nextId++);
        o.item = i;
        o.buyer = me.uid;
        o.num = num;
        o.gold = gold;
        data.orders.add(o);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("gold", gold);
        m.put("order_id", o.id);
        return m;
    }

    static Object openShop(StandInServer.Call call) throws StandInServer.Refusal {
        Store.Account me = call.account();
        Shops data = shops(call);
        if (data.shopOf(me.uid) != null) {
            throw new StandInServer.Refusal(400, "你已经开过店啦");
        }
        if (call.get("name").trim().isEmpty()) {
            throw new StandInServer.Refusal(400, "店铺名字不能为空");
        }
        Shop s = newShop(data, me.uid, call.get("name").trim(), call.get("content"));
        if (call.get("image").startsWith("http")) {
            s.icon = call.get("image");
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", s.id);
        m.put("gold", 0);
        return m;
    }

    static Object addItem(StandInServer.Call call) throws StandInServer.Refusal {
        Store.Account me = call.account();
        Shops data = shops(call);
        Shop s = data.shopOf(me.uid);
        if (s == null) {
            throw new StandInServer.Refusal(400, "请先开店");
        }
        int price = (int) number(call, "price");
        int num = (int) number(call, "num");
        if (call.get("name").trim().isEmpty() || price <= 0 || num <= 0) {
            throw new StandInServer.Refusal(400, "请填写商品名字、数量和价格");
        }
        Item i = newItem(data, s, call.get("name").trim(), price, num);
        if (call.get("image1").startsWith("http")) {
            i.image = call.get("image1");
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", i.id);
        m.put("first_image_url", i.image);
        return m;
    }
}
