// Part of the backend stand-in (see StandInServer): the players' shops as ShopActivity,
// ShopSearchActivity, OtherShopActivity, MyShopActivity, Create/EditShopActivity, the Commodity* screens,
// BuyGoodsFragment, OrderListActivity, BuyListActivity, StateDialog and ReportDialog call them: shops and their
// items, favourites, search by name, buying an item for gold (SchoolApi keeps the gold), which makes an order that
// the owner ships, the buyer receives (paying the owner) or either cancels (refunding the buyer), rates or reports;
// the clothes mall's list (MallActivity) and the square's shelf of its first pieces; and the shop mall's goods
// (ShopGoodsListFragment), each bought once for gold. It starts with one shop of another player (the "小芝士" account)
// with two items, so that a new user has a shop to browse and buy in, a clothes mall of twelve pieces and a few goods
// of each goods type.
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
    /** The gold that opening a shop and renaming it cost. */
    static final int CREATE_GOLD = 100;
    static final int RENAME_GOLD = 50;

    static final class Shop {
        String id;
        String uid;
        String name;
        String desc;
        String icon = "";
        int saleNum;
        int saleGold;
        int egg;
        int flower;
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
        String created = now();
        String changed = created;
        /** The buyer's mark on the order and the seller's on the buyer: 1 a star or flower, -1 a poo, 0 none yet. */
        int buyerMark;
        int sellerMark;
    }

    /** Everything the shops keep, under Store.kept "shops". */
    static final class Shops {
        final Map<String, Shop> shops = new LinkedHashMap<>();
        final Map<String, Item> items = new LinkedHashMap<>();
        final List<Order> orders = new ArrayList<>();
        final Map<String, Set<String>> favourites = new LinkedHashMap<>();
        /** The clothes mall's pieces: wardrobe id, name and price. */
        final List<String[]> mall = new ArrayList<>();
        /** The shop mall's goods, by goods_type: id, name, goods type and gold price; and what each user bought. */
        final Map<String, List<String[]>> goods = new LinkedHashMap<>();
        final Map<String, Set<String>> boughtGoods = new LinkedHashMap<>();
        /** Each buyer's rating from the sellers' marks. */
        final Map<String, Integer> buyerScores = new LinkedHashMap<>();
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
        String[] pieces = {"白衬衫", "背带裤", "格子裙", "毛线帽", "小皮鞋", "蝴蝶结", "卫衣", "牛仔外套", "长筒袜", "连衣裙", "围巾", "棒球帽"};
        for (int k = 0; k < pieces.length; k++) {
            data.mall.add(new String[] {String.valueOf(2001 + k), pieces[k], String.valueOf(80 + 20 * k)});
        }
        data.goods.put("cloth", List.of(new String[] {"3001", "学院风套装", "dress", "300"},
                new String[] {"3002", "甜心套装", "dress", "500"}, new String[] {"3003", "星空套装", "dress", "800"}));
        data.goods.put("activity", List.<String[]>of(new String[] {"3101", "周末礼包", "activities", "200"}));
        data.goods.put("emoji", List.of(new String[] {"3201", "小芝士表情", "expression", "100"},
                new String[] {"3202", "猫咪表情", "expression", "150"}));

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
        server.on("xdpStore/getStoreInfo", ShopApi::myShop);
        server.on("xdpStore/getSimpleStoreInfo", ShopApi::simpleInfo);
        server.on("xdpStore/editStoreInfo", ShopApi::editShop);
        server.on("xdpStore/getMyStoreItemList", call -> {
            // CommodityManagementActivity reads one group of items, with its pages, from "item_list".
            Shop mine = shops(call).shopOf(call.account().uid);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("item_list", List.of(page(mine == null ? new ArrayList<>() : itemsOf(call, shops(call), mine),
                    number(call, "search_id"), limit(call))));
            return m;
        });
        server.on("xdpStore/getStoreItemList", call -> page(itemsOf(call, shops(call), shopById(shops(call), call.get("channel_id"))),
                number(call, "search_id"), limit(call)));
        server.on("xdpStore/editStoreItemInfo", ShopApi::editItem);
        server.on("xdpStore/deleteStoreItem", ShopApi::deleteItem);
        server.on("xdpStore/getNewStoreOrderList", ShopApi::sellerOrders);
        server.on("xdpStore/getStoreBuyList", ShopApi::buyerOrders);
        server.on("xdpStore/getStoreOrderInfo", ShopApi::orderInfo);
        server.on("xdpStore/sentOrderStatus", call -> changeOrder(call, false, "paid", "sent"));
        server.on("xdpStore/receivedOrderStatus", call -> changeOrder(call, true, "sent", "received"));
        server.on("xdpStore/canceledOrderStatus", call -> changeOrder(call, false, "paid", "canceled"));
        server.on("xdpStore/buyCanceledOrderStatus", call -> changeOrder(call, true, "paid", "canceled"));
        server.on("xdpStore/storeOrderReport", call -> changeOrder(call, true, "sent", "reported"));
        server.on("xdpStore/saveOrderComment", call -> comment(call, true));
        server.on("xdpStore/saveUserComment", call -> comment(call, false));
        server.on("xdpShop/getMallList", ShopApi::mallList);
        server.on("xdpShop/getGoodsList", ShopApi::goodsList);
        server.on("xdpShop/buyGoods", ShopApi::buyGoods);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static Shops shops(StandInServer.Call call) {
        return (Shops) call.store.kept.get("shops");
    }

    /** The clothes mall's pieces as kept (wardrobe id, name, price), which a test may reprice. */
    public static List<String[]> mall(Store store) {
        return ((Shops) store.kept.get("shops")).mall;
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

    static Map<String, Object> item(StandInServer.Call call, Item i) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", i.id);
        m.put("store_id", i.shop.id);
        m.put("name", i.name);
        m.put("name_word", i.name);
        // An item put up with no picture (the first shop's) shows a placeholder (WebApi's pic/<name>).
        String image = i.image.isEmpty() ? call.store.kept.get("baseUrl") + "pic/item-" + i.id + ".png" : i.image;
        m.put("first_image_url", image);
        m.put("price", String.valueOf(i.price));
        m.put("num", String.valueOf(i.num));
        m.put("sold_num", String.valueOf(i.sold));
        m.put("status", i.num > 0 ? "sold" : "sold_out");
        m.put("create_datetime", i.created);
        m.put("update_datetime", i.created);
        m.put("egg", "0");
        m.put("flower", "0");
        m.put("score", 100);
        Map<String, Object> url = new LinkedHashMap<>();
        url.put("url", image);
        m.put("image_list", List.of(url));
        return m;
    }

    static List<Object> itemsOf(StandInServer.Call call, Shops data, Shop shop) {
        List<Object> list = new ArrayList<>();
        for (Item i : data.items.values()) {
            if (i.shop == shop) {
                list.add(item(call, i));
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
        m.put("egg", s.egg);
        m.put("flower", s.flower);
        m.put("sale_gold", s.saleGold);
        m.put("score", 100 + s.flower - s.egg);
        m.put("user_info", user(call, s.uid));
        m.put("item_list", itemsOf(call, data, s));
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
        // The square's shelf: the clothes mall's first pieces (a phone shows four, a tablet six).
        List<Object> pieces = mallPieces(call);
        m.put("mall_list", Map.of("result", pieces.subList(0, Math.min(6, pieces.size()))));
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
                items.add(item(call, i));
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
                found.add(item(call, i));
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
        m.put("item_list", itemsOf(call, data, s));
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
        m.put("item_Info", item(call, i));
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
        SchoolApi.addGold(call, -CREATE_GOLD);
        Shop s = newShop(data, me.uid, call.get("name").trim(), call.get("content"));
        s.icon = cover(call, s.icon);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", s.id);
        m.put("gold", CREATE_GOLD);
        return m;
    }

    /** The cover sent: a link (a preset, or the one it has) as it is, an upload (Base64 JPEG) as a data URL; none keeps the old. */
    static String cover(StandInServer.Call call, String old) {
        String image = call.get("image");
        return image.isEmpty() ? old : image.matches("(https?|data):.*") ? image : "data:image/jpeg;base64," + image;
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
        // The first picture stands for the item: a link as it is, an upload (Base64 JPEG) as a data URL.
        String image = call.get("image1");
        if (!image.isEmpty()) {
            i.image = image.startsWith("http") ? image : "data:image/jpeg;base64," + image;
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", i.id);
        m.put("first_image_url", i.image);
        return m;
    }

    static Map<String, Object> order(StandInServer.Call call, Order o) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", o.id);
        m.put("uid", o.buyer);
        m.put("store_id", o.item.shop.id);
        m.put("item_id", o.item.id);
        m.put("price", o.item.price);
        m.put("num", o.num);
        m.put("status", o.status);
        m.put("item_info", item(call, o.item));
        m.put("create_datetime", o.created);
        m.put("status_datetime", o.changed);
        return m;
    }

    static boolean active(Order o) {
        return o.status.equals("paid") || o.status.equals("sent");
    }

    /** The page of my shop: its info, open orders, my open purchases, favourites and items, and what opening one needs. */
    static Object myShop(StandInServer.Call call) throws StandInServer.Refusal {
        Store.Account me = call.account();
        Shops data = shops(call);
        Shop mine = data.shopOf(me.uid);
        List<Object> sold = new ArrayList<>();
        List<Object> bought = new ArrayList<>();
        for (Order o : data.orders) {
            if (active(o) && o.item.shop == mine) {
                sold.add(order(call, o));
            }
            if (active(o) && o.buyer.equals(me.uid)) {
                bought.add(order(call, o));
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("order_list", sold);
        m.put("buy_list", bought);
        m.put("favorite_list", ((Map<?, ?>) storeList(call)).get("favorite_list"));
        List<Object> items = new ArrayList<>();
        if (mine != null) {
            items.add(page(itemsOf(call, data, mine), 0, PAGE));
        }
        m.put("item_list", items);
        Map<String, Object> rate = new LinkedHashMap<>();
        rate.put("score", data.buyerScores.getOrDefault(me.uid, 100));
        rate.put("user_info", me.userInfo());
        m.put("user_rate_info", rate);
        Map<String, Object> none = new LinkedHashMap<>();
        none.put("user_info", me.userInfo());
        m.put("store_info", mine == null ? none : shop(call, data, mine));
        m.put("is_order_red_dot", !sold.isEmpty());
        m.put("is_buy_red_dot", false);
        m.put("is_store", mine != null);
        Map<String, Object> condition = new LinkedHashMap<>();
        condition.put("is_qualified", SchoolApi.gold(call) >= CREATE_GOLD);
        condition.put("gold", String.valueOf(CREATE_GOLD));
        condition.put("con1", "拥有" + CREATE_GOLD + "芝士条");
        condition.put("con2", "每人只能开一家店");
        m.put("condition", condition);
        return m;
    }

    static Shop myShopOrRefuse(StandInServer.Call call) throws StandInServer.Refusal {
        Shop mine = shops(call).shopOf(call.account().uid);
        if (mine == null) {
            throw new StandInServer.Refusal(400, "请先开店");
        }
        return mine;
    }

    static Object simpleInfo(StandInServer.Call call) throws StandInServer.Refusal {
        Shop mine = myShopOrRefuse(call);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("name", mine.name);
        m.put("desc", mine.desc);
        m.put("icon", mine.icon);
        m.put("gold", RENAME_GOLD);
        return m;
    }

    /** A new name costs RENAME_GOLD; the intro and the cover are free. */
    static Object editShop(StandInServer.Call call) throws StandInServer.Refusal {
        Shop mine = myShopOrRefuse(call);
        String name = call.get("name").trim();
        if (name.isEmpty()) {
            throw new StandInServer.Refusal(400, "店铺名字不能为空");
        }
        int gold = name.equals(mine.name) ? 0 : RENAME_GOLD;
        SchoolApi.addGold(call, -gold);
        mine.name = name;
        mine.desc = call.get("content");
        mine.icon = cover(call, mine.icon);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("gold", gold);
        return m;
    }

    static Item myItem(StandInServer.Call call) throws StandInServer.Refusal {
        Item i = itemById(shops(call), call.get("channel_id"));
        if (!i.shop.uid.equals(call.account().uid)) {
            throw new StandInServer.Refusal(400, "这不是你的商品");
        }
        return i;
    }

    static Object editItem(StandInServer.Call call) throws StandInServer.Refusal {
        Item i = myItem(call);
        long num = number(call, "num");
        long price = number(call, "price");
        if (num < 1 || num > 9999 || price < 1 || price > 500000) {
            throw new StandInServer.Refusal(400, "数量要在1~9999之间，价格要在1~500000之间");
        }
        i.num = (int) num;
        i.price = (int) price;
        return item(call, i);
    }

    static Object deleteItem(StandInServer.Call call) throws StandInServer.Refusal {
        Item i = myItem(call);
        shops(call).items.remove(i.id);
        return null;
    }

    /** Whether the order is in the seller's tab: "finish" holds every closed order, "paid" and "sent" their status. */
    static boolean inTab(Order o, String table) {
        return table.equals("finish") ? !active(o) : o.status.equals(table);
    }

    /** The seller's orders of one tab: "paid", "sent" or "finish" (every closed order), with each tab's count. */
    static Object sellerOrders(StandInServer.Call call) throws StandInServer.Refusal {
        Shops data = shops(call);
        Shop mine = data.shopOf(call.account().uid);
        String table = call.get("table");
        List<Object> list = new ArrayList<>();
        for (int k = data.orders.size() - 1; k >= 0; k--) {
            Order o = data.orders.get(k);
            if (o.item.shop == mine && inTab(o, table)) {
                list.add(order(call, o));
            }
        }
        Map<String, Object> m = page(list, number(call, "search_id"), limit(call));
        // Each tab's count of the shop's orders, for the tabs' tips.
        for (String[] tab : new String[][] {{"not_sent_num", "paid"}, {"sent_num", "sent"}, {"finish_num", "finish"}}) {
            m.put(tab[0], data.orders.stream().filter(o -> o.item.shop == mine && inTab(o, tab[1])).count());
        }
        return m;
    }

    static Object buyerOrders(StandInServer.Call call) throws StandInServer.Refusal {
        Shops data = shops(call);
        String me = call.account().uid;
        List<Object> list = new ArrayList<>();
        for (int k = data.orders.size() - 1; k >= 0; k--) {
            if (data.orders.get(k).buyer.equals(me)) {
                list.add(order(call, data.orders.get(k)));
            }
        }
        return page(list, number(call, "search_id"), limit(call));
    }

    /** An order that the caller bought (buyer) or sold (not buyer). */
    static Order orderOf(StandInServer.Call call, Boolean buyer) throws StandInServer.Refusal {
        String me = call.account().uid;
        for (Order o : shops(call).orders) {
            if (o.id.equals(call.get("channel_id"))) {
                boolean isBuyer = o.buyer.equals(me);
                boolean isSeller = o.item.shop.uid.equals(me);
                if (buyer == null ? isBuyer || isSeller : buyer ? isBuyer : isSeller) {
                    return o;
                }
            }
        }
        throw new StandInServer.Refusal(400, "订单不存在");
    }

    static Object orderInfo(StandInServer.Call call) throws StandInServer.Refusal {
        Shops data = shops(call);
        Order o = orderOf(call, null);
        boolean buyer = o.buyer.equals(call.account().uid);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("order_info", order(call, o));
        m.put("user_info", user(call, buyer ? o.item.shop.uid : o.buyer));
        m.put("is_buy_user", buyer);
        Map<String, Object> rate;
        if (buyer) {
            rate = shop(call, data, o.item.shop);
        } else {
            rate = new LinkedHashMap<>();
            rate.put("score", data.buyerScores.getOrDefault(o.buyer, 100));
            rate.put("user_info", user(call, o.buyer));
        }
        m.put("user_rate_info", rate);
        Map<String, Object> comment = new LinkedHashMap<>();
        comment.put("order", o.buyerMark);
        comment.put("user_rate", o.sellerMark);
        m.put("order_comment", comment);
        return m;
    }

    /**
     * Moves an order of the caller's (as buyer or seller) from one status to the next. Receiving pays the seller;
     * cancelling gives the buyer the gold back and the shop its stock.
     */
    static Object changeOrder(StandInServer.Call call, boolean buyer, String from, String to) throws StandInServer.Refusal {
        Order o = orderOf(call, buyer);
        if (!o.status.equals(from)) {
            throw new StandInServer.Refusal(400, "订单状态已变化，请刷新");
        }
        if (to.equals("reported") && call.get("type").isEmpty()) {
            throw new StandInServer.Refusal(400, "请选择举报原因");
        }
        if (to.equals("received")) {
            SchoolApi.addGold(new StandInServer.Call(call.path, call.params, o.item.shop.uid, call.store), o.gold);
        }
        if (to.equals("canceled")) {
            SchoolApi.addGold(new StandInServer.Call(call.path, call.params, o.buyer, call.store), o.gold);
            o.item.num += o.num;
            o.item.sold -= o.num;
            o.item.shop.saleNum -= o.num;
            o.item.shop.saleGold -= o.gold;
        }
        o.status = to;
        o.changed = now();
        return null;
    }

    /** is_agree 1 gives a star (buyer to shop) or a flower (seller to buyer), -1 a poo; once each, after receiving. */
    static Object comment(StandInServer.Call call, boolean buyer) throws StandInServer.Refusal {
        Shops data = shops(call);
        Order o = orderOf(call, buyer);
        int mark = number(call, "is_agree") < 0 ? -1 : 1;
        boolean received = o.status.equals("received") || o.status.endsWith("_commented");
        if (!received || (buyer ? o.buyerMark : o.sellerMark) != 0) {
            throw new StandInServer.Refusal(400, "现在不能评价这个订单");
        }
        if (buyer) {
            o.buyerMark = mark;
            if (mark > 0) {
                o.item.shop.flower++;
            } else {
                o.item.shop.egg++;
            }
        } else {
            o.sellerMark = mark;
            data.buyerScores.merge(o.buyer, 100 + mark, (a, b) -> a + mark);
        }
        o.status = o.buyerMark != 0 && o.sellerMark != 0 ? "finished" : buyer ? "buy_commented" : "sell_commented";
        o.changed = now();
        return null;
    }

    /** The clothes mall's pieces, as its list and the shop square's shelf show them. */
    static List<Object> mallPieces(StandInServer.Call call) {
        List<Object> wardrobes = new ArrayList<>();
        for (String[] piece : shops(call).mall) {
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("id", piece[0]);
            info.put("show_name", piece[1]);
            // The piece's picture, a placeholder of one colour (WebApi's pic/<name>).
            info.put("image", call.store.kept.get("baseUrl") + "pic/mall-" + piece[0] + ".png");
            info.put("image_large", call.store.kept.get("baseUrl") + "pic/mall-" + piece[0] + ".png");
            Map<String, Object> w = new LinkedHashMap<>();
            w.put("id", piece[0]);
            w.put("mall_id", piece[0]);
            w.put("wardrobe_id", piece[0]);
            w.put("type", "1");
            w.put("price", piece[2]);
            w.put("original_price", piece[2]);
            w.put("is_new", "0");
            w.put("is_bought", 0);
            w.put("wardrobe_info", info);
            wardrobes.add(w);
        }
        return wardrobes;
    }

    /** The clothes mall: its base section, a page at a time from search_id. */
    static Object mallList(StandInServer.Call call) {
        Map<String, Object> paged = page(mallPieces(call), number(call, "search_id"), PAGE);
        Map<String, Object> base = new LinkedHashMap<>();
        base.put("name", "基础款");
        base.put("wardrobes", paged.get("result"));
        base.put("pages", paged.get("pages"));
        base.put("mall_base_time", now());
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("banner_url", "");
        m.put("order", new ArrayList<>());
        m.put("mall_base", base);
        return m;
    }

    static Map<String, Object> goods(String[] g, boolean bought, Object baseUrl) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", g[0]);
        m.put("price_type", "gold");
        m.put("detail_image", "");
        m.put("name", g[1]);
        m.put("type", g[2]);
        m.put("price", Integer.parseInt(g[3]));
        // The goods' picture, a placeholder of one colour (WebApi's pic/<name>).
        m.put("preview_image", baseUrl + "pic/goods-" + g[0] + ".png");
        m.put("discount_message", "");
        // No goods of the mall is discounted: an origin price of 0 shows the price alone.
        m.put("origin_price", 0);
        m.put("is_bought", bought);
        m.put("cloth_list", new ArrayList<>());
        m.put("count_down_datetime", "");
        m.put("count_down_message", "");
        m.put("count_down_color", "");
        m.put("is_new", false);
        m.put("title_image", "");
        m.put("detail_title_image", "");
        return m;
    }

    /** The shop mall's goods of one goods_type, a page at a time from search_id. */
    static Object goodsList(StandInServer.Call call) throws StandInServer.Refusal {
        Shops data = shops(call);
        Set<String> bought = data.boughtGoods.computeIfAbsent(call.account().uid, k -> new HashSet<>());
        List<Object> list = new ArrayList<>();
        for (String[] g : data.goods.getOrDefault(call.get("goods_type"), List.of())) {
            list.add(goods(g, bought.contains(g[0]), call.store.kept.get("baseUrl")));
        }
        Map<String, Object> paged = page(list, number(call, "search_id"), PAGE);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("type", call.get("goods_type"));
        m.put("goods_list", paged.get("result"));
        m.put("pages", paged.get("pages"));
        return m;
    }

    /** Buys one of the shop mall's goods once, for its gold price; the goods come back as the award. */
    static Object buyGoods(StandInServer.Call call) throws StandInServer.Refusal {
        Shops data = shops(call);
        Set<String> bought = data.boughtGoods.computeIfAbsent(call.account().uid, k -> new HashSet<>());
        for (List<String[]> list : data.goods.values()) {
            for (String[] g : list) {
                if (g[0].equals(call.get("id"))) {
                    if (bought.contains(g[0])) {
                        throw new StandInServer.Refusal(400, "已经买过啦");
                    }
                    int price = Integer.parseInt(g[3]);
                    SchoolApi.addGold(call, -price);
                    bought.add(g[0]);
                    Map<String, Object> award = new LinkedHashMap<>();
                    award.put("id", g[0]);
                    award.put("type", g[2]);
                    award.put("num", 1);
                    award.put("image", "");
                    award.put("name", g[1]);
                    award.put("level", 0);
                    award.put("box_level", 0);
                    award.put("is_hide", false);
                    award.put("need_replace", false);
                    award.put("detail", "");
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("id", g[0]);
                    m.put("price_type", "gold");
                    m.put("price", price);
                    m.put("type", g[2]);
                    m.put("goods_list", List.of(award));
                    return m;
                }
            }
        }
        throw new StandInServer.Refusal(400, "商品不存在");
    }
}
