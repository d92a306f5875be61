// Part of the backend stand-in (see StandInServer): the decoration shop. It sells backgrounds, avatar
// frames, chat bubbles and coloured names from a fixed catalogue, and keeps in the Store which of them each user
// bought and which one of each type is in use. A purchase costs the user's gold (kept by SchoolApi); a member's
// decoration needs a membership (MineApi's); a limited one can't be bought once its end has passed. Each one's
// picture (one solid colour) is served at decoration/<id>.png; MineApi sends the ones in use with a user.
package server;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;


public final class DecorationApi implements StandInServer.Area {

    /** The catalogue: type, id, name, price in gold, is for members, hours left on sale (0: not limited, <0 ended). */
    static final Object[][] CATALOGUE = {
            {"background", "0", "默认背景", 0, false, 0},
            {"background", "bg1", "星空", 30, false, 0},
            {"background", "bg2", "樱花", 50, false, -24},
            {"avatar_border", "0", "默认头像框", 0, false, 0},
            {"avatar_border", "ab1", "花环", 25, false, 0},
            {"avatar_border", "ab2", "皇冠", 0, true, 0},
            {"bubble", "0", "默认气泡", 0, false, 0},
            {"bubble", "bb1", "泡泡", 0, false, 0},
            {"bubble", "bb2", "彩虹气泡", 20, false, 72},
            {"bubble", "bb3", "星星气泡", 0, true, 0},
            {"bubble", "bb4", "圣诞气泡", 30, false, -24},
            {"bubble", "bb5", "钻石气泡", 2000, false, 0},
            {"color_name", "cn1", "晚霞", 0, false, 0},
            {"color_name", "cn2", "极光", 0, true, 0},
    };

    @Override
    public void register(StandInServer server) {
        server.on("chsHome/getDecorationList", DecorationApi::list);
        server.on("chsHome/setUserDecorationItem", DecorationApi::use);
        server.on("decoration/*", call -> {
            String id = call.path.replaceAll(".*/|\\.png$", "");
            for (Object[] d : CATALOGUE) {
                if (d[1].equals(id)) {
                    return image(id);
                }
            }
            throw new StandInServer.Refusal(404, "装扮不存在");
        });
    }

    /** A page of one type's decorations after the search_id cursor (an index), marked bought and in use for the caller. */
    static Object list(StandInServer.Call call) throws StandInServer.Refusal {
        String uid = call.account().uid;
        String type = call.get("type");
        int limit = call.get("limit").isEmpty() ? 10 : Integer.parseInt(call.get("limit"));
        int from = call.get("search_id").isEmpty() ? 0 : Integer.parseInt(call.get("search_id"));
        List<Object[]> all = new ArrayList<>();
        for (Object[] d : CATALOGUE) {
            if (d[0].equals(type)) {
                all.add(d);
            }
        }
        List<Object> result = new ArrayList<>();
        for (int i = from; i < Math.min(all.size(), from + limit); i++) {
            result.add(toJson(call.store, uid, all.get(i)));
        }
        int next = Math.min(all.size(), from + limit);
        Map<String, Object> pages = new LinkedHashMap<>();
        pages.put("search_id", String.valueOf(next));
        pages.put("is_finish", next >= all.size() ? 1 : 0);
        Map<String, Object> mine = new LinkedHashMap<>();
        mine.put("decoration_id", using(call.store, uid, type));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("result", result);
        data.put("mine_item", mine);
        data.put("pages", pages);
        return data;
    }

    /** Puts a decoration in use, buying it first if the caller hasn't; id "0" of a coloured name takes it off. */
    static Object use(StandInServer.Call call) throws StandInServer.Refusal {
        String uid = call.account().uid;
        String type = call.get("type");
        String id = call.get("id");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("gold", 0);
        if ("color_name".equals(type) && "0".equals(id)) {
            call.store.kept.put("decoration.using." + uid + "." + type, "0");
            return data;
        }
        Object[] d = find(type, id);
        if (d == null) {
            throw new StandInServer.Refusal(1001, "装扮不存在");
        }
        if ((Boolean) d[4] && !Boolean.TRUE.equals(((Map<?, ?>) MineApi.memberPageInfo(call)).get("is_vip"))) {
            throw new StandInServer.Refusal(1002, "开通会员才能使用哦");
        }
        Set<String> bought = bought(call.store, uid);
        int price = (Integer) d[3];
        if (!bought.contains(type + "/" + id) && price > 0) {
            if ((Integer) d[5] < 0) {
                throw new StandInServer.Refusal(1003, "限时活动已结束");
            }
            SchoolApi.addGold(call, -price);
            Map<String, Object> cost = new LinkedHashMap<>();
            cost.put("price", String.valueOf(price));
            cost.put("price_type", "gold");
            data.put("cost_price_info", cost);
            data.put("award_list", new ArrayList<>());
            data.put("gold", price);
        }
        bought.add(type + "/" + id);
        call.store.kept.put("decoration.using." + uid + "." + type, id);
        return data;
    }

    /** The id of the caller's decoration in use of a type, "0" (the default) when none was chosen. */
    public static String using(Store store, String uid, String type) {
        Object id = store.kept.get("decoration.using." + uid + "." + type);
        return id == null ? "0" : (String) id;
    }

    @SuppressWarnings("unchecked")
    private static Set<String> bought(Store store, String uid) {
        return (Set<String>) store.kept.computeIfAbsent("decoration.bought." + uid, k -> new HashSet<String>());
    }

    /** The address of a decoration's picture, which this area serves. */
    static String picture(Store store, String id) {
        return store.kept.getOrDefault("baseUrl", "") + "decoration/" + id + ".png";
    }

    /** A decoration's picture: one solid colour of its own. */
    static byte[] image(String id) {
        BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(id.hashCode() * 7919 & 0xFFFFFF));
        g.fillRect(0, 0, 16, 16);
        g.dispose();
        return WebApi.png(image);
    }

    /** The colours of a coloured name. */
    static List<String> colors(String id) {
        return "cn1".equals(id) ? Arrays.asList("#FF7A45", "#FFC53D") : Arrays.asList("#36CFC9", "#9254DE");
    }

    private static Object[] find(String type, String id) {
        for (Object[] d : CATALOGUE) {
            if (d[0].equals(type) && d[1].equals(id)) {
                return d;
            }
        }
        return null;
    }

    private static Map<String, Object> toJson(Store store, String uid, Object[] d) {
        String type = (String) d[0];
        String id = (String) d[1];
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id);
        m.put("type", type);
        m.put("name", d[2]);
        m.put("image", picture(store, id));
        m.put("price", String.valueOf(d[3]));
        m.put("origin_price", String.valueOf(d[3]));
        m.put("price_type", "gold");
        m.put("is_vip", (Boolean) d[4] ? 1 : 0);
        m.put("is_default", "0".equals(id));
        m.put("is_bought", "0".equals(id) || bought(store, uid).contains(type + "/" + id) ? 1 : 0);
        m.put("is_use", id.equals(using(store, uid, type)));
        Map<String, Object> extra = new LinkedHashMap<>();
        extra.put("url", picture(store, id));
        extra.put("color_list", colors(id));
        m.put("extra", extra);
        int hours = (Integer) d[5];
        if (hours != 0) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            Map<String, Object> countDown = new LinkedHashMap<>();
            countDown.put("end_datetime", format.format(new Date(System.currentTimeMillis() + hours * 3_600_000L)));
            countDown.put("color", "#FF4D4D");
            m.put("count_down_info", countDown);
        }
        return m;
    }
}
