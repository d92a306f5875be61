// Part of the backend stand-in (see StandInServer): pay and crowdfunding as ChargeActivity,
// DPPayDialog and PrepareFundingActivity call them. It lists the charge packs, creates orders (kept in Store.kept
// with what they buy and the way chosen) and crowdfundings, serves a crowdfunding's page that its link opens for a
// friend (whose form orders the payment), and answers an order's check. Payment itself is a
// billing service that can't be had here: the stand-in never completes a payment, so every order stays unpaid and
// its check is refused (a test alone may mark an order paid). A paid order is credited once, at its first check: a
// pack's diamonds, a nickname card.
package server;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class PayApi implements StandInServer.Area {
    /** The ways to pay an order that the pay dialog knows (asking friends, "crowdfunding", makes no order). */
    static final List<String> PAYMENTS = Arrays.asList("weiXinApp", "alipay", "QQApp", "weiXinQuickResponse",
            "alipayQuickResponse", "QQQuickResponse");
    /** The charge packs: id, name, price in yuan, diamonds. */
    static final String[][] PACKS = {
            {"1", "60钻石", "6.00", "60"}, {"2", "300钻石", "30.00", "300"}, {"3", "980钻石", "98.00", "980"},
            {"4", "1980钻石", "198.00", "1980"}};
    static final int QR_SECONDS = 300;

    @Override
    public void register(StandInServer server) {
        server.on("chsPay/getChargeList", PayApi::chargeList);
        server.on("chsPay/createOrder", call -> {
            if (call.get("goods_type").isEmpty() || call.get("shop_id").isEmpty()) {
                throw new StandInServer.Refusal(1001, "商品不存在");
            }
            // the goods' price is the server's, whatever the client sends
            return createOrder(call, call.get("goods_type"), call.get("shop_id"), goods(call.get("goods_type"), call.get("shop_id"))[1]);
        });
        server.on("chsPay/createCrowdFundingDetailOrder", call -> {
            if (!crowdfundings(call).containsKey(call.get("crowd_funding_id"))) {
                throw new StandInServer.Refusal(1001, "众筹不存在");
            }
            return createOrder(call, "funding", call.get("crowd_funding_id"), call.get("money"));
        });
        server.on("chsPay/checkOrder", PayApi::checkOrder);
        server.on("chsPay/checkCrowdFundingOrder", PayApi::checkOrder);
        server.on("chsPay/getPaymentOrder", PayApi::checkOrder);
        server.on("chsPay/prepareUserCrowfunding", PayApi::prepareCrowdfunding);
        server.on("xdpPayment/startUserCrowfunding", PayApi::startCrowdfunding);
        server.on("xdpPayment/crowfunding", PayApi::crowdfundingPage);
    }

    static Object chargeList(StandInServer.Call call) throws StandInServer.Refusal {
        Store.Account a = call.account();
        List<Map<String, Object>> shop = new ArrayList<>();
        for (String[] p : PACKS) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", p[0]);
            m.put("name", p[1]);
            m.put("price", p[2]);
            m.put("icon", "");
            m.put("background", "");
            m.put("info_text", "");
            m.put("goods_type", "diamond");
            m.put("has_star", false);
            m.put("tag_image", "");
            shop.add(m);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("payment_list", paymentList());
        data.put("shop_list", shop);
        data.put("user_diamond", MineApi.profile(call.store, a.uid).getOrDefault("diamond", 0));
        return data;
    }

    /** The ways to pay that the app offers: the orders' ways, and asking friends. */
    static List<String> paymentList() {
        List<String> payments = new ArrayList<>(PAYMENTS);
        payments.add("crowdfunding");
        return payments;
    }

    /** Keeps an unpaid order of the caller's and answers its id, what the chosen app needs to pay it, and its expiry. */
    static Object createOrder(StandInServer.Call call, String goodsType, String goodsId, String price)
            throws StandInServer.Refusal {
        // A friend who pays a crowdfunding opens its page outside the app, with no login of the app's.
        Store.Account a = "funding".equals(goodsType) ? null : call.account();
        String payType = call.get("pay_type");
        if (!PAYMENTS.contains(payType)) {
            throw new StandInServer.Refusal(1002, "不支持的支付方式");
        }
        BigDecimal money;
        try {
            money = new BigDecimal(price);
        } catch (NumberFormatException e) {
            throw new StandInServer.Refusal(1003, "价格错误");
        }
        if (money.signum() <= 0) {
            throw new StandInServer.Refusal(1003, "价格错误");
        }
        Map<String, Map<String, Object>> orders = orders(call);
        String orderId = "P" + System.currentTimeMillis() + orders.size();
        long now = System.currentTimeMillis() / 1000;
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("order_id", orderId);
        order.put("uid", a == null ? call.userId : a.uid);
        order.put("pay_type", payType);
        order.put("goods_type", goodsType);
        order.put("shop_id", goodsId);
        order.put("price", money.setScale(2, RoundingMode.HALF_UP).toPlainString());
        orders.put(orderId, order);

        Map<String, Object> info = new LinkedHashMap<>();
        info.put("ali_order_info", "out_trade_no=" + orderId + "&total_amount=" + order.get("price"));
        // The scan code of the way chosen: a WeChat, Alipay or QQ wallet link to the order.
        info.put("code_url", payType.startsWith("alipay") ? "alipay://pay?order=" + orderId
                : payType.startsWith("QQ") ? "mqqwallet://pay?order=" + orderId : "weixin://wxpay/bizpayurl?pr=" + orderId);
        info.put("appid", "");
        info.put("partnerid", "");
        info.put("prepayid", orderId);
        info.put("package", "Sign=WXPay");
        info.put("noncestr", Long.toHexString(System.nanoTime()));
        info.put("timestamp", String.valueOf(now));
        info.put("sign", Store.md5(orderId + now));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("order_id", orderId);
        data.put("order_info", info);
        data.put("expire_time", now + QR_SECONDS);
        return data;
    }

    /**
     * An order of the caller's is checked: nothing here pays an order, so the check is refused; only a test may
     * mark an order kept in the Store as paid ("paid": true), and such an order is answered with what it bought.
     */
    static Object checkOrder(StandInServer.Call call) throws StandInServer.Refusal {
        Store.Account a = call.account();
        Map<String, Object> order = orders(call).get(call.get("order_id"));
        if (order == null || !a.uid.equals(order.get("uid"))) {
            throw new StandInServer.Refusal(1001, "订单不存在");
        }
        if (!Boolean.TRUE.equals(order.get("paid"))) {
            throw new StandInServer.Refusal(1004, "订单未支付");
        }
        Map<String, Object> data = new LinkedHashMap<>(order);
        data.put("award_list", new ArrayList<Object>());
        Map<String, Object> profile = MineApi.profile(call.store, a.uid);
        if ("nickname_card".equals(order.get("goods_type"))) {
            int cards = new BigDecimal(String.valueOf(order.get("price"))).intValue() / MineApi.NICKNAME_CARD_PRICE;
            data.put("send_card_num", cards);
            if (order.put("credited", true) == null) {
                profile.put("nickname_cards", (Integer) profile.getOrDefault("nickname_cards", 1) + cards);
            }
        } else if ("diamond".equals(order.get("goods_type"))) {
            int diamonds = Integer.parseInt(pack(String.valueOf(order.get("shop_id")))[3]);
            data.put("award_list", List.of(PhotoApi.award(call.store, "diamond", "diamond", "钻石", diamonds, "")));
            if (order.put("credited", true) == null) {
                profile.merge("diamond", diamonds, (x, y) -> (Integer) x + (Integer) y);
            }
        }
        return data;
    }

    /**
     * What the stand-in sells through pay, by goods type and id: its name and price in yuan (a charge pack, a
     * membership, a nickname card).
     */
    static String[] goods(String type, String id) throws StandInServer.Refusal {
        String[] pack = pack(id);
        if ("diamond".equals(type) && pack != null) {
            return new String[]{pack[1], pack[2]};
        }
        for (String[] shop : "member".equals(type) ? MineApi.MEMBER_SHOPS : new String[0][]) {
            if (shop[0].equals(id)) {
                return new String[]{shop[1], shop[2]};
            }
        }
        if ("nickname_card".equals(type) && "1".equals(id)) {
            return new String[]{"改名卡", MineApi.NICKNAME_CARD_PRICE + ".00"};
        }
        throw new StandInServer.Refusal(1001, "商品不存在");
    }

    /** The charge pack of an id, or null. */
    static String[] pack(String id) {
        for (String[] p : PACKS) {
            if (p[0].equals(id)) {
                return p;
            }
        }
        return null;
    }

    /** What a crowdfunding for an item would be: its price, the ways to share it, and the caller's open one. */
    static Object prepareCrowdfunding(StandInServer.Call call) throws StandInServer.Refusal {
        Store.Account a = call.account();
        String[] item = goods(call.get("item_type"), call.get("item_type_id"));
        Map<String, Object> goods = new LinkedHashMap<>();
        goods.put("price", item[1]);
        goods.put("name", item[0]);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("explain", "好友帮你付款后，商品会自动发放给你");
        data.put("crowfunding_describe", "帮我付个款吧～");
        data.put("source", Arrays.asList("wechat", "qq", "xdp"));
        data.put("default_source", "wechat");
        data.put("goods_info", goods);
        for (Map<String, Object> c : crowdfundings(call).values()) {
            if (a.uid.equals(c.get("uid")) && call.get("item_type").equals(c.get("item_type"))
                    && call.get("item_type_id").equals(c.get("item_type_id"))) {
                Map<String, Object> open = new LinkedHashMap<>();
                open.put("url", c.get("url"));
                open.put("is_finished", 0);
                data.put("user_crowfunding", open);
            }
        }
        return data;
    }

    /** Keeps a crowdfunding of the caller's for an item and answers the link to share. */
    static Object startCrowdfunding(StandInServer.Call call) throws StandInServer.Refusal {
        Store.Account a = call.account();
        String[] item = goods(call.get("item_type"), call.get("item_type_id"));
        int num = Math.max(1, parseInt(call.get("num")));
        Map<String, Map<String, Object>> all = crowdfundings(call);
        String id = "F" + System.currentTimeMillis() + all.size();
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("id", id);
        c.put("uid", a.uid);
        c.put("item_type", call.get("item_type"));
        c.put("item_type_id", call.get("item_type_id"));
        c.put("name", item[0]);
        c.put("price", new BigDecimal(item[1]).multiply(new BigDecimal(num)).toPlainString());
        c.put("num", num);
        c.put("describe", call.get("describe"));
        c.put("url", call.store.kept.get("baseUrl") + "xdpPayment/crowfunding?id=" + id);
        all.put(id, c);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("image", "");
        data.put("url", c.get("url"));
        return data;
    }

    /** The page that a crowdfunding's link opens for a friend: what is asked, and a form that orders the payment. */
    static Object crowdfundingPage(StandInServer.Call call) throws StandInServer.Refusal {
        Map<String, Object> c = crowdfundings(call).get(call.get("id"));
        if (c == null) {
            throw new StandInServer.Refusal(404, "众筹不存在");
        }
        return WebApi.page("帮好友付款", "<p>" + WebApi.escape(String.valueOf(c.get("describe"))) + "</p>\n"
                + "<p>帮TA买" + WebApi.escape(c.get("name") + (1 == (Integer) c.get("num") ? "" : " x" + c.get("num"))) + "</p>\n"
                + "<form method=\"post\" action=\"/chsPay/createCrowdFundingDetailOrder\">\n"
                + "<input type=\"hidden\" name=\"crowd_funding_id\" value=\"" + c.get("id") + "\">\n"
                + "<input type=\"hidden\" name=\"money\" value=\"" + WebApi.escape(String.valueOf(c.get("price"))) + "\">\n"
                + "<select name=\"pay_type\"><option value=\"weiXinQuickResponse\">微信</option>"
                + "<option value=\"alipayQuickResponse\">支付宝</option><option value=\"QQQuickResponse\">QQ</option></select>\n"
                + "<button type=\"submit\">帮TA付款 " + WebApi.escape(String.valueOf(c.get("price"))) + "元</button>\n</form>");
    }

    static int parseInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static Map<String, Map<String, Object>> orders(StandInServer.Call call) {
        return orders(call.store);
    }

    /** The orders made, by id. */
    @SuppressWarnings("unchecked")
    public static Map<String, Map<String, Object>> orders(Store store) {
        return (Map<String, Map<String, Object>>) store.kept.computeIfAbsent("pay:orders",
                k -> new LinkedHashMap<String, Map<String, Object>>());
    }

    static Map<String, Map<String, Object>> crowdfundings(StandInServer.Call call) {
        return crowdfundings(call.store);
    }

    /** The crowdfundings started, by id. */
    @SuppressWarnings("unchecked")
    public static Map<String, Map<String, Object>> crowdfundings(Store store) {
        return (Map<String, Map<String, Object>>) store.kept.computeIfAbsent("pay:crowdfundings",
                k -> new LinkedHashMap<String, Map<String, Object>>());
    }
}
